package com.RalteTec.view.fragment;

import static com.RalteTec.view.fragment.AdminHomeFragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.RalteTec.R;
import com.RalteTec.view.activity.ExamPlaningActivity;
import com.RalteTec.view.activity.StudentMorassalaActivity;
import com.RalteTec.view.activity.StudentNoteActivity;
import com.RalteTec.view.activity.StudentReportActivity;

/**
 * Home of a student ("تلميذ") and of a parent ("ولي تلميذ"); a parent's log-in saves the child as
 * the student, so both see the same child's screens.
 */
public class StudentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_home, container, false);

        // The student and parent homes share these cards; a parent sees them for the child saved
        // at log-in.
        card(view, R.id.morassalaCV, StudentMorassalaActivity.class, null, null);
        card(view, R.id.studentNoteCV, StudentNoteActivity.class, null, null);
        // Without "HWO" the exam timetable is read-only.
        card(view, R.id.examPlanningCV, ExamPlaningActivity.class, null, null);
        // The same "STUDENT"/"ads" pair as the shared adsCV card on the teacher home, so both
        // homes open the same list.
        card(view, R.id.adsCV, StudentReportActivity.class, "STUDENT", "ads");

        return view;
    }
}
