/*
 * Exercises the exam and marks screens under Robolectric against a backend the tests seed through
 * school() and auth(). schoolWithStaff writes the school record, one worker, three teachers of
 * class 1ع1 and two students of that class, each with a matching auth account. Most tests log in,
 * walk from a home card to a screen with click and next, and then check three places: the cloud
 * nodes under school(), the local DbHelper tables or SaveUser settings, and the PDFs under
 * Download/SchoolApp together with the viewer intent that opens them. Helpers that read
 * RecyclerView rows measure and lay the list out first, since a RecyclerView creates its child
 * rows only during layout.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.StudentNote;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.ExamActivity;
import com.RalteTec.view.activity.ExamDataActivity;
import com.RalteTec.view.activity.ExamPlaningActivity;
import com.RalteTec.view.activity.StudentNoteActivity;
import com.RalteTec.view.activity.TeacherNoteActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Exam settings, exam timetable, invigilation and its PDFs, exam forms, entering and reading marks. */
public class ExamsMarksTest extends AppTest {

    // ------------------------------------------------------------------ school data the tests enter

    private static void schoolData() {
        // Staff names are left empty and both counts are "0".
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolWillaya", WILAYA, "schoolBaladia", "بوفاريك",
                "schoolSaison", "2025-2026", "schoolDaira", "بوفاريك", "schoolModir", "", "schoolNader", "", "schoolMostachar", "",
                "schoolMoktassad", "", "schoolMataam", "", "nbrG", "0", "nbrF", "0"));
    }

    private static void worker(String key, double id, String grade, String email, String active) {
        // The auth account and the stored password are both "pw" plus the key, so w1 logs in with
        // pww1.
        auth().createUserWithEmailAndPassword(email, "pw" + key);
        school().child("Worker").child(key).setValue(map("id", id, "nom", "ناظر" + key, "prenom", "محمد", "grade", grade,
                "echlon", "1", "email", email, "phone", "0550", "password", "pw" + key, "class_name", "", "acadimy", WILAYA,
                "etab", ETAB, "token", "", "h1", "", "date", "", "active", active, "ccp", ""));
    }

    private static void teacher(String key, double id, String nom, String matiere, String classes, String email) {
        auth().createUserWithEmailAndPassword(email, "pw" + key);
        Object[] kv = {"id", id, "nom", nom, "prenom", "علي", "grade", "أستاذ", "matiere", matiere, "echlon", "1",
                "email", email, "phone", "0660", "password", "pw" + key, "class_name", classes, "acadimy", WILAYA,
                "etab", ETAB, "token", "", "date", "", "chiefClass", "", "chiefMatiere", "", "active", "1", "ccp", ""};
        Map<String, Object> m = map(kv);
        // Adds the timetable slots d1 to j8, five day letters times eight hours, 40 keys in all,
        // each empty.
        for (String d : new String[]{"d", "l", "m", "r", "j"})
            for (int h = 1; h <= 8; h++) m.put(d + h, "");
        school().child("Teacher").child(key).setValue(m);
    }

    /** A first-year common-core science student of class 1 ("1ع1"). */
    private static void student(String key, double id, String nom, String prenom, String email) {
        auth().createUserWithEmailAndPassword(email, "pw" + key);
        // Every student is stored under Student/1ع1 with class_nbr 1 and the year and branch that
        // the timetable branch name combines.
        school().child("Student").child("1ع1").child(key).setValue(map("id", id, "nom", nom, "prenom", prenom, "sex", "ذكر",
                "year", "أولى", "branch", "جدع مشترك علوم وتكنولوجيا", "class_nbr", 1, "system", "خارجي", "email", email,
                "phone", "0770", "password", "pw" + key, "acadimy", WILAYA, "etab", ETAB, "token", "", "date", "", "lieu", "",
                "parentName", "", "address", "", "redouble", "", "sport", "", "chief1", "", "chief2", "", "malade", "",
                "yatim", "", "moawaz", "", "mamnouh", "", "khales", "", "kita3", "", "fissal", "", "wali2", "", "maman", "",
                "dam", "", "mihna", ""));
    }

    private static void schoolWithStaff() {
        schoolData();
        worker("w1", 900, "ناظر", "nader@school.dz", "2");
        teacher("t1", 101, "بن علي", "الرياضيات", "1ع1", "t1@school.dz");
        teacher("t2", 102, "زروقي", "اللغة الأمازيغية", "1ع1", "t2@school.dz");
        teacher("t3", 103, "حمدي", "علوم الطبيعية والحياة", "1ع1", "t3@school.dz");
        student("s1", 201, "قاسمي", "ياسين", "s1@school.dz");
        student("s2", 202, "مراد", "سارة", "s2@school.dz");
        // Runs queued main-looper work so the seeded records are in place before any log-in reads
        // them.
        idle();
    }

    /** The home a log-in opens. */
    private static AdminActivity home(Activity login) {
        // Each home a log-in leads to is an AdminActivity, whatever the account type.
        return (AdminActivity) next(login);
    }

    private static AdminActivity naderHome() {
        schoolWithStaff();
        // The worker's password is "pw" plus its key w1.
        return home(logIn("ناظر", "nader@school.dz", "pww1"));
    }

    private static ExamActivity examHub() {
        AdminActivity home = naderHome();
        click(home, R.id.examCV);
        return (ExamActivity) next(home);
    }

    private static AlertDialog dialog() {
        // The latest dialog is assumed to be an AppCompat AlertDialog; any other dialog type fails
        // the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Ticks the given rooms in the open room dialog and saves. */
    private static void tickRooms(int... rooms) {
        AlertDialog d = dialog();
        ListView list = d.getListView();
        // List positions are zero-based, so room r is clicked at position r - 1: rooms 1 and 3
        // tick positions 0 and 2. A room listed twice would toggle back off.
        for (int r : rooms) list.performItemClick(list.getChildAt(r - 1), r - 1, r - 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickDate(int y, int m, int day) {
        // The screen must already have opened the shared date picker kept in Common, or this reads
        // a stale or null dialog.
        DatePickerDialog d = Common.datePickerDialog;
        // DatePicker months are zero-based, so (2026, 2, 8) is 8 March, saved as "8-3-2026".
        d.updateDate(y, m, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static File download(String folder, String name) {
        // Every exam PDF lives in a named folder under Download/SchoolApp in internal storage,
        // with a .pdf suffix added to the name.
        return new File(Common.getInternalStorageDirectoryPath(app()) + "/Download/SchoolApp/" + folder + "/" + name + ".pdf");
    }

    /** The PDF viewer intent the screen started, and the file behind it is the written, non-empty one. */
    private static void opensPdf(Activity from, File pdf) {
        // Takes the oldest intent this activity started and not yet consumed, so each call checks
        // the next started screen in order.
        Intent view = shadowOf(from).getNextStartedActivity();
        assertNotNull("no viewer started", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().endsWith(Uri.encode(pdf.getName())));
        // A missing file also has length 0, so this one check covers both cases.
        assertTrue(pdf + " missing or empty", pdf.length() > 0);
    }

    // ------------------------------------------------------------------ exam settings, exam forms

    @Test
    public void naderSetsExamRoomsAndDatesFromHisHome() {
        ExamActivity hub = examHub();
        click(hub, R.id.examDataCV);
        ExamDataActivity data = (ExamDataActivity) next(hub);

        // a slot tapped before the term is chosen opens nothing
        type(data, R.id.examClassNbrET, "3");
        // Clears the recorded dialog so the null check below proves the tap opened nothing, rather
        // than finding one left by an earlier step.
        ShadowDialog.reset();
        click(data, R.id.dd1);
        assertNull(ShadowDialog.getLatestDialog());

        choose(data, R.id.examDataTrimSP, "الفصل الأول");
        click(data, R.id.dd1);
        // Rooms 1 and 3 ticked for the first Sunday slot are saved as "1,3" in dim1.
        tickRooms(1, 3);
        click(data, R.id.dl2);
        tickRooms(2);
        click(data, R.id.ddLL);
        // The date field for the first day gets 8 March 2026, which falls on a Sunday.
        pickDate(2026, 2, 8);

        ExamData saved = new SaveUser().getExamData(app());
        assertEquals("الفصل الأول", saved.getTrimestre());
        assertEquals("1,3", saved.getDim1());
        assertEquals("2", saved.getLun2());
        assertEquals("8-3-2026", saved.getD1());
        // The room count comes from the number typed into the class-count field.
        assertEquals(3, saved.getCalssNbr());
        assertEquals("الأحد", ((TextView) data.findViewById(R.id.dd)).getText().toString());
    }

    @Test
    public void examHubWritesAndOpensMinutesAndCheatingForms() {
        ExamActivity hub = examHub();
        click(hub, R.id.pvCV);
        // Each card writes its form under the same folder and starts a PDF viewer on it.
        opensPdf(hub, download("تسيير الإختبارات", "محضر سير الاختبارات"));
        click(hub, R.id.copyCV);
        opensPdf(hub, download("تسيير الإختبارات", "تقرير الغش"));
    }

    // ------------------------------------------------------------------ exam timetable

    @Test
    public void naderWritesBranchTimetableThatOthersOnlyRead() {
        ExamActivity hub = examHub();
        click(hub, R.id.examPlanningCV);
        Activity plan = next(hub);
        assertTrue(plan instanceof ExamPlaningActivity);

        // saving before a branch is chosen is refused
        click(plan, R.id.examPlaningSaveBtn);
        assertEquals("إختر الشعبة", toast());
        // The refused save writes nothing under ExamPlanning.
        assertFalse(exists("ExamPlanning"));

        // The branch key is the students' year, a space, then their branch, as stored by
        // student().
        String branch = "أولى جدع مشترك علوم وتكنولوجيا";
        choose(plan, R.id.examPlaningBranchSP, branch);
        type(plan, R.id.examPlanDate1, "8-3-2026");
        type(plan, R.id.examPlanD1, "الرياضيات");
        type(plan, R.id.examPlanD2, "اللغة الأمازيغية");
        type(plan, R.id.examPlanL1, "علوم الطبيعية والحياة");
        click(plan, R.id.examPlaningSaveBtn);
        assertEquals("تم الحفظ بنجاح", toast());
        // Each subject is its own child of the branch node, and the first date goes to
        // dateDimanche.
        assertEquals("الرياضيات", value("ExamPlanning/" + branch + "/d1"));
        assertEquals("اللغة الأمازيغية", value("ExamPlanning/" + branch + "/d2"));
        assertEquals("علوم الطبيعية والحياة", value("ExamPlanning/" + branch + "/l1"));
        assertEquals("8-3-2026", value("ExamPlanning/" + branch + "/dateDimanche"));

        // without HWO=admin the same timetable shows, read-only, with no save button
        Activity reader = start(ExamPlaningActivity.class);
        // Choosing the branch loads the stored timetable into the fields of the read-only screen.
        choose(reader, R.id.examPlaningBranchSP, branch);
        EditText d1 = reader.findViewById(R.id.examPlanD1);
        assertEquals("الرياضيات", d1.getText().toString());
        assertFalse(d1.isEnabled());
        assertEquals(View.GONE, reader.findViewById(R.id.examPlaningSaveBtn).getVisibility());
    }

    @Test
    public void teacherAndStudentReadTheBranchTimetableFromTheirHomes() {
        schoolWithStaff();
        String branch = "أولى جدع مشترك علوم وتكنولوجيا";
        // Seeds the timetable directly, so both readers see data written outside the planning
        // screen.
        school().child("ExamPlanning").child(branch).setValue(map("trmestre", "الفصل الأول", "branch", branch,
                "dateDimanche", "8-3-2026", "d1", "الرياضيات"));
        idle();
        // The same read-only checks run for a student log-in and then for a teacher log-in.
        for (String[] user : new String[][]{{"تلميذ", "s1@school.dz", "pws1"}, {"أستاذ", "t1@school.dz", "pwt1"}}) {
            AdminActivity home = home(logIn(user[0], user[1], user[2]));
            click(home, R.id.examPlanningCV);
            Activity plan = next(home);
            choose(plan, R.id.examPlaningBranchSP, branch);
            EditText d1 = plan.findViewById(R.id.examPlanD1);
            assertEquals("الرياضيات", d1.getText().toString());
            assertFalse(d1.isEnabled());
            assertEquals(View.GONE, plan.findViewById(R.id.examPlaningSaveBtn).getVisibility());
        }
    }

    // ------------------------------------------------------------------ invigilation

    /** Exam settings as ExamDataActivity leaves them: the term, rooms per slot (5 days × 4 periods), 5 dates, room count. */
    private static void examSettings(String dim1, String lun1, int rooms) {
        // Builds the 20 slot strings with only Sunday and Monday's first slots set, followed by
        // five dates from 8-3-2026 (a Sunday) to 12-3-2026 and the room count.
        String[] s = new String[20];
        Arrays.fill(s, "");
        s[0] = dim1;
        s[1] = lun1;
        new SaveUser().saveExamData(app(), new ExamData("الفصل الأول", s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9],
                s[10], s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], "8-3-2026", "9-3-2026", "10-3-2026",
                "11-3-2026", "12-3-2026", rooms));
    }

    /** The row of the given teacher in the day page's list, laid out. */
    private static View row(Fragment day, String name) {
        RecyclerView rv = day.getView().findViewById(R.id.teacherExamListRV);
        // A fixed 1080 by 4000 layout gives every seeded teacher's row room to be created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (((TextView) r.findViewById(R.id.examTeacherName)).getText().toString().equals(name)) return r;
        }
        throw new AssertionError(name + " has no row");
    }

    private static ExamTeacher examTeacher(double id) {
        // A fresh DbHelper is read on each call, so the value reflects the latest local write.
        for (ExamTeacher t : new DbHelper(app()).getExamTeacherData()) if (t.getId() == id) return t;
        throw new AssertionError("no exam teacher " + id);
    }

    @Test
    public void naderAssignsInvigilatorsThenGetsBothInvigilationPdfs() {
        ExamActivity hub = examHub();
        // Sunday's first slot uses rooms 1 and 2, Monday's first slot none, with two rooms in all.
        examSettings("1,2", "", 2);
        click(hub, R.id.hirassaCV);
        AppCompatActivity manager = (AppCompatActivity) next(hub);
        // The first fragment backs the first tab, which is Sunday.
        Fragment sunday = manager.getSupportFragmentManager().getFragments().get(0);
        assertEquals("الأحد", ((TabLayout) manager.findViewById(R.id.examManagerTab)).getTabAt(0).getText().toString());

        // A row's name is the teacher's nom, a space, then the prenom "علي" written by teacher().
        Spinner benAli = row(sunday, "بن علي علي").findViewById(R.id.f1);
        // The slot's spinner offers an empty choice followed by each room of that slot.
        assertEquals(Arrays.asList("", "1", "2"), items(benAli));
        choose(benAli, "1");
        // Choosing a room writes it at once to that teacher's local d1.
        assertEquals("1", examTeacher(101).getD1());

        // room 2 on Sunday 08-10 is uncovered: the save lists it, and cancelling writes nothing
        sunday.getView().findViewById(R.id.ExamsaveBtn).performClick();
        idle();
        AlertDialog remarks = dialog();
        RecyclerView list = remarks.findViewById(R.id.examRv);
        // Only room 2 is still uncovered, so the remarks dialog lists exactly one line.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("القاعة 2 غير مسندة يوم الأحد من 08_10", remark(list, 0));
        remarks.findViewById(R.id.cancelExamBtn).performClick();
        idle();
        File perTeacher = download("جدول الحراسة", "جدول الحراسة الفصل الأول");
        // Cancelling the remarks dialog stops the save before any per-teacher PDF is written.
        assertFalse(perTeacher.exists());

        choose((Spinner) row(sunday, "زروقي علي").findViewById(R.id.f1), "2");
        assertEquals("2", examTeacher(102).getD1());
        // The third teacher is left without a room for that slot.
        assertEquals("", examTeacher(103).getD1());
        // every room of the slot is covered once: green
        assertEquals(ContextCompat.getColor(app(), R.color.colorGreen),
                ((ColorDrawable) ((Spinner) row(sunday, "زروقي علي").findViewById(R.id.f1)).getBackground()).getColor());

        // With every room covered, saving goes straight to writing and opening the per-teacher
        // PDF.
        sunday.getView().findViewById(R.id.ExamsaveBtn).performClick();
        idle();
        opensPdf(manager, perTeacher);
        // The general table is a second, separate PDF in the same folder.
        sunday.getView().findViewById(R.id.ExamsaveBtnGeneral).performClick();
        idle();
        opensPdf(manager, download("جدول الحراسة", "الجدول العام للحراسة الفصل الأول"));

        home(logIn("أستاذ", "t2@school.dz", "pwt2"));   // a teacher's log-in on this phone keeps the invigilation
        // The assignment saved before the teacher's log-in is still in the local table afterwards.
        assertEquals("1", examTeacher(101).getD1());
    }

    @Test
    public void theGeneralInvigilationPdfIsWrittenWithNoTeacherListed() {
        ExamActivity hub = examHub();
        examSettings("1,2", "", 2);
        DbHelper db = new DbHelper(app());
        // Empties the local invigilator table before the manager screen opens.
        for (ExamTeacher t : db.getExamTeacherData()) db.deleteExamTeacher(t.getId());
        click(hub, R.id.hirassaCV);
        AppCompatActivity manager = (AppCompatActivity) next(hub);
        manager.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ExamsaveBtnGeneral).performClick();
        idle();
        dialog().findViewById(R.id.okExamBtn).performClick();   // every room is uncovered
        idle();
        // Confirming the remarks dialog lets the general PDF be written even with no teachers.
        opensPdf(manager, download("جدول الحراسة", "الجدول العام للحراسة الفصل الأول"));
    }

    private static List<String> items(Spinner s) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) l.add(String.valueOf(s.getItemAtPosition(i)));
        return l;
    }

    /**
     * Lays the remarks list out at 800 by 1200 before its child i can be read.
     */
    private static String remark(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return ((TextView) list.getChildAt(i).findViewById(R.id.examRemarque)).getText().toString();
    }

    private static boolean exists(String path) {
        // Reads the node once and reports whether any value is stored there.
        return read(school().child(path)).exists();
    }

    private static Object value(String path) {
        return read(school().child(path)).getValue();
    }

    // ------------------------------------------------------------------ marks entered, marks read

    private static final String T1 = "الفصل الأول";

    /** Marks already on the cloud for a student of 1ع1 (the other teachers' subjects). */
    private static void marks(String term, String name, Object... kv) {
        // updateChildren merges the keys into the student's node, so marks already there are kept.
        school().child("StudentNote").child(term).child("1ع1").child(name).updateChildren(map(kv));
        idle();
    }

    /** The row of the given student in the marks list, laid out. */
    private static View noteRow(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.teacherNoteRV);
        // Lays the marks list out so every student row exists before it is searched by name.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (((TextView) r.findViewById(R.id.noteStudentNameTV)).getText().toString().equals(name)) return r;
        }
        throw new AssertionError(name + " has no row");
    }

    /** Types key by key, as the keyboard does, so the field's input filter sees each key. */
    private static void keys(View row, int id, String text) {
        EditText e = row.findViewById(id);
        // Appends one character at a time onto the field's existing text, so a refused key leaves
        // the earlier text for the next key to build on.
        for (char c : text.toCharArray()) e.append(String.valueOf(c));
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static StudentNote localNote(double id) {
        // Looks up the student's row in the local marks table by id.
        for (StudentNote n : new DbHelper(app()).getStudentNoteData()) if (n.getId() == id) return n;
        throw new AssertionError("no local marks for " + id);
    }

    @Test
    public void mathTeacherEntersMarksOfHisClassFromHisHome() {
        schoolWithStaff();
        // Amazigh marks from another teacher are already on the cloud before the maths teacher
        // saves.
        marks(T1, "قاسمي ياسين", "amz1", "12", "amz2", "13", "amz3", "14", "amz4", "15");
        AdminActivity home = home(logIn("أستاذ", "t1@school.dz", "pwt1"));
        click(home, R.id.teacherNoteCV);
        Activity notes = next(home);
        assertTrue(notes instanceof TeacherNoteActivity);
        // the class is chosen, the term not yet: no list
        assertEquals("اختر الفصل", toast());
        // Without a term nothing is listed.
        assertEquals(0, rows(notes, R.id.teacherNoteRV));

        choose(notes, R.id.teacherNoteSaisonSP, T1);
        // Choosing the term lists both students of 1ع1.
        assertEquals(2, rows(notes, R.id.teacherNoteRV));
        View yacine = noteRow(notes, "قاسمي ياسين");
        keys(yacine, R.id.noteControlET2, "14");
        keys(yacine, R.id.noteDevoirET2, "16");
        keys(yacine, R.id.noteExamET2, "25");     // 25 is refused at the 5: 2 stays
        assertEquals("2", text(yacine, R.id.noteExamET2));
        // Appending "0" to the "2" that stayed gives "20", which is accepted.
        keys(yacine, R.id.noteExamET2, "0");      // 20 is the top mark
        View sara = noteRow(notes, "مراد سارة");
        keys(sara, R.id.noteControlET2, "9");
        keys(sara, R.id.noteExamET2, "11");
        click(notes, R.id.teacherSaveNoteBtn);

        String node = "StudentNote/" + T1 + "/1ع1/";
        // The maths control, assignment and exam marks are saved as math1, math2 and math3.
        assertEquals("14", value(node + "قاسمي ياسين/math1"));
        assertEquals("16", value(node + "قاسمي ياسين/math2"));
        assertEquals("20", value(node + "قاسمي ياسين/math3"));
        assertEquals("9", value(node + "مراد سارة/math1"));
        assertEquals("", value(node + "مراد سارة/math2"));
        assertEquals("11", value(node + "مراد سارة/math3"));
        // The maths save leaves the Amazigh marks already on the cloud untouched.
        assertEquals("15", value(node + "قاسمي ياسين/amz4"));
        StudentNote local = localNote(201);
        assertEquals(Arrays.asList("14", "16", "20"), Arrays.asList(local.getMath1(), local.getMath2(), local.getMath3()));
        // the Amazigh exam mark on this device is the Amazigh teacher's, not the maths average
        assertEquals("15", local.getAmz4());
        assertEquals("1ع1", local.getClassName());
        // Both averages match control plus assignment plus twice the exam, divided by 4: (14 + 16
        // + 2×20) / 4 = 17.50, and with the empty assignment counted as 0, (9 + 0 + 2×11) / 4 =
        // 7.75.
        assertEquals("17.50", text(noteRow(notes, "قاسمي ياسين"), R.id.matiereMoy2));
        assertEquals("7.75", text(noteRow(notes, "مراد سارة"), R.id.matiereMoy2));
    }

    @Test
    public void teacherSearchesBeforeChoosingAClass() {
        schoolWithStaff();
        teacher("t4", 104, "سعيد", "الفيزياء", "اختر القسم,1ع1", "t4@school.dz");   // as the class assignment stores it
        idle();
        AdminActivity home = home(logIn("أستاذ", "t4@school.dz", "pwt4"));
        click(home, R.id.teacherNoteCV);
        Activity notes = next(home);
        ((androidx.appcompat.widget.SearchView) notes.findViewById(R.id.teacherNoteSearchView)).setQuery("قاسمي", false);
        // The query is typed while no class is chosen; after class and term are chosen, both
        // students are listed.
        choose(notes, R.id.teacherNoteClassSP, "1ع1");
        choose(notes, R.id.teacherNoteSaisonSP, T1);
        assertEquals(2, rows(notes, R.id.teacherNoteRV));
    }

    /** The subject's row of the marks list: control, work, assignment, exam, average, teacher. */
    private static List<String> subjectRow(Activity a, String matiere) {
        RecyclerView rv = a.findViewById(R.id.studentNoteRV);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            // Rows are matched on their subject label, which carries a fixed prefix before the
            // subject name.
            if (text(r, R.id.noteMatiereTV).equals("المادة: " + matiere))
                return Arrays.asList(text(r, R.id.studentNoteControl), text(r, R.id.studentNoteWork), text(r, R.id.studentNoteDevoire),
                        text(r, R.id.studentNoteExam), text(r, R.id.studentMatiereMoy), text(r, R.id.noteTeacherNameTV));
        }
        throw new AssertionError(matiere + " has no row");
    }

    private static Activity studentMarks(String account, String email, String password) {
        AdminActivity home = home(logIn(account, email, password));
        click(home, R.id.studentNoteCV);
        Activity marks = next(home);
        // Students and parents both land on StudentNoteActivity from their home card.
        assertTrue(marks instanceof StudentNoteActivity);
        return marks;
    }

    @Test
    public void studentAndParentReadTheChildsMarksFromTheirHome() {
        schoolWithStaff();
        marks(T1, "قاسمي ياسين", "math1", "14", "math2", "16", "math3", "20", "amz1", "12", "amz2", "13", "amz3", "14", "amz4", "15");
        marks(T1, "مراد سارة", "math1", "9", "math2", "", "math3", "11");
        auth().createUserWithEmailAndPassword("p2@school.dz", "pwp2");
        // The parent record carries id 202, the same id as student s2, through which the parent's
        // screen shows that child's marks.
        school().child("Parent").child("مراد").child("p2").setValue(map("id", 202.0, "nom", "مراد", "prenom", "كريم", "address", "",
                "email", "p2@school.dz", "phone", "0555", "password", "pwp2", "acadimy", WILAYA, "etab", ETAB, "token", "", "active", "1"));
        idle();

        Activity marks = studentMarks("تلميذ", "s1@school.dz", "pws1");
        // no term chosen yet: nothing is read
        assertEquals("اختر الفصل", toast());
        // As on the teacher's screen, no list appears until a term is chosen.
        assertEquals(0, rows(marks, R.id.studentNoteRV));
        choose(marks, R.id.matiereNoteSaisonSP, T1);
        // One row appears for each of the three subjects taught in 1ع1.
        assertEquals(3, rows(marks, R.id.studentNoteRV));
        // Maths has no work mark and shows "/" in that column; the five-mark Amazigh average
        // matches (12 + 13 + 14 + 2×15) / 5 = 13.80.
        assertEquals(Arrays.asList("14", "/", "16", "20", "17.50", "-الأستاذ(ة): بن علي علي"), subjectRow(marks, "الرياضيات"));
        assertEquals(Arrays.asList("12", "13", "14", "15", "13.80", "-الأستاذ(ة): زروقي علي"), subjectRow(marks, "اللغة الأمازيغية"));
        // A subject with no marks on the cloud shows empty cells beside its teacher's name.
        assertEquals(Arrays.asList("", "", "", "", "", "-الأستاذ(ة): حمدي علي"), subjectRow(marks, "علوم الطبيعية والحياة"));
        // a term with no marks on the cloud
        choose(marks, R.id.matiereNoteSaisonSP, "الفصل الثاني");
        // A term with no node on the cloud answers with a toast instead of rows.
        assertEquals("لم يتم تسجيل نقاط", toast());

        Activity parent = studentMarks("ولي تلميذ", "p2@school.dz", "pwp2");
        choose(parent, R.id.matiereNoteSaisonSP, T1);
        // The parent sees the second student's maths row, with the empty assignment shown blank
        // and the average 7.75.
        assertEquals(Arrays.asList("9", "/", "", "11", "7.75", "-الأستاذ(ة): بن علي علي"), subjectRow(parent, "الرياضيات"));
    }

    @Test
    public void laterTermMarksComeBackAtLogInAndSavingKeepsOtherSubjects() {
        schoolWithStaff();
        String t2 = "الفصل الثاني";
        // Second-term marks for two subjects are seeded, including a music exam mark under mus4.
        marks(t2, "قاسمي ياسين", "amz1", "12", "amz2", "13", "amz3", "14", "amz4", "15", "mus4", "17");
        AdminActivity home = home(logIn("أستاذ", "t2@school.dz", "pwt2"));
        click(home, R.id.teacherNoteCV);
        Activity notes = next(home);
        choose(notes, R.id.teacherNoteSaisonSP, t2);
        View yacine = noteRow(notes, "قاسمي ياسين");
        // The Amazigh teacher's row shows all four mark fields filled from the cloud, plus their
        // average.
        assertEquals(Arrays.asList("12", "13", "14", "15", "13.80"), Arrays.asList(text(yacine, R.id.noteControlET),
                text(yacine, R.id.noteWorkET), text(yacine, R.id.noteDevoirET), text(yacine, R.id.noteExamET), text(yacine, R.id.matiereMoy)));

        keys(yacine, R.id.noteExamET, "6");       // 156 is refused: 15 stays
        click(notes, R.id.teacherSaveNoteBtn);
        // The refused key leaves "15", and saving writes that value back unchanged.
        assertEquals("15", value("StudentNote/" + t2 + "/1ع1/قاسمي ياسين/amz4"));
        StudentNote local = null;
        // Second-term marks are read from getStudentNoteData2, not from the table used for the
        // first term.
        for (StudentNote n : new DbHelper(app()).getStudentNoteData2()) if (n.getId() == 201) local = n;
        assertEquals("15", local.getAmz4());
        assertEquals("17", local.getMus4());     // the music mark is not the Amazigh average
        // The local copy also keeps the student's family name from the student record.
        assertEquals("قاسمي", local.getNom());
    }
}
