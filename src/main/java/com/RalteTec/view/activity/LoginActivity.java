package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Admin;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentNote;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    //login
    private EditText loginEemailET, loginPasswordET;
    private Spinner accountTypeSp;
    private LinearLayout goSignUp;
    private Button logInBtn;
    private File folder;

    //firebase
    private DatabaseReference dbRef;
    private FirebaseAuth mAuth;

    //recived data
    private List<ExamTeacher> t8 = new ArrayList<>();

    //other
    private String email, password;
    private SaveUser saveUser = new SaveUser();
    private List<String> accountList;
    private String selectedWillaya;
    private String selectedEtab = "اختر المؤسسة";
    private String token = "";
    private Spinner signUpAcadimy2, signUpEtab2;
    private Map<String, Object> map = new HashMap<>();
    private boolean test = false;
    private List<String> classList = new ArrayList<>();
    private List<String> willayaList = new ArrayList<>();
    private List<String> etabList = new ArrayList<>();
    private List<StudentNote> sn1 = new ArrayList<>();
    private List<StudentNote> sn2 = new ArrayList<>();
    private List<StudentNote> sn3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginFind();

        goSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Common.selectedAccountType.equals("إختر نوع الحساب")) {
                    Intent myIntent = new Intent(LoginActivity.this, SignUpActivity.class);
                    startActivity(myIntent);

                } else
                    Toast.makeText(getApplicationContext(), "إختر نوع الحساب", Toast.LENGTH_SHORT).show();
            }
        });


        logInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.Dialog(LoginActivity.this, Common.wait1);

                // "1" / "1" with nothing selected opens the account activation screen
                if (loginEemailET.getText().toString().trim().equals("1") && loginPasswordET.getText().toString().trim().equals("1") && selectedEtab.equals("اختر المؤسسة") && Common.selectedAccountType.equals("إختر نوع الحساب") && selectedWillaya.equals("اختر الولاية")) {
                    aliLogIn();


                } else if (selectedWillaya.equals("اختر الولاية")) {
                    Toast.makeText(getApplicationContext(), "اختر الولاية", Toast.LENGTH_SHORT).show();

                } else if (selectedEtab.equals("اختر المؤسسة")) {
                    Toast.makeText(getApplicationContext(), "اختر المؤسسة", Toast.LENGTH_SHORT).show();

                } else if (Common.selectedAccountType.equals("إختر نوع الحساب")) {
                    Toast.makeText(getApplicationContext(), "إختر نوع الحساب", Toast.LENGTH_LONG).show();

                } else {
                    //الحصول على المعلمات
                    email = loginEemailET.getText().toString().trim();
                    password = loginPasswordET.getText().toString().trim();

                    if (email.isEmpty()) {
                        loginEemailET.setError("أدخل البريد الإلكتروني");
                        loginEemailET.requestFocus();

                    } else if (password.isEmpty()) {
                        loginPasswordET.setError("أدخل كلمة السر");
                        loginPasswordET.requestFocus();

                    } else {
                        //بعد تحديد كافة الشروط

                        if (Common.selectedAccountType.equals("مدير")) {
                            adminLogIn();
                        } else if (Common.selectedAccountType.equals("تلميذ")) {
                            studentLogIn();
                        } else if (Common.selectedAccountType.equals("أستاذ")) {
                            teacherLogIn();
                        } else if (Common.selectedAccountType.equals("ولي تلميذ")) {
                            parentLogIn();
                        } else
                            workerLogIn();
                    }
                }

            }
        });


    }

    private void aliLogIn() {
        Intent myIntent = new Intent(LoginActivity.this, ActiveCompteActivity.class);
        myIntent.putExtra("ADMIN", "1");
        startActivity(myIntent);
        finish();
    }


    private void adminLogIn() {
        Common.dialog.show();

        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {

                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Admin admin = snapshot.child("Admin").getValue(Admin.class);

                        if (snapshot.child("Admin").hasChild("email") && snapshot.child("Admin").hasChild("password")) {
                            if (admin.getEmail().equals(email) && admin.getPassword().equals(password)) {

                                if (admin.getActive().equals("1")) {
                                    dbRef.child(snapshot.getKey()).child("Admin").updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {

                                                if (snapshot.child("SchoolData").exists()) {
                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);

                                                } else {
                                                    School school = new School(selectedEtab, "", selectedWillaya, "", "", "", "", "", "", "", "", "");
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                }
                                                saveUser.saveAdmin(LoginActivity.this, admin);
                                                saveUser.adminSaveData(getApplicationContext(), true);

                                                Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                Intent myIntent = new Intent(LoginActivity.this, AdminActivity.class);
                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);
                                                startActivity(myIntent);
                                                Common.dialog.dismiss();
                                                finish();
                                            }
                                        }
                                    });
                                    test = true;

                                } else
                                    Common.active(LoginActivity.this);
                            }
                        }

                        if (!test) {
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "يرجى التأكد من صحة المعلومات", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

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
