package com.RalteTec.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.RalteTec.R;
import com.RalteTec.view.activity.ActiveCompteActivity;
import com.RalteTec.view.activity.AdminOrganisationActivity;
import com.RalteTec.view.activity.ChahadaActivity;
import com.RalteTec.view.activity.DataActivity;
import com.RalteTec.view.activity.MochrifActivity;
import com.RalteTec.view.activity.PrintListActivity;
import com.RalteTec.view.activity.RendementActivity;
import com.RalteTec.view.activity.StatisticsActivity;
import com.RalteTec.view.activity.StudentAttendanceActivity;
import com.RalteTec.view.activity.StudentListActivity;
import com.RalteTec.view.activity.StudentReportActivity;
import com.RalteTec.view.activity.StudentReportListActivity;
import com.RalteTec.view.activity.TeacherAttendanceActivity;
import com.RalteTec.view.activity.TeacherListActivity;
import com.RalteTec.view.activity.TeacherPlanningActivity;
import com.RalteTec.view.activity.WorkerAttendanceActivity;

/**
 * Home of the director ("مدير"): a menu of cards, one per screen of the director. The two static
 * helpers below are shared by the other home fragments.
 */
public class AdminHomeFragment extends Fragment {

    /**
     * Values of StudentReportListActivity's "TYPE" extra and their labels, in the same order.
     */
    public static final String[] TYPES = {"report", "ta3ahod", "okouba", "convocation", "ichaar1", "ichaar2", "i3daar", "chatb", "demande"};
    /**
     * This must keep the length and order of TYPES. records() uses the picked label's index in
     * TYPES, so a gap would open the wrong type or throw.
     */
    public static final String[] TYPE_LABELS = {"التقارير", "التعهدات", "العقوبات", "الإستدعاءات", "الإشعار الأول", "الإشعار الثاني", "الإعذار", "الشطب", "طلبات رخصة الغياب"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_home, container, false);

        // Every id here must exist in fragment_admin_home, because a missing view makes card fail
        // when it sets the listener.
        card(view, R.id.dataCV, DataActivity.class, null, null);
        // Any value other than "1" gives the school's own activation tabs; "1" is the vendor's.
        card(view, R.id.activeCompteCV, ActiveCompteActivity.class, "ADMIN", "0");
        card(view, R.id.organisationCV, AdminOrganisationActivity.class, null, null);
        card(view, R.id.planningCV, TeacherPlanningActivity.class, "HWO", "admin");
        card(view, R.id.teacherAttendanceCV, TeacherAttendanceActivity.class, null, null);
        card(view, R.id.workerAttendanceCV, WorkerAttendanceActivity.class, null, null);
        // The same screen opens in two modes, chosen by TYPE: "a" here and "CONTINE" on the next
        // card.
        card(view, R.id.studentAttendanceCV, StudentAttendanceActivity.class, "TYPE", "a");
        card(view, R.id.contineCV, StudentAttendanceActivity.class, "TYPE", "CONTINE");
        card(view, R.id.studentListCV, StudentListActivity.class, null, null);
        card(view, R.id.teacherListCV, TeacherListActivity.class, null, null);
        card(view, R.id.mochrifCV, MochrifActivity.class, null, null);
        records(view, R.id.recordsCV, TYPES, TYPE_LABELS);
        card(view, R.id.adsCV, StudentReportActivity.class, "STUDENT", "ads");
        card(view, R.id.statisticsCV, StatisticsActivity.class, null, null);
        card(view, R.id.printTeacherCV, PrintListActivity.class, "TYPE", "teacher");
        card(view, R.id.printStudentCV, PrintListActivity.class, "TYPE", "student");
        card(view, R.id.rendementCV, RendementActivity.class, null, null);
        card(view, R.id.chahadaCV, ChahadaActivity.class, null, null);

        return view;
    }

    /**
     * Makes the card with this id open the given screen, with one string extra when key is not
     * null.
     */
    public static void card(View view, int id, Class<?> screen, String key, String value) {
        // The listener holds screen, key and value, and the intent is built only at click time
        // from the clicked view's context.
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), screen);
                // When key is null no extra is added and value is ignored.
                if (key != null) {
                    intent.putExtra(key, value);
                }
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Makes the card with this id pop the list of labels; the chosen one opens
     * StudentReportListActivity with the matching "TYPE".
     */
    public static void records(View view, int id, String[] types, String[] labels) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // which is the index of the chosen label, and the same index picks the type, so
                // labels and types must line up.
                new AlertDialog.Builder(v.getContext()).setTitle("السجلات").setItems(labels, (dialog, which) -> {
                    Intent intent = new Intent(v.getContext(), StudentReportListActivity.class);
                    intent.putExtra("TYPE", types[which]);
                    v.getContext().startActivity(intent);
                }).show();
            }
        });
    }
}
