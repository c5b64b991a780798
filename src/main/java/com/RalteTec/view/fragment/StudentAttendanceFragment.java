/*
 * Lets a user mark students of one class absent or late on a chosen date. The marks go into the
 * Firebase Realtime Database under Attendance/<date> and Late/<date>, keyed by class and student
 * id, and notifications are pushed to the student's and parent's tokens. onCreateView calls find()
 * to bind views and compute the date and day name, then wires a date picker, a class spinner and a
 * submit button. The adapter's static absentList and lateList collect the marks, and confirm walks
 * them. A teacher flow checks only the signed-in teacher's timetable; the other flow merges every
 * teacher's timetable with stored records and a chosen period.
 */
package com.RalteTec.view.fragment;

import static com.RalteTec.Common.arrayAdapter;
import static com.RalteTec.Common.calendar;
import static com.RalteTec.Common.datePickerDialog;
import static com.RalteTec.Common.days;
import static com.RalteTec.Common.ref;
import static com.RalteTec.Common.saveUser;
import static com.RalteTec.Common.sendNotification;
import static com.RalteTec.Common.studentFilterList;
import static com.RalteTec.Common.studentListClass;
import static com.RalteTec.Common.transfer;
import static com.RalteTec.adapter.TakeAttendanceRVAdapter.absentList;
import static com.RalteTec.adapter.TakeAttendanceRVAdapter.lateList;
import static com.RalteTec.view.activity.AdminActivity.teacherListAll;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import com.RalteTec.R;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentAbsent;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fragment that keeps the state of one attendance screen in instance fields, which the nested
 * listeners read and overwrite. className, date, day, ref and ref2 are changed by the spinner, the
 * date picker and the confirm loops. Anything that runs later, such as an asynchronous Firebase
 * callback, sees the values current when it runs, not the ones current at the click. The marks
 * themselves live in TakeAttendanceRVAdapter's static lists, which every class change clears.
 */
public class StudentAttendanceFragment extends Fragment {
    /**
     * Root view inflated in onCreateView. find() looks up every child view through it, so it must
     * be assigned before find() is called; otherwise each findViewById call would be made on null.
     */
    private View view;
    private SearchView studentSearchView;
    /**
     * Shows the selected date as text in d-M-yyyy form. find() fills it with today's date and
     * reads it back into the date field. Each date-picker callback overwrites the text together
     * with the date field, so the two stay equal.
     */
    private EditText dateET;
    private ImageButton dateIbtn;
    /**
     * Date string in d-M-yyyy form. It is used as the child key under Attendance and Late and
     * inside notification texts. Every place that changes it must also rebuild ref and ref2, as
     * the date-picker callbacks do, or reads and writes would keep targeting the previous date's
     * nodes.
     */
    private String date;
    /**
     * Day name looked up in the shared days array for the current date. The submit handlers
     * compare it with literal Arabic day names to refuse the two blocked days, and to choose which
     * timetable getter series (getD, getL, getM, getR or getJ) is compared with a student's class.
     */
    private String day;
    private Spinner selectClassSp;
    private RecyclerView taRV;
    /**
     * Students shown in the RecyclerView for the selected class. It is reassigned, not refilled,
     * on each class selection. The teacher-flow summary uses its size as the total, and the search
     * listener filters against whichever list object is stored here when the user types.
     */
    private List<Student> studentList = new ArrayList<>();
    /**
     * ref points at Attendance/<date> and ref2 at Late/<date> under the root that Common.ref
     * returns. Both are rebuilt whenever date changes. The confirm handlers read each one once and
     * write per-student children below it, so they always use the date that was current when
     * confirm was pressed.
     */
    private DatabaseReference ref, ref2;
    /**
     * classList feeds the class spinner through Common.arrayAdapter. classList2 only holds the raw
     * comma-split class names in the "t" path of find(), from which entries are copied into
     * classList after filtering.
     */
    private List<String> classList = new ArrayList<>(), classList2 = new ArrayList<>();
    private Button submitBtn;
    /**
     * Holds the spinner's class choice, but the confirm loops overwrite it with transfer(student)
     * for each student. After a submit it holds the class key of the last processed student until
     * the spinner reports a selection again.
     */
    private String className;
    /**
     * Teacher record loaded from SaveUser in the teacher flow only. Its eight timetable getters
     * for the current day decide which hour slots an absence or late mark may touch, and
     * getMatiere supplies the subject text placed in the notifications.
     */
    Teacher teacher;
    /**
     * Adapter rebuilt on every class selection. It is null until the first selection, and the
     * search listener hands whatever is stored here to studentFilterList together with
     * studentList.
     */
    private TakeAttendanceRVAdapter takeAttendanceAdapter;
    // Per-day flags: 1 when the class has a lesson in that hour slot (h1..h8)
    private int Sunday1Match, Sunday2Match, Sunday3Match, Sunday4Match, Sunday5Match, Sunday6Match, Sunday7Match, Sunday8Match;
    /**
     * The Monday through Thursday flag sets are set only by the general flow, where each day's
     * block writes its own set. The teacher flow records its matches in the Sunday set whatever
     * the day is.
     */
    private int Monday1Match, Monday2Match, Monday3Match, Monday4Match, Monday5Match, Monday6Match, Monday7Match, Monday8Match;
    private int Tuesday1Match, Tuesday2Match, Tuesday3Match, Tuesday4Match, Tuesday5Match, Tuesday6Match, Tuesday7Match, Tuesday8Match;
    private int Wednesday1Match, Wednesday2Match, Wednesday3Match, Wednesday4Match, Wednesday5Match, Wednesday6Match, Wednesday7Match, Wednesday8Match;
    private int Thursday1Match, Thursday2Match, Thursday3Match, Thursday4Match, Thursday5Match, Thursday6Match, Thursday7Match, Thursday8Match;
    /**
     * Period/session spinner. find() hides it in one case; otherwise it is filled from
     * R.array.period. In the general flow its choice decides which hour slots are raised to status
     * "2" for absences and which single slot gets "3" for late marks.
     */
    private Spinner sience;
    /**
     * Text of the selected period entry. It stays null until the spinner reports a selection, and
     * the general submit handler calls equals on it directly. The spinner's selection callback
     * must therefore have fired before submit is pressed.
     */
    private String selectedSience;
    /**
     * Period entries loaded in find(). The code compares the selection with literal strings: a
     * placeholder, a morning entry, an evening entry and 'الحصة 1' to 'الحصة 8'. The array's texts
     * must match those literals exactly, or no branch applies.
     */
    private String[] sienceList;
    /**
     * Account mode passed through the fragment arguments. In find(), "t" selects the class list
     * built from the worker or teacher record. In onCreateView, "t" together with the teacher
     * account type selects the teacher flow.
     */
    private String intentAccountType;
    private List<String> selectedClasses = new ArrayList<>();

    private List<StudentAbsent> StudentAbsentList = new ArrayList<>();

    /**
     * Stores the account mode in the arguments Bundle so it survives the framework re-creating the
     * fragment through the no-argument constructor. onCreateView reads it back before anything
     * else.
     */
    public StudentAttendanceFragment(String intentAccountType) {
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public StudentAttendanceFragment() {
    }

    /**
     * Builds the screen and installs all listeners. find() must run first because it assigns the
     * views and sets the date that ref and ref2 are built from. The account check then chooses the
     * teacher flow or the general flow. Both install a class-spinner listener that in turn
     * installs the submit listener, so submit has no listener until the class spinner reports a
     * selection.
     */
    @SuppressLint({"SimpleDateFormat", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment has no arguments. The
        // fragment must be created through the one-argument constructor, or be given an equivalent
        // Bundle, before it is shown.
        intentAccountType = requireArguments().getString("intentAccountType");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_student_attendance, container, false);
        // Offline state is only reported with a short toast. Nothing below is skipped, so both
        // flows set up and later run their reads and writes the same way while disconnected.
        if (InternetReceiver.status.equals("disconnected")) {
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // find() can throw ParseException when it parses today's date string back into a Date. The
        // exception is only printed, and setup continues with the next statements.
        try {
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Built only after find() has set date. Attendance/<date> is the parent of the per-class,
        // per-student absence nodes written on confirm.
        ref = ref(getContext()).child("Attendance").child(date);
        // Late/<date> holds late marks with the same class/student-key layout as the Attendance
        // node, so both trees can be read with the same key rules.
        ref2 = ref(getContext()).child("Late").child(date);

        // Lets the user change the date. In the teacher flow this listener is replaced below by
        // one with identical behaviour, so this one stays in place only for the general flow.
        dateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A temporary DatePicker is created only to read its initial day, month and year,
                // which default to the current date. These seed the dialog so it opens on today
                // rather than on the date chosen before.
                @SuppressLint("DefaultLocale") DatePicker datePicker = new DatePicker(getContext());
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                // The dialog is stored in Common's shared datePickerDialog field rather than a
                // local, so the most recently opened picker can be reached from there.
                datePickerDialog = new DatePickerDialog(getContext(),
                        new android.app.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // Builds the d-M-yyyy shape that find() also uses. The picker's
                                // month is 0-based, hence month + 1, and no zero padding is added.
                                // For example, day 7 and month index 0 give the prefix '7-1-'
                                // followed by the year, which the 'd-M-yyyy' pattern below parses
                                // back.
                                String date = String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
                                dateET.setText(date);

                                // Qualified with the outer class because the callback's local
                                // variable named date shadows the field. Without the qualifier the
                                // assignment would change only the local.
                                StudentAttendanceFragment.this.date = date;

                                try {
                                    // Parses the string just built back into a Date for the shared
                                    // Common.selectedDate. A ParseException is only printed, and
                                    // the calendar below is then set from whatever
                                    // Common.selectedDate already held.
                                    Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(StudentAttendanceFragment.this.date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The shared Common.calendar is moved to the chosen date so
                                // DAY_OF_WEEK below refers to it. Any other user of that shared
                                // calendar sees this change too.
                                calendar.setTime(Common.selectedDate);
                                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
                                // so subtracting 1 gives an index from 0 to 6 into days. The days
                                // array therefore needs at least seven entries, and submit
                                // compares the name found here with the day literals.
                                StudentAttendanceFragment.this.day = days[calendar.get(calendar.DAY_OF_WEEK) - 1];

                                // Both references are rebuilt because they embed the date as a
                                // path segment. Without this, a confirm after a date change would
                                // read and write the previous date's Attendance and Late nodes.
                                ref = ref(getContext()).child("Attendance").child(StudentAttendanceFragment.this.date);
                                ref2 = ref(getContext()).child("Late").child(StudentAttendanceFragment.this.date);
                            }
                        }, currentYear, currentMonth, currentDay);
                datePickerDialog.show();
            }
        });

        // The teacher flow runs only when the mode is "t" and the stored account type equals the
        // teacher type 'أستاذ'. A supervisor in mode "t" falls into the general flow, with the
        // class list that find() built from the worker record.
        if (intentAccountType.equals("t") && new SaveUser().getAccountType(getContext()).equals("أستاذ")) {
            // Loaded once here. Later timetable checks use this copy, while the token value
            // written with each mark calls saveUser.getTeacher again on every iteration.
            teacher = new SaveUser().getTeacher(getContext());

            // The class spinner is filled only when AdminActivity's shared student list is
            // non-empty. Otherwise the spinner has no adapter, no selection event fires, and the
            // submit button never receives a listener.
            if (AdminActivity.studentListAll.size() > 0) {
                arrayAdapter(getContext(), classList, selectClassSp);
            }

            // Same date-picker behaviour as above. Installing it again replaces the earlier
            // listener on this button.
            dateIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeds the dialog with the current date read from a temporary DatePicker,
                    // exactly as the general listener does.
                    @SuppressLint("DefaultLocale") DatePicker datePicker = new DatePicker(getContext());
                    int currentDay = datePicker.getDayOfMonth();
                    int currentMonth = datePicker.getMonth();
                    int currentYear = datePicker.getYear();
                    datePickerDialog = new DatePickerDialog(getContext(),
                            new android.app.DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    // Day, 1-based month and year joined with '-' without padding,
                                    // so the result matches the 'd-M-yyyy' pattern parsed below.
                                    // Month arrives from the picker 0-based.
                                    String date = String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
                                    dateET.setText(date);

                                    StudentAttendanceFragment.this.date = date;

                                    try {
                                        // Keeps Common.selectedDate in step with the chosen date.
                                        // On a parse failure it keeps its old value, and the day
                                        // name below is computed from that old date.
                                        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(StudentAttendanceFragment.this.date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    calendar.setTime(Common.selectedDate);
                                    // Recomputes the day name that submit uses to refuse blocked
                                    // days and to pick the teacher's getter series for the chosen
                                    // date.
                                    StudentAttendanceFragment.this.day = days[calendar.get(calendar.DAY_OF_WEEK) - 1];

                                    // Rebuilds both references so the confirm handlers, which read
                                    // ref and ref2 when they run, target the newly chosen date's
                                    // nodes.
                                    ref = ref(getContext()).child("Attendance").child(StudentAttendanceFragment.this.date);
                                    ref2 = ref(getContext()).child("Late").child(StudentAttendanceFragment.this.date);
                                }
                            }, currentYear, currentMonth, currentDay);
                    datePickerDialog.show();
                }
            });

            // Each selection rebuilds the student list, resets all marks and reinstalls the submit
            // listener, so marks never carry over from one class to the next.
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the spinner text. studentListClass filters by it just below, before a
                    // later confirm loop overwrites className for each student.
                    className = parent.getItemAtPosition(position).toString();
                    // Clears the previous list object before the field is reassigned below. Any
                    // other holder of that old list, such as an earlier adapter, sees it empty
                    // afterwards.
                    studentList.clear();
                    // The mark lists are static fields of TakeAttendanceRVAdapter, so they outlive
                    // any single adapter or fragment. Clearing them here stops marks made for a
                    // previously shown class from being submitted with this one.
                    TakeAttendanceRVAdapter.absentList.clear();
                    TakeAttendanceRVAdapter.lateList.clear();

                    // Picks the students of className from the shared
                    // AdminActivity.studentListAll. The result is what the adapter shows and what
                    // the summary counts as the total.
                    studentList = studentListClass(className, AdminActivity.studentListAll);

                    // The third constructor argument is an empty string in both flows. absentList
                    // and lateList hold Student objects, and the confirm handlers read them
                    // through their static names.
                    takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList, "");
                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    takeAttendanceAdapter.notifyDataSetChanged();
                    // Attaching the adapter starts the first layout of the new list. The layout
                    // manager is also replaced on every selection, so the list scrolls back to the
                    // top when the class changes.
                    taRV.setAdapter(takeAttendanceAdapter);


                    // Installed inside the selection callback, so each selection replaces the
                    // previous submit listener. The handler reads the current studentList, day and
                    // ref fields when clicked, not when installed.
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks are refused when day equals either of the two blocked day
                            // names, Saturday and Friday as the toast at the end states. Any other
                            // day name passes, even one with no timetable branch below.
                            if (!day.equals("السبت") && !day.equals("الجمعة")) {
                                // Builds a summary popup from R.layout.attendancepopup before
                                // anything is written. Nothing is saved unless its confirm button
                                // is pressed, and cancel or a tap outside leaves both lists
                                // untouched.
                                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                final View dialogPopup = inflater.inflate(R.layout.attendancepopup, null);
                                TextView totalStudentTV = dialogPopup.findViewById(R.id.TotalStudentTV),
                                        presentStudentTV = dialogPopup.findViewById(R.id.presentStudentTV),
                                        lateStudentTV = dialogPopup.findViewById(R.id.lateStudentTV),
                                        absentStudentTV = dialogPopup.findViewById(R.id.absentStudentTV);
                                Button cancleBtn = dialogPopup.findViewById(R.id.canclebtn), confirmBtn = dialogPopup.findViewById(R.id.confirmbtn2);

                                // Present is derived as total minus absent, so late students still
                                // count as present. For example, 30 students with 4 absent and 2
                                // late show total 30, present 26, late 2 and absent 4.
                                totalStudentTV.setText(Integer.toString(studentList.size()));
                                presentStudentTV.setText(Integer.toString(studentList.size() - absentList.size()));
                                lateStudentTV.setText(Integer.toString(lateList.size()));
                                absentStudentTV.setText(Integer.toString(absentList.size()));

                                // The popup is cancelable, so the back key or a tap outside closes
                                // it without writing, the same as the cancel button.
                                dialog.setCancelable(true);
                                dialog.setView(dialogPopup);
                                dialog.show();

                                // Cancel only closes the popup. The marks stay in the static
                                // lists, so pressing submit again shows the same counts.
                                cancleBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                // Confirm starts two independent database reads, one for absences
                                // and one for late marks. Each callback walks its own list when
                                // its data arrives. Neither waits for the other, and both write
                                // through updateChildren.
                                confirmBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The summary popup is closed before the work starts, so
                                        // only the shared progress dialog remains on screen.
                                        dialog.cancel();
                                        // The progress dialog is shown only when there is
                                        // something to write. With both lists empty, the reads
                                        // below still run but their loops do nothing.
                                        if (absentList.size() > 0 || lateList.size() > 0) {
                                            Common.dialog.show();
                                        }

                                        // Two maps are created once per confirm and reused for
                                        // every student of their list. Each map becomes the set of
                                        // child values passed to updateChildren, so only the keys
                                        // put into it are changed in the database.
                                        Map<String, Object> absentMap = new HashMap<>(), lateMap = new HashMap<>();

                                        // Reads the date's Attendance node once. The snapshot is
                                        // not consulted in this flow; the read only runs the loop
                                        // in its callback after the database has responded.
                                        ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                // Processes marked absentees in list order. The loop
                                                // can stop early from inside when the student's
                                                // class has no slot with this teacher on this day.
                                                for (int i = 0; i < absentList.size(); i++) {
                                                    Student absentstudentID = absentList.get(i);
                                                    // transfer derives the class key from the student.
                                                    // It replaces className and is used both for the
                                                    // timetable comparison and as the path segment of
                                                    // the write.
                                                    className = transfer(absentstudentID);

                                                    // "0" is the default note value here. The general
                                                    // flow replaces it with a period label when the
                                                    // morning or evening period is chosen.
                                                    absentMap.put("obs", "0");
                                                    // The token value is the signed-in teacher's getNom
                                                    // and getPrenom joined by a space, read again from
                                                    // saveUser on each iteration.
                                                    absentMap.put("token", saveUser.getTeacher(getContext()).getNom() + " " + saveUser.getTeacher(getContext()).getPrenom());

                                                    // In this flow the eight Sunday fields act as
                                                    // generic slot flags for whatever the day is. They
                                                    // are reset for each student, so one student's
                                                    // matches cannot affect the next student's check.
                                                    Sunday1Match = 0;
                                                    Sunday2Match = 0;
                                                    Sunday3Match = 0;
                                                    Sunday4Match = 0;
                                                    Sunday5Match = 0;
                                                    Sunday6Match = 0;
                                                    Sunday7Match = 0;
                                                    Sunday8Match = 0;

                                                    // On the Sunday day name the class is compared with
                                                    // the teacher's getD1 to getD8. Every equal slot
                                                    // gets status "2" in absentMap and its flag set. For
                                                    // example, a class equal to getD2 and getD5 only
                                                    // puts h2 and h5 and sets Sunday2Match and
                                                    // Sunday5Match.
                                                    if (day.equals("الأحد")) {
                                                        if (className.equals(teacher.getD1())) {
                                                            absentMap.put("h1", "2");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD2())) {
                                                            absentMap.put("h2", "2");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD3())) {
                                                            absentMap.put("h3", "2");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD4())) {
                                                            absentMap.put("h4", "2");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD5())) {
                                                            absentMap.put("h5", "2");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD6())) {
                                                            absentMap.put("h6", "2");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD7())) {
                                                            absentMap.put("h7", "2");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD8())) {
                                                            absentMap.put("h8", "2");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الإثنين")) {
                                                        // The Monday day name compares with getL1 to getL8,
                                                        // but still records matches in the Sunday flags,
                                                        // which are all that the check below reads.
                                                        if (className.equals(teacher.getL1())) {
                                                            absentMap.put("h1", "2");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL2())) {
                                                            absentMap.put("h2", "2");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL3())) {
                                                            absentMap.put("h3", "2");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL4())) {
                                                            absentMap.put("h4", "2");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL5())) {
                                                            absentMap.put("h5", "2");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL6())) {
                                                            absentMap.put("h6", "2");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL7())) {
                                                            absentMap.put("h7", "2");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL8())) {
                                                            absentMap.put("h8", "2");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الثلاثاء")) {
                                                        // Tuesday day name: getM1 to getM8 decide the slots.
                                                        // Each equal slot gets status "2" and sets the
                                                        // matching Sunday flag.
                                                        if (className.equals(teacher.getM1())) {
                                                            absentMap.put("h1", "2");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM2())) {
                                                            absentMap.put("h2", "2");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM3())) {
                                                            absentMap.put("h3", "2");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM4())) {
                                                            absentMap.put("h4", "2");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM5())) {
                                                            absentMap.put("h5", "2");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM6())) {
                                                            absentMap.put("h6", "2");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM7())) {
                                                            absentMap.put("h7", "2");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM8())) {
                                                            absentMap.put("h8", "2");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الأربعاء")) {
                                                        // Wednesday day name: getR1 to getR8, with the same
                                                        // rule of status "2" per equal slot.
                                                        if (className.equals(teacher.getR1())) {
                                                            absentMap.put("h1", "2");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR2())) {
                                                            absentMap.put("h2", "2");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR3())) {
                                                            absentMap.put("h3", "2");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR4())) {
                                                            absentMap.put("h4", "2");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR5())) {
                                                            absentMap.put("h5", "2");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR6())) {
                                                            absentMap.put("h6", "2");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR7())) {
                                                            absentMap.put("h7", "2");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR8())) {
                                                            absentMap.put("h8", "2");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الخميس")) {
                                                        // Thursday day name: getJ1 to getJ8. A day name
                                                        // outside these five branches leaves all flags at 0
                                                        // and ends in the no-lesson branch below.
                                                        if (className.equals(teacher.getJ1())) {
                                                            absentMap.put("h1", "2");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ2())) {
                                                            absentMap.put("h2", "2");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ3())) {
                                                            absentMap.put("h3", "2");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ4())) {
                                                            absentMap.put("h4", "2");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ5())) {
                                                            absentMap.put("h5", "2");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ6())) {
                                                            absentMap.put("h6", "2");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ7())) {
                                                            absentMap.put("h7", "2");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ8())) {
                                                            absentMap.put("h8", "2");
                                                            Sunday8Match = 1;
                                                        }
                                                    }

                                                    // All eight flags at 0 means the teacher has no slot
                                                    // with this student's class on this day. The
                                                    // progress dialog is dismissed, a toast explains the
                                                    // refusal, and nothing is written for this student.
                                                    if (Sunday1Match == 0 && Sunday2Match == 0 && Sunday3Match == 0 && Sunday4Match == 0 && Sunday5Match == 0 && Sunday6Match == 0 && Sunday7Match == 0 && Sunday8Match == 0) {
                                                        Common.dialog.dismiss();
                                                        // Setting i to the list size ends the loop after
                                                        // this pass and makes the last-index test below
                                                        // false, so no success toast follows. With 3
                                                        // absentees and no match on the first, i becomes 3,
                                                        // 3 == 2 fails, then i++ gives 4 and the loop stops.
                                                        i = absentList.size();
                                                        Toast.makeText(getContext(), "لا يمكنكم تسجيل غياب لهذا القسم، ليس لديكم حصة معه هذا اليوم", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        // Writes under Attendance/<date>/<class>/<id key>.
                                                        // The key is Double.toString of the id with '.'
                                                        // replaced by '-', because Firebase keys may not
                                                        // contain '.'. An id of 12 becomes "12.0" and then
                                                        // "12-0".
                                                        ref.child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).updateChildren(absentMap);
                                                        // The first notification goes to the token carried
                                                        // on the Student object. The Student-node read below
                                                        // can send the same text again to the token stored
                                                        // in the database.
                                                        sendNotification(absentstudentID.getToken(), "تم تسجيلك غائب في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                        // Reads the student's node under Student/<class>/<id
                                                        // key> to fetch its token child. The read is
                                                        // asynchronous, and the loop moves on without
                                                        // waiting for it.
                                                        ref(getContext()).child("Student").child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                // A token child that is absent reads as null and
                                                                // sends nothing. Any non-null value is converted
                                                                // with toString before sending.
                                                                Object token = snapshot.child("token").getValue();
                                                                if (token != null) {
                                                                    sendNotification(token.toString(), "تم تسجيلك غائب في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                            }
                                                        });

                                                        // Reads the parent node, stored under Parent with
                                                        // the same class and id key as the student, so that
                                                        // the parent can be notified.
                                                        ref(getContext()).child("Parent").child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                Object value = snapshot.child("token").getValue();
                                                                // Returning early on a null token means parents
                                                                // without a stored token are skipped silently.
                                                                if (value == null) {
                                                                    return;
                                                                }
                                                                String token = value.toString();
                                                                // getSex equal to the male value 'ذكر' selects the
                                                                // son wording. Any other value, including a
                                                                // different spelling, selects the daughter wording.
                                                                if (absentstudentID.getSex().equals("ذكر")) {
                                                                    sendNotification(token, "تم تسجيل إبنكم غائب في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                } else {
                                                                    sendNotification(token, "تم تسجيل إبنتكم غائبة في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                            }
                                                        });
                                                    }

                                                    // Success is announced when the last index is
                                                    // processed. This happens inside the loop, right
                                                    // after the write has been issued, not after the
                                                    // database has confirmed it.
                                                    if (i == absentList.size() - 1) {
                                                        Common.dialog.dismiss();
                                                        Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }

                                            // A cancelled read skips the whole loop, so no absence
                                            // is written for this confirm.
                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {

                                            }
                                        });

                                        // Late marks follow the same pattern against Late/<date>,
                                        // with status "3" instead of "2". This read is started
                                        // right after the absence read, without waiting for it.
                                        ref2.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                // Iterates the marked late students in list order,
                                                // with the same early stop as the absence loop when
                                                // the class has no slot with this teacher today.
                                                for (int i = 0; i < lateList.size(); i++) {
                                                    Student latestudentID = lateList.get(i);
                                                    // className again takes transfer's result for each
                                                    // student, so it is the student's class key, which
                                                    // need not equal the spinner text.
                                                    className = transfer(latestudentID);

                                                    // Same default note "0" as for absences; the teacher
                                                    // flow never writes a period label.
                                                    lateMap.put("obs", "0");
                                                    // Recorder name from getNom and getPrenom joined by
                                                    // a space, as for absences.
                                                    lateMap.put("token", saveUser.getTeacher(getContext()).getNom() + " " + saveUser.getTeacher(getContext()).getPrenom());

                                                    // Flags are reset per student, again using only the
                                                    // Sunday set as generic slot flags.
                                                    Sunday1Match = 0;
                                                    Sunday2Match = 0;
                                                    Sunday3Match = 0;
                                                    Sunday4Match = 0;
                                                    Sunday5Match = 0;
                                                    Sunday6Match = 0;
                                                    Sunday7Match = 0;
                                                    Sunday8Match = 0;

                                                    // Sunday: getD1 to getD8. Each slot equal to the
                                                    // class gets "3" in lateMap. For example, a match on
                                                    // getD1 alone gives h1 = "3" and Sunday1Match = 1.
                                                    if (day.equals("الأحد")) {
                                                        if (className.equals(teacher.getD1())) {
                                                            lateMap.put("h1", "3");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD2())) {
                                                            lateMap.put("h2", "3");
                                                            Sunday2Match = 1;

                                                        }
                                                        if (className.equals(teacher.getD3())) {
                                                            lateMap.put("h3", "3");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD4())) {
                                                            lateMap.put("h4", "3");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD5())) {
                                                            lateMap.put("h5", "3");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD6())) {
                                                            lateMap.put("h6", "3");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD7())) {
                                                            lateMap.put("h7", "3");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getD8())) {
                                                            lateMap.put("h8", "3");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الإثنين")) {
                                                        // Monday: getL1 to getL8 with status "3", flags in
                                                        // the Sunday set.
                                                        if (className.equals(teacher.getL1())) {
                                                            lateMap.put("h1", "3");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL2())) {
                                                            lateMap.put("h2", "3");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL3())) {
                                                            lateMap.put("h3", "3");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL4())) {
                                                            lateMap.put("h4", "3");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL5())) {
                                                            lateMap.put("h5", "3");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL6())) {
                                                            lateMap.put("h6", "3");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL7())) {
                                                            lateMap.put("h7", "3");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getL8())) {
                                                            lateMap.put("h8", "3");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الثلاثاء")) {
                                                        // Tuesday: getM1 to getM8 with status "3".
                                                        if (className.equals(teacher.getM1())) {
                                                            lateMap.put("h1", "3");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM2())) {
                                                            lateMap.put("h2", "3");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM3())) {
                                                            lateMap.put("h3", "3");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM4())) {
                                                            lateMap.put("h4", "3");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM5())) {
                                                            lateMap.put("h5", "3");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM6())) {
                                                            lateMap.put("h6", "3");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM7())) {
                                                            lateMap.put("h7", "3");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getM8())) {
                                                            lateMap.put("h8", "3");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الأربعاء")) {
                                                        // Wednesday: getR1 to getR8 with status "3".
                                                        if (className.equals(teacher.getR1())) {
                                                            lateMap.put("h1", "3");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR2())) {
                                                            lateMap.put("h2", "3");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR3())) {
                                                            lateMap.put("h3", "3");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR4())) {
                                                            lateMap.put("h4", "3");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR5())) {
                                                            lateMap.put("h5", "3");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR6())) {
                                                            lateMap.put("h6", "3");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR7())) {
                                                            lateMap.put("h7", "3");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getR8())) {
                                                            lateMap.put("h8", "3");
                                                            Sunday8Match = 1;
                                                        }
                                                    } else if (day.equals("الخميس")) {
                                                        // Thursday: getJ1 to getJ8 with status "3". Other
                                                        // day names leave every flag at 0.
                                                        if (className.equals(teacher.getJ1())) {
                                                            lateMap.put("h1", "3");
                                                            Sunday1Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ2())) {
                                                            lateMap.put("h2", "3");
                                                            Sunday2Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ3())) {
                                                            lateMap.put("h3", "3");
                                                            Sunday3Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ4())) {
                                                            lateMap.put("h4", "3");
                                                            Sunday4Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ5())) {
                                                            lateMap.put("h5", "3");
                                                            Sunday5Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ6())) {
                                                            lateMap.put("h6", "3");
                                                            Sunday6Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ7())) {
                                                            lateMap.put("h7", "3");
                                                            Sunday7Match = 1;
                                                        }
                                                        if (className.equals(teacher.getJ8())) {
                                                            lateMap.put("h8", "3");
                                                            Sunday8Match = 1;
                                                        }
                                                    }

                                                    // No matching slot for this class means lateness
                                                    // cannot be recorded. Progress is dismissed, a toast
                                                    // is shown, and i = lateList.size() ends the loop
                                                    // after this pass with no success toast.
                                                    if (Sunday1Match == 0 && Sunday2Match == 0 && Sunday3Match == 0 && Sunday4Match == 0 && Sunday5Match == 0 && Sunday6Match == 0 && Sunday7Match == 0 && Sunday8Match == 0) {
                                                        Common.dialog.dismiss();
                                                        i = lateList.size();
                                                        Toast.makeText(getContext(), "لا يمكنكم تسجيل تأخر لهذا القسم، ليس لديكم حصة معه هذا اليوم", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        // Written under Late/<date>/<class>/<id key>, with
                                                        // the same '.'-to-'-' key rule as for absences.
                                                        ref2.child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).updateChildren(lateMap);
                                                        // Unlike the absence path there is no direct send to
                                                        // the Student object's token here. Only the token
                                                        // read from the Student node is notified.
                                                        ref(getContext()).child("Student").child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                Object token = snapshot.child("token").getValue();
                                                                if (token != null) {
                                                                    sendNotification(token.toString(), "تم تسجيلك متأخر في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                            }
                                                        });

                                                        // Parent notification for lateness. The son or
                                                        // daughter wording is chosen by getSex, as in the
                                                        // absence path.
                                                        ref(getContext()).child("Parent").child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                Object value = snapshot.child("token").getValue();
                                                                if (value == null) {
                                                                    return;
                                                                }
                                                                String token = value.toString();
                                                                if (latestudentID.getSex().equals("ذكر")) {
                                                                    sendNotification(token, "تم تسجيل إبنكم متأخر في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                } else {
                                                                    sendNotification(token, "تم تسجيل إبنتكم متأخرة في مادة " + teacher.getMatiere() + " ليوم " + day + " " + date);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                            }
                                                        });
                                                    }

                                                    // When the last late student has been issued,
                                                    // progress is dismissed and the late success toast
                                                    // is shown.
                                                    if (i == lateList.size() - 1) {
                                                        Common.dialog.dismiss();
                                                        Toast.makeText(getContext(), "تم تسجيل التأخر بنجاح", Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {

                                            }
                                        });
                                    }
                                });
                            } else {
                                // On a blocked day no popup is shown and nothing is written; only
                                // this toast appears.
                                Toast.makeText(getContext(), "لا يمكن تسجيل الغيابات والتأخرات يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // General flow: the period spinner offers the entries loaded in find(), shown with the
            // platform's simple_list_item_1 row layout.
            ArrayAdapter<String> sienceAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, sienceList);
            sience.setAdapter(sienceAdapter);
            // Only records the selected text. Changing the period does not clear marks or rebuild
            // the list.
            sience.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Read later by submit and by the confirm callbacks. Because those callbacks
                    // run after database reads complete, they see the value selected at that later
                    // moment.
                    selectedSience = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Same condition as in the teacher flow: with no students loaded, the class spinner
            // stays empty and submit is never wired.
            if (AdminActivity.studentListAll.size() > 0) {
                arrayAdapter(getContext(), classList, selectClassSp);
            }

            // On each selection: rebuild the list, clear the static marks, reattach the adapter
            // and reinstall the submit listener.
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    className = parent.getItemAtPosition(position).toString();
                    studentList.clear();
                    TakeAttendanceRVAdapter.absentList.clear();
                    TakeAttendanceRVAdapter.lateList.clear();

                    // The 'الكل' entry, when it appears in classList, selects every student from
                    // the local database helper instead of filtering the shared list by class.
                    if (className.equals("الكل")) {
                        // Common.dbHelper.getStudentData supplies the full list shown on screen.
                        // The summary, however, counts AdminActivity.studentListAll for the total
                        // in this case.
                        studentList = Common.dbHelper.getStudentData();
                        takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList, "");
                    } else {
                        // Otherwise the shared list is filtered by class, as in the teacher flow.
                        studentList = studentListClass(className, AdminActivity.studentListAll);
                        takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList, "");
                    }

                    // A fresh layout manager and adapter on each selection; the previous adapter
                    // is dropped.
                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    takeAttendanceAdapter.notifyDataSetChanged();
                    taRV.setAdapter(takeAttendanceAdapter);

                    // General submit. It checks in this order: it warns about a missing session
                    // for late marks, refuses blocked days, refuses an empty submission, and then
                    // shows the summary popup.
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Late marks need a specific session. With the placeholder, morning or
                            // evening chosen this toast appears, but the method does not return,
                            // so the summary can still open. The late write itself is skipped
                            // later for these same choices.
                            if (lateList.size() > 0 && (selectedSience.equals("اختر الفترة") || selectedSience.equals("صباحا") || selectedSience.equals("مساء"))) {
                                Toast.makeText(getContext(), "اختر الحصة المتأخر فيها", Toast.LENGTH_SHORT).show();
                            }
                            // Same blocked-day rule as in the teacher flow.
                            if (!day.equals("السبت") && !day.equals("الجمعة")) {
                                // With both lists empty only a toast is shown, so the popup never
                                // opens for nothing.
                                if (lateList.size() == 0 && absentList.size() == 0) {
                                    Toast.makeText(getContext(), "قم بتسجيل الغياب أو التأخر", Toast.LENGTH_SHORT).show();
                                } else {
                                    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                                    LayoutInflater inflater = LayoutInflater.from(getContext());
                                    final View dialogPopup = inflater.inflate(R.layout.attendancepopup, null);
                                    TextView totalStudentTV = dialogPopup.findViewById(R.id.TotalStudentTV), presentStudentTV = dialogPopup.findViewById(R.id.presentStudentTV), lateStudentTV = dialogPopup.findViewById(R.id.lateStudentTV), absentStudentTV = dialogPopup.findViewById(R.id.absentStudentTV);
                                    Button cancleBtn = dialogPopup.findViewById(R.id.canclebtn), confirmBtn = dialogPopup.findViewById(R.id.confirmbtn2);

                                    // For the 'الكل' selection the total and present counts come
                                    // from AdminActivity.studentListAll rather than the displayed
                                    // list. For example, 200 students there with 5 absent show
                                    // total 200 and present 195.
                                    if (className.equals("الكل")) {
                                        totalStudentTV.setText(Integer.toString(AdminActivity.studentListAll.size()));
                                        presentStudentTV.setText(Integer.toString(AdminActivity.studentListAll.size()-absentList.size()));
                                    } else {
                                        // For one class the displayed list's size is used. For
                                        // example, 28 students with 3 absent show present 25.
                                        totalStudentTV.setText(Integer.toString(studentList.size()));
                                        presentStudentTV.setText(Integer.toString(studentList.size()-absentList.size()));
                                    }

                                    // Late and absent counts are the sizes of the static lists;
                                    // the same student could appear in both.
                                    lateStudentTV.setText(Integer.toString(lateList.size()));
                                    absentStudentTV.setText(Integer.toString(absentList.size()));

                                    dialog.setCancelable(true);
                                    dialog.setView(dialogPopup);
                                    dialog.show();

                                    cancleBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    // Confirm closes the popup, shows progress, then starts the
                                    // absence work and the late work. Each part runs only when its
                                    // list is non-empty.
                                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectedClasses.clear();

                                            dialog.cancel();
                                            // Progress is shown without a condition because the
                                            // earlier check guaranteed at least one mark.
                                            Common.dialog.show();

                                            // One map per kind for the whole confirm. Each map is
                                            // cleared at the start of every student's iteration
                                            // below.
                                            Map<String, Object> absentMap = new HashMap<>(), lateMap = new HashMap<>();

                                            // The absence read is started only when there are
                                            // absentees.
                                            if (absentList.size() > 0) {
                                                // One read of Attendance/<date> provides the
                                                // snapshot used to look up each student's existing
                                                // record, so slots already marked "2" for that day
                                                // keep that value.
                                                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        // Processes each absentee. Unlike the teacher flow
                                                        // there is no early exit, so every absentee is
                                                        // written.
                                                        for (int i = 0; i < absentList.size(); i++) {
                                                            Student absentstudentID = absentList.get(i);
                                                            // Clearing per student keeps the previous student's
                                                            // slot keys out of this student's write.
                                                            absentMap.clear();
                                                            // className becomes this student's class key from
                                                            // transfer. It is used for the snapshot lookup, the
                                                            // timetable match and the write path.
                                                            className = transfer(absentstudentID);

                                                            absentMap.put("obs", "0");
                                                            // The recorder value depends on which SaveUser load
                                                            // check passes first: an admin gets the school's
                                                            // getSchoolModir value, and a teacher or worker gets
                                                            // getNom and getPrenom joined by a space. If none
                                                            // passes, no token key is written.
                                                            if (saveUser.adminLoadData(getContext())) {
                                                                absentMap.put("token", new SaveUser().getSchool(getContext()).getSchoolModir());
                                                            } else if (saveUser.teacherLoadData(getContext())) {
                                                                absentMap.put("token", saveUser.getTeacher(getContext()).getNom() + " " + saveUser.getTeacher(getContext()).getPrenom());
                                                            } else if (saveUser.workerLoadData(getContext())) {
                                                                absentMap.put("token", saveUser.getWorker(getContext()).getNom() + " " + saveUser.getWorker(getContext()).getPrenom());
                                                            }

                                                            // Existing record for this student on this date,
                                                            // found with the same id key rule that is used for
                                                            // writing. It may not exist.
                                                            DataSnapshot studentOBS = snapshot.child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-"));

                                                            // All 40 slot flags are reset for each student, so
                                                            // the period logic below sees only this student's
                                                            // class matches.
                                                            Sunday1Match = 0;
                                                            Sunday2Match = 0;
                                                            Sunday3Match = 0;
                                                            Sunday4Match = 0;
                                                            Sunday5Match = 0;
                                                            Sunday6Match = 0;
                                                            Sunday7Match = 0;
                                                            Sunday8Match = 0;
                                                            Monday1Match = 0;
                                                            Monday2Match = 0;
                                                            Monday3Match = 0;
                                                            Monday4Match = 0;
                                                            Monday5Match = 0;
                                                            Monday6Match = 0;
                                                            Monday7Match = 0;
                                                            Monday8Match = 0;
                                                            Tuesday1Match = 0;
                                                            Tuesday2Match = 0;
                                                            Tuesday3Match = 0;
                                                            Tuesday4Match = 0;
                                                            Tuesday5Match = 0;
                                                            Tuesday6Match = 0;
                                                            Tuesday7Match = 0;
                                                            Tuesday8Match = 0;
                                                            Wednesday1Match = 0;
                                                            Wednesday2Match = 0;
                                                            Wednesday3Match = 0;
                                                            Wednesday4Match = 0;
                                                            Wednesday5Match = 0;
                                                            Wednesday6Match = 0;
                                                            Wednesday7Match = 0;
                                                            Wednesday8Match = 0;
                                                            Thursday1Match = 0;
                                                            Thursday2Match = 0;
                                                            Thursday3Match = 0;
                                                            Thursday4Match = 0;
                                                            Thursday5Match = 0;
                                                            Thursday6Match = 0;
                                                            Thursday7Match = 0;
                                                            Thursday8Match = 0;

                                                            // With an existing record, every slot that some
                                                            // teacher teaches this class on this day keeps a
                                                            // stored "2", and any other stored value is written
                                                            // as "1".
                                                            if (studentOBS.exists()) {
                                                                // Maps the stored node to StudentAbsent so that h1
                                                                // to h8 can be read through its getters.
                                                                StudentAbsent student = studentOBS.getValue(StudentAbsent.class);
                                                                // Common.fillMissingAbsences receives both the
                                                                // snapshot and the mapped object before any getH
                                                                // call below reads the slot values.
                                                                Common.fillMissingAbsences(studentOBS, student);
                                                                // Loops over every teacher in
                                                                // AdminActivity.teacherListAll, so a slot counts
                                                                // when any teacher's timetable places this class
                                                                // there. Within the loop a flag only ever goes from
                                                                // 0 to 1.
                                                                for (int j = 0; j < teacherListAll.size(); j++) {
                                                                    Teacher t = teacherListAll.get(j);
                                                                    // Sunday compares each teacher's getD1 to getD8 with
                                                                    // the class. For example, a stored h2 of "2" with a
                                                                    // teacher whose getD2 equals the class keeps h2 at
                                                                    // "2", while a stored h3 of "1" with a getD3 match
                                                                    // writes h3 as "1".
                                                                    if (day.equals("الأحد")) {
                                                                        if (className.equals(t.getD1())) {
                                                                            // Keeps an absence already stored in this slot; any
                                                                            // other stored value becomes "1".
                                                                            if (student.getH1().equals("2")) {
                                                                                absentMap.put("h1", "2");
                                                                            } else {
                                                                                absentMap.put("h1", "1");
                                                                            }
                                                                            Sunday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD2())) {
                                                                            if (student.getH2().equals("2")) {
                                                                                absentMap.put("h2", "2");
                                                                            } else {
                                                                                absentMap.put("h2", "1");
                                                                            }
                                                                            Sunday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD3())) {
                                                                            if (student.getH3().equals("2")) {
                                                                                absentMap.put("h3", "2");
                                                                            } else {
                                                                                absentMap.put("h3", "1");
                                                                            }
                                                                            Sunday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD4())) {
                                                                            if (student.getH4().equals("2")) {
                                                                                absentMap.put("h4", "2");
                                                                            } else {
                                                                                absentMap.put("h4", "1");
                                                                            }
                                                                            Sunday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD5())) {
                                                                            if (student.getH5().equals("2")) {
                                                                                absentMap.put("h5", "2");
                                                                            } else {
                                                                                absentMap.put("h5", "1");
                                                                            }
                                                                            Sunday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD6())) {
                                                                            if (student.getH6().equals("2")) {
                                                                                absentMap.put("h6", "2");
                                                                            } else {
                                                                                absentMap.put("h6", "1");
                                                                            }
                                                                            Sunday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD7())) {
                                                                            if (student.getH7().equals("2")) {
                                                                                absentMap.put("h7", "2");
                                                                            } else {
                                                                                absentMap.put("h7", "1");
                                                                            }
                                                                            Sunday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD8())) {
                                                                            if (student.getH8().equals("2")) {
                                                                                absentMap.put("h8", "2");
                                                                            } else {
                                                                                absentMap.put("h8", "1");
                                                                            }
                                                                            Sunday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الإثنين")) {
                                                                        // Monday: getL1 to getL8 drive the same rule, keep
                                                                        // "2" and otherwise "1", and set the Monday flags.
                                                                        if (className.equals(t.getL1())) {
                                                                            if (student.getH1().equals("2")) {
                                                                                absentMap.put("h1", "2");
                                                                            } else {
                                                                                absentMap.put("h1", "1");
                                                                            }
                                                                            Monday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL2())) {
                                                                            if (student.getH2().equals("2")) {
                                                                                absentMap.put("h2", "2");
                                                                            } else {
                                                                                absentMap.put("h2", "1");
                                                                            }
                                                                            Monday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL3())) {
                                                                            if (student.getH3().equals("2")) {
                                                                                absentMap.put("h3", "2");
                                                                            } else {
                                                                                absentMap.put("h3", "1");
                                                                            }
                                                                            Monday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL4())) {
                                                                            if (student.getH4().equals("2")) {
                                                                                absentMap.put("h4", "2");
                                                                            } else {
                                                                                absentMap.put("h4", "1");
                                                                            }
                                                                            Monday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL5())) {
                                                                            if (student.getH5().equals("2")) {
                                                                                absentMap.put("h5", "2");
                                                                            } else {
                                                                                absentMap.put("h5", "1");
                                                                            }
                                                                            Monday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL6())) {
                                                                            if (student.getH6().equals("2")) {
                                                                                absentMap.put("h6", "2");
                                                                            } else {
                                                                                absentMap.put("h6", "1");
                                                                            }
                                                                            Monday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL7())) {
                                                                            if (student.getH7().equals("2")) {
                                                                                absentMap.put("h7", "2");
                                                                            } else {
                                                                                absentMap.put("h7", "1");
                                                                            }
                                                                            Monday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL8())) {
                                                                            if (student.getH8().equals("2")) {
                                                                                absentMap.put("h8", "2");
                                                                            } else {
                                                                                absentMap.put("h8", "1");
                                                                            }
                                                                            Monday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الثلاثاء")) {
                                                                        // Tuesday: getM1 to getM8 with the keep-"2" rule,
                                                                        // setting the Tuesday flags.
                                                                        if (className.equals(t.getM1())) {
                                                                            if (student.getH1().equals("2")) {
                                                                                absentMap.put("h1", "2");
                                                                            } else {
                                                                                absentMap.put("h1", "1");
                                                                            }
                                                                            Tuesday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM2())) {
                                                                            if (student.getH2().equals("2")) {
                                                                                absentMap.put("h2", "2");
                                                                            } else {
                                                                                absentMap.put("h2", "1");
                                                                            }
                                                                            Tuesday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM3())) {
                                                                            if (student.getH3().equals("2")) {
                                                                                absentMap.put("h3", "2");
                                                                            } else {
                                                                                absentMap.put("h3", "1");
                                                                            }
                                                                            Tuesday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM4())) {
                                                                            if (student.getH4().equals("2")) {
                                                                                absentMap.put("h4", "2");
                                                                            } else {
                                                                                absentMap.put("h4", "1");
                                                                            }
                                                                            Tuesday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM5())) {
                                                                            if (student.getH5().equals("2")) {
                                                                                absentMap.put("h5", "2");
                                                                            } else {
                                                                                absentMap.put("h5", "1");
                                                                            }
                                                                            Tuesday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM6())) {
                                                                            if (student.getH6().equals("2")) {
                                                                                absentMap.put("h6", "2");
                                                                            } else {
                                                                                absentMap.put("h6", "1");
                                                                            }
                                                                            Tuesday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM7())) {
                                                                            if (student.getH7().equals("2")) {
                                                                                absentMap.put("h7", "2");
                                                                            } else {
                                                                                absentMap.put("h7", "1");
                                                                            }
                                                                            Tuesday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM8())) {
                                                                            if (student.getH8().equals("2")) {
                                                                                absentMap.put("h8", "2");
                                                                            } else {
                                                                                absentMap.put("h8", "1");
                                                                            }
                                                                            Tuesday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الأربعاء")) {
                                                                        // Wednesday: getR1 to getR8 with the keep-"2" rule,
                                                                        // setting the Wednesday flags.
                                                                        if (className.equals(t.getR1())) {
                                                                            if (student.getH1().equals("2")) {
                                                                                absentMap.put("h1", "2");
                                                                            } else {
                                                                                absentMap.put("h1", "1");
                                                                            }
                                                                            Wednesday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR2())) {
                                                                            if (student.getH2().equals("2")) {
                                                                                absentMap.put("h2", "2");
                                                                            } else {
                                                                                absentMap.put("h2", "1");
                                                                            }
                                                                            Wednesday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR3())) {
                                                                            if (student.getH3().equals("2")) {
                                                                                absentMap.put("h3", "2");
                                                                            } else {
                                                                                absentMap.put("h3", "1");
                                                                            }
                                                                            Wednesday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR4())) {
                                                                            if (student.getH4().equals("2")) {
                                                                                absentMap.put("h4", "2");
                                                                            } else {
                                                                                absentMap.put("h4", "1");
                                                                            }
                                                                            Wednesday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR5())) {
                                                                            if (student.getH5().equals("2")) {
                                                                                absentMap.put("h5", "2");
                                                                            } else {
                                                                                absentMap.put("h5", "1");
                                                                            }
                                                                            Wednesday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR6())) {
                                                                            if (student.getH6().equals("2")) {
                                                                                absentMap.put("h6", "2");
                                                                            } else {
                                                                                absentMap.put("h6", "1");
                                                                            }
                                                                            Wednesday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR7())) {
                                                                            if (student.getH7().equals("2")) {
                                                                                absentMap.put("h7", "2");
                                                                            } else {
                                                                                absentMap.put("h7", "1");
                                                                            }
                                                                            Wednesday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR8())) {
                                                                            if (student.getH8().equals("2")) {
                                                                                absentMap.put("h8", "2");
                                                                            } else {
                                                                                absentMap.put("h8", "1");
                                                                            }
                                                                            Wednesday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الخميس")) {
                                                                        // Thursday: getJ1 to getJ8 with the keep-"2" rule,
                                                                        // setting the Thursday flags.
                                                                        if (className.equals(t.getJ1())) {
                                                                            if (student.getH1().equals("2")) {
                                                                                absentMap.put("h1", "2");
                                                                            } else {
                                                                                absentMap.put("h1", "1");
                                                                            }
                                                                            Thursday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ2())) {
                                                                            if (student.getH2().equals("2")) {
                                                                                absentMap.put("h2", "2");
                                                                            } else {
                                                                                absentMap.put("h2", "1");
                                                                            }
                                                                            Thursday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ3())) {
                                                                            if (student.getH3().equals("2")) {
                                                                                absentMap.put("h3", "2");
                                                                            } else {
                                                                                absentMap.put("h3", "1");
                                                                            }
                                                                            Thursday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ4())) {
                                                                            if (student.getH4().equals("2")) {
                                                                                absentMap.put("h4", "2");
                                                                            } else {
                                                                                absentMap.put("h4", "1");
                                                                            }
                                                                            Thursday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ5())) {
                                                                            if (student.getH5().equals("2")) {
                                                                                absentMap.put("h5", "2");
                                                                            } else {
                                                                                absentMap.put("h5", "1");
                                                                            }
                                                                            Thursday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ6())) {
                                                                            if (student.getH6().equals("2")) {
                                                                                absentMap.put("h6", "2");
                                                                            } else {
                                                                                absentMap.put("h6", "1");
                                                                            }
                                                                            Thursday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ7())) {
                                                                            if (student.getH7().equals("2")) {
                                                                                absentMap.put("h7", "2");
                                                                            } else {
                                                                                absentMap.put("h7", "1");
                                                                            }
                                                                            Thursday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ8())) {
                                                                            if (student.getH8().equals("2")) {
                                                                                absentMap.put("h8", "2");
                                                                            } else {
                                                                                absentMap.put("h8", "1");
                                                                            }
                                                                            Thursday8Match = 1;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // Without an existing record, every slot the class
                                                                // has with any teacher that day starts at "1". The
                                                                // period choice below then raises the chosen slots
                                                                // to "2".
                                                                for (int j = 0; j < teacherListAll.size(); j++) {
                                                                    Teacher t = teacherListAll.get(j);
                                                                    // Sunday: getD1 to getD8 of each teacher set h slots
                                                                    // to "1" and the Sunday flags.
                                                                    if (day.equals("الأحد")) {
                                                                        if (className.equals(t.getD1())) {
                                                                            absentMap.put("h1", "1");
                                                                            Sunday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD2())) {
                                                                            absentMap.put("h2", "1");
                                                                            Sunday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD3())) {
                                                                            absentMap.put("h3", "1");
                                                                            Sunday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD4())) {
                                                                            absentMap.put("h4", "1");
                                                                            Sunday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD5())) {
                                                                            absentMap.put("h5", "1");
                                                                            Sunday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD6())) {
                                                                            absentMap.put("h6", "1");
                                                                            Sunday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD7())) {
                                                                            absentMap.put("h7", "1");
                                                                            Sunday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getD8())) {
                                                                            absentMap.put("h8", "1");
                                                                            Sunday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الإثنين")) {
                                                                        // Monday: getL1 to getL8 set "1" and the Monday
                                                                        // flags.
                                                                        if (className.equals(t.getL1())) {
                                                                            absentMap.put("h1", "1");
                                                                            Monday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL2())) {
                                                                            absentMap.put("h2", "1");
                                                                            Monday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL3())) {
                                                                            absentMap.put("h3", "1");
                                                                            Monday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL4())) {
                                                                            absentMap.put("h4", "1");
                                                                            Monday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL5())) {
                                                                            absentMap.put("h5", "1");
                                                                            Monday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL6())) {
                                                                            absentMap.put("h6", "1");
                                                                            Monday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL7())) {
                                                                            absentMap.put("h7", "1");
                                                                            Monday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getL8())) {
                                                                            absentMap.put("h8", "1");
                                                                            Monday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الثلاثاء")) {
                                                                        // Tuesday: getM1 to getM8 set "1" and the Tuesday
                                                                        // flags.
                                                                        if (className.equals(t.getM1())) {
                                                                            absentMap.put("h1", "1");
                                                                            Tuesday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM2())) {
                                                                            absentMap.put("h2", "1");
                                                                            Tuesday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM3())) {
                                                                            absentMap.put("h3", "1");
                                                                            Tuesday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM4())) {
                                                                            absentMap.put("h4", "1");
                                                                            Tuesday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM5())) {
                                                                            absentMap.put("h5", "1");
                                                                            Tuesday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM6())) {
                                                                            absentMap.put("h6", "1");
                                                                            Tuesday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM7())) {
                                                                            absentMap.put("h7", "1");
                                                                            Tuesday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getM8())) {
                                                                            absentMap.put("h8", "1");
                                                                            Tuesday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الأربعاء")) {
                                                                        // Wednesday: getR1 to getR8 set "1" and the
                                                                        // Wednesday flags.
                                                                        if (className.equals(t.getR1())) {
                                                                            absentMap.put("h1", "1");
                                                                            Wednesday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR2())) {
                                                                            absentMap.put("h2", "1");
                                                                            Wednesday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR3())) {
                                                                            absentMap.put("h3", "1");
                                                                            Wednesday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR4())) {
                                                                            absentMap.put("h4", "1");
                                                                            Wednesday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR5())) {
                                                                            absentMap.put("h5", "1");
                                                                            Wednesday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR6())) {
                                                                            absentMap.put("h6", "1");
                                                                            Wednesday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR7())) {
                                                                            absentMap.put("h7", "1");
                                                                            Wednesday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getR8())) {
                                                                            absentMap.put("h8", "1");
                                                                            Wednesday8Match = 1;
                                                                        }
                                                                    } else if (day.equals("الخميس")) {
                                                                        // Thursday: getJ1 to getJ8 set "1" and the Thursday
                                                                        // flags.
                                                                        if (className.equals(t.getJ1())) {
                                                                            absentMap.put("h1", "1");
                                                                            Thursday1Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ2())) {
                                                                            absentMap.put("h2", "1");
                                                                            Thursday2Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ3())) {
                                                                            absentMap.put("h3", "1");
                                                                            Thursday3Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ4())) {
                                                                            absentMap.put("h4", "1");
                                                                            Thursday4Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ5())) {
                                                                            absentMap.put("h5", "1");
                                                                            Thursday5Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ6())) {
                                                                            absentMap.put("h6", "1");
                                                                            Thursday6Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ7())) {
                                                                            absentMap.put("h7", "1");
                                                                            Thursday7Match = 1;
                                                                        }
                                                                        if (className.equals(t.getJ8())) {
                                                                            absentMap.put("h8", "1");
                                                                            Thursday8Match = 1;
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // The placeholder period marks the whole day: every
                                                            // slot flagged for this day becomes "2". For
                                                            // example, on Sunday with flags 2 and 6 set, h2 and
                                                            // h6 are written as "2", and slots the class does
                                                            // not have are not written at all.
                                                            if (selectedSience.equals("اختر الفترة")) {
                                                                if (day.equals("الأحد")) {
                                                                    if (Sunday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Sunday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Sunday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Sunday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                    if (Sunday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Sunday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Sunday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Sunday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Monday flags drive the whole-day marking. These
                                                                // day checks are separate ifs, but only the one
                                                                // equal to day can match.
                                                                if (day.equals("الإثنين")) {
                                                                    if (Monday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Monday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Monday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Monday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                    if (Monday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Monday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Monday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Monday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Tuesday flags raise every matched slot to "2".
                                                                if (day.equals("الثلاثاء")) {
                                                                    if (Tuesday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Tuesday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Tuesday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Tuesday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                    if (Tuesday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Tuesday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Tuesday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Tuesday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Wednesday flags raise every matched slot to "2".
                                                                if (day.equals("الأربعاء")) {
                                                                    if (Wednesday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Wednesday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Wednesday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Wednesday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                    if (Wednesday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Wednesday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Wednesday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Wednesday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Thursday flags raise every matched slot to "2".
                                                                if (day.equals("الخميس")) {
                                                                    if (Thursday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Thursday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Thursday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Thursday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                    if (Thursday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Thursday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Thursday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Thursday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }

                                                            } else if (selectedSience.equals("صباحا")) {
                                                                // Morning covers slots 1 to 4: obs is set to the
                                                                // morning label, and only matched h1 to h4 are
                                                                // raised to "2". Matched h5 to h8 keep the "1" or
                                                                // stored "2" from the merge above. For example,
                                                                // Sunday flags 2 and 6 give h2 "2" and h6 "1" on a
                                                                // record with no stored absences.
                                                                absentMap.put("obs", "صباحا");

                                                                if (day.equals("الأحد")) {
                                                                    if (Sunday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Sunday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Sunday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Sunday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                }
                                                                // Monday morning: flags 1 to 4 only.
                                                                if (day.equals("الإثنين")) {
                                                                    if (Monday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Monday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Monday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Monday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                }
                                                                // Tuesday morning: flags 1 to 4 only.
                                                                if (day.equals("الثلاثاء")) {
                                                                    if (Tuesday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Tuesday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Tuesday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Tuesday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                }
                                                                // Wednesday morning: flags 1 to 4 only.
                                                                if (day.equals("الأربعاء")) {
                                                                    if (Wednesday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Wednesday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Wednesday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Wednesday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                }
                                                                // Thursday morning: flags 1 to 4 only.
                                                                if (day.equals("الخميس")) {
                                                                    if (Thursday1Match == 1) {
                                                                        absentMap.put("h1", "2");
                                                                    }
                                                                    if (Thursday2Match == 1) {
                                                                        absentMap.put("h2", "2");
                                                                    }
                                                                    if (Thursday3Match == 1) {
                                                                        absentMap.put("h3", "2");
                                                                    }
                                                                    if (Thursday4Match == 1) {
                                                                        absentMap.put("h4", "2");
                                                                    }
                                                                }

                                                            } else if (selectedSience.equals("مساء")) {
                                                                // Evening covers slots 5 to 8 and sets obs to the
                                                                // evening label. The label written, 'مساءً', is not
                                                                // the same string as the compared selection 'مساء',
                                                                // so code reading obs must match the written form.
                                                                absentMap.put("obs", "مساءً");

                                                                if (day.equals("الأحد")) {
                                                                    if (Sunday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Sunday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Sunday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Sunday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Monday evening: flags 5 to 8 only.
                                                                if (day.equals("الإثنين")) {
                                                                    if (Monday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Monday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Monday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Monday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Tuesday evening: flags 5 to 8 only.
                                                                if (day.equals("الثلاثاء")) {
                                                                    if (Tuesday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Tuesday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Tuesday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Tuesday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Wednesday evening: flags 5 to 8 only.
                                                                if (day.equals("الأربعاء")) {
                                                                    if (Wednesday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Wednesday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Wednesday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Wednesday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                                // Thursday evening: flags 5 to 8 only.
                                                                if (day.equals("الخميس")) {
                                                                    if (Thursday5Match == 1) {
                                                                        absentMap.put("h5", "2");
                                                                    }
                                                                    if (Thursday6Match == 1) {
                                                                        absentMap.put("h6", "2");
                                                                    }
                                                                    if (Thursday7Match == 1) {
                                                                        absentMap.put("h7", "2");
                                                                    }
                                                                    if (Thursday8Match == 1) {
                                                                        absentMap.put("h8", "2");
                                                                    }
                                                                }
                                                            } else if (selectedSience.equals("الحصة 1")) {
                                                                // A specific session marks only that slot "2",
                                                                // whether or not any teacher's timetable flagged it;
                                                                // other slots keep their merged values. For example,
                                                                // 'الحصة 3' writes h3 as "2" even when flag 3 is not
                                                                // set.
                                                                absentMap.put("h1", "2");
                                                            } else if (selectedSience.equals("الحصة 2")) {
                                                                absentMap.put("h2", "2");
                                                            } else if (selectedSience.equals("الحصة 3")) {
                                                                absentMap.put("h3", "2");
                                                            } else if (selectedSience.equals("الحصة 4")) {
                                                                absentMap.put("h4", "2");
                                                            } else if (selectedSience.equals("الحصة 5")) {
                                                                absentMap.put("h5", "2");
                                                            } else if (selectedSience.equals("الحصة 6")) {
                                                                absentMap.put("h6", "2");
                                                            } else if (selectedSience.equals("الحصة 7")) {
                                                                absentMap.put("h7", "2");
                                                            } else if (selectedSience.equals("الحصة 8")) {
                                                                absentMap.put("h8", "2");
                                                            }

                                                            // updateChildren touches only the keys in absentMap,
                                                            // so slots absent from the map keep their stored
                                                            // values.
                                                            ref.child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).updateChildren(absentMap);

                                                            // The success toast and dismissal follow once the
                                                            // last absentee's write has been issued, before the
                                                            // notifications below are started.
                                                            if (i == absentList.size() - 1) {
                                                                Common.dialog.dismiss();
                                                                Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();
                                                            }

                                                            // The parent's message depends on the period choice:
                                                            // the whole day, the morning, the evening, or the
                                                            // session name itself.
                                                            ref(getContext()).child("Parent").child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    Object value = snapshot.child("token").getValue();
                                                                    if (value == null) {
                                                                        return;
                                                                    }
                                                                    String token = value.toString();
                                                                    // The placeholder choice yields the whole-day
                                                                    // wording.
                                                                    if (selectedSience.equals("اختر الفترة")) {
                                                                        if (absentstudentID.getSex().equals("ذكر")) {
                                                                            sendNotification(token, "تم تسجيل إبنكم غائب ليوم " + day + " " + date);
                                                                        } else {
                                                                            sendNotification(token, "تم تسجيل إبنتكم غائبة ليوم " + day + " " + date);
                                                                        }
                                                                    } else if (selectedSience.equals("صباحا")) {
                                                                        if (absentstudentID.getSex().equals("ذكر")) {
                                                                            sendNotification(token, "تم تسجيل إبنكم غائب في الفترة الصباحية ليوم " + day + " " + date);
                                                                        } else {
                                                                            sendNotification(token, "تم تسجيل إبنتكم غائبة في الفترة الصباحية ليوم " + day + " " + date);
                                                                        }
                                                                    } else if (selectedSience.equals("مساء")) {
                                                                        if (absentstudentID.getSex().equals("ذكر")) {
                                                                            sendNotification(token, "تم تسجيل إبنكم غائب في الفترة المسائية ليوم " + day + " " + date);
                                                                        } else {
                                                                            sendNotification(token, "تم تسجيل إبنتكم غائبة في الفترة المسائية ليوم " + day + " " + date);
                                                                        }
                                                                    } else {
                                                                        // Any other selection is treated as a session name
                                                                        // and inserted into the text unchanged.
                                                                        if (absentstudentID.getSex().equals("ذكر")) {
                                                                            sendNotification(token, "تم تسجيل إبنكم غائب في " + selectedSience + " ليوم " + day + " " + date);
                                                                        } else {
                                                                            sendNotification(token, "تم تسجيل إبنتكم غائبة في " + selectedSience + " ليوم " + day + " " + date);
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                }
                                                            });

                                                            // The student's own token gets the same
                                                            // period-dependent wording, without the son/daughter
                                                            // distinction.
                                                            ref(getContext()).child("Student").child(className).child(Double.toString(absentstudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    Object value = snapshot.child("token").getValue();
                                                                    if (value == null) {
                                                                        return;
                                                                    }
                                                                    String token = value.toString();
                                                                    if (selectedSience.equals("اختر الفترة")) {
                                                                        sendNotification(token, "تم تسجيلك غائب ليوم " + day + " " + date);
                                                                    } else if (selectedSience.equals("صباحا")) {
                                                                        sendNotification(token, "تم تسجيلك غائب في الفترة الصباحية ليوم " + day + " " + date);
                                                                    } else if (selectedSience.equals("مساء")) {
                                                                        sendNotification(token, "تم تسجيلك غائب في الفترة المسائية ليوم " + day + " " + date);
                                                                    } else {
                                                                        sendNotification(token, "تم تسجيلك غائب في " + selectedSience + " ليوم " + day + " " + date);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                }
                                                            });
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });
                                            }

                                            // Late marks are handled only when the late list is
                                            // non-empty, and written only with a specific session
                                            // chosen.
                                            if (lateList.size() > 0) {
                                                // With the placeholder, morning or evening chosen,
                                                // no late record is written; the toast repeats the
                                                // request to choose a session.
                                                if (selectedSience.equals("اختر الفترة") || selectedSience.equals("صباحا") || selectedSience.equals("مساء")) {
                                                    Toast.makeText(getContext(), "اختر الحصة المتأخر فيها", Toast.LENGTH_SHORT).show();
                                                    // Progress is dismissed here only when no absence
                                                    // work is running; otherwise the absence loop's
                                                    // last-index check dismisses it.
                                                    if (absentList.size() == 0) {
                                                        Common.dialog.dismiss();
                                                    }
                                                } else {
                                                    // One read of Late/<date> supplies the existing late
                                                    // records, mirroring the absence path.
                                                    ref2.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            for (int i = 0; i < lateList.size(); i++) {
                                                                Student latestudentID = lateList.get(i);
                                                                // Cleared per student, so the previous student's
                                                                // slot keys are not written again.
                                                                lateMap.clear();
                                                                className = transfer(latestudentID);

                                                                lateMap.put("obs", "0");
                                                                // The recorder value follows the same admin,
                                                                // teacher, worker order as for absences.
                                                                if (saveUser.adminLoadData(getContext())) {
                                                                    lateMap.put("token", new SaveUser().getSchool(getContext()).getSchoolModir());
                                                                } else if (saveUser.teacherLoadData(getContext())) {
                                                                    lateMap.put("token", saveUser.getTeacher(getContext()).getNom() + " " + saveUser.getTeacher(getContext()).getPrenom());
                                                                } else if (saveUser.workerLoadData(getContext())) {
                                                                    lateMap.put("token", saveUser.getWorker(getContext()).getNom() + " " + saveUser.getWorker(getContext()).getPrenom());
                                                                }

                                                                // The existing late record, under the same id key as the write below.
                                                                DataSnapshot studentOBS = snapshot.child(className).child(Double.toString(latestudentID.getId()).replace(".", "-"));

                                                                Sunday1Match = 0;
                                                                Sunday2Match = 0;
                                                                Sunday3Match = 0;
                                                                Sunday4Match = 0;
                                                                Sunday5Match = 0;
                                                                Sunday6Match = 0;
                                                                Sunday7Match = 0;
                                                                Sunday8Match = 0;
                                                                Monday1Match = 0;
                                                                Monday2Match = 0;
                                                                Monday3Match = 0;
                                                                Monday4Match = 0;
                                                                Monday5Match = 0;
                                                                Monday6Match = 0;
                                                                Monday7Match = 0;
                                                                Monday8Match = 0;
                                                                Tuesday1Match = 0;
                                                                Tuesday2Match = 0;
                                                                Tuesday3Match = 0;
                                                                Tuesday4Match = 0;
                                                                Tuesday5Match = 0;
                                                                Tuesday6Match = 0;
                                                                Tuesday7Match = 0;
                                                                Tuesday8Match = 0;
                                                                Wednesday1Match = 0;
                                                                Wednesday2Match = 0;
                                                                Wednesday3Match = 0;
                                                                Wednesday4Match = 0;
                                                                Wednesday5Match = 0;
                                                                Wednesday6Match = 0;
                                                                Wednesday7Match = 0;
                                                                Wednesday8Match = 0;
                                                                Thursday1Match = 0;
                                                                Thursday2Match = 0;
                                                                Thursday3Match = 0;
                                                                Thursday4Match = 0;
                                                                Thursday5Match = 0;
                                                                Thursday6Match = 0;
                                                                Thursday7Match = 0;
                                                                Thursday8Match = 0;

                                                                // With a stored late record, each slot that any
                                                                // teacher has with this class keeps a stored "3" and
                                                                // otherwise gets "1".
                                                                if (studentOBS.exists()) {
                                                                    StudentAbsent student = studentOBS.getValue(StudentAbsent.class);
                                                                    Common.fillMissingAbsences(studentOBS, student);
                                                                    for (int j = 0; j < teacherListAll.size(); j++) {
                                                                        Teacher t = teacherListAll.get(j);
                                                                        if (day.equals("الأحد")) {
                                                                            if (className.equals(t.getD1())) {
                                                                                // Only "3" is kept. For example, a stored h1 of "3"
                                                                                // stays "3", while a stored h1 of "2" is written as
                                                                                // "1" in the Late node.
                                                                                if (student.getH1().equals("3")) {
                                                                                    lateMap.put("h1", "3");
                                                                                } else {
                                                                                    lateMap.put("h1", "1");
                                                                                }
                                                                                Sunday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD2())) {
                                                                                if (student.getH2().equals("3")) {
                                                                                    lateMap.put("h2", "3");
                                                                                } else {
                                                                                    lateMap.put("h2", "1");
                                                                                }
                                                                                Sunday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD3())) {
                                                                                if (student.getH3().equals("3")) {
                                                                                    lateMap.put("h3", "3");
                                                                                } else {
                                                                                    lateMap.put("h3", "1");
                                                                                }
                                                                                Sunday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD4())) {
                                                                                if (student.getH4().equals("3")) {
                                                                                    lateMap.put("h4", "3");
                                                                                } else {
                                                                                    lateMap.put("h4", "1");
                                                                                }
                                                                                Sunday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD5())) {
                                                                                if (student.getH5().equals("3")) {
                                                                                    lateMap.put("h5", "3");
                                                                                } else {
                                                                                    lateMap.put("h5", "1");
                                                                                }
                                                                                Sunday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD6())) {
                                                                                if (student.getH6().equals("3")) {
                                                                                    lateMap.put("h6", "3");
                                                                                } else {
                                                                                    lateMap.put("h6", "1");
                                                                                }
                                                                                Sunday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD7())) {
                                                                                if (student.getH7().equals("3")) {
                                                                                    lateMap.put("h7", "3");
                                                                                } else {
                                                                                    lateMap.put("h7", "1");
                                                                                }
                                                                                Sunday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD8())) {
                                                                                if (student.getH8().equals("3")) {
                                                                                    lateMap.put("h8", "3");
                                                                                } else {
                                                                                    lateMap.put("h8", "1");
                                                                                }
                                                                                Sunday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الإثنين")) {
                                                                            // Monday: getL1 to getL8 with the keep-"3" rule,
                                                                            // setting the Monday flags.
                                                                            if (className.equals(t.getL1())) {
                                                                                if (student.getH1().equals("3")) {
                                                                                    lateMap.put("h1", "3");
                                                                                } else {
                                                                                    lateMap.put("h1", "1");
                                                                                }
                                                                                Monday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL2())) {
                                                                                if (student.getH2().equals("3")) {
                                                                                    lateMap.put("h2", "3");
                                                                                } else {
                                                                                    lateMap.put("h2", "1");
                                                                                }
                                                                                Monday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL3())) {
                                                                                if (student.getH3().equals("3")) {
                                                                                    lateMap.put("h3", "3");
                                                                                } else {
                                                                                    lateMap.put("h3", "1");
                                                                                }
                                                                                Monday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL4())) {
                                                                                if (student.getH4().equals("3")) {
                                                                                    lateMap.put("h4", "3");
                                                                                } else {
                                                                                    lateMap.put("h4", "1");
                                                                                }
                                                                                Monday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL5())) {
                                                                                if (student.getH5().equals("3")) {
                                                                                    lateMap.put("h5", "3");
                                                                                } else {
                                                                                    lateMap.put("h5", "1");
                                                                                }
                                                                                Monday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL6())) {
                                                                                if (student.getH6().equals("3")) {
                                                                                    lateMap.put("h6", "3");
                                                                                } else {
                                                                                    lateMap.put("h6", "1");
                                                                                }
                                                                                Monday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL7())) {
                                                                                if (student.getH7().equals("3")) {
                                                                                    lateMap.put("h7", "3");
                                                                                } else {
                                                                                    lateMap.put("h7", "1");
                                                                                }
                                                                                Monday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL8())) {
                                                                                if (student.getH8().equals("3")) {
                                                                                    lateMap.put("h8", "3");
                                                                                } else {
                                                                                    lateMap.put("h8", "1");
                                                                                }
                                                                                Monday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الثلاثاء")) {
                                                                            // Tuesday: getM1 to getM8 with the keep-"3" rule.
                                                                            if (className.equals(t.getM1())) {
                                                                                if (student.getH1().equals("3")) {
                                                                                    lateMap.put("h1", "3");
                                                                                } else {
                                                                                    lateMap.put("h1", "1");
                                                                                }
                                                                                Tuesday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM2())) {
                                                                                if (student.getH2().equals("3")) {
                                                                                    lateMap.put("h2", "3");
                                                                                } else {
                                                                                    lateMap.put("h2", "1");
                                                                                }
                                                                                Tuesday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM3())) {
                                                                                if (student.getH3().equals("3")) {
                                                                                    lateMap.put("h3", "3");
                                                                                } else {
                                                                                    lateMap.put("h3", "1");
                                                                                }
                                                                                Tuesday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM4())) {
                                                                                if (student.getH4().equals("3")) {
                                                                                    lateMap.put("h4", "3");
                                                                                } else {
                                                                                    lateMap.put("h4", "1");
                                                                                }
                                                                                Tuesday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM5())) {
                                                                                if (student.getH5().equals("3")) {
                                                                                    lateMap.put("h5", "3");
                                                                                } else {
                                                                                    lateMap.put("h5", "1");
                                                                                }
                                                                                Tuesday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM6())) {
                                                                                if (student.getH6().equals("3")) {
                                                                                    lateMap.put("h6", "3");
                                                                                } else {
                                                                                    lateMap.put("h6", "1");
                                                                                }
                                                                                Tuesday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM7())) {
                                                                                if (student.getH7().equals("3")) {
                                                                                    lateMap.put("h7", "3");
                                                                                } else {
                                                                                    lateMap.put("h7", "1");
                                                                                }
                                                                                Tuesday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM8())) {
                                                                                if (student.getH8().equals("3")) {
                                                                                    lateMap.put("h8", "3");
                                                                                } else {
                                                                                    lateMap.put("h8", "1");
                                                                                }
                                                                                Tuesday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الأربعاء")) {
                                                                            // Wednesday: getR1 to getR8 with the keep-"3" rule.
                                                                            if (className.equals(t.getR1())) {
                                                                                if (student.getH1().equals("3")) {
                                                                                    lateMap.put("h1", "3");
                                                                                } else {
                                                                                    lateMap.put("h1", "1");
                                                                                }
                                                                                Wednesday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR2())) {
                                                                                if (student.getH2().equals("3")) {
                                                                                    lateMap.put("h2", "3");
                                                                                } else {
                                                                                    lateMap.put("h2", "1");
                                                                                }
                                                                                Wednesday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR3())) {
                                                                                if (student.getH3().equals("3")) {
                                                                                    lateMap.put("h3", "3");
                                                                                } else {
                                                                                    lateMap.put("h3", "1");
                                                                                }
                                                                                Wednesday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR4())) {
                                                                                if (student.getH4().equals("3")) {
                                                                                    lateMap.put("h4", "3");
                                                                                } else {
                                                                                    lateMap.put("h4", "1");
                                                                                }
                                                                                Wednesday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR5())) {
                                                                                if (student.getH5().equals("3")) {
                                                                                    lateMap.put("h5", "3");
                                                                                } else {
                                                                                    lateMap.put("h5", "1");
                                                                                }
                                                                                Wednesday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR6())) {
                                                                                if (student.getH6().equals("3")) {
                                                                                    lateMap.put("h6", "3");
                                                                                } else {
                                                                                    lateMap.put("h6", "1");
                                                                                }
                                                                                Wednesday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR7())) {
                                                                                if (student.getH7().equals("3")) {
                                                                                    lateMap.put("h7", "3");
                                                                                } else {
                                                                                    lateMap.put("h7", "1");
                                                                                }
                                                                                Wednesday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR8())) {
                                                                                if (student.getH8().equals("3")) {
                                                                                    lateMap.put("h8", "3");
                                                                                } else {
                                                                                    lateMap.put("h8", "1");
                                                                                }
                                                                                Wednesday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الخميس")) {
                                                                            // Thursday: getJ1 to getJ8 with the keep-"3" rule.
                                                                            if (className.equals(t.getJ1())) {
                                                                                if (student.getH1().equals("3")) {
                                                                                    lateMap.put("h1", "3");
                                                                                } else {
                                                                                    lateMap.put("h1", "1");
                                                                                }
                                                                                Thursday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ2())) {
                                                                                if (student.getH2().equals("3")) {
                                                                                    lateMap.put("h2", "3");
                                                                                } else {
                                                                                    lateMap.put("h2", "1");
                                                                                }
                                                                                Thursday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ3())) {
                                                                                if (student.getH3().equals("3")) {
                                                                                    lateMap.put("h3", "3");
                                                                                } else {
                                                                                    lateMap.put("h3", "1");
                                                                                }
                                                                                Thursday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ4())) {
                                                                                if (student.getH4().equals("3")) {
                                                                                    lateMap.put("h4", "3");
                                                                                } else {
                                                                                    lateMap.put("h4", "1");
                                                                                }
                                                                                Thursday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ5())) {
                                                                                if (student.getH5().equals("3")) {
                                                                                    lateMap.put("h5", "3");
                                                                                } else {
                                                                                    lateMap.put("h5", "1");
                                                                                }
                                                                                Thursday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ6())) {
                                                                                if (student.getH6().equals("3")) {
                                                                                    lateMap.put("h6", "3");
                                                                                } else {
                                                                                    lateMap.put("h6", "1");
                                                                                }
                                                                                Thursday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ7())) {
                                                                                if (student.getH7().equals("3")) {
                                                                                    lateMap.put("h7", "3");
                                                                                } else {
                                                                                    lateMap.put("h7", "1");
                                                                                }
                                                                                Thursday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ8())) {
                                                                                if (student.getH8().equals("3")) {
                                                                                    lateMap.put("h8", "3");
                                                                                } else {
                                                                                    lateMap.put("h8", "1");
                                                                                }
                                                                                Thursday8Match = 1;
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    // With no stored late record, every slot the class
                                                                    // has that day starts at "1".
                                                                    for (int j = 0; j < teacherListAll.size(); j++) {
                                                                        Teacher t = teacherListAll.get(j);
                                                                        if (day.equals("الأحد")) {
                                                                            if (className.equals(t.getD1())) {
                                                                                lateMap.put("h1", "1");
                                                                                Sunday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD2())) {
                                                                                lateMap.put("h2", "1");
                                                                                Sunday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD3())) {
                                                                                lateMap.put("h3", "1");
                                                                                Sunday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD4())) {
                                                                                lateMap.put("h4", "1");
                                                                                Sunday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD5())) {
                                                                                lateMap.put("h5", "1");
                                                                                Sunday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD6())) {
                                                                                lateMap.put("h6", "1");
                                                                                Sunday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD7())) {
                                                                                lateMap.put("h7", "1");
                                                                                Sunday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getD8())) {
                                                                                lateMap.put("h8", "1");
                                                                                Sunday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الإثنين")) {
                                                                            // Monday: getL1 to getL8 set "1" and the Monday
                                                                            // flags.
                                                                            if (className.equals(t.getL1())) {
                                                                                lateMap.put("h1", "1");
                                                                                Monday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL2())) {
                                                                                lateMap.put("h2", "1");
                                                                                Monday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL3())) {
                                                                                lateMap.put("h3", "1");
                                                                                Monday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL4())) {
                                                                                lateMap.put("h4", "1");
                                                                                Monday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL5())) {
                                                                                lateMap.put("h5", "1");
                                                                                Monday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL6())) {
                                                                                lateMap.put("h6", "1");
                                                                                Monday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL7())) {
                                                                                lateMap.put("h7", "1");
                                                                                Monday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getL8())) {
                                                                                lateMap.put("h8", "1");
                                                                                Monday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الثلاثاء")) {
                                                                            // Tuesday: getM1 to getM8 set "1".
                                                                            if (className.equals(t.getM1())) {
                                                                                lateMap.put("h1", "1");
                                                                                Tuesday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM2())) {
                                                                                lateMap.put("h2", "1");
                                                                                Tuesday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM3())) {
                                                                                lateMap.put("h3", "1");
                                                                                Tuesday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM4())) {
                                                                                lateMap.put("h4", "1");
                                                                                Tuesday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM5())) {
                                                                                lateMap.put("h5", "1");
                                                                                Tuesday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM6())) {
                                                                                lateMap.put("h6", "1");
                                                                                Tuesday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM7())) {
                                                                                lateMap.put("h7", "1");
                                                                                Tuesday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getM8())) {
                                                                                lateMap.put("h8", "1");
                                                                                Tuesday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الأربعاء")) {
                                                                            // Wednesday: getR1 to getR8 set "1".
                                                                            if (className.equals(t.getR1())) {
                                                                                lateMap.put("h1", "1");
                                                                                Wednesday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR2())) {
                                                                                lateMap.put("h2", "1");
                                                                                Wednesday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR3())) {
                                                                                lateMap.put("h3", "1");
                                                                                Wednesday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR4())) {
                                                                                lateMap.put("h4", "1");
                                                                                Wednesday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR5())) {
                                                                                lateMap.put("h5", "1");
                                                                                Wednesday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR6())) {
                                                                                lateMap.put("h6", "1");
                                                                                Wednesday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR7())) {
                                                                                lateMap.put("h7", "1");
                                                                                Wednesday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getR8())) {
                                                                                lateMap.put("h8", "1");
                                                                                Wednesday8Match = 1;
                                                                            }
                                                                        } else if (day.equals("الخميس")) {
                                                                            // Thursday: getJ1 to getJ8 set "1".
                                                                            if (className.equals(t.getJ1())) {
                                                                                lateMap.put("h1", "1");
                                                                                Thursday1Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ2())) {
                                                                                lateMap.put("h2", "1");
                                                                                Thursday2Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ3())) {
                                                                                lateMap.put("h3", "1");
                                                                                Thursday3Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ4())) {
                                                                                lateMap.put("h4", "1");
                                                                                Thursday4Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ5())) {
                                                                                lateMap.put("h5", "1");
                                                                                Thursday5Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ6())) {
                                                                                lateMap.put("h6", "1");
                                                                                Thursday6Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ7())) {
                                                                                lateMap.put("h7", "1");
                                                                                Thursday7Match = 1;
                                                                            }
                                                                            if (className.equals(t.getJ8())) {
                                                                                lateMap.put("h8", "1");
                                                                                Thursday8Match = 1;
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                // The chosen session becomes "3" on top of the
                                                                // merged values. The three period choices were
                                                                // excluded before this read, so only a matching
                                                                // session string sets a slot here. For example,
                                                                // 'الحصة 4' sets h4 to "3".
                                                                if (selectedSience.equals("الحصة 1")) {
                                                                    lateMap.put("h1", "3");
                                                                } else if (selectedSience.equals("الحصة 2")) {
                                                                    lateMap.put("h2", "3");
                                                                } else if (selectedSience.equals("الحصة 3")) {
                                                                    lateMap.put("h3", "3");
                                                                } else if (selectedSience.equals("الحصة 4")) {
                                                                    lateMap.put("h4", "3");
                                                                } else if (selectedSience.equals("الحصة 5")) {
                                                                    lateMap.put("h5", "3");
                                                                } else if (selectedSience.equals("الحصة 6")) {
                                                                    lateMap.put("h6", "3");
                                                                } else if (selectedSience.equals("الحصة 7")) {
                                                                    lateMap.put("h7", "3");
                                                                } else if (selectedSience.equals("الحصة 8")) {
                                                                    lateMap.put("h8", "3");
                                                                }

                                                                // Writes under Late/<date>/<class>/<id key>; only
                                                                // the keys in lateMap are changed.
                                                                ref2.child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).updateChildren(lateMap);

                                                                // When the last late student has been issued,
                                                                // progress is dismissed and the success toast is
                                                                // shown.
                                                                if (i == lateList.size() - 1) {
                                                                    Common.dialog.dismiss();
                                                                    Toast.makeText(getContext(), "تم تسجيل التأخر بنجاح", Toast.LENGTH_LONG).show();
                                                                }

                                                                // The student's token is notified, with the session
                                                                // name placed in the text.
                                                                ref(getContext()).child("Student").child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                    @Override
                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                        Object token = snapshot.child("token").getValue();
                                                                        if (token != null) {
                                                                            sendNotification(token.toString(), "تم تسجيلك متأخر في " + selectedSience + " ليوم " + day + " " + date);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                    }
                                                                });

                                                                // The parent's token is notified, with the wording
                                                                // chosen by getSex.
                                                                ref(getContext()).child("Parent").child(className).child(Double.toString(latestudentID.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                    @Override
                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                        Object value = snapshot.child("token").getValue();
                                                                        if (value == null) {
                                                                            return;
                                                                        }
                                                                        String token = value.toString();
                                                                        if (latestudentID.getSex().equals("ذكر")) {
                                                                            sendNotification(token, "تم تسجيل إبنكم متأخر في " + selectedSience + " ليوم " + day + " " + date);
                                                                        } else {
                                                                            sendNotification(token, "تم تسجيل إبنتكم متأخرة في " + selectedSience + " ليوم " + day + " " + date);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Blocked-day refusal for the general flow; nothing is shown or
                                // written.
                                Toast.makeText(getContext(), "لا يمكن تسجيل غياب يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Returns the view that find() populated, with every listener already attached.
        return view;
    }

    /**
     * Binds views, sets today's date and day name, and builds classList according to the account
     * mode and account type. It must run after view is inflated and before ref, ref2 or any
     * listener uses date or the views.
     */
    private void find() throws ParseException {
        // Common.Dialog receives this context and a waiting message. The confirm handlers later
        // show and dismiss Common.dialog.
        Common.Dialog(getContext(), "يرجى الانتظار...");

        studentSearchView = view.findViewById(R.id.adminAttendanceStudentSearchView);
        // Drops any initial focus from the search field when the screen is built.
        studentSearchView.clearFocus();
        // Filtering runs on every text change and returns true to mark the change as handled.
        // Submit returns false, so the platform's default action applies.
        studentSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters using the current studentList and adapter fields, so it follows
                // whichever class is selected when the user types.
                studentFilterList(takeAttendanceAdapter, newText, studentList);
                return true;
            }
        });

        dateET = view.findViewById(R.id.dateET2);
        dateIbtn = view.findViewById(R.id.dateIbtn2);

        // Locale.US keeps the digits ASCII. The pattern adds no zero padding, which matches the
        // text the date picker builds.
        @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        dateET.setText(date);

        // The field is read from the text just set, so it equals the formatted string.
        this.date = dateET.getText().toString();

        // Parses the string back into a Date for the shared Common.selectedDate and calendar. This
        // is the source of the ParseException that find() declares.
        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(this.date);
        calendar.setTime(Common.selectedDate);
        // DAY_OF_WEEK − 1 indexes days, as in the date-picker callback; Sunday gives index 0.
        day = days[calendar.get(calendar.DAY_OF_WEEK) - 1];

        selectClassSp = view.findViewById(R.id.TtClassSp2);
        sience = view.findViewById(R.id.sience);
        // Period entries come from R.array.period. Their texts must equal the literals compared in
        // the general flow.
        sienceList = this.getResources().getStringArray(R.array.period);

        // Mode "t": classes come from the worker record for the supervisor account type, and
        // otherwise from the teacher record, in which case the period spinner is hidden.
        if (intentAccountType.equals("t")) {
            String classes = "";
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {
                classes = saveUser.getWorker(getContext()).getClass_name();
            } else {
                classes = saveUser.getTeacher(getContext()).getClass_name();
                // With the teacher record the period spinner is hidden, so no period can be chosen
                // on screen.
                sience.setVisibility(View.GONE);
            }

            classList.clear();
            // The stored class names are one comma-separated string. For example, "A,B,استقبال"
            // splits into three entries and the filter below keeps A and B. No trimming is done,
            // so a space after a comma stays part of the name.
            classList2 = Arrays.asList(classes.split(","));
            for (int i = 0; i < classList2.size(); i++) {
                // Drops the 'استقبال' entry, so it is never offered as a class.
                if (!classList2.get(i).equals("استقبال")) {
                    classList.add(classList2.get(i));
                }
            }
        } else {
            // Other modes: a supervisor gets the worker record's comma-split classes, and anyone
            // else gets the list returned by saveUser.getClass.
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {
                String c = saveUser.getWorker(getContext()).getClass_name();
                classList.clear();
                // Arrays.asList returns a fixed-size list backed by the split array, so classList
                // no longer accepts add or remove after this assignment.
                classList = Arrays.asList(c.split(","));
            } else {
                // saveUser.getClass supplies the list directly for accounts that are not
                // supervisors.
                classList = saveUser.getClass(getContext());
            }
        }

        // Submit button. It receives a listener only once a class has been selected.
        submitBtn = view.findViewById(R.id.submitbtn);
        // RecyclerView that shows the selected class. Its layout manager and adapter are set on
        // each selection.
        taRV = view.findViewById(R.id.tARv);
    }
}
