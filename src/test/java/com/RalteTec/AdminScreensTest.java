/*
 * Tests of the organisation, timetable, student-list and teacher-list screens. Each one starts
 * from a seeded home and drives cards, spinners, popup menus and dialogs. Results are checked in
 * three places: local SQLite rows through localTeacher, the cloud through cloud, and what the
 * screen shows or starts. The organisation tests show that edits reach SQLite at once but reach
 * the cloud only when leaving is confirmed. The teacher-list tests seed absence records with
 * absent and check the PDFs written from a row's menu.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowPopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.storage.SaveUser;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/** Organisation, timetable, student list, teacher list. */
public class AdminScreensTest extends AdminScreensBase {

    @Test
    public void naderAssignsClassesAndTimetableThenUploadsThem() {
        Activity org = card(naderHome(), R.id.organisationCV);
        choose(org, R.id.teacherMatiereSP, MATH);
        RecyclerView rv = org.findViewById(R.id.teacherListRV);
        // Two teachers teach MATH, 101 and 102; physics teacher 103 is filtered out.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("بن علي أحمد", ((android.widget.TextView) row(rv, 0).findViewById(R.id.teacherNameAffectTV)).getText().toString());
        row(rv, 0).findViewById(R.id.affectLL).performClick();
        idle();
        // One tap on C2 in the class dialog, then confirm: the local class_name is left with the
        // placeholder, C2 and the reception entry, and C1 is no longer in it.
        tapItem(C2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("اختر القسم," + C2 + ",استقبال", localTeacher(101).getClass_name());

        ((ViewPager2) org.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        choose(org, R.id.planningMatiereTeacherSP, MATH);
        choose(org, R.id.planningTeacherNameSP, "بن علي أحمد");
        // d1 starts as C1 from the seed and becomes C2; l3 goes from empty to C2.
        choose(org, R.id.dd1, C2);
        choose(org, R.id.ll3, C2);
        // The change is already in SQLite before anything is uploaded.
        assertEquals(C2, localTeacher(101).getD1());

        // Back opens a confirmation dialog; its positive button uploads and finishes the screen.
        org.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // All three fields changed on this screen are in the cloud after the upload, class_name
        // included.
        assertEquals(C2, cloud("Teacher/101-0/d1"));
        assertEquals(C2, cloud("Teacher/101-0/l3"));
        assertEquals("اختر القسم," + C2 + ",استقبال", cloud("Teacher/101-0/class_name"));
        assertEquals("تم تحميل جدول التوقيت", toast());
        assertTrue(org.isFinishing());
    }

    @Test
    public void leavingWithoutSavingKeepsTheTimetableOnThisDeviceOnly() {
        // Leaving through the negative button finishes without uploading: local edits stay, and
        // the cloud keeps the seeded values.
        Activity org = card(naderHome(), R.id.organisationCV);
        ((ViewPager2) org.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        choose(org, R.id.planningMatiereTeacherSP, MATH);
        choose(org, R.id.planningTeacherNameSP, "بن علي أحمد");
        // Once the teacher is picked, the slot spinner is preselected from the seeded d1.
        assertEquals(C1, ((Spinner) org.findViewById(R.id.dd1)).getSelectedItem());
        choose(org, R.id.jj8, C2);
        // Picking the placeholder stores an empty string, not the placeholder's text.
        choose(org, R.id.dd1, "اختر القسم");
        assertEquals(C2, localTeacher(101).getJ8());
        assertEquals("", localTeacher(101).getD1());

        org.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(org.isFinishing());
        // In the cloud, j8 is still empty and d1 is still C1.
        assertEquals("", cloud("Teacher/101-0/j8"));
        assertEquals(C1, cloud("Teacher/101-0/d1"));
    }

    @Test
    public void naderNotesTheBranchOfATimetableSlot() {
        // On the ناظر's planning screen, a long click on a slot opens a menu; on the teacher's it
        // does not.
        Activity planning = card(naderHome(), R.id.planningCV);
        choose(planning, R.id.teacherPlanningMatiereSP, MATH);
        choose(planning, R.id.teacherPlanningNameSP, "بن علي أحمد");
        assertEquals(C1, ((TextView) planning.findViewById(R.id.dd1)).getText().toString());

        planning.findViewById(R.id.dd1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // R.id.mec appends a branch after a comma: the stored value becomes C1, a comma, then the
        // branch, while the cell shows the two parts on two lines.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mec));
        idle();
        assertEquals(C1 + ",ميكانيكية", cloud("Teacher/101-0/d1"));
        assertEquals(C1 + ",ميكانيكية", localTeacher(101).getD1());
        assertEquals(C1 + "\nميكانيكية", ((TextView) planning.findViewById(R.id.dd1)).getText().toString());

        // an empty slot offers no note
        menu.dismiss();
        // Compares identities rather than testing for null, since the earlier menu stays the
        // latest one; an unchanged hash after the long click on empty d2 means no new menu was
        // made.
        int before = System.identityHashCode(ShadowPopupMenu.getLatestPopupMenu());
        planning.findViewById(R.id.dd2).performLongClick();
        assertEquals(before, System.identityHashCode(ShadowPopupMenu.getLatestPopupMenu()));
        assertEquals("", cloud("Teacher/101-0/d2"));
    }

    @Test
    public void teacherSeesOwnTimetableReadOnly() {
        // The teacher's card passes HWO as teacher, so the picker block is hidden and her own
        // slots show at once.
        Activity planning = card(teacherHome(), R.id.planningCV);
        assertEquals(C1, ((TextView) planning.findViewById(R.id.dd1)).getText().toString());
        // l2 was seeded as C2 plus a branch; on screen the comma becomes a line break.
        assertEquals(C2 + "\nمدنية", ((TextView) planning.findViewById(R.id.ll2)).getText().toString());
        assertEquals(View.GONE, planning.findViewById(R.id.planningTeacherLL).getVisibility());
        planning.findViewById(R.id.dd1).performLongClick();
        // Null because nothing in this test has shown a popup menu.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void naderListsStudentsByClassAndOpensTheirRecords() {
        Activity list = card(naderHome(), R.id.studentListCV);
        // With no class chosen, the ناظر's list shows both seeded students.
        assertEquals(2, rows(list, R.id.StudentListRV));
        choose(list, R.id.studentClass1, C2);
        RecyclerView rv = list.findViewById(R.id.StudentListRV);
        assertEquals(1, rv.getAdapter().getItemCount());
        // After filtering to C2, one female student is counted.
        assertEquals("-إناث 1", ((TextView) list.findViewById(R.id.studentFilles)).getText().toString());

        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.punition);
        // The row menu starts screens through the application context, so the intent is read with
        // appStarted and not from the activity.
        Intent okouba = appStarted();
        assertEquals("OkoubaActivity", okouba.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("0", okouba.getStringExtra("ADDOKOUBA"));
        // The chosen student is also saved through SaveUser, under getStudent2.
        assertEquals("حداد", new SaveUser().getStudent2(app()).getNom());

        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.ich3ar1);
        Intent ichaar = appStarted();
        // ich3ar1 travels in the extra named dateBeginAbsent, with edit set to 0.
        assertEquals("ich3ar1", ichaar.getStringExtra("dateBeginAbsent"));
        assertEquals("0", ichaar.getStringExtra("edit"));
    }

    @Test
    public void teacherListsOnlyHerClassesStudents() {
        Activity list = card(teacherHome(), R.id.studentListCV);
        // A teacher's class spinner lists her class_name entries in order, placeholder first and
        // reception included.
        assertEquals(Arrays.asList("اختر القسم", C1, C2, "استقبال"), items(list.findViewById(R.id.studentClass1)));
        // Nothing is listed until a class is picked, unlike the ناظر's list.
        assertEquals(0, rows(list, R.id.StudentListRV));
        choose(list, R.id.studentClass1, C1);
        assertEquals(1, rows(list, R.id.StudentListRV));
    }

    private static java.util.List<String> items(Spinner s) {
        // Collects the spinner's items through String.valueOf, in position order.
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < s.getCount(); i++) l.add(String.valueOf(s.getItemAtPosition(i)));
        return l;
    }

    @Test
    public void supervisorRecordsOnlyWhatSheIsAllowed() {
        // With only h1 filled, the supervisor gets no teacher-row menu, is refused punishments
        // with a toast and no screen, and can start a convocation.
        Activity home = supervisorHome();
        Activity teachers = card(home, R.id.teacherListCV);
        choose(teachers, R.id.teacherMatiereSP, MATH);
        assertEquals(View.GONE, row(teachers.findViewById(R.id.teacherListRV), 0).findViewById(R.id.teacherMenu).getVisibility());

        Activity list = card(home, R.id.studentListCV);
        RecyclerView rv = list.findViewById(R.id.StudentListRV);
        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.punition);
        assertEquals("ليس لديك صلاحيات تحرير العقوبات", toast());
        // The refused item started no intent.
        assertNull(appStarted());
        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.convocation);
        assertEquals("0", appStarted().getStringExtra("ADDCONVOCATION"));
    }

    private static void absent(String date, String idKey, String... hours) {
        // Writes one TeacherAttendance record under the date and idKey, filling h1 onward from
        // hours and leaving the rest of the eight empty; e.g. three hours fill h1 to h3, and h4 to
        // h8 stay "".
        Map<String, Object> h = map();
        for (int i = 1; i <= 8; i++) h.put("h" + i, i <= hours.length ? hours[i - 1] : "");
        school().child("TeacherAttendance").child(date).child(idKey).setValue(h);
        idle();
    }

    /** Opens the teacher list from the ناظر's home, shows the subject's teachers and opens a row's menu item. */
    private static Activity teacherMenu(Activity list, int item) {
        // Always uses row 0, which is teacher 101 in these tests, as the PDF names confirm.
        RecyclerView rv = list.findViewById(R.id.teacherListRV);
        row(rv, 0).findViewById(R.id.teacherMenu).performClick();
        menuItem(item);
        return list;
    }

    @Test
    public void naderWritesLettersAndAbsenceSheetsOfATeacher() throws Exception {
        Activity home = naderHome();
        // Teacher 101 gets two absence days in the first month and teacher 102 one in the second;
        // 101's sheets must name only 101.
        absent("12-1-2026", "101-0", "2", "2", "1");
        absent("19-1-2026", "101-0", "", "2");
        absent("3-2-2026", "102-0", "2");
        Activity list = card(home, R.id.teacherListCV);
        choose(list, R.id.teacherMatiereSP, MATH);
        assertEquals(2, rows(list, R.id.teacherListRV));

        teacherMenu(list, R.id.istifsar);
        assertEquals("يطلب  منكم  تبرير :", ((EditText) dialog().findViewById(R.id.obsET)).getText().toString());
        // The dialog's date field becomes part of the letter's file name.
        String date = ((EditText) dialog().findViewById(R.id.dateET5)).getText().toString();
        dialog().findViewById(R.id.confirmObsBtn).performClick();
        idle();
        assertEquals("بن علي أحمد " + date + ".pdf", openedPdf(shadowOf(list).getNextStartedActivity()).getName());

        teacherMenu(list, R.id.khasm);
        dialog().findViewById(R.id.confirmObsBtn).performClick();
        idle();
        // The deduction notice is filed in its own subfolder.
        assertTrue(openedPdf(shadowOf(list).getNextStartedActivity()).getPath().contains("/اشعارات بالخصم/"));

        teacherMenu(list, R.id.teacherAbsMonth);
        menuItem(R.id.janvier);
        assertEquals("كشف غياب شهر جانفي بن علي أحمد.pdf", openedPdf(shadowOf(list).getNextStartedActivity()).getName());

        teacherMenu(list, R.id.teacherAbsYear);
        assertEquals("كشف غياب سنوي للأستاذ بن علي أحمد.pdf", openedPdf(shadowOf(list).getNextStartedActivity()).getName());

        // 42 absence days do not fit one page: the sheet goes on over a second one
        for (int d = 1; d <= 20; d++) {
            absent(d + "-3-2026", "101-0", "2");
            absent(d + "-4-2026", "101-0", "2");
        }
        teacherMenu(list, R.id.teacherAbsYear);
        // The raw bytes contain the page-tree entry /Count 2, so the PDF has two pages.
        assertTrue(new String(java.nio.file.Files.readAllBytes(openedPdf(shadowOf(list).getNextStartedActivity()).toPath())).contains("/Count 2"));
    }

    @Test
    public void monthlySheetOnAnArabicDeviceAndMonthWithoutAbsences() {
        // The default locale is saved and restored in finally, so the Arabic setting cannot leak
        // into later tests.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ar", "DZ"));
            Activity home = naderHome();
            absent("12-1-2026", "101-0", "2");
            Activity list = card(home, R.id.teacherListCV);
            choose(list, R.id.teacherMatiereSP, MATH);
            teacherMenu(list, R.id.teacherAbsMonth);
            menuItem(R.id.janvier);
            // Under an Arabic default locale, the monthly sheet's file name stays the same.
            assertEquals("كشف غياب شهر جانفي بن علي أحمد.pdf", openedPdf(shadowOf(list).getNextStartedActivity()).getName());

            teacherMenu(list, R.id.teacherAbsMonth);
            menuItem(R.id.mars);
            // A month without records shows a toast and starts no viewer.
            assertEquals("لا يوجد غيابات في هذا الشهر", toast());
            assertNull(shadowOf(list).getNextStartedActivity());
        } finally {
            Locale.setDefault(before);
        }
    }
}
