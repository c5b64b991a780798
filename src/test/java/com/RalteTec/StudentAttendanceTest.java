/*
 * Robolectric tests of the students' attendance and canteen screens. Each test seeds school nodes
 * in the Firebase test database and, where needed, SQLite rows through DbHelper. It then logs in
 * as director, teacher or supervisor, drives the screens through the helpers here, and reads the
 * nodes back with node(). Absences sit under Attendance and lates under Late, keyed by an unpadded
 * day-month-year date, the class and the student, with one field per hour. Canteen absences sit
 * under Contine, keyed by the student's surname and first name. Every helper that clicks calls
 * idle() afterwards, so queued database callbacks and dialogs settle before the next step.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Contine;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Students' attendance (take, show, delete, justify), canteen (mark, scan, show, delete), absence notices. */
public class StudentAttendanceTest extends AppTest {
    /**
     * The one class used by every seeded student and by the maths teacher's Sunday hours.
     */
    static final String CLASS = "2ر1";
    /** A Sunday, the Monday after, a Friday. */
    static final int[] SUNDAY = {2024, 3, 3}, MONDAY = {2024, 3, 4}, FRIDAY = {2024, 3, 1};
    /**
     * Date key of SUNDAY as the screens write it: day-month-year, unpadded.
     */
    static final String SUNDAY_KEY = "3-3-2024";

    /**
     * TakeAttendanceRVAdapter keeps its absent, late and present lists in static fields, which
     * outlive one test in the same JVM; without clearing them, marks from an earlier test would be
     * submitted again.
     */
    @Before
    public void resetStatics() {
        TakeAttendanceRVAdapter.absentList.clear();
        TakeAttendanceRVAdapter.lateList.clear();
        TakeAttendanceRVAdapter.presentList.clear();
    }

    // ---- the school the tests enter ----

    private static void student(int id, String nom, String prenom, String sex, String system) {
        // Records are keyed id-0, so student 1 is found at .../1-0 in every path below.
        String key = id + "-0";
        // The token st<id> is what pushTo looks for in a student's own notices, and the sex
        // decides whether the parent gets the masculine or the feminine push.
        school().child("Student").child(CLASS).child(key).setValue(map("id", (double) id, "nom", nom, "prenom", prenom, "sex", sex,
                "year", "ثانية", "branch", "رياضيات", "class_nbr", 1, "system", system, "token", "st" + id,
                "email", "s" + id + "@x.dz", "password", "pw", "parentName", "ولي " + nom));
        // Each parent sits under the same class and key as its student and carries the token
        // pt<id> that parent pushes are checked against.
        school().child("Parent").child(CLASS).child(key).setValue(map("id", (double) id, "nom", nom, "prenom", "الأب", "token", "pt" + id));
    }

    /** Two students of 2ر1 (a boarder and a half-boarder), their parents, a maths teacher teaching 2ر1 on Sunday hours 1-2. */
    private static void seedSchool() {
        // schoolModir is the name the director's records carry as their token.
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolModir", "المدير", "schoolWillaya", WILAYA));
        student(1, "بن علي", "أحمد", "ذكر", "داخلي");
        student(2, "سعدي", "مريم", "أنثى", "نصف داخلي");
        // d1 and d2 set to the class give the maths teacher Sunday hours 1 and 2 with 2ر1; no
        // other d field is set, so he has no hour with it on Monday.
        school().child("Teacher").child("10-0").setValue(map("id", 10.0, "nom", "قاسمي", "prenom", "علي", "grade", "أستاذ",
                "matiere", "رياضيات", "email", "t@x.dz", "password", "123456", "class_name", CLASS, "active", "1", "token", "tt",
                "d1", CLASS, "d2", CLASS, "echlon", "1"));
        // An auth account with the seeded email and password lets logIn sign in; idle lets its
        // creation finish.
        auth().createUserWithEmailAndPassword("t@x.dz", "123456");
        idle();
    }

    /** A supervisor of 2ر1 with the given rights (comma separated, as MochrifListAdapter stores them). */
    private static void supervisor(String rights) {
        // h1 holds the rights, and an empty string gives none; the right passed in the rights test
        // covers neither student absences nor the canteen.
        school().child("Worker").child("20-0").setValue(map("id", 20.0, "nom", "حداد", "prenom", "سمير", "grade", "مشرف التربية",
                "email", "w@x.dz", "password", "123456", "class_name", CLASS, "active", "1", "token", "wt", "h1", rights, "echlon", "1"));
        auth().createUserWithEmailAndPassword("w@x.dz", "123456");
        idle();
    }

    /** The director logs in; his log-in syncs nothing, so the students are put in SQLite as the other log-ins do. */
    private static Activity directorHome() {
        seedSchool();
        director("d@x.dz", "123456", "1");
        // The two rows mirror students 1 and 2 of seedSchool, with the parent's name at its place
        // among the positional arguments.
        DbHelper db = new DbHelper(app());
        db.studentInsertData(1, "بن علي", "أحمد", "ذكر", "ثانية", "رياضيات", 1, "داخلي", "s1@x.dz", "", "pw", WILAYA, ETAB, "st1",
                "", "", "", "", "", "", "", "", "", "", "ولي بن علي", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        db.studentInsertData(2, "سعدي", "مريم", "أنثى", "ثانية", "رياضيات", 1, "نصف داخلي", "s2@x.dz", "", "pw", WILAYA, ETAB, "st2",
                "", "", "", "", "", "", "", "", "", "", "ولي سعدي", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        // next returns the home screen the log-in started.
        return next(logIn("مدير", "d@x.dz", "123456"));
    }

    private static Activity home(String account, String email) {
        // All seeded accounts share the password 123456.
        return next(logIn(account, email, "123456"));
    }

    /** Opens a home card and returns the screen it starts. */
    private static Activity open(Activity home, int card) {
        click(home, card);
        return next(home);
    }

    // ---- driving the screens ----

    static void pickDate(Activity a, int buttonId, int[] ymd) {
        // The decor view lets one lookup serve activities and the pager's page views alike.
        pickDate(a.getWindow().getDecorView(), buttonId, ymd);
    }

    private static void pickDate(View root, int buttonId, int[] ymd) {
        root.findViewById(buttonId).performClick();
        idle();
        // The click must have opened a DatePickerDialog, since the latest dialog is cast to one.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0: SUNDAY's 3 becomes 2, March.
        d.updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        // The positive button fires the screen's date listener, which is what loads or targets
        // that day.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void tab(Activity a, int index) {
        TabLayout tabs = a.findViewById(R.id.studentAttendanceTab);
        tabs.getTabAt(index).select();
        idle();
    }

    /** The view of the pager's page at this tab, after selecting the tab. */
    private static View page(Activity a, int index) {
        tab(a, index);
        // ViewPager2's FragmentStateAdapter tags each fragment f plus its item id, here the tab
        // position; requireView throws if the page was never created, which is why the tab is
        // selected first.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    static void mark(Activity a, int position, int radioId) {
        // row finds the RecyclerView item at this position; clicking its radio button records the
        // mark.
        row(a, R.id.tARv, position).findViewById(radioId).performClick();
        idle();
    }

    /** Long-presses a listed record and answers the confirmation. */
    private static void delete(View root, int rvId, int position) {
        // A long press on the row's layout asks for deletion.
        row(root, rvId, position).findViewById(R.id.teacherShowLL).performLongClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // A refused delete shows only a toast, so the latest dialog may be an earlier one; this
        // check keeps the test from clicking a stale dialog.
        if (d instanceof AlertDialog && d.isShowing()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    /** Confirms the summary pop-up the submit buttons open. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // confirmbtn2 is inside the pop-up's own layout, so it is looked up on the dialog, not on
        // the screen.
        d.findViewById(R.id.confirmbtn2).performClick();
        idle();
    }

    /** Whether a code scan was started (the started-screens queue is emptied). */
    private static boolean scanStarted(Activity a) {
        boolean scan = false;
        // The started intents are drained so a later call starts from an empty queue; any
        // CaptureActivity among them counts.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            scan |= i.getComponent() != null && i.getComponent().getClassName().endsWith("CaptureActivity");
        }
        return scan;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(String path) {
        // getValue gives null for a missing node, which the tests check with assertNull, and
        // otherwise the node's fields as a map.
        return (Map<String, Object>) read(school().child(path)).getValue();
    }

    // ---- take attendance ----

    @Test
    public void teacherMarksOwnClassAbsentAndLateForHisHours() {
        // The teacher chooses neither class nor hour: his take covers his own class on his Sunday
        // hours, so h1 and h2 get the mark and h3 stays unset. 2 marks an absence and 3 a late,
        // and the token is his surname and first name.
        seedSchool();
        Activity screen = open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV);
        // Three tabs for a teacher; the director gets a fourth, the notices tab.
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.studentAttendanceTab)).getTabCount());
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        mark(screen, 0, R.id.absentRadioBtn);
        mark(screen, 1, R.id.lateRadioBtn);
        click(screen, R.id.submitbtn);
        confirm();

        Map<String, Object> abs = node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0");
        assertEquals("2", abs.get("h1"));
        assertEquals("2", abs.get("h2"));
        assertNull(abs.get("h3"));
        assertEquals("قاسمي علي", abs.get("token"));
        Map<String, Object> late = node("Late/" + SUNDAY_KEY + "/" + CLASS + "/2-0");
        assertEquals("3", late.get("h1"));
        assertEquals("3", late.get("h2"));
    }

    @Test
    public void directorMarksOneHourAbsentAndLate() {
        // With one hour chosen only h1 is written; obs starts at 0, and the token is SchoolData's
        // schoolModir.
        Activity screen = open(directorHome(), R.id.studentAttendanceCV);
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.studentAttendanceTab)).getTabCount());
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "الحصة 1");
        mark(screen, 0, R.id.absentRadioBtn);
        mark(screen, 1, R.id.lateRadioBtn);
        click(screen, R.id.submitbtn);
        confirm();

        Map<String, Object> abs = node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0");
        assertEquals("2", abs.get("h1"));
        assertEquals("0", abs.get("obs"));
        assertEquals("المدير", abs.get("token"));
        assertEquals("3", node("Late/" + SUNDAY_KEY + "/" + CLASS + "/2-0").get("h1"));
    }

    @Test
    public void supervisorMarksAMorningAbsenceOnTheHoursTheClassHasThatDay() {
        // Choosing the morning writes the absence on each hour the class has that Sunday, h1 and
        // h2 from the teacher's d1 and d2, and keeps the period in obs; row 1 is student 2.
        seedSchool();
        supervisor("");
        Activity screen = open(home("مشرف التربية", "w@x.dz"), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "صباحا");
        mark(screen, 1, R.id.absentRadioBtn);
        click(screen, R.id.submitbtn);
        confirm();
        assertEquals(map("h1", "2", "h2", "2", "obs", "صباحا", "token", "حداد سمير"), node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/2-0"));
    }

    @Test
    public void supervisorWritesHisHourBesideTheHoursOfATeachersTake() {
        // The teacher's take writes h1 and h2, and the supervisor's hour 3 is added beside them;
        // the loop checks that all three survive in both nodes.
        seedSchool();
        // A second teacher has 2ر1 on Sunday hour 3, which the maths teacher's take leaves out of its records.
        school().child("Teacher").child("11-0").setValue(map("id", 11.0, "nom", "عمور", "prenom", "سعاد", "grade", "أستاذ", "matiere", "فيزياء", "d3", CLASS));
        supervisor("");
        Activity screen = open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        bothAbsentThenLate(screen);
        screen = open(home("مشرف التربية", "w@x.dz"), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "الحصة 3");
        bothAbsentThenLate(screen);
        for (String h : new String[]{"h1", "h2", "h3"}) {
            assertEquals("2", node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0").get(h));
            assertEquals("3", node("Late/" + SUNDAY_KEY + "/" + CLASS + "/2-0").get(h));
        }
    }

    @Test
    public void attendanceAndCanteenRefusedOnFridayOrWithNothingMarkedOrOutsideTheTeachersHours() {
        // With class and date set but nothing marked, submit is refused; on Friday it is refused
        // even with a mark, and nothing reaches Attendance.
        Activity home = directorHome(), screen = open(home, R.id.studentAttendanceCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        click(screen, R.id.submitbtn);
        assertEquals("قم بتسجيل الغياب أو التأخر", toast());
        pickDate(screen, R.id.dateIbtn2, FRIDAY);
        mark(screen, 0, R.id.absentRadioBtn);
        click(screen, R.id.submitbtn);
        assertEquals("لا يمكن تسجيل غياب يوم السبت والجمعة", toast());
        assertNull(read(school().child("Attendance")).getValue());

        // The canteen screen refuses Friday too, for both submit and scan, and no scan is started.
        screen = open(home, R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, FRIDAY);
        click(screen, R.id.submitbtn2);
        assertEquals("لا يمكن تسجيل غياب يوم السبت والجمعة", toast());
        click(screen, R.id.scan);
        assertEquals("لا يمكن تسجيل غياب يوم السبت والجمعة", toast());
        assertFalse(scanStarted(screen));

        // The teacher teaches 2ر1 on Sundays only.
        screen = open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV);
        // On Monday the teacher has no hour with 2ر1, so the take is refused after the
        // confirmation and still writes nothing.
        pickDate(screen, R.id.dateIbtn2, MONDAY);
        mark(screen, 0, R.id.absentRadioBtn);
        click(screen, R.id.submitbtn);
        confirm();
        assertEquals("لا يمكنكم تسجيل غياب لهذا القسم، ليس لديكم حصة معه هذا اليوم", toast());
        assertNull(read(school().child("Attendance")).getValue());
    }

    @Test
    public void eachParentIsToldOfTheirOwnSonOrDaughter() throws Exception {
        // Pushes are caught before any screen sends one; pushTo waits for a push with this token
        // and text.
        catchPushes();
        Activity home = directorHome(), screen = open(home, R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "الحصة 1");
        bothAbsentThenLate(screen);
        screen = open(home, R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        // contineAbsentRadioBtn2 marks every listed student absent from the canteen.
        click(screen, R.id.contineAbsentRadioBtn2);
        click(screen, R.id.submitbtn2);
        confirm();
        // The director's take names the hour; the teacher's take below names his subject instead.
        parentsTold("في الحصة 1");
        assertNotNull(pushTo("pt1", "تم تسجيل إبنكم غائب عن المطعم"));
        assertNotNull(pushTo("pt2", "تم تسجيل إبنتكم غائبة عن المطعم"));
        screen = open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        bothAbsentThenLate(screen);
        parentsTold("في مادة رياضيات");
    }

    @Test
    public void studentsWhoseParentsAreNotEnteredYetAreMarkedAbsentAndLate() {
        // Parents are removed after the log-in, so the takes run with no parent to notify and must
        // still write both records.
        Activity home = directorHome();
        school().child("Parent").removeValue();
        Activity screen = open(home, R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "الحصة 1");
        bothAbsentThenLate(screen);
        screen = open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        bothAbsentThenLate(screen);
        assertEquals("2", node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0").get("h2"));
        assertEquals("3", node("Late/" + SUNDAY_KEY + "/" + CLASS + "/2-0").get("h2"));
    }

    /** Marks both students absent and submits, then late and submits. */
    private static void bothAbsentThenLate(Activity screen) {
        for (int radio : new int[]{R.id.absentRadioBtn, R.id.lateRadioBtn}) {
            mark(screen, 0, radio);
            mark(screen, 1, radio);
            click(screen, R.id.submitbtn);
            confirm();
        }
    }

    /** The boy's parent got the masculine absence and late pushes, the girl's the feminine ones. */
    private static void parentsTold(String what) throws InterruptedException {
        assertNotNull(pushTo("pt1", "تم تسجيل إبنكم غائب " + what));
        assertNotNull(pushTo("pt2", "تم تسجيل إبنتكم غائبة " + what));
        assertNotNull(pushTo("pt1", "تم تسجيل إبنكم متأخر " + what));
        assertNotNull(pushTo("pt2", "تم تسجيل إبنتكم متأخرة " + what));
    }

    /** Records as the attendance flows write them on Sunday: student 1 absent hours 1-2, student 2 absent hour 1 and late hour 2. */
    private static void seedRecords() {
        // Field values follow the take flows: 2 absent, 3 late, 1 present, with the director's
        // name as token.
        DatabaseReference abs = school().child("Attendance").child(SUNDAY_KEY).child(CLASS), late = school().child("Late").child(SUNDAY_KEY).child(CLASS);
        abs.child("1-0").setValue(map("h1", "2", "h2", "2", "obs", "0", "token", "المدير"));
        abs.child("2-0").setValue(map("h1", "2", "h2", "1", "obs", "0", "token", "المدير"));
        late.child("2-0").setValue(map("h1", "1", "h2", "3", "obs", "0", "token", "المدير"));
        idle();
    }

    // ---- show, justify, delete ----

    @Test
    public void directorListsJustifiesAndDeletesAbsencesAndLates() {
        // Records are seeded after the screen opens, and picking the date on the absences tab
        // loads them. Justifying through the row's spinner writes the chosen text into obs, and
        // deleting row 1 removes student 2's whole node and its row.
        Activity screen = open(directorHome(), R.id.studentAttendanceCV);
        seedRecords();
        View absences = page(screen, 1);
        choose((Spinner) absences.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(absences, R.id.studentShowDateBtn, SUNDAY);
        assertEquals(2, rows(absences, R.id.ViewAttendanceRV));
        choose((Spinner) row(absences, R.id.ViewAttendanceRV, 0).findViewById(R.id.teacherAbsObsSp), "غياب مبرر");
        assertEquals("غياب مبرر", node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0").get("obs"));
        delete(absences, R.id.ViewAttendanceRV, 1);
        assertNull(node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/2-0"));
        assertEquals(1, rows(absences, R.id.ViewAttendanceRV));

        // Student 2's late is at hour 2, the period chosen here, so one row is listed.
        View lates = page(screen, 2);
        choose((Spinner) lates.findViewById(R.id.studentPeriodShowAttendanceSP), "الحصة 2");
        choose((Spinner) lates.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(lates, R.id.studentShowDateBtn, SUNDAY);
        assertEquals(1, rows(lates, R.id.ViewAttendanceRV));
        delete(lates, R.id.ViewAttendanceRV, 0);
        assertNull(node("Late/" + SUNDAY_KEY + "/" + CLASS + "/2-0"));
    }

    @Test
    public void teacherSeesEachAbsenceAtItsOwnHourAndDeletesOnlyThatHour() {
        // Student 1 is absent at hour 1 and student 2 at hour 2, both within the teacher's hours,
        // so each is listed at its own hour. Deleting student 1's hour-1 row removes node 1-0,
        // whose only absent hour it was, while 2-0 keeps h2 and becomes the first row.
        seedSchool();
        DatabaseReference abs = school().child("Attendance").child(SUNDAY_KEY).child(CLASS);
        abs.child("1-0").setValue(map("h1", "2", "h2", "1", "obs", "0", "token", "المدير"));
        abs.child("2-0").setValue(map("h1", "1", "h2", "2", "obs", "0", "token", "المدير"));
        idle();
        View absences = page(open(home("أستاذ", "t@x.dz"), R.id.studentAttendanceCV), 1);
        choose((Spinner) absences.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(absences, R.id.studentShowDateBtn, SUNDAY);
        assertEquals("الحصة 1", ((TextView) row(absences, R.id.ViewAttendanceRV, 0).findViewById(R.id.hh)).getText().toString());
        assertEquals("الحصة 2", ((TextView) row(absences, R.id.ViewAttendanceRV, 1).findViewById(R.id.hh)).getText().toString());
        delete(absences, R.id.ViewAttendanceRV, 0);
        assertNull(node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0"));
        assertEquals("2", node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/2-0").get("h2"));
        assertEquals("الحصة 2", ((TextView) row(absences, R.id.ViewAttendanceRV, 0).findViewById(R.id.hh)).getText().toString());
    }

    @Test
    public void latesTabEmptiesForADateWithoutLates() {
        // A day with no lates shows the no-lates toast and empties the list rather than keeping
        // the previous day's row.
        Activity screen = open(directorHome(), R.id.studentAttendanceCV);
        seedRecords();
        View lates = page(screen, 2);
        choose((Spinner) lates.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(lates, R.id.studentShowDateBtn, SUNDAY);
        assertEquals(1, rows(lates, R.id.ViewAttendanceRV));
        pickDate(lates, R.id.studentShowDateBtn, MONDAY);
        assertEquals("لا يوجد تأخرات", toast());
        assertEquals(0, rows(lates, R.id.ViewAttendanceRV));
    }

    @Test
    public void absencesTabFiltersByPeriodAnAbsenceTakenForOneHour() {
        // An absence at hour 3 is listed under the morning period and not under the evening one.
        Activity screen = open(directorHome(), R.id.studentAttendanceCV);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        choose(screen, R.id.TtClassSp2, CLASS);
        choose(screen, R.id.sience, "الحصة 3");
        mark(screen, 0, R.id.absentRadioBtn);
        click(screen, R.id.submitbtn);
        confirm();
        View absences = page(screen, 1);
        choose((Spinner) absences.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(absences, R.id.studentShowDateBtn, SUNDAY);
        choose((Spinner) absences.findViewById(R.id.studentPeriodShowAttendanceSP), "صباحا");
        assertEquals(1, rows(absences, R.id.ViewAttendanceRV));
        choose((Spinner) absences.findViewById(R.id.studentPeriodShowAttendanceSP), "مساء");
        assertEquals(0, rows(absences, R.id.ViewAttendanceRV));
    }

    @Test
    public void supervisorWithoutRightsCannotDeleteOrJustifyNorMarkOrDeleteCanteenAbsences() {
        // The supervisor's one right covers neither student absences nor the canteen, so each
        // delete, justify and canteen action below is refused with its own toast.
        seedSchool();
        supervisor("تسجيل غيابات الأساتذة");
        seedRecords();
        school().child("Contine").child(SUNDAY_KEY).child(CLASS).child("بن علي أحمد")
                .setValue(map("id", 1.0, "nom", "بن علي", "prenom", "أحمد", "class_name", CLASS, "token", "المدير"));
        Activity home = home("مشرف التربية", "w@x.dz");

        View absences = page(open(home, R.id.studentAttendanceCV), 1);
        choose((Spinner) absences.findViewById(R.id.ViewClassSp2), CLASS);
        pickDate(absences, R.id.studentShowDateBtn, SUNDAY);
        // The delete is refused with a toast and the record stays.
        delete(absences, R.id.ViewAttendanceRV, 0);
        assertEquals("ليس لديك صلاحيات حذف الغيابات", toast());
        // The justification is refused as well, and the node below still holds obs 0.
        choose((Spinner) row(absences, R.id.ViewAttendanceRV, 0).findViewById(R.id.teacherAbsObsSp), "غياب مبرر");
        assertEquals("ليس لديك صلاحيات تبرير الغيابات", toast());
        assertEquals(map("h1", "2", "h2", "2", "obs", "0", "token", "المدير"), node("Attendance/" + SUNDAY_KEY + "/" + CLASS + "/1-0"));

        Activity canteenScreen = open(home, R.id.contineCV);
        pickDate(canteenScreen, R.id.dateIbtn2, SUNDAY);
        click(canteenScreen, R.id.scan);
        assertEquals("ليس لديك صلاحيات تسجيل غيابات المطعم", toast());
        assertFalse(scanStarted(canteenScreen));
        click(canteenScreen, R.id.submitbtn2);
        assertEquals("ليس لديك صلاحيات تسجيل غيابات المطعم", toast());
        // The canteen absentees tab still lists the seeded absence; only deleting it is refused.
        View canteen = page(canteenScreen, 1);
        pickDate(canteen, R.id.studentShowDateBtn, SUNDAY);
        assertEquals(1, rows(canteen, R.id.ViewAttendanceRV));
        delete(canteen, R.id.ViewAttendanceRV, 0);
        assertEquals("ليس لديك صلاحيات حذف غيابات المطعم", toast());
        assertNotNull(node("Contine/" + SUNDAY_KEY + "/" + CLASS + "/بن علي أحمد"));
    }

    // ---- canteen, canteen absentees ----

    private static boolean canteenPresent(int id) {
        // Reads the canteen marks kept in SQLite: true only when this student's row for SUNDAY_KEY
        // has test 1, and false when there is no such row.
        for (Contine c : new DbHelper(app()).getContineData()) {
            if (c.getId2() == id && c.getDate().equals(SUNDAY_KEY)) return c.getTest().equals("1");
        }
        return false;
    }

    @Test
    public void directorMarksCanteenAbsencesAndAScanMarksItsStudentPresent() {
        // All students are marked absent, then row 0 present: only absentees are written to
        // Contine, keyed by surname and first name, and the id comes back as a Long, as Firebase
        // returns whole numbers.
        Activity screen = open(directorHome(), R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        click(screen, R.id.contineAbsentRadioBtn2);
        mark(screen, 0, R.id.continePresentRadioBtn);
        click(screen, R.id.submitbtn2);
        confirm();
        String day = "Contine/" + SUNDAY_KEY + "/" + CLASS + "/";
        assertNull(node(day + "بن علي أحمد"));
        assertEquals(map("id", 2L, "nom", "سعدي", "prenom", "مريم", "class_name", CLASS, "token", "المدير"), node(day + "سعدي مريم"));
        assertTrue(canteenPresent(1));
        assertFalse(canteenPresent(2));

        // The camera is a device: the scanner's answer (the student's id) comes back as the activity result.
        click(screen, R.id.scan);
        // The scanner is started for a result, and the test hands back SCAN_RESULT 2; that marks
        // student 2 present locally, and the next submit removes her absence node.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "2"));
        idle();
        assertTrue(canteenPresent(2));
        click(screen, R.id.submitbtn2);
        confirm();
        assertNull(node(day + "سعدي مريم"));

        View absentees = page(screen, 1);
        // This node is written after the tab opened; picking the date then lists it.
        school().child(day + "بن علي أحمد").setValue(map("id", 1.0, "nom", "بن علي", "prenom", "أحمد", "class_name", CLASS, "token", "المدير"));
        pickDate(absentees, R.id.studentShowDateBtn, SUNDAY);
        assertEquals(1, rows(absentees, R.id.ViewAttendanceRV));
        delete(absentees, R.id.ViewAttendanceRV, 0);
        assertNull(node(day + "بن علي أحمد"));
    }

    @Test
    public void aCanteenRowMarkedAbsentNoLongerShowsPresent() {
        // Choosing absent on a row clears its present radio button.
        Activity screen = open(directorHome(), R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        mark(screen, 0, R.id.continePresentRadioBtn);
        mark(screen, 0, R.id.contineAbsentRadioBtn);
        assertFalse(((RadioButton) row(screen, R.id.tARv, 0).findViewById(R.id.continePresentRadioBtn)).isChecked());
    }

    @Test
    public void aCanteenAbsenceStaysAfterSwitchingClassesAndIsWritten() {
        // continePresentRadioBtn2 marks every student present and row 1 is then marked absent;
        // that mark survives a switch to all classes and back.
        Activity screen = open(directorHome(), R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        click(screen, R.id.continePresentRadioBtn2);
        mark(screen, 1, R.id.contineAbsentRadioBtn);
        choose(screen, R.id.TtClassSp2, "الكل");
        choose(screen, R.id.TtClassSp2, CLASS);
        click(screen, R.id.submitbtn2);
        confirm();
        assertEquals(map("id", 2L, "nom", "سعدي", "prenom", "مريم", "class_name", CLASS, "token", "المدير"), node("Contine/" + SUNDAY_KEY + "/" + CLASS + "/سعدي مريم"));
    }

    @Test
    public void canteenOfAllClassesStaysOnAllClassesAfterASubmitAndItsSearchFindsAStudent() {
        // Submitting with all classes chosen writes student 2's canteen absence, and the spinner
        // stays on all classes, so the search on her surname runs over every class and leaves one
        // row.
        Activity screen = open(directorHome(), R.id.contineCV);
        choose(screen, R.id.TtClassSp2, "الكل");
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        click(screen, R.id.submitbtn2);
        confirm();
        assertNotNull(node("Contine/" + SUNDAY_KEY + "/" + CLASS + "/سعدي مريم"));
        ((SearchView) screen.findViewById(R.id.adminAttendanceStudentSearchView)).setQuery("سعدي", false);
        idle();
        assertEquals(1, rows(screen, R.id.tARv));
    }

    @Test
    public void aCanteenAbsenceOfAStudentWhoseParentIsNotEnteredYetIsWritten() {
        // Parents are removed after the log-in; the canteen absence is still written and the
        // success toast shown.
        Activity home = directorHome();
        school().child("Parent").removeValue();
        Activity screen = open(home, R.id.contineCV);
        choose(screen, R.id.TtClassSp2, CLASS);
        pickDate(screen, R.id.dateIbtn2, SUNDAY);
        click(screen, R.id.continePresentRadioBtn2);
        mark(screen, 1, R.id.contineAbsentRadioBtn);
        click(screen, R.id.submitbtn2);
        confirm();
        assertEquals("تم تسجيل الغياب بنجاح", toast());
        assertNotNull(node("Contine/" + SUNDAY_KEY + "/" + CLASS + "/سعدي مريم"));
    }

    // ---- absence notices ----

    @Test
    public void noticeTabListsAStudentAbsentFourSchoolDaysAndOpensItsNotice() throws Exception {
        // Student 1 is absent both hours on 3 to 6 March, four school days in a row, while student
        // 2 is present at hour 2 on each of those days.
        catchPushes();
        Activity screen = open(directorHome(), R.id.studentAttendanceCV);
        for (String d : new String[]{"3-3-2024", "4-3-2024", "5-3-2024", "6-3-2024"}) {
            school().child("Attendance").child(d).child(CLASS).child("1-0").setValue(map("h1", "2", "h2", "2", "obs", "0", "token", "المدير"));
            // absent in hour 1 only, present in hour 2: no absence day for the notice
            school().child("Attendance").child(d).child(CLASS).child("2-0").setValue(map("h1", "2", "h2", "1", "obs", "0", "token", "المدير"));
        }
        // Student 2's 6 March record is replaced by one holding only an absent h1, so that one day
        // counts as absent for her.
        school().child("Attendance").child("6-3-2024").child(CLASS).child("2-0").setValue(map("h1", "2", "obs", "0", "token", "المدير"));
        for (String stage : new String[]{"Ichaar1", "Ichaar2"})   // notices of another student only
            school().child("StudentIchaar").child(stage).child("n2").setValue(map("id", 2, "nom", "سعدي", "prenom", "مريم", "date1", "1-3-2024", "date2", "8-3-2024"));
        idle();
        // Tab 3 is the notices tab; for 6 March only student 1 is listed, and opening the row
        // starts IchaarActivity with his first absent day.
        View notices = page(screen, 3);
        pickDate(notices, R.id.dateETView, new int[]{2024, 3, 6});
        assertEquals(1, rows(notices, R.id.ichaarRV));
        row(notices, R.id.ichaarRV, 0).findViewById(R.id.ichaarCV).performClick();
        idle();
        Intent notice = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.RalteTec.view.activity.IchaarActivity", notice.getComponent().getClassName());
        assertEquals("3-3-2024", notice.getStringExtra("dateBeginAbsent"));
        // startFrom launches the notice screen from the captured intent; its second date field
        // shows 13-3-2024 for this absence.
        Activity ichaar = startFrom(notice);
        assertEquals("13-3-2024", ((android.widget.TextView) ichaar.findViewById(R.id.dateIchaar2)).getText().toString());
        // Sending the first notice pushes to the student's own token and saves a record beside n2
        // whose date1 is the picked day.
        click(ichaar, R.id.ichaar1Btn);
        assertNotNull(pushTo("st1", "الاشعار الأول"));
        Map<String, Object> saved = node("StudentIchaar/Ichaar1");
        saved.remove("n2");
        assertEquals("6-3-2024", ((Map<?, ?>) saved.values().iterator().next()).get("date1"));
    }
}
