package com.RalteTec.view.activity;

import android.content.Intent;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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

    private String email;
    private String password;
    private FirebaseAuth mAuth;
    private DatabaseReference dbRef;
    private SaveUser saveUser = new SaveUser();
    private String selectedEtab = "\u0627\u062e\u062a\u0631 \u0627\u0644\u0645\u0624\u0633\u0633\u0629";
    private String token = "";
    private List<String> classList = new ArrayList<>();
    private boolean test = false;

    private Map<String,Object> map = new HashMap<>();

    // Signs the student in, copies the school's student, teacher, worker and parent records
    // into local storage, saves the session and opens the admin screen.
    private void studentLogIn(){
        Common.dialog.show();
        mAuth.signInWithEmailAndPassword(email,password)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                if(snapshot.exists()){
                                    for(DataSnapshot data2 : snapshot.child("Student").getChildren()){
                                        for(DataSnapshot data3 : data2.getChildren()){
                                            if(data3.hasChildren()){
                                                Student std = data3.getValue(Student.class);
                                                if(data3.hasChild("email") && data3.hasChild("password")){
                                                    if(std.getEmail().equals(email) && std.getPassword().equals(password)){
                                                        Boolean b = false;
                                                        int size = AdminActivity.studentListAll.size();
                                                        for(int j = 0 ; j < size ; j++){
                                                                if(std.getId() == AdminActivity.studentListAll.get(j).getId()){
                                                                    Common.dbHelper.studentUpdateData(std.getId(),std.getNom(),std.getPrenom(),std.getSex(),std.getYear(),std.getBranch(),
                                                                            std.getClass_nbr(),std.getSystem(),std.getEmail(),std.getPhone(),std.getPassword(),std.getAcadimy(),std.getEtab(),
                                                                            token,"","","","","","","","",std.getDate(),std.getLieu(),std.getParentName(),std.getAddress(),std.getRedouble(),
                                                                            std.getSport(),std.getChief1(),std.getChief2(),std.getMalade(),std.getYatim(),std.getMoawaz(),std.getMamnouh(),
                                                                            std.getKhales(),std.getKita3(),std.getFissal(),std.getWali2(),std.getMaman(),std.getDam(),std.getMihna());
                                                                    j = size;
                                                                    b = true;
                                                                }
                                                            }
                                                        if(!b){
                                                            Common.dbHelper.studentInsertData(std.getId(),std.getNom(),std.getPrenom(),std.getSex(),std.getYear(),std.getBranch(),
                                                                    std.getClass_nbr(),std.getSystem(),std.getEmail(),std.getPhone(),std.getPassword(),std.getAcadimy(),std.getEtab(),
                                                                    token,"","","","","","","","",std.getDate(),std.getLieu(),std.getParentName(),std.getAddress(),std.getRedouble(),
                                                                    std.getSport(),std.getChief1(),std.getChief2(),std.getMalade(),std.getYatim(),std.getMoawaz(),std.getMamnouh(),
                                                                    std.getKhales(),std.getKita3(),std.getFissal(),std.getWali2(),std.getMaman(),std.getDam(),std.getMihna());
                                                        }
                                                        test = true;
                                                        //store classes 
                                                        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                                        for(DataSnapshot data4 : snapshot.child("Student").getChildren()){
                                                            if(!classList.contains(data4.getKey())){
                                                                classList.add(data4.getKey());
                                                            }
                                                            for(DataSnapshot data5 : data4.getChildren()){
                                                                if(data5.hasChildren()){
                                                                    Student student = data5.getValue(Student.class);
                                                                    b = false;
                                                                    size = AdminActivity.studentListAll.size();
                                                                    for(int j = 0 ; j < size ; j++){
                                                                        if(student.getId() == AdminActivity.studentListAll.get(j).getId()){
                                                                            Common.dbHelper.studentUpdateData(student.getId(),student.getNom(),student.getPrenom(),student.getSex(),student.getYear(),student.getBranch(),
                                                                                    student.getClass_nbr(),student.getSystem(),student.getEmail(),student.getPhone(),student.getPassword(),student.getAcadimy(),student.getEtab(),
                                                                                    student.getToken(),"","","","","","","","",student.getDate(),student.getLieu(),student.getParentName(),student.getAddress(),student.getRedouble(),
                                                                                    student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),student.getYatim(),student.getMoawaz(),student.getMamnouh(),
                                                                                    student.getKhales(),student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                                                            j = size;
                                                                            b = true;
                                                                        }
                                                                    }
                                                                    if(!b){
                                                                        Common.dbHelper.studentInsertData(student.getId(),student.getNom(),student.getPrenom(),student.getSex(),student.getYear(),student.getBranch(),
                                                                                student.getClass_nbr(),student.getSystem(),student.getEmail(),student.getPhone(),student.getPassword(),student.getAcadimy(),student.getEtab(),
                                                                                student.getToken(),"","","","","","","","",student.getDate(),student.getLieu(),student.getParentName(),student.getAddress(),student.getRedouble(),
                                                                                student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),student.getYatim(),student.getMoawaz(),student.getMamnouh(),
                                                                                student.getKhales(),student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        //Store Teachers
                                                        for(DataSnapshot data5 : snapshot.child("Teacher").getChildren()){
                                                            if(data5.hasChildren()){
                                                                Teacher teach = data5.getValue(Teacher.class);
                                                                 b = false;
                                                                 size = AdminActivity.teacherListAll.size();
                                                                for(int j = 0 ; j < size ; j++){
                                                                    if(teach.getId() == AdminActivity.teacherListAll.get(j).getId()){
                                                                        Common.dbHelper.teacherUpdateData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getGrade(),teach.getMatiere(),teach.getEchlon(),
                                                                                teach.getEmail(),teach.getPhone(),teach.getPassword(),teach.getClass_name(),teach.getAcadimy(),teach.getEtab(),teach.getToken(),
                                                                                teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),
                                                                                teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4(),
                                                                                teach.getD5(),teach.getL5(),teach.getM5(),teach.getR5(),teach.getJ5(),teach.getD6(),teach.getL6(),teach.getM6(),teach.getR6(),teach.getJ6(),
                                                                                teach.getD7(),teach.getL7(),teach.getM7(),teach.getR7(),teach.getJ7(),teach.getD8(),teach.getL8(),teach.getM8(),teach.getR8(),teach.getJ8(),
                                                                                "","","","","","","","",teach.getDate(),teach.getChiefClass(),teach.getChiefMatiere(),teach.getCcp());
                                                                        Common.dbHelper.examTeacherUpdateData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getMatiere(),teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4());
                                                                        j = size;
                                                                        b = true;
                                                                    }
                                                                }
                                                                if(!b){
                                                                    Common.dbHelper.teacherInsertData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getGrade(),teach.getMatiere(),teach.getEchlon(),
                                                                            teach.getEmail(),teach.getPhone(),teach.getPassword(),teach.getClass_name(),teach.getAcadimy(),teach.getEtab(),teach.getToken(),
                                                                            teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),
                                                                            teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4(),
                                                                            teach.getD5(),teach.getL5(),teach.getM5(),teach.getR5(),teach.getJ5(),teach.getD6(),teach.getL6(),teach.getM6(),teach.getR6(),teach.getJ6(),
                                                                            teach.getD7(),teach.getL7(),teach.getM7(),teach.getR7(),teach.getJ7(),teach.getD8(),teach.getL8(),teach.getM8(),teach.getR8(),teach.getJ8(),
                                                                            "","","","","","","","",teach.getDate(),teach.getChiefClass(),teach.getChiefMatiere(),teach.getCcp());
                                                                    Common.dbHelper.examTeacherInsertData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getMatiere(),teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4());

                                                                }
                                                            }
                                                        }
                                                        //Store Workers
                                                        for(DataSnapshot data5 : snapshot.child("Worker").getChildren()){
                                                            if(data5.hasChildren()){
                                                                Worker worker = data5.getValue(Worker.class);
                                                                b = false;
                                                                size = AdminActivity.workerListAll.size();
                                                                for(int j = 0 ; j < size ; j++){
                                                                    if(worker.getId() == AdminActivity.workerListAll.get(j).getId()){
                                                                        Common.dbHelper.workerUpdateData(worker.getId(),worker.getNom(),worker.getPrenom(),worker.getGrade(),worker.getEchlon(),worker.getEmail(),worker.getPhone(),worker.getPassword(),worker.getClass_name(),worker.getAcadimy(),worker.getEtab(),worker.getToken(),"","","","","","","","",worker.getDate(),worker.getCcp());
                                                                        j = size;
                                                                        b = true;
                                                                    }
                                                                }
                                                                if(!b){
                                                                    Common.dbHelper.workerInsertData(worker.getId(),worker.getNom(),worker.getPrenom(),worker.getGrade(),worker.getEchlon(),worker.getEmail(),worker.getPhone(),worker.getPassword(),worker.getClass_name(),worker.getAcadimy(),worker.getEtab(),worker.getToken(),"","","","","","","","",worker.getDate(),worker.getCcp());
                                                                }
                                                            }
                                                        }
                                                        //Store Parents
                                                        for(DataSnapshot data3_ : snapshot.child("Parent").getChildren()){
                                                            for(DataSnapshot data4 : data3_.getChildren()){
                                                                if(data4.hasChildren()){
                                                                    Parent parent = data4.getValue(Parent.class);
                                                                    b = false;
                                                                    size = AdminActivity.parentListAll.size();
                                                                    for(int j = 0 ; j < size ; j++){
                                                                        if(parent.getId() == AdminActivity.parentListAll.get(j).getId()){
                                                                            Common.dbHelper.parentUpdateData(parent.getId(),parent.getNom(),parent.getPrenom(),parent.getAddress(),parent.getEmail(),parent.getPhone(),parent.getPassword(),parent.getAcadimy(),parent.getEtab(),parent.getToken());
                                                                            j = size;
                                                                            b = true;
                                                                        }
                                                                    }
                                                                    if(!b){
                                                                        Common.dbHelper.parentInsertData(parent.getId(),parent.getNom(),parent.getPrenom(),parent.getAddress(),parent.getEmail(),parent.getPhone(),parent.getPassword(),parent.getAcadimy(),parent.getEtab(),parent.getToken());

                                                                    }
                                                                }
                                                            }
                                                        }
                                                        School school = snapshot.child("SchoolData").getValue(School.class);
                                                        saveUser.saveSchool(LoginActivity.this,school);
                                                        saveUser.saveStudent(LoginActivity.this,std);
                                                        dbRef.child(snapshot.getKey()).child("Student").child(data2.getKey()).child(data3.getKey())
                                                                .updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            @Override
                                                            public void onComplete(Task<Void> task) {
                                                                Toast.makeText(getApplicationContext(),"تمت عملية التسجيل بنجاح",Toast.LENGTH_LONG).show();
                                                                saveUser.saveData(LoginActivity.this,true);
                                                                Intent intent = new Intent(LoginActivity.this,AdminActivity.class);
                                                                saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);
                                                                startActivity(intent);
                                                                Common.dialog.dismiss();
                                                                finish();

                                                            }
                                                        });

                                                    }

                                                }
                                            }
                                        }

                                    }
                                    saveUser.saveClass(LoginActivity.this,classList);
                                    if(!test){
                                        Common.dialog.dismiss();
                                        Toast.makeText(getApplicationContext(),"يرجى التأكد من صحة المعلومات",Toast.LENGTH_LONG).show();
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
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                        Common.dialog.dismiss();
                    }
                });
    }

}
