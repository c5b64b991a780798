package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherAttendanceAdapter;
import com.RalteTec.model.Teacher;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for recording teacher absences and lateness for one date. Marks are written under
 * "TeacherAttendance/<date>" and "TeacherLate/<date>", one child per teacher. Each child holds
 * slots h1..h8 with "0" (no class in that slot), "1" (class in that slot) or "2" (marked for that
 * slot).
 */
public class TeacherAttendanceFragment extends Fragment implements SearchView.OnQueryTextListener {

    private View view;
    private TeacherAttendanceAdapter teacherAttendanceAdapter;
    private EditText dateET;
    private Button submitBtn;
    private ImageButton dateIbtn;
    private Spinner periodTeacher, attendanceTeacherMatiereSP;
    private RecyclerView taRV;
    private String date;
    private String day;
    private String selectedPeriod, selectedMatiere;
    private String[] periodList;
    private SearchView attendanceTeacherSearchView;
    /**
     * Teachers shown for the selected subject. It is rebuilt on every subject selection and is
     * also the source for the search filter.
     */
    private List<Teacher> teacherList =new ArrayList<>();
    private DatabaseReference attendanceRef, attendanceRef2;
    /**
     * Full names ("nom prenom") of marked teachers who have no class in the chosen slot or period.
     * It is cleared on each confirm. A teacher whose name is here is neither written nor notified.
     */
    private List<String> missingTeacherNames = new ArrayList<>();
    /**
     * Teacher being processed inside the save loops. It is a field because the nested listeners
     * reassign it on each pass.
     */
    Teacher currentTeacher=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_attendance, container, false);


        // This only shows a notice. Loading and saving still go ahead when the status is
        // "disconnected".
        if (InternetReceiver.status.equals("disconnected")) {
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // find() must run first, because every view field and the initial date and day used below
        // are set there.
        try {
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        attendanceTeacherSearchView.setOnQueryTextListener(this);

        // The shared helper is replaced on every view creation. It is later read for the "all
        // subjects" teacher list.
        Common.dbHelper = new DbHelper(getContext());
        // Builds the shared progress dialog that the confirm handlers show and then dismiss.
        Common.Dialog(getContext(), Common.wait1);

        Common.arrayAdapter(getContext(), Common.matiereList, attendanceTeacherMatiereSP);

        // Picking a subject resets the screen: it clears the adapter's static present, absent and
        // late lists and rebinds the date, list and submit handlers. Marks made before a subject
        // change are therefore dropped.
        attendanceTeacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedMatiere = adapterView.getItemAtPosition(i).toString();
                teacherList.clear();
                // The references are rebuilt from the current date, so a date picked earlier is
                // kept across subject changes.
                attendanceRef = Common.ref(getContext()).child("TeacherAttendance").child(date);
                attendanceRef2 = Common.ref(getContext()).child("TeacherLate").child(date);
                // These static lists are shared with the adapter and fill as rows are toggled.
                // Clearing them here keeps marks from leaking between subjects.
                TeacherAttendanceAdapter.presentList.clear();
                TeacherAttendanceAdapter.absentList.clear();
                TeacherAttendanceAdapter.lateList.clear();
                // The listener is reassigned on each subject selection. Only the latest one is
                // active.
                dateIbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh DatePicker starts at today's date, so these three values preset
                        // the dialog to today rather than to the last picked date.
                        DatePicker datePicker = new DatePicker(getContext());
                        int currentDay = datePicker.getDayOfMonth();
                        int currentMonth = datePicker.getMonth();
                        int currentYear = datePicker.getYear();

                        Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // Builds the key in the same d-M-yyyy shape that find() uses, so
                                // both paths give the same database child. For example, dayOfMonth
                                // 5 with month index 2 gives "5-3-" followed by the year.
                                StringBuilder selectedDate = new StringBuilder();
                                selectedDate.append(dayOfMonth + "-");
                                // The DatePicker month is zero-based, so 1 is added to match the
                                // "M" field of the pattern.
                                selectedDate.append((month + 1) + "-");
                                selectedDate.append(year);
                                dateET.setText(selectedDate.toString());
                                date = selectedDate.toString();
                                try {
                                    // The string is parsed back so that Calendar can work out the
                                    // weekday.
                                    Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Common.calendar.setTime(Common.selectedDate);
                                // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday. Subtracting 1
                                // gives the 0..6 index into Common.days.
                                day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                // The date has changed, so both references must move to the new
                                // date's child. Otherwise saves would go to the previous date.
                                attendanceRef = Common.ref(getContext()).child("TeacherAttendance").child(date);
                                attendanceRef2 = Common.ref(getContext()).child("TeacherLate").child(date);
                            }
                        }, currentYear, currentMonth, currentDay);

                        Common.datePickerDialog.show();
                    }
                });

                // A named subject keeps only teachers from AdminActivity.teacherListAll whose
                // matiere equals it. The "all subjects" entry loads every teacher from the local
                // database instead.
                if (!selectedMatiere.equals("كل المواد")) {
                    for (int i1 = 0; i1 < AdminActivity.teacherListAll.size(); i1++)
                        if (selectedMatiere.equals(AdminActivity.teacherListAll.get(i1).getMatiere()))
                            teacherList.add(AdminActivity.teacherListAll.get(i1));
                } else teacherList = Common.dbHelper.getTeacherData();

                // A new adapter is created each time, so the row state always starts empty for the
                // new list.
                teacherAttendanceAdapter = new TeacherAttendanceAdapter(getContext(), teacherList);

                taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                teacherAttendanceAdapter.notifyDataSetChanged();
                taRV.setAdapter(teacherAttendanceAdapter);

                // Submit is rebound on each subject selection so that it captures the current
                // teacherList.
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // Saturday and Friday are rejected outright. Every branch below only
                            // handles Sunday through Thursday.
                            if (!day.equals("السبت") && !day.equals("الجمعة")) {
                                // If any teacher is marked late, the late-aware flow is used. It
                                // writes both the absent and the late lists and needs a single
                                // numbered slot.
                                if (TeacherAttendanceAdapter.lateList.size() > 0) {
                                    // Lateness is stored per slot. The placeholder, morning and
                                    // evening choices are refused here because they do not name
                                    // one slot.
                                    if (selectedPeriod.equals("اختر الفترة") || selectedPeriod.equals("صباحا") || selectedPeriod.equals("مساء"))
                                        Toast.makeText(getContext(), "اختر الحصة المتأخر فيها", Toast.LENGTH_SHORT).show();
                                    else {
                                        // Confirmation popup with totals before anything is
                                        // written.
                                        AlertDialog attendanceDialog = new AlertDialog.Builder(getContext()).create();
                                        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.attendancepopup, null);
                                        TextView totalTv = popupView.findViewById(R.id.TotalStudentTV);
                                        TextView presentTv = popupView.findViewById(R.id.presentStudentTV);
                                        TextView absentTv = popupView.findViewById(R.id.absentStudentTV);
                                        TextView lateTv = popupView.findViewById(R.id.lateStudentTV);
                                        Button cancelBtn = popupView.findViewById(R.id.canclebtn);
                                        Button confirmBtn = popupView.findViewById(R.id.confirmbtn2);

                                        totalTv.setText(Integer.toString(teacherList.size()));
                                        // "Present" is derived as total minus absent, so late
                                        // teachers count as present. For example, 10 teachers with
                                        // 2 absent and 1 late shows 8 present and 1 late.
                                        presentTv.setText(Integer.toString(teacherList.size() - TeacherAttendanceAdapter.absentList.size()));
                                        absentTv.setText(Integer.toString(TeacherAttendanceAdapter.absentList.size()));
                                        lateTv.setText(Integer.toString(TeacherAttendanceAdapter.lateList.size()));

                                        // Cancelling or dismissing the popup writes nothing. Data
                                        // is only sent from confirmBtn.
                                        attendanceDialog.setCancelable(true);
                                        attendanceDialog.setView(popupView);

                                        attendanceDialog.show();
                                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                attendanceDialog.dismiss();
                                            }
                                        });
                                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The list is cleared before the reads start, so
                                                // names from an earlier confirm do not block this
                                                // save.
                                                missingTeacherNames.clear();
                                                attendanceDialog.cancel();
                                                // The progress dialog stays open until the last
                                                // absent or last late teacher has been handled.
                                                Common.dialog.show();

                                                // One map is shared by the absent loop and the late
                                                // loop and by every teacher in them. On a working
                                                // day all eight h keys are rewritten for each
                                                // teacher before that teacher's slot mark is
                                                // applied.
                                                Map<String, Object> map = new HashMap<>();

                                                    // The whole date node is read once so that each
                                                    // teacher's existing marks can be merged in without
                                                    // a separate read per teacher.
                                                    attendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            // When absentList is empty this loop does nothing,
                                                            // so the absent path never shows a result or closes
                                                            // the progress dialog.
                                                            for (int i = 0; i < TeacherAttendanceAdapter.absentList.size(); i++) {
                                                                currentTeacher = TeacherAttendanceAdapter.absentList.get(i);

                                                                // In this flow the absent entry gets a fixed note
                                                                // value under "echlon".
                                                                map.put("echlon", "الملاحظة");
                                                                    // "token" records who entered the mark: the school's
                                                                    // modir field for an admin login, otherwise the
                                                                    // worker's name.
                                                                    if (new SaveUser().adminLoadData(getContext()))
                                                                        map.put("token", new SaveUser().getSchool(getContext()).getSchoolModir());
                                                                    else if (new SaveUser().workerLoadData(getContext()))
                                                                        map.put("token", new SaveUser().getWorker(getContext()).getNom() + " " + new SaveUser().getWorker(getContext()).getPrenom());


                                                                // Database keys cannot contain '.', so the numeric
                                                                // id is written with '-' instead. For example, id
                                                                // 12.0 becomes "12-0". The same key is used when
                                                                // writing.
                                                                DataSnapshot snapshot1 = snapshot.child(Double.toString(currentTeacher.getId()).replace(".", "-"));
                                                                // When the teacher already has a record for this
                                                                // date, any slot already at "2" is kept. Other slots
                                                                // are reset from the schedule, so earlier marks are
                                                                // never lost.
                                                                if (snapshot1.exists()) {
                                                                    Teacher teacher = snapshot1.getValue(Teacher.class);
                                                                    // The D getters hold the Sunday schedule. A
                                                                    // non-empty value means the teacher teaches that
                                                                    // slot.
                                                                    if (day.equals("الأحد")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getD1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getD2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getD3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getD4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getD5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getD6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getD7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getD8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    // The L getters are read for Monday.
                                                                    if (day.equals("الإثنين")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getL1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getL2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getL3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getL4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getL5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getL6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getL7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getL8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    // The M getters are read for Tuesday.
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getM1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getM2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getM3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getM4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getM5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getM6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getM7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getM8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    // The R getters are read for Wednesday.
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getR1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getR2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getR3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getR4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getR5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getR6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getR7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getR8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    // The J getters are read for Thursday.
                                                                    if (day.equals("الخميس")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getJ1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getJ2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getJ3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getJ4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getJ5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getJ6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getJ7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getJ8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }

                                                                } else {
                                                                    // With no record for this date, each slot is built
                                                                    // from the schedule alone: "1" if the teacher
                                                                    // teaches it, "0" if not.
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getD2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getD3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getD4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getD5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getD6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getD7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getD8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getL2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getL3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getL4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getL5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getL6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getL7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getL8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getM2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getM3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getM4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getM5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getM6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getM7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getM8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getR2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getR3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getR4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getR5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getR6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getR7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getR8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getJ2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getJ3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getJ4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getJ5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getJ6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getJ7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getJ8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }

                                                                }

                                                                //لو يسجل الغياب في الحصة الأولى
                                                                if (selectedPeriod.equals("الحصة 1")) {

                                                                    // The chosen slot is set to "2" only if the teacher
                                                                    // teaches it that day. If not, the teacher is listed
                                                                    // as not working at that time and is skipped below.
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD1().equals("")) {
                                                                            map.put("h1", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    // exists is reset before each weekday test. Since
                                                                    // only one weekday matches, at most one name is
                                                                    // added per teacher.
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL1().equals("")) {
                                                                            map.put("h1", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM1().equals("")) {
                                                                            map.put("h1", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR1().equals("")) {
                                                                            map.put("h1", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ1().equals("")) {
                                                                            map.put("h1", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }

                                                                }
                                                                //لو يسجل الغياب في الحصة الثانية
                                                                else if (selectedPeriod.equals("الحصة 2")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة الثالثة
                                                                else if (selectedPeriod.equals("الحصة 3")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة الرابعة
                                                                else if (selectedPeriod.equals("الحصة 4")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة الخامسة
                                                                else if (selectedPeriod.equals("الحصة 5")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة السادسة
                                                                else if (selectedPeriod.equals("الحصة 6")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة السابعة
                                                                else if (selectedPeriod.equals("الحصة 7")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل الغياب في الحصة الثامنة
                                                                else if (selectedPeriod.equals("الحصة 8")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                // The result message is shown once, at the last
                                                                // absent teacher. It appears before that teacher's
                                                                // own write, and its name can still be added to the
                                                                // list in the same pass.
                                                                if (i == TeacherAttendanceAdapter.absentList.size() - 1) {
                                                                    // If any names were collected, they are listed
                                                                    // joined with " - " instead of showing the success
                                                                    // toast.
                                                                    if (missingTeacherNames.size() > 0) {
                                                                        StringBuilder message = new StringBuilder();
                                                                        for (int i1 = 0; i1 < missingTeacherNames.size(); i1++) {
                                                                            message.append(missingTeacherNames.get(i1));
                                                                            if (i1 != missingTeacherNames.size() - 1)
                                                                                message.append(" - ");
                                                                        }
                                                                        // The summary dialog only informs. The skipped
                                                                        // teachers are not retried.
                                                                        AlertDialog.Builder notRegisterdialog = new AlertDialog.Builder(getContext());
                                                                        notRegisterdialog.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).setMessage("لقد قمت بتسجيل أساتذة لا يعملون هذا الوقت \n" + message).show();
                                                                        Common.dialog.dismiss();
                                                                    } else {
                                                                        Common.dialog.dismiss();
                                                                        Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                                // Membership is tested by full-name string, so two
                                                                // teachers with the same nom and prenom are treated
                                                                // as one.
                                                                String currentstudentName = currentTeacher.getNom() + " " + currentTeacher.getPrenom();
                                                                if (!missingTeacherNames.contains(currentstudentName)) {
                                                                    // updateChildren merges these keys into the existing
                                                                    // child and leaves other fields under it untouched.
                                                                    attendanceRef.child(Double.toString(currentTeacher.getId()).replace(".", "-")).updateChildren(map);
                                                                    // The notification text includes the slot, weekday
                                                                    // and date so that it matches what was written.
                                                                    Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم غائبين في " + selectedPeriod + " ليوم " + day + " " + date);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                        }
                                                    });

                                                    // The late list goes through its own single read of
                                                    // the TeacherLate node. It runs independently of the
                                                    // absent read, and both use the same map and name
                                                    // list.
                                                    attendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                            // When lateList is non-empty, this loop's last pass
                                                            // closes the progress dialog. Which of the two reads
                                                            // finishes last decides the final message the user
                                                            // sees.
                                                            for (int i = 0; i < TeacherAttendanceAdapter.lateList.size(); i++) {

                                                                currentTeacher = TeacherAttendanceAdapter.lateList.get(i);

                                                                    // No "echlon" is put for late entries, so any value
                                                                    // already in the map is what gets sent.
                                                                    if (new SaveUser().adminLoadData(getContext()))
                                                                        map.put("token", new SaveUser().getSchool(getContext()).getSchoolModir());
                                                                    else if (new SaveUser().workerLoadData(getContext()))
                                                                        map.put("token", new SaveUser().getWorker(getContext()).getNom() + " " + new SaveUser().getWorker(getContext()).getPrenom());

                                                                // The id-to-key conversion is the same as for
                                                                // absences, so a teacher gets the same child key
                                                                // under both nodes.
                                                                DataSnapshot snapshot1 = snapshot.child(Double.toString(currentTeacher.getId()).replace(".", "-"));
                                                                // Existing late marks at "2" are preserved, the same
                                                                // way as in the absence merge.
                                                                if (snapshot1.exists()) {
                                                                    Teacher teacher = snapshot1.getValue(Teacher.class);
                                                                    if (day.equals("الأحد")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getD1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getD2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getD3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getD4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getD5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getD6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getD7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getD8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الإثنين")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getL1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getL2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getL3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getL4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getL5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getL6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getL7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getL8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getM1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getM2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getM3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getM4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getM5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getM6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getM7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getM8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getR1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getR2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getR3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getR4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getR5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getR6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getR7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getR8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الخميس")) {
                                                                        if (teacher.getH1().equals("2"))
                                                                            map.put("h1", "2");
                                                                        else if (!currentTeacher.getJ1().equals(""))
                                                                            map.put("h1", "1");
                                                                        else map.put("h1", "0");

                                                                        if (teacher.getH2().equals("2"))
                                                                            map.put("h2", "2");
                                                                        else if (!currentTeacher.getJ2().equals(""))
                                                                            map.put("h2", "1");
                                                                        else map.put("h2", "0");

                                                                        if (teacher.getH3().equals("2"))
                                                                            map.put("h3", "2");
                                                                        else if (!currentTeacher.getJ3().equals(""))
                                                                            map.put("h3", "1");
                                                                        else map.put("h3", "0");

                                                                        if (teacher.getH4().equals("2"))
                                                                            map.put("h4", "2");
                                                                        else if (!currentTeacher.getJ4().equals(""))
                                                                            map.put("h4", "1");
                                                                        else map.put("h4", "0");

                                                                        if (teacher.getH5().equals("2"))
                                                                            map.put("h5", "2");
                                                                        else if (!currentTeacher.getJ5().equals(""))
                                                                            map.put("h5", "1");
                                                                        else map.put("h5", "0");

                                                                        if (teacher.getH6().equals("2"))
                                                                            map.put("h6", "2");
                                                                        else if (!currentTeacher.getJ6().equals(""))
                                                                            map.put("h6", "1");
                                                                        else map.put("h6", "0");

                                                                        if (teacher.getH7().equals("2"))
                                                                            map.put("h7", "2");
                                                                        else if (!currentTeacher.getJ7().equals(""))
                                                                            map.put("h7", "1");
                                                                        else map.put("h7", "0");

                                                                        if (teacher.getH8().equals("2"))
                                                                            map.put("h8", "2");
                                                                        else if (!currentTeacher.getJ8().equals(""))
                                                                            map.put("h8", "1");
                                                                        else map.put("h8", "0");
                                                                    }

                                                                } else {
                                                                    // With no late record yet for this date, the slots
                                                                    // are filled from the weekday schedule alone.
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getD2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getD3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getD4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getD5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getD6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getD7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getD8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getL2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getL3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getL4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getL5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getL6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getL7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getL8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getM2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getM3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getM4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getM5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getM6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getM7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getM8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getR2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getR3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getR4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getR5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getR6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getR7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getR8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ1().equals("")) {
                                                                            map.put("h1", "1");
                                                                        } else
                                                                            map.put("h1", "0");

                                                                        if (!currentTeacher.getJ2().equals("")) {
                                                                            map.put("h2", "1");
                                                                        } else
                                                                            map.put("h2", "0");

                                                                        if (!currentTeacher.getJ3().equals("")) {
                                                                            map.put("h3", "1");
                                                                        } else
                                                                            map.put("h3", "0");

                                                                        if (!currentTeacher.getJ4().equals("")) {
                                                                            map.put("h4", "1");
                                                                        } else
                                                                            map.put("h4", "0");

                                                                        if (!currentTeacher.getJ5().equals("")) {
                                                                            map.put("h5", "1");
                                                                        } else
                                                                            map.put("h5", "0");

                                                                        if (!currentTeacher.getJ6().equals("")) {
                                                                            map.put("h6", "1");
                                                                        } else
                                                                            map.put("h6", "0");

                                                                        if (!currentTeacher.getJ7().equals("")) {
                                                                            map.put("h7", "1");
                                                                        } else
                                                                            map.put("h7", "0");

                                                                        if (!currentTeacher.getJ8().equals("")) {
                                                                            map.put("h8", "1");
                                                                        } else
                                                                            map.put("h8", "0");
                                                                    }

                                                                }

                                                                //لو يسجل التأخر في الحصة الأولى
                                                                if (selectedPeriod.equals("الحصة 1")) {

                                                                    // Slot 1 uses a plain if/else instead of the exists
                                                                    // flag. The outcome is the same: one name is added
                                                                    // when there is no class in that slot.
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD1().equals("")) {
                                                                            map.put("h1", "2");
                                                                        } else
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                    }
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL1().equals("")) {
                                                                            map.put("h1", "2");
                                                                        } else
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                    }
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM1().equals("")) {
                                                                            map.put("h1", "2");
                                                                        } else
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                    }
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR1().equals("")) {
                                                                            map.put("h1", "2");
                                                                        } else
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                    }
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ1().equals("")) {
                                                                            map.put("h1", "2");
                                                                        } else
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                    }

                                                                }
                                                                //لو يسجل التأخر في الحصة الثانية
                                                                else if (selectedPeriod.equals("الحصة 2")) {
                                                                    // Slots 2 to 8 follow the same rule: the slot is
                                                                    // marked "2" if it is taught that day, otherwise the
                                                                    // teacher is listed and skipped.
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ2().equals("")) {
                                                                            map.put("h2", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة الثالثة
                                                                else if (selectedPeriod.equals("الحصة 3")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ3().equals("")) {
                                                                            map.put("h3", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة الرابعة
                                                                else if (selectedPeriod.equals("الحصة 4")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ4().equals("")) {
                                                                            map.put("h4", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة الخامسة
                                                                else if (selectedPeriod.equals("الحصة 5")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ5().equals("")) {
                                                                            map.put("h5", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة السادسة
                                                                else if (selectedPeriod.equals("الحصة 6")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ6().equals("")) {
                                                                            map.put("h6", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة السابعة
                                                                else if (selectedPeriod.equals("الحصة 7")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ7().equals("")) {
                                                                            map.put("h7", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                //لو يسجل التأخر في الحصة الثامنة
                                                                else if (selectedPeriod.equals("الحصة 8")) {
                                                                    boolean exists = false;
                                                                    if (day.equals("الأحد")) {
                                                                        if (!currentTeacher.getD8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الإثنين")) {
                                                                        if (!currentTeacher.getL8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الثلاثاء")) {
                                                                        if (!currentTeacher.getM8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الأربعاء")) {
                                                                        if (!currentTeacher.getR8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                    exists = false;
                                                                    if (day.equals("الخميس")) {
                                                                        if (!currentTeacher.getJ8().equals("")) {
                                                                            map.put("h8", "2");
                                                                            exists = true;
                                                                        }
                                                                        if (!exists) {
                                                                            missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                        }
                                                                    }
                                                                }


                                                                // The summary is shown once, after the last late
                                                                // teacher. The name list holds names from both loops
                                                                // that have run so far.
                                                                if (i == TeacherAttendanceAdapter.lateList.size() - 1) {
                                                                    if (missingTeacherNames.size() > 0) {
                                                                        StringBuilder message = new StringBuilder();
                                                                        for (int i1 = 0; i1 < missingTeacherNames.size(); i1++) {
                                                                            message.append(missingTeacherNames.get(i1));
                                                                            if (i1 != missingTeacherNames.size() - 1)
                                                                                message.append(" - ");
                                                                        }
                                                                        AlertDialog.Builder notRegisterdialog = new AlertDialog.Builder(getContext());
                                                                        notRegisterdialog.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        }).setMessage("لقد قمت بتسجيل أساتذة لا يعملون هذا الوقت \n" + message).show();
                                                                        Common.dialog.dismiss();
                                                                    } else {
                                                                        Common.dialog.dismiss();
                                                                        // This toast appears only when no teacher at all was
                                                                        // skipped.
                                                                        Toast.makeText(getContext(), "تم تسجيل التأخر بنجاح", Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                                String currentstudentName = currentTeacher.getNom() + " " + currentTeacher.getPrenom();
                                                                // A late teacher with no class in the chosen slot
                                                                // gets no write and no notification.
                                                                if (!missingTeacherNames.contains(currentstudentName)) {
                                                                    attendanceRef2.child(Double.toString(currentTeacher.getId()).replace(".", "-")).updateChildren(map);
                                                                    Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم متأخرين في "
                                                                            + selectedPeriod + " ليوم " + day + " " + date);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(  @NonNull DatabaseError error) {
                                                        }
                                                    });


                                                }
                                        });
                                    }
                                } else {
                                // No-lateness flow. Only absences are saved, and the period may
                                // also be the whole day ("اختر الفترة"), morning or evening.
                                AlertDialog attendanceDialog = new AlertDialog.Builder(getContext()).create();
                                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.attendancepopup, null);
                                TextView totalTv = popupView.findViewById(R.id.TotalStudentTV);
                                TextView presentTv = popupView.findViewById(R.id.presentStudentTV);
                                TextView absentTv = popupView.findViewById(R.id.absentStudentTV);
                                TextView lateTv = popupView.findViewById(R.id.lateStudentTV);
                                Button cancelBtn = popupView.findViewById(R.id.canclebtn);
                                Button confirmBtn = popupView.findViewById(R.id.confirmbtn2);

                                totalTv.setText(Integer.toString(teacherList.size()));
                                // The present count is total minus absent, the same as in the late
                                // flow. Here lateList is empty, so late shows 0.
                                presentTv.setText(Integer.toString(teacherList.size() - TeacherAttendanceAdapter.absentList.size()));
                                absentTv.setText(Integer.toString(TeacherAttendanceAdapter.absentList.size()));
                                lateTv.setText(Integer.toString(TeacherAttendanceAdapter.lateList.size()));

                                attendanceDialog.setCancelable(true);
                                attendanceDialog.setView(popupView);

                                attendanceDialog.show();
                                cancelBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        attendanceDialog.dismiss();
                                    }
                                });
                                confirmBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The skip list starts empty for every confirm.
                                        missingTeacherNames.clear();
                                        attendanceDialog.cancel();
                                        Common.dialog.show();

                                        // A new map is made per confirm and reused for every
                                        // teacher in the loop.
                                        Map<String, Object> map = new HashMap<>();


                                            // One read of the date's absence node, then all writes
                                            // for the absent list.
                                            attendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    // When absentList is empty this loop does nothing,
                                                    // so the progress dialog is dismissed here instead.
                                                    if (TeacherAttendanceAdapter.absentList.isEmpty())
                                                        Common.dialog.dismiss();
                                                    for (int i = 0; i < TeacherAttendanceAdapter.absentList.size(); i++) {
                                                        currentTeacher = TeacherAttendanceAdapter.absentList.get(i);

                                                        // The note is blank in this flow. "token" starts as
                                                        // "1" and is replaced when an admin or worker login
                                                        // is found.
                                                        map.put("echlon", "");
                                                        map.put("token", "1");


                                                            if (new SaveUser().adminLoadData(getContext()))
                                                                map.put("token", new SaveUser().getSchool(getContext()).getSchoolModir());
                                                            else if (new SaveUser().workerLoadData(getContext()))
                                                                map.put("token", new SaveUser().getWorker(getContext()).getNom() + " " + new SaveUser().getWorker(getContext()).getPrenom());

                                                        DataSnapshot snapshot1 = snapshot.child(Double.toString(currentTeacher.getId()).replace(".", "-"));
                                                        // Slots already marked "2" for this date are kept,
                                                        // and the rest come from the schedule. A later
                                                        // period save therefore adds to earlier ones.
                                                        if (snapshot1.exists()) {
                                                            Teacher teacher = snapshot1.getValue(Teacher.class);
                                                            if (day.equals("الأحد")) {
                                                                if (teacher.getH1().equals("2"))
                                                                    map.put("h1", "2");
                                                                else if (!currentTeacher.getD1().equals(""))
                                                                    map.put("h1", "1");
                                                                else map.put("h1", "0");

                                                                if (teacher.getH2().equals("2"))
                                                                    map.put("h2", "2");
                                                                else if (!currentTeacher.getD2().equals(""))
                                                                    map.put("h2", "1");
                                                                else map.put("h2", "0");

                                                                if (teacher.getH3().equals("2"))
                                                                    map.put("h3", "2");
                                                                else if (!currentTeacher.getD3().equals(""))
                                                                    map.put("h3", "1");
                                                                else map.put("h3", "0");

                                                                if (teacher.getH4().equals("2"))
                                                                    map.put("h4", "2");
                                                                else if (!currentTeacher.getD4().equals(""))
                                                                    map.put("h4", "1");
                                                                else map.put("h4", "0");

                                                                if (teacher.getH5().equals("2"))
                                                                    map.put("h5", "2");
                                                                else if (!currentTeacher.getD5().equals(""))
                                                                    map.put("h5", "1");
                                                                else map.put("h5", "0");

                                                                if (teacher.getH6().equals("2"))
                                                                    map.put("h6", "2");
                                                                else if (!currentTeacher.getD6().equals(""))
                                                                    map.put("h6", "1");
                                                                else map.put("h6", "0");

                                                                if (teacher.getH7().equals("2"))
                                                                    map.put("h7", "2");
                                                                else if (!currentTeacher.getD7().equals(""))
                                                                    map.put("h7", "1");
                                                                else map.put("h7", "0");

                                                                if (teacher.getH8().equals("2"))
                                                                    map.put("h8", "2");
                                                                else if (!currentTeacher.getD8().equals(""))
                                                                    map.put("h8", "1");
                                                                else map.put("h8", "0");
                                                            }
                                                            if (day.equals("الإثنين")) {
                                                                if (teacher.getH1().equals("2"))
                                                                    map.put("h1", "2");
                                                                else if (!currentTeacher.getL1().equals(""))
                                                                    map.put("h1", "1");
                                                                else map.put("h1", "0");

                                                                if (teacher.getH2().equals("2"))
                                                                    map.put("h2", "2");
                                                                else if (!currentTeacher.getL2().equals(""))
                                                                    map.put("h2", "1");
                                                                else map.put("h2", "0");

                                                                if (teacher.getH3().equals("2"))
                                                                    map.put("h3", "2");
                                                                else if (!currentTeacher.getL3().equals(""))
                                                                    map.put("h3", "1");
                                                                else map.put("h3", "0");

                                                                if (teacher.getH4().equals("2"))
                                                                    map.put("h4", "2");
                                                                else if (!currentTeacher.getL4().equals(""))
                                                                    map.put("h4", "1");
                                                                else map.put("h4", "0");

                                                                if (teacher.getH5().equals("2"))
                                                                    map.put("h5", "2");
                                                                else if (!currentTeacher.getL5().equals(""))
                                                                    map.put("h5", "1");
                                                                else map.put("h5", "0");

                                                                if (teacher.getH6().equals("2"))
                                                                    map.put("h6", "2");
                                                                else if (!currentTeacher.getL6().equals(""))
                                                                    map.put("h6", "1");
                                                                else map.put("h6", "0");

                                                                if (teacher.getH7().equals("2"))
                                                                    map.put("h7", "2");
                                                                else if (!currentTeacher.getL7().equals(""))
                                                                    map.put("h7", "1");
                                                                else map.put("h7", "0");

                                                                if (teacher.getH8().equals("2"))
                                                                    map.put("h8", "2");
                                                                else if (!currentTeacher.getL8().equals(""))
                                                                    map.put("h8", "1");
                                                                else map.put("h8", "0");
                                                            }
                                                            if (day.equals("الثلاثاء")) {
                                                                if (teacher.getH1().equals("2"))
                                                                    map.put("h1", "2");
                                                                else if (!currentTeacher.getM1().equals(""))
                                                                    map.put("h1", "1");
                                                                else map.put("h1", "0");

                                                                if (teacher.getH2().equals("2"))
                                                                    map.put("h2", "2");
                                                                else if (!currentTeacher.getM2().equals(""))
                                                                    map.put("h2", "1");
                                                                else map.put("h2", "0");

                                                                if (teacher.getH3().equals("2"))
                                                                    map.put("h3", "2");
                                                                else if (!currentTeacher.getM3().equals(""))
                                                                    map.put("h3", "1");
                                                                else map.put("h3", "0");

                                                                if (teacher.getH4().equals("2"))
                                                                    map.put("h4", "2");
                                                                else if (!currentTeacher.getM4().equals(""))
                                                                    map.put("h4", "1");
                                                                else map.put("h4", "0");

                                                                if (teacher.getH5().equals("2"))
                                                                    map.put("h5", "2");
                                                                else if (!currentTeacher.getM5().equals(""))
                                                                    map.put("h5", "1");
                                                                else map.put("h5", "0");

                                                                if (teacher.getH6().equals("2"))
                                                                    map.put("h6", "2");
                                                                else if (!currentTeacher.getM6().equals(""))
                                                                    map.put("h6", "1");
                                                                else map.put("h6", "0");

                                                                if (teacher.getH7().equals("2"))
                                                                    map.put("h7", "2");
                                                                else if (!currentTeacher.getM7().equals(""))
                                                                    map.put("h7", "1");
                                                                else map.put("h7", "0");

                                                                if (teacher.getH8().equals("2"))
                                                                    map.put("h8", "2");
                                                                else if (!currentTeacher.getM8().equals(""))
                                                                    map.put("h8", "1");
                                                                else map.put("h8", "0");
                                                            }
                                                            if (day.equals("الأربعاء")) {
                                                                if (teacher.getH1().equals("2"))
                                                                    map.put("h1", "2");
                                                                else if (!currentTeacher.getR1().equals(""))
                                                                    map.put("h1", "1");
                                                                else map.put("h1", "0");

                                                                if (teacher.getH2().equals("2"))
                                                                    map.put("h2", "2");
                                                                else if (!currentTeacher.getR2().equals(""))
                                                                    map.put("h2", "1");
                                                                else map.put("h2", "0");

                                                                if (teacher.getH3().equals("2"))
                                                                    map.put("h3", "2");
                                                                else if (!currentTeacher.getR3().equals(""))
                                                                    map.put("h3", "1");
                                                                else map.put("h3", "0");

                                                                if (teacher.getH4().equals("2"))
                                                                    map.put("h4", "2");
                                                                else if (!currentTeacher.getR4().equals(""))
                                                                    map.put("h4", "1");
                                                                else map.put("h4", "0");

                                                                if (teacher.getH5().equals("2"))
                                                                    map.put("h5", "2");
                                                                else if (!currentTeacher.getR5().equals(""))
                                                                    map.put("h5", "1");
                                                                else map.put("h5", "0");

                                                                if (teacher.getH6().equals("2"))
                                                                    map.put("h6", "2");
                                                                else if (!currentTeacher.getR6().equals(""))
                                                                    map.put("h6", "1");
                                                                else map.put("h6", "0");

                                                                if (teacher.getH7().equals("2"))
                                                                    map.put("h7", "2");
                                                                else if (!currentTeacher.getR7().equals(""))
                                                                    map.put("h7", "1");
                                                                else map.put("h7", "0");

                                                                if (teacher.getH8().equals("2"))
                                                                    map.put("h8", "2");
                                                                else if (!currentTeacher.getR8().equals(""))
                                                                    map.put("h8", "1");
                                                                else map.put("h8", "0");
                                                            }
                                                            if (day.equals("الخميس")) {
                                                                if (teacher.getH1().equals("2"))
                                                                    map.put("h1", "2");
                                                                else if (!currentTeacher.getJ1().equals(""))
                                                                    map.put("h1", "1");
                                                                else map.put("h1", "0");

                                                                if (teacher.getH2().equals("2"))
                                                                    map.put("h2", "2");
                                                                else if (!currentTeacher.getJ2().equals(""))
                                                                    map.put("h2", "1");
                                                                else map.put("h2", "0");

                                                                if (teacher.getH3().equals("2"))
                                                                    map.put("h3", "2");
                                                                else if (!currentTeacher.getJ3().equals(""))
                                                                    map.put("h3", "1");
                                                                else map.put("h3", "0");

                                                                if (teacher.getH4().equals("2"))
                                                                    map.put("h4", "2");
                                                                else if (!currentTeacher.getJ4().equals(""))
                                                                    map.put("h4", "1");
                                                                else map.put("h4", "0");

                                                                if (teacher.getH5().equals("2"))
                                                                    map.put("h5", "2");
                                                                else if (!currentTeacher.getJ5().equals(""))
                                                                    map.put("h5", "1");
                                                                else map.put("h5", "0");

                                                                if (teacher.getH6().equals("2"))
                                                                    map.put("h6", "2");
                                                                else if (!currentTeacher.getJ6().equals(""))
                                                                    map.put("h6", "1");
                                                                else map.put("h6", "0");

                                                                if (teacher.getH7().equals("2"))
                                                                    map.put("h7", "2");
                                                                else if (!currentTeacher.getJ7().equals(""))
                                                                    map.put("h7", "1");
                                                                else map.put("h7", "0");

                                                                if (teacher.getH8().equals("2"))
                                                                    map.put("h8", "2");
                                                                else if (!currentTeacher.getJ8().equals(""))
                                                                    map.put("h8", "1");
                                                                else map.put("h8", "0");
                                                            }

                                                        } else {
                                                            // With no record for this date, the slots start from
                                                            // the schedule only.
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD1().equals("")) {
                                                                    map.put("h1", "1");
                                                                } else
                                                                    map.put("h1", "0");

                                                                if (!currentTeacher.getD2().equals("")) {
                                                                    map.put("h2", "1");
                                                                } else
                                                                    map.put("h2", "0");

                                                                if (!currentTeacher.getD3().equals("")) {
                                                                    map.put("h3", "1");
                                                                } else
                                                                    map.put("h3", "0");

                                                                if (!currentTeacher.getD4().equals("")) {
                                                                    map.put("h4", "1");
                                                                } else
                                                                    map.put("h4", "0");

                                                                if (!currentTeacher.getD5().equals("")) {
                                                                    map.put("h5", "1");
                                                                } else
                                                                    map.put("h5", "0");

                                                                if (!currentTeacher.getD6().equals("")) {
                                                                    map.put("h6", "1");
                                                                } else
                                                                    map.put("h6", "0");

                                                                if (!currentTeacher.getD7().equals("")) {
                                                                    map.put("h7", "1");
                                                                } else
                                                                    map.put("h7", "0");

                                                                if (!currentTeacher.getD8().equals("")) {
                                                                    map.put("h8", "1");
                                                                } else
                                                                    map.put("h8", "0");
                                                            }
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL1().equals("")) {
                                                                    map.put("h1", "1");
                                                                } else
                                                                    map.put("h1", "0");

                                                                if (!currentTeacher.getL2().equals("")) {
                                                                    map.put("h2", "1");
                                                                } else
                                                                    map.put("h2", "0");

                                                                if (!currentTeacher.getL3().equals("")) {
                                                                    map.put("h3", "1");
                                                                } else
                                                                    map.put("h3", "0");

                                                                if (!currentTeacher.getL4().equals("")) {
                                                                    map.put("h4", "1");
                                                                } else
                                                                    map.put("h4", "0");

                                                                if (!currentTeacher.getL5().equals("")) {
                                                                    map.put("h5", "1");
                                                                } else
                                                                    map.put("h5", "0");

                                                                if (!currentTeacher.getL6().equals("")) {
                                                                    map.put("h6", "1");
                                                                } else
                                                                    map.put("h6", "0");

                                                                if (!currentTeacher.getL7().equals("")) {
                                                                    map.put("h7", "1");
                                                                } else
                                                                    map.put("h7", "0");

                                                                if (!currentTeacher.getL8().equals("")) {
                                                                    map.put("h8", "1");
                                                                } else
                                                                    map.put("h8", "0");
                                                            }
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM1().equals("")) {
                                                                    map.put("h1", "1");
                                                                } else
                                                                    map.put("h1", "0");

                                                                if (!currentTeacher.getM2().equals("")) {
                                                                    map.put("h2", "1");
                                                                } else
                                                                    map.put("h2", "0");

                                                                if (!currentTeacher.getM3().equals("")) {
                                                                    map.put("h3", "1");
                                                                } else
                                                                    map.put("h3", "0");

                                                                if (!currentTeacher.getM4().equals("")) {
                                                                    map.put("h4", "1");
                                                                } else
                                                                    map.put("h4", "0");

                                                                if (!currentTeacher.getM5().equals("")) {
                                                                    map.put("h5", "1");
                                                                } else
                                                                    map.put("h5", "0");

                                                                if (!currentTeacher.getM6().equals("")) {
                                                                    map.put("h6", "1");
                                                                } else
                                                                    map.put("h6", "0");

                                                                if (!currentTeacher.getM7().equals("")) {
                                                                    map.put("h7", "1");
                                                                } else
                                                                    map.put("h7", "0");

                                                                if (!currentTeacher.getM8().equals("")) {
                                                                    map.put("h8", "1");
                                                                } else
                                                                    map.put("h8", "0");
                                                            }
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR1().equals("")) {
                                                                    map.put("h1", "1");
                                                                } else
                                                                    map.put("h1", "0");

                                                                if (!currentTeacher.getR2().equals("")) {
                                                                    map.put("h2", "1");
                                                                } else
                                                                    map.put("h2", "0");

                                                                if (!currentTeacher.getR3().equals("")) {
                                                                    map.put("h3", "1");
                                                                } else
                                                                    map.put("h3", "0");

                                                                if (!currentTeacher.getR4().equals("")) {
                                                                    map.put("h4", "1");
                                                                } else
                                                                    map.put("h4", "0");

                                                                if (!currentTeacher.getR5().equals("")) {
                                                                    map.put("h5", "1");
                                                                } else
                                                                    map.put("h5", "0");

                                                                if (!currentTeacher.getR6().equals("")) {
                                                                    map.put("h6", "1");
                                                                } else
                                                                    map.put("h6", "0");

                                                                if (!currentTeacher.getR7().equals("")) {
                                                                    map.put("h7", "1");
                                                                } else
                                                                    map.put("h7", "0");

                                                                if (!currentTeacher.getR8().equals("")) {
                                                                    map.put("h8", "1");
                                                                } else
                                                                    map.put("h8", "0");
                                                            }
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ1().equals("")) {
                                                                    map.put("h1", "1");
                                                                } else
                                                                    map.put("h1", "0");

                                                                if (!currentTeacher.getJ2().equals("")) {
                                                                    map.put("h2", "1");
                                                                } else
                                                                    map.put("h2", "0");

                                                                if (!currentTeacher.getJ3().equals("")) {
                                                                    map.put("h3", "1");
                                                                } else
                                                                    map.put("h3", "0");

                                                                if (!currentTeacher.getJ4().equals("")) {
                                                                    map.put("h4", "1");
                                                                } else
                                                                    map.put("h4", "0");

                                                                if (!currentTeacher.getJ5().equals("")) {
                                                                    map.put("h5", "1");
                                                                } else
                                                                    map.put("h5", "0");

                                                                if (!currentTeacher.getJ6().equals("")) {
                                                                    map.put("h6", "1");
                                                                } else
                                                                    map.put("h6", "0");

                                                                if (!currentTeacher.getJ7().equals("")) {
                                                                    map.put("h7", "1");
                                                                } else
                                                                    map.put("h7", "0");

                                                                if (!currentTeacher.getJ8().equals("")) {
                                                                    map.put("h8", "1");
                                                                } else
                                                                    map.put("h8", "0");
                                                            }

                                                        }

                                                        //لو يسجل الغياب في اليوم كاملا
                                                        if (selectedPeriod.equals("اختر الفترة")) {
                                                            // Whole-day absence marks every slot the teacher
                                                            // teaches that day. A teacher with no class at all
                                                            // that day is listed and skipped.
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            // exists is reset before each weekday test, so a
                                                            // teacher taught on another weekday does not count
                                                            // for this one.
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }

                                                        //لو يسجل الغياب في الفترة الصباحية
                                                        else if (selectedPeriod.equals("صباحا")) {
                                                            // Morning covers slots h1 to h4. The teacher is
                                                            // skipped only if none of those four is taught.
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ1().equals("")) {
                                                                    map.put("h1", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }

                                                        //لو يسجل الغياب في الفترة المسائية
                                                        else if (selectedPeriod.equals("مساء")) {
                                                            // Evening covers slots h5 to h8. The teacher is
                                                            // skipped only if none of those four is taught.
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getD8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getL8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getM8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getR8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!currentTeacher.getJ8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }

                                                        //لو يسجل الغياب في الحصة الأولى
                                                        else if (selectedPeriod.equals("الحصة 1")) {

                                                            // A single slot is marked only when it is taught
                                                            // that day. Otherwise the teacher is listed and
                                                            // skipped.
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD1().equals("")) {
                                                                    map.put("h1", "2");
                                                                } else
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                            }
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL1().equals("")) {
                                                                    map.put("h1", "2");
                                                                } else
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                            }
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM1().equals("")) {
                                                                    map.put("h1", "2");
                                                                } else
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                            }
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR1().equals("")) {
                                                                    map.put("h1", "2");
                                                                } else
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                            }
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ1().equals("")) {
                                                                    map.put("h1", "2");
                                                                } else
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                            }

                                                        }
                                                        //لو يسجل الغياب في الحصة الثانية
                                                        else if (selectedPeriod.equals("الحصة 2")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ2().equals("")) {
                                                                    map.put("h2", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة الثالثة
                                                        else if (selectedPeriod.equals("الحصة 3")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ3().equals("")) {
                                                                    map.put("h3", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة الرابعة
                                                        else if (selectedPeriod.equals("الحصة 4")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ4().equals("")) {
                                                                    map.put("h4", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة الخامسة
                                                        else if (selectedPeriod.equals("الحصة 5")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ5().equals("")) {
                                                                    map.put("h5", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة السادسة
                                                        else if (selectedPeriod.equals("الحصة 6")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ6().equals("")) {
                                                                    map.put("h6", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة السابعة
                                                        else if (selectedPeriod.equals("الحصة 7")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ7().equals("")) {
                                                                    map.put("h7", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }


                                                        //لو يسجل الغياب في الحصة الثامنة
                                                        else if (selectedPeriod.equals("الحصة 8")) {
                                                            boolean exists = false;
                                                            if (day.equals("الأحد")) {
                                                                if (!currentTeacher.getD8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الإثنين")) {
                                                                if (!currentTeacher.getL8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الثلاثاء")) {
                                                                if (!currentTeacher.getM8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الأربعاء")) {
                                                                if (!currentTeacher.getR8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                            exists = false;
                                                            if (day.equals("الخميس")) {
                                                                if (!currentTeacher.getJ8().equals("")) {
                                                                    map.put("h8", "2");
                                                                    exists = true;
                                                                }
                                                                if (!exists) {
                                                                    missingTeacherNames.add(currentTeacher.getNom() + " " + currentTeacher.getPrenom());
                                                                }
                                                            }
                                                        }

                                                        // The summary is shown at the last absent teacher.
                                                        // It lists everyone skipped for having no class in
                                                        // the chosen period.
                                                        if (i == TeacherAttendanceAdapter.absentList.size() - 1) {
                                                            if (missingTeacherNames.size() > 0) {
                                                                StringBuilder message = new StringBuilder();
                                                                for (int i1 = 0; i1 < missingTeacherNames.size(); i1++) {
                                                                    message.append(missingTeacherNames.get(i1));
                                                                    if (i1 != missingTeacherNames.size() - 1)
                                                                        message.append(" - ");
                                                                }
                                                                AlertDialog.Builder notRegisterdialog = new AlertDialog.Builder(getContext());
                                                                notRegisterdialog.setPositiveButton("حسنا", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.dismiss();
                                                                    }
                                                                }).setMessage("لقد قمت بتسجيل أساتذة لا يعملون هذا الوقت \n" + message).show();
                                                                Common.dialog.dismiss();
                                                            } else {
                                                                Common.dialog.dismiss();
                                                                Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                        // The full name is compared against the skip list,
                                                        // and a teacher found there is not written.
                                                        String currentstudentName = currentTeacher.getNom() + " " + currentTeacher.getPrenom();
                                                        if (!missingTeacherNames.contains(currentstudentName)) {
                                                            // Only this teacher's child is merged. Other
                                                            // teachers' records for the date stay as they were.
                                                            attendanceRef.child(Double.toString(currentTeacher.getId()).replace(".", "-")).updateChildren(map);
                                                            // The notification wording follows the period: whole
                                                            // day, morning, evening, or the named slot.
                                                            if (selectedPeriod.equals("اختر الفترة"))
                                                                Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم غائبين ليوم " + day + " " + date);
                                                            else if (selectedPeriod.equals("صباحا"))
                                                                Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم غائبين في الفترة الصباحية ليوم " + day + " " + date);
                                                            else if (selectedPeriod.equals("مساء"))
                                                                Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم غائبين في الفترة المسائية ليوم " + day + " " + date);
                                                            else
                                                                Common.sendNotification(currentTeacher.getToken(), "تم تسجيلكم غائبين في " + selectedPeriod + " ليوم " + day + " " + date);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError error) {
                                                }
                                            });


                                    }
                                });
                                }
                            } else Toast.makeText(getContext(), "لا يمكن تسجيل غياب يوم السبت والجمعة", Toast.LENGTH_LONG).show();

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Binds the views and sets today's date, weekday and period list. It throws ParseException
     * only if the formatted date cannot be parsed back.
     */
    private void find() throws ParseException {

        attendanceTeacherSearchView = view.findViewById(R.id.attendanceTeacherSearchView);
        attendanceTeacherSearchView.clearFocus();

        // The same pattern as the picker output, so the date key looks the same whichever way it
        // was chosen.
        String pattern = "d-M-yyyy";
        // A fixed locale is used for formatting so the digits are ASCII, the same as the picker
        // output. The parse below must accept those digits for the round trip to succeed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        String currentDate = simpleDateFormat.format(new Date());

        dateET = view.findViewById(R.id.dateET3);
        dateET.setText(currentDate);
        dateIbtn = view.findViewById(R.id.dateIbtn3);
        // The date is read back from the field so that the stored key equals exactly what the user
        // sees.
        date = dateET.getText().toString();

        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        Common.calendar.setTime(Common.selectedDate);
        // Sets the initial weekday used by the submit checks, so saving works even if no date is
        // picked.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

        periodTeacher = view.findViewById(R.id.sienceTeacher);
        // Period choices come from the period resource array. The submit code compares them
        // against the exact Arabic strings, so the array entries must match those strings.
        periodList = getResources().getStringArray(R.array.period);
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, periodList);
        periodTeacher.setAdapter(periodAdapter);
        periodTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the exact label that the submit branches compare against.
                selectedPeriod = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submitBtn = view.findViewById(R.id.submitbtn2);
        taRV = view.findViewById(R.id.tARv2);

        attendanceTeacherMatiereSP= view.findViewById(R.id.attendanceTeacherMatiereSP);

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters the shown teachers by case-insensitive substring on nom or prenom. An empty query
     * matches everyone.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        String filterquery = s.toLowerCase();
        ArrayList<Teacher> myList = new ArrayList<>();

        // The filter runs over teacherList, so it only searches the selected subject.
        for (Teacher currenStu : teacherList) {
            String currentStGrNu = currenStu.getNom().toLowerCase();
            String currentTeacherNameLastName = currenStu.getPrenom().toLowerCase();
            if (currentStGrNu.contains(filterquery) || currentTeacherNameLastName.contains(filterquery))

                myList.add(currenStu);
        }

        // Assumes a subject has been selected, because that is when the adapter is first created.
        teacherAttendanceAdapter.setFilterTeacherAttendance(myList);
        return true;
    }
}
