/*
 * Fixtures for the admin-screen tests: static builders turn teacher, worker and student fields
 * into maps, seedSchool writes them and the auth accounts under school(), and naderHome,
 * teacherHome and supervisorHome seed the school and then log in through home. A @Before hook
 * empties the static lists on AdminActivity and Common, so each test counts only what it seeds
 * itself. The other helpers drive Robolectric shadows: popup menus, dialogs and their list items
 * and buttons, the next started intent, and reads of the local DbHelper and of one cloud path.
 * Tests built on it begin with one of the *Home methods, which seed before logging in.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;


import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.model.Teacher;
import com.RalteTec.view.activity.AdminActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Map;

/**
 * Shared setup of the organisation and admin screens' tests: a school with two teachers, two students
 * in two classes, their parents, a ناظر and a supervisor; log-in as the ناظر (which copies them into SQLite).
 */
public abstract class AdminScreensBase extends AppTest {
    /**
     * Two subjects and two class names shared by the seeds and the assertions; MATH belongs to
     * teachers 101 and 102, PHYS only to 103.
     */
    static final String MATH = "الرياضيات", PHYS = "العلوم الفيزيائية";
    static final String C1 = "1ع1", C2 = "2ر1";

    /**
     * Runs before each test: these lists are static, so entries left by an earlier test in the
     * same JVM would add to the counts asserted later.
     */
    @Before
    public void resetStatics() {
        AdminActivity.teacherListAll.clear();
        AdminActivity.studentListAll.clear();
        AdminActivity.workerListAll.clear();
        AdminActivity.parentListAll.clear();
        AdminActivity.classList.clear();
        AdminActivity.teacherListNot.clear();
        AdminActivity.sumContine = 0;
        // Common.matiereList is static as well and is cleared together with the AdminActivity
        // lists.
        Common.matiereList.clear();
    }

    /**
     * Builds the full field map of one teacher with every slot and hour empty, so a test sets only
     * the fields it checks, as seedSchool does with d1 and l2.
     */
    static Map<String, Object> teacher(double id, String nom, String prenom, String matiere, String classes, String email) {
        Map<String, Object> t = map("id", id, "nom", nom, "prenom", prenom, "grade", "أستاذ التعليم الثانوي", "matiere", matiere,
                "echlon", "5", "email", email, "phone", "0550000000", "password", "pw", "class_name", classes, "acadimy", WILAYA,
                "etab", ETAB, "token", "", "date", "1-1-1990", "chiefClass", "", "chiefMatiere", "", "active", "1", "day", "",
                "dateAbs", "", "ccp", "");
        // Timetable slots are keyed by a day letter plus an hour: five letters times eight hours
        // gives 40 keys, d1 to j8. A slot holds a class name, optionally followed by a comma and a
        // branch, as l2 shows below.
        for (String d : new String[]{"d", "l", "m", "r", "j"}) for (int h = 1; h <= 8; h++) t.put(d + h, "");
        for (int h = 1; h <= 8; h++) t.put("h" + h, "");
        return t;
    }

    static Map<String, Object> worker(double id, String nom, String prenom, String grade, String email, String active) {
        // class_name is a comma-separated list that starts with the placeholder entry, the same
        // format the teachers use.
        Map<String, Object> w = map("id", id, "nom", nom, "prenom", prenom, "grade", grade, "echlon", "3", "email", email,
                "phone", "0660000000", "password", "pw", "class_name", "اختر القسم," + C1 + "," + C2, "acadimy", WILAYA, "etab", ETAB,
                "token", "", "date", "1-1-1985", "active", active, "day", "", "dateAbs", "", "ccp", "");
        // h1 to h8 start empty; seedSchool later puts a text into h1 of the supervisor.
        for (int h = 1; h <= 8; h++) w.put("h" + h, "");
        return w;
    }

    /**
     * class_nbr is passed as an int while id is a double; every other field is a string.
     */
    static Map<String, Object> student(double id, String nom, String prenom, String sex, String year, String branch, String system) {
        Map<String, Object> s = map("id", id, "nom", nom, "prenom", prenom, "sex", sex, "year", year, "branch", branch,
                "class_nbr", 1, "system", system, "email", "", "phone", "0770000000", "password", "", "acadimy", WILAYA, "etab", ETAB,
                "token", "", "date", "2-3-2008", "lieu", "البليدة", "parentName", "أب " + prenom, "address", "حي 1");
        // Fifteen flag and family fields, all left empty.
        for (String k : new String[]{"redouble", "sport", "chief1", "chief2", "malade", "yatim", "moawaz", "mamnouh", "khales",
                "kita3", "fissal", "wali2", "maman", "dam", "mihna"}) s.put(k, "");
        for (int h = 1; h <= 8; h++) s.put("h" + h, "");
        return s;
    }

    /** The school as the director's data screens leave it in Firebase. */
    static void seedSchool() {
        // Written first, so the school's header data is under SchoolData before any screen opens.
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolSaison", "2025/2026", "schoolWillaya", WILAYA,
                "schoolDaira", "البليدة", "schoolBaladia", "البليدة", "schoolModir", "مدير المؤسسة", "schoolNader", "الناظر",
                "schoolMostachar", "المستشار", "schoolMoktassad", "المقتصد", "schoolMataam", "", "nbrG", "", "nbrF", ""));
        // Teacher 101 gets two classes and two filled slots: d1 holds C1 alone and l2 holds C2
        // followed by a branch. Tests read these back from the planning screens and from the
        // cloud.
        Map<String, Object> t1 = teacher(101, "بن علي", "أحمد", MATH, "اختر القسم," + C1 + "," + C2 + ",استقبال", "t1@x.dz");
        t1.put("d1", C1);
        t1.put("l2", C2 + ",مدنية");
        school().child("Teacher").child("101-0").setValue(t1);
        // Keys take the form id-0, e.g. 102 becomes 102-0; tests use the same key in cloud paths
        // such as Teacher/101-0/d1.
        school().child("Teacher").child("102-0").setValue(teacher(102, "سعدي", "مريم", MATH, "اختر القسم," + C1 + ",استقبال", "t2@x.dz"));
        school().child("Teacher").child("103-0").setValue(teacher(103, "قاسمي", "يوسف", PHYS, "اختر القسم," + C2 + ",استقبال", "t3@x.dz"));
        // The two workers differ in grade and in the active value: 2 for the ناظر, 1 for the
        // supervisor.
        school().child("Worker").child("201-0").setValue(worker(201, "ناصري", "كمال", "ناظر ثانوية", "nader@x.dz", "2"));
        Map<String, Object> sup = worker(202, "مرابط", "ليلى", "مشرف التربية", "sup@x.dz", "1");
        // Only h1 is filled for the supervisor. supervisorRecordsOnlyWhatSheIsAllowed expects the
        // convocation item to open its screen and the punishment item to be refused.
        sup.put("h1", "تسجيل استدعاءات للتلاميذ");
        school().child("Worker").child("202-0").setValue(sup);
        // Students and parents sit one level deeper, under their class, and both use the same id-0
        // key.
        school().child("Student").child(C1).child("301-0").setValue(student(301, "عمراني", "سليم", "ذكر", "أولى", "جدع مشترك علوم وتكنولوجيا", "خارجي"));
        school().child("Student").child(C2).child("302-0").setValue(student(302, "حداد", "سارة", "أنثى", "ثانية", "رياضيات", "نصف داخلي"));
        school().child("Parent").child(C1).child("301-0").setValue(map("id", 301.0, "nom", "عمراني", "prenom", "أب سليم", "address", "حي 1",
                "email", "", "phone", "0770000000", "password", "", "acadimy", WILAYA, "etab", ETAB, "token", "", "active", ""));
        school().child("Parent").child(C2).child("302-0").setValue(map("id", 302.0, "nom", "حداد", "prenom", "أب سارة", "address", "حي 1",
                "email", "", "phone", "0770000001", "password", "", "acadimy", WILAYA, "etab", ETAB, "token", "", "active", ""));
        // After seeding, auth accounts exist for the director (through director), the ناظر,
        // teacher 101 and the supervisor. Tests that log in as a student create that account
        // themselves.
        director("dir@x.dz", "pw", "1");
        auth().createUserWithEmailAndPassword("nader@x.dz", "pw");
        auth().createUserWithEmailAndPassword("t1@x.dz", "pw");
        auth().createUserWithEmailAndPassword("sup@x.dz", "pw");
        idle();
    }

    /** Seeds the school, logs in as the ناظر and returns his home. */
    static Activity naderHome() {
        seedSchool();
        // logIn takes the account-type label, then the email and password that seedSchool created.
        return home(logIn("ناظر", "nader@x.dz", "pw"));
    }

    /** The home the log-in opened; the system then tells its receiver about the network, as a device does. */
    static Activity home(Activity login) {
        Activity home = next(login);
        // Sent after the home has opened, so a receiver registered by that home receives it.
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        return home;
    }

    /** Seeds the school, logs in as the teacher بن علي أحمد and returns his home. */
    static Activity teacherHome() {
        seedSchool();
        return home(logIn("أستاذ", "t1@x.dz", "pw"));
    }

    /** Seeds the school, logs in as the supervisor (مشرف التربية, allowed convocations only) and returns her home. */
    static Activity supervisorHome() {
        seedSchool();
        return home(logIn("مشرف التربية", "sup@x.dz", "pw"));
    }

    /** Picks an item of the popup menu shown last. */
    static void menuItem(int itemId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Fails with a message rather than a null dereference when the click opened no menu.
        assertNotNull("no menu shown", menu);
        // Calls the listener directly with the found item, bypassing the menu's own views.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /** The screen started last through the application context (adapters built on it start their screens there). */
    static Intent appStarted() {
        // Each call consumes one intent; with nothing new started it returns null, which some
        // tests assert.
        return shadowOf(app()).getNextStartedActivity();
    }


    /** Clicks a home card and returns the screen it opens. */
    static Activity card(Activity home, int cardId) {
        click(home, cardId);
        return next(home);
    }

    static DbHelper db() {
        // Builds a new DbHelper on each call, over the app under test.
        return new DbHelper(app());
    }

    static Teacher localTeacher(double id) {
        // Linear scan of all local teachers, compared by their double id.
        for (Teacher t : db().getTeacherData()) if (t.getId() == id) return t;
        throw new AssertionError("no teacher " + id);
    }

    static Object cloud(String path) {
        // A one-element array lets the anonymous listener hand back the value it receives.
        Object[] v = new Object[1];
        school().child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                v[0] = s.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError e) {
            }
        });
        // v[0] is read only after idle(); if the listener has not fired by then, the result is
        // null, the same as for a missing path.
        idle();
        return v[0];
    }

    /** The dialog shown last (platform or AppCompat). */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_…) of the dialog shown last. */
    static void press(int which) {
        Dialog d = dialog();
        // Both AlertDialog kinds have getButton but share no type above Dialog, so each is cast
        // separately.
        View b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        idle();
    }

    /** Taps the item with this text in the last dialog's list (multi or single choice, or plain items). */
    static void tapItem(String text) {
        Dialog d = dialog();
        ListView lv = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
        for (int i = 0; i < lv.getCount(); i++) {
            // Items are compared through String.valueOf, so non-string items match by their
            // toString.
            if (text.equals(String.valueOf(lv.getItemAtPosition(i)))) {
                // Clicks with the row view the adapter builds, so choice-mode lists toggle as a
                // tap would.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // Reached only when no row's text equals the argument.
        throw new AssertionError(text + " is not in the dialog");
    }

    static File download(String relative) {
        // Example: download("SchoolApp/x.pdf") resolves to the storage root, then the Download
        // folder, then SchoolApp/x.pdf.
        return new File(Common.getInternalStorageDirectoryPath(app()) + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + relative);
    }

    /** The PDF the screen opened last: it must exist, non-empty, under Download/SchoolApp. */
    static File openedPdf(Intent viewer) {
        assertNotNull("no viewer was started", viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        String path = viewer.getData().getPath();
        // Keeps everything after /SchoolApp/, subfolders included, and rebuilds it under the
        // Download folder, so the viewer's path must contain /SchoolApp/.
        String name = path.substring(path.indexOf("/SchoolApp/") + "/SchoolApp/".length());
        File f = download("SchoolApp/" + name);
        // A viewer started for a file that was never written, or was left empty, fails on one of
        // these two checks.
        assertTrue(f + " missing", f.exists());
        assertTrue(f + " empty", f.length() > 0);
        return f;
    }
}
