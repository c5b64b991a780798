package com.RalteTec.view.fragment;

import static com.RalteTec.view.fragment.AdminHomeFragment.card;
import static com.RalteTec.view.fragment.AdminHomeFragment.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.RalteTec.R;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.ExamPlaningActivity;
import com.RalteTec.view.activity.PrintListActivity;
import com.RalteTec.view.activity.StudentAttendanceActivity;
import com.RalteTec.view.activity.StudentListActivity;
import com.RalteTec.view.activity.StudentReportActivity;
import com.RalteTec.view.activity.TeacherAbsentActivity;
import com.RalteTec.view.activity.TeacherAttendanceActivity;
import com.RalteTec.view.activity.TeacherListActivity;
import com.RalteTec.view.activity.TeacherNoteActivity;
import com.RalteTec.view.activity.TeacherPlanningActivity;
import com.RalteTec.view.activity.TeacherStudentActivity;

/**
 * Home of a teacher ("أستاذ") and of a supervisor ("مشرف التربية"). The layout holds one group of
 * cards per role (teacherLL, mochrifLL) and the cards both share; the other role's group is
 * hidden. The supervisor's rights (AdminActivity.absT, ad, …) are checked by the target screens.
 */
public class TeacherFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_home, container, false);
        // Only "مشرف التربية" selects the supervisor layout; any other account type gets the
        // teacher cards.
        boolean mochrif = new SaveUser().getAccountType(getContext()).equals("مشرف التربية");

        // Hides the group of the role not logged in; the shared cards stay visible.
        view.findViewById(mochrif ? R.id.teacherLL : R.id.mochrifLL).setVisibility(View.GONE);

        // "t": the teacher's own classes, three tabs; the supervisor gets the general four tabs,
        // whose class lists are his own classes already.
        card(view, R.id.studentAttendanceCV, StudentAttendanceActivity.class, "TYPE", mochrif ? "a" : "t");
        card(view, R.id.teacherAbsentCV, TeacherAbsentActivity.class, null, null);
        card(view, R.id.studentListCV, StudentListActivity.class, null, null);
        card(view, R.id.adsCV, StudentReportActivity.class, "STUDENT", "ads");
        if (mochrif) {
            // The supervisor gets every record type, the same lists as the director home. The
            // teacher gets only reports and absence-permit requests.
            records(view, R.id.recordsCV, AdminHomeFragment.TYPES, AdminHomeFragment.TYPE_LABELS);
            card(view, R.id.contineCV, StudentAttendanceActivity.class, "TYPE", "CONTINE");
            card(view, R.id.teacherAttendanceCV, TeacherAttendanceActivity.class, null, null);
            card(view, R.id.teacherListCV, TeacherListActivity.class, null, null);
        } else {
            records(view, R.id.recordsCV, new String[]{"report", "demande"}, new String[]{"التقارير", "طلبات رخصة الغياب"});
            card(view, R.id.teacherNoteCV, TeacherNoteActivity.class, null, null);
            card(view, R.id.teacherStudentCV, TeacherStudentActivity.class, null, null);
            // Any value other than "admin" shows the teacher's own timetable, read-only.
            card(view, R.id.planningCV, TeacherPlanningActivity.class, "HWO", "teacher");
            // Without "HWO" the exam timetable is read-only.
            card(view, R.id.examPlanningCV, ExamPlaningActivity.class, null, null);
            card(view, R.id.adsTeacherCV, StudentReportActivity.class, "STUDENT", "adsTeacher");
            // "teacherStudent" makes the print screen list the teacher's own students.
            card(view, R.id.printCV, PrintListActivity.class, "TYPE", "teacherStudent");
        }

        return view;
    }
}
