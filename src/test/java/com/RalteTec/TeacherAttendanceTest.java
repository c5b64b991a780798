/*
 * Drives the teachers' and workers' attendance screens on Robolectric against a seeded school
 * database, checking both what the screens show and what ends up stored. Each test seeds data
 * under school(), logs in through home() or director(), then works the screens with the helpers
 * here: pager pages, date pickers, spinners and dialogs, with idle() called after writes and
 * clicks. Stored values are read back by path with node(). The static lists of
 * TeacherAttendanceAdapter outlive a test, so they are cleared before each one, and the default
 * locale is restored after each one because a test changes it. Record keys are day-month-year
 * without zero padding, as in SUNDAY, and the "my absences" tests build their keys from RECENT.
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
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.adapter.TeacherAttendanceAdapter;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Teachers' and workers' attendance: take, show, toggle, delete, letters, own absences. */
public class TeacherAttendanceTest extends AppTest {
    /** 2 March 2025 is a Sunday, 7 March a Friday. */
    static final String SUNDAY = "2-3-2025";
    /** "My absences" lists the chosen month of the last twelve: a Sunday of last month, from the 2nd to the 8th. */
    private static final Calendar RECENT = Calendar.getInstance();
    static {
        // Starts from last month, so this month is one month later and recent(-12, 0) falls a year
        // before RECENT.
        RECENT.add(Calendar.MONTH, -1);
        // Anchoring on the 8th keeps the Sunday found below inside the same month.
        RECENT.set(Calendar.DAY_OF_MONTH, 8);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this step goes back 0 to 6 days and
        // lands on the 2nd to the 8th. For example, if the 8th is a Wednesday (4), it adds 1 - 4 =
        // -3 and lands on the 5th. Because the day is at least the 2nd and at most the 8th,
        // recent(0, 1) is a Monday in the same month.
        RECENT.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - RECENT.get(Calendar.DAY_OF_WEEK));
    }

    /** The records' key of RECENT moved by the given months and days. */
    private static String recent(int months, int days) {
        // Clones so that RECENT stays fixed across calls and tests.
        Calendar c = (Calendar) RECENT.clone();
        // Months are moved before days. When a month is added, the day number is kept, so the
        // result need not be a Sunday.
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar months start at 0, hence the + 1. Day and month are not padded, so a Sunday on
        // 5 February 2025 gives "5-2-2025", in the same form as SUNDAY.
        return c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    /** The month list's name of RECENT's month moved by the given months. */
    private static String month(int months) {
        // Clones for the same reason as recent(), so RECENT itself is never moved.
        Calendar c = (Calendar) RECENT.clone();
        c.add(Calendar.MONTH, months);
        // Uses a fixed English name so the match does not depend on the default locale, which a
        // test sets to French before calling this.
        String english = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
        // Returns the entry of the month array whose name, passed through Common.transferMonth,
        // equals the English name, so the spinner gets the exact item it lists.
        for (String m : app().getResources().getStringArray(R.array.month)) if (english.equals(Common.transferMonth(m))) return m;
        // Reached only when no entry matches; the message carries the English name that was looked
        // for.
        throw new AssertionError(english);
    }

    /**
     * JUnit makes a new instance for each test, but these lists are static and would otherwise
     * keep rows that an earlier test marked.
     */
    @Before
    public void resetStatics() {
        TeacherAttendanceAdapter.presentList.clear();
        TeacherAttendanceAdapter.absentList.clear();
        TeacherAttendanceAdapter.lateList.clear();
    }

    /**
     * Captured when the instance is built, before any test body changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Undoes Locale.setDefault(Locale.FRANCE) in teacherSeesOwnAbsencesAndLatesOfAMonth so
        // that later tests run with the locale they started with.
        Locale.setDefault(deviceLocale);
    }

    /** A teacher with the given Sunday hours ("d2", "1ر1", ...); every other hour free. */
    private static Map<String, Object> teacher(int id, String nom, String prenom, String matiere, String... hours) {
        Map<String, Object> t = map("id", id, "nom", nom, "prenom", prenom, "matiere", matiere, "grade", "أستاذ",
                "echlon", "5", "email", "t" + id + "@x.dz", "password", "pw" + id, "phone", "", "class_name", "1ر1",
                "token", "", "active", "1", "date", "", "chiefClass", "", "chiefMatiere", "", "ccp", "", "acadimy", WILAYA, "etab", ETAB);
        // Fills all 40 hour keys, five letters times hours 1 to 8, with "" so that each one exists
        // before the given pairs overwrite some of them.
        for (String d : new String[]{"d", "l", "m", "r", "j"}) for (int h = 1; h <= 8; h++) t.put(d + h, "");
        // Reads hours as key/value pairs, so it needs an even count; an odd count throws
        // ArrayIndexOutOfBoundsException. Any key can be set this way, not only hours.
        for (int i = 0; i < hours.length; i += 2) t.put(hours[i], hours[i + 1]);
        // The map returned holds the fixed fields, the 40 hour keys and the given pairs.
        return t;
    }

    private static Map<String, Object> worker(int id, String nom, String grade, String rights) {
        // The rights argument is stored under "h1".
        // supervisorTakesOnlyWithAbsTAndDeletesOnlyWithDelT later rewrites that key to grant
        // rights.
        return map("id", id, "nom", nom, "prenom", "ع", "grade", grade, "echlon", "3", "email", "w" + id + "@x.dz",
                "password", "pw" + id, "phone", "", "class_name", "1ر1", "token", "", "active", "1", "date", "", "ccp", "",
                "acadimy", WILAYA, "etab", ETAB, "h1", rights);
    }

    /**
     * Seeds the school data, two teachers (keys "1-0" and "2-0") and two workers (keys "7-0" and
     * "8-0") with different grades.
     */
    private static void seedSchool() {
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolModir", "المدير", "schoolBaladia", "بوفاريك", "schoolWillaya", WILAYA));
        // Teacher 1 teaches 1ر1 in Sunday hours 1 and 2. Those are the hours the show page fills
        // in with a class name.
        school().child("Teacher").child("1-0").setValue(teacher(1, "بن علي", "محمد", "رياضيات", "d1", "1ر1", "d2", "1ر1"));
        // The last pair goes through the hours varargs and overwrites the empty token with "tk2".
        // The push assertion relies on that token.
        school().child("Teacher").child("2-0").setValue(teacher(2, "سعدي", "أمينة", "فيزياء", "d2", "2ر1", "d3", "2ر1", "token", "tk2"));
        school().child("Worker").child("7-0").setValue(worker(7, "قاسمي", "مشرف التربية", ""));
        school().child("Worker").child("8-0").setValue(worker(8, "زروقي", "مساعد تربوي", ""));
        // Lets the seeded writes go through before any screen reads them.
        idle();
    }

    /** The home after a log-in, with the connectivity broadcast the system sends to its receiver. */
    private static AdminActivity home(String account, String email, String password) {
        // next() is given the activity that logIn() returns, and the result is cast, so the log-in
        // must land on AdminActivity.
        AdminActivity home = (AdminActivity) next(logIn(account, email, password));
        // The connectivity broadcast is sent by hand because Robolectric does not send it by
        // itself.
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        return home;
    }

    /** The director logs in, refreshes the local data from the menu and is on his home. */
    private static AdminActivity director() {
        // Seeds the school first so that the refresh below has data to copy.
        seedSchool();
        // Creates the director account with these credentials. home() then logs in with the same
        // credentials.
        director("dir@x.dz", "123456", "1");
        AdminActivity home = home("مدير", "dir@x.dz", "123456");
        ((NavigationView) home.findViewById(R.id.nav_view_id)).getMenu().performIdentifierAction(R.id.menu_item_update_data, 0);
        // Lets the refresh finish so the attendance screens see both teachers.
        idle();
        return home;
    }

    /** The view of page i of the screen's pager, once shown. */
    private static View page(Activity a, int pagerId, int i) {
        ((ViewPager2) a.findViewById(pagerId)).setCurrentItem(i, false);
        // The page is shown without smooth scrolling so its fragment is created at once.
        idle();
        // FragmentStateAdapter tags each fragment "f" followed by its item id, which by default is
        // the position. requireView() throws if the page has no view yet.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("f" + i).requireView();
    }

    /**
     * Opens the picker from the button and takes the latest dialog shown, so the button must open
     * a DatePickerDialog.
     */
    private static void pickDate(View root, int buttonId, int d, int m, int y) {
        root.findViewById(buttonId).performClick();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so m - 1 turns 3 for March into 2.
        dlg.updateDate(y, m - 1, d);
        // Pressing OK delivers the date to the screen's listener, and idle() lets any load that
        // the listener starts finish.
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void choose(View root, int spinnerId, String item) {
        // Looks the spinner up under root and hands it to the inherited choose.
        choose((AdapterView<?>) root.findViewById(spinnerId), item);
    }

    /** Answers the last dialog shown with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work behind the positive button, such as a delete, finish before the test
        // checks the result.
        idle();
    }

    /** Opens the teachers' attendance from the director's home and shows its page i. */
    private static View teachersPage(AdminActivity home, int i) {
        // Opens the teachers' attendance screen from the home card.
        click(home, R.id.teacherAttendanceCV);
        // For the director, page 0 takes attendance, page 1 shows absences and page 2 shows lates,
        // as the tests use them.
        return page(next(home), R.id.teacherAttendanceview_pager, i);
    }

    /** Two absence or late records of Sunday: Ben Ali in hours 1 and 2, Saadi in hour 2 only. */
    private static void seedRecords(String node) {
        // Uses the fixed Sunday, on which teacher 1 teaches hours 1 and 2.
        seedRecords(node, SUNDAY);
    }

    /**
     * Writes under node/date, so one helper seeds both absences and lates.
     */
    private static void seedRecords(String node, String date) {
        // In these records "2" marks an absent or late hour and "0" a free one. Teacher 1 is
        // marked in hours 1 and 2.
        school().child(node).child(date).child("1-0").setValue(map("h1", "2", "h2", "2", "h3", "0", "h4", "0", "h5", "0", "h6", "0", "h7", "0", "h8", "0", "echlon", "الملاحظة", "token", "المدير"));
        // Teacher 2 is marked only in hour 2. Its hour 3 holds "1", the value the take test finds
        // stored for a timetabled hour that was not the chosen one.
        school().child(node).child(date).child("2-0").setValue(map("h1", "0", "h2", "2", "h3", "1", "h4", "0", "h5", "0", "h6", "0", "h7", "0", "h8", "0", "echlon", "الملاحظة", "token", "المدير"));
        idle();
    }

    /**
     * Walks from school() one child per path part, so node("A", "b") reads school()/A/b.
     */
    private static Object node(String... path) {
        DatabaseReference r = school();
        for (String p : path) r = r.child(p);
        // Gives null for a path with no data, which the assertNull checks rely on.
        return read(r).getValue();
    }

    @Test
    public void directorTakesTeachersAttendance() {
        // Page 0 is the take page.
        View p = teachersPage(director(), 0);
        choose(p, R.id.attendanceTeacherMatiereSP, "كل المواد");
        // With the subject item chosen here both seeded teachers are listed: row 0 is teacher 1
        // and row 1 is teacher 2.
        assertEquals(2, rows(p, R.id.tARv2));
        // 2 March 2025 is a Sunday, so the weekend refusal does not apply.
        pickDate(p, R.id.dateIbtn3, 2, 3, 2025);
        row(p, R.id.tARv2, 0).findViewById(R.id.absentRadioBtn).performClick();
        row(p, R.id.tARv2, 1).findViewById(R.id.lateRadioBtn).performClick();
        // The hour chosen applies to every marked row.
        choose(p, R.id.sienceTeacher, "الحصة 2");
        click(p, R.id.submitbtn2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmbtn2).performClick();
        // Lets the writes started by the confirm button finish.
        idle();
        // The chosen hour 2 is stored as "2" for the absent teacher 1.
        assertEquals("2", node("TeacherAttendance", SUNDAY, "1-0", "h2"));
        // Hour 1 is timetabled for teacher 1 but was not chosen, so it is stored as "1".
        assertEquals("1", node("TeacherAttendance", SUNDAY, "1-0", "h1"));
        assertEquals("المدير", node("TeacherAttendance", SUNDAY, "1-0", "token"));
        // Teacher 2 was marked late, so its record goes to TeacherLate.
        assertEquals("2", node("TeacherLate", SUNDAY, "2-0", "h2"));
        // The late teacher gets no absence record.
        assertNull(node("TeacherAttendance", SUNDAY, "2-0"));
    }

    @Test
    public void teachersAttendanceIsRefusedOnAWeekendAndALateNeedsOneHour() {
        // The director seeds both teachers, so the subject filter below leaves one.
        View p = teachersPage(director(), 0);
        choose(p, R.id.attendanceTeacherMatiereSP, "رياضيات");
        // Only teacher 1 teaches this subject.
        assertEquals(1, rows(p, R.id.tARv2));
        row(p, R.id.tARv2, 0).findViewById(R.id.lateRadioBtn).performClick();
        // 7 March 2025 is a Friday, which the submit refuses with a toast.
        pickDate(p, R.id.dateIbtn3, 7, 3, 2025);
        click(p, R.id.submitbtn2);
        assertEquals("لا يمكن تسجيل غياب يوم السبت والجمعة", toast());
        pickDate(p, R.id.dateIbtn3, 2, 3, 2025);
        // This item is not a single hour, so a late cannot be recorded with it.
        choose(p, R.id.sienceTeacher, "صباحا");
        click(p, R.id.submitbtn2);
        assertEquals("اختر الحصة المتأخر فيها", toast());
        // Neither refused submit wrote anything: the whole TeacherLate node is absent.
        assertNull(node("TeacherLate"));
    }

    @Test
    public void directorTogglesObservesAndDeletesTeacherAbsences() {
        // Logs in before seeding so the records are added to a school that is already loaded.
        AdminActivity home = director();
        seedRecords("TeacherAttendance");
        View p = teachersPage(home, 1);
        // 3 March has no records, so the list stays empty and a toast says so.
        pickDate(p, R.id.teacherDateBtnShow, 3, 3, 2025);
        assertEquals("لا يوجد غيابات", toast());
        assertEquals(0, rows(p, R.id.teacherShowAttendanceRV));
        pickDate(p, R.id.teacherDateBtnShow, 2, 3, 2025);
        // Both seeded records of 2 March are listed.
        assertEquals(2, rows(p, R.id.teacherShowAttendanceRV));
        // Each hour shows the class the teacher has then on that weekday.
        assertEquals("1ر1", ((TextView) row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.h2)).getText().toString());
        // Clicking hour 1 switches the stored "2" to "1", so teacher 1 keeps only hour 2 marked.
        click(row(p, R.id.teacherShowAttendanceRV, 0), R.id.h1);
        assertEquals("1", node("TeacherAttendance", SUNDAY, "1-0", "h1"));
        // The chosen observation is stored in the record's echlon field.
        choose(row(p, R.id.teacherShowAttendanceRV, 0), R.id.teacherAbsObsSp, "غياب مبرر");
        assertEquals("غياب مبرر", node("TeacherAttendance", SUNDAY, "1-0", "echlon"));

        // Hour 2 alone: a record with no other absent hour left goes away.
        choose(p, R.id.teacherPeriodShowAttendanceSP, "الحصة 2");
        // Both records still show, because each is marked in hour 2.
        assertEquals(2, rows(p, R.id.teacherShowAttendanceRV));
        // A long click asks for confirmation before the delete.
        row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.teacherShowLL).performLongClick();
        confirm();
        // Teacher 1 had only hour 2 left marked after the toggle, so deleting hour 2 removes the
        // whole record.
        assertNull(node("TeacherAttendance", SUNDAY, "1-0"));
        // The list shrinks to teacher 2's record.
        assertEquals(1, rows(p, R.id.teacherShowAttendanceRV));
    }

    @Test
    public void lettersOfTheDayAndOfOneTeacherArePrintedWhereTheyAreOpened() {
        // Logs in first, then seeds the records that the letters are built from.
        AdminActivity home = director();
        seedRecords("TeacherAttendance");
        View p = teachersPage(home, 1);
        pickDate(p, R.id.teacherDateBtnShow, 2, 3, 2025);
        // The page's context is its activity, which is the one whose started intents are checked.
        Activity screen = (Activity) p.getContext();
        // The day's letter is saved under a folder named for the letter, with the date as the file
        // name.
        click(p, R.id.teacherIstifsarBTN);
        assertOpened(screen, "الإستفسارات/" + SUNDAY);
        click(p, R.id.teacherKhasmBTN);
        assertOpened(screen, "اشعارات بالخصم/" + SUNDAY);

        // Row 1 is teacher 2, whose name becomes part of the single letter's file name.
        row(p, R.id.teacherShowAttendanceRV, 1).findViewById(R.id.teacherShowLL).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the menu item, because a popup menu in Robolectric
        // cannot be tapped.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.istifsar));
        idle();
        // A letter for one teacher is named "nom prenom date".
        assertOpened(screen, "الإستفسارات/سعدي أمينة " + SUNDAY);
        // a day without absences leaves nothing to print
        pickDate(p, R.id.teacherDateBtnShow, 3, 3, 2025);
        // On a day with no records the letter buttons' layout is hidden.
        assertEquals(View.GONE, p.findViewById(R.id.istifsarLL).getVisibility());
    }

    /** The PDF is non-empty and is the file the viewer was asked to open. */
    private static void assertOpened(Activity screen, String name) {
        // The path is built the same way the letters are saved: internal storage, then
        // Downloads/SchoolApp/ and the given name.
        File pdf = new File(Common.getInternalStorageDirectoryPath(app()) + "/" + Environment.DIRECTORY_DOWNLOADS + "/SchoolApp/" + name + ".pdf");
        // File.length() gives 0 for a file that does not exist, so this check catches both a
        // missing file and an empty one.
        assertTrue(pdf + " is empty", pdf.length() > 0);
        // Takes the next intent started from the screen, which must be the one the letter opened.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Compares only the end of the path, so the URI scheme and the authority that serves the
        // file do not matter.
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith(pdf.getName()));
    }

    @Test
    public void directorShowsAndDeletesTeacherLates() {
        // Lates use the same row layout and show page as absences, reached through pager page 2.
        AdminActivity home = director();
        seedRecords("TeacherLate");
        View p = teachersPage(home, 2);
        pickDate(p, R.id.teacherDateBtnShow, 2, 3, 2025);
        assertEquals(2, rows(p, R.id.teacherShowAttendanceRV));
        // Toggling hour 1 on a late switches "2" to "1", as it does for absences.
        click(row(p, R.id.teacherShowAttendanceRV, 0), R.id.h1);
        assertEquals("1", node("TeacherLate", SUNDAY, "1-0", "h1"));
        choose(p, R.id.teacherPeriodShowAttendanceSP, "الحصة 2");
        row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.teacherShowLL).performLongClick();
        confirm();
        // After the toggle, teacher 1's only marked hour was hour 2, so its late record goes.
        assertNull(node("TeacherLate", SUNDAY, "1-0"));
        // Teacher 2's late in hour 2 is left alone.
        assertEquals("2", node("TeacherLate", SUNDAY, "2-0", "h2"));
    }

    @Test
    public void takePageStillListsAndTellsTeachersAfterTheLatesTabShowedALateItTook() throws Exception {
        // Set up before any attendance is taken, so that the push sent later can be checked.
        catchPushes();
        View p = teachersPage(director(), 0);
        Activity screen = (Activity) p.getContext();
        choose(p, R.id.attendanceTeacherMatiereSP, "كل المواد");
        pickDate(p, R.id.dateIbtn3, 2, 3, 2025);
        // Marks teacher 2 (row 1) late, so the late exists before the lates tab is opened.
        row(p, R.id.tARv2, 1).findViewById(R.id.lateRadioBtn).performClick();
        choose(p, R.id.sienceTeacher, "الحصة 2");
        click(p, R.id.submitbtn2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmbtn2).performClick();
        idle();
        // Opens the lates tab in the same screen and shows the late that was just taken.
        View lates = page(screen, R.id.teacherAttendanceview_pager, 2);
        pickDate(lates, R.id.teacherDateBtnShow, 2, 3, 2025);
        assertEquals(1, rows(lates, R.id.teacherShowAttendanceRV));
        // Goes back to the take page of the same screen after the lates tab has loaded its list.
        p = page(screen, R.id.teacherAttendanceview_pager, 0);
        choose(p, R.id.attendanceTeacherMatiereSP, "فيزياء");
        // With the subject filter only teacher 2 is listed, so the take page must still have that
        // teacher after the lates tab was visited.
        assertNotNull(find(row(p, R.id.tARv2, 0), "سعدي أمينة"));
        row(p, R.id.tARv2, 0).findViewById(R.id.absentRadioBtn).performClick();
        // Hour 3 is free for both teachers on Sunday, so this absence does not clash with the late
        // in hour 2.
        choose(p, R.id.sienceTeacher, "الحصة 3");
        click(p, R.id.submitbtn2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmbtn2).performClick();
        idle();
        // tk2 is teacher 2's token from seedSchool, so the push must reach the teacher who was
        // marked absent.
        assertNotNull(pushTo("tk2", "تم تسجيلكم غائبين"));
    }

    @Test
    public void directorTakesShowsAndDeletesWorkersAttendance() {
        AdminActivity home = director();
        // The rest of the test checks that marking a worker who has no token is still recorded.
        school().child("Worker").child("8-0").child("token").removeValue();   // he has not logged in yet
        click(home, R.id.workerAttendanceCV);
        Activity screen = next(home);
        View p = page(screen, R.id.workerAttendanceViewPager, 0);
        // Both seeded workers are listed: row 0 is worker 7 and row 1 is worker 8.
        assertEquals(2, rows(p, R.id.tARv3));
        row(p, R.id.tARv3, 0).findViewById(R.id.absentRadioBtn).performClick();
        row(p, R.id.tARv3, 1).findViewById(R.id.lateRadioBtn).performClick();
        // Friday is refused for workers as it is for teachers.
        pickDate(p, R.id.dateIbtn4, 7, 3, 2025);
        click(p, R.id.submitbtn3);
        assertEquals("لا يمكن تسجيل غياب يوم السبت والجمعة", toast());
        pickDate(p, R.id.dateIbtn4, 2, 3, 2025);
        // Workers are marked without choosing an hour.
        click(p, R.id.submitbtn3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmbtn2).performClick();
        idle();
        // Worker records keep the worker's name, not hour flags.
        assertEquals("قاسمي", node("WorkerAttendance", SUNDAY, "7-0", "nom"));
        assertEquals("المدير", node("WorkerAttendance", SUNDAY, "7-0", "token"));
        assertEquals("زروقي", node("WorkerLate", SUNDAY, "8-0", "nom"));
        // The late worker gets no absence record.
        assertNull(node("WorkerAttendance", SUNDAY, "8-0"));

        // Lates are on page 2 and absences on page 1, as on the teachers' screen.
        View lates = page(screen, R.id.workerAttendanceViewPager, 2);
        pickDate(lates, R.id.mochrifDateBtnShow, 2, 3, 2025);
        assertEquals(1, rows(lates, R.id.mochrifShowAttendanceRV));
        View absences = page(screen, R.id.workerAttendanceViewPager, 1);
        pickDate(absences, R.id.mochrifDateBtnShow, 2, 3, 2025);
        assertEquals(1, rows(absences, R.id.mochrifShowAttendanceRV));
        // Deleting a worker's absence removes the whole record, so the list empties.
        row(absences, R.id.mochrifShowAttendanceRV, 0).findViewById(R.id.teacherShowLL).performLongClick();
        confirm();
        assertNull(node("WorkerAttendance", SUNDAY, "7-0"));
        assertEquals(0, rows(absences, R.id.mochrifShowAttendanceRV));
        // The late of the other worker is untouched by the delete.
        assertEquals("زروقي", node("WorkerLate", SUNDAY, "8-0", "nom"));
    }

    @Test
    public void aDeputyBursarIsListedOnceOnTheWorkersAttendance() {
        // Seeded before director() so that the refresh picks up the third worker.
        school().child("Worker").child("9-0").setValue(worker(9, "مرابط", "نائب مقتصد", ""));
        AdminActivity home = director();
        click(home, R.id.workerAttendanceCV);
        // Three rows for three workers means this grade is not listed twice.
        assertEquals(3, rows(page(next(home), R.id.workerAttendanceViewPager, 0), R.id.tARv3));
    }

    /** A teacher or a supervisor logs in and opens "my absences" from his home. */
    private static Activity myAbsences(String account, String email, String password) {
        // Creates the auth account before logging in with it.
        auth().createUserWithEmailAndPassword(email, password);
        idle();
        AdminActivity home = home(account, email, password);
        click(home, R.id.teacherAbsentCV);
        // next() returns the activity that the card opened.
        return next(home);
    }

    @Test
    public void teacherSeesOwnAbsencesAndLatesOfAMonth() {
        seedSchool();
        // Teacher 1 has hours 1 and 2 marked on RECENT's Sunday, and teacher 2 hour 2.
        seedRecords("TeacherAttendance", recent(0, 0));
        // A Monday record of teacher 1 in the same month with every hour "0". It still counts as a
        // row, which gives the two rows expected below.
        school().child("TeacherAttendance").child(recent(0, 1)).child("1-0").setValue(map("h1", "0", "h2", "0", "h3", "0", "h4", "0", "h5", "0", "h6", "0", "h7", "0", "h8", "0", "echlon", "الملاحظة", "token", "المدير"));
        // A record a month later, which belongs to month(1) and not to month(0).
        school().child("TeacherAttendance").child(recent(1, 0)).child("1-0").setValue(map("h1", "2", "h2", "0", "h3", "0", "h4", "0", "h5", "0", "h6", "0", "h7", "0", "h8", "0", "echlon", "الملاحظة", "token", "المدير"));
        // the same month a year earlier is not listed
        school().child("TeacherAttendance").child(recent(-12, 0)).child("1-0").setValue(map("h1", "2", "h2", "0", "h3", "0", "h4", "0", "h5", "0", "h6", "0", "h7", "0", "h8", "0", "echlon", "الملاحظة", "token", "المدير"));
        // A late for teacher 1 in the chosen month and none in the next one.
        seedRecords("TeacherLate", recent(0, 0));
        Activity mine = myAbsences("أستاذ", "t1@x.dz", "pw1");
        // Set after log-in and before the month is chosen, so the month lookup in the screen runs
        // under French.
        Locale.setDefault(Locale.FRANCE);   // the month list is the same on a device in any language
        choose(mine, R.id.teacherMonthAbsentSP, month(0));
        // Two rows: teacher 1's Sunday and Monday records of the month. The record a year earlier
        // and teacher 2's record are left out.
        assertEquals(2, rows(mine, R.id.teacherShowAbsentRV));
        View first = row(mine.findViewById(android.R.id.content), R.id.teacherShowAbsentRV, 0);
        // The name column shows the weekday and the subject column shows the date.
        assertEquals("الأحد", ((TextView) first.findViewById(R.id.teacherShowAttendanceName)).getText().toString());
        assertEquals(recent(0, 0), ((TextView) first.findViewById(R.id.teacherShowAttendanceMatiere)).getText().toString());
        // Hour 2 shows the class that teacher 1 teaches then on Sunday.
        assertEquals("1ر1", ((TextView) first.findViewById(R.id.h2)).getText().toString());
        choose(mine, R.id.teacherAbsentLateSP, "التأخرات");
        // Switches to lates and finds teacher 1's single late of the month.
        assertEquals(1, rows(mine, R.id.teacherShowAbsentRV));
        choose(mine, R.id.teacherMonthAbsentSP, month(1));
        // Lates were seeded only in RECENT's month, so the next month has none and a toast says
        // so.
        assertEquals("لا يوجد تأخرات في هذا الشهر", toast());
        assertEquals(0, rows(mine, R.id.teacherShowAbsentRV));
    }

    @Test
    public void supervisorSeesOwnAbsencesOfAMonth() {
        seedSchool();
        String sunday = recent(0, 0);
        // Worker records are seeded with their name fields, as the take page writes them.
        school().child("WorkerAttendance").child(sunday).child("7-0").setValue(map("id", 7, "nom", "قاسمي", "prenom", "ع", "grade", "مشرف التربية", "dateAbs", sunday, "day", "الأحد", "token", "المدير"));
        school().child("WorkerAttendance").child(sunday).child("8-0").setValue(map("id", 8, "nom", "زروقي", "prenom", "ع", "grade", "مساعد تربوي", "dateAbs", sunday, "day", "الأحد", "token", "المدير"));
        idle();
        Activity mine = myAbsences("مشرف التربية", "w7@x.dz", "pw7");
        choose(mine, R.id.teacherMonthAbsentSP, month(0));
        // Only worker 7's own record is listed, not worker 8's of the same day.
        assertEquals(1, rows(mine, R.id.teacherShowAbsentRV));
        View first = row(mine.findViewById(android.R.id.content), R.id.teacherShowAbsentRV, 0);
        // The subject column shows the absence date.
        assertEquals(sunday, ((TextView) first.findViewById(R.id.teacherShowAttendanceMatiere)).getText().toString());
    }

    /** A supervisor takes teachers' attendance only with absT and deletes an absence only with delT. */
    @Test
    public void supervisorTakesOnlyWithAbsTAndDeletesOnlyWithDelT() {
        // Worker 7 is seeded with empty rights in h1.
        seedSchool();
        seedRecords("TeacherAttendance");
        auth().createUserWithEmailAndPassword("w7@x.dz", "pw7");
        idle();

        AdminActivity home = home("مشرف التربية", "w7@x.dz", "pw7");
        click(home, R.id.teacherAttendanceCV);
        Activity screen = next(home);
        // Without rights the pager has two pages, and the take page is not one of them.
        assertEquals(2, ((ViewPager2) screen.findViewById(R.id.teacherAttendanceview_pager)).getAdapter().getItemCount());
        View p = page(screen, R.id.teacherAttendanceview_pager, 0);
        // Page 0 is now the show page, so there is no submit button on it.
        assertNull(p.findViewById(R.id.submitbtn2));
        pickDate(p, R.id.teacherDateBtnShow, 2, 3, 2025);
        // Without the delete right the observation spinner is disabled.
        assertFalse(row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.teacherAbsObsSp).isEnabled());
        // Kept to prove that the long click below opens no new dialog.
        Object shown = ShadowDialog.getLatestDialog();
        row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.teacherShowLL).performLongClick();
        idle();
        // The same dialog object as before means no confirmation was shown.
        assertTrue(shown == ShadowDialog.getLatestDialog());
        // The record is still there, because no delete happened.
        assertNotNull(node("TeacherAttendance", SUNDAY, "1-0"));

        // Grants both rights as a comma-separated string in h1, the key that worker() uses for
        // rights.
        school().child("Worker").child("7-0").child("h1").setValue("تسجيل غيابات الأساتذة,حذف غيابات الأساتذة");
        idle();
        // Logs in again so the new rights are loaded.
        home = home("مشرف التربية", "w7@x.dz", "pw7");
        click(home, R.id.teacherAttendanceCV);
        screen = next(home);
        // With both rights the pager has three pages, as for the director.
        assertEquals(3, ((ViewPager2) screen.findViewById(R.id.teacherAttendanceview_pager)).getAdapter().getItemCount());
        assertNotNull(page(screen, R.id.teacherAttendanceview_pager, 0).findViewById(R.id.submitbtn2));
        // Page 1 is now the absences page, as on the director's screen.
        p = page(screen, R.id.teacherAttendanceview_pager, 1);
        pickDate(p, R.id.teacherDateBtnShow, 2, 3, 2025);
        row(p, R.id.teacherShowAttendanceRV, 0).findViewById(R.id.teacherShowLL).performLongClick();
        confirm();
        // The long click now asks for confirmation, and confirming deletes teacher 1's record.
        assertNull(node("TeacherAttendance", SUNDAY, "1-0"));
    }
}
