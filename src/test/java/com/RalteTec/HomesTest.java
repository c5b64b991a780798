/*
 * Robolectric tests that seed one school, log in through the log-in screen as each kind of account
 * and check which screens the home's cards start. seed writes the records and auth users, and must
 * run before home, which logs in and returns the AdminActivity. open clicks a card and peeks at
 * the started intent, and assertOpens checks its target and extras. cards, label, walk and starts
 * click every visible card and every item of any list dialog a card opens, and collect failures as
 * text rather than stopping at the first one.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.view.activity.ActiveCompteActivity;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.DataActivity;
import com.RalteTec.view.activity.StudentMorassalaActivity;
import com.RalteTec.view.activity.StudentNoteActivity;
import com.RalteTec.view.activity.StudentReportActivity;
import com.RalteTec.view.activity.TeacherPlanningActivity;
import com.RalteTec.view.activity.TeacherStudentSuiviActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.RalteTec.view.activity.TeacherAttendanceActivity;
import com.RalteTec.view.activity.TeacherStudentActivity;
import com.RalteTec.view.fragment.TeacherAttendanceFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Each account type logs in and reaches its screens from its home's cards. */
public class HomesTest extends AppTest {
    /**
     * CLASS is both the teacher's and supervisor's class_name and the key the student and parent
     * are stored under; PW is the one password every seeded account uses.
     */
    private static final String CLASS = "3ر1", PW = "secret1";
    /**
     * Comma-separated list written to the supervisor's h1 field; the tests compare the
     * supervisor's screens with an empty h1 against this value.
     */
    private static final String RIGHTS = "تسجيل غيابات الأساتذة,إضافة إعلانات";

    @Before
    public void noRights() {
        // The field is static, so without this reset a status left by an earlier test would carry
        // into the next one.
        InternetReceiver.status = null;
    }

    /** A record with every text field of the model empty, then the given values. */
    private static Map<String, Object> record(Class<?> model, double id, Object... kv) {
        // Fields are read with getDeclaredFields, so only String fields declared on the model
        // class itself get a default, not inherited ones.
        Map<String, Object> m = map("id", id);
        // putIfAbsent keeps the numeric id even if the model declares a String field called id.
        for (Field f : model.getDeclaredFields()) if (f.getType() == String.class) m.putIfAbsent(f.getName(), "");
        // Given pairs go in last and override the defaults; for example record(Teacher.class, 1,
        // "nom", "x") gives id 1.0, nom "x" and every other declared String field "".
        m.putAll(map(kv));
        return m;
    }

    private static String key(double id) {
        // Turns the double id into its child key, for example 1 gives "1.0" and then "1-0"; seed
        // writes each record under the key of its own id.
        return Double.toString(id).replace(".", "-");
    }

    /** A school with a teacher, a student and his parent, and workers of each grade; email is "<who>@x.dz". */
    private static void seed(String supervisorRights) {
        director("admin@x.dz", PW, "1");
        // Every seeded record lives under school(); the director is set up separately before it.
        school().child("SchoolData").setValue(map("schoolName", ETAB, "schoolSaison", "2025/2026", "schoolWillaya", WILAYA,
                "schoolDaira", "", "schoolBaladia", "", "schoolModir", "المدير"));
        school().child("Teacher").child(key(1)).setValue(record(Teacher.class, 1, "nom", "بن علي", "prenom", "أحمد", "grade", "أستاذ",
                "matiere", "رياضيات", "class_name", CLASS, "email", "teacher@x.dz", "password", PW, "active", "1"));
        school().child("Worker").child(key(2)).setValue(record(Worker.class, 2, "nom", "سعدي", "prenom", "كريم", "grade", "ناظر ثانوية",
                "email", "nader@x.dz", "password", PW, "active", "2"));
        school().child("Worker").child(key(3)).setValue(record(Worker.class, 3, "nom", "زروقي", "prenom", "سمير", "grade", "مستشار التربية",
                "email", "mostachar@x.dz", "password", PW, "active", "2"));
        // Only this worker carries the rights under test, so changing supervisorRights changes
        // only the supervisor's home.
        school().child("Worker").child(key(4)).setValue(record(Worker.class, 4, "nom", "حداد", "prenom", "نبيل", "grade", "مشرف التربية",
                "class_name", CLASS, "h1", supervisorRights, "email", "mochrif@x.dz", "password", PW, "active", "1"));
        Map<String, Object> student = record(Student.class, 5, "nom", "قاسمي", "prenom", "ياسين", "sex", "ذكر", "year", "ثالثة",
                "branch", "رياضيات", "system", "نصف داخلي", "email", "student@x.dz", "password", PW);
        // class_nbr is put after record because record only fills String fields with defaults.
        student.put("class_nbr", 1);
        school().child("Student").child(CLASS).child(key(5)).setValue(student);
        // The parent shares the student's class and key 5, which is how the two records pair up.
        school().child("Parent").child(CLASS).child(key(5)).setValue(record(Parent.class, 5, "nom", "قاسمي", "prenom", "عمر",
                "email", "parent@x.dz", "password", PW, "active", "1"));
        // Six log-in users are created here, one per seeded account; the director is set up
        // through director() instead.
        for (String who : new String[]{"teacher", "nader", "mostachar", "mochrif", "student", "parent"}) {
            auth().createUserWithEmailAndPassword(who + "@x.dz", PW);
        }
        // Lets the pending writes and user creation finish before any test logs in.
        idle();
    }

    /** Logs in through the log-in screen and returns the home it opens. */
    private static AdminActivity home(String account, String who) {
        // The log-in screen must start the home directly; anything else fails the assertion before
        // the cast.
        Activity a = next(logIn(account, who + "@x.dz", PW));
        assertTrue(a instanceof AdminActivity);
        return (AdminActivity) a;
    }

    /** Clicks the card with this label on the home; returns the intent it started. */
    private static Intent open(Activity home, String label) {
        // Searching only inside the fragment container keeps a matching text elsewhere on the
        // screen from being clicked.
        clickText(home.findViewById(R.id.admin_fragment_container), label);
        // Peeking leaves the intent queued, so the caller's following next(home) can still start
        // that screen.
        return shadowOf(home).peekNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras come as name and value pairs, for example "HWO", "admin" checks that
        // getStringExtra("HWO") equals "admin".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
    }

    /** The home's pager (DataActivity, ActiveCompteActivity, TeacherAttendanceActivity) pages. */
    private static int pages(Activity screen, int pagerId) {
        // Counts the adapter's items, which is the number of pages whether or not their fragments
        // have been made yet.
        return ((ViewPager2) screen.findViewById(pagerId)).getAdapter().getItemCount();
    }

    @Test
    public void directorOpensTheSchoolDataWithHisFiveTabs() {
        seed("");
        AdminActivity home = home("مدير", "admin");
        assertOpens(open(home, "بيانات المؤسسة"), DataActivity.class);
        // The director's data screen must offer five pages.
        assertEquals(5, pages(next(home), R.id.dataViewPager));
    }

    @Test
    public void naderOpensTheTimetablesToEditThem() {
        seed("");
        AdminActivity home = home("ناظر", "nader");
        assertOpens(open(home, "جداول التوقيت"), TeacherPlanningActivity.class, "HWO", "admin");
        assertTrue(next(home) instanceof TeacherPlanningActivity);
    }

    @Test
    public void counsellorOpensTheParentsActivation() {
        seed("");
        AdminActivity home = home("مستشار التربية", "mostachar");
        // The counsellor gets a single activation page, opened with ADMIN set to "0".
        assertOpens(open(home, "تفعيل حسابات الأولياء"), ActiveCompteActivity.class, "ADMIN", "0");
        assertEquals(1, pages(next(home), R.id.viewPagerActiveCompte));
    }

    @Test
    public void teacherOpensHisStudentsFollowUpThroughHisStudentsHub() {
        seed("");
        AdminActivity home = home("أستاذ", "teacher");
        // The teacher's home holds the teachers' attendance card but does not show it.
        assertFalse(find(home.findViewById(R.id.admin_fragment_container), "غيابات الأساتذة").isShown());
        assertOpens(open(home, "تلاميذي"), TeacherStudentActivity.class);
        Activity hub = next(home);
        clickText(hub.findViewById(android.R.id.content), "متابعة التلاميذ");
        // The hub finishes itself when it opens the follow-up screen.
        assertTrue(hub.isFinishing());
        Activity suivi = next(hub);
        assertTrue(suivi instanceof TeacherStudentSuiviActivity);
        // The first class offered in the follow-up spinner is the teacher's own class.
        assertEquals(CLASS, ((Spinner) suivi.findViewById(R.id.classMocharakaSp)).getItemAtPosition(0));
    }

    @Test
    public void studentOpensHisMarksAndParentTheCorrespondenceBook() {
        seed("");
        AdminActivity home = home("تلميذ", "student");
        assertOpens(open(home, "كشف النقاط"), StudentNoteActivity.class);
        assertTrue(next(home) instanceof StudentNoteActivity);
        // A second log-in in the same test; seeded data is shared, so the parent sees the same
        // student.
        home = home("ولي تلميذ", "parent");
        assertOpens(open(home, "دفتر المراسلة"), StudentMorassalaActivity.class);
        assertTrue(next(home) instanceof StudentMorassalaActivity);
    }

    @Test
    public void supervisorReachesTakingTeachersAttendanceAndAddingAdsOnlyWithTheRights() {
        seed("");
        AdminActivity home = home("مشرف التربية", "mochrif");
        // Seeded with empty rights, the supervisor still reaches attendance, but with two pages
        // and no TeacherAttendanceFragment.
        assertOpens(open(home, "غيابات الأساتذة"), TeacherAttendanceActivity.class);
        TeacherAttendanceActivity attendance = (TeacherAttendanceActivity) next(home);
        assertEquals(2, pages(attendance, R.id.teacherAttendanceview_pager));
        assertFalse(attendance.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeacherAttendanceFragment));
        assertOpens(open(home, "الإعلانات"), StudentReportActivity.class, "STUDENT", "ads");
        Activity ads = next(home);
        click(ads, R.id.addAdsBtn);
        assertEquals("ليس لديك صلاحيات إضافة الإعلانات", toast());
        // Without rights the add button shows a toast and starts nothing.
        assertNull(nextName(ads));

        school().child("Worker").child(key(4)).child("h1").setValue(RIGHTS);   // as the director's supervisors screen saves them
        idle();
        // Logs in again so a fresh home and its screens run against the saved rights.
        home = home("مشرف التربية", "mochrif");
        open(home, "غيابات الأساتذة");
        attendance = (TeacherAttendanceActivity) next(home);
        // With the rights a third page appears, along with its TeacherAttendanceFragment.
        assertEquals(3, pages(attendance, R.id.teacherAttendanceview_pager));
        assertTrue(attendance.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeacherAttendanceFragment));
        open(home, "الإعلانات");
        ads = next(home);
        click(ads, R.id.addAdsBtn);
        assertEquals("AdsActivity", nextName(ads));
    }

    // ---------------------------------------------------------------------------------------
    // Walk: every shown card of a screen, and each item of a card's list, opens a screen that starts.

    private static void cards(View v, List<CardView> out) {
        // A hidden view's whole subtree is skipped, so cards inside a hidden container are never
        // clicked.
        if (v.getVisibility() != View.VISIBLE) return;
        // Recursion stops at a card, so a CardView nested inside another card is not collected
        // separately.
        if (v instanceof CardView) out.add((CardView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cards(((ViewGroup) v).getChildAt(i), out);
    }

    private static String label(View v) {
        // Depth first, the first non-empty text wins; a card with no text gets "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String s = label(((ViewGroup) v).getChildAt(i));
            if (!s.isEmpty()) return s;
        }
        return "";
    }

    /** Returns the labels whose screens failed to start, with the reason. */
    private static List<String> walk(Activity host, View root) {
        List<String> failed = new ArrayList<>();
        List<CardView> cards = new ArrayList<>();
        cards(root, cards);
        // An empty root counts as a failure, so a home that shows no cards cannot pass silently.
        if (cards.isEmpty()) failed.add("no cards");
        for (CardView card : cards) {
            String label = label(card);
            // Counting shown dialogs before the click tells a card that opens a list apart from
            // one that starts a screen directly.
            int before = ShadowDialog.getShownDialogs().size();
            card.performClick();
            idle();
            if (ShadowDialog.getShownDialogs().size() > before) {
                AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
                ListView items = list.getListView();
                for (int i = 0; i < items.getCount(); i++) {
                    // An item click may close the list, so the card is clicked again and the
                    // newest dialog fetched before the next item.
                    if (!list.isShowing()) {
                        card.performClick();
                        idle();
                        list = (AlertDialog) ShadowDialog.getLatestDialog();
                        items = list.getListView();
                    }
                    items.performItemClick(items.getChildAt(i), i, i);
                    idle();
                    // Failures are labelled card then item, for example "label › item".
                    failed.addAll(starts(host, label + " › " + items.getItemAtPosition(i)));
                }
            } else {
                failed.addAll(starts(host, label));
            }
        }
        return failed;
    }

    private static List<String> starts(Activity host, String label) {
        List<String> failed = new ArrayList<>();
        // A card that starts nothing is recorded instead of letting next fail.
        if (shadowOf(host).peekNextStartedActivity() == null) {
            failed.add(label + ": nothing started");
            return failed;
        }
        try {
            Activity screen = next(host);
            // The teacher's students hub holds cards of its own, so the walk goes one level deeper
            // there.
            if (screen instanceof TeacherStudentActivity) failed.addAll(walk(screen, screen.findViewById(android.R.id.content)));
        } catch (Throwable t) {
            // Errors from starting a screen are kept as text so the remaining cards are still
            // tried.
            failed.add(label + ": " + t);
        }
        return failed;
    }

    /** The screens whose pages are made with an argument are turned: the pages are made again from the arguments they kept. */
    @Test
    public void pagedScreensSurviveATurnOfTheDevice() throws Exception {
        seed(RIGHTS);
        AdminActivity home = home("مدير", "admin");
        // Each pair is a home card and the pager id on the screen it opens; the first two cards
        // open screens with the same pager id.
        int[][] screens = {{R.id.studentAttendanceCV, R.id.studentAttendanceViewPager}, {R.id.contineCV, R.id.studentAttendanceViewPager},
                {R.id.workerAttendanceCV, R.id.workerAttendanceViewPager}, {R.id.activeCompteCV, R.id.viewPagerActiveCompte}, {R.id.rendementCV, R.id.rendement_view_pager}};
        for (int[] cardAndPager : screens) {
            int card = cardAndPager[0];
            click(home, card);
            // Unlike peek, this takes the intent off the queue; the screen is then built from it
            // directly so it can be recreated.
            Intent intent = shadowOf(home).getNextStartedActivity();
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup();
            if (card == R.id.rendementCV) {   // its pages come once a grade and a term are chosen
                // Picking item 1 on both spinners gives the screen a grade and a term, so its
                // pages exist.
                for (int spinner : new int[]{R.id.rendementGradeSP, R.id.rendementTrimSP}) ((Spinner) screen.get().findViewById(spinner)).setSelection(1);
            }
            idle();
            ViewPager2 pager = screen.get().findViewById(cardAndPager[1]);
            // Walking from the last page down to 0 makes each page once before the turn.
            for (int i = pager.getAdapter().getItemCount() - 1; i >= 0; i--) {   // every page made once
                pager.setCurrentItem(i, false);
                idle();
            }
            // Recreating destroys the activity and builds it again, as a device turn does; the
            // fragments must be restored from their kept arguments.
            screen.recreate();
            idle();
            // The screen's short class name is the message, so a failure shows which screen lost
            // its pages.
            assertFalse(intent.getComponent().getShortClassName(), screen.get().getSupportFragmentManager().getFragments().isEmpty());
        }
    }

    @Test
    public void everyCardOfEveryHomeOpensAScreenThatStarts() {
        seed(RIGHTS);
        String[][] homes = {{"مدير", "admin"}, {"ناظر", "nader"}, {"مستشار التربية", "mostachar"}, {"أستاذ", "teacher"},
                {"مشرف التربية", "mochrif"}, {"تلميذ", "student"}, {"ولي تلميذ", "parent"}};
        List<String> failed = new ArrayList<>();
        for (String[] h : homes) {
            try {
                AdminActivity home = home(h[0], h[1]);
                // Failures are prefixed with the account, for example "account › card › item".
                for (String f : walk(home, home.findViewById(R.id.admin_fragment_container))) failed.add(h[0] + " › " + f);
            } catch (Throwable t) {
                failed.add(h[0] + ": " + t);
            }
        }
        // Every failure is listed, one per line, in the assertion message.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
