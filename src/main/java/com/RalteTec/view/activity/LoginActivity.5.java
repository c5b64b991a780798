package com.RalteTec.view.activity;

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

    private FirebaseAuth mAuth;
    private DatabaseReference dbRef;
    private String email, password;
    private SaveUser saveUser = new SaveUser();
    private String selectedEtab = "اختر المؤسسة";
    private String token = "";

    private Map<String, Object> map = new HashMap<String, Object>();

    ////////////////////////////// PARENT ///////////////////////////////
    private boolean test = false;
    private List<String> classList = new ArrayList<>();

    /*
     * Signs a parent in: checks the account against the database, stores the
     * parent, students, teachers, workers and school data locally, and then either
     * opens the admin screen or, for an inactive account, shows an activation
     * dialog with a PDF download option.
     */
    private void parentLogIn() {
        Common.dialog.show();
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.exists()){
                            for (DataSnapshot dataSnapshot : snapshot.child("Parent").getChildren()){
                                for(DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()){
                                    if(dataSnapshot1.hasChildren()) {
                                        Parent parent = dataSnapshot1.getValue(Parent.class);

                                        if (dataSnapshot1.hasChild("email") && dataSnapshot1.hasChild("password")) {
                                            if(parent.getEmail().equals(email) && parent.getPassword().equals(password)) {

                                                boolean find = false;
                                                for(int i=0; i<AdminActivity.parentListAll.size(); i++) {
                                                    if(parent.getId() == AdminActivity.parentListAll.get(i).getId()) {
                                                        //update data if exist in local database
                                                        Common.dbHelper.parentUpdateData(
                                                                parent.getId(),
                                                                parent.getNom(),
                                                                parent.getPrenom(),
                                                                parent.getAddress(),
                                                                parent.getEmail(),
                                                                parent.getPhone(),
                                                                parent.getPassword(),
                                                                parent.getAcadimy(),
                                                                parent.getEtab(),
                                                                token
                                                        );
                                                        i = AdminActivity.parentListAll.size();
                                                        find = true;
                                                    }
                                                }
                                                if(!find) {
                                                    //if not insert new data
                                                    Common.dbHelper.parentInsertData(
                                                            parent.getId(),
                                                            parent.getNom(),
                                                            parent.getPrenom(),
                                                            parent.getAddress(),
                                                            parent.getEmail(),
                                                            parent.getPhone(),
                                                            parent.getPassword(),
                                                            parent.getAcadimy(),
                                                            parent.getEtab(),
                                                            token
                                                    );
                                                }
                                                test = true;
                                                dbRef.child(snapshot.getKey()).child("Parent").child(dataSnapshot.getKey()).child(dataSnapshot1.getKey()).updateChildren(map);

                                                AdminActivity.parentListAll = Common.dbHelper.getParentData();
                                                ////////////////////////parent
                                                for (DataSnapshot dataSnapshot2 : snapshot.child("Parent").getChildren()){

                                                    for(DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()){
                                                        if(dataSnapshot2.hasChildren()) {
                                                            Parent parentKid = dataSnapshot3.getValue(Parent.class);

                                                            boolean exist = false;
                                                            for(int i=0; i<AdminActivity.parentListAll.size(); i++) {

                                                                if(parentKid.getId() == AdminActivity.parentListAll.get(i).getId()) {
                                                                    Common.dbHelper.parentUpdateData(
                                                                            parentKid.getId(),
                                                                            parentKid.getNom(),
                                                                            parentKid.getPrenom(),
                                                                            parentKid.getAddress(),
                                                                            parentKid.getEmail(),
                                                                            parentKid.getPhone(),
                                                                            parentKid.getPassword(),
                                                                            parentKid.getAcadimy(),
                                                                            parentKid.getEtab(),
                                                                            parentKid.getToken()
                                                                    );
                                                                    i = AdminActivity.parentListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            if(!exist) {

                                                                Common.dbHelper.parentInsertData(
                                                                        parentKid.getId(),
                                                                        parentKid.getNom(),
                                                                        parentKid.getPrenom(),
                                                                        parentKid.getAddress(),
                                                                        parentKid.getEmail(),
                                                                        parentKid.getPhone(),
                                                                        parentKid.getPassword(),
                                                                        parentKid.getAcadimy(),
                                                                        parentKid.getEtab(),
                                                                        parentKid.getToken()
                                                                );
                                                            }

                                                        }
                                                    }
                                                }
                                                //////////////////////////Student
                                                for (DataSnapshot dataSnapshot2 : snapshot.child("Student").getChildren()) {

                                                    if(!classList.contains(dataSnapshot2.getKey())) {
                                                        classList.add(dataSnapshot2.getKey());
                                                    }

                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        if(dataSnapshot3.hasChildren()) {
                                                            Student student = dataSnapshot3.getValue(Student.class);

                                                            if(parent.getId() == student.getId()) {
                                                                saveUser.saveStudent(LoginActivity.this , student);
                                                            }
                                                            boolean exist = false;
                                                            for(int i=0; i<AdminActivity.studentListAll.size(); i++) {

                                                                if(student.getId() == AdminActivity.studentListAll.get(i).getId()) {
                                                                    Common.dbHelper.studentUpdateData(
                                                                            student.getId(),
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
                                                                            student.getMihna()
                                                                    );
                                                                    i = AdminActivity.studentListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            if(!exist) {

                                                                Common.dbHelper.studentInsertData(
                                                                        student.getId(),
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
                                                                        student.getMihna()
                                                                );

                                                            }

                                                        }
                                                    }
                                                }

                                                saveUser.saveClass(LoginActivity.this , classList);
                                                /////////////////////////Teacher
                                                if(parent.getActive().equals("1")) {

                                                    for (DataSnapshot dataSnapshot2 : snapshot.child("Teacher").getChildren()) {

                                                        if(dataSnapshot2.hasChildren()) {
                                                            Teacher teacher = dataSnapshot2.getValue(Teacher.class);

                                                            boolean exist = false;
                                                            for(int i=0; i<AdminActivity.teacherListAll.size(); i++) {

                                                                if(teacher.getId() == AdminActivity.teacherListAll.get(i).getId()) {
                                                                    Common.dbHelper.teacherUpdateData(
                                                                            teacher.getId(),
                                                                            teacher.getNom(),
                                                                            teacher.getPrenom(),
                                                                            teacher.getGrade(),
                                                                            teacher.getMatiere(),
                                                                            teacher.getEchlon(),
                                                                            teacher.getEmail(),
                                                                            teacher.getPhone(),
                                                                            teacher.getPassword(),
                                                                            teacher.getClass_name(),
                                                                            teacher.getAcadimy(),
                                                                            teacher.getEtab(),
                                                                            teacher.getToken(),
                                                                            teacher.getD1(),
                                                                            teacher.getL1(),
                                                                            teacher.getM1(),
                                                                            teacher.getR1(),
                                                                            teacher.getJ1(),
                                                                            teacher.getD2(),
                                                                            teacher.getL2(),
                                                                            teacher.getM2(),
                                                                            teacher.getR2(),
                                                                            teacher.getJ2(),
                                                                            teacher.getD3(),
                                                                            teacher.getL3(),
                                                                            teacher.getM3(),
                                                                            teacher.getR3(),
                                                                            teacher.getJ3(),
                                                                            teacher.getD4(),
                                                                            teacher.getL4(),
                                                                            teacher.getM4(),
                                                                            teacher.getR4(),
                                                                            teacher.getJ4(),
                                                                            teacher.getD5(),
                                                                            teacher.getL5(),
                                                                            teacher.getM5(),
                                                                            teacher.getR5(),
                                                                            teacher.getJ5(),
                                                                            teacher.getD6(),
                                                                            teacher.getL6(),
                                                                            teacher.getM6(),
                                                                            teacher.getR6(),
                                                                            teacher.getJ6(),
                                                                            teacher.getD7(),
                                                                            teacher.getL7(),
                                                                            teacher.getM7(),
                                                                            teacher.getR7(),
                                                                            teacher.getJ7(),
                                                                            teacher.getD8(),
                                                                            teacher.getL8(),
                                                                            teacher.getM8(),
                                                                            teacher.getR8(),
                                                                            teacher.getJ8(),
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            teacher.getDate(),
                                                                            teacher.getChiefClass(),
                                                                            teacher.getChiefMatiere(),
                                                                            teacher.getCcp()
                                                                    );

                                                                    Common.dbHelper.examTeacherUpdateData(
                                                                            teacher.getId(),
                                                                            teacher.getNom(),
                                                                            teacher.getPrenom(),
                                                                            teacher.getMatiere(),
                                                                            teacher.getD1(),
                                                                            teacher.getL1(),
                                                                            teacher.getM1(),
                                                                            teacher.getR1(),
                                                                            teacher.getJ1(),
                                                                            teacher.getD2(),
                                                                            teacher.getL2(),
                                                                            teacher.getM2(),
                                                                            teacher.getR2(),
                                                                            teacher.getJ2(),
                                                                            teacher.getD3(),
                                                                            teacher.getL3(),
                                                                            teacher.getM3(),
                                                                            teacher.getR3(),
                                                                            teacher.getJ3(),
                                                                            teacher.getD4(),
                                                                            teacher.getL4(),
                                                                            teacher.getM4(),
                                                                            teacher.getR4(),
                                                                            teacher.getJ4()
                                                                    );
                                                                    i = AdminActivity.teacherListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            if(!exist) {

                                                                Common.dbHelper.teacherInsertData(
                                                                        teacher.getId(),
                                                                        teacher.getNom(),
                                                                        teacher.getPrenom(),
                                                                        teacher.getGrade(),
                                                                        teacher.getMatiere(),
                                                                        teacher.getEchlon(),
                                                                        teacher.getEmail(),
                                                                        teacher.getPhone(),
                                                                        teacher.getPassword(),
                                                                        teacher.getClass_name(),
                                                                        teacher.getAcadimy(),
                                                                        teacher.getEtab(),
                                                                        teacher.getToken(),
                                                                        teacher.getD1(),
                                                                        teacher.getL1(),
                                                                        teacher.getM1(),
                                                                        teacher.getR1(),
                                                                        teacher.getJ1(),
                                                                        teacher.getD2(),
                                                                        teacher.getL2(),
                                                                        teacher.getM2(),
                                                                        teacher.getR2(),
                                                                        teacher.getJ2(),
                                                                        teacher.getD3(),
                                                                        teacher.getL3(),
                                                                        teacher.getM3(),
                                                                        teacher.getR3(),
                                                                        teacher.getJ3(),
                                                                        teacher.getD4(),
                                                                        teacher.getL4(),
                                                                        teacher.getM4(),
                                                                        teacher.getR4(),
                                                                        teacher.getJ4(),
                                                                        teacher.getD5(),
                                                                        teacher.getL5(),
                                                                        teacher.getM5(),
                                                                        teacher.getR5(),
                                                                        teacher.getJ5(),
                                                                        teacher.getD6(),
                                                                        teacher.getL6(),
                                                                        teacher.getM6(),
                                                                        teacher.getR6(),
                                                                        teacher.getJ6(),
                                                                        teacher.getD7(),
                                                                        teacher.getL7(),
                                                                        teacher.getM7(),
                                                                        teacher.getR7(),
                                                                        teacher.getJ7(),
                                                                        teacher.getD8(),
                                                                        teacher.getL8(),
                                                                        teacher.getM8(),
                                                                        teacher.getR8(),
                                                                        teacher.getJ8(),
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        teacher.getDate(),
                                                                        teacher.getChiefClass(),
                                                                        teacher.getChiefMatiere(),
                                                                        teacher.getCcp()
                                                                );

                                                                Common.dbHelper.examTeacherInsertData(
                                                                        teacher.getId(),
                                                                        teacher.getNom(),
                                                                        teacher.getPrenom(),
                                                                        teacher.getMatiere(),
                                                                        teacher.getD1(),
                                                                        teacher.getL1(),
                                                                        teacher.getM1(),
                                                                        teacher.getR1(),
                                                                        teacher.getJ1(),
                                                                        teacher.getD2(),
                                                                        teacher.getL2(),
                                                                        teacher.getM2(),
                                                                        teacher.getR2(),
                                                                        teacher.getJ2(),
                                                                        teacher.getD3(),
                                                                        teacher.getL3(),
                                                                        teacher.getM3(),
                                                                        teacher.getR3(),
                                                                        teacher.getJ3(),
                                                                        teacher.getD4(),
                                                                        teacher.getL4(),
                                                                        teacher.getM4(),
                                                                        teacher.getR4(),
                                                                        teacher.getJ4()
                                                                );

                                                            }

                                                        }

                                                    }

                                                    ////////////////////////////////////////////////////worker
                                                    for (DataSnapshot dataSnapshot2 : snapshot.child("Worker").getChildren()) {

                                                        if(dataSnapshot2.hasChildren()) {
                                                            Worker worker = dataSnapshot2.getValue(Worker.class);

                                                            boolean exist = false;
                                                            for(int i=0; i<AdminActivity.workerListAll.size(); i++) {

                                                                if(worker.getId() == AdminActivity.workerListAll.get(i).getId()) {
                                                                    Common.dbHelper.workerUpdateData(
                                                                            worker.getId(),
                                                                            worker.getNom(),
                                                                            worker.getPrenom(),
                                                                            worker.getGrade(),
                                                                            worker.getEchlon(),
                                                                            worker.getEmail(),
                                                                            worker.getPhone(),
                                                                            worker.getPassword(),
                                                                            worker.getClass_name(),
                                                                            worker.getAcadimy(),
                                                                            worker.getEtab(),
                                                                            worker.getToken(),
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            "",
                                                                            worker.getDate(),
                                                                            worker.getCcp()
                                                                    );
                                                                    i = AdminActivity.workerListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            if(!exist) {

                                                                Common.dbHelper.workerInsertData(
                                                                        worker.getId(),
                                                                        worker.getNom(),
                                                                        worker.getPrenom(),
                                                                        worker.getGrade(),
                                                                        worker.getEchlon(),
                                                                        worker.getEmail(),
                                                                        worker.getPhone(),
                                                                        worker.getPassword(),
                                                                        worker.getClass_name(),
                                                                        worker.getAcadimy(),
                                                                        worker.getEtab(),
                                                                        worker.getToken(),
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        "",
                                                                        worker.getDate(),
                                                                        worker.getCcp()
                                                                );

                                                            }

                                                        }

                                                    }

                                                    // save school data
                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this , school);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    saveUser.saveData(LoginActivity.this , true);
                                                    saveUser.saveParent(LoginActivity.this , parent);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    saveUser.saveAccountType(LoginActivity.this , Common.selectedAccountType);
                                                    startActivity(intent);
                                                    Common.dialog.dismiss();
                                                    finish();
                                                }else {
                                                    AlertDialog progressDoalog = new AlertDialog.Builder(LoginActivity.this).create();
                                                    View v = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_active, null);
                                                    TextView name = (TextView) v.findViewById(R.id.nameUser);
                                                    TextView textActive = (TextView) v.findViewById(R.id.textActive);
                                                    TextView download = (TextView) v.findViewById(R.id.download);
                                                    Button okBtn = (Button) v.findViewById(R.id.okBtn);
                                                    ImageView phoneCall = (ImageView) v.findViewById(R.id.phoneCall);
                                                    LinearLayout fcbkLL = (LinearLayout) v.findViewById(R.id.fcbkLL);

                                                    phoneCall.setVisibility(View.GONE);
                                                    fcbkLL.setVisibility(View.GONE);
                                                    name.setText("مرحبا  " + parent.getNom() + " " + parent.getPrenom());

                                                    textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");
                                                    progressDoalog.setCancelable(true);
                                                    progressDoalog.setView(v);
                                                    progressDoalog.show();
                                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            progressDoalog.dismiss();
                                                        }
                                                    });
                                                    download.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                                                if (parent.getId() == AdminActivity.studentListAll.get(i).getId()) {
                                                                    //create PDF
                                                                    if (!AdminActivity.checkPermission2(LoginActivity.this)) {
                                                                        AdminActivity.requestPermission(LoginActivity.this);
                                                                    }
                                                                    Student student = AdminActivity.studentListAll.get(i);
                                                                    createPdfFileParent(parent, student);
                                                                    i = AdminActivity.studentListAll.size();
                                                                }
                                                            }
                                                        }
                                                    });
                                                    Common.dialog.dismiss();
                                                }
                                            }

                                        }

                                    }
                                }
                            }

                            if(!test) {
                                Common.dialog.dismiss();
                                Toast.makeText(getApplicationContext(), "يرجى التأكد من صحة المعلومات", Toast.LENGTH_LONG).show();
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
