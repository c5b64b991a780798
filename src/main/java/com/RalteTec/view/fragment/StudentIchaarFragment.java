/*
 * Lists students whose attendance shows an unbroken run of more than three absent days, counted
 * back from a chosen date, using the "Attendance" node of the Firebase database. onCreateView puts
 * today's date in the date field, shows the wait dialog and reads the whole node once. Tapping the
 * field opens a date picker, and confirming a date runs the same read again for that date. Each
 * read first finds the students absent on the selected date. For each of them it then walks every
 * date on or before it, sorts their absences newest first, checks them against the dates from
 * listDates and counts the run. Results go into three parallel lists handed to IchaarListAdapter,
 * and the shared wait dialog is dismissed when data arrives.
 */
package com.RalteTec.view.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.IchaarListAdapter;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.RalteTec.Common.Dialog;
import static com.RalteTec.Common.datePickerDialog;
import static com.RalteTec.Common.dialog;
import static com.RalteTec.Common.listDates;
import static com.RalteTec.view.activity.AdminActivity.studentListAll;

/**
 * Each read keeps its results in fields that it clears and refills, so a later read replaces the
 * rows shown rather than adding to them.
 */
public class StudentIchaarFragment extends Fragment {

    private View view;
    private EditText dateET;
    private RecyclerView viewAttendanceRV;
    /**
     * Students with no hour slot marked "1" on the selected date, matched against studentListAll;
     * each entry seeds one run check in the second phase.
     */
    private List<StudentAbsent> allStudentAbsentList = new ArrayList<>();
    /**
     * Index i of studentAbsentListGreater4, firstDateAbsentListGreater4 and
     * studentAbsentListSumDayGreater4 describes one run: the student, the oldest day of the run
     * and its length in days. Every branch that records a run appends to all three, so their
     * indexes stay in step for the adapter.
     */
    private List<StudentIchaar> studentAbsentListGreater4 = new ArrayList<>();
    /**
     * Working list for one student at a time: their absence records dated on or before the
     * selected date; it is cleared at the start of each student's pass.
     */
    private List<StudentAbsent> allStudentAbsentListByDate = new ArrayList<>();
    private List<Long> studentAbsentListSumDayGreater4 = new ArrayList<>();
    private List<String> firstDateAbsentListGreater4 = new ArrayList<>();
    /**
     * Carries the StudentIchaar just built in the run check to the add call that follows it; it is
     * reassigned only when a matching student is found in studentListAll.
     */
    private StudentIchaar s;
    /**
     * Static, and assigned in onCreateView before the first read starts; the picker's read uses
     * it, and the picker can only open after onCreateView has returned.
     */
    public static DatabaseReference ichaarRef;
    /**
     * Parses both the Attendance date keys and the selected date for the on-or-before check; the
     * pattern has no zero padding, matching the strings built in onDateSet and in onCreateView.
     */
    DateFormat f = new SimpleDateFormat("d-M-yyyy");
    /**
     * date is the selected day as "d-M-yyyy" and is read by both callbacks when they run; day is
     * passed on unchanged to StudentAbsent and listDates.
     */
    private String day, intentAccountType, date;

    /**
     * The account type is kept in the arguments and read back in onCreateView.
     */
    public StudentIchaarFragment(String intentAccountType) {
        // The key must match the one read back with requireArguments() in onCreateView.
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public StudentIchaarFragment() {
    }

    /**
     * Builds the view, fills the date field, wires the picker and starts the first read, then
     * returns before that read answers, so the list fills in later from the callback.
     * requireArguments() throws if the fragment was never given arguments.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        intentAccountType = requireArguments().getString("intentAccountType");
        view = inflater.inflate(R.layout.fragment_student_ichaar, container, false);

        // status must be non-null here; being offline only adds a short notice and does not stop
        // the read below.
        if (InternetReceiver.status.equals("disconnected")) {
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // Called with the wait message before dialog is shown further down, and the same dialog is
        // reused by each date pick.
        Dialog(getContext(), "يرجى الانتظار...");

        viewAttendanceRV = view.findViewById(R.id.ichaarRV);
        dateET = view.findViewById(R.id.dateETView);

        // Locale.US keeps the digits in ASCII so the text can match database keys; day 9 of month
        // 3 comes out as "9-3-" followed by the four-digit year.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy", Locale.US);
        String currentDateText = dateFormat.format(new Date());

        dateET.setText(currentDateText);
        // The first read uses this value; it stays until the user confirms another date.
        this.date = currentDateText;

        // Each tap builds a new picker starting on today's date; confirming a date reruns the full
        // two-phase read for it.
        dateET.setOnClickListener(v -> {
            // This DatePicker is never shown; it only supplies today's day, month and year as the
            // picker's starting values.
            DatePicker datePicker = new DatePicker(getContext());
            int currentDay = datePicker.getDayOfMonth();
            int month = datePicker.getMonth();
            int year = datePicker.getYear();
            // The dialog is kept in Common's static datePickerDialog field and shown at the end of
            // this listener.
            datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    StringBuilder selectedDate = new StringBuilder();
                    selectedDate.append(dayOfMonth + "-");
                    // DatePickerDialog counts months from 0, so 1 is added: March arrives as 2 and
                    // is written as "3", the same form the d-M-yyyy keys use.
                    selectedDate.append(month+1 + "-");
                    selectedDate.append(year);
                    dateET.setText(selectedDate.toString());
                    // Set before the read starts, because the callback below reads the field and
                    // must see the picked date.
                    date = selectedDate.toString();
                    // Reopened for this read; the callback dismisses it when data arrives.
                    dialog.show();

                    // Reads the whole Attendance node once per pick; the snapshot is then walked
                    // once for the picked date and once more for each absent student.
                    ichaarRef.child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // Cleared first so students from an earlier date do not carry over
                            // into this read.
                            allStudentAbsentList.clear();
                            // exists() is false only when Attendance holds no data at all; a
                            // picked date with no entries still passes, yields no absent students
                            // and ends with an empty list.
                            if (dataSnapshot.exists()) {
                                // Layout walked is Attendance, then date key, then class key, then
                                // student key; the class key becomes class_name of each entry.
                                for (DataSnapshot student_class:dataSnapshot.child(date).getChildren()) {
                                    for (DataSnapshot student: student_class.getChildren()) {
                                        StudentAbsent studentAbsent = student.getValue(StudentAbsent.class);
                                        for (int i = 0; i < studentListAll.size(); i++) {
                                            Student s = studentListAll.get(i);
                                            // Student keys hold the id with its dot replaced by
                                            // "-": an id of 12 gives "12.0", then "12-0". Only the
                                            // first matching student in studentListAll is used,
                                            // thanks to the break below.
                                            if (Double.toString(s.getId()).replace(".", "-").equals(student.getKey())) {
                                                // A slot missing from the record becomes "", so the
                                                // equals checks below always have a value to
                                                // compare.
                                                String h1 = !student.hasChild("h1") ? "" : studentAbsent.getH1(), h2 = !student.hasChild("h2") ? "" : studentAbsent.getH2(), h3 = !student.hasChild("h3") ? "" : studentAbsent.getH3(),
                                                        h4 = !student.hasChild("h4") ? "" : studentAbsent.getH4(), h5 = !student.hasChild("h5") ? "" : studentAbsent.getH5(), h6 = !student.hasChild("h6") ? "" : studentAbsent.getH6(),
                                                        h7 = !student.hasChild("h7") ? "" : studentAbsent.getH7(), h8 = !student.hasChild("h8") ? "" : studentAbsent.getH8();
                                                // A student counts as absent that day only when none
                                                // of the eight slots is "1"; a record whose slots
                                                // are all empty also counts as absent.
                                                if (!h1.equals("1") && !h2.equals("1") && !h3.equals("1") && !h4.equals("1") && !h5.equals("1") && !h6.equals("1") && !h7.equals("1") && !h8.equals("1")) {
                                                    // Every entry made here carries the selected date,
                                                    // so allStudentAbsentList holds one day's absences.
                                                    StudentAbsent absent = new StudentAbsent(StudentIchaarFragment.this.date, day, s.getId(), s.getNom(), s.getPrenom(), student_class.getKey(), s.getToken(),
                                                            h1, h2, h3, h4, h5, h6, h7, h8, studentAbsent.getObs());
                                                    allStudentAbsentList.add(absent);
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Second phase: for each absent student, gather their absences up
                                // to the selected date and measure the run counted back from the
                                // newest one.
                                List<String> dates = new ArrayList<>();
                                studentAbsentListGreater4.clear();
                                firstDateAbsentListGreater4.clear();
                                studentAbsentListSumDayGreater4.clear();
                                // Work grows with the number of absent students times the size of
                                // the whole snapshot, since the snapshot is scanned again for each
                                // student.
                                for (int m = 0; m < allStudentAbsentList.size(); m++) {
                                    // Both reset per student so one student's records and calendar
                                    // never mix with another's.
                                    allStudentAbsentListByDate.clear();
                                    dates.clear();
                                    for (DataSnapshot data:dataSnapshot.getChildren()) {
                                        try {
                                            // Keeps dates on or before the selected date and skips
                                            // later ones; a key not in d-M-yyyy form makes parse
                                            // throw, and it is rethrown below as
                                            // IllegalArgumentException.
                                            if (f.parse(data.getKey()).before(f.parse(date)) || f.parse(data.getKey()).equals(f.parse(date))) {
                                                for (DataSnapshot student_class:data.getChildren()) {
                                                    for (DataSnapshot student: student_class.getChildren()) {
                                                        StudentAbsent studentAbsent = student.getValue(StudentAbsent.class);
                                                        // Matched by the same dashed id key, with the id
                                                        // taken from the first phase's entry.
                                                        if (Double.toString(allStudentAbsentList.get(m).getId()).replace(".", "-").equals(student.getKey())) {
                                                            for (int i = 0; i < studentListAll.size(); i++) {
                                                                Student s = studentListAll.get(i);
                                                                if (Double.toString(s.getId()).replace(".", "-").equals(student.getKey())) {
                                                                    String h1 = !student.hasChild("h1") ? "" : studentAbsent.getH1(), h2 = !student.hasChild("h2") ? "" : studentAbsent.getH2(), h3 = !student.hasChild("h3") ? "" : studentAbsent.getH3(),
                                                                            h4 = !student.hasChild("h4") ? "" : studentAbsent.getH4(), h5 = !student.hasChild("h5") ? "" : studentAbsent.getH5(), h6 = !student.hasChild("h6") ? "" : studentAbsent.getH6(),
                                                                            h7 = !student.hasChild("h7") ? "" : studentAbsent.getH7(), h8 = !student.hasChild("h8") ? "" : studentAbsent.getH8();
                                                                    // The date here comes from the snapshot key, so
                                                                    // these entries span many days; day is left empty.
                                                                    StudentAbsent absent = new StudentAbsent(data.getKey(), "", s.getId(), s.getNom(), s.getPrenom(), student_class.getKey(), s.getToken(),
                                                                            h1, h2, h3, h4, h5, h6, h7, h8, studentAbsent.getObs());
                                                                    // Same rule as the first phase: only records with no
                                                                    // slot holding "1" are kept.
                                                                    if (!h1.equals("1") && !h2.equals("1") && !h3.equals("1") && !h4.equals("1") && !h5.equals("1") && !h6.equals("1") && !h7.equals("1") && !h8.equals("1")) {
                                                                        allStudentAbsentListByDate.add(absent);
                                                                    }
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (ParseException e) {
                                            throw new IllegalArgumentException(e);
                                        }
                                    }

                                    // Newest first, so index 0 is the latest absence and the last
                                    // index the oldest. The list is not empty here: the student's
                                    // record on the selected date passed the same rule in the
                                    // first phase and also passes the on-or-before check.
                                    Collections.sort(allStudentAbsentListByDate, new Comparator<StudentAbsent>() {
                                        @SuppressLint("SimpleDateFormat")
                                        DateFormat f = new SimpleDateFormat("d-M-yyyy");

                                        @Override
                                        public int compare(StudentAbsent a, StudentAbsent b) {
                                            try {
                                                return f.parse(b.getDate()).compareTo(f.parse(a.getDate()));
                                            } catch (ParseException e) {
                                                throw new IllegalArgumentException(e);
                                            }
                                        }
                                    });

                                    // Gives listDates the oldest and newest absence dates plus
                                    // day; its result is the calendar the run is checked against,
                                    // sorted newest first just below.
                                    dates = listDates(allStudentAbsentListByDate.get(allStudentAbsentListByDate.size() - 1).getDate(), allStudentAbsentListByDate.get(0).getDate(), day);

                                    // Descending like the absence list, so the walk below starts
                                    // from the newest date.
                                    Collections.sort(dates, new Comparator<String>() {
                                        @SuppressLint("SimpleDateFormat")
                                        DateFormat f = new SimpleDateFormat("d-M-yyyy");

                                        @Override
                                        public int compare(String a, String b) {
                                            try {
                                                return f.parse(b).compareTo(f.parse(a));
                                            } catch (ParseException e) {
                                                throw new IllegalArgumentException(e);
                                            }
                                        }
                                    });

                                    // Counts consecutive absence days from the newest one back; records the student when more than three
                                    int c = 0;
                                    // Each date is looked up in the absence list: a hit adds one
                                    // to c, and the first date with no hit ends the run. With
                                    // dates D0 to D4, newest first, and absences on D0 to D3, c
                                    // reaches 4 at D3, D4 misses, and D3 is recorded with a count
                                    // of 4.
                                    for (int d = 0; d < dates.size(); d++) {
                                        boolean done = false;
                                        for (int t = 0; t < allStudentAbsentListByDate.size(); t++) {
                                            // On a hit, t is pushed past the end to stop the inner
                                            // loop, and done keeps the miss check below from
                                            // firing in the same pass.
                                            if (dates.get(d).equals(allStudentAbsentListByDate.get(t).getDate())) {
                                                c += 1;
                                                // The run reached the oldest date in the list, so no
                                                // miss will end it; it is recorded here with that
                                                // date as its first day.
                                                if (d == dates.size() - 1) {
                                                    // More than three means four or more days; a run of
                                                    // exactly three is not listed.
                                                    if (c > 3) {
                                                        firstDateAbsentListGreater4.add(dates.get(d));
                                                        studentAbsentListSumDayGreater4.add((long) c);
                                                        for (int i = 0; i < studentListAll.size(); i++) {
                                                            Student s = studentListAll.get(i);
                                                            // Token and parent name come from studentListAll,
                                                            // while name and class come from the absence record.
                                                            if (s.getId() == allStudentAbsentListByDate.get(t).getId()) {
                                                                StudentIchaarFragment.this.s = new StudentIchaar(allStudentAbsentListByDate.get(t).getId(), allStudentAbsentListByDate.get(t).getNom(), allStudentAbsentListByDate.get(t).getPrenom()
                                                                        , allStudentAbsentListByDate.get(t).getClass_name(), s.getToken(), "", "", "", "", "", s.getParentName());
                                                                break;
                                                            }
                                                        }
                                                        // Appended last, after the date and count, keeping
                                                        // all three lists the same length.
                                                        studentAbsentListGreater4.add(s);
                                                    }
                                                }
                                                t = allStudentAbsentListByDate.size();
                                                done = true;
                                            }
                                            // Reached on the last record when this date had no
                                            // hit, so the run is broken. At d = 0, c is still 0,
                                            // so dates.get(d - 1) is never evaluated there.
                                            if (t == allStudentAbsentListByDate.size() - 1 && !done) {
                                                if (c > 3) {
                                                    // The walk runs newest to oldest, so dates.get(d -
                                                    // 1) is the last hit, which is the oldest day of the
                                                    // run.
                                                    firstDateAbsentListGreater4.add(dates.get(d - 1));
                                                    studentAbsentListSumDayGreater4.add((long) c);
                                                    // Finds the absence record for that day to read name
                                                    // and class; k is pushed past the end after the
                                                    // first match.
                                                    for (int k = 0; k < allStudentAbsentListByDate.size(); k++) {
                                                        if (dates.get(d - 1).equals(allStudentAbsentListByDate.get(k).getDate())) {
                                                            for (int i = 0; i < studentListAll.size(); i++) {
                                                                Student s = studentListAll.get(i);
                                                                if (s.getId() == allStudentAbsentListByDate.get(k).getId()) {
                                                                    StudentIchaarFragment.this.s = new StudentIchaar(allStudentAbsentListByDate.get(k).getId(), allStudentAbsentListByDate.get(k).getNom(), allStudentAbsentListByDate.get(k).getPrenom()
                                                                            , allStudentAbsentListByDate.get(k).getClass_name(), s.getToken(), "", "", "", "", "", s.getParentName());
                                                                    break;
                                                                }
                                                            }
                                                            k = allStudentAbsentListByDate.size();
                                                        }
                                                    }
                                                    studentAbsentListGreater4.add(s);
                                                }
                                                // Stops the date walk at the first miss, so only the
                                                // run from the newest date counts and older runs are
                                                // ignored.
                                                d = dates.size();
                                            }
                                        }
                                    }
                                }

                                // A new adapter is built after every read over the same three
                                // field lists, which this read has just refilled.
                                IchaarListAdapter ichaarListAdapter = new IchaarListAdapter(getContext(), studentAbsentListGreater4, firstDateAbsentListGreater4, studentAbsentListSumDayGreater4);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                ichaarListAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(ichaarListAdapter);
                                // The wait dialog is dismissed here when the snapshot exists; with
                                // no data it is dismissed below, and on cancel it stays open.
                                dialog.dismiss();
                            } else {
                                // With no Attendance data the RecyclerView keeps whatever adapter
                                // and rows it already had.
                                dialog.dismiss();
                            }
                        }
                        // No error is shown or logged when the read is cancelled.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }, year, month, currentDay);
            // Shown at once; the read starts only after the user confirms a date.
            datePickerDialog.show();
        });

        // Shown before the first read so it covers the whole first load.
        dialog.show();

        // Assigned here, before this read and before any date pick can use the reference.
        ichaarRef = Common.ref(getContext());
        // First read, for today's date; it runs the same two phases as the picker's read.
        ichaarRef.child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                allStudentAbsentList.clear();
                if (dataSnapshot.exists()) {
                    // date is read when this callback runs, so it is today's date unless a pick
                    // has already replaced it.
                    for (DataSnapshot student_class:dataSnapshot.child(date).getChildren()) {
                        for (DataSnapshot student:student_class.getChildren()) {
                            StudentAbsent studentAbsent = student.getValue(StudentAbsent.class);
                            for (int i = 0; i < studentListAll.size(); i++) {
                                Student s = studentListAll.get(i);
                                // Same dashed key match as in the picker's read; an id of 12.5
                                // gives "12.5" and then "12-5".
                                if (Double.toString(s.getId()).replace(".", "-").equals(student.getKey())) {
                                    String h1 = !student.hasChild("h1") ? "" : studentAbsent.getH1(), h2 = !student.hasChild("h2") ? "" : studentAbsent.getH2(), h3 = !student.hasChild("h3") ? "" : studentAbsent.getH3(),
                                            h4 = !student.hasChild("h4") ? "" : studentAbsent.getH4(), h5 = !student.hasChild("h5") ? "" : studentAbsent.getH5(), h6 = !student.hasChild("h6") ? "" : studentAbsent.getH6(),
                                            h7 = !student.hasChild("h7") ? "" : studentAbsent.getH7(), h8 = !student.hasChild("h8") ? "" : studentAbsent.getH8();
                                    // Absent means no slot holds "1"; empty or missing slots do
                                    // not count as present.
                                    if (!h1.equals("1") && !h2.equals("1") && !h3.equals("1") && !h4.equals("1") && !h5.equals("1") && !h6.equals("1") && !h7.equals("1") && !h8.equals("1")) {
                                        // Each entry gets the selected date; the class comes from
                                        // the snapshot's class key.
                                        StudentAbsent absent = new StudentAbsent(date, day, s.getId(), s.getNom(), s.getPrenom(), student_class.getKey(), s.getToken(),
                                                h1, h2, h3, h4, h5, h6, h7, h8, studentAbsent.getObs());
                                        allStudentAbsentList.add(absent);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    List<String> dates = new ArrayList<>();
                    studentAbsentListGreater4.clear();
                    firstDateAbsentListGreater4.clear();
                    studentAbsentListSumDayGreater4.clear();
                    // One pass per first-phase entry; a student listed under two classes on the
                    // selected date gets two passes and can appear twice in the results.
                    for (int m = 0; m < allStudentAbsentList.size(); m++) {
                        allStudentAbsentListByDate.clear();
                        dates.clear();
                        for (DataSnapshot data:dataSnapshot.getChildren()) {
                            try {
                                // Only dates on or before the selected one are gathered, so
                                // absences after it never extend a run.
                                if (f.parse(data.getKey()).before(f.parse(date)) || f.parse(data.getKey()).equals(f.parse(date))) {
                                    for (DataSnapshot student_class:data.getChildren()) {
                                        for (DataSnapshot student: student_class.getChildren()) {
                                            StudentAbsent studentAbsent = student.getValue(StudentAbsent.class);
                                            if (Double.toString(allStudentAbsentList.get(m).getId()).replace(".", "-").equals(student.getKey())) {
                                                for (int i = 0; i < studentListAll.size(); i++) {
                                                    Student s = studentListAll.get(i);
                                                    if (Double.toString(s.getId()).replace(".", "-").equals(student.getKey())) {
                                                        String h1 = !student.hasChild("h1") ? "" : studentAbsent.getH1(), h2 = !student.hasChild("h2") ? "" : studentAbsent.getH2(), h3 = !student.hasChild("h3") ? "" : studentAbsent.getH3(),
                                                                h4 = !student.hasChild("h4") ? "" : studentAbsent.getH4(), h5 = !student.hasChild("h5") ? "" : studentAbsent.getH5(), h6 = !student.hasChild("h6") ? "" : studentAbsent.getH6(),
                                                                h7 = !student.hasChild("h7") ? "" : studentAbsent.getH7(), h8 = !student.hasChild("h8") ? "" : studentAbsent.getH8();
                                                        StudentAbsent absent = new StudentAbsent(data.getKey(), "", s.getId(), s.getNom(), s.getPrenom(), student_class.getKey(), s.getToken(),
                                                                h1, h2, h3, h4, h5, h6, h7, h8, studentAbsent.getObs());
                                                        if (!h1.equals("1") && !h2.equals("1") && !h3.equals("1") && !h4.equals("1") && !h5.equals("1") && !h6.equals("1") && !h7.equals("1") && !h8.equals("1")) {
                                                            allStudentAbsentListByDate.add(absent);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }

                        // Sorted newest first so the last element is the oldest absence passed to
                        // listDates below.
                        Collections.sort(allStudentAbsentListByDate, new Comparator<StudentAbsent>() {
                            @SuppressLint("SimpleDateFormat")
                            DateFormat f = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(StudentAbsent a, StudentAbsent b) {
                                try {
                                    return f.parse(b.getDate()).compareTo(f.parse(a.getDate()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // get(0) is the newest absence and the last element the oldest.
                        dates = listDates(allStudentAbsentListByDate.get(allStudentAbsentListByDate.size() - 1).getDate(), allStudentAbsentListByDate.get(0).getDate(), day);

                        Collections.sort(dates, new Comparator<String>() {
                            @SuppressLint("SimpleDateFormat")
                            DateFormat f = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(String a, String b) {
                                try {
                                    return f.parse(b).compareTo(f.parse(a));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // Counts consecutive absence days from the newest one back; records the student when more than three
                        int c = 0;
                        // c is never reset between dates; it only grows until the first miss,
                        // after which the walk stops.
                        for (int d = 0; d < dates.size(); d++) {
                            boolean done = false;
                            for (int t = 0; t < allStudentAbsentListByDate.size(); t++) {
                                if (dates.get(d).equals(allStudentAbsentListByDate.get(t).getDate())) {
                                    c += 1;
                                    if (d == dates.size() - 1) {
                                        if (c > 3) {
                                            // Run reached the oldest listed date, so its first day
                                            // is that date.
                                            firstDateAbsentListGreater4.add(dates.get(d));
                                            studentAbsentListSumDayGreater4.add((long) c);
                                            for (int i = 0; i < studentListAll.size(); i++) {
                                                Student s = studentListAll.get(i);
                                                if (s.getId() == allStudentAbsentListByDate.get(t).getId()) {
                                                    StudentIchaarFragment.this.s = new StudentIchaar(allStudentAbsentListByDate.get(t).getId(), allStudentAbsentListByDate.get(t).getNom(), allStudentAbsentListByDate.get(t).getPrenom()
                                                            , allStudentAbsentListByDate.get(t).getClass_name(), s.getToken(), "", "", "", "", "", s.getParentName());
                                                    break;
                                                }
                                            }
                                            studentAbsentListGreater4.add(s);
                                        }
                                    }
                                    t = allStudentAbsentListByDate.size();
                                    done = true;
                                }
                                if (t == allStudentAbsentListByDate.size() - 1 && !done) {
                                    if (c > 3) {
                                        // The previous index is the last hit, the oldest day of
                                        // the broken run.
                                        firstDateAbsentListGreater4.add(dates.get(d - 1));
                                        studentAbsentListSumDayGreater4.add((long) c);
                                        for (int k = 0; k < allStudentAbsentListByDate.size(); k++) {
                                            if (dates.get(d - 1).equals(allStudentAbsentListByDate.get(k).getDate())) {
                                                for (int i = 0; i < studentListAll.size(); i++) {
                                                    Student s = studentListAll.get(i);
                                                    if (s.getId() == allStudentAbsentListByDate.get(k).getId()) {
                                                        StudentIchaarFragment.this.s = new StudentIchaar(allStudentAbsentListByDate.get(k).getId(), allStudentAbsentListByDate.get(k).getNom(), allStudentAbsentListByDate.get(k).getPrenom()
                                                                , allStudentAbsentListByDate.get(k).getClass_name(), s.getToken(), "", "", "", "", "", s.getParentName());
                                                        break;
                                                    }
                                                }
                                                k = allStudentAbsentListByDate.size();
                                            }
                                        }
                                        studentAbsentListGreater4.add(s);
                                    }
                                    // Ends the walk for this student after the first miss.
                                    d = dates.size();
                                }
                            }
                        }
                    }

                    // Rebuilt after each read so the list shows this read's runs.
                    IchaarListAdapter ichaarListAdapter = new IchaarListAdapter(getContext(), studentAbsentListGreater4, firstDateAbsentListGreater4, studentAbsentListSumDayGreater4);
                    viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    ichaarListAdapter.notifyDataSetChanged();
                    viewAttendanceRV.setAdapter(ichaarListAdapter);
                    // The wait dialog is dismissed here when the snapshot exists; with no data it
                    // is dismissed below, and on cancel it stays open.
                    dialog.dismiss();
                } else {
                    // No data: the dialog closes and the current rows stay as they are.
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        });

        // Returned before the read answers; rows appear when the callback sets the adapter.
        return view;
    }
}
