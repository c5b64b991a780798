/*
 * Builds this role's home screen from fragment_nader_home by wiring each card through the shared
 * card and records helpers. A tap starts the matching screen with at most one string extra. Most
 * cards repeat the director's with the same extras, and the exam card is added. The director's
 * worker-attendance, "CONTINE", mochrif, rendement and chahada cards are not wired here.
 */
package com.RalteTec.view.fragment;

import static com.RalteTec.view.fragment.AdminHomeFragment.card;
import static com.RalteTec.view.fragment.AdminHomeFragment.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.RalteTec.R;
import com.RalteTec.view.activity.ActiveCompteActivity;
import com.RalteTec.view.activity.AdminOrganisationActivity;
import com.RalteTec.view.activity.DataActivity;
import com.RalteTec.view.activity.ExamActivity;
import com.RalteTec.view.activity.PrintListActivity;
import com.RalteTec.view.activity.StatisticsActivity;
import com.RalteTec.view.activity.StudentAttendanceActivity;
import com.RalteTec.view.activity.StudentListActivity;
import com.RalteTec.view.activity.StudentReportActivity;
import com.RalteTec.view.activity.TeacherAttendanceActivity;
import com.RalteTec.view.activity.TeacherListActivity;
import com.RalteTec.view.activity.TeacherPlanningActivity;

/**
 * Home of the "ناظر": cards to his screens. Data and activation show his own tabs (read from the
 * account type by those screens); exams are his alone.
 */
public class NaderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nader_home, container, false);

        card(view, R.id.dataCV, DataActivity.class, null, null);
        card(view, R.id.activeCompteCV, ActiveCompteActivity.class, "ADMIN", "0");
        card(view, R.id.organisationCV, AdminOrganisationActivity.class, null, null);
        // "HWO" with "admin" is the same extra the director's planning card passes, so both open
        // the timetable in that mode.
        card(view, R.id.planningCV, TeacherPlanningActivity.class, "HWO", "admin");
        // ExamActivity is started with no extra.
        card(view, R.id.examCV, ExamActivity.class, null, null);
        card(view, R.id.teacherAttendanceCV, TeacherAttendanceActivity.class, null, null);
        // The director's home also passes "TYPE" "a" here. Its second card passes "CONTINE" to the
        // same activity instead.
        card(view, R.id.studentAttendanceCV, StudentAttendanceActivity.class, "TYPE", "a");
        card(view, R.id.studentListCV, StudentListActivity.class, null, null);
        card(view, R.id.teacherListCV, TeacherListActivity.class, null, null);
        // The records picker uses the director's arrays, so a chosen label index selects the type
        // at the same index.
        records(view, R.id.recordsCV, AdminHomeFragment.TYPES, AdminHomeFragment.TYPE_LABELS);
        card(view, R.id.adsCV, StudentReportActivity.class, "STUDENT", "ads");
        card(view, R.id.statisticsCV, StatisticsActivity.class, null, null);
        // The two PrintListActivity cards differ only in their "TYPE" value, "teacher" or
        // "student".
        card(view, R.id.printTeacherCV, PrintListActivity.class, "TYPE", "teacher");
        card(view, R.id.printStudentCV, PrintListActivity.class, "TYPE", "student");

        return view;
    }
}
