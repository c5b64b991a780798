/*
 * Drives the director's data screens, and some workers' own, against the in-memory cloud database
 * and the local database. It covers saving the school, adding, editing and deleting students,
 * teachers, workers and parents, row check boxes and spinners, account activation with push
 * notifications, and a supervisor's classes and rights that decide what he may do after log-in.
 * Most tests start with savedSchool, which also keeps the director's home in the home field for
 * opening other cards. The helpers dlg, typeIn, pick, yes and tick all act on the latest dialog,
 * so each must follow the click that opened it and an idle. Accounts are seeded under the school's
 * Teacher, Worker, Student and Parent nodes, keyed like "501-0", before the screens load.
 */
package com.RalteTec;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.view.activity.AdminActivity;
import org.robolectric.shadows.ShadowDialog;

import com.RalteTec.model.School;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** The director's school data and accounts. */
public class SchoolDataTest extends DirectorScreens {

    /** The value at a path under the school (read synchronously from the in-memory cloud). */
    static DataSnapshot node(String path) {
        return read(school().child(path));
    }

    @Test
    public void saveSchoolDataPushesLocalAccountsAndDropsOrphans() throws Exception {
        // Pushes are caught before anything is saved, so the notification to tok-501 can be found
        // later with pushTo.
        catchPushes();
        // Teacher 999 is only in the cloud; the save must remove it, as the orphan student and
        // parent 999 below must go too.
        school().child("Teacher").child("999-0").setValue(map("id", 999.0, "nom", "قديم"));
        // Teacher 501 holds only account fields in the cloud; after the save its other fields come
        // from local data, while token, e-mail and activation survive.
        school().child("Teacher").child("501-0").setValue(map("token", "tok-501", "email", "k@x.dz", "active", "1"));
        // The worker's classes and rights, set only in the cloud, must be kept by the save and
        // read back into the local worker record.
        school().child("Worker").child("601-0").setValue(map("token", "tk-601", "class_name", "اختر القسم,1آ1", "h1", "إضافة إعلانات"));
        school().child("Student").child("1آ1").child("999-0").setValue(map("id", 999.0, "nom", "غائب", "year", "أولى", "branch", "جدع مشترك آداب", "class_nbr", 1));
        school().child("Parent").child("1آ1").child("999-0").setValue(map("id", 999.0, "nom", "غائب"));
        // Lets the seeded writes settle before the director's screens read the cloud.
        idle();
        Activity data = card(directorHome(), "بيانات المؤسسة");
        importSchool(data);
        View page = page(data, 0);
        ((EditText) page.findViewById(R.id.adminSchoolDaira)).setText("بوفاريك");
        ((EditText) page.findViewById(R.id.adminSchoolModir)).setText("عمراني رشيد");
        // Save with the two edited fields; the toast and the nodes checked below all come from
        // this one press.
        page.findViewById(R.id.adminSchoolSaveDataBtn).performClick();
        idle();

        assertEquals("تمت عملية تحميل البيانات بنجاح", toast());
        School saved = node("SchoolData").getValue(School.class);
        assertEquals("2025/2026", saved.getSchoolSaison());
        assertEquals("بوفاريك", saved.getSchoolDaira());
        // The edited head's name also reaches the school copy held by Common.saveUser, not only
        // the cloud node.
        assertEquals("عمراني رشيد", Common.saveUser.getSchool(app()).getSchoolModir());

        assertFalse(node("Teacher/999-0").exists());
        DataSnapshot t = node("Teacher/501-0");
        assertEquals("حداد", t.child("nom").getValue());
        assertEquals("tok-501", t.child("token").getValue());
        // Teacher 501 had a token, so the save sends it a push; teacher 502, with no token, gets
        // its node with an empty token instead.
        assertNotNull(pushTo("tok-501", "تم تحديث البيانات"));
        assertEquals("1", t.child("active").getValue());
        // Teacher 502 exists only locally, so its pushed node carries empty strings for fields no
        // account has filled yet, such as token and d1.
        assertEquals("", node("Teacher/502-0/token").getValue());
        assertEquals("", node("Teacher/502-0/d1").getValue());
        // The local teacher list's order is not relied on: whichever of its first two entries has
        // id 501 must now hold the e-mail that was only in the cloud.
        assertEquals("k@x.dz", db().getTeacherData().get(0).getId() == 501 ? db().getTeacherData().get(0).getEmail() : db().getTeacherData().get(1).getEmail());

        // The grade was not seeded in the cloud, so it comes from the local worker, while
        // class_name and h1 keep their cloud values.
        assertEquals("مشرف التربية", node("Worker/601-0/grade").getValue());
        assertEquals("اختر القسم,1آ1", worker(601).getClass_name());
        assertEquals("إضافة إعلانات", worker(601).getH1());
        assertFalse(node("Student/1آ1/999-0").exists());
        assertFalse(node("Parent/1آ1/999-0").exists());
        assertEquals("", node("Worker/601-0/password").getValue());
        // Students and parents that exist locally are pushed with empty account fields, e.g. token
        // and active as "".
        assertEquals("مريم", node("Student/2ر2/102-0/prenom").getValue());
        assertEquals("", node("Student/2ر2/102-0/token").getValue());
        assertEquals("بن علي", node("Parent/1آ1/101-0/nom").getValue());
        assertEquals("", node("Parent/1آ1/101-0/active").getValue());
    }

    /** The latest dialog's view with that id. */
    static View dlg(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Throws ClassCastException if that id in the latest dialog is not an EditText.
     */
    static void typeIn(int id, String text) {
        ((EditText) dlg(id)).setText(text);
    }

    static void pick(int spinnerId, String item) {
        // Chooses the item with that text in a spinner of the latest dialog.
        choose((AdapterView<?>) dlg(spinnerId), item);
    }

    /** The list's row that shows that text. */
    static View row(View page, int rvId, String text) {
        // Scans the list's positions in order and returns the first row whose views hold the text;
        // binding each row through row(page, rvId, i) lets off-screen rows be checked too.
        RecyclerView rv = page.findViewById(rvId);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(page, rvId, i);
            if (find(v, text) != null) return v;
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Screens use either the platform or the AppCompat AlertDialog, so both are handled; any other
     * Dialog type fails the cast in the else branch.
     */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed action and its toast finish before the caller checks.
        idle();
    }

    @Test
    public void studentsAddEditDelete() throws Exception {
        // Page 1 of the data screen is the student list, which holds the two students the saved
        // school brings.
        View page = page(savedSchool(), 1);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.StudentListRV)).getAdapter().getItemCount());

        page.findViewById(R.id.addStudentBtn2).performClick();
        idle();
        typeIn(R.id.addStudentNom, "يحياوي");
        typeIn(R.id.addStudentPrenom, "سليم");
        typeIn(R.id.addStudentDate, "4-2-2008");
        typeIn(R.id.addStudentLieu, "البليدة");
        typeIn(R.id.addStudentID, "103");
        typeIn(R.id.papaET, "عبد القادر");
        dlg(R.id.addStudentbtn).performClick();
        idle();
        // The first submit comes before any spinner choice, so the form refuses it with this toast
        // and stays open for the picks below.
        assertEquals("إختر السنة", toast());   // nothing chosen yet
        pick(R.id.studentYearSp, "ثالثة");
        pick(R.id.studentBranchSp, "علوم تجريبية");
        pick(R.id.studentClassSp, "1");
        pick(R.id.studentSexSp, "ذكر");
        pick(R.id.studentSystemSp, "خارجي");
        dlg(R.id.addStudentbtn).performClick();
        idle();
        assertEquals("تمت العملية بنجاح", toast());
        // With these picks the student goes under class key "3ع1", and a parent node is created
        // under the same class and key.
        assertEquals("سليم", node("Student/3ع1/103-0/prenom").getValue());
        assertEquals("عبد القادر", node("Parent/3ع1/103-0/prenom").getValue());
        assertEquals(3, db().getStudentData().size());
        // The class list gains the new class after "الكل", here in the order 1آ1, 2ر2, 3ع1.
        assertEquals(java.util.Arrays.asList("الكل", "1آ1", "2ر2", "3ع1"), Common.saveUser.getClass(app()));
        // Sets a note with raw SQL so the class change below can be checked to carry notes with
        // the student.
        db().getWritableDatabase().execSQL("UPDATE student_note2 SET math1 = '15' WHERE id = 102");

        // Edit: the row opens the form; a new class moves the nodes, the parent's account and the notes follow.
        school().child("Parent").child("2ر2").child("102-0").updateChildren(map("email", "p@x.dz", "password", "pwp", "active", "1"));
        // The edit changes student 102's first name and class number; the class key goes from 2ر2
        // to 2ر1.
        row(page, R.id.StudentListRV, "سعدي مريم").findViewById(R.id.cardView2).performClick();
        idle();
        typeIn(R.id.addStudentPrenom, "مريمة");
        pick(R.id.studentClassSp, "1");
        dlg(R.id.addStudentbtn).performClick();
        idle();
        assertEquals("تمت عملية التعديل بنجاح", toast());
        assertFalse(node("Student/2ر2/102-0").exists());
        assertEquals("مريمة", node("Student/2ر1/102-0/prenom").getValue());
        assertTrue(node("Parent/2ر1/102-0").exists());
        assertEquals("p@x.dz", node("Parent/2ر1/102-0/email").getValue());
        assertEquals("1", node("Parent/2ر1/102-0/active").getValue());
        assertEquals("مريمة", find(db().getStudentData(), 102).getPrenom());
        // Every note row of student 102 must keep its mark and take the new class name; the loop
        // passes with no check if none exist.
        for (com.RalteTec.model.StudentNote n : db().getStudentNoteData2()) if (n.getId() == 102) {
            assertEquals("15", n.getMath1());
            assertEquals("2ر1", n.getClassName());
        }

        // Flags: class head and sport exemption.
        row(page, R.id.StudentListRV, "سعدي مريمة").findViewById(R.id.chief1ClassBox).performClick();
        idle();
        row(page, R.id.StudentListRV, "سعدي مريمة").findViewById(R.id.moafaBox).performClick();
        idle();
        assertEquals("1", node("Student/2ر1/102-0/chief1").getValue());
        assertEquals("1", node("Student/2ر1/102-0/sport").getValue());
        assertEquals("1", find(db().getStudentData(), 102).getChief1());
        assertEquals("1", find(db().getStudentData(), 102).getSport());
        // Both unticked before the database answers the first: each write keeps its own flag.
        View flags = row(page, R.id.StudentListRV, "سعدي مريمة");
        // Both boxes are clicked before the idle, so two writes are pending at once; each must end
        // with its own flag at "0" and not undo the other.
        flags.findViewById(R.id.chief1ClassBox).performClick();
        flags.findViewById(R.id.moafaBox).performClick();
        idle();
        assertEquals("0", node("Student/2ر1/102-0/chief1").getValue());
        assertEquals("0", node("Student/2ر1/102-0/sport").getValue());

        // Delete: a long press asks, yes removes everywhere.
        row(page, R.id.StudentListRV, "بن علي أحمد").findViewById(R.id.cardView2).performLongClick();
        idle();
        // The long press opened a confirmation; yes accepts it, and the student, its parent and
        // their nodes go.
        yes();
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertEquals(2, db().getStudentData().size());
        assertFalse(node("Student/1آ1/101-0").exists());
        assertFalse(node("Parent/1آ1/101-0").exists());
        // The parent count falls from 3 (two seeded plus the one added above) to 2.
        assertEquals(2, db().getParentData().size());
    }

    static Student find(java.util.List<Student> list, double id) {
        // Compares the double id with ==, which holds because ids here are whole numbers; a
        // missing student fails the test instead of returning null.
        for (Student s : list) if (s.getId() == id) return s;
        throw new AssertionError("no student " + id);
    }

    /** The director's data screen after importing the school and pushing it with "حفظ". */
    private Activity home;

    /**
     * Sets home as well as returning the data screen, so tests that use home must call this first.
     */
    private Activity savedSchool() throws Exception {
        home = directorHome();
        Activity data = card(home, "بيانات المؤسسة");
        importSchool(data);
        page(data, 0).findViewById(R.id.adminSchoolSaveDataBtn).performClick();
        idle();
        return data;
    }

    /**
     * Returns null when absent, unlike find, so deletion can be checked with assertNull.
     */
    static Teacher teacher(double id) {
        for (Teacher t : db().getTeacherData()) if (t.getId() == id) return t;
        return null;
    }

    @Test
    public void teachersEditDeleteChiefClassAndSubject() throws Exception {
        // Teacher 501 is seeded as an active account with a login, so the edit below must keep
        // active at "1".
        school().child("Teacher").child("501-0").setValue(map("active", "1", "email", "k@x.dz", "password", "pw", "token", "t1"));
        Activity data = savedSchool();
        View page = page(data, 2);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.teacherListRV)).getAdapter().getItemCount());
        // Showing the list sets no chief class.
        assertEquals("", teacher(501).getChiefClass());
        // Only showing the list must not write a chief class for any teacher, locally or in the
        // cloud.
        assertEquals("", node("Teacher/502-0/chiefClass").getValue());

        // Edit teacher 501 (row 0): first name and phone.
        row(page, R.id.teacherListRV, "حداد كريم").findViewById(R.id.teacherCardView).performClick();
        idle();
        // The edit form preselects the stored echelon "5" rather than the spinner's first item.
        assertEquals("5", ((AdapterView<?>) dlg(R.id.TeacherEchlon)).getSelectedItem());
        typeIn(R.id.addTeacherPrenom, "كريمة");
        typeIn(R.id.addTeacherPhone, "0555");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        assertEquals("تمت عملية التعديل بنجاح", toast());
        DataSnapshot t = node("Teacher/501-0");
        assertEquals("كريمة", t.child("prenom").getValue());
        assertEquals("0555", t.child("phone").getValue());
        assertEquals("1", t.child("active").getValue());   // still allowed to log in
        assertEquals("5", t.child("echlon").getValue());
        assertEquals("كريمة", teacher(501).getPrenom());
        // Editing the name must leave the subject on each of 501's rendement rows unchanged.
        for (com.RalteTec.model.RendementTeacher r : db().getRendementData()) if (r.getId() == 501) assertEquals("الرياضيات", r.getMatiere());

        // Chief class for 501, chief of subject for 502: each goes to its own teacher only.
        choose((AdapterView<?>) row(page, R.id.teacherListRV, "حداد كريمة").findViewById(R.id.chiefClassSP), "2ر2");
        // Subject chief is ticked for teacher 502 while 501's chief class was chosen just before;
        // the checks below make sure neither write reaches the other teacher.
        row(page, R.id.teacherListRV, "مرابط سعاد").findViewById(R.id.chiefMatiereBox).performClick();
        idle();
        assertEquals("2ر2", teacher(501).getChiefClass());
        assertEquals("2ر2", node("Teacher/501-0/chiefClass").getValue());
        assertEquals("1", teacher(502).getChiefMatiere());
        assertEquals("1", node("Teacher/502-0/chiefMatiere").getValue());
        assertEquals("", node("Teacher/502-0/chiefClass").getValue());
        // A second head of class, then both rows bound again at once (edit form cancelled).
        choose((AdapterView<?>) row(page, R.id.teacherListRV, "مرابط سعاد").findViewById(R.id.chiefClassSP), "1آ1");
        // Opening and cancelling 502's form, then binding row 0 again, rebinds the rows; rebinding
        // a chief-class spinner must not write a different class.
        row(page, R.id.teacherListRV, "مرابط سعاد").findViewById(R.id.teacherCardView).performClick();
        idle();
        dlg(R.id.cancelTeacherBtn).performClick();
        row(page, R.id.teacherListRV, 0);
        assertEquals("2ر2", node("Teacher/501-0/chiefClass").getValue());
        assertEquals("1آ1", node("Teacher/502-0/chiefClass").getValue());

        // Delete 502.
        row(page, R.id.teacherListRV, "مرابط سعاد").findViewById(R.id.teacherCardView).performLongClick();
        idle();
        yes();
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertNull(teacher(502));
        assertFalse(node("Teacher/502-0").exists());
        // The total label counts the teachers left, one after 502 is deleted.
        assertEquals("مج 1", ((android.widget.TextView) page.findViewById(R.id.teacherTotall)).getText().toString());
    }

    @Test
    public void eachEditFormOpensForTwoRowsInTurn() throws Exception {
        Activity data = savedSchool();
        // page, list, row's card, form's cancel: students, teachers, workers, parents
        int[][] lists = {{1, R.id.StudentListRV, R.id.cardView2, R.id.cancelStudentbtn}, {2, R.id.teacherListRV, R.id.teacherCardView, R.id.cancelTeacherBtn},
                {3, R.id.workerListRV, R.id.teacherCardView, R.id.cancelTeacherBtn}, {4, R.id.parentListRV, R.id.parentCardView, R.id.exitParentBtn}};
        // Each entry holds the page index, list id, card id and cancel-button id; students,
        // teachers, workers and parents are covered in turn.
        for (int[] l : lists) {
            View page = page(data, l[0]);
            // The parent list shows a class at a time; "الكل" lists both seeded parents, so rows 0
            // and 1 exist.
            if (l[0] == 4) choose((AdapterView<?>) page.findViewById(R.id.parentClassSp), "الكل");
            // Each form opens, shows and is cancelled twice, so a form opened after another was
            // cancelled must still appear.
            for (int i = 0; i < 2; i++) {
                row(page, l[1], i).findViewById(l[2]).performClick();
                idle();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                dlg(l[3]).performClick();
                idle();
            }
        }
    }

    static Worker worker(double id) {
        // Returns null when absent, which the deletion check relies on.
        for (Worker w : db().getWorkerData()) if (w.getId() == id) return w;
        return null;
    }

    @Test
    public void workersAddEditDelete() throws Exception {
        // Worker 602 is seeded with a login and active "2"; the phone edit below must keep both.
        school().child("Worker").child("602-0").setValue(map("active", "2", "email", "n@x.dz", "password", "pw", "token", "t2"));
        Activity data = savedSchool();
        View page = page(data, 3);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.workerListRV)).getAdapter().getItemCount());

        page.findViewById(R.id.addWorkerFAB).performClick();
        idle();
        typeIn(R.id.addTeacherNom, "شريف");
        typeIn(R.id.addTeacherPrenom, "علي");
        typeIn(R.id.addTeacherDate, "1-1-1990");
        typeIn(R.id.addTeacherPhone, "0666");
        typeIn(R.id.addTeacherId, "603");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        // Grade not chosen yet: the form refuses and stays open for the picks below.
        assertEquals("إختر الرتبة", toast());
        pick(R.id.teacherGradeSp, "نائب مقتصد");
        pick(R.id.TeacherEchlon, "2");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        assertEquals("تمت العملية بنجاح", toast());
        assertEquals("نائب مقتصد", node("Worker/603-0/grade").getValue());
        assertEquals("0666", worker(603).getPhone());
        // Adding the worker adds a rendement row for supervisors, three in all; deleting 601 below
        // brings it back to 2.
        assertEquals(3, db().getRendementMochrifData().size());

        // Edit the ناظر's phone: the account keeps its activation.
        row(page, R.id.workerListRV, "بلقاسم فريد").findViewById(R.id.teacherCardView).performClick();
        idle();
        // The edit form preselects the stored echelon "6".
        assertEquals("6", ((AdapterView<?>) dlg(R.id.TeacherEchlon)).getSelectedItem());
        typeIn(R.id.addTeacherPhone, "0777");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        assertEquals("تمت العملية بنجاح", toast());
        assertEquals("0777", node("Worker/602-0/phone").getValue());
        assertEquals("2", node("Worker/602-0/active").getValue());
        assertEquals("n@x.dz", node("Worker/602-0/email").getValue());
        assertEquals("0777", worker(602).getPhone());

        // Delete the supervisor.
        row(page, R.id.workerListRV, "زروقي نبيل").findViewById(R.id.teacherCardView).performLongClick();
        idle();
        yes();
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertNull(worker(601));
        assertFalse(node("Worker/601-0").exists());
        assertEquals(2, db().getRendementMochrifData().size());
        // Reopened, the page lists the deputy bursar once (the deleted supervisor stays until a reload).
        assertEquals(3, rows(page(card(home, "بيانات المؤسسة"), 3), R.id.workerListRV));
    }

    @Test
    public void editingSignedUpTeacherAndWorkerKeepsTheirLogIns() throws Exception {
        // The school is loaded before the sign-ups, so the teacher and worker lists on screen lack
        // their logins; saving an edit must not wipe them.
        Activity data = savedSchool();
        // They sign up after the director's lists were loaded; the teacher is activated.
        AccountsTest.signUp("أستاذ", "501", "k@x.dz", "pw5011");
        AccountsTest.signUp("ناظر", "602", "n@x.dz", "pw6022");
        AccountsTest.activate("Teacher/501-0", "1");
        row(page(data, 2), R.id.teacherListRV, "حداد كريم").findViewById(R.id.teacherCardView).performClick();
        idle();
        typeIn(R.id.addTeacherPhone, "0555");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        row(page(data, 3), R.id.workerListRV, "بلقاسم فريد").findViewById(R.id.teacherCardView).performClick();
        idle();
        typeIn(R.id.addTeacherPhone, "0777");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        assertEquals("0777", node("Worker/602-0/phone").getValue());
        assertEquals("n@x.dz", node("Worker/602-0/email").getValue());
        assertEquals("pw6022", node("Worker/602-0/password").getValue());
        assertEquals("0555", node("Teacher/501-0/phone").getValue());
        // The teacher can still log in with the password chosen at sign-up after the director's
        // edit.
        AccountsTest.home("أستاذ", "k@x.dz", "pw5011");
    }

    @Test
    public void naderEditingSupervisorKeepsHisRights() {
        // Here the screen is opened by a ناظر rather than the director, so his data pages start
        // without the school page and the worker list is page 2, not 3.
        AccountsTest.seedSchool();
        AccountsTest.signUp("ناظر", "21", "n@x.dz", "pw2121");
        AccountsTest.activate("Worker/21-0", "2");
        View page = page(card(AccountsTest.home("ناظر", "n@x.dz", "pw2121"), "بيانات المؤسسة"), 2);
        row(page, R.id.workerListRV, "عامل23 محمد").findViewById(R.id.teacherCardView).performClick();
        idle();
        typeIn(R.id.addTeacherDate, "1-1-1990");
        typeIn(R.id.addTeacherPhone, "0777");
        dlg(R.id.addTeacherBtn).performClick();
        idle();
        assertEquals("0777", node("Worker/23-0/phone").getValue());
        // Rights the supervisor already had are kept when the ناظر edits only his date and phone.
        assertEquals("تسجيل غيابات الأساتذة,إضافة إعلانات", node("Worker/23-0/h1").getValue());
    }

    @Test
    public void parentContactEdit() throws Exception {
        Activity data = savedSchool();
        View page = page(data, 4);
        choose((AdapterView<?>) page.findViewById(R.id.parentClassSp), "الكل");
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.parentListRV)).getAdapter().getItemCount());

        row(page, R.id.parentListRV, "بن علي أحمد").findViewById(R.id.parentCardView).performClick();
        idle();
        // An empty parent name sets an error on the field and keeps the dialog open, so the same
        // field can be filled again.
        typeIn(R.id.nameParentET, "");
        dlg(R.id.saveParentBtn).performClick();
        idle();
        assertEquals("أدخل إسم الولي", String.valueOf(((EditText) dlg(R.id.nameParentET)).getError()));
        typeIn(R.id.nameParentET, "مصطفى");
        typeIn(R.id.parentPhoneET, "0550");
        typeIn(R.id.parentAddressET, "حي الورود");
        dlg(R.id.saveParentBtn).performClick();
        idle();
        assertEquals("تمت عملية التعديل بنجاح", toast());
        // The parent's name, phone and address are also written onto the student's node under the
        // student's own class.
        DataSnapshot s = node("Student/1آ1/101-0");
        assertEquals("مصطفى", s.child("parentName").getValue());
        assertEquals("0550", s.child("phone").getValue());
        assertEquals("حي الورود", s.child("address").getValue());
        DataSnapshot p = node("Parent/1آ1/101-0");
        assertEquals("مصطفى", p.child("prenom").getValue());
        // The family name on the parent node stays as it was; only the first name takes the new
        // value.
        assertEquals("بن علي", p.child("nom").getValue());
        assertEquals("0550", p.child("phone").getValue());
        assertFalse(node("Student/2ر2/101-0").exists());
        assertEquals("مصطفى", find(db().getStudentData(), 101).getParentName());
    }

    @Test
    public void activationOfTeachersWorkersParentsWithNotification() throws Exception {
        // Pushes are caught first so the activation notifications below can be found by token.
        catchPushes();
        school().child("Teacher").child("501-0").setValue(map("email", "k@x.dz", "password", "pw", "token", "tk-501"));
        school().child("Worker").child("601-0").setValue(map("email", "z@x.dz", "password", "pw", "token", "tk-601", "active", ""));
        school().child("Parent").child("1آ1").child("101-0").setValue(map("email", "p@x.dz", "password", "pw", "token", "tk-p101", "active", ""));
        // Parent 102 has no e-mail, so it must not appear among the parent accounts to activate.
        school().child("Parent").child("2ر2").child("102-0").setValue(map("email", "", "password", "", "token", ""));
        savedSchool();
        Activity active = card(home, "تفعيل الحسابات");
        // The director sees three activation pages, in order teachers, workers and parents.
        assertEquals(3, ((ViewPager2) active.findViewById(R.id.viewPagerActiveCompte)).getAdapter().getItemCount());

        View teachers = page(active, R.id.viewPagerActiveCompte, 0);
        assertEquals(1, ((RecyclerView) teachers.findViewById(R.id.teacherListRV)).getAdapter().getItemCount());   // only accounts with e-mail
        row(teachers, R.id.teacherListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        assertEquals("1", node("Teacher/501-0/active").getValue());
        assertNotNull(pushTo("tk-501", "تم تفعيل حسابكم"));
        assertEquals("", node("Teacher/501-0/chiefClass").getValue());
        // A second click turns the account off, writing "0" rather than clearing the field.
        row(teachers, R.id.teacherListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        assertEquals("0", node("Teacher/501-0/active").getValue());

        View workers = page(active, R.id.viewPagerActiveCompte, 1);
        row(workers, R.id.workerListRV, "زروقي نبيل").findViewById(R.id.activeBox).performClick();
        idle();
        assertEquals("1", node("Worker/601-0/active").getValue());
        assertNotNull(pushTo("tk-601", "تم تفعيل حسابكم"));

        View parents = page(active, R.id.viewPagerActiveCompte, 2);
        // Only parent 101 has an e-mail, so one row shows; the parent page reuses the workerListRV
        // id.
        assertEquals(1, ((RecyclerView) parents.findViewById(R.id.workerListRV)).getAdapter().getItemCount());
        row(parents, R.id.workerListRV, 0).findViewById(R.id.activeBox).performClick();
        idle();
        assertEquals("1", node("Parent/1آ1/101-0/active").getValue());
        assertNotNull(pushTo("tk-p101", "تم تفعيل حسابكم"));
    }

    /** Ticks the items with these labels in the latest multi-choice dialog, then presses its "حفظ". */
    static void tick(String... labels) {
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView lv = d.getListView();
        for (String label : labels) {
            // No bound is checked, so a label that is not in the dialog runs past the adapter's
            // end and throws instead of failing an assertion.
            int i = 0;
            while (!label.equals(lv.getAdapter().getItem(i).toString())) i++;
            // performItemClick toggles that item's check in the multi-choice list, as a tap would.
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void supervisorClassesAndPermissionsGateHisActions() throws Exception {
        savedSchool();
        Activity mochrif = card(home, "مشرفو التربية");
        View page = mochrif.getWindow().getDecorView();
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.mochrifRv)).getAdapter().getItemCount());   // the ناظر is no supervisor
        // affectLL opens the class dialog and allowLL the rights dialog; each is saved by tick.
        row(page, R.id.mochrifRv, 0).findViewById(R.id.affectLL).performClick();
        idle();
        tick("1آ1");
        row(page, R.id.mochrifRv, 0).findViewById(R.id.allowLL).performClick();
        idle();
        tick("تبرير غيابات التلاميذ", "تسجيل عقوبات للتلاميذ");
        // Opened again, both dialogs start from what was saved, so saving again keeps it.
        page = card(home, "مشرفو التربية").getWindow().getDecorView();
        row(page, R.id.mochrifRv, 0).findViewById(R.id.affectLL).performClick();
        idle();
        // tick with no labels only presses save, so the classes and rights checked below must be
        // those the dialogs reopened with.
        tick();
        row(page, R.id.mochrifRv, 0).findViewById(R.id.allowLL).performClick();
        idle();
        tick();
        // Classes are stored as one comma-joined string beginning with "اختر القسم", locally and
        // in the cloud.
        assertEquals("اختر القسم,1آ1", worker(601).getClass_name());
        assertEquals("تبرير غيابات التلاميذ,تسجيل عقوبات للتلاميذ", worker(601).getH1());
        assertEquals("تبرير غيابات التلاميذ,تسجيل عقوبات للتلاميذ", node("Worker/601-0/h1").getValue());
        assertEquals("اختر القسم,1آ1", node("Worker/601-0/class_name").getValue());

        // The supervisor signs up (auth user, e-mail on his record) and is activated; he logs in.
        auth().createUserWithEmailAndPassword("z@x.dz", "pw601");
        // Adds the login and activation that sign-up and the director's activation would leave on
        // his record.
        school().child("Worker").child("601-0").updateChildren(map("email", "z@x.dz", "password", "pw601", "active", "1"));
        idle();
        Activity his = next(logIn("مشرف التربية", "z@x.dz", "pw601"));
        // After his log-in AdminActivity.okou and jusS read 1 and t3ah reads 0, following the two
        // rights ticked above.
        assertEquals(1, AdminActivity.okou);
        assertEquals(1, AdminActivity.jusS);
        assertEquals(0, AdminActivity.t3ah);
        Activity list = card(his, "قائمة التلاميذ");
        View v = list.getWindow().getDecorView();
        row(v, R.id.StudentListRV, 0).findViewById(R.id.studentMenu).performClick();
        idle();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.promise));
        idle();
        // A menu item outside his rights shows this toast and starts nothing.
        assertEquals("ليس لديك صلاحيات تحرير التعهدات", toast());
        // The same popup is reused, as the refused item left it in place; this item is among his
        // rights and opens OkoubaActivity.
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.punition));
        idle();
        assertEquals("OkoubaActivity", nextName(list));
    }

    /** A worker's account as sign-up and activation leave it, then his log-in; returns his home. */
    private static Activity workerHome(String account, String key, String grade, String email, String active) {
        auth().createUserWithEmailAndPassword(email, "pw");
        // The numeric id comes from the key: "602-0" becomes "602.0", parsed to 602.0.
        school().child("Worker").child(key).setValue(map("id", Double.parseDouble(key.replace("-", ".")), "nom", "ن", "prenom", "ب",
                "grade", grade, "email", email, "password", "pw", "active", active, "class_name", "", "h1", ""));
        // Idle lets the seeded account settle before logIn reads it.
        idle();
        return next(logIn(account, email, "pw"));
    }

    static int pages(Activity a, int pagerId) {
        // Counts the pages the ViewPager2's adapter offers.
        return ((ViewPager2) a.findViewById(pagerId)).getAdapter().getItemCount();
    }

    @Test
    public void naderAndCounsellorGetTheirOwnPages() {
        // The director's account comes first so the school has its head before its data is
        // written.
        director("modir@x.dz", "secret1", "1");
        // The director has saved the school's data.
        school().child("SchoolData").setValue(new School(ETAB, "2025/2026", WILAYA, "", "", "", "", "", "", "", "", ""));
        Activity nader = workerHome("ناظر", "602-0", "ناظر ثانوية", "n@x.dz", "2");
        assertEquals(4, pages(card(nader, "بيانات المؤسسة"), R.id.dataViewPager));   // no school page
        // The ناظر sees two activation pages, against three for the director.
        assertEquals(2, pages(card(nader, "تفعيل الحسابات"), R.id.viewPagerActiveCompte));

        Activity counsellor = workerHome("مستشار التربية", "603-0", "مستشار التربية", "m@x.dz", "2");
        // The counsellor gets two data pages and one activation page, the parents' one.
        assertEquals(2, pages(card(counsellor, "بيانات التلاميذ والأولياء"), R.id.dataViewPager));
        assertEquals(1, pages(card(counsellor, "تفعيل حسابات الأولياء"), R.id.viewPagerActiveCompte));
    }
}
