package com.RalteTec.view.activity;

import static com.RalteTec.Common.dbHelper;
import static com.RalteTec.Common.selectedAccountType;
import static com.RalteTec.view.activity.AdminActivity.checkPermission2;
import static com.RalteTec.view.activity.AdminActivity.parentListAll;
import static com.RalteTec.view.activity.AdminActivity.requestPermission;
import static com.RalteTec.view.activity.AdminActivity.studentListAll;
import static com.RalteTec.view.activity.AdminActivity.teacherListAll;
import static com.RalteTec.view.activity.AdminActivity.workerListAll;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {
    private DatabaseReference dbRef;
    private FirebaseAuth mAuth;
    private String email, password;
    private List<ExamTeacher> t8 = new ArrayList<>();
    private SaveUser saveUser = new SaveUser();
    private String selectedEtab = "اختر المؤسسة", token = "";
    private Map<String, Object> map = new HashMap<>();
    private boolean test = false;
    private List<String> classList = new ArrayList<>();

    private List<StudentNote> sn1 = new ArrayList<>();
    private List<StudentNote> sn2 = new ArrayList<>();
    private List<StudentNote> sn3 = new ArrayList<>();

    private void teacherLogIn() {
        Common.dialog.show();
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()) {

                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child("Teacher").getChildren()) {
                                if (dataSnapshot1.hasChildren()) {
                                    Teacher teacher1 = dataSnapshot1.getValue(Teacher.class);
                                    Boolean b = false;
                                    if (dataSnapshot1.hasChild("email") && dataSnapshot1.hasChild("password")) {
                                        if (teacher1.getPassword().equals(password) && teacher1.getEmail().equals(email)) {

                                            for (int i = 0; i < teacherListAll.size(); i++) {
                                                if (teacher1.getId() == teacherListAll.get(i).getId()) {
                                                    dbHelper.teacherUpdateData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(), teacher1.getGrade(), teacher1.getMatiere(),
                                                            teacher1.getEchlon(), teacher1.getEmail(), teacher1.getPhone(), teacher1.getPassword(), teacher1.getClass_name(),
                                                            teacher1.getAcadimy(), teacher1.getEtab(), token, teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                            teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(), teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                            teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4(), teacher1.getD5(), teacher1.getL5(), teacher1.getM5(), teacher1.getR5(), teacher1.getJ5(),
                                                            teacher1.getD6(), teacher1.getL6(), teacher1.getM6(), teacher1.getR6(), teacher1.getJ6(), teacher1.getD7(), teacher1.getL7(), teacher1.getM7(), teacher1.getR7(), teacher1.getJ7(),
                                                            teacher1.getD8(), teacher1.getL8(), teacher1.getM8(), teacher1.getR8(), teacher1.getJ8(), "", "", "", "", "", "", "",
                                                            "", teacher1.getDate(), teacher1.getChiefClass(), teacher1.getChiefMatiere(), teacher1.getCcp());
                                                    dbHelper.examTeacherUpdateData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(),
                                                            teacher1.getMatiere(), teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                            teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(),
                                                            teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                            teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4());
                                                    i = teacherListAll.size();
                                                    b = true;
                                                }
                                            }
                                            if (!b) {
                                                dbHelper.teacherInsertData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(), teacher1.getGrade(), teacher1.getMatiere(),
                                                        teacher1.getEchlon(), teacher1.getEmail(), teacher1.getPhone(), teacher1.getPassword(), teacher1.getClass_name(),
                                                        teacher1.getAcadimy(), teacher1.getEtab(), token, teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                        teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(), teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                        teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4(), teacher1.getD5(), teacher1.getL5(), teacher1.getM5(), teacher1.getR5(), teacher1.getJ5(),
                                                        teacher1.getD6(), teacher1.getL6(), teacher1.getM6(), teacher1.getR6(), teacher1.getJ6(), teacher1.getD7(), teacher1.getL7(), teacher1.getM7(), teacher1.getR7(), teacher1.getJ7(),
                                                        teacher1.getD8(), teacher1.getL8(), teacher1.getM8(), teacher1.getR8(), teacher1.getJ8(), "", "", "", "", "", "", "",
                                                        "", teacher1.getDate(), teacher1.getChiefClass(), teacher1.getChiefMatiere(), teacher1.getCcp());
                                                dbHelper.examTeacherInsertData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(),
                                                        teacher1.getMatiere(), teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                        teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(),
                                                        teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                        teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4());
                                            }
                                            test = true;
                                            dbRef.child(dataSnapshot.getKey()).child("Teacher").child(dataSnapshot1.getKey()).updateChildren(map);

                                            if (teacher1.getActive().equals("1")) {

                                                teacherListAll = dbHelper.getTeacherData();

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Teacher").getChildren()) {
                                                    if (dataSnapshot2.hasChildren()) {
                                                        Teacher teacher2 = dataSnapshot2.getValue(Teacher.class);
                                                        Boolean b2 = false;
                                                        for (int i2 = 0; i2 < teacherListAll.size(); i2++) {

                                                            if (teacher2.getId() == teacherListAll.get(i2).getId()) {
                                                                dbHelper.teacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(), teacher2.getGrade(), teacher2.getMatiere(),
                                                                        teacher2.getEchlon(), teacher2.getEmail(), teacher2.getPhone(), teacher2.getPassword(), teacher2.getClass_name(),
                                                                        teacher2.getAcadimy(), teacher2.getEtab(), teacher2.getToken(), teacher2.getD1(), teacher2.getL1(), teacher2.getM1(), teacher2.getR1(), teacher2.getJ1(),
                                                                        teacher2.getD2(), teacher2.getL2(), teacher2.getM2(), teacher2.getR2(), teacher2.getJ2(), teacher2.getD3(), teacher2.getL3(), teacher2.getM3(), teacher2.getR3(), teacher2.getJ3(),
                                                                        teacher2.getD4(), teacher2.getL4(), teacher2.getM4(), teacher2.getR4(), teacher2.getJ4(), teacher2.getD5(), teacher2.getL5(), teacher2.getM5(), teacher2.getR5(), teacher2.getJ5(),
                                                                        teacher2.getD6(), teacher2.getL6(), teacher2.getM6(), teacher2.getR6(), teacher2.getJ6(), teacher2.getD7(), teacher2.getL7(), teacher2.getM7(), teacher2.getR7(), teacher2.getJ7(),
                                                                        teacher2.getD8(), teacher2.getL8(), teacher2.getM8(), teacher2.getR8(), teacher2.getJ8(), "", "", "", "", "", "", "",
                                                                        "", teacher2.getDate(), teacher2.getChiefClass(), teacher2.getChiefMatiere(), teacher2.getCcp());
                                                                dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                        teacher2.getMatiere(), "", "", "", "", "",
                                                                        "", "", "", "", "",
                                                                        "", "", "", "", "",
                                                                        "", "", "", "", "");
                                                                for (int j = 0; j < t8.size(); j++) {
                                                                    if (t8.get(j).getId() == teacher2.getId()) {
                                                                        dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                                teacher2.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(),
                                                                                t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(),
                                                                                t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(),
                                                                                t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                        j = t8.size();
                                                                    }
                                                                }
                                                                i2 = teacherListAll.size();
                                                                b2 = true;
                                                            }
                                                        }
                                                        if (!b2) {
                                                            dbHelper.teacherInsertData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(), teacher2.getGrade(), teacher2.getMatiere(),
                                                                    teacher2.getEchlon(), teacher2.getEmail(), teacher2.getPhone(), teacher2.getPassword(), teacher2.getClass_name(),
                                                                    teacher2.getAcadimy(), teacher2.getEtab(), teacher2.getToken(), teacher2.getD1(), teacher2.getL1(), teacher2.getM1(), teacher2.getR1(), teacher2.getJ1(),
                                                                    teacher2.getD2(), teacher2.getL2(), teacher2.getM2(), teacher2.getR2(), teacher2.getJ2(), teacher2.getD3(), teacher2.getL3(), teacher2.getM3(), teacher2.getR3(), teacher2.getJ3(),
                                                                    teacher2.getD4(), teacher2.getL4(), teacher2.getM4(), teacher2.getR4(), teacher2.getJ4(), teacher2.getD5(), teacher2.getL5(), teacher2.getM5(), teacher2.getR5(), teacher2.getJ5(),
                                                                    teacher2.getD6(), teacher2.getL6(), teacher2.getM6(), teacher2.getR6(), teacher2.getJ6(), teacher2.getD7(), teacher2.getL7(), teacher2.getM7(), teacher2.getR7(), teacher2.getJ7(),
                                                                    teacher2.getD8(), teacher2.getL8(), teacher2.getM8(), teacher2.getR8(), teacher2.getJ8(), "", "", "", "", "", "", "",
                                                                    "", teacher2.getDate(), teacher2.getChiefClass(), teacher2.getChiefMatiere(), teacher2.getCcp());
                                                            dbHelper.examTeacherInsertData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                    teacher2.getMatiere(), "", "", "", "", "",
                                                                    "", "", "", "", "",
                                                                    "", "", "", "", "",
                                                                    "", "", "", "", "");
                                                            for (int j = 0; j < t8.size(); j++) {
                                                                if (t8.get(j).getId() == teacher2.getId()) {
                                                                    dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                            teacher2.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(),
                                                                            t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(),
                                                                            t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(),
                                                                            t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                    j = t8.size();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Worker").getChildren()) {
                                                    if (dataSnapshot2.hasChildren()) {
                                                        Worker worker2 = dataSnapshot2.getValue(Worker.class);
                                                        Boolean b2 = false;
                                                        for (int i2 = 0; i2 < workerListAll.size(); i2++) {
                                                            if (worker2.getId() == workerListAll.get(i2).getId()) {
                                                                dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(),
                                                                        worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(),
                                                                        worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                i2 = workerListAll.size();
                                                                b2 = true;
                                                            }
                                                        }
                                                        if (!b2) {
                                                            dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(),
                                                                    worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(),
                                                                    worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                        }
                                                    }
                                                }
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Student").getChildren()) {
                                                    if (!classList.contains(dataSnapshot2.getKey())) {
                                                        classList.add(dataSnapshot2.getKey());
                                                    }
                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        if (dataSnapshot3.hasChildren()) {
                                                            Student student = dataSnapshot3.getValue(Student.class);
                                                            Boolean b2 = false;
                                                            for (int i2 = 0; i2 < studentListAll.size(); i2++) {
                                                                if (student.getId() == studentListAll.get(i2).getId()) {

                                                                    dbHelper.studentUpdateData(student.getId(),
                                                                            student.getNom(),
                                                                            student.getPrenom(),
                                                                            student.getSex(),
                                                                            student.getYear(),
                                                                            student.getBranch(),
                                                                            student.getClass_nbr(),
                                                                            student.getSystem(),
                                                                            student.getEmail(),
                                                                            student.getPhone(),
                                                                            student.getPassword(),
                                                                            student.getAcadimy(),
                                                                            student.getEtab(),
                                                                            student.getToken(),
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            student.getDate(),
                                                                            student.getLieu(),
                                                                            student.getParentName(),
                                                                            student.getAddress(),
                                                                            student.getRedouble(),
                                                                            student.getSport(),
                                                                            student.getChief1(),
                                                                            student.getChief2(),
                                                                            student.getMalade(),
                                                                            student.getYatim(),
                                                                            student.getMoawaz(),
                                                                            student.getMamnouh(),
                                                                            student.getKhales(),
                                                                            student.getKita3(),
                                                                            student.getFissal(),
                                                                            student.getWali2(),
                                                                            student.getMaman(),
                                                                            student.getDam(),
                                                                            student.getMihna());
                                                                    i2 = studentListAll.size();
                                                                    b2 = true;
                                                                }
                                                            }
                                                            if (!b2) {
                                                                dbHelper.studentInsertData(student.getId(),
                                                                        student.getNom(),
                                                                        student.getPrenom(),
                                                                        student.getSex(),
                                                                        student.getYear(),
                                                                        student.getBranch(),
                                                                        student.getClass_nbr(),
                                                                        student.getSystem(),
                                                                        student.getEmail(),
                                                                        student.getPhone(),
                                                                        student.getPassword(),
                                                                        student.getAcadimy(),
                                                                        student.getEtab(),
                                                                        student.getToken(),
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        student.getDate(),
                                                                        student.getLieu(),
                                                                        student.getParentName(),
                                                                        student.getAddress(),
                                                                        student.getRedouble(),
                                                                        student.getSport(),
                                                                        student.getChief1(),
                                                                        student.getChief2(),
                                                                        student.getMalade(),
                                                                        student.getYatim(),
                                                                        student.getMoawaz(),
                                                                        student.getMamnouh(),
                                                                        student.getKhales(),
                                                                        student.getKita3(),
                                                                        student.getFissal(),
                                                                        student.getWali2(),
                                                                        student.getMaman(),
                                                                        student.getDam(),
                                                                        student.getMihna());

                                                            }
                                                            dbHelper.studentNoteInsertData(student.getId(),
                                                                    student.getNom(),
                                                                    student.getPrenom(),
                                                                    student.getToken(),
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    Common.transfer(student)
                                                                    );
                                                            dbHelper.studentNoteInsertData2(student.getId(),
                                                                    student.getNom(),
                                                                    student.getPrenom(),
                                                                    student.getToken(),
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    Common.transfer(student)
                                                            );
                                                            dbHelper.studentNoteInsertData3(student.getId(),
                                                                    student.getNom(),
                                                                    student.getPrenom(),
                                                                    student.getToken(),
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    "",
                                                                    Common.transfer(student));
                                                        }
                                                    }
                                                }
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Parent").getChildren()) {
                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        if (dataSnapshot2.hasChildren()) {
                                                            Parent parent = dataSnapshot3.getValue(Parent.class);
                                                            Boolean b2 = false;
                                                            for (int i2 = 0; i2 < parentListAll.size(); i2++) {
                                                                if (parent.getId() == parentListAll.get(i2).getId()) {
                                                                    dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(),
                                                                            parent.getAddress(), parent.getEmail(),
                                                                            parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                    i2 = parentListAll.size();
                                                                    b2 = true;
                                                                }
                                                            }
                                                            if (!b2) {
                                                                dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(),
                                                                        parent.getAddress(), parent.getEmail(),
                                                                        parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                            }
                                                        }
                                                    }
                                                }

                                                sn1 = dbHelper.getStudentNoteData();
                                                sn2 = dbHelper.getStudentNoteData2();
                                                sn3 = dbHelper.getStudentNoteData3();

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("StudentNote").getChildren()) {

                                                    if (dataSnapshot2.hasChildren()) {

                                                        if (dataSnapshot2.getKey().equals("الفصل الأول")) {

                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    for (int i2 = 0; i2 < sn1.size(); i2++) {
                                                                        String compactness = sn1.get(i2).getNom() + " " + sn1.get(i2).getPrenom();
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            dbHelper.studentNoteUpdateData(
                                                                                    sn1.get(i2).getId(),
                                                                                    sn1.get(i2).getNom(),
                                                                                    sn1.get(i2).getPrenom(),
                                                                                    sn1.get(i2).getToken(),
                                                                                    studentNote.getMath1(),
                                                                                    studentNote.getMath2(),
                                                                                    studentNote.getMath3(),
                                                                                    studentNote.getPc1(),
                                                                                    studentNote.getPc2(),
                                                                                    studentNote.getPc3(),
                                                                                    studentNote.getPc4(),
                                                                                    studentNote.getAr1(),
                                                                                    studentNote.getAr2(),
                                                                                    studentNote.getAr3(),
                                                                                    studentNote.getAr4(),
                                                                                    studentNote.getSc1(),
                                                                                    studentNote.getSc2(),
                                                                                    studentNote.getSc3(),
                                                                                    studentNote.getSc4(),
                                                                                    studentNote.getIs1(),
                                                                                    studentNote.getIs2(),
                                                                                    studentNote.getIs3(),
                                                                                    studentNote.getHg1(),
                                                                                    studentNote.getHg2(),
                                                                                    studentNote.getHg3(),
                                                                                    studentNote.getFr1(),
                                                                                    studentNote.getFr2(),
                                                                                    studentNote.getFr3(),
                                                                                    studentNote.getFr4(),
                                                                                    studentNote.getEng1(),
                                                                                    studentNote.getEng2(),
                                                                                    studentNote.getEng3(),
                                                                                    studentNote.getEng4(),
                                                                                    studentNote.getAmz1(),
                                                                                    studentNote.getAmz2(),
                                                                                    studentNote.getAmz3(),
                                                                                    studentNote.getAmz4(),
                                                                                    studentNote.getPh1(),
                                                                                    studentNote.getPh2(),
                                                                                    studentNote.getPh3(),
                                                                                    studentNote.getAlm1(),
                                                                                    studentNote.getAlm2(),
                                                                                    studentNote.getAlm3(),
                                                                                    studentNote.getAlm4(),
                                                                                    studentNote.getEsp1(),
                                                                                    studentNote.getEsp2(),
                                                                                    studentNote.getEsp3(),
                                                                                    studentNote.getEsp4(),
                                                                                    studentNote.getIt1(),
                                                                                    studentNote.getIt2(),
                                                                                    studentNote.getIt3(),
                                                                                    studentNote.getIt4(),
                                                                                    studentNote.getEco1(),
                                                                                    studentNote.getEco2(),
                                                                                    studentNote.getEco3(),
                                                                                    studentNote.getMoh1(),
                                                                                    studentNote.getMoh2(),
                                                                                    studentNote.getMoh3(),
                                                                                    studentNote.getMoh4(),
                                                                                    studentNote.getKa1(),
                                                                                    studentNote.getKa2(),
                                                                                    studentNote.getKa3(),
                                                                                    studentNote.getSpr1(),
                                                                                    studentNote.getSpr2(),
                                                                                    studentNote.getSpr3(),
                                                                                    studentNote.getInf1(),
                                                                                    studentNote.getInf2(),
                                                                                    studentNote.getInf3(),
                                                                                    studentNote.getInf4(),
                                                                                    studentNote.getMus1(),
                                                                                    studentNote.getMus2(),
                                                                                    studentNote.getMus3(),
                                                                                    studentNote.getMus4(),
                                                                                    studentNote.getGc1(),
                                                                                    studentNote.getGc2(),
                                                                                    studentNote.getGc3(),
                                                                                    studentNote.getGc4(),
                                                                                    studentNote.getMec1(),
                                                                                    studentNote.getMec2(),
                                                                                    studentNote.getMec3(),
                                                                                    studentNote.getMec4(),
                                                                                    studentNote.getElc1(),
                                                                                    studentNote.getElc2(),
                                                                                    studentNote.getElc3(),
                                                                                    studentNote.getElc4(),
                                                                                    studentNote.getPr1(),
                                                                                    studentNote.getPr2(),
                                                                                    studentNote.getPr3(),
                                                                                    studentNote.getPr4(),
                                                                                    sn1.get(i2).getClassName()
                                                                            );
                                                                            i2 = sn1.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        if (dataSnapshot2.getKey().equals("الفصل الثاني")) {

                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    for (int i2 = 0; i2 < sn2.size(); i2++) {
                                                                        String compactness = sn2.get(i2).getNom() + " " + sn2.get(i2).getPrenom();
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            Common.studentUpdateNote2(studentNote);
                                                                            i2 = sn2.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        if (dataSnapshot2.getKey().equals("الفصل الثالث")) {

                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    for (int i2 = 0; i2 < sn3.size(); i2++) {
                                                                        String compactness = sn3.get(i2).getNom() + " " + sn3.get(i2).getPrenom();
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            Common.studentUpdateNote3(studentNote);
                                                                            i2 = sn3.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                School school = dataSnapshot.child("SchoolData").getValue(School.class);
                                                saveUser.saveSchool(LoginActivity.this, school);
                                                saveUser.saveClass(LoginActivity.this, classList);
                                                Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                saveUser.saveTeacher(LoginActivity.this, teacher1);
                                                saveUser.teacherSaveData(LoginActivity.this, true);
                                                Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                saveUser.saveAccountType(LoginActivity.this, selectedAccountType);
                                                startActivity(intent);
                                                Common.dialog.dismiss();
                                                finish();

                                            } else {

                                                final AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
                                                View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_active, null);

                                                TextView nameUser = mView.findViewById(R.id.nameUser);
                                                TextView textActive = mView.findViewById(R.id.textActive);
                                                TextView download = mView.findViewById(R.id.download);
                                                Button ok = mView.findViewById(R.id.okBtn);
                                                ImageView phoneCall = (ImageView) mView.findViewById(R.id.phoneCall);
                                                LinearLayout fcbkLL = mView.findViewById(R.id.fcbkLL);

                                                phoneCall.setVisibility(View.GONE);
                                                fcbkLL.setVisibility(View.GONE);

                                                nameUser.setText("مرحبا  " + teacher1.getNom() + " " + teacher1.getPrenom());
                                                textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");

                                                mBuilder.setCancelable(true);
                                                mBuilder.setView(mView);
                                                AlertDialog dialog = mBuilder.create();
                                                dialog.show();
                                                ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                download.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (!checkPermission2(LoginActivity.this)) {
                                                            requestPermission(LoginActivity.this);
                                                        }
                                                        createPdfFileTeacher(teacher1);
                                                    }
                                                });
                                                Common.dialog.dismiss();

                                            }
                                        }
                                    }
                                }
                            }
                            if (!test) {
                                Common.dialog.dismiss();
                                Toast.makeText(getApplicationContext(), "تأكد من صحة المعلومات", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                Common.dialog.dismiss();
            }
        });
    }
}
