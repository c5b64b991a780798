package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowPopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.storage.SaveUser;

import org.junit.Test;

/** J35 organisation, J36 timetable, J37 student list, J38 teacher list. */
public class AdminScreensTest extends AdminScreensBase {

    @Test
    public void naderAssignsClassesAndTimetableThenUploadsThem() {
        Activity org = card(naderHome(), R.id.organisationCV);
        choose(org, R.id.teacherMatiereSP, MATH);
        RecyclerView rv = org.findViewById(R.id.teacherListRV);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("بن علي أحمد", ((android.widget.TextView) row(rv, 0).findViewById(R.id.teacherNameAffectTV)).getText().toString());
        row(rv, 0).findViewById(R.id.affectLL).performClick();
        idle();
        tapItem(C2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("اختر القسم," + C2 + ",استقبال", localTeacher(101).getClass_name());

        ((ViewPager2) org.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        choose(org, R.id.planningMatiereTeacherSP, MATH);
        choose(org, R.id.planningTeacherNameSP, "بن علي أحمد");
        choose(org, R.id.dd1, C2);
        choose(org, R.id.ll3, C2);
        assertEquals(C2, localTeacher(101).getD1());

        org.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(C2, cloud("Teacher/101-0/d1"));
        assertEquals(C2, cloud("Teacher/101-0/l3"));
        assertEquals("اختر القسم," + C2 + ",استقبال", cloud("Teacher/101-0/class_name"));
        assertEquals("تم تحميل جدول التوقيت", toast());
        assertTrue(org.isFinishing());
    }

    @Test
    public void naderNotesTheBranchOfATimetableSlot() {
        Activity planning = card(naderHome(), R.id.planningCV);
        choose(planning, R.id.teacherPlanningMatiereSP, MATH);
        choose(planning, R.id.teacherPlanningNameSP, "بن علي أحمد");
        assertEquals(C1, ((TextView) planning.findViewById(R.id.dd1)).getText().toString());

        planning.findViewById(R.id.dd1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mec));
        idle();
        assertEquals(C1 + ",ميكانيكية", cloud("Teacher/101-0/d1"));
        assertEquals(C1 + ",ميكانيكية", localTeacher(101).getD1());
        assertEquals(C1 + "\nميكانيكية", ((TextView) planning.findViewById(R.id.dd1)).getText().toString());

        // an empty slot offers no note
        menu.dismiss();
        int before = System.identityHashCode(ShadowPopupMenu.getLatestPopupMenu());
        planning.findViewById(R.id.dd2).performLongClick();
        assertEquals(before, System.identityHashCode(ShadowPopupMenu.getLatestPopupMenu()));
        assertEquals("", cloud("Teacher/101-0/d2"));
    }

    @Test
    public void teacherSeesOwnTimetableReadOnly() {
        Activity planning = card(teacherHome(), R.id.planningCV);
        assertEquals(C1, ((TextView) planning.findViewById(R.id.dd1)).getText().toString());
        assertEquals(C2 + "\nمدنية", ((TextView) planning.findViewById(R.id.ll2)).getText().toString());
        assertEquals(View.GONE, planning.findViewById(R.id.planningTeacherLL).getVisibility());
        planning.findViewById(R.id.dd1).performLongClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    @Test
    public void naderListsStudentsByClassAndOpensTheirRecords() {
        Activity list = card(naderHome(), R.id.studentListCV);
        assertEquals(2, rows(list, R.id.StudentListRV));
        choose(list, R.id.studentClass1, C2);
        RecyclerView rv = list.findViewById(R.id.StudentListRV);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("-إناث 1", ((TextView) list.findViewById(R.id.studentFilles)).getText().toString());

        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.punition);
        Intent okouba = appStarted();
        assertEquals("OkoubaActivity", okouba.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("0", okouba.getStringExtra("ADDOKOUBA"));
        assertEquals("حداد", new SaveUser().getStudent2(app()).getNom());

        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.ich3ar1);
        Intent ichaar = appStarted();
        assertEquals("ich3ar1", ichaar.getStringExtra("dateBeginAbsent"));
        assertEquals("0", ichaar.getStringExtra("edit"));
    }

    @Test
    public void supervisorRecordsOnlyWhatSheIsAllowed() {
        Activity list = card(supervisorHome(), R.id.studentListCV);
        RecyclerView rv = list.findViewById(R.id.StudentListRV);
        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.punition);
        assertEquals("ليس لديك صلاحيات تحرير العقوبات", toast());
        assertNull(appStarted());
        row(rv, 0).findViewById(R.id.studentMenu).performClick();
        menuItem(R.id.convocation);
        assertEquals("0", appStarted().getStringExtra("ADDCONVOCATION"));
    }
}
