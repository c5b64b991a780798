/*
 * Signs a user into one institution's Firebase project and copies that institution's records into
 * the local database helper before opening AdminActivity. The wilaya spinner selects a Firebase
 * app, and the root keys of that app's database fill the institution spinner. The login button
 * checks the three spinners and the two text fields, then dispatches on Common.selectedAccountType
 * to one of five role methods. Each role method authenticates with FirebaseAuth, reads the
 * institution node once, looks for a record whose stored email and password equal the typed ones,
 * and writes the messaging token back through the shared map. The student, teacher, worker and
 * parent methods then upsert local rows by comparing ids with the static lists on AdminActivity
 * that loginFind loads. Active accounts save their session through SaveUser and move on, while
 * some inactive accounts get a dialog that can draw a registration form to a PDF in the downloads
 * folder.
 */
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
import android.database.DatabaseUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Admin;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the form state and all five role flows in one activity. Fields such as test, classList,
 * map and token are instance state shared by every flow, so their values persist from one login
 * attempt to the next within the same activity instance.
 */
public class LoginActivity extends AppCompatActivity {

    //login
    private EditText loginEemailET, loginPasswordET;
    /**
     * Filled from the R.array.account resource in loginFind through Common.arrayAdapter2. The
     * login code never reads this spinner's selection directly; it reads the chosen type from the
     * static Common.selectedAccountType instead.
     */
    private Spinner accountTypeSp;
    /**
     * The link to the sign-up screen. The listener set in onCreate opens SignUpActivity only after
     * an account type other than the prompt entry has been chosen, and shows a toast otherwise.
     */
    private LinearLayout goSignUp;
    /**
     * Starts the whole login sequence. Its listener validates the three spinners and the two text
     * fields in a fixed order before it calls one role-specific method.
     */
    private Button logInBtn;
    /**
     * Target directory for the generated PDFs. Each createPdfFile method rebuilds it from the
     * storage path and creates it when it is missing, so the value left by an earlier call is not
     * reused.
     */
    private File folder;

    //firebase
    private DatabaseReference dbRef;
    /**
     * Bound to the Firebase app of the chosen wilaya by the wilaya listener in loginFind. It stays
     * null until a wilaya other than the prompt entry is picked, and every role login calls
     * signInWithEmailAndPassword on it.
     */
    private FirebaseAuth mAuth;

    //recived data
    private List<ExamTeacher> examTeacherList = new ArrayList<>();

    //other
    private String email, password;
    /**
     * Persists the session. Each successful flow stores the school, the signed-in record, the
     * account type and a role-specific logged-in flag through this object before it starts
     * AdminActivity.
     */
    private SaveUser saveUser = new SaveUser();
    /**
     * Account-type names read from resources and handed to the account spinner's adapter in
     * loginFind.
     */
    private List<String> accountList;
    /**
     * Text of the selected wilaya item. It is also the argument to
     * SplashActivity.initAndSelectApp, so it decides which Firebase project both the
     * authentication and the database calls talk to.
     */
    private String selectedWillaya;
    /**
     * Institution key under the database root, copied from the institution spinner. Starting with
     * the prompt text makes the click handler refuse to log in until a real institution has been
     * picked.
     */
    private String selectedEtab = "اختر المؤسسة";
    /**
     * Firebase Cloud Messaging registration token. It stays empty until the getToken task in
     * onCreate succeeds, and the flows write its current value into the signed-in user's local
     * row.
     */
    private String token = "";
    /**
     * The wilaya and institution spinners. The second one gets a new adapter, and a new selection
     * listener, every time a real wilaya is chosen in the first.
     */
    private Spinner signUpAcadimy2, signUpEtab2;
    /**
     * Payload for updateChildren on the signed-in user's cloud node. It only ever receives the
     * "token" key, so each update call changes that single child and leaves the node's other
     * children as they are.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Set to true by a role flow as soon as a record with matching email and password is found.
     * After the scan, a false value produces the check-your-details toast and dismisses the wait
     * dialog.
     */
    private boolean test = false;
    /**
     * Keys of the Student node's children, collected during the sync and saved with saveClass.
     * loginFind seeds it with one fixed first entry, and the contains checks keep each key to a
     * single entry.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Wilaya names from R.array.willaya. Arrays.asList returns a fixed-size list, which suits this
     * field because it is only read and passed to the adapter.
     */
    private List<String> willayaList = new ArrayList<>();
    /**
     * Institution names for the second spinner: the prompt entry at index 0 followed by one root
     * key of the selected Firebase database for each institution.
     */
    private List<String> etabList = new ArrayList<>();
    /**
     * Local rows of the first note table. teacherLogIn loads them after the student sync and the
     * note inserts, so every synced student already has a row to match the cloud marks against.
     */
    private List<StudentNote> sn1 = new ArrayList<>();
    /**
     * Local rows of the second note table, loaded at the same point as sn1 and searched by name in
     * the same way.
     */
    private List<StudentNote> sn2 = new ArrayList<>();
    /**
     * Local rows of the third note table, loaded and searched like sn1 and sn2.
     */
    private List<StudentNote> sn3 = new ArrayList<>();

    /**
     * Builds the form, requests the messaging token in the background and wires the sign-up link
     * and the login button. No network login starts here; everything waits for a press of the
     * login button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loginFind runs, because loginFind looks up every view by
        // its id in this layout.
        setContentView(R.layout.activity_login);
        // Creates the local database helper, loads the cached id lists and binds the spinners.
        // Every login flow relies on these cached lists to decide between updating and inserting a
        // local row.
        loginFind();
        // Token retrieval is asynchronous. Until this listener fires, token is an empty string and
        // map holds no entries, so what a login writes for the token depends on whether this task
        // has finished by then.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Kept in a field so that the role flows can copy it into the signed-in user's
                // local row.
                token = s;
                // Putting the token into map is what lets each flow's updateChildren call store it
                // on the user's cloud node.
                map.put("token", token);
            }
        });

        // Sign-up needs a chosen account type; the institution and wilaya spinners are not checked
        // here.
        goSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with the prompt entry of the account spinner, so only a real account
                // type opens the sign-up screen.
                if (!Common.selectedAccountType.equals("إختر نوع الحساب")) {
                    // Only the activity class goes into the intent; the chosen account type
                    // travels through the static Common.selectedAccountType.
                    Intent myIntent = new Intent(LoginActivity.this, SignUpActivity.class);
                    startActivity(myIntent);

                } else
                    Toast.makeText(getApplicationContext(), "إختر نوع الحساب", Toast.LENGTH_SHORT).show();
            }
        });


        // Validates the form and starts exactly one login path, or shows one message explaining
        // what is still missing.
        logInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on every press before any check, including presses that end in a
                // validation toast. The role methods later call show on Common.dialog themselves.
                Common.Dialog(LoginActivity.this, Common.wait1);

                // "1" / "1" with nothing selected opens the account activation screen
                if (loginEemailET.getText().toString().trim().equals("1") && loginPasswordET.getText().toString().trim().equals("1") && selectedEtab.equals("اختر المؤسسة") && Common.selectedAccountType.equals("إختر نوع الحساب") && selectedWillaya.equals("اختر الولاية")) {
                    // This shortcut is checked first, so it takes precedence over the prompt
                    // checks below, which would otherwise reject this state because the wilaya is
                    // still the prompt entry.
                    aliLogIn();


                } else if (selectedWillaya.equals("اختر الولاية")) {
                    // Checks run in the order wilaya, institution, account type. The first
                    // selector still on its prompt produces the only toast of this press.
                    Toast.makeText(getApplicationContext(), "اختر الولاية", Toast.LENGTH_SHORT).show();

                } else if (selectedEtab.equals("اختر المؤسسة")) {
                    // selectedEtab keeps its initial prompt string until the institution spinner
                    // reports a selection, so this also catches a wilaya chosen without an
                    // institution.
                    Toast.makeText(getApplicationContext(), "اختر المؤسسة", Toast.LENGTH_SHORT).show();

                } else if (Common.selectedAccountType.equals("إختر نوع الحساب")) {
                    // This case uses a long toast, while the wilaya and institution cases use a
                    // short one.
                    Toast.makeText(getApplicationContext(), "إختر نوع الحساب", Toast.LENGTH_LONG).show();

                } else {
                    //الحصول على المعلمات
                    email = loginEemailET.getText().toString().trim();
                    // Both values are trimmed, so spaces typed around the email or password are
                    // neither sent to FirebaseAuth nor compared with the stored values.
                    password = loginPasswordET.getText().toString().trim();

                    // An empty field gets an inline error and the focus, and no login starts. The
                    // wait dialog is not shown for these cases.
                    if (email.isEmpty()) {
                        loginEemailET.setError("أدخل البريد الإلكتروني");
                        loginEemailET.requestFocus();

                    } else if (password.isEmpty()) {
                        // Same inline error handling for an empty password after trimming.
                        loginPasswordET.setError("أدخل كلمة السر");
                        loginPasswordET.requestFocus();

                    } else {
                        //بعد تحديد كافة الشروط

                        if (Common.selectedAccountType.equals("مدير")) {
                            // Dispatch is by exact string equality. Four types have named flows,
                            // and any other type falls through to workerLogIn, which then matches
                            // the type against the worker's grade.
                            adminLogIn();
                        } else if (Common.selectedAccountType.equals("تلميذ")) {
                            studentLogIn();
                        } else if (Common.selectedAccountType.equals("أستاذ")) {
                            teacherLogIn();
                        } else if (Common.selectedAccountType.equals("ولي تلميذ")) {
                            // Parent records are searched one level deeper than teacher and worker
                            // records, under Parent, then a group key, then the parent's key.
                            parentLogIn();
                        } else
                            workerLogIn();
                    }
                }

            }
        });


    }

    /**
     * Opens ActiveCompteActivity with the ADMIN extra set to "1" and finishes this screen, so
     * pressing back does not return to the login form. No FirebaseAuth call and no database read
     * happen on this path.
     */
    private void aliLogIn() {
        Intent myIntent = new Intent(LoginActivity.this, ActiveCompteActivity.class);
        myIntent.putExtra("ADMIN", "1");
        startActivity(myIntent);
        finish();
    }


    /**
     * Authenticates with FirebaseAuth and then compares the typed credentials with the
     * institution's single Admin node. A FirebaseAuth success alone is not enough: the stored
     * email and password must match as well.
     */
    private void adminLogIn() {
        // Shown for the whole sign-in and read. The failure listener, the no-match check and the
        // successful navigation each dismiss it.
        Common.dialog.show();

        // Any FirebaseAuth failure, for example a wrong password or no network, reaches the
        // failure listener and shows the exception's message instead of reading the database.
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {

                // Reads the whole institution subtree once. A single-value listener is removed
                // after its first result, so later database changes do not run this code again.
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // getValue returns null when there is no Admin child. The hasChild checks
                        // below run before any method is called on admin, so a missing Admin node
                        // falls through to the error toast.
                        Admin admin = snapshot.child("Admin").getValue(Admin.class);

                        // Both keys must exist so that getEmail and getPassword return values
                        // before equals is called on them.
                        if (snapshot.child("Admin").hasChild("email") && snapshot.child("Admin").hasChild("password")) {
                            // The typed email and password are compared exactly, case included,
                            // with the copy stored on the Admin node.
                            if (admin.getEmail().equals(email) && admin.getPassword().equals(password)) {

                                // Only the exact string "1" opens the session; any other value
                                // goes to Common.active instead.
                                if (admin.getActive().equals("1")) {
                                    // Writes the token under this institution's Admin node.
                                    // snapshot.getKey() returns the selectedEtab key that was just
                                    // read, so the write targets the same institution.
                                    dbRef.child(snapshot.getKey()).child("Admin").updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            // Saving and navigation happen only after the token
                                            // write has succeeded.
                                            if (task.isSuccessful()) {

                                                // When the institution has no SchoolData node, a
                                                // minimal School is built from the chosen
                                                // institution and wilaya, with every other field
                                                // empty.
                                                if (snapshot.child("SchoolData").exists()) {
                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);

                                                } else {
                                                    // Argument one is the institution key and argument
                                                    // three the wilaya; the other ten arguments are
                                                    // empty strings.
                                                    School school = new School(selectedEtab, "", selectedWillaya, "", "", "", "", "", "", "", "", "");
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                }
                                                // Saves the Admin record read from the database, not
                                                // the typed values.
                                                saveUser.saveAdmin(LoginActivity.this, admin);
                                                // Marks an admin session; the other roles call their
                                                // own flag setters, and the student and parent flows
                                                // share saveData.
                                                saveUser.adminSaveData(getApplicationContext(), true);

                                                Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                Intent myIntent = new Intent(LoginActivity.this, AdminActivity.class);
                                                // Only the admin flow adds FLAG_ACTIVITY_NEW_TASK;
                                                // the other flows start AdminActivity with a plain
                                                // intent.
                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // The account type is saved together with the
                                                // session, so the stored type matches the record
                                                // saved just above.
                                                saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);
                                                startActivity(myIntent);
                                                Common.dialog.dismiss();
                                                // finish removes the login screen after
                                                // AdminActivity has been started, so back does not
                                                // return here.
                                                finish();
                                            }
                                        }
                                    });

                                } else
                                    Common.active(LoginActivity.this);
                                // The else branch has no braces and covers only Common.active, so
                                // this runs for every credential match, active or not. That
                                // suppresses the error toast for inactive admins too.
                                test = true;
                            }
                        }

                        // A false value here means that no Admin node with these exact credentials
                        // was found in the institution.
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

                // The message comes from FirebaseAuth itself, so its wording is the library's and
                // not this app's.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // Dismissed after the toast, since no database read follows a failed sign-in.
                Common.dialog.dismiss();
            }
        });
    }

    // Signs the student in, copies the school's student, teacher, worker and parent records
    // into local storage, without their passwords, saves the session and opens the admin screen.
    private void studentLogIn(){
        // Shown before sign-in. The failure listener, the no-match check or the completion of the
        // token write dismisses it.
        Common.dialog.show();
        // Authentication alone does not sign the student in: the typed values must also equal the
        // email and password stored on a Student record.
        mAuth.signInWithEmailAndPassword(email,password)
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        // One read of the whole institution subtree feeds both the credential
                        // search and the full sync that follows a match.
                        dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                            // Runs once with the institution snapshot, scanning every class for
                            // the matching student before syncing the other record types.
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                if(snapshot.exists()){
                                    // Students are stored two levels deep, as Student, then a
                                    // class key, then a student key; this outer loop walks the
                                    // class keys.
                                    for(DataSnapshot data2 : snapshot.child("Student").getChildren()){
                                        // The inner loop walks the students of one class.
                                        for(DataSnapshot data3 : data2.getChildren()){
                                            // Children without children of their own are single
                                            // values, not student records, so they are skipped
                                            // before getValue is tried.
                                            if(data3.hasChildren()){
                                                // Maps the child's fields onto a Student object
                                                // through Firebase's bean mapping.
                                                Student std = data3.getValue(Student.class);
                                                // Both keys must be present so that getEmail and
                                                // getPassword return values before equals is called
                                                // on them.
                                                if(data3.hasChild("email") && data3.hasChild("password")){
                                                    // Exact comparison with the typed, trimmed values;
                                                    // several records could match, and each one would be
                                                    // processed.
                                                    if(std.getEmail().equals(email) && std.getPassword().equals(password)){
                                                        // Tracks whether the signed-in student already has a
                                                        // local row.
                                                        Boolean b = false;
                                                        // Uses the list cached in loginFind, read before
                                                        // this login changed anything in the local database.
                                                        int size = AdminActivity.studentListAll.size();
                                                        // The loop ends early by setting j to size. With
                                                        // size 3 and a match at j 1, j becomes 3, the
                                                        // increment makes it 4, and 4 < 3 stops the loop.
                                                        for(int j = 0 ; j < size ; j++){
                                                                // Identity is decided by id alone; names and class
                                                                // are not compared.
                                                                if(std.getId() == AdminActivity.studentListAll.get(j).getId()){
                                                                    // Updates the existing row with the current token
                                                                    // and an empty string in the password position.
                                                                    // Eight further empty strings follow the token in
                                                                    // every student write of this flow.
                                                                    Common.dbHelper.studentUpdateData(std.getId(),std.getNom(),std.getPrenom(),std.getSex(),std.getYear(),std.getBranch(),
                                                                            std.getClass_nbr(),std.getSystem(),std.getEmail(),std.getPhone(),"",std.getAcadimy(),std.getEtab(),
                                                                            token,"","","","","","","","",std.getDate(),std.getLieu(),std.getParentName(),std.getAddress(),std.getRedouble(),
                                                                            std.getSport(),std.getChief1(),std.getChief2(),std.getMalade(),std.getYatim(),std.getMoawaz(),std.getMamnouh(),
                                                                            std.getKhales(),std.getKita3(),std.getFissal(),std.getWali2(),std.getMaman(),std.getDam(),std.getMihna());
                                                                    // Forces the loop to stop after the first id match.
                                                                    j = size;
                                                                    // Records that a row was updated, so the insert
                                                                    // below is skipped.
                                                                    b = true;
                                                                }
                                                            }
                                                        // No local row carries this id, so the same values
                                                        // are inserted instead.
                                                        if(!b){
                                                            // Same argument list as the update, including the
                                                            // current token and the empty password.
                                                            Common.dbHelper.studentInsertData(std.getId(),std.getNom(),std.getPrenom(),std.getSex(),std.getYear(),std.getBranch(),
                                                                    std.getClass_nbr(),std.getSystem(),std.getEmail(),std.getPhone(),"",std.getAcadimy(),std.getEtab(),
                                                                    token,"","","","","","","","",std.getDate(),std.getLieu(),std.getParentName(),std.getAddress(),std.getRedouble(),
                                                                    std.getSport(),std.getChief1(),std.getChief2(),std.getMalade(),std.getYatim(),std.getMoawaz(),std.getMamnouh(),
                                                                    std.getKhales(),std.getKita3(),std.getFissal(),std.getWali2(),std.getMaman(),std.getDam(),std.getMihna());
                                                        }
                                                        // Set before the sync so that the no-match toast
                                                        // after the scan is skipped.
                                                        test = true;
                                                        //store classes 
                                                        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                                        // Walks every class of the institution, not only the
                                                        // student's own, adding each class key once.
                                                        for(DataSnapshot data4 : snapshot.child("Student").getChildren()){
                                                            // contains keeps classList free of repeated keys
                                                            // across attempts as well.
                                                            if(!classList.contains(data4.getKey())){
                                                                classList.add(data4.getKey());
                                                            }
                                                            // Students of one class, each written to the local
                                                            // table.
                                                            for(DataSnapshot data5 : data4.getChildren()){
                                                                // Only nodes with children are parsed as Student
                                                                // records.
                                                                if(data5.hasChildren()){
                                                                    // Each record is mapped afresh from its own
                                                                    // snapshot.
                                                                    Student student = data5.getValue(Student.class);
                                                                    // b is reused from the signed-in student's check and
                                                                    // reset for each record.
                                                                    b = false;
                                                                    // size is re-read from the reloaded list, which now
                                                                    // contains the signed-in student's row, so that
                                                                    // student is updated here instead of being inserted
                                                                    // a second time.
                                                                    size = AdminActivity.studentListAll.size();
                                                                    // Same early-exit linear search by id as above.
                                                                    for(int j = 0 ; j < size ; j++){
                                                                        // A match means the row exists locally and is
                                                                        // updated in place.
                                                                        if(student.getId() == AdminActivity.studentListAll.get(j).getId()){
                                                                            // Every student row written here takes the token
                                                                            // stored in the cloud record and an empty password.
                                                                            Common.dbHelper.studentUpdateData(student.getId(),student.getNom(),student.getPrenom(),student.getSex(),student.getYear(),student.getBranch(),
                                                                                    student.getClass_nbr(),student.getSystem(),student.getEmail(),student.getPhone(),"",student.getAcadimy(),student.getEtab(),
                                                                                    student.getToken(),"","","","","","","","",student.getDate(),student.getLieu(),student.getParentName(),student.getAddress(),student.getRedouble(),
                                                                                    student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),student.getYatim(),student.getMoawaz(),student.getMamnouh(),
                                                                                    student.getKhales(),student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                                                            // Stops the search after the first match.
                                                                            j = size;
                                                                            b = true;
                                                                        }
                                                                    }
                                                                    // No local row for this id, so a new one is inserted
                                                                    // with the same values.
                                                                    if(!b){
                                                                        // Insert counterpart of the update above, with the
                                                                        // cloud token and an empty password.
                                                                        Common.dbHelper.studentInsertData(student.getId(),student.getNom(),student.getPrenom(),student.getSex(),student.getYear(),student.getBranch(),
                                                                                student.getClass_nbr(),student.getSystem(),student.getEmail(),student.getPhone(),"",student.getAcadimy(),student.getEtab(),
                                                                                student.getToken(),"","","","","","","","",student.getDate(),student.getLieu(),student.getParentName(),student.getAddress(),student.getRedouble(),
                                                                                student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),student.getYatim(),student.getMoawaz(),student.getMamnouh(),
                                                                                student.getKhales(),student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        //Store Teachers
                                                        for(DataSnapshot data5 : snapshot.child("Teacher").getChildren()){
                                                            // Teachers sit directly under Teacher, one level
                                                            // shallower than students.
                                                            if(data5.hasChildren()){
                                                                // Each child with children is mapped to a Teacher.
                                                                Teacher teach = data5.getValue(Teacher.class);
                                                                 // Reset for each teacher before the id search.
                                                                 b = false;
                                                                 // Compared with the teacher list cached in
                                                                 // loginFind; this flow does not reload it.
                                                                 size = AdminActivity.teacherListAll.size();
                                                                // Early-exit search by id, as in the student loops.
                                                                for(int j = 0 ; j < size ; j++){
                                                                    // A match means the teacher row already exists
                                                                    // locally.
                                                                    if(teach.getId() == AdminActivity.teacherListAll.get(j).getId()){
                                                                        // Teacher rows get an empty password, and eight
                                                                        // empty strings fill the positions between the J8
                                                                        // value and getDate.
                                                                        Common.dbHelper.teacherUpdateData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getGrade(),teach.getMatiere(),teach.getEchlon(),
                                                                                teach.getEmail(),teach.getPhone(),"",teach.getClass_name(),teach.getAcadimy(),teach.getEtab(),teach.getToken(),
                                                                                teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),
                                                                                teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4(),
                                                                                teach.getD5(),teach.getL5(),teach.getM5(),teach.getR5(),teach.getJ5(),teach.getD6(),teach.getL6(),teach.getM6(),teach.getR6(),teach.getJ6(),
                                                                                teach.getD7(),teach.getL7(),teach.getM7(),teach.getR7(),teach.getJ7(),teach.getD8(),teach.getL8(),teach.getM8(),teach.getR8(),teach.getJ8(),
                                                                                "","","","","","","","",teach.getDate(),teach.getChiefClass(),teach.getChiefMatiere(),teach.getCcp());
                                                                        // The exam row takes the twenty values D1 through J4
                                                                        // from the cloud teacher record.
                                                                        Common.dbHelper.examTeacherUpdateData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getMatiere(),teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4());
                                                                        // Ends the id search.
                                                                        j = size;
                                                                        // Prevents the insert pair below.
                                                                        b = true;
                                                                    }
                                                                }
                                                                // A teacher without a local row gets both a main row
                                                                // and an exam row in the same step.
                                                                if(!b){
                                                                    // Insert counterpart of the teacher update above,
                                                                    // with an empty password.
                                                                    Common.dbHelper.teacherInsertData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getGrade(),teach.getMatiere(),teach.getEchlon(),
                                                                            teach.getEmail(),teach.getPhone(),"",teach.getClass_name(),teach.getAcadimy(),teach.getEtab(),teach.getToken(),
                                                                            teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),
                                                                            teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4(),
                                                                            teach.getD5(),teach.getL5(),teach.getM5(),teach.getR5(),teach.getJ5(),teach.getD6(),teach.getL6(),teach.getM6(),teach.getR6(),teach.getJ6(),
                                                                            teach.getD7(),teach.getL7(),teach.getM7(),teach.getR7(),teach.getJ7(),teach.getD8(),teach.getL8(),teach.getM8(),teach.getR8(),teach.getJ8(),
                                                                            "","","","","","","","",teach.getDate(),teach.getChiefClass(),teach.getChiefMatiere(),teach.getCcp());
                                                                    // Exam row for the new teacher, filled with D1
                                                                    // through J4 from the cloud record.
                                                                    Common.dbHelper.examTeacherInsertData(teach.getId(),teach.getNom(),teach.getPrenom(),teach.getMatiere(),teach.getD1(),teach.getL1(),teach.getM1(),teach.getR1(),teach.getJ1(),teach.getD2(),teach.getL2(),teach.getM2(),teach.getR2(),teach.getJ2(),teach.getD3(),teach.getL3(),teach.getM3(),teach.getR3(),teach.getJ3(),teach.getD4(),teach.getL4(),teach.getM4(),teach.getR4(),teach.getJ4());

                                                                }
                                                            }
                                                        }
                                                        //Store Workers
                                                        for(DataSnapshot data5 : snapshot.child("Worker").getChildren()){
                                                            // Workers sit directly under Worker, like teachers.
                                                            if(data5.hasChildren()){
                                                                // Mapped from the worker's own snapshot.
                                                                Worker worker = data5.getValue(Worker.class);
                                                                // Reset for each worker.
                                                                b = false;
                                                                // Compared with the worker list cached in loginFind.
                                                                size = AdminActivity.workerListAll.size();
                                                                // Same early-exit search by id.
                                                                for(int j = 0 ; j < size ; j++){
                                                                    // A match means the worker row exists locally.
                                                                    if(worker.getId() == AdminActivity.workerListAll.get(j).getId()){
                                                                        // Worker rows also get an empty password; unlike
                                                                        // teachers, workers have no exam row.
                                                                        Common.dbHelper.workerUpdateData(worker.getId(),worker.getNom(),worker.getPrenom(),worker.getGrade(),worker.getEchlon(),worker.getEmail(),worker.getPhone(),"",worker.getClass_name(),worker.getAcadimy(),worker.getEtab(),worker.getToken(),"","","","","","","","",worker.getDate(),worker.getCcp());
                                                                        // Ends the search.
                                                                        j = size;
                                                                        // Prevents the insert below.
                                                                        b = true;
                                                                    }
                                                                }
                                                                // No local row, so the worker is inserted with the
                                                                // same values.
                                                                if(!b){
                                                                    // Insert counterpart of the worker update, with an
                                                                    // empty password.
                                                                    Common.dbHelper.workerInsertData(worker.getId(),worker.getNom(),worker.getPrenom(),worker.getGrade(),worker.getEchlon(),worker.getEmail(),worker.getPhone(),"",worker.getClass_name(),worker.getAcadimy(),worker.getEtab(),worker.getToken(),"","","","","","","","",worker.getDate(),worker.getCcp());
                                                                }
                                                            }
                                                        }
                                                        //Store Parents
                                                        for(DataSnapshot data3_ : snapshot.child("Parent").getChildren()){
                                                            // Parents are grouped one level deep under Parent,
                                                            // so an inner loop reaches each parent record.
                                                            for(DataSnapshot data4 : data3_.getChildren()){
                                                                // Only children with children are parsed as Parent
                                                                // records.
                                                                if(data4.hasChildren()){
                                                                    // Mapped from the inner snapshot.
                                                                    Parent parent = data4.getValue(Parent.class);
                                                                    // Reset for each parent.
                                                                    b = false;
                                                                    // Compared with the parent list cached in loginFind.
                                                                    size = AdminActivity.parentListAll.size();
                                                                    // Same early-exit search by id.
                                                                    for(int j = 0 ; j < size ; j++){
                                                                        // A match means the parent row exists locally.
                                                                        if(parent.getId() == AdminActivity.parentListAll.get(j).getId()){
                                                                            // Parent rows get an empty password in the seventh
                                                                            // position.
                                                                            Common.dbHelper.parentUpdateData(parent.getId(),parent.getNom(),parent.getPrenom(),parent.getAddress(),parent.getEmail(),parent.getPhone(),"",parent.getAcadimy(),parent.getEtab(),parent.getToken());
                                                                            // Ends the search.
                                                                            j = size;
                                                                            // Prevents the insert below.
                                                                            b = true;
                                                                        }
                                                                    }
                                                                    // No local row, so the parent is inserted.
                                                                    if(!b){
                                                                        // Insert counterpart with the same values and an
                                                                        // empty password.
                                                                        Common.dbHelper.parentInsertData(parent.getId(),parent.getNom(),parent.getPrenom(),parent.getAddress(),parent.getEmail(),parent.getPhone(),"",parent.getAcadimy(),parent.getEtab(),parent.getToken());

                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Read from the same snapshot, so the saved school
                                                        // belongs to the institution that was just synced.
                                                        School school = snapshot.child("SchoolData").getValue(School.class);
                                                        // Stored before the token write, so the school is
                                                        // saved even if that write fails.
                                                        saveUser.saveSchool(LoginActivity.this,school);
                                                        // Saves the matched Student object as read from the
                                                        // database.
                                                        saveUser.saveStudent(LoginActivity.this,std);
                                                        // The path is institution key, Student, class key,
                                                        // student key: the same node the credentials were
                                                        // read from, so only its token child changes.
                                                        dbRef.child(snapshot.getKey()).child("Student").child(data2.getKey()).child(data3.getKey())
                                                                .updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                            // Completion of the token write.
                                                            @Override
                                                            public void onComplete(Task<Void> task) {
                                                                // The completion listener runs on success and on
                                                                // failure alike, so the toast and the navigation do
                                                                // not depend on the token write succeeding.
                                                                Toast.makeText(getApplicationContext(),"تمت عملية التسجيل بنجاح",Toast.LENGTH_LONG).show();
                                                                // Student sessions use saveData, the same flag
                                                                // setter as parent sessions.
                                                                saveUser.saveData(LoginActivity.this,true);
                                                                // A plain intent without extra flags.
                                                                Intent intent = new Intent(LoginActivity.this,AdminActivity.class);
                                                                // The account type is saved alongside the student
                                                                // record.
                                                                saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);
                                                                // Navigation happens only after the token write has
                                                                // completed.
                                                                startActivity(intent);
                                                                // Closes the wait dialog that was shown at the start
                                                                // of this method.
                                                                Common.dialog.dismiss();
                                                                // Removes the login screen from the back stack.
                                                                finish();

                                                            }
                                                        });

                                                    }

                                                }
                                            }
                                        }

                                    }
                                    // Runs after the scan whether or not a student matched, so the
                                    // class list is saved even for a failed attempt.
                                    saveUser.saveClass(LoginActivity.this,classList);
                                    // No student matched the typed credentials in any class.
                                    if(!test){
                                        // Closed here because no completion listener will dismiss
                                        // it on this path.
                                        Common.dialog.dismiss();
                                        // Same message as the admin flow's no-match case.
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
                        // Shows FirebaseAuth's own message for a failed sign-in.
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                        // Dismissed because the database is never read on this path.
                        Common.dialog.dismiss();
                    }
                });
    }

    /**
     * Signs a teacher in, refreshes that teacher's local row with the current token and writes the
     * token to the cloud record. For an active account it then copies teachers, workers, students,
     * parents and the three note tables before opening AdminActivity; an inactive account gets an
     * activation dialog instead.
     */
    private void teacherLogIn() {
        // Shown for the sign-in and the institution read; each final branch below dismisses it.
        Common.dialog.show();
        // The typed values must pass FirebaseAuth and then also match a Teacher record's stored
        // email and password.
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                // A single read of the institution; the matched teacher and all sync data come
                // from this one snapshot.
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // The no-match toast is inside this check, so it appears only when the
                        // institution node exists.
                        if (dataSnapshot.exists()) {

                            // Teachers are direct children of Teacher, so one loop finds the
                            // record.
                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child("Teacher").getChildren()) {
                                // Only nodes with children are mapped to Teacher.
                                if (dataSnapshot1.hasChildren()) {
                                    // The candidate record for the credential check.
                                    Teacher teacher1 = dataSnapshot1.getValue(Teacher.class);
                                    // Tracks whether the matched teacher already had a local row.
                                    Boolean b = false;
                                    // Both keys must exist before getPassword and getEmail are
                                    // compared.
                                    if (dataSnapshot1.hasChild("email") && dataSnapshot1.hasChild("password")) {
                                        // The password is compared first, then the email; both
                                        // must equal the stored values exactly.
                                        if (teacher1.getPassword().equals(password) && teacher1.getEmail().equals(email)) {

                                            // Searches the loginFind snapshot of local teachers by
                                            // id, ending the loop on a match.
                                            for (int i = 0; i < teacherListAll.size(); i++) {
                                                // Identity is by id alone.
                                                if (teacher1.getId() == teacherListAll.get(i).getId()) {
                                                    // Unlike the student flow, the teacher's stored
                                                    // password is written to the local row, together
                                                    // with the current token.
                                                    dbHelper.teacherUpdateData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(), teacher1.getGrade(), teacher1.getMatiere(),
                                                            teacher1.getEchlon(), teacher1.getEmail(), teacher1.getPhone(), teacher1.getPassword(), teacher1.getClass_name(),
                                                            teacher1.getAcadimy(), teacher1.getEtab(), token, teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                            teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(), teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                            teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4(), teacher1.getD5(), teacher1.getL5(), teacher1.getM5(), teacher1.getR5(), teacher1.getJ5(),
                                                            teacher1.getD6(), teacher1.getL6(), teacher1.getM6(), teacher1.getR6(), teacher1.getJ6(), teacher1.getD7(), teacher1.getL7(), teacher1.getM7(), teacher1.getR7(), teacher1.getJ7(),
                                                            teacher1.getD8(), teacher1.getL8(), teacher1.getM8(), teacher1.getR8(), teacher1.getJ8(), "", "", "", "", "", "", "",
                                                            "", teacher1.getDate(), teacher1.getChiefClass(), teacher1.getChiefMatiere(), teacher1.getCcp());
                                                    // The exam row is refreshed with the cloud values D1
                                                    // through J4 before examTeacherList is read below,
                                                    // so the signed-in teacher's saved exam values are
                                                    // the cloud ones.
                                                    dbHelper.examTeacherUpdateData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(),
                                                            teacher1.getMatiere(), teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                            teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(),
                                                            teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                            teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4());
                                                    // Forces the loop to end after the first id match.
                                                    i = teacherListAll.size();
                                                    // Prevents the insert pair below.
                                                    b = true;
                                                }
                                            }
                                            // A new teacher gets both a main row and an exam row.
                                            if (!b) {
                                                // Insert counterpart with the stored password and
                                                // the current token.
                                                dbHelper.teacherInsertData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(), teacher1.getGrade(), teacher1.getMatiere(),
                                                        teacher1.getEchlon(), teacher1.getEmail(), teacher1.getPhone(), teacher1.getPassword(), teacher1.getClass_name(),
                                                        teacher1.getAcadimy(), teacher1.getEtab(), token, teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                        teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(), teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                        teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4(), teacher1.getD5(), teacher1.getL5(), teacher1.getM5(), teacher1.getR5(), teacher1.getJ5(),
                                                        teacher1.getD6(), teacher1.getL6(), teacher1.getM6(), teacher1.getR6(), teacher1.getJ6(), teacher1.getD7(), teacher1.getL7(), teacher1.getM7(), teacher1.getR7(), teacher1.getJ7(),
                                                        teacher1.getD8(), teacher1.getL8(), teacher1.getM8(), teacher1.getR8(), teacher1.getJ8(), "", "", "", "", "", "", "",
                                                        "", teacher1.getDate(), teacher1.getChiefClass(), teacher1.getChiefMatiere(), teacher1.getCcp());
                                                // Exam row for the new teacher, with the cloud
                                                // values D1 through J4.
                                                dbHelper.examTeacherInsertData(teacher1.getId(), teacher1.getNom(), teacher1.getPrenom(),
                                                        teacher1.getMatiere(), teacher1.getD1(), teacher1.getL1(), teacher1.getM1(), teacher1.getR1(), teacher1.getJ1(),
                                                        teacher1.getD2(), teacher1.getL2(), teacher1.getM2(), teacher1.getR2(), teacher1.getJ2(),
                                                        teacher1.getD3(), teacher1.getL3(), teacher1.getM3(), teacher1.getR3(), teacher1.getJ3(),
                                                        teacher1.getD4(), teacher1.getL4(), teacher1.getM4(), teacher1.getR4(), teacher1.getJ4());
                                            }
                                            // Marks the match even for an inactive account, so the
                                            // final no-match toast is skipped in both cases.
                                            test = true;
                                            // The token write to this teacher's node; nothing
                                            // waits for it to complete.
                                            dbRef.child(dataSnapshot.getKey()).child("Teacher").child(dataSnapshot1.getKey()).updateChildren(map);

                                            // Only "1" counts as active for teachers; any other
                                            // value shows the activation dialog.
                                            if (teacher1.getActive().equals("1")) {

                                                // Reloaded so the sync below sees the row just
                                                // written for the signed-in teacher.
                                                teacherListAll = dbHelper.getTeacherData();
                                                // Snapshot of the exam table taken before the sync;
                                                // it is the source for restoring each teacher's exam
                                                // values below.
                                                examTeacherList = dbHelper.getExamTeacherData();

                                                // Every teacher of the institution, including the
                                                // signed-in one, is written again.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Teacher").getChildren()) {
                                                    // Only nodes with children are treated as teacher
                                                    // records.
                                                    if (dataSnapshot2.hasChildren()) {
                                                        // Each record is mapped from its own snapshot.
                                                        Teacher teacher2 = dataSnapshot2.getValue(Teacher.class);
                                                        Boolean exist = false;
                                                        // Early-exit search by id in the reloaded list.
                                                        for (int i2 = 0; i2 < teacherListAll.size(); i2++) {

                                                            // A match means the row exists locally.
                                                            if (teacher2.getId() == teacherListAll.get(i2).getId()) {
                                                                // Other teachers' rows take the password and token
                                                                // stored in their cloud records.
                                                                dbHelper.teacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(), teacher2.getGrade(), teacher2.getMatiere(),
                                                                        teacher2.getEchlon(), teacher2.getEmail(), teacher2.getPhone(), teacher2.getPassword(), teacher2.getClass_name(),
                                                                        teacher2.getAcadimy(), teacher2.getEtab(), teacher2.getToken(), teacher2.getD1(), teacher2.getL1(), teacher2.getM1(), teacher2.getR1(), teacher2.getJ1(),
                                                                        teacher2.getD2(), teacher2.getL2(), teacher2.getM2(), teacher2.getR2(), teacher2.getJ2(), teacher2.getD3(), teacher2.getL3(), teacher2.getM3(), teacher2.getR3(), teacher2.getJ3(),
                                                                        teacher2.getD4(), teacher2.getL4(), teacher2.getM4(), teacher2.getR4(), teacher2.getJ4(), teacher2.getD5(), teacher2.getL5(), teacher2.getM5(), teacher2.getR5(), teacher2.getJ5(),
                                                                        teacher2.getD6(), teacher2.getL6(), teacher2.getM6(), teacher2.getR6(), teacher2.getJ6(), teacher2.getD7(), teacher2.getL7(), teacher2.getM7(), teacher2.getR7(), teacher2.getJ7(),
                                                                        teacher2.getD8(), teacher2.getL8(), teacher2.getM8(), teacher2.getR8(), teacher2.getJ8(), "", "", "", "", "", "", "",
                                                                        "", teacher2.getDate(), teacher2.getChiefClass(), teacher2.getChiefMatiere(), teacher2.getCcp());
                                                                // The exam row is first blanked, with all twenty
                                                                // values empty, and then restored from
                                                                // examTeacherList if an earlier row exists; a
                                                                // teacher with no earlier row keeps the blanks.
                                                                dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                        teacher2.getMatiere(), "", "", "", "", "",
                                                                        "", "", "", "", "",
                                                                        "", "", "", "", "",
                                                                        "", "", "", "", "");
                                                                // Looks up the pre-sync exam values by id; j jumps
                                                                // to the list size after the first hit.
                                                                for (int j = 0; j < examTeacherList.size(); j++) {
                                                                    if (examTeacherList.get(j).getId() == teacher2.getId()) {
                                                                        // Rewrites the row with the values read before the
                                                                        // blanking, so the cloud's D1 to J4 values are not
                                                                        // applied to teachers other than the signed-in one.
                                                                        dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                                teacher2.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(),
                                                                                examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(),
                                                                                examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(),
                                                                                examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                        // Stops the exam search after the first matching id.
                                                                        j = examTeacherList.size();
                                                                    }
                                                                }
                                                                // Ends the teacher search after the first id match.
                                                                i2 = teacherListAll.size();
                                                                // Prevents the insert pair below.
                                                                exist = true;
                                                            }
                                                        }
                                                        // A teacher without a local row gets a main row from
                                                        // the cloud record and an exam row.
                                                        if (!exist) {
                                                            // Insert with the cloud password and token.
                                                            dbHelper.teacherInsertData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(), teacher2.getGrade(), teacher2.getMatiere(),
                                                                    teacher2.getEchlon(), teacher2.getEmail(), teacher2.getPhone(), teacher2.getPassword(), teacher2.getClass_name(),
                                                                    teacher2.getAcadimy(), teacher2.getEtab(), teacher2.getToken(), teacher2.getD1(), teacher2.getL1(), teacher2.getM1(), teacher2.getR1(), teacher2.getJ1(),
                                                                    teacher2.getD2(), teacher2.getL2(), teacher2.getM2(), teacher2.getR2(), teacher2.getJ2(), teacher2.getD3(), teacher2.getL3(), teacher2.getM3(), teacher2.getR3(), teacher2.getJ3(),
                                                                    teacher2.getD4(), teacher2.getL4(), teacher2.getM4(), teacher2.getR4(), teacher2.getJ4(), teacher2.getD5(), teacher2.getL5(), teacher2.getM5(), teacher2.getR5(), teacher2.getJ5(),
                                                                    teacher2.getD6(), teacher2.getL6(), teacher2.getM6(), teacher2.getR6(), teacher2.getJ6(), teacher2.getD7(), teacher2.getL7(), teacher2.getM7(), teacher2.getR7(), teacher2.getJ7(),
                                                                    teacher2.getD8(), teacher2.getL8(), teacher2.getM8(), teacher2.getR8(), teacher2.getJ8(), "", "", "", "", "", "", "",
                                                                    "", teacher2.getDate(), teacher2.getChiefClass(), teacher2.getChiefMatiere(), teacher2.getCcp());
                                                            // The new exam row starts with all twenty values
                                                            // empty.
                                                            dbHelper.examTeacherInsertData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                    teacher2.getMatiere(), "", "", "", "", "",
                                                                    "", "", "", "", "",
                                                                    "", "", "", "", "",
                                                                    "", "", "", "", "");
                                                            // This restore only changes something when the exam
                                                            // table already held this id without a matching
                                                            // teacher row.
                                                            for (int j = 0; j < examTeacherList.size(); j++) {
                                                                if (examTeacherList.get(j).getId() == teacher2.getId()) {
                                                                    // Copies the saved exam values onto the row that was
                                                                    // just inserted.
                                                                    dbHelper.examTeacherUpdateData(teacher2.getId(), teacher2.getNom(), teacher2.getPrenom(),
                                                                            teacher2.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(),
                                                                            examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(),
                                                                            examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(),
                                                                            examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                    j = examTeacherList.size();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Workers are synced next; they need no exam
                                                // handling.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Worker").getChildren()) {
                                                    // Only nodes with children are parsed.
                                                    if (dataSnapshot2.hasChildren()) {
                                                        // Mapped from the worker's own snapshot.
                                                        Worker worker2 = dataSnapshot2.getValue(Worker.class);
                                                        // Reset for each worker.
                                                        Boolean exist = false;
                                                        // Compared with the worker list cached in loginFind.
                                                        for (int i2 = 0; i2 < workerListAll.size(); i2++) {
                                                            // A match means the row exists locally.
                                                            if (worker2.getId() == workerListAll.get(i2).getId()) {
                                                                // Worker rows keep the cloud password and token in
                                                                // this flow, unlike the student flow.
                                                                dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(),
                                                                        worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(),
                                                                        worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                // Ends the search.
                                                                i2 = workerListAll.size();
                                                                // Prevents the insert below.
                                                                exist = true;
                                                            }
                                                        }
                                                        // No local row, so the worker is inserted.
                                                        if (!exist) {
                                                            // Insert counterpart with the same values.
                                                            dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(),
                                                                    worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(),
                                                                    worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                        }
                                                    }
                                                }
                                                // Students come next; their class keys are collected
                                                // on the way.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Student").getChildren()) {
                                                    // Adds each class key once to classList.
                                                    if (!classList.contains(dataSnapshot2.getKey())) {
                                                        classList.add(dataSnapshot2.getKey());
                                                    }
                                                    // Students of one class.
                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        // Only nodes with children are parsed as Student.
                                                        if (dataSnapshot3.hasChildren()) {
                                                            // Mapped from the student's own snapshot.
                                                            Student student = dataSnapshot3.getValue(Student.class);
                                                            // Reset for each student.
                                                            Boolean exist = false;
                                                            // Compared with the student list cached in
                                                            // loginFind.
                                                            for (int i2 = 0; i2 < studentListAll.size(); i2++) {
                                                                // A match means the student row exists locally.
                                                                if (student.getId() == studentListAll.get(i2).getId()) {

                                                                    // Students keep their cloud password and token here;
                                                                    // eight empty strings follow the token.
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
                                                                    // Ends the search after the first id match.
                                                                    i2 = studentListAll.size();
                                                                    // Prevents the insert below.
                                                                    exist = true;
                                                                }
                                                            }
                                                            // No local row, so the student is inserted with the
                                                            // same values.
                                                            if (!exist) {
                                                                // Insert counterpart with the cloud password and
                                                                // token.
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
                                                            // DatabaseUtils.queryNumEntries counts the rows of
                                                            // table student_note whose id equals this student's
                                                            // id. The note row is inserted only when that count
                                                            // is 0, so a later login does not reset existing
                                                            // marks.
                                                            if (DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "student_note", "id = ?", new String[]{String.valueOf(student.getId())}) == 0)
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
                                                                    "", "", "", "", Common.transfer(student)
                                                                    );
                                                            // The same guard for the second note table,
                                                            // student_note2.
                                                            if (DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "student_note2", "id = ?", new String[]{String.valueOf(student.getId())}) == 0)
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
                                                                    "", "", "", "", Common.transfer(student)
                                                            );
                                                            // The same guard for student_note3; each of the
                                                            // three tables gets at most one inserted row per id
                                                            // from this loop.
                                                            if (DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "student_note3", "id = ?", new String[]{String.valueOf(student.getId())}) == 0)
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
                                                                    "", "", "", "", Common.transfer(student));
                                                        }
                                                    }
                                                }
                                                // Parents are grouped one level deep under Parent.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Parent").getChildren()) {
                                                    // Each child of a group is a parent record.
                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        if (dataSnapshot2.hasChildren()) {
                                                            // Mapped from the inner snapshot.
                                                            Parent parent = dataSnapshot3.getValue(Parent.class);
                                                            // Reset for each parent.
                                                            Boolean exist = false;
                                                            // Compared with the parent list cached in loginFind.
                                                            for (int i2 = 0; i2 < parentListAll.size(); i2++) {
                                                                // A match means the parent row exists locally.
                                                                if (parent.getId() == parentListAll.get(i2).getId()) {
                                                                    // Parent rows keep the cloud password and token in
                                                                    // this flow.
                                                                    dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(),
                                                                            parent.getAddress(), parent.getEmail(),
                                                                            parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                    // Ends the search.
                                                                    i2 = parentListAll.size();
                                                                    // Prevents the insert below.
                                                                    exist = true;
                                                                }
                                                            }
                                                            // No local row, so the parent is inserted.
                                                            if (!exist) {
                                                                // Insert counterpart with the same values.
                                                                dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(),
                                                                        parent.getAddress(), parent.getEmail(),
                                                                        parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                            }
                                                        }
                                                    }
                                                }

                                                // Loaded after the note inserts, so each synced
                                                // student has a row in all three lists.
                                                sn1 = dbHelper.getStudentNoteData();
                                                // Second note table, read at the same point.
                                                sn2 = dbHelper.getStudentNoteData2();
                                                // Third note table, read at the same point.
                                                sn3 = dbHelper.getStudentNoteData3();

                                                // StudentNote is keyed by three fixed term strings,
                                                // then a grouping level, then a name key per
                                                // student.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.child("StudentNote").getChildren()) {

                                                    // Only nodes with children are walked.
                                                    if (dataSnapshot2.hasChildren()) {

                                                        // For the first key, marks go through
                                                        // dbHelper.studentNoteUpdateData one field at a
                                                        // time; the other two keys use Common helpers on a
                                                        // filled-in StudentNote.
                                                        if (dataSnapshot2.getKey().equals("الفصل الأول")) {

                                                            // Grouping level under the first key.
                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                // Each child here is keyed by a student's name.
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    // Holds the marks read from the cloud for this name.
                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    // Matching is by name, not id: the cloud key must
                                                                    // equal the local nom, a single space and prenom.
                                                                    // With nom "A" and prenom "B", the key must be "A
                                                                    // B", and a trailing space in either name prevents
                                                                    // the match.
                                                                    for (int i2 = 0; i2 < sn1.size(); i2++) {
                                                                        // Built from the local row for each candidate.
                                                                        String compactness = sn1.get(i2).getNom() + " " + sn1.get(i2).getPrenom();
                                                                        // Exact, case-sensitive comparison with the cloud
                                                                        // key.
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            // Id, names, token and class come from the local
                                                                            // row; every mark comes from the cloud object.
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
                                                                            // Stops at the first local row with that name, so
                                                                            // with two students sharing nom and prenom only the
                                                                            // first receives the marks.
                                                                            i2 = sn1.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // The second key is handled through
                                                        // Common.studentUpdateNote2 instead of a
                                                        // field-by-field call.
                                                        if (dataSnapshot2.getKey().equals("الفصل الثاني")) {

                                                            // Grouping level under the second key.
                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                // Each child is keyed by a student's name.
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    // The cloud marks, which are completed with the
                                                                    // local identity fields before saving.
                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    // Same name search as for the first key, over sn2.
                                                                    for (int i2 = 0; i2 < sn2.size(); i2++) {
                                                                        // Name key built from the local row.
                                                                        String compactness = sn2.get(i2).getNom() + " " + sn2.get(i2).getPrenom();
                                                                        // A match decides which local row receives the
                                                                        // marks.
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            // the cloud node holds marks only: the row's id, names, token and class come from the local row
                                                                            studentNote.setId(sn2.get(i2).getId());
                                                                            studentNote.setNom(sn2.get(i2).getNom());
                                                                            studentNote.setPrenom(sn2.get(i2).getPrenom());
                                                                            studentNote.setToken(sn2.get(i2).getToken());
                                                                            studentNote.setClassName(sn2.get(i2).getClassName());
                                                                            // Common.studentUpdateNote2 receives the merged
                                                                            // object.
                                                                            Common.studentUpdateNote2(studentNote);
                                                                            // Stops after the first matching name.
                                                                            i2 = sn2.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // The third key is handled in the same way with sn3
                                                        // and Common.studentUpdateNote3.
                                                        if (dataSnapshot2.getKey().equals("الفصل الثالث")) {

                                                            // Grouping level under the third key.
                                                            for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                                // Each child is keyed by a student's name.
                                                                for (DataSnapshot dataSnapshot4 : dataSnapshot3.getChildren()) {

                                                                    // Cloud marks for the third key.
                                                                    StudentNote studentNote = dataSnapshot4.getValue(StudentNote.class);

                                                                    // Same name search over sn3.
                                                                    for (int i2 = 0; i2 < sn3.size(); i2++) {
                                                                        // Name key built from the local row.
                                                                        String compactness = sn3.get(i2).getNom() + " " + sn3.get(i2).getPrenom();
                                                                        // A match decides which local row receives the
                                                                        // marks.
                                                                        if (dataSnapshot4.getKey().equals(compactness)) {
                                                                            // the cloud node holds marks only: the row's id, names, token and class come from the local row
                                                                            studentNote.setId(sn3.get(i2).getId());
                                                                            studentNote.setNom(sn3.get(i2).getNom());
                                                                            studentNote.setPrenom(sn3.get(i2).getPrenom());
                                                                            studentNote.setToken(sn3.get(i2).getToken());
                                                                            studentNote.setClassName(sn3.get(i2).getClassName());
                                                                            // Saves the merged object through
                                                                            // Common.studentUpdateNote3.
                                                                            Common.studentUpdateNote3(studentNote);
                                                                            // Stops after the first matching name.
                                                                            i2 = sn3.size();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Read from the same snapshot as the sync data.
                                                School school = dataSnapshot.child("SchoolData").getValue(School.class);
                                                saveUser.saveSchool(LoginActivity.this, school);
                                                // classList now holds the fixed first entry plus
                                                // every class key of the Student node.
                                                saveUser.saveClass(LoginActivity.this, classList);
                                                Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                // Saves the cloud teacher record matched above.
                                                saveUser.saveTeacher(LoginActivity.this, teacher1);
                                                // The teacher-specific logged-in flag.
                                                saveUser.teacherSaveData(LoginActivity.this, true);
                                                Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                // Uses the statically imported selectedAccountType,
                                                // the same field the other flows reference with the
                                                // Common prefix.
                                                saveUser.saveAccountType(LoginActivity.this, selectedAccountType);
                                                // Starts AdminActivity after all local writes have
                                                // been issued.
                                                startActivity(intent);
                                                Common.dialog.dismiss();
                                                // Removes the login screen from the back stack.
                                                finish();

                                            } else {

                                                // Inactive teacher: the dialog explains the state
                                                // and offers the registration form for download.
                                                final AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoginActivity.this);
                                                // The view is inflated without a parent and then
                                                // handed to the builder through setView.
                                                View mView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_active, null);

                                                TextView nameUser = mView.findViewById(R.id.nameUser);
                                                TextView textActive = mView.findViewById(R.id.textActive);
                                                TextView download = mView.findViewById(R.id.download);
                                                Button ok = mView.findViewById(R.id.okBtn);
                                                ImageView phoneCall = (ImageView) mView.findViewById(R.id.phoneCall);
                                                LinearLayout fcbkLL = mView.findViewById(R.id.fcbkLL);

                                                // The contact widgets of the shared layout are
                                                // hidden, leaving the name, the message, the
                                                // download link and the OK button.
                                                phoneCall.setVisibility(View.GONE);
                                                fcbkLL.setVisibility(View.GONE);

                                                // Greets the teacher with the names from the cloud
                                                // record.
                                                nameUser.setText("مرحبا  " + teacher1.getNom() + " " + teacher1.getPrenom());
                                                textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");

                                                // Cancelable, so tapping outside or pressing back
                                                // also closes it.
                                                mBuilder.setCancelable(true);
                                                mBuilder.setView(mView);
                                                AlertDialog dialog = mBuilder.create();
                                                // The dialog appears while the wait dialog is still
                                                // showing; the wait dialog is dismissed below.
                                                dialog.show();
                                                ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // OK only closes the dialog; the login screen stays
                                                        // as it is.
                                                        dialog.dismiss();
                                                    }
                                                });

                                                // The download link builds the PDF from the teacher
                                                // record matched above.
                                                download.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The permission check and request run first;
                                                        // createPdfFileTeacher follows in the same click.
                                                        if (!checkPermission2(LoginActivity.this)) {
                                                            requestPermission(LoginActivity.this);
                                                        }
                                                        // Draws, saves and opens the teacher's registration
                                                        // form.
                                                        createPdfFileTeacher(teacher1);
                                                    }
                                                });
                                                // Closes the wait dialog while the activation dialog
                                                // stays open.
                                                Common.dialog.dismiss();

                                            }
                                        }
                                    }
                                }
                            }
                            // Shown only when no teacher record matched in the whole Teacher node.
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
                // Shows FirebaseAuth's own failure message.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // Dismissed because no database read follows.
                Common.dialog.dismiss();
            }
        });
    }

    /**
     * Signs in a staff member whose Worker record matches the typed credentials and whose grade
     * fits the selected account type. Depending on the type and the active value it then copies
     * the institution's records and opens AdminActivity, calls Common.active, or shows an
     * activation dialog.
     */
    private void workerLogIn() {
        // Shown for the whole sign-in and read.
        Common.dialog.show();

        // FirebaseAuth must accept the credentials before the Worker records are checked.
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {

                // One read of the institution provides both the credential check and the sync
                // data.
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The no-match toast is inside this check, so it appears only when the
                        // institution node exists.
                        if (snapshot.exists()) {
                            // Workers are direct children of Worker.
                            for (DataSnapshot s : snapshot.child("Worker").getChildren()) {

                                // Only nodes with children are mapped to Worker.
                                if (s.hasChildren()) {
                                    Worker worker = s.getValue(Worker.class);
                                    // The hasChild checks come before the getEmail and getPassword
                                    // calls, so records missing either key are skipped without
                                    // calling methods on a null value.
                                    if (s.hasChild("email") && s.hasChild("password") && worker.getEmail().equals(email) && worker.getPassword().equals(password)) {
                                        // The selected account type must match the worker's grade
                                        if ((Common.selectedAccountType.equals("ناظر") && (worker.getGrade().contains("ناظر"))) ||
                                                (Common.selectedAccountType.equals("مستشار التربية") && (worker.getGrade().contains("مستشار"))) ||
                                                (Common.selectedAccountType.equals("مشرف التربية") && (worker.getGrade().contains("مشرف") || worker.getGrade().contains("مساعد")))) {

                                            // For example, the type "مشرف التربية" accepts a grade
                                            // containing "مشرف" or "مساعد". A worker whose
                                            // credentials match but whose grade fits none of the
                                            // three pairs is skipped, and the scan goes on.
                                            Boolean item1 = false;

                                            // Searches the loginFind snapshot of local workers by
                                            // id.
                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                if (worker.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                    // The worker's own row gets the current token and
                                                    // the stored password.
                                                    Common.dbHelper.workerUpdateData(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), worker.getEchlon(), worker.getEmail(), worker.getPhone(), worker.getPassword(), worker.getClass_name(), worker.getAcadimy(), worker.getEtab(), token, "", "", "", "", "", "", "", "", worker.getDate(), worker.getCcp());
                                                    // Ends the search after the first match.
                                                    i = AdminActivity.workerListAll.size();
                                                    // Prevents the insert below.
                                                    item1 = true;
                                                }
                                            }

                                            // No local row, so the worker is inserted with the
                                            // same values.
                                            if (!item1) {
                                                Common.dbHelper.workerInsertData(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), worker.getEchlon(), worker.getEmail(), worker.getPhone(), worker.getPassword(), worker.getClass_name(), worker.getAcadimy(), worker.getEtab(), token, "", "", "", "", "", "", "", "", worker.getDate(), worker.getCcp());
                                            }
                                            // test is set only after the grade check, so a grade
                                            // mismatch still ends with the check-your-details
                                            // toast if nothing else matches.
                                            test = true;
                                            // Writes the token to this worker's node without
                                            // waiting for the result.
                                            dbRef.child(snapshot.getKey()).child("Worker").child(s.getKey()).updateChildren(map);

                                            // Types other than the first two need active "1" to
                                            // sync; the first two types take the else branch,
                                            // which syncs on "2" and calls Common.active on "1".
                                            if (!Common.selectedAccountType.equals("ناظر") && !Common.selectedAccountType.equals("مستشار التربية")) {
                                                if (worker.getActive().equals("1")) {

                                                    // Reloaded so the sync below finds the row just
                                                    // written for the signed-in worker.
                                                    AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                                                    if (Common.selectedAccountType.equals("ناظر")) {
                                                        examTeacherList = Common.dbHelper.getExamTeacherData();
                                                        ExamData examData = new ExamData("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0);
                                                        saveUser.saveExamData(LoginActivity.this, examData);
                                                    }

                                                    // Every worker of the institution is written again,
                                                    // including the signed-in one.
                                                    for (DataSnapshot ss : snapshot.child("Worker").getChildren()) {

                                                        if (ss.hasChildren()) {
                                                            // Mapped from each worker's own snapshot.
                                                            Worker worker2 = ss.getValue(Worker.class);

                                                            Boolean item2 = false;

                                                            // Early-exit search by id in the reloaded list.
                                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                                if (worker2.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                                    // Rows take the cloud password and token of each
                                                                    // worker.
                                                                    Common.dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                    i = AdminActivity.workerListAll.size();
                                                                    item2 = true;
                                                                }
                                                            }

                                                            // No local row, so the worker is inserted.
                                                            if (!item2) {
                                                                Common.dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                            }
                                                        }
                                                    }

                                                    // Teachers are synced with the same
                                                    // blank-then-restore handling of exam rows as in
                                                    // teacherLogIn.
                                                    for (DataSnapshot ts : snapshot.child("Teacher").getChildren()) {

                                                        if (ts.hasChildren()) {
                                                            // Mapped from each teacher's own snapshot.
                                                            Teacher teacher = ts.getValue(Teacher.class);

                                                            Boolean item3 = false;

                                                            // Searches the teacher list cached in loginFind.
                                                            for (int i = 0; AdminActivity.teacherListAll.size() > i; i++) {
                                                                if (teacher.getId() == (AdminActivity.teacherListAll.get(i).getId())) {
                                                                    // Teacher rows take the cloud password and token.
                                                                    Common.dbHelper.teacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                            teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                    // The exam row is blanked first; examTeacherList
                                                                    // holds only what an earlier read put there, and
                                                                    // when it is empty the blanks stay.
                                                                    Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                    // Restores earlier exam values when examTeacherList
                                                                    // has the same id.
                                                                    for (int j = 0; j < examTeacherList.size(); j++) {
                                                                        if (examTeacherList.get(j).getId() == teacher.getId()) {
                                                                            Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(), examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(), examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(), examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                            j = examTeacherList.size();
                                                                        }
                                                                    }

                                                                    // Ends the teacher search.
                                                                    i = AdminActivity.teacherListAll.size();
                                                                    item3 = true;
                                                                }
                                                            }

                                                            // A new teacher gets a main row and a blank exam
                                                            // row.
                                                            if (!item3) {
                                                                Common.dbHelper.teacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                        teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                // All twenty exam values start empty.
                                                                Common.dbHelper.examTeacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                // Changes something only when examTeacherList
                                                                // already has this id.
                                                                for (int j = 0; j < examTeacherList.size(); j++) {
                                                                    if (examTeacherList.get(j).getId() == teacher.getId()) {
                                                                        Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(), examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(), examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(), examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                        j = examTeacherList.size();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Students are synced and their class keys
                                                    // collected.
                                                    for (DataSnapshot cs : snapshot.child("Student").getChildren()) {

                                                        // Adds each class key once.
                                                        if (!classList.contains(cs.getKey())) {
                                                            classList.add(cs.getKey());
                                                        }

                                                        for (DataSnapshot ss : cs.getChildren()) {

                                                            if (ss.hasChildren()) {
                                                                // Mapped from each student's own snapshot.
                                                                Student student = ss.getValue(Student.class);

                                                                Boolean item4 = false;

                                                                // Searches the student list cached in loginFind.
                                                                for (int i = 0; AdminActivity.studentListAll.size() > i; i++) {
                                                                    if (student.getId() == (AdminActivity.studentListAll.get(i).getId())) {
                                                                        // Student rows take the cloud password and token.
                                                                        Common.dbHelper.studentUpdateData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(), student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(), student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(),
                                                                                student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                        i = AdminActivity.studentListAll.size();
                                                                        item4 = true;
                                                                    }
                                                                }

                                                                // No local row, so the student is inserted.
                                                                if (!item4) {
                                                                    Common.dbHelper.studentInsertData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(),
                                                                            student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(),
                                                                            student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(), student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Parents are grouped one level deep; each inner
                                                    // child is parsed as a Parent.
                                                    for (DataSnapshot ps : snapshot.child("Parent").getChildren()) {

                                                        for (DataSnapshot ss : ps.getChildren()) {

                                                            if (ps.hasChildren()) {
                                                                // Mapped from the inner snapshot.
                                                                Parent parent = ss.getValue(Parent.class);

                                                                Boolean item5 = false;

                                                                // Searches the parent list cached in loginFind.
                                                                for (int i = 0; AdminActivity.parentListAll.size() > i; i++) {
                                                                    if (parent.getId() == (AdminActivity.parentListAll.get(i).getId())) {
                                                                        // Parent rows take the cloud password and token.
                                                                        Common.dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                        i = AdminActivity.parentListAll.size();
                                                                        item5 = true;
                                                                    }
                                                                }

                                                                // No local row, so the parent is inserted.
                                                                if (!item5) {
                                                                    Common.dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Read from the same snapshot as the sync data.
                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                    // Saves the class keys collected above.
                                                    saveUser.saveClass(LoginActivity.this, classList);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    // The worker-specific logged-in flag.
                                                    saveUser.workerSaveData(LoginActivity.this, true);
                                                    // Saves the worker matched by credentials, not the
                                                    // last record seen in the sync loops.
                                                    saveUser.saveWorker(LoginActivity.this, worker);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    // Saves the type that passed the grade check.
                                                    saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);

                                                    // Starts AdminActivity once the local writes have
                                                    // been issued.
                                                    startActivity(intent);

                                                    Common.dialog.dismiss();

                                                    // Removes the login screen from the back stack.
                                                    finish();
                                                }
                                            } else {
                                                // For the first two types, "2" is the value that
                                                // opens the session.
                                                if (worker.getActive().equals("2")) {
                                                    // Reloaded so the sync finds the signed-in worker's
                                                    // row.
                                                    AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                                                    // Only for the first type, the exam table is read
                                                    // before the teacher sync, so existing exam values
                                                    // can be restored below. For the second type
                                                    // examTeacherList keeps its earlier contents, which
                                                    // start as an empty list.
                                                    if (Common.selectedAccountType.equals("ناظر")) {
                                                        examTeacherList = Common.dbHelper.getExamTeacherData();
                                                        // An ExamData of empty strings and 0 is saved for
                                                        // this session.
                                                        ExamData examData = new ExamData("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0);
                                                        saveUser.saveExamData(LoginActivity.this, examData);
                                                    }

                                                    // Same worker sync as in the branch above.
                                                    for (DataSnapshot ss : snapshot.child("Worker").getChildren()) {

                                                        if (ss.hasChildren()) {
                                                            // Mapped from each worker's own snapshot.
                                                            Worker worker2 = ss.getValue(Worker.class);

                                                            Boolean item2 = false;

                                                            // Early-exit search by id.
                                                            for (int i = 0; AdminActivity.workerListAll.size() > i; i++) {
                                                                if (worker2.getId() == (AdminActivity.workerListAll.get(i).getId())) {
                                                                    // Rows take the cloud password and token.
                                                                    Common.dbHelper.workerUpdateData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                                    i = AdminActivity.workerListAll.size();
                                                                    item2 = true;
                                                                }
                                                            }

                                                            // No local row, so the worker is inserted.
                                                            if (!item2) {
                                                                Common.dbHelper.workerInsertData(worker2.getId(), worker2.getNom(), worker2.getPrenom(), worker2.getGrade(), worker2.getEchlon(), worker2.getEmail(), worker2.getPhone(), worker2.getPassword(), worker2.getClass_name(), worker2.getAcadimy(), worker2.getEtab(), worker2.getToken(), "", "", "", "", "", "", "", "", worker2.getDate(), worker2.getCcp());
                                                            }
                                                        }
                                                    }

                                                    // Same teacher sync with blank-then-restore exam
                                                    // rows.
                                                    for (DataSnapshot ts : snapshot.child("Teacher").getChildren()) {

                                                        if (ts.hasChildren()) {
                                                            // Mapped from each teacher's own snapshot.
                                                            Teacher teacher = ts.getValue(Teacher.class);

                                                            Boolean item3 = false;

                                                            // Searches the teacher list cached in loginFind.
                                                            for (int i = 0; AdminActivity.teacherListAll.size() > i; i++) {
                                                                if (teacher.getId() == (AdminActivity.teacherListAll.get(i).getId())) {
                                                                    // Teacher rows take the cloud password and token.
                                                                    Common.dbHelper.teacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                            teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                    // Blanks the exam row before any restore.
                                                                    Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                    // Restores the values read before the sync when this
                                                                    // id is present.
                                                                    for (int j = 0; j < examTeacherList.size(); j++) {
                                                                        if (examTeacherList.get(j).getId() == teacher.getId()) {
                                                                            Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(), examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(), examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(), examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                            j = examTeacherList.size();
                                                                        }
                                                                    }

                                                                    // Ends the teacher search.
                                                                    i = AdminActivity.teacherListAll.size();
                                                                    item3 = true;
                                                                }
                                                            }

                                                            // A new teacher gets a main row and a blank exam
                                                            // row.
                                                            if (!item3) {
                                                                Common.dbHelper.teacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), teacher.getEchlon(), teacher.getEmail(), teacher.getPhone(), teacher.getPassword(), teacher.getClass_name(), teacher.getAcadimy(), teacher.getEtab(), teacher.getToken(), teacher.getD1(), teacher.getL1(), teacher.getM1(), teacher.getR1(), teacher.getJ1(), teacher.getD2(), teacher.getL2(), teacher.getM2(), teacher.getR2(), teacher.getJ2(), teacher.getD3(),
                                                                        teacher.getL3(), teacher.getM3(), teacher.getR3(), teacher.getJ3(), teacher.getD4(), teacher.getL4(), teacher.getM4(), teacher.getR4(), teacher.getJ4(), teacher.getD5(), teacher.getL5(), teacher.getM5(), teacher.getR5(), teacher.getJ5(), teacher.getD6(), teacher.getL6(), teacher.getM6(), teacher.getR6(), teacher.getJ6(), teacher.getD7(), teacher.getL7(), teacher.getM7(), teacher.getR7(), teacher.getJ7(), teacher.getD8(), teacher.getL8(), teacher.getM8(), teacher.getR8(), teacher.getJ8(), "", "", "", "", "", "", "", "", teacher.getDate(), teacher.getChiefClass(), teacher.getChiefMatiere(), teacher.getCcp());

                                                                // All twenty exam values start empty.
                                                                Common.dbHelper.examTeacherInsertData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                                                                // Changes something only when examTeacherList
                                                                // already has this id.
                                                                for (int j = 0; j < examTeacherList.size(); j++) {
                                                                    if (examTeacherList.get(j).getId() == teacher.getId()) {
                                                                        Common.dbHelper.examTeacherUpdateData(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getMatiere(), examTeacherList.get(j).getD1(), examTeacherList.get(j).getL1(), examTeacherList.get(j).getM1(), examTeacherList.get(j).getR1(), examTeacherList.get(j).getJ1(), examTeacherList.get(j).getD2(), examTeacherList.get(j).getL2(), examTeacherList.get(j).getM2(), examTeacherList.get(j).getR2(), examTeacherList.get(j).getJ2(), examTeacherList.get(j).getD3(), examTeacherList.get(j).getL3(), examTeacherList.get(j).getM3(), examTeacherList.get(j).getR3(), examTeacherList.get(j).getJ3(), examTeacherList.get(j).getD4(), examTeacherList.get(j).getL4(), examTeacherList.get(j).getM4(), examTeacherList.get(j).getR4(), examTeacherList.get(j).getJ4());
                                                                        j = examTeacherList.size();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Students are synced and their class keys
                                                    // collected.
                                                    for (DataSnapshot cs : snapshot.child("Student").getChildren()) {

                                                        // Adds each class key once.
                                                        if (!classList.contains(cs.getKey())) {
                                                            classList.add(cs.getKey());
                                                        }

                                                        for (DataSnapshot ss : cs.getChildren()) {

                                                            if (ss.hasChildren()) {
                                                                // Mapped from each student's own snapshot.
                                                                Student student = ss.getValue(Student.class);

                                                                Boolean item4 = false;

                                                                // Searches the student list cached in loginFind.
                                                                for (int i = 0; AdminActivity.studentListAll.size() > i; i++) {
                                                                    if (student.getId() == (AdminActivity.studentListAll.get(i).getId())) {
                                                                        // Student rows take the cloud password and token.
                                                                        Common.dbHelper.studentUpdateData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(), student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(), student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(),
                                                                                student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                        i = AdminActivity.studentListAll.size();
                                                                        item4 = true;
                                                                    }
                                                                }

                                                                // No local row, so the student is inserted.
                                                                if (!item4) {
                                                                    Common.dbHelper.studentInsertData(student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getYear(),
                                                                            student.getBranch(), student.getClass_nbr(), student.getSystem(), student.getEmail(), student.getPhone(), student.getPassword(),
                                                                            student.getAcadimy(), student.getEtab(), student.getToken(), "", "", "", "", "", "", "", "", student.getDate(), student.getLieu(), student.getParentName(), student.getAddress(), student.getRedouble(), student.getSport(), student.getChief1(), student.getChief2(), student.getMalade(), student.getYatim(), student.getMoawaz(), student.getMamnouh(), student.getKhales(), student.getKita3(), student.getFissal(), student.getWali2(), student.getMaman(), student.getDam(), student.getMihna());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Parents, one level deep, as above.
                                                    for (DataSnapshot ps : snapshot.child("Parent").getChildren()) {

                                                        for (DataSnapshot ss : ps.getChildren()) {

                                                            if (ps.hasChildren()) {
                                                                // Mapped from the inner snapshot.
                                                                Parent parent = ss.getValue(Parent.class);

                                                                Boolean item5 = false;

                                                                // Searches the parent list cached in loginFind.
                                                                for (int i = 0; AdminActivity.parentListAll.size() > i; i++) {
                                                                    if (parent.getId() == (AdminActivity.parentListAll.get(i).getId())) {
                                                                        // Parent rows take the cloud password and token.
                                                                        Common.dbHelper.parentUpdateData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                        i = AdminActivity.parentListAll.size();
                                                                        item5 = true;
                                                                    }
                                                                }

                                                                // No local row, so the parent is inserted.
                                                                if (!item5) {
                                                                    Common.dbHelper.parentInsertData(parent.getId(), parent.getNom(), parent.getPrenom(), parent.getAddress(), parent.getEmail(), parent.getPhone(), parent.getPassword(), parent.getAcadimy(), parent.getEtab(), parent.getToken());
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Read from the same snapshot as the sync data.
                                                    School school = snapshot.child("SchoolData").getValue(School.class);
                                                    saveUser.saveSchool(LoginActivity.this, school);
                                                    saveUser.saveClass(LoginActivity.this, classList);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    // The worker-specific logged-in flag.
                                                    saveUser.workerSaveData(LoginActivity.this, true);
                                                    // Saves the worker matched by credentials.
                                                    saveUser.saveWorker(LoginActivity.this, worker);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    saveUser.saveAccountType(LoginActivity.this, Common.selectedAccountType);

                                                    // Starts AdminActivity after the local writes.
                                                    startActivity(intent);

                                                    Common.dialog.dismiss();

                                                    // Removes the login screen from the back stack.
                                                    finish();

                                                } else if (worker.getActive().equals("1")) {
                                                    // Active "1" under the first two types hands over to
                                                    // Common.active instead of syncing.
                                                    Common.active(LoginActivity.this);
                                                }
                                            }

                                            // Any active value other than "1" and "2" shows the
                                            // activation dialog, whatever the selected type.
                                            if (!(worker.getActive().equals("2") || worker.getActive().equals("1"))) {
                                                // Created first and given its view afterwards, while
                                                // the teacher flow builds its dialog through the
                                                // builder.
                                                AlertDialog dialog1 = new AlertDialog.Builder(LoginActivity.this).create();
                                                LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
                                                // Uses the same activation layout as the teacher and
                                                // parent dialogs.
                                                View view = inflater.inflate(R.layout.dialog_active, null);
                                                TextView name = view.findViewById(R.id.nameUser);
                                                TextView textActive = view.findViewById(R.id.textActive);
                                                TextView download = view.findViewById(R.id.download);
                                                Button ok = view.findViewById(R.id.okBtn);
                                                ImageView phoneCall = view.findViewById(R.id.phoneCall);
                                                LinearLayout fcbkLL = view.findViewById(R.id.fcbkLL);
                                                // Hides the contact widgets, as in the other
                                                // activation dialogs.
                                                phoneCall.setVisibility(View.GONE);
                                                fcbkLL.setVisibility(View.GONE);
                                                // Greets the worker with the names from the cloud
                                                // record.
                                                name.setText("مرحبا  " + worker.getNom() + " " + worker.getPrenom());
                                                textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");

                                                // Cancelable by touching outside or pressing back.
                                                dialog1.setCancelable(true);
                                                dialog1.setView(view);
                                                // Shown on top of the wait dialog, which is
                                                // dismissed below.
                                                dialog1.show();

                                                ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // OK only closes the dialog.
                                                        dialog1.dismiss();
                                                    }
                                                });

                                                download.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Checks and requests the storage permission through
                                                        // AdminActivity's static helpers.
                                                        if (!AdminActivity.checkPermission2(LoginActivity.this)) {
                                                            AdminActivity.requestPermission(LoginActivity.this);
                                                        }
                                                        // Draws, saves and opens the worker's registration
                                                        // form.
                                                        createPdfFileWorker(worker);
                                                    }
                                                });

                                                // Closes the wait dialog while the activation dialog
                                                // stays open.
                                                Common.dialog.dismiss();
                                            }
                                        }
                                    }
                                }
                            }

                            // Shown only when no worker passed both the credential check and the
                            // grade check.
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
                // Shows FirebaseAuth's own failure message.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // Dismissed because no database read follows.
                Common.dialog.dismiss();
            }
        });
    }

    /*
     * Signs a parent in: checks the account against the database, stores the
     * parent, students, teachers, workers and school data locally, and then either
     * opens the admin screen or, for an inactive account, shows an activation
     * dialog with a PDF download option.
     */
    private void parentLogIn() {
        // Shown for the sign-in and the read; each final branch dismisses it.
        Common.dialog.show();
        // FirebaseAuth must accept the credentials before the Parent records are checked.
        mAuth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                // One read of the institution feeds the credential search and all later sync
                // loops.
                dbRef.child(selectedEtab).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The no-match toast is inside this check, so it appears only when the
                        // institution node exists.
                        if(snapshot.exists()){
                            // Parents sit two levels deep, as Parent, then a group key, then the
                            // parent's key, so two loops are needed.
                            for (DataSnapshot dataSnapshot : snapshot.child("Parent").getChildren()){
                                for(DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()){
                                    // Only nodes with children are parsed as Parent.
                                    if(dataSnapshot1.hasChildren()) {
                                        // The candidate record for the credential check.
                                        Parent parent = dataSnapshot1.getValue(Parent.class);

                                        // Both keys must exist before getEmail and getPassword are
                                        // compared.
                                        if (dataSnapshot1.hasChild("email") && dataSnapshot1.hasChild("password")) {
                                            // Exact comparison with the typed, trimmed values.
                                            if(parent.getEmail().equals(email) && parent.getPassword().equals(password)) {

                                                // Tracks whether the parent already has a local row.
                                                boolean find = false;
                                                // Searches the loginFind snapshot of local parents
                                                // by id.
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
                                                        // Ends the search after the first match.
                                                        i = AdminActivity.parentListAll.size();
                                                        find = true;
                                                    }
                                                }
                                                // Insertion keeps the stored password and the
                                                // current token.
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
                                                // Set for active and inactive parents alike, so the
                                                // final no-match toast is skipped in both cases.
                                                test = true;
                                                // The token write path includes the group key as
                                                // well as the parent's key.
                                                dbRef.child(snapshot.getKey()).child("Parent").child(dataSnapshot.getKey()).child(dataSnapshot1.getKey()).updateChildren(map);

                                                // Reloaded so the full parent sync finds the row
                                                // just written and updates it rather than inserting
                                                // it again.
                                                AdminActivity.parentListAll = Common.dbHelper.getParentData();
                                                ////////////////////////parent
                                                for (DataSnapshot dataSnapshot2 : snapshot.child("Parent").getChildren()){

                                                    for(DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()){
                                                        if(dataSnapshot2.hasChildren()) {
                                                            // Each child of a group is parsed as a Parent.
                                                            Parent parentKid = dataSnapshot3.getValue(Parent.class);

                                                            // Reset for each parent.
                                                            boolean exist = false;
                                                            // Early-exit search in the reloaded list.
                                                            for(int i=0; i<AdminActivity.parentListAll.size(); i++) {

                                                                if(parentKid.getId() == AdminActivity.parentListAll.get(i).getId()) {
                                                                    // Rows take each parent's cloud password and token.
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
                                                                    // Ends the search after the first match.
                                                                    i = AdminActivity.parentListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            // No local row, so the parent is inserted.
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

                                                    // Adds each class key once.
                                                    if(!classList.contains(dataSnapshot2.getKey())) {
                                                        classList.add(dataSnapshot2.getKey());
                                                    }

                                                    // Students of one class.
                                                    for (DataSnapshot dataSnapshot3 : dataSnapshot2.getChildren()) {
                                                        if(dataSnapshot3.hasChildren()) {
                                                            // Mapped from each student's own snapshot.
                                                            Student student = dataSnapshot3.getValue(Student.class);

                                                            // A parent record carries its student's id: the
                                                            // student whose id equals the parent's id is saved
                                                            // as this parent's student, and the download handler
                                                            // below finds the same student by that id.
                                                            if(parent.getId() == student.getId()) {
                                                                saveUser.saveStudent(LoginActivity.this , student);
                                                            }
                                                            // Reset for each student.
                                                            boolean exist = false;
                                                            // Searches the student list cached in loginFind.
                                                            for(int i=0; i<AdminActivity.studentListAll.size(); i++) {

                                                                if(student.getId() == AdminActivity.studentListAll.get(i).getId()) {
                                                                    // Student rows take the cloud password and token.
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
                                                                    // Ends the search after the first match.
                                                                    i = AdminActivity.studentListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            // No local row, so the student is inserted.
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

                                                // Saved before the active check, so an inactive
                                                // parent also leaves the class list stored.
                                                saveUser.saveClass(LoginActivity.this , classList);
                                                /////////////////////////Teacher
                                                if(parent.getActive().equals("1")) {

                                                    // Only an active parent syncs teachers and workers
                                                    // and opens AdminActivity; parents and students were
                                                    // already synced above for both cases.
                                                    for (DataSnapshot dataSnapshot2 : snapshot.child("Teacher").getChildren()) {

                                                        if(dataSnapshot2.hasChildren()) {
                                                            // Mapped from each teacher's own snapshot.
                                                            Teacher teacher = dataSnapshot2.getValue(Teacher.class);

                                                            boolean exist = false;
                                                            // Searches the teacher list cached in loginFind.
                                                            for(int i=0; i<AdminActivity.teacherListAll.size(); i++) {

                                                                if(teacher.getId() == AdminActivity.teacherListAll.get(i).getId()) {
                                                                    // Teacher rows take the cloud password and token.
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

                                                                    // Exam rows here take the cloud values D1 through J4
                                                                    // directly; this flow does not restore them from an
                                                                    // earlier exam snapshot.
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
                                                                    // Ends the teacher search after the first match.
                                                                    i = AdminActivity.teacherListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            // A new teacher gets both rows.
                                                            if(!exist) {

                                                                // Insert with the cloud password and token.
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

                                                                // The exam row of a new teacher takes D1 through J4
                                                                // from the cloud.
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

                                                        // Only nodes with children are parsed as Worker.
                                                        if(dataSnapshot2.hasChildren()) {
                                                            // Mapped from each worker's own snapshot.
                                                            Worker worker = dataSnapshot2.getValue(Worker.class);

                                                            boolean exist = false;
                                                            // Searches the worker list cached in loginFind.
                                                            for(int i=0; i<AdminActivity.workerListAll.size(); i++) {

                                                                if(worker.getId() == AdminActivity.workerListAll.get(i).getId()) {
                                                                    // Worker rows take the cloud password and token.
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
                                                                    // Ends the search after the first match.
                                                                    i = AdminActivity.workerListAll.size();
                                                                    exist = true;
                                                                }

                                                            }
                                                            // No local row, so the worker is inserted.
                                                            if(!exist) {

                                                                // Insert counterpart with the same values.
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
                                                    // Saves the school read from the same snapshot.
                                                    saveUser.saveSchool(LoginActivity.this , school);

                                                    Toast.makeText(getApplicationContext(), "تمت عملية التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    // Parent sessions use saveData, the same flag setter
                                                    // as student sessions.
                                                    saveUser.saveData(LoginActivity.this , true);
                                                    // Saves the matched parent record.
                                                    saveUser.saveParent(LoginActivity.this , parent);
                                                    Intent intent = new Intent(LoginActivity.this, AdminActivity.class);
                                                    saveUser.saveAccountType(LoginActivity.this , Common.selectedAccountType);
                                                    // Starts AdminActivity after the local writes.
                                                    startActivity(intent);
                                                    Common.dialog.dismiss();
                                                    // Removes the login screen from the back stack.
                                                    finish();
                                                }else {
                                                    // Inactive parent: the activation dialog offers the
                                                    // registration form instead of a session.
                                                    AlertDialog progressDoalog = new AlertDialog.Builder(LoginActivity.this).create();
                                                    // Same activation layout as in the teacher and
                                                    // worker flows.
                                                    View v = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_active, null);
                                                    TextView name = (TextView) v.findViewById(R.id.nameUser);
                                                    TextView textActive = (TextView) v.findViewById(R.id.textActive);
                                                    TextView download = (TextView) v.findViewById(R.id.download);
                                                    Button okBtn = (Button) v.findViewById(R.id.okBtn);
                                                    ImageView phoneCall = (ImageView) v.findViewById(R.id.phoneCall);
                                                    LinearLayout fcbkLL = (LinearLayout) v.findViewById(R.id.fcbkLL);

                                                    // Hides the contact widgets.
                                                    phoneCall.setVisibility(View.GONE);
                                                    fcbkLL.setVisibility(View.GONE);
                                                    // Greets the parent with the names from the cloud
                                                    // record.
                                                    name.setText("مرحبا  " + parent.getNom() + " " + parent.getPrenom());

                                                    textActive.setText("حسابك غير مفعل، لتفعيله قم بتحميل استمارة التسجيل وتسليمها إلى مدير المؤسسة لتفعيل حسابك ");
                                                    // Cancelable by touching outside or pressing back.
                                                    progressDoalog.setCancelable(true);
                                                    progressDoalog.setView(v);
                                                    progressDoalog.show();
                                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // OK only closes the dialog.
                                                            progressDoalog.dismiss();
                                                        }
                                                    });
                                                    // The download link needs the parent's student,
                                                    // found by id at click time.
                                                    download.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Re-read at click time, so the lookup sees the
                                                            // students synced during this login.
                                                            AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                                                // The form is produced only if a student with the
                                                                // parent's id exists; otherwise the click does
                                                                // nothing.
                                                                if (parent.getId() == AdminActivity.studentListAll.get(i).getId()) {
                                                                    //create PDF
                                                                    if (!AdminActivity.checkPermission2(LoginActivity.this)) {
                                                                        // Requests the storage permission through
                                                                        // AdminActivity's static helper before drawing.
                                                                        AdminActivity.requestPermission(LoginActivity.this);
                                                                    }
                                                                    Student student = AdminActivity.studentListAll.get(i);
                                                                    // Draws, saves and opens the form for this parent
                                                                    // and student pair.
                                                                    createPdfFileParent(parent, student);
                                                                    // Stops after the first student with that id.
                                                                    i = AdminActivity.studentListAll.size();
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // Closes the wait dialog while the activation dialog
                                                    // stays open.
                                                    Common.dialog.dismiss();
                                                }
                                            }

                                        }

                                    }
                                }
                            }

                            // Shown only when no parent record matched in any group.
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
                // Shows FirebaseAuth's own failure message.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                // Dismissed because no database read follows.
                Common.dialog.dismiss();
            }
        });

    }

    /**
     * Sets up the local database, loads the cached id lists and wires the spinners. It runs once
     * from onCreate, before either click listener is set.
     */
    private void loginFind() {

        // Called before any list is loaded, so Common.dialog is available for the wilaya listener
        // below.
        Common.Dialog(LoginActivity.this,Common.wait1);

        // Must come before the list reads; every role flow later writes through this same static
        // helper.
        Common.dbHelper = new DbHelper(LoginActivity.this);
        // These four static lists on AdminActivity are what the login flows search by id to choose
        // between update and insert.
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
        AdminActivity.workerListAll = Common.dbHelper.getWorkerData();
        AdminActivity.parentListAll = Common.dbHelper.getParentData();
        // Cleared before the fixed first entry is added, so calling this again does not duplicate
        // entries.
        classList.clear();
        classList.add("الكل");

        // Wilaya spinner; its selection picks the Firebase app.
        signUpAcadimy2 = (findViewById(R.id.signUpAcadimy2));
        // Institution spinner; filled after each wilaya selection.
        signUpEtab2 = findViewById(R.id.signUpEtab2);
        // Account-type spinner.
        accountTypeSp = (findViewById(R.id.loginAccountType));

        loginEemailET = findViewById(R.id.loginEemailET);
        loginPasswordET = (findViewById(R.id.loginPasswordET));

        // Login button, wired in onCreate.
        logInBtn = (findViewById(R.id.logInBtn));
        // Sign-up link, wired in onCreate.
        goSignUp = (findViewById(R.id.goSignUP));

        // Read from resources on every call to loginFind.
        accountList = Arrays.asList(getResources().getStringArray(R.array.account));
        // This spinner uses arrayAdapter2, while the other two use arrayAdapter.
        Common.arrayAdapter2(LoginActivity.this,accountList,accountTypeSp);

        //*********  Start Spinner Willaya List  ***************************************
        willayaList = Arrays.asList(getResources().getStringArray(R.array.willaya));
        // The prompt entry is expected as the first wilaya item, since its text is compared below.
        Common.arrayAdapter(LoginActivity.this,willayaList,signUpAcadimy2);

        // Each selection either warns about the prompt entry or switches the Firebase app and
        // reloads the institution list.
        signUpAcadimy2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected text is both the validation value and the app selector.
                selectedWillaya = adapterView.getItemAtPosition(i).toString();
                // The prompt entry selects no Firebase app, so nothing is loaded for it.
                if (selectedWillaya.equals("اختر الولاية")){
                    // A short warning only; mAuth and dbRef keep whatever an earlier selection
                    // bound.
                    Toast.makeText(LoginActivity.this,"اختر الولاية",Toast.LENGTH_SHORT).show();
                }else {
                    // Both the auth instance and the database reference are bound to the app
                    // chosen for this wilaya, so a later wilaya change switches both.
                    mAuth = FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(LoginActivity.this,selectedWillaya));
                    // initAndSelectApp is called a second time with the same wilaya to obtain the
                    // app for the database instance.
                    dbRef = FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(LoginActivity.this,selectedWillaya)).getReference();

                    // The wait dialog covers the institution list load.
                    Common.Dialog(LoginActivity.this,Common.wait1);
                    // Dismissed by both outcomes of the read below.
                    Common.dialog.show();
                    // Reset on every wilaya change so institutions from an earlier wilaya never
                    // remain, with the prompt kept at position 0.
                    etabList.clear();
                    etabList.add("اختر المؤسسة");
                    // Reads the root once; each top-level key becomes one institution entry.
                    dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // Each root key becomes one institution entry after the prompt.
                            if (snapshot.exists()){
                                // Keys are added in the order the snapshot returns them.
                                for (DataSnapshot item :snapshot.getChildren()){
                                    etabList.add(item.getKey());
                                }
                                // The adapter is replaced on each successful load, so the spinner
                                // shows only the current wilaya's list.
                                Common.arrayAdapter(getApplicationContext(),etabList,signUpEtab2);
                                Common.dialog.dismiss();
                            }else {
                                // An empty database for this wilaya leaves the institution spinner
                                // with its previous adapter.
                                Toast.makeText(LoginActivity.this,"لم يتم تسجيل بيانات مؤسستكم بعد",Toast.LENGTH_SHORT).show();
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                    //*********  start Spinner Etab List  ***************************************
                    signUpEtab2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // Installed again on every wilaya change; setOnItemSelectedListener
                        // replaces the previous listener rather than adding another one.
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView2, View view, int i, long l) {
                            // Holds the item text as shown, which may still be the prompt entry.
                            selectedEtab = adapterView2.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView2) {

                        }
                    });
                        //*********  end Spinner Etab List  ***************************************
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //*********  End Spinner Willaya List  ***************************************
     }

    /**
     * Draws a one-page registration form and receipt for a teacher with PdfDocument, writes it to
     * the downloads subfolder and opens it.
     */
    private void createPdfFileTeacher(Teacher teacher) {
        // PdfDocument measures in points, 1/72 inch.
        PdfDocument myPdfDocument = new PdfDocument();
        // A single Paint is changed between draw calls, and each size, colour or alignment change
        // lasts until the next one.
        Paint myPaint = new Paint();

        // 594 x 842 points is close to A4 portrait; the horizontal centre used below is 594/2 =
        // 297.
        PdfDocument.PageInfo myPageInfo2 = new PdfDocument.PageInfo.Builder(594,842,1).create();
        // startPage opens page 1; all drawing goes to its canvas until finishPage.
        PdfDocument.Page myPage2 = myPdfDocument.startPage(myPageInfo2);
        Canvas canvas2 = myPage2.getCanvas();

        // Passing null here would leave the paint on the default typeface.
        myPaint.setTypeface(PrintListActivity.typeface);
        // Centred text is placed around the given x, here 297.
        myPaint.setTextAlign(Paint.Align.CENTER);
        // Header size for the first two lines.
        myPaint.setTextSize(16);
        // Header baselines at 40 and 65.
        canvas2.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 594/2, 40, myPaint);
        canvas2.drawText("وزارة التربية الوطنية", 594/2, 65, myPaint);


        // Larger size for the boxed title.
        myPaint.setTextSize(22);
        // Paint's default style is FILL, so the rectangle below is drawn solid light grey.
        myPaint.setColor(Color.LTGRAY);
        // The box spans x 200..394, centred on (200+394)/2 = 297, so the centred title at y 140
        // sits inside its 105..160 height.
        canvas2.drawRect(100*2, 105, 394, 160, myPaint);
        // Back to black before the title text.
        myPaint.setColor(Color.BLACK);
        // The title is drawn centred at baseline 140, inside the box from 105 to 160.
        canvas2.drawText("\u0627\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 594/2, 140, myPaint);

        // Body size for the declaration rows.
        myPaint.setTextSize(15);
        // Right alignment at x 560 makes each line grow leftwards, suiting right-to-left text;
        // lines are spaced 25 points apart.
        myPaint.setTextAlign(Paint.Align.RIGHT);
        // Six rows at y 200, 225, 250, 275, 300 and 325, each a fixed label followed by one or two
        // record values.
        canvas2.drawText("أنا الممضي(ة) أسفله السيد(ة):   "+ teacher.getNom() +" "+ teacher.getPrenom(), 560, 200, myPaint);
        canvas2.drawText("المولود(ة) بتاريخ:   "+ teacher.getDate(), 560, 225, myPaint);
        // getId is appended by string concatenation, so it prints in its default text form.
        canvas2.drawText("رقم التعريف الوظيفي:   "+ teacher.getId(), 560, 250, myPaint);
        canvas2.drawText("البريد الإلكتروني:   "+ teacher.getEmail(), 560, 275, myPaint);
        canvas2.drawText("أصرح أنني:   "+ teacher.getGrade(), 560, 300, myPaint);
        canvas2.drawText("المؤسسة:   "+teacher.getEtab(), 560, 325, myPaint);
        // The signature label is right-aligned at x 170, so it ends near the left side of the
        // page.
        canvas2.drawText("إمضاء الأستاذ", 170, 360, myPaint);

        // The separator at y 410 divides the page into the form above and the receipt below,
        // running from x 30 to 570.
        canvas2.drawLine(30,410,594-24,410,myPaint);

        ////////////////////////////////////////////////////////////////////////////////////////

        myPaint.setTextAlign(Paint.Align.CENTER);
        // Title size again for the receipt box.
        myPaint.setTextSize(22);
        // Grey fill for the receipt box.
        myPaint.setColor(Color.LTGRAY);
        // Same box as the title above, shifted to y 415..470, with its label baseline at 415+35 =
        // 450.
        canvas2.drawRect(100*2, 415, 394, 415+55, myPaint);
        // Black for the receipt title.
        myPaint.setColor(Color.BLACK);
        // Centred at 297, baseline 450.
        canvas2.drawText("وصل استلام", 594/2, 415+35, myPaint);

        // Body size for the receipt rows.
        myPaint.setTextSize(15);
        // Right alignment again for right-to-left rows.
        myPaint.setTextAlign(Paint.Align.RIGHT);
        // Receipt rows run from 510 to 610 in steps of 25, starting 40 points below the box bottom
        // at 470.
        canvas2.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   "+ teacher.getEtab(), 560, 510, myPaint);
        canvas2.drawText("أصرح بأنه تم تأكيد الحساب الخاص بالأستاذ(ة):   "+ teacher.getNom() +" "+ teacher.getPrenom(), 560, 535, myPaint);
        canvas2.drawText("رقم التعريف الوظيفي:   "+ teacher.getId(), 560, 560, myPaint);
        canvas2.drawText("العامل بالمؤسسة برتبة :   "+ teacher.getGrade(), 560, 585, myPaint);
        // Trailing spaces after the app name push the visible text left of x 560 under right
        // alignment.
        canvas2.drawText("على مستوى تطبيق: " + " AliSchool      ", 560, 610, myPaint);
        // The director's signature label ends at x 220, at y 670.
        canvas2.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 670, myPaint);

        // Produces "<internal storage>/Download/AliSchool", since DIRECTORY_DOWNLOADS is
        // "Download".
        String targetPdf = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this),
                Environment.DIRECTORY_DOWNLOADS,"AliSchool");
        // Kept in the folder field, replacing the value of any earlier call.
        folder = new File(targetPdf);

        // mkdirs also creates any missing parent directories.
        if (!folder.exists()){
            folder.mkdirs();
        }

        // The file name comes only from last and first name, so two teachers with the same names
        // write to the same file.
        File filePath2 = new File(folder,"استمارة التسجيل "+teacher.getNom()+" "+teacher.getPrenom()+".pdf");
        // The page must be finished before writeTo; writing with a page still open throws.
        myPdfDocument.finishPage(myPage2);
        try {
            // writeTo streams the finished page into the new file.
            myPdfDocument.writeTo(new FileOutputStream(filePath2));
            // Reached only when the write did not throw.
            Toast.makeText(LoginActivity.this,"PDF saved successfully",Toast.LENGTH_SHORT).show();
            // Receives the base name without the .pdf suffix.
            Common.openPdf1(LoginActivity.this,"استمارة التسجيل "+teacher.getNom()+" "+teacher.getPrenom());
        } catch (IOException e) {
            // A write error is only printed; no toast is shown.
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded, releasing the document's resources.
        myPdfDocument.close();
    }

    /**
     * Draws the same layout as the teacher form, filled from a Worker; it differs in the signature
     * label and the receipt sentence.
     */
    private void createPdfFileWorker(Worker w) {

        // A new document for each call.
        final PdfDocument pdf = new PdfDocument();
        // One Paint reused across all draw calls.
        final Paint paint = new Paint();

        // Width is (int)(21 * 28.3f) = 594 points, about 21 cm at roughly 28.3 points per cm, and
        // 842 points is the A4 height. The centred x of 297 used below is half of 594.
        final PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder((int) (21*28.3f), 842, 1).create();

        // Page 1 is opened; drawing goes to its canvas until finishPage.
        PdfDocument.Page page = pdf.startPage(info);
        Canvas canvas = page.getCanvas();

        // Paint state carries over between draw calls, so every alignment, size and colour change
        // below also applies to all later text until it is changed again.
        paint.setTypeface(PrintListActivity.typeface);
        // Centre alignment for the header lines.
        paint.setTextAlign(Paint.Align.CENTER);
        // Header size.
        paint.setTextSize(16f);
        // Header baselines 40 and 65, centred.
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, 40, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, 65, paint);


        // Title size.
        paint.setTextSize(22f);
        // The light-grey title box spans x 200 to 394, which is centred on 297. The colour has to
        // go back to black before the title is drawn, or the text would vanish into the box.
        paint.setColor(Color.LTGRAY);
        // Title box 200 to 394 wide and 105 to 160 high.
        canvas.drawRect(200, 105, 394, 160, paint);
        paint.setColor(Color.BLACK);
        // Baseline 140 sits 35 points below the box top at 105.
        canvas.drawText("\u0627\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 297, 140, paint);
        // Body size for the declaration rows.
        paint.setTextSize(15f);
        // Right-aligned text at x = 560 makes each right-to-left line end at the same right
        // margin.
        paint.setTextAlign(Paint.Align.RIGHT);
        // Rows at y 200 to 325 in steps of 25.
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة):   " + w.getNom() + " " + w.getPrenom(), 560, 200, paint);
        canvas.drawText("المولود(ة) بتاريخ:   " + w.getDate(), 560, 225, paint);
        // The id is printed through string concatenation.
        canvas.drawText("رقم التعريف الوظيفي:   " + w.getId(), 560, 250, paint);
        canvas.drawText("البريد الإلكتروني:   " + w.getEmail(), 560, 275, paint);
        canvas.drawText("أصرح أنني:   " + w.getGrade(), 560, 300, paint);
        canvas.drawText("المؤسسة:   " + w.getEtab(), 560, 325, paint);
        // Signature label ends at x 170.
        canvas.drawText("الإمضاء", 170, 360, paint);

        // This rule divides the declaration above from the receipt below. The receipt's y
        // positions assume the rule stays at this height.
        canvas.drawLine(30, 410, 570, 410, paint);

        // CENTER must be set again for the receipt title; with the earlier RIGHT alignment it
        // would end at x 297 instead of being centred there.
        paint.setTextAlign(Paint.Align.CENTER);
        // Title size for the receipt.
        paint.setTextSize(22f);
        // Grey fill for the receipt box.
        paint.setColor(Color.LTGRAY);
        // Receipt box 415 to 470, 5 points below the separator.
        canvas.drawRect(200, 415, 394, 470, paint);
        // Black for the receipt title.
        paint.setColor(Color.BLACK);
        // Baseline 450 is 35 below the box top, the same offset as the first title.
        canvas.drawText("وصل استلام", 297, 450, paint);
        // Body size for the receipt rows.
        paint.setTextSize(15f);
        // Right alignment again.
        paint.setTextAlign(Paint.Align.RIGHT);
        // Receipt rows at 510 to 610 in steps of 25.
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   " + w.getEtab(), 560, 510, paint);
        // This row's fixed label is written as an escape string, followed by the worker's names.
        canvas.drawText("\u0623\u0635\u0631\u062d \u0628\u0623\u0646\u0647 \u062a\u0645 \u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u062e\u0627\u0635 \u0628:   " + w.getNom() + " " + w.getPrenom(), 560, 535, paint);
        canvas.drawText("رقم التعريف الوظيفي:   " + w.getId(), 560, 560, paint);
        canvas.drawText("العامل بالمؤسسة برتبة :   " + w.getGrade(), 560, 585, paint);
        canvas.drawText("على مستوى تطبيق:  AliSchool      ", 560, 610, paint);
        // Director signature label at x 220, y 670.
        canvas.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 670, paint);


        // %1s is a minimum width of one, not an argument index, so each non-empty part is printed
        // unchanged and the three parts are joined with slashes in order.
        String filename0 = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this), Environment.DIRECTORY_DOWNLOADS, "AliSchool");
        folder = new File(filename0);
        // Creates the folder and any missing parents.
        if (!folder.exists()) folder.mkdirs();

        // The file name comes only from the worker's names. FileOutputStream truncates an existing
        // file, so two workers with the same names overwrite each other's form.
        File pdfFile = new File(folder, "استمارة التسجيل " + w.getNom() + " " + w.getPrenom() + ".pdf");

        // The page must be finished before writeTo. PdfDocument rejects writing while a page is
        // still open.
        pdf.finishPage(page);

        try {
            // Writes the finished page into the file.
            pdf.writeTo(new FileOutputStream(pdfFile));
            // The toast and the opening step run only when writing succeeds. An IOException is
            // only logged, and the user sees nothing.
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            // The base name here is built separately from the file name above, without ".pdf", so
            // both strings must change together.
            Common.openPdf1(this, "استمارة التسجيل " + w.getNom() + " " + w.getPrenom());
        } catch (IOException e) {
            // A write error is only printed.
            e.printStackTrace();
        }
        // close runs after the try block whether writing succeeded or failed.
        pdf.close();
    }

    /**
     * Draws a registration form and receipt that tie a parent to one student, writes it to the
     * downloads subfolder and opens it.
     */
    private void createPdfFileParent(Parent p, Student s) {

        // A new document for each call.
        final PdfDocument pdf = new PdfDocument();
        final Paint paint = new Paint();

        // Same 594 by 842 page as the worker form.
        final PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder((int) (21*28.3f), 842, 1).create();

        // Page 1 is opened; drawing goes to its canvas until finishPage.
        PdfDocument.Page page = pdf.startPage(info);
        Canvas canvas = page.getCanvas();

        // Shares the static typeface used by the other two forms.
        paint.setTypeface(PrintListActivity.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // Header size.
        paint.setTextSize(16f);
        // Header baselines 40 and 65, centred at 297.
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, 40, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, 65, paint);


        // Title size.
        paint.setTextSize(22f);
        paint.setColor(Color.LTGRAY);
        // Title box at the same place as in the other forms.
        canvas.drawRect(200, 105, 394, 160, paint);
        paint.setColor(Color.BLACK);
        // Title drawn centred at baseline 140.
        canvas.drawText("\u0625\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 297, 140, paint);
        // Body size for the rows.
        paint.setTextSize(15f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // This form starts at y = 180 rather than 200 because it has more rows. Its separator
        // therefore sits lower, at 430.
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة):   " + p.getNom() + " " + p.getPrenom(), 560, 180, paint);
        // Eight rows at y 180 to 355 in steps of 25: parent details first, then the student's.
        canvas.drawText("الهاتف:   " + p.getPhone(), 560, 205, paint);
        canvas.drawText("العنوان:   " + p.getAddress(), 560, 230, paint);
        canvas.drawText("البريد الإلكتروني:   " + p.getEmail(), 560, 255, paint);
        // The student's names come from the Student argument, the rest of the upper block from the
        // parent.
        canvas.drawText("أصرح أنني ولي(ة) التلميذ(ة):   " + s.getNom() + " " + s.getPrenom(), 560, 280, paint);
        // Birth date and place are joined into one row.
        canvas.drawText("المولود(ة) بتاريخ:   " + s.getDate() + " بـ: " + s.getLieu(), 560, 305, paint);
        // The institution comes from the parent record.
        canvas.drawText("المتمدرس بـ:   " + p.getEtab(), 560, 330, paint);
        // Common.transfer(s) supplies the class text here and in the receipt, the same call whose
        // value is stored when note rows are inserted.
        canvas.drawText("بالقسم:   " + Common.transfer(s), 560, 355, paint);
        // Parent signature label ends at x 250, y 390.
        canvas.drawText("إمضاء ولي الأمر", 250, 390, paint);

        // Separator 20 points lower than in the other forms, at 430.
        canvas.drawLine(30, 430, 570, 430, paint);

        // CENTER again for the receipt title.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(22f);
        paint.setColor(Color.LTGRAY);
        // Receipt box 435 to 490, shifted down 20 like the separator.
        canvas.drawRect(200, 435, 394, 490, paint);
        paint.setColor(Color.BLACK);
        // Title baseline 470, which is 435 + 35.
        canvas.drawText("وصل إستلام", 297, 470, paint);
        paint.setTextSize(15f);
        // Right alignment again for the receipt rows.
        paint.setTextAlign(Paint.Align.RIGHT);
        // The parent id, cast to int, is printed in the receipt's id row.
        int id = (int)p.getId();
        // Receipt rows at 545 to 645 in steps of 25, 55 points below the box bottom.
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   " + p.getEtab(), 560, 545, paint);
        // Names both the parent and the student in one row.
        canvas.drawText("أصرح بأنه تم تأكيد علاقة الولي:   " + p.getNom() + " " + p.getPrenom() + " بالتلميذ(ة): " + s.getNom() + " " + s.getPrenom(), 560, 570, paint);
        canvas.drawText("رقم التعريف المدرسي:   " + id, 560, 595, paint);
        // Class text from Common.transfer(s) again.
        canvas.drawText("المتمدرس بالقسم:   " + Common.transfer(s), 560, 620, paint);
        canvas.drawText("في تطبيق:  AliSchool      ", 560, 645, paint);
        // Director signature at 690, 20 lower than the other forms' 670.
        canvas.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 690, paint);


        // Same folder path as the other forms, joined by the %1s pattern.
        String filename0 = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this), Environment.DIRECTORY_DOWNLOADS, "AliSchool");
        folder = new File(filename0);
        // Creates the folder and any missing parents.
        if (!folder.exists()) folder.mkdirs();

        // The file is named after the parent alone. Forms for several children of the same parent
        // therefore overwrite one another.
        File pdfFile = new File(folder, "استمارة التسجيل " + p.getNom() + " " + p.getPrenom() + ".pdf");

        // Finished before writeTo, as in the other forms.
        pdf.finishPage(page);

        try {
            // Writes the finished page into the file.
            pdf.writeTo(new FileOutputStream(pdfFile));
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            // The base name passed here matches the file name without .pdf.
            Common.openPdf1(this, "استمارة التسجيل " + p.getNom() + " " + p.getPrenom());
        } catch (IOException e) {
            // A write error is only printed.
            e.printStackTrace();
        }
        // Releases the document after the try block in every case.
        pdf.close();
    }

}
