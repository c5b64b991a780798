/*
 * Lets a signed-in user of any account type change their password. The click handler first checks
 * the three fields locally. It then reads the user's stored record from the realtime database and
 * compares the stored email and password with the saved profile and the typed old password. Only
 * when they match does it update the Firebase Auth password. After that succeeds, it writes the
 * new password into the same database record and sends the user back to login. A shared wait
 * dialog is shown for each lookup and dismissed on every success, wrong-password or auth-failure
 * path.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Admin;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen holding the old, new and confirm password fields, with save and exit buttons; all the
 * work happens in the save button's listener set up in onCreate.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Trimmed copies of the three inputs, captured on each save click and read later inside the
     * asynchronous database and auth callbacks.
     */
    private String oldPass, newPass, confirmPass;
    private Toolbar changPasswordToolbar;
    private EditText oldPasswordET, newUpPasswordET, confirmNewUpPasswordET;
    private Button exitChangPassBtn, saveChangPassBtn;
    /**
     * Single-entry update map reused on every attempt; "password" is overwritten each time, so
     * updateChildren only ever touches the password child of the matched record.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Shared failure handler for every updatePassword call: shows the failure toast and closes the
     * wait dialog, leaving the database record untouched because it is only written on success.
     */
    private final OnFailureListener changeFailed = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "فشلت عملية تغيير كلمة السر", Toast.LENGTH_SHORT).show();
            Common.dialog.dismiss();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Prepares Common.dialog once per screen; the save branches later only call show and
        // dismiss on it, so this must run before any click.
        Common.Dialog(ChangePasswordActivity.this, Common.wait1);

        changPasswordToolbar = (Toolbar) findViewById(R.id.changPasswordToolbar);
        setSupportActionBar(changPasswordToolbar);
        // Enables the toolbar up arrow, which onOptionsItemSelected turns into finishing the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        oldPasswordET = (EditText) findViewById(R.id.oldPasswordET);
        newUpPasswordET = (EditText) findViewById(R.id.newUpPasswordET);
        confirmNewUpPasswordET = (EditText) findViewById(R.id.confirmNewUpPasswordET);


        exitChangPassBtn = (Button) findViewById(R.id.exitChangPassBtn);
        saveChangPassBtn = (Button) findViewById(R.id.saveChangPassBtn);

        exitChangPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveChangPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the Firebase app for the current academy and takes its signed-in user,
                // whose password is the one actually changed.
                final FirebaseApp app = SplashActivity.initAndSelectApp(ChangePasswordActivity.this, Common.acadimy(ChangePasswordActivity.this));
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(app);
                final FirebaseUser user = firebaseAuth.getCurrentUser();

                // Trimming means surrounding spaces are never part of a password; both the length
                // rule and the old-password comparison use the trimmed text.
                oldPass = oldPasswordET.getText().toString().trim();
                newPass = newUpPasswordET.getText().toString().trim();
                confirmPass = confirmNewUpPasswordET.getText().toString().trim();


                // Checks run in a fixed order and stop at the first failure, putting the error and
                // focus on that field. For example, an empty old field is reported before anything
                // about the new one.
                if (oldPass.isEmpty()) {
                    oldPasswordET.setError("يرجى إدخال كلمة السر القديمة");
                    oldPasswordET.requestFocus();
                    return;
                } else if (newPass.isEmpty()) {
                    newUpPasswordET.setError("يرجى إدخال كلمة السر الجديدة");
                    newUpPasswordET.requestFocus();
                    return;
                } else if (newPass.length() < 6) {
                    newUpPasswordET.setError("يرجى إدخال كلمة سر صحيحة");
                    newUpPasswordET.requestFocus();
                    return;
                } else if (confirmPass.isEmpty()) {
                    confirmNewUpPasswordET.setError("يرجى تأكيد كلمة السر");
                    confirmNewUpPasswordET.requestFocus();
                    return;
                } else if (!confirmPass.equals(newPass)) {
                    confirmNewUpPasswordET.setError("كلمة السر غير متطابقة");
                    confirmNewUpPasswordET.requestFocus();
                    return;
                } else if (new SaveUser().getAccountType(ChangePasswordActivity.this.getApplicationContext()).equals("مدير")) {
                    Common.dialog.show();
                    final Admin admin = new SaveUser().getAdmin(ChangePasswordActivity.this.getApplicationContext());
                    // The admin record is a single object directly under "Admin", read once
                    // without a listener staying attached.
                    Common.ref(ChangePasswordActivity.this).child("Admin").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                Admin admin1 = snapshot.getValue(Admin.class);
                                // Both the email from the local profile and the typed old password
                                // must equal the stored values; either mismatch gives the
                                // wrong-password toast.
                                if (admin.getEmail().equals(admin1.getEmail()) && oldPass.equals(admin1.getPassword())) {
                                    map.put("password", newPass);
                                    // Auth is updated first; the database copy, the toast and the
                                    // navigation all wait for the success callback, so a rejected
                                    // auth change leaves the stored password as it was.
                                    user.updatePassword(newPass).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "تمت عملية تغيير كلمة السر بنجاح", Toast.LENGTH_SHORT).show();
                                            // Writes only the password field into the admin node,
                                            // keeping the stored copy equal to the new auth
                                            // password.
                                            Common.ref(ChangePasswordActivity.this).child("Admin").updateChildren(map);
                                            // Sends the user to the login screen and closes this
                                            // one.
                                            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                            Common.dialog.dismiss();
                                            finish();
                                        }
                                    }).addOnFailureListener(changeFailed);
                                } else {
                                    // Covers a mismatched email or old password; the dialog is
                                    // closed so the user can retry.
                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "كلمة السر خاطئة", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                } else if (new SaveUser().getAccountType(ChangePasswordActivity.this.getApplicationContext()).equals("أستاذ")) {
                    Common.dialog.show();
                    final Teacher teacher = new SaveUser().getTeacher(ChangePasswordActivity.this.getApplicationContext());

                    // Teacher records are keyed by the numeric id turned into text with the dot
                    // swapped for a dash, since database keys cannot contain '.'; for example, id
                    // 12.0 gives "12.0" and then the key "12-0". The same key is rebuilt for the
                    // write on success.
                    Common.ref(ChangePasswordActivity.this).child("Teacher").child(Double.toString(teacher.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                Teacher teacher1 = snapshot.getValue(Teacher.class);
                                if (teacher.getEmail().equals(teacher1.getEmail()) && oldPass.equals(teacher1.getPassword())) {
                                    map.put("password", newPass);
                                    user.updatePassword(newPass).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "تمت عملية تغيير كلمة السر بنجاح", Toast.LENGTH_SHORT).show();
                                            Common.ref(ChangePasswordActivity.this).child("Teacher").child(Double.toString(teacher.getId()).replace(".", "-")).updateChildren(map);
                                            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                            Common.dialog.dismiss();
                                            finish();
                                        }
                                    }).addOnFailureListener(changeFailed);
                                } else {
                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "كلمة السر خاطئة", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }

                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                } else if (new SaveUser().getAccountType(ChangePasswordActivity.this.getApplicationContext()).equals("تلميذ")) {
                    Common.dialog.show();
                    final Student student = new SaveUser().getStudent(ChangePasswordActivity.this.getApplicationContext());
                    // Student records sit two levels below "Student", so the whole branch is
                    // loaded and scanned in memory rather than read by key.
                    Common.ref(ChangePasswordActivity.this).child("Student").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                boolean isFound = false;
                                // Each first-level child is a group and each of its children is
                                // one student record; a record matches when both its email and
                                // stored password agree with the profile and the typed old
                                // password.
                                for (DataSnapshot ds1 : snapshot.getChildren()) {
                                    for (DataSnapshot ds2 : ds1.getChildren()) {
                                        Student student1 = ds2.getValue(Student.class);
                                        if (student.getEmail().equals(student1.getEmail()) && oldPass.equals(student1.getPassword())) {
                                            map.put("password", newPass);
                                            user.updatePassword(newPass).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "تمت عملية تغيير كلمة السر بنجاح", Toast.LENGTH_SHORT).show();
                                                    // The group key and record key captured from the
                                                    // scan locate the exact record to update.
                                                    Common.ref(ChangePasswordActivity.this).child("Student").child(ds1.getKey()).child(ds2.getKey()).updateChildren(map);
                                                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                                    Common.dialog.dismiss();
                                                    finish();
                                                }
                                            }).addOnFailureListener(changeFailed);
                                            // Marks that a match was found so the wrong-password
                                            // toast below is skipped; the auth call itself
                                            // completes later, asynchronously.
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                                // Reached after scanning every group with no match.
                                if (!isFound) {
                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "كلمة السر خاطئة", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }

                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                } else if (new SaveUser().getAccountType(ChangePasswordActivity.this.getApplicationContext()).equals("ولي تلميذ")) {
                    Common.dialog.show();
                    final Parent parent = new SaveUser().getParent(ChangePasswordActivity.this.getApplicationContext());
                    // Same two-level scan as the student branch, applied to the "Parent" branch
                    // and the Parent model.
                    Common.ref(ChangePasswordActivity.this).child("Parent").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                boolean isFound = false;
                                for (DataSnapshot ds1 : snapshot.getChildren()) {
                                    for (DataSnapshot ds2 : ds1.getChildren()) {
                                        Parent parent1 = ds2.getValue(Parent.class);
                                        if (parent.getEmail().equals(parent1.getEmail()) && oldPass.equals(parent1.getPassword())) {
                                            map.put("password", newPass);
                                            user.updatePassword(newPass).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void unused) {
                                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "تمت عملية تغيير كلمة السر بنجاح", Toast.LENGTH_SHORT).show();
                                                    Common.ref(ChangePasswordActivity.this).child("Parent").child(ds1.getKey()).child(ds2.getKey()).updateChildren(map);
                                                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                                    Common.dialog.dismiss();
                                                    finish();
                                                }
                                            }).addOnFailureListener(changeFailed);
                                            isFound = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isFound) {
                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "كلمة السر خاطئة", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                } else {
                    // Fallback for every other account type, treated as a worker and looked up by
                    // the same dotted-id-to-dash key used for teachers.
                    Common.dialog.show();
                    final Worker worker = new SaveUser().getWorker(ChangePasswordActivity.this.getApplicationContext());
                    Common.ref(ChangePasswordActivity.this).child("Worker").child(Double.toString(worker.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                Worker worker1 = snapshot.getValue(Worker.class);
                                if (worker.getEmail().equals(worker1.getEmail()) && oldPass.equals(worker1.getPassword())) {
                                    map.put("password", newPass);
                                    user.updatePassword(newPass).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "تمت عملية تغيير كلمة السر بنجاح", Toast.LENGTH_SHORT).show();
                                            Common.ref(ChangePasswordActivity.this).child("Worker").child(Double.toString(worker.getId()).replace(".", "-")).updateChildren(map);
                                            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                            Common.dialog.dismiss();
                                            finish();
                                        }
                                    }).addOnFailureListener(changeFailed);
                                } else {
                                    Toast.makeText(ChangePasswordActivity.this.getApplicationContext(), "كلمة السر خاطئة", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        });

    }


    /**
     * Leaving by the back key ends this screen without changing anything.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Only the up arrow is handled here, by closing the screen; other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }
}
