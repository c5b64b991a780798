package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.view.activity.AdminActivity;
import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Shared setup of the discipline, reports and correspondence tests: a school with two students in class 1ع1 and their parents. */
public abstract class DisciplineBase extends AppTest {
    static final String CLASS = "1ع1";
    /**
     * Format "d-M-yyyy" is unpadded, so 5 January 2025 is "5-1-2025". The value is fixed when the
     * class loads, and every record path and PDF name below is built from it.
     */
    static final String TODAY = new SimpleDateFormat("d-M-yyyy").format(new Date());

    @Before
    public void resetStatics() {
        // Common holds the helper statically, so each test rebinds it to the current application
        // rather than a previous test's one.
        Common.dbHelper = new DbHelper(app());
    }

    static Object[] student(double id, String nom, String prenom, String sex) {
        return new Object[]{"id", id, "nom", nom, "prenom", prenom, "sex", sex, "year", "أولى", "branch", "جدع مشترك علوم وتكنولوجيا",
                "class_nbr", 1, "system", "خارجي", "email", "s" + (int) id + "@s.dz", "phone", "0550", "password", "pw", "acadimy", WILAYA, "etab", ETAB,
                "token", "tok" + (int) id, "date", "1-1-2008", "lieu", "البليدة", "parentName", "ولي " + nom, "address", "", "redouble", "لا"};
    }

    /** The school's data and two students, in Firebase and in the local database, and the first one's parent. */
    static void school2() {
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolSaison", "2024/2025", "schoolWillaya", WILAYA,
                "schoolDaira", "البليدة", "schoolBaladia", "البليدة", "schoolModir", "المدير", "schoolNader", "الناظر",
                "schoolMostachar", "المستشار", "schoolMoktassad", "المقتصد", "schoolMataam", "0", "nbrG", "1", "nbrF", "1"));
        school().child("Admin").setValue(map("email", "dir@school.dz", "password", "secret", "token", "atok", "active", "1"));
        Object[][] students = {student(101, "بن علي", "أحمد", "ذكر"), student(102, "سعدي", "مريم", "أنثى")};
        for (Object[] s : students) {
            // The double unboxing turns the stored Double 101.0 into the key "101". Without it the
            // key would be "101.0".
            school().child("Student").child(CLASS).child(String.valueOf((int) (double) (Double) s[1])).setValue(map(s));
            // The local row repeats the Firebase fields, including the token at s[27], so both
            // stores describe the same two students.
            Common.dbHelper.studentInsertData((Double) s[1], (String) s[3], (String) s[5], (String) s[7], "أولى",
                    "جدع مشترك علوم وتكنولوجيا", 1, "خارجي", "", "0550", "pw", WILAYA, ETAB, (String) s[27], "", "", "", "", "", "", "", "",
                    "1-1-2008", "البليدة", "ولي " + s[3], "", "لا", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        }
        // Only student 101 gets a parent record; 102 has none.
        Common.dbHelper.parentInsertData(101, "بن علي", "محمد", "", "p@p.dz", "0660", "pw", WILAYA, ETAB, "ptok101");
        idle();
    }

    /** The director logs in and reaches the home. */
    static Activity directorHome() {
        school2();
        director("dir@school.dz", "secret", "1");
        Activity home = next(logIn("مدير", "dir@school.dz", "secret"));
        assertEquals("AdminActivity", home.getClass().getSimpleName());
        return home;
    }

    /** A teacher of physics in class 1ع1, active, logs in and reaches the home. */
    static Activity teacherHome() {
        school2();
        Map<String, Object> t = map("id", 7.0, "nom", "قاسمي", "prenom", "يوسف", "grade", "أستاذ", "matiere", "فيزياء", "echlon", "1",
                "email", "t@school.dz", "password", "tpw", "class_name", CLASS, "acadimy", WILAYA, "etab", ETAB, "token", "ttok", "active", "1",
                "date", "", "ccp", "", "day", "", "dateAbs", "");
        // Every d/l/m/r/j slot 1–4 and h1–h8 is set to "", so each of these keys is present in the
        // stored record.
        for (String d : new String[]{"d", "l", "m", "r", "j"}) for (int i = 1; i <= 4; i++) t.put(d + i, "");
        for (int i = 1; i <= 8; i++) t.put("h" + i, "");
        school().child("Teacher").child("7").setValue(t);
        // The sign-in account is separate from the Teacher record, and idle() lets it be created
        // before the log-in.
        auth().createUserWithEmailAndPassword("t@school.dz", "tpw");
        idle();
        Activity home = next(logIn("أستاذ", "t@school.dz", "tpw"));
        assertEquals("AdminActivity", home.getClass().getSimpleName());
        return home;
    }

    /** A worker of this grade (counsellor, supervisor) with this active flag logs in as this account type and reaches the home. */
    static Activity workerHome(String account, String grade, String active) {
        return workerHome(account, grade, active, "");
    }

    /** The same, with the rights (h1, comma-separated) the director gave a supervisor. */
    static Activity workerHome(String account, String grade, String active, String rights) {
        school2();
        Map<String, Object> w = map("id", 9.0, "nom", "حداد", "prenom", "سليم", "grade", grade, "echlon", "1", "email", "w@school.dz",
                "phone", "", "password", "wpw", "class_name", CLASS, "acadimy", WILAYA, "etab", ETAB, "token", "wtok", "date", "",
                "active", active, "day", "", "dateAbs", "", "ccp", "");
        for (int i = 1; i <= 8; i++) w.put("h" + i, "");
        // The rights are put after the loop; setting them before it would have them blanked again.
        w.put("h1", rights);
        school().child("Worker").child("9").setValue(w);
        auth().createUserWithEmailAndPassword("w@school.dz", "wpw");
        idle();
        Activity home = next(logIn(account, "w@school.dz", "wpw"));
        assertEquals("AdminActivity", home.getClass().getSimpleName());
        return home;
    }

    /** From the director's home: the student list, and the given item of the first student's menu. */
    static Activity fromStudentMenu(int item) {
        Activity home = directorHome();
        click(home, R.id.studentListCV);
        Activity list = next(home);
        return menuOfFirst(list, item);
    }

    /** The home's records card, and the kind with this label. */
    static Activity records(Activity home, String label) {
        click(home, R.id.recordsCV);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.getListView();
        // The kinds are matched by their exact label. A label that is not offered fails the test
        // instead of opening something else.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (label.equals(lv.getAdapter().getItem(i))) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idle();
                return next(home);
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    static Activity menuOfFirst(Activity list, int item) {
        RecyclerView rv = list.findViewById(R.id.StudentListRV);
        // A RecyclerView binds no holders until it is measured and laid out. Without this, the
        // holder for position 0 would be null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.studentMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
        // The list adapter starts the screen from the application context, so the list activity's
        // own queue stays empty.
        return startedByApp();
    }

    /** The screen last started from the application context (the adapters start with it), itself started. */
    static Activity startedByApp() {
        return startFrom(shadowOf(app()).getNextStartedActivity());
    }

    /** Ticks the given rows of the open multi-choice dialog and saves. */
    static void tick(int... rows) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lv = d.getListView();
        // Each click toggles its row, so a row listed twice ends up unticked. Rows are clicked in
        // the order given.
        for (int r : rows) lv.performItemClick(lv.getAdapter().getView(r, null, lv), r, r);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the view that opens a date picker and sets this day (month 1–12). */
    static void pickDate(Activity a, int viewId, int year, int month, int day) {
        click(a, viewId);
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 1 becomes 0 (January).
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Takes the PDF viewer intent out of the screens this one started, leaving the others. */
    static Intent viewerStartedBy(Activity a) {
        java.util.List<Intent> others = new java.util.ArrayList<>();
        Intent view = null;
        // This drains every started intent. If several are views, the last one drained is kept.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            // The other intents are inserted at the front, which reverses the drain order before
            // they are started again.
            if (Intent.ACTION_VIEW.equals(i.getAction())) view = i;
            else others.add(0, i);
        }
        // Re-starting the others lets a later next() on this screen still reach the records list.
        for (Intent i : others) a.startActivity(i);
        assertNotNull("no PDF was opened", view);
        return view;
    }

    static File download(String path) {
        return new File(Common.getInternalStorageDirectoryPath(app()) + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + path);
    }

    static void assertPdf(File f) {
        // length() is 0 both for a missing file and an empty one, so one check covers both.
        assertTrue(f + " is missing or empty", f.length() > 0);
    }

    /** The Firebase snapshot at the school's path. */
    static DataSnapshot read(String path) {
        return read(school().child(path));
    }

    /** The single record pushed under path (one level of push keys). */
    static DataSnapshot onlyChild(String path) {
        DataSnapshot s = read(path);
        java.util.List<DataSnapshot> all = new java.util.ArrayList<>();
        for (DataSnapshot c : s.getChildren()) all.add(c);
        // The path is the failure message. More than one record means the save ran twice.
        assertEquals(path, 1, all.size());
        return all.get(0);
    }

    static void bindAll(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(0, 0);
        // A taller layout than menuOfFirst's binds more rows at once.
        rv.layout(0, 0, 1000, 4000);
    }

}
