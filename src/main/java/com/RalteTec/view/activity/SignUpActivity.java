/*
 * Registers an account against a school record in the Realtime Database of the chosen wilaya.
 * Choosing a wilaya binds mAuth and dbRef to that wilaya's app. For non-directors, the same choice
 * lists the database's top-level keys as the schools. The button checks the fields in order and
 * calls signUp(). signUp() reads the school once and asks findRecord() for the target child. It
 * creates the auth user, and only on success merges the credentials into that child. The messaging
 * token arrives asynchronously, so the value written is whatever has arrived by then.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-up for the account type chosen on the log-in screen (Common.selectedAccountType). A
 * director creates the school: `<etab>/Admin` {email, password, token, active "0"}, the school
 * name typed. Any other type claims the record the director made for it, found by its id (a
 * parent gives the child's id), and gets email, password and token there, which the log-in then
 * matches. Both also get an auth user in the wilaya's FirebaseAuth.
 */
public class SignUpActivity extends AppCompatActivity {

    private Spinner signUpAcadimy, signUpEtab;
    private EditText signUpEtabET, signUpIdET, signUpEmailET, signUpPasswordET;
    private Button signUpBtn;

    //firebase
    private FirebaseAuth mAuth;
    /**
     * Null until a non-placeholder wilaya is chosen. The button's first check requires one, so
     * signUp() always finds it set.
     */
    private DatabaseReference dbRef;

    private String selectedWillaya = "اختر الولاية";
    private String selectedEtab = "اختر المؤسسة";
    /**
     * Captured on each click and then read by the asynchronous callbacks in signUp() and
     * findRecord().
     */
    private String etab, id, email, password;
    /**
     * Stays "" until the messaging token request succeeds; a sign-up before that stores "".
     */
    private String token = "";
    private boolean admin;
    private List<String> willayaList = new ArrayList<>();
    private List<String> etabList = new ArrayList<>();
    /**
     * Filled only in the auth success callback and merged with updateChildren, so fields the
     * director already set on the record are kept.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Common.Dialog(SignUpActivity.this, Common.wait1);
        // Asynchronous: there is no failure listener, so token keeps its initial value if this
        // never succeeds.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                token = s;
            }
        });

        signUpAcadimy = findViewById(R.id.signUpAcadimy);
        signUpEtab = findViewById(R.id.signUpEtab);
        signUpEtabET = findViewById(R.id.signUpEtabET);
        signUpIdET = findViewById(R.id.signUpIdET);
        signUpEmailET = findViewById(R.id.signUpEmailET);
        signUpPasswordET = findViewById(R.id.signUpPasswordET);
        signUpBtn = findViewById(R.id.signUpBtn);
        ((TextView) findViewById(R.id.signUpTypeTV)).setText(Common.selectedAccountType);

        // The director types a school that does not exist yet; the others pick theirs and give
        // their id.
        admin = Common.selectedAccountType.equals("مدير");
        // A director types a new school name and has no id; the others pick an existing school and
        // must give an id.
        if (admin) {
            signUpEtab.setVisibility(View.GONE);
            signUpIdET.setVisibility(View.GONE);
        } else {
            signUpEtabET.setVisibility(View.GONE);
            if (Common.selectedAccountType.equals("ولي تلميذ")) {
                signUpIdET.setHint("رقم تعريف التلميذ");
            }
        }

        // Same wilaya and school choices as the log-in screen (LoginActivity.loginFind).
        willayaList = Arrays.asList(getResources().getStringArray(R.array.willaya));
        Common.arrayAdapter(SignUpActivity.this, willayaList, signUpAcadimy);
        signUpAcadimy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWillaya = adapterView.getItemAtPosition(i).toString();
                if (selectedWillaya.equals("اختر الولاية")) {
                    Toast.makeText(SignUpActivity.this, "اختر الولاية", Toast.LENGTH_SHORT).show();
                } else {
                    // Both handles come from the app selected for this wilaya, so choosing another
                    // wilaya re-points every later read, write and auth call.
                    mAuth = FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(SignUpActivity.this, selectedWillaya));
                    dbRef = FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(SignUpActivity.this, selectedWillaya)).getReference();
                    // A director creates the school, so no school list is read for that account
                    // type.
                    if (!admin) {
                        Common.dialog.show();
                        // Clearing the list and resetting selectedEtab stops a school from an
                        // earlier wilaya from being submitted under the new one.
                        etabList.clear();
                        etabList.add("اختر المؤسسة");
                        selectedEtab = "اختر المؤسسة";
                        // Reads the whole database root once and takes each top-level key as a
                        // school name.
                        dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    for (DataSnapshot item : snapshot.getChildren()) {
                                        etabList.add(item.getKey());
                                    }
                                } else {
                                    Toast.makeText(SignUpActivity.this, "لم يتم تسجيل بيانات مؤسستكم بعد", Toast.LENGTH_SHORT).show();
                                }
                                // The adapter is rebuilt only after the read, so the spinner shows
                                // this wilaya's schools once they arrive.
                                Common.arrayAdapter(getApplicationContext(), etabList, signUpEtab);
                                Common.dialog.dismiss();
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        signUpEtab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedEtab = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etab = admin ? signUpEtabET.getText().toString().trim() : selectedEtab;
                id = signUpIdET.getText().toString().trim();
                email = signUpEmailET.getText().toString().trim();
                password = signUpPasswordET.getText().toString().trim();

                // The first failing check sets its message and stops. For example, a missing email
                // with an empty password reports only the email.
                if (selectedWillaya.equals("اختر الولاية")) {
                    Toast.makeText(getApplicationContext(), "اختر الولاية", Toast.LENGTH_SHORT).show();
                } else if (admin && etab.isEmpty()) {
                    signUpEtabET.setError("أدخل اسم المؤسسة");
                    signUpEtabET.requestFocus();
                } else if (etab.equals("اختر المؤسسة")) {
                    Toast.makeText(getApplicationContext(), "اختر المؤسسة", Toast.LENGTH_SHORT).show();
                } else if (!admin && id.isEmpty()) {
                    signUpIdET.setError("أدخل رقم التعريف");
                    signUpIdET.requestFocus();
                } else if (email.isEmpty()) {
                    signUpEmailET.setError("أدخل البريد الإلكتروني");
                    signUpEmailET.requestFocus();
                } else if (password.isEmpty()) {
                    signUpPasswordET.setError("أدخل كلمة السر");
                    signUpPasswordET.requestFocus();
                } else {
                    signUp();
                }
            }
        });
    }

    /**
     * Reads the school once, finds the node this account is to write, then creates the auth
     * user and writes email, password and token there.
     */
    private void signUp() {
        Common.dialog.show();
        dbRef.child(etab).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The target record is checked before the auth user is created, so a wrong id or
                // an already claimed record creates no auth user.
                DatabaseReference record = findRecord(snapshot);
                if (record == null) {
                    Common.dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "يرجى التأكد من صحة المعلومات", Toast.LENGTH_LONG).show();
                    return;
                }
                // Auth errors, such as an email already in use, reach the failure listener and
                // show their message.
                mAuth.createUserWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        map.put("email", email);
                        map.put("password", password);
                        map.put("token", token);
                        if (admin) {
                            // The vendor sets "1" once the subscription is paid.
                            map.put("active", "0");
                        }
                        // The write is not awaited. The dialog closes and the screen finishes
                        // whatever the write's outcome.
                        record.updateChildren(map);
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        Common.dialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The node this account claims in the school snapshot, or null when the director made no
     * record with this id or someone already signed up for it (or, for a director, when the school
     * already has its Admin). Ids are keyed as the code keys them: Double.toString(id).replace(".", "-").
     */
    private DatabaseReference findRecord(DataSnapshot snapshot) {
        DatabaseReference etabRef = dbRef.child(etab);
        String type = Common.selectedAccountType;
        if (admin) {
            // A school that already has an Admin child cannot get a second director.
            return snapshot.hasChild("Admin") ? null : etabRef.child("Admin");
        }
        // Ids are stored as doubles with the dot replaced. For example, "123" becomes 123.0 and
        // then "123-0", and "12.5" becomes "12-5".
        String key = Double.toString(Double.parseDouble(id)).replace(".", "-");
        if (type.equals("أستاذ")) {
            return claimable(snapshot.child("Teacher"), key) ? etabRef.child("Teacher").child(key) : null;
        }
        if (type.equals("تلميذ") || type.equals("ولي تلميذ")) {
            // Student/<class>/<id> and Parent/<class>/<child's id>
            String node = type.equals("تلميذ") ? "Student" : "Parent";
            // The first class that holds the key decides. If that record is already claimed, the
            // result is null and no other class is checked.
            for (DataSnapshot classe : snapshot.child(node).getChildren()) {
                if (classe.hasChild(key)) {
                    return claimable(classe, key) ? etabRef.child(node).child(classe.getKey()).child(key) : null;
                }
            }
            return null;
        }
        // Any account type besides director, teacher, student and parent is looked up under
        // Worker.
        return claimable(snapshot.child("Worker"), key) ? etabRef.child("Worker").child(key) : null;
    }

    /** Whether the node has a record with this key that holds no live sign-up (not both an email and a password). */
    private static boolean claimable(DataSnapshot node, String key) {
        DataSnapshot record = node.child(key);
        // A record can be claimed when its email or password is missing or equal to "". Once both
        // are set to non-empty values, it cannot.
        return node.hasChild(key) && !(record.hasChild("email") && record.hasChild("password")
                && !"".equals(record.child("email").getValue()) && !"".equals(record.child("password").getValue()));
    }
}
