package com.RalteTec.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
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

    private String email;
    private String password;

    private List<ExamTeacher> t8 = new ArrayList<>();

    private SaveUser saveUser =new SaveUser();
    private String selectedEtab = "اختر المؤسسة";
    private String token="";
    private Map<String, Object> map = new HashMap<>();

    private boolean test = false;

    private List<String> classList = new ArrayList<>();

    private void workerLogIn() {
        Common.dialog.show();

        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {

                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (DataSnapshot s : snapshot.child("Worker").getChildren()) {

                                if (s.hasChildren()) {
                                    Worker worker = s.getValue(Worker.class);
                                    if (s.hasChild("email") && s.hasChild("password") && worker.getEmail().equals(email) && worker.getPassword().equals(password)) {
                                        // The selected account type must match the worker's grade
                                        if ((Common.selectedAccountType.equals("ناظر") && (worker.getGrade().contains("ناظر"))) ||
                                                (Common.selectedAccountType.equals("مستشار التربية") && (worker.getGrade().contains("مستشار"))) ||
                                                (Common.selectedAccountType.equals("مشرف التربية") && (worker.getGrade().contains("مشرف") || worker.getGrade().contains("مساعد")))) {

                                            Boolean item1 = false;

                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                if (worker.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                    Common.dbHelper.workerUpdateData(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), worker.getEchlon(), worker.getEmail(), worker.getPhone(), worker.getPassword(), worker.getClass_name(), worker.getAcadimy(), worker.getEtab(), token, "", "", "", "", "", "", "", "", worker.getDate(), worker.getCcp());
                                                    i = AdminActivity.workerListAll.size();
                                                    item1 = true;
                                                }
                                            }

                                            if (!item1) {
                                                Common.dbHelper.workerInsertData(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), worker.getEchlon(), worker.getEmail(), worker.getPhone(), worker.getPassword(), worker.getClass_name(), worker.getAcadimy(), worker.getEtab(), token, "", "", "", "", "", "", "", "", worker.getDate(), worker.getCcp());
                                            }
                                            test = true;
                                            dbRef.child(snapshot.getKey()).child("Worker").child(s.getKey()).updateChildren(map);

                                            if (!Common.selectedAccountType.equals("ناظر") && !Common.selectedAccountType.equals("مستشار التربية")) {
                                                if (worker.getActive().equals("1")) {

                                                    AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                                                    if (Common.selectedAccountType.equals("ناظر")) {
                                                        t8 = Common.dbHelper.getExamTeacherData();
                                                        ExamData examData = new ExamData("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0);
                                                        saveUser.saveExamData(LoginActivity.this, examData);
                                                    }

                                                    for (DataSnapshot ss : snapshot.child("Worker").getChildren()) {

                                                        if (ss.hasChildren()) {
                                                            Worker worker2 = ss.getValue(Worker.class);

                                                            Boolean item2 = false;

                                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                                if (worker2.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                                    Common.dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                    i = AdminActivity.workerListAll.size();
                                                                    item2 = true;
                                                                }
                                                            }

                                                            if (!item2) {
                                                                Common.dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot ts : snapshot.child("Teacher").getChildren()) {

                                                        if (ts.hasChildren()) {
                                                            Teacher teacher = ts.getValue(Teacher.class);

                                                            Boolean item3 = false;

                                                            for (int i = 0; AdminActivity.teacherListAll.size() > i; i++) {
                                                                if (teacher.getId() == (AdminActivity.teacherListAll.get(i).getId())) {
                                                                    Common.dbHelper.teacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                            teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                    Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                    for (int j = 0; j < t8.size(); j++) {
                                                                        if (t8.get(j).getId() == teacher.getId()) {
                                                                            Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(), t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(), t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(), t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                            j = t8.size();
                                                                        }
                                                                    }

                                                                    i = AdminActivity.teacherListAll.size();
                                                                    item3 = true;
                                                                }
                                                            }

                                                            if (!item3) {
                                                                Common.dbHelper.teacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                        teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                Common.dbHelper.examTeacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                for (int j = 0; j < t8.size(); j++) {
                                                                    if (t8.get(j).getId() == teacher.getId()) {
                                                                        Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(), t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(), t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(), t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                        j = t8.size();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot cs : snapshot.child("Student").getChildren()) {

                                                        if (!classList.contains(cs.getKey())) {
                                                            classList.add(cs.getKey());
                                                        }

                                                        for (DataSnapshot ss : cs.getChildren()) {

                                                            if (ss.hasChildren()) {
                                                                Student student = ss.getValue(Student.class);

                                                                Boolean item4 = false;

                                                                for (int i = 0; AdminActivity.studentListAll.size() > i; i++) {
                                                                    if (student.getId() == (AdminActivity.studentListAll.get(i).getId())) {
                                                                        Common.dbHelper.studentUpdateData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(), student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(), student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(),
                                                                                student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                        i = AdminActivity.studentListAll.size();
                                                                        item4 = true;
                                                                    }
                                                                }

                                                                if (!item4) {
                                                                    Common.dbHelper.studentInsertData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(),
                                                                            student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(),
                                                                            student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(), student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot ps : snapshot.child("Parent").getChildren()) {

                                                        for (DataSnapshot ss : ps.getChildren()) {

                                                            if (ps.hasChildren()) {
                                                                Parent parent = ss.getValue(Parent.class);

                                                                Boolean item5 = false;

                                                                for (int i = 0; AdminActivity.parentListAll.size() > i; i++) {
                                                                    if (parent.getId() == (AdminActivity.parentListAll.get(i).getId())) {
                                                                        Common.dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                        i = AdminActivity.parentListAll.size();
                                                                        item5 = true;
                                                                    }
                                                                }

                                                                if (!item5) {
                                                                    Common.dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                    saveUser.saveClass(LoginActivity.this, classList);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    saveUser.workerSaveData(LoginActivity.this, true);
                                                    saveUser.saveWorker(LoginActivity.this, worker);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);

                                                    startActivity(intent);

                                                    Common.dialog.dismiss();

                                                    finish();
                                                }
                                            } else {
                                                if (worker.getActive().equals("2")) {
                                                    AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                                                    if (Common.selectedAccountType.equals("ناظر")) {
                                                        t8 = Common.dbHelper.getExamTeacherData();
                                                        ExamData examData = new ExamData("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0);
                                                        saveUser.saveExamData(LoginActivity.this, examData);
                                                    }

                                                    for (DataSnapshot ss : snapshot.child("Worker").getChildren()) {

                                                        if (ss.hasChildren()) {
                                                            Worker worker2 = ss.getValue(Worker.class);

                                                            Boolean item2 = false;

                                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                                if (worker2.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                                    Common.dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                    i = AdminActivity.workerListAll.size();
                                                                    item2 = true;
                                                                }
                                                            }

                                                            if (!item2) {
                                                                Common.dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot ts : snapshot.child("Teacher").getChildren()) {

                                                        if (ts.hasChildren()) {
                                                            Teacher teacher = ts.getValue(Teacher.class);

                                                            Boolean item3 = false;

                                                            for (int i = 0; AdminActivity.teacherListAll.size() > i; i++) {
                                                                if (teacher.getId() == (AdminActivity.teacherListAll.get(i).getId())) {
                                                                    Common.dbHelper.teacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                            teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                    Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                    for (int j = 0; j < t8.size(); j++) {
                                                                        if (t8.get(j).getId() == teacher.getId()) {
                                                                            Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(), t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(), t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(), t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                            j = t8.size();
                                                                        }
                                                                    }

                                                                    i = AdminActivity.teacherListAll.size();
                                                                    item3 = true;
                                                                }
                                                            }

                                                            if (!item3) {
                                                                Common.dbHelper.teacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                        teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                Common.dbHelper.examTeacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                for (int j = 0; j < t8.size(); j++) {
                                                                    if (t8.get(j).getId() == teacher.getId()) {
                                                                        Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), t8.get(j).getD1(), t8.get(j).getL1(), t8.get(j).getM1(), t8.get(j).getR1(), t8.get(j).getJ1(), t8.get(j).getD2(), t8.get(j).getL2(), t8.get(j).getM2(), t8.get(j).getR2(), t8.get(j).getJ2(), t8.get(j).getD3(), t8.get(j).getL3(), t8.get(j).getM3(), t8.get(j).getR3(), t8.get(j).getJ3(), t8.get(j).getD4(), t8.get(j).getL4(), t8.get(j).getM4(), t8.get(j).getR4(), t8.get(j).getJ4());
                                                                        j = t8.size();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot cs : snapshot.child("Student").getChildren()) {

                                                        if (!classList.contains(cs.getKey())) {
                                                            classList.add(cs.getKey());
                                                        }

                                                        for (DataSnapshot ss : cs.getChildren()) {

                                                            if (ss.hasChildren()) {
                                                                Student student = ss.getValue(Student.class);

                                                                Boolean item4 = false;

                                                                for (int i = 0; AdminActivity.studentListAll.size() > i; i++) {
                                                                    if (student.getId() == (AdminActivity.studentListAll.get(i).getId())) {
                                                                        Common.dbHelper.studentUpdateData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(), student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(), student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(),
                                                                                student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                        i = AdminActivity.studentListAll.size();
                                                                        item4 = true;
                                                                    }
                                                                }

                                                                if (!item4) {
                                                                    Common.dbHelper.studentInsertData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(),
                                                                            student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(),
                                                                            student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(), student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    for (DataSnapshot ps : snapshot.child("Parent").getChildren()) {

                                                        for (DataSnapshot ss : ps.getChildren()) {

                                                            if (ps.hasChildren()) {
                                                                Parent parent = ss.getValue(Parent.class);

                                                                Boolean item5 = false;

                                                                for (int i = 0; AdminActivity.parentListAll.size() > i; i++) {
                                                                    if (parent.getId() == (AdminActivity.parentListAll.get(i).getId())) {
                                                                        Common.dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                        i = AdminActivity.parentListAll.size();
                                                                        item5 = true;
                                                                    }
                                                                }

                                                                if (!item5) {
                                                                    Common.dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                    saveUser.saveClass(LoginActivity.this, classList);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    saveUser.workerSaveData(LoginActivity.this, true);
                                                    saveUser.saveWorker(LoginActivity.this, worker);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);

                                                    startActivity(intent);

                                                    Common.dialog.dismiss();

                                                    finish();

                                                } else if (worker.getActive().equals("1")) {
                                                    Common.active(LoginActivity.this);
                                                }
                                            }

                                            if (!(worker.getActive().equals("2") || worker.getActive().equals("1"))) {
                                                AlertDialog dialog1 = new AlertDialog.Builder(LoginActivity.this).create();
                                                LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
                                                View view = inflater.inflate(R.layout.dialog_active, null);
                                                TextView name = view.findViewById(R.id.nameUser);
                                                TextView textActive = view.findViewById(R.id.textActive);
                                                TextView download = view.findViewById(R.id.download);
                                                Button ok = view.findViewById(R.id.okBtn);
                                                ImageView phoneCall = view.findViewById(R.id.phoneCall);
                                                LinearLayout fcbkLL = view.findViewById(R.id.fcbkLL);
                                                phoneCall.setVisibility(View.GONE);
                                                fcbkLL.setVisibility(View.GONE);
                                                name.setText("مرحبا  " + worker.getNom() + " " + worker.getPrenom());
                                                textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");

                                                dialog1.setCancelable(true);
                                                dialog1.setView(view);
                                                dialog1.show();

                                                ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog1.dismiss();
                                                    }
                                                });

                                                download.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (!AdminActivity.checkPermission2(LoginActivity.this)) {
                                                            AdminActivity.requestPermission(LoginActivity.this);
                                                        }
                                                        createPdfFileWorker(worker);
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
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                Common.dialog.dismiss();
            }
        });
    }

}
