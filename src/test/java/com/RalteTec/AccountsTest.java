/*
 * Robolectric tests that drive the log-in and sign-up screens, the vendor console and each account
 * type's home against the school's database node. They check the records written, the toasts and
 * dialogs shown, what SaveUser keeps and what DbHelper copies locally. Local helpers build records
 * as the director's screens write them, sign up through the UI, and set an account's "active"
 * value. Each test seeds what it needs first, usually with seedSchool, and idles after writes so
 * screens read them before the next assertion.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.LoginActivity;
import com.RalteTec.view.fragment.AdminHomeFragment;
import com.RalteTec.view.fragment.MostacharFragment;
import com.RalteTec.view.fragment.NaderFragment;
import com.RalteTec.view.fragment.StudentFragment;
import com.RalteTec.view.fragment.TeacherFragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** Sign-up, log-in of every account type, the registration form, the vendor console. */
public class AccountsTest extends AppTest {
    /**
     * Used both as the student's class name and as the node key under Student and Parent, so the
     * two agree.
     */
    static final String STUDENT_CLASS = "1ع1";

    // ---------- helpers ----------

    /** A record as the director's screens write it: every field of the model, empty, then the given values. */
    static Map<String, Object> record(Class<?> model, Object... kv) {
        // String fields start as "" and double or int fields as 0, so the record has the model's
        // field set; fields of other types are left out. The given pairs then overwrite these,
        // e.g. record(Teacher.class, "id", 11) holds id 11 and "" in every other String field.
        Map<String, Object> m = map();
        for (Field f : model.getDeclaredFields()) {
            if (f.getType() == String.class) m.put(f.getName(), "");
            else if (f.getType() == double.class || f.getType() == int.class) m.put(f.getName(), 0);
        }
        m.putAll(map(kv));
        return m;
    }

    /** What the database holds at this reference (a Map for a node). */
    static Object value(DatabaseReference ref) {
        return read(ref).getValue();
    }


    /**
     * Same key form the app uses for ids, because "." is not allowed in a database key: 11 becomes
     * "11.0", then "11-0".
     */
    static String key(double id) {
        return Double.toString(id).replace(".", "-");
    }

    /** The school as the director left it: its data, a teacher, a worker of each grade, a student and the student's parent. */
    static void seedSchool() {
        school().child("SchoolData").setValue(record(School.class, "schoolName", ETAB, "schoolWillaya", WILAYA, "schoolModir", "المدير"));
        school().child("Teacher").child(key(11)).setValue(record(Teacher.class, "id", 11, "nom", "بن علي", "prenom", "أحمد",
                "grade", "أستاذ التعليم الثانوي", "matiere", "رياضيات", "class_name", STUDENT_CLASS, "etab", ETAB, "active", "0"));
        // One worker per grade the log-in treats differently; only the supervisor gets rights, a
        // comma list kept in h1.
        worker(21, "ناظر ثانوية", "");
        worker(22, "مستشار التربية", "");
        worker(23, "مشرف التربية", "تسجيل غيابات الأساتذة,إضافة إعلانات");
        // Student and parent share id 31 and the class, since the parent signs up with the child's
        // id and is found under that class.
        school().child("Student").child(STUDENT_CLASS).child(key(31)).setValue(record(Student.class, "id", 31, "nom", "سعيد", "prenom", "كريم",
                "year", "أولى", "branch", "جدع مشترك علوم وتكنولوجيا", "class_nbr", 1, "system", "نصف داخلي", "etab", ETAB));
        school().child("Parent").child(STUDENT_CLASS).child(key(31)).setValue(record(Parent.class, "id", 31, "nom", "سعيد", "prenom", "علي", "etab", ETAB));
        // A single idle after all the writes, so every record is in place before a screen reads
        // it.
        idle();
    }

    static void worker(double id, String grade, String rights) {
        // nom is "عامل" plus the id as an integer, e.g. 21 gives "عامل21", which the inactive
        // dialog later shows.
        school().child("Worker").child(key(id)).setValue(record(Worker.class, "id", id, "nom", "عامل" + (int) id, "prenom", "محمد",
                "grade", grade, "class_name", STUDENT_CLASS, "etab", ETAB, "h1", rights, "active", "0"));
    }

    /** Signs up through the log-in screen's link: account type, wilaya, school (typed by a director, chosen by the others), id. */
    static Activity signUp(String account, String id, String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        choose(login, R.id.loginAccountType, account);
        click(login, R.id.goSignUP);
        Activity s = next(login);
        choose(s, R.id.signUpAcadimy, WILAYA);
        // Only the other accounts type an id, so a director's id argument is never read and may be
        // null.
        if (account.equals("مدير")) {
            type(s, R.id.signUpEtabET, ETAB);
        } else {
            choose(s, R.id.signUpEtab, ETAB);
            type(s, R.id.signUpIdET, id);
        }
        type(s, R.id.signUpEmailET, email);
        type(s, R.id.signUpPasswordET, password);
        click(s, R.id.signUpBtn);
        return s;
    }

    /** Sets an account's active value as the director's or the vendor's console does. */
    static void activate(String path, String active) {
        // Writes only the active child, leaving the rest of the record as signed up.
        school().child(path).child("active").setValue(active);
        idle();
    }

    static Fragment homeOf(Activity home) {
        // The fragment in the home's container shows which home the log-in opened.
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.admin_fragment_container);
    }

    /** Logs in and opens the home the log-in started. */
    static Activity home(String account, String email, String password) {
        LoginActivity login = logIn(account, email, password);
        // Fails unless the log-in showed this toast, so home() is only for accounts that are
        // allowed in.
        assertEquals("تمت عملية التسجيل بنجاح", toast());
        return next(login);
    }

    /** The dialog the log-in showed last, its title line (nameUser). */
    static String dialogName() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        // nameUser carries either the inactive greeting or the not-paid text, which is how the
        // tests tell the two dialogs apart.
        return ((TextView) d.findViewById(R.id.nameUser)).getText().toString();
    }

    /** A RecyclerView row, laid out. */
    /** Opens the vendor console: "1" / "1" and nothing chosen on the log-in screen. */
    static Activity vendorConsole() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.loginEemailET, "1");
        type(login, R.id.loginPasswordET, "1");
        click(login, R.id.logInBtn);
        Intent intent = shadowOf(login).peekNextStartedActivity();
        // The extra ADMIN "1" marks the console, as opposed to a home.
        assertEquals("1", intent.getStringExtra("ADMIN"));
        return next(login);
    }

    // ---------- director: sign-up, vendor console, log-in ----------

    @Test
    public void directorSignsUpIsActivatedInVendorConsoleAndLogsIn() {
        signUp("مدير", null, "dir@school.dz", "secret1");
        assertEquals("تمت عملية التسجيل بنجاح", toast());
        // The new Admin node holds exactly these four values: the install's messaging token and
        // active "0" besides the credentials.
        assertEquals(map("email", "dir@school.dz", "password", "secret1", "token", FirebaseMessaging.getInstance().getToken().getResult(), "active", "0"), value(school().child("Admin")));

        // not yet paid: the payment dialog, and no "check your data" toast besides
        ShadowToast.reset();
        logIn("مدير", "dir@school.dz", "secret1");
        assertEquals("حسابكم غير مفعل", dialogName());
        // Only toasts shown since the reset above are seen, i.e. those of this log-in.
        assertFalse(ShadowToast.showedToast("يرجى التأكد من صحة المعلومات"));
        // Nothing is saved for a director who was refused.
        assertFalse(new SaveUser().adminLoadData(app()));

        // the vendor console lists the wilaya's schools; the switch activates this one
        Activity console = vendorConsole();
        choose(console, R.id.teacherMatiereSP, WILAYA);
        // the search matches the school's name the row shows
        SearchView search = console.findViewById(R.id.teacherSearchView);
        // A name that matches no school empties the list before the real query.
        search.setQuery("مدرسة أخرى", false);
        assertEquals(0, ((RecyclerView) console.findViewById(R.id.teacherListRV)).getAdapter().getItemCount());
        // substring(1) drops the first character, so the search must match part of the name, not
        // just its start.
        search.setQuery(ETAB.substring(1), false);
        View row = row(console, R.id.teacherListRV, 0);
        assertEquals(ETAB, ((TextView) row.findViewById(R.id.teacherNameActiveTV)).getText().toString());
        row.findViewById(R.id.activeBox).performClick();
        idle();
        // The console's switch writes "1", which is enough for a director to log in below.
        assertEquals("1", value(school().child("Admin").child("active")));

        Activity home = home("مدير", "dir@school.dz", "secret1");
        assertTrue(homeOf(home) instanceof AdminHomeFragment);
        assertTrue(new SaveUser().adminLoadData(app()));
        assertEquals("مدير", new SaveUser().getAccountType(app()));
    }

    @Test
    public void secondDirectorSignUpLeavesTheSchoolsAdmin() {
        // Seeds an Admin with active "1"; the second sign-up must fail and leave it as it is, its
        // empty token included.
        director("dir@school.dz", "secret1", "1");
        signUp("مدير", null, "other@school.dz", "secret9");
        assertEquals("يرجى التأكد من صحة المعلومات", toast());
        assertEquals(map("email", "dir@school.dz", "password", "secret1", "token", "", "active", "1"), value(school().child("Admin")));
    }

    @Test
    public void vendorConsoleActivatesNaderAndDeletesSchool() {
        director("dir@school.dz", "secret1", "1");
        seedSchool();
        signUp("ناظر", "21", "nader@school.dz", "secret2");
        // With no e-mail this record has not signed up, so the console list below counts 1 rather
        // than 2.
        school().child("Worker").child(key(24)).setValue(map("id", 24, "grade", "ناظر ثانوية"));   // no e-mail or password yet

        Activity console = vendorConsole();
        ViewPager2 pager = console.findViewById(R.id.viewPagerActiveCompte);
        // Page 1 lists the workers; smooth scrolling is off, so the page exists after idle.
        pager.setCurrentItem(1, false);
        idle();
        View page = findPage(console, 1);
        Spinner wilaya = page.findViewById(R.id.teacherMatiereSP);
        choose(wilaya, WILAYA);
        // only signed-up ناظر are listed; not yet approved by the director: refused
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.teacherListRV)).getAdapter().getItemCount());
        row(page, R.id.teacherListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        assertEquals("الحساب غير مفعل من طرف مدير المؤسسة", toast());
        // The refusal leaves the value at "0".
        assertEquals("0", value(school().child("Worker").child(key(21)).child("active")));

        activate("Worker/" + key(21), "1");                     // approved by the director
        // Choosing the placeholder and then the wilaya again reloads the list with the new active
        // value.
        choose(wilaya, "اختر الولاية");
        choose(wilaya, WILAYA);
        row(page, R.id.teacherListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        // The vendor's switch over the director's "1" gives "2", the value a ناظر needs to reach
        // its home.
        assertEquals("2", value(school().child("Worker").child(key(21)).child("active")));

        // directors' page: a long press on the e-mail deletes the whole school
        pager.setCurrentItem(0, false);
        idle();
        choose(console, R.id.teacherMatiereSP, WILAYA);
        row(console, R.id.teacherListRV, 0).findViewById(R.id.emailActiveTV).performLongClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The whole school node is gone, not only the Admin record.
        assertNull(value(school()));
    }

    static View findPage(Activity a, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is its
        // position unless ids are overridden.
        Fragment f = ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("f" + position);
        assertNotNull("page " + position + " not shown", f);
        return f.getView();
    }

    // ---------- teacher: sign-up, log-in, registration form ----------

    @Test
    public void teacherSignsUpAndLogsInWithLocalSync() {
        seedSchool();
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        assertEquals("تمت عملية التسجيل بنجاح", toast());
        // Sign-up writes the e-mail into the seeded teacher record instead of adding a new one.
        assertEquals("t@school.dz", value(school().child("Teacher").child(key(11)).child("email")));
        activate("Teacher/" + key(11), "1");

        Activity home = home("أستاذ", "t@school.dz", "secret3");
        assertTrue(homeOf(home) instanceof TeacherFragment);
        assertTrue(new SaveUser().teacherLoadData(app()));
        assertEquals(11, new SaveUser().getTeacher(app()).getId(), 0);
        assertNull(new SaveUser().getTeacher(app()).getPassword());   // not kept in the preferences
        DbHelper db = new DbHelper(app());
        // The log-in copies the seeded school into the local database: one teacher, the three
        // workers, one student and one parent.
        assertEquals(1, db.getTeacherData().size());
        assertEquals(3, db.getWorkerData().size());
        assertEquals(1, db.getStudentData().size());
        assertEquals(1, db.getParentData().size());
    }

    @Test
    public void repeatedTeacherLogInsKeepOneMarkRowPerStudent() {
        seedSchool();
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        activate("Teacher/" + key(11), "1");
        home("أستاذ", "t@school.dz", "secret3");
        // A second log-in must add no second mark row in any of the three tables checked below.
        home("أستاذ", "t@school.dz", "secret3");
        DbHelper db = new DbHelper(app());
        assertEquals(1, db.getStudentNoteData().size());
        assertEquals(1, db.getStudentNoteData2().size());
        assertEquals(1, db.getStudentNoteData3().size());
    }

    @Test
    public void inactiveTeacherGetsDialogAndRegistrationFormPdf() {
        seedSchool();
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        LoginActivity login = logIn("أستاذ", "t@school.dz", "secret3");
        assertEquals("مرحبا  بن علي أحمد", dialogName());
        // No other screen was started, so the user stays on log-in.
        assertNull(nextName(login));

        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        idle();
        assertEquals("PDF saved successfully", toast());
        // Written under the external storage's Download/AliSchool folder, with the teacher's names
        // in the file name.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/AliSchool/استمارة التسجيل بن علي أحمد.pdf");
        assertTrue(pdf.length() > 0);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // the FileProvider uri names the file just written
        assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("AliSchool/استمارة التسجيل بن علي أحمد.pdf"));
    }

    // ---------- workers: sign-up, log-in ----------

    @Test
    public void naderAndCounsellorNeedVendorActivation() {
        seedSchool();
        signUp("ناظر", "21", "n@school.dz", "secret4");
        // not approved: the inactive dialog; approved by the director only ("1"): the payment dialog
        logIn("ناظر", "n@school.dz", "secret4");
        assertEquals("مرحبا  عامل21 محمد", dialogName());
        activate("Worker/" + key(21), "1");
        LoginActivity login = logIn("ناظر", "n@school.dz", "secret4");
        assertEquals("حسابكم غير مفعل", dialogName());
        assertNull(nextName(login));
        // Only the vendor's value "2" lets the ناظر reach its home.
        activate("Worker/" + key(21), "2");
        assertTrue(homeOf(home("ناظر", "n@school.dz", "secret4")) instanceof NaderFragment);
        assertTrue(new SaveUser().workerLoadData(app()));

        signUp("مستشار التربية", "22", "m@school.dz", "secret5");
        // The counsellor needs "2" just the same; its log-in also fills the local student table.
        activate("Worker/" + key(22), "2");
        assertTrue(homeOf(home("مستشار التربية", "m@school.dz", "secret5")) instanceof MostacharFragment);
        assertEquals(1, new DbHelper(app()).getStudentData().size());
    }

    @Test
    public void supervisorLogsInWithItsRights() {
        seedSchool();
        signUp("مشرف التربية", "23", "s@school.dz", "secret6");
        activate("Worker/" + key(23), "1");
        Activity home = home("مشرف التربية", "s@school.dz", "secret6");
        // A supervisor gets the teacher's home.
        assertTrue(homeOf(home) instanceof TeacherFragment);
        // The two rights seeded in h1 set absT and ad to 1.
        assertEquals(1, AdminActivity.absT);
        assertEquals(1, AdminActivity.ad);
        assertEquals(23, new SaveUser().getWorker(app()).getId(), 0);
    }

    // ---------- student and parent: sign-up, log-in ----------

    @Test
    public void studentSignsUpAndLogsIn() {
        seedSchool();
        signUp("تلميذ", "31", "st@school.dz", "secret7");
        assertEquals("st@school.dz", value(school().child("Student").child(STUDENT_CLASS).child(key(31)).child("email")));
        Activity home = home("تلميذ", "st@school.dz", "secret7");
        assertTrue(homeOf(home) instanceof StudentFragment);
        assertTrue(new SaveUser().loadData(app()));
        assertEquals("سعيد", new SaveUser().getStudent(app()).getNom());
        // the school's records are copied without their passwords, the student's own included
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        // The teacher now holds a password on the server; the student's next log-in must still
        // store "" for it locally, and for the student too.
        home("تلميذ", "st@school.dz", "secret7");
        DbHelper db = new DbHelper(app());
        assertEquals("", db.getStudentData().get(0).getPassword());
        assertEquals("", db.getTeacherData().get(0).getPassword());
    }

    @Test
    public void parentSignsUpWithChildIdAndNeedsActivation() {
        seedSchool();
        signUp("ولي تلميذ", "31", "p@school.dz", "secret8");
        assertEquals("p@school.dz", value(school().child("Parent").child(STUDENT_CLASS).child(key(31)).child("email")));
        LoginActivity login = logIn("ولي تلميذ", "p@school.dz", "secret8");
        assertEquals("مرحبا  سعيد علي", dialogName());
        assertNull(nextName(login));

        // The parent node is keyed by class and then id, unlike Teacher and Worker.
        activate("Parent/" + STUDENT_CLASS + "/" + key(31), "1");
        Activity home = home("ولي تلميذ", "p@school.dz", "secret8");
        assertTrue(homeOf(home) instanceof StudentFragment);
        assertEquals("كريم", new SaveUser().getStudent(app()).getPrenom());   // the child
        assertEquals("علي", new SaveUser().getParent(app()).getPrenom());
    }

    // ---------- the install's push token ----------

    @Test
    public void signUpsAndLogInsWriteTheInstallsTokenThatPushesThenCarry() throws Exception {
        // Records push messages so that pushTo can find them.
        catchPushes();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        seedSchool();
        director("dir@school.dz", "secret1", "1");
        String[] records = {"Teacher/" + key(11), "Worker/" + key(21), "Parent/" + STUDENT_CLASS + "/" + key(31), "Admin"};
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        signUp("ناظر", "21", "n@school.dz", "secret4");
        signUp("ولي تلميذ", "31", "p@school.dz", "secret8");
        // Each sign-up stored the install's token; it is then cleared so the final check shows
        // that later steps wrote it again.
        for (int i = 0; i < 3; i++) {
            assertEquals(records[i], token, value(school().child(records[i]).child("token")));
            school().child(records[i]).child("token").setValue("");        // as an earlier sign-up left it
        }
        activate(records[1], "2");
        activate(records[2], "1");
        // Teacher still inactive: only the dialog is shown, and no home is opened.
        logIn("أستاذ", "t@school.dz", "secret3");                        // not active yet: the dialog
        home("ولي تلميذ", "p@school.dz", "secret8");

        Activity active = DirectorScreens.card(home("مدير", "dir@school.dz", "secret1"), "تفعيل الحسابات");
        row(DirectorScreens.page(active, R.id.viewPagerActiveCompte, 0), R.id.teacherListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        // Activating the first listed account sends this text to the install's token.
        assertNotNull(pushTo(token, "تم تفعيل حسابكم"));

        Activity nader = home("ناظر", "n@school.dz", "secret4");
        click(nader, R.id.studentAttendanceCV);
        Activity take = next(nader);
        StudentAttendanceTest.pickDate(take, R.id.dateIbtn2, StudentAttendanceTest.SUNDAY);
        choose(take, R.id.TtClassSp2, STUDENT_CLASS);
        choose(take, R.id.sience, "الحصة 1");
        // Marking the student absent for hour 1 and submitting sends a push carrying "غائب" to the
        // same token.
        StudentAttendanceTest.mark(take, 0, R.id.absentRadioBtn);
        click(take, R.id.submitbtn);
        StudentAttendanceTest.confirm();
        assertNotNull(pushTo(token, "غائب"));
        // All four records, Admin included, end up holding the install's token.
        for (String r : records) assertEquals(r, token, value(school().child(r).child("token")));
    }

    // ---------- refused cases ----------

    @Test
    public void secondSignUpForAClaimedRecordIsRefused() {
        seedSchool();
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        activate("Teacher/" + key(11), "1");
        // Id 11 already has an account, so this claim fails, and the next line shows the first
        // account can still log in.
        signUp("أستاذ", "11", "x@school.dz", "secret9");
        assertEquals("يرجى التأكد من صحة المعلومات", toast());
        home("أستاذ", "t@school.dz", "secret3");
    }

    @Test
    public void logInRefusesWrongPasswordAndUnknownAccount() {
        seedSchool();
        signUp("أستاذ", "11", "t@school.dz", "secret3");
        activate("Teacher/" + key(11), "1");

        // No home was started after the wrong password.
        assertNull(nextName(logIn("أستاذ", "t@school.dz", "wrong00")));
        assertEquals("The password is wrong.", toast());
        // a known e-mail under another account type: no such record
        assertNull(nextName(logIn("ناظر", "t@school.dz", "secret3")));
        assertEquals("تأكد من صحة المعلومات", toast());
        assertNull(nextName(logIn("مدير", "nobody@school.dz", "secret3")));
        assertEquals("There is no account with this email.", toast());
    }

    @Test
    public void signUpRefusesUnknownRecords() {
        seedSchool();
        signUp("أستاذ", "99", "t@school.dz", "secret3");            // no teacher with that id
        assertEquals("يرجى التأكد من صحة المعلومات", toast());

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.goSignUP);                                // no account type chosen
        assertEquals("إختر نوع الحساب", toast());
        assertNull(nextName(login));
    }
}
