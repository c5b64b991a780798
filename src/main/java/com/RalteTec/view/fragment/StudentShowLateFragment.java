/*
 * Lists the students marked "3" on one date. It reads them once per request from the Firebase path
 * "Late"/<date>/<class>/<student key> and shows them in a RecyclerView through
 * StudentShowAttendanceAdapter. onCreateView runs find() first, which sets today's date string,
 * the weekday name, the static reference studentShowAttendanceRef2 and both spinners; every
 * listener wired afterwards reads that state. Accounts of type "أستاذ" filter by comparing the
 * class with Teacher getters chosen by weekday, while other accounts filter by a period spinner
 * and can scan every class. Matches go into the parallel lists studentList and studentListLateId,
 * then get ids and names from AdminActivity.studentListAll by key.
 */
package com.RalteTec.view.fragment;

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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentShowAttendanceAdapter;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The query state lives in fields because the anonymous date, spinner and Firebase listeners
 * created in onCreateView all read and write the same values: the chosen date, weekday, class and
 * period, the two result lists, the slot number and the adapter. Nothing passes between these
 * listeners as parameters. The order in which the user and the spinners fire them decides which
 * values a given query sees when its data arrives.
 */
public class StudentShowLateFragment extends Fragment {

    /**
     * Every finished query lands here. Each result builds a new adapter and sets it on this view
     * together with a fresh LinearLayoutManager, replacing the previous list wholesale instead of
     * updating it.
     */
    private RecyclerView viewAttendanceRV;
    private TakeAttendanceRVAdapter takeAttendanceAdapter;
    /**
     * Heading above the list that names the chosen period. The non-teacher queries hide it for
     * "اختر الفترة" and show it with a matching text for every other period choice. The teacher
     * path never changes it.
     */
    private TextView studentperiodTV;
    /**
     * Written only by the spinner callbacks and read inside the Firebase callbacks when the data
     * arrives, so a query uses whatever selection is current at that moment. selectedPeriod is
     * never assigned on the teacher path, where the period spinner is hidden and no listener is
     * attached to it.
     */
    private String selectedPeriod, selected_class;
    /**
     * Static, so one reference is shared by every instance of this fragment. find() points it at
     * today's node under "Late", and each confirmed date pick repoints it. The spinner listeners
     * never rebuild it; they query whatever date it last held.
     */
    public static DatabaseReference studentShowAttendanceRef2;
    /**
     * intentAccountType is copied from the arguments Bundle in onCreateView before find() runs.
     * find() compares it with "t" to choose how the class list is assembled.
     */
    private String classes, intentAccountType;
    /**
     * Records decoded from the snapshot, kept index-aligned with studentListLateId: the n-th
     * record came from the n-th key. The name-filling loops rely on that pairing, so every clear
     * and append below touches both lists together.
     */
    private List<StudentAbsent> studentList = new ArrayList<>();
    /**
     * The period spinner feeds selectedPeriod on non-teacher accounts and is hidden for teachers.
     * The class spinner feeds selected_class on both paths.
     */
    private Spinner studentPeriodShowAttendanceSP,selectClassSp;
    /**
     * Labels loaded from R.array.period. The queries match the chosen label against fixed strings:
     * "اختر الفترة", "صباحا", "مساء" and "الحصة 1" to "الحصة 8".
     */
    private String[] periodList;
    private Button submitBtn;
    private RecyclerView taRV;
    /**
     * Inflated root kept in a field because find() looks up every child widget through it. That is
     * why find() can only run after the inflate call.
     */
    private View view;
    /**
     * date is the "d-M-yyyy" text used as the Firebase key and copied into each shown record. day
     * is the weekday name taken from Common.days. The teacher queries compare it against five
     * fixed names, and every query copies it into the records.
     */
    private String date,day;
    /**
     * classList backs the class spinner and is filled by find(). classList2 holds the raw
     * comma-split values, before the "استقبال" entry is dropped on the "t" path.
     */
    private List<String> classList = new ArrayList<>(), classList2 = new ArrayList<>();
    /**
     * Shows the chosen date. Its text, not the date field, is what the Firebase reference is built
     * from, so both must carry the same string; the code writes date into it before building the
     * reference.
     */
    private EditText dateET;
    private ImageButton dateIbtn;
    private DatabaseReference presentRef, absentRef;
    /**
     * Firebase keys of the collected records, one per entry in studentList and in the same order.
     * Each key is compared with the formatted ids of AdminActivity.studentListAll to find the
     * student's id and names.
     */
    private List<String> studentListLateId = new ArrayList<>();
    /**
     * Slot number of the last match in a teacher query, from 1 to 8, passed as the adapter's last
     * argument. It is set only when a record matches and is not reset between queries. A query
     * that matches nothing therefore passes on the value from an earlier query, or 0 if there was
     * none.
     */
    private int test;
    private List<StudentAbsent> StudentAbsentList = new ArrayList<>();
    /**
     * Adapter built by the non-teacher queries. Each result replaces it with a new instance whose
     * arguments are chosen from the period and the class.
     */
    private StudentShowAttendanceAdapter studentShowAttendanceAdapter;

    /**
     * Stores the account type in the arguments Bundle rather than in a field. It is then restored
     * when the framework re-creates the fragment through the no-argument constructor, and
     * onCreateView reads it back from there.
     */
    public StudentShowLateFragment(String intentAccountType) {
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public StudentShowLateFragment() {
    }

    /**
     * Builds the screen each time the view is created. It reads the account type, inflates the
     * layout, runs find() to bind widgets and set date, weekday and reference, then installs one
     * of two listener sets depending on the stored account type. No query starts directly in here.
     * The first reads come from the spinners reporting their initial selection once laid out, and
     * later ones from date picks and spinner changes.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments() throws IllegalStateException when no Bundle was set. The fragment
        // must therefore come from the one-argument constructor, or from a framework re-creation
        // that kept its arguments.
        intentAccountType = requireArguments().getString("intentAccountType");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The root is kept in the view field for find().
        view = inflater.inflate(R.layout.fragment_student_show_attendance, container, false);

        // Only warns. The listeners below are still wired and the reads still start.
        // InternetReceiver.status must hold a non-null value by now, since equals is called on it.
        if (InternetReceiver.status.equals("disconnected")) {
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // Must run before the branches below. The listeners read dateET, day,
        // studentShowAttendanceRef2 and both spinners, and the teacher branch reuses the classList
        // that find() builds.
        find();
        // Chooses the listener set from the account type stored through Common.saveUser, not from
        // intentAccountType. The two are separate values: find() decides how to build the class
        // list from intentAccountType, while this test decides how that list is queried.
        if (Common.saveUser.getAccountType(getContext()).equals("أستاذ")) {
            // Teacher queries select slots from the Teacher schedule instead of a period label.
            // The period spinner is hidden and selectedPeriod stays unset on this path.
            studentPeriodShowAttendanceSP.setVisibility(View.GONE);
            // Loaded once here and captured by the anonymous listeners below. Every teacher query
            // made in this view compares against this same Teacher object until the view is
            // created again.
            Teacher teacher = new SaveUser().getTeacher(getContext());
            // Rebinds the class spinner to the same classList that find() already bound. The
            // teacher listeners expect the selected entry to be either a class name that appears
            // as a child of the date node or the "اختر القسم" entry.
            ArrayAdapter<String> classAdapter = new ArrayAdapter<>
                    (getContext(), android.R.layout.simple_list_item_1,classList);
            selectClassSp.setAdapter(classAdapter);
            // Opens a date picker. Once a date is confirmed, it rebuilds the reference for that
            // date and runs the teacher query for the class already selected in the spinner.
            dateIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This DatePicker is never shown. It is created only to read the current day,
                    // month and year as the dialog's starting selection.
                    DatePicker datePicker = new DatePicker(getContext());
                    final int break_day = datePicker.getDayOfMonth();
                    final int break_month = datePicker.getMonth();
                    final int break_year = datePicker.getYear();

                    // The dialog is kept in Common.datePickerDialog, a shared static field, and
                    // shown at the end of onClick. The read starts inside onDateSet, only after
                    // the user confirms a date; dismissing the dialog starts nothing.
                    Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // DatePicker months are zero-based, so 1 is added: month 0 becomes "1"
                            // and month 11 becomes "12". Day and month are written without leading
                            // zeros, so day 7 of month index 2 gives "7-3-" followed by the year.
                            // This matches the "d-M-yyyy" pattern parsed next and the format
                            // find() uses for today.
                            date = day + "-" + (month + 1) + "-" + year;
                            dateET.setText(date);

                            try {
                                // Turns the string back into a Date so the weekday can be read. On
                                // a ParseException only the stack trace is printed and
                                // Common.selectedDate keeps its previous value, so the weekday
                                // computed below would come from that earlier date.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Common.calendar is a shared static Calendar. Its time is set here
                            // and read in the next statement, so the weekday always comes from the
                            // date just parsed.
                            Common.calendar.setTime(Common.selectedDate);

                            // Calendar.DAY_OF_WEEK runs from 1 for SUNDAY to 7 for SATURDAY, so
                            // subtracting 1 gives an index from 0 to 6 into Common.days; a Sunday
                            // reads index 0. The qualified name is needed because onDateSet's
                            // parameter named day hides the field.
                            StudentShowLateFragment.this.day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

                            // Rebuilt from the text just written to dateET. The class spinner
                            // listener, which never builds its own reference, later reads the same
                            // date's node through this static field.
                            studentShowAttendanceRef2 = Common.ref(getContext()).child("Late").child(dateET.getText().toString());
                            // Both lists are cleared together before the placeholder check. Even
                            // when no read follows, the old entries are gone from the lists,
                            // although the adapter on screen is only replaced once a read
                            // finishes.
                            studentList.clear();
                            studentListLateId.clear();
                            // selected_class is filled by the class spinner's initial selection
                            // after layout. If it is still the "اختر القسم" entry, only a toast is
                            // shown and no read is made.
                            if (selected_class.equals("اختر القسم")) {
                                Toast.makeText(getContext(), "اختر القسم", Toast.LENGTH_SHORT).show();
                            } else {
                                // Shown before the asynchronous read and dismissed at the end of
                                // onDataChange, on both the found and the not-found branch.
                                Common.dialog.show();
                                // A single read of the date node, not a live listener. Later
                                // changes in the database only appear after another date or class
                                // is chosen.
                                studentShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // Only the selected class's child is examined. When it is
                                        // missing, the toast below is shown and the empty lists
                                        // still produce a new, empty adapter.
                                        if (snapshot.child(selected_class).exists()) {
                                            // classN is a local copy of selected_class taken when
                                            // the data arrives. Every Teacher getter in the
                                            // weekday branches is compared with it.
                                            String classN = selected_class;
                                            // Each child is one student's record, keyed by the
                                            // student's id in the dashed form that the
                                            // name-filling loop rebuilds from
                                            // AdminActivity.studentListAll.
                                            for (DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                // getValue maps the child onto StudentAbsent.
                                                // Common.fillMissingAbsences is then called with the
                                                // raw snapshot and that object, before any getH
                                                // value is compared below.
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                // The weekday picks which group of eight Teacher
                                                // getters is compared with the class: "الأحد" uses
                                                // getD1 to getD8, "الإثنين" getL, "الثلاثاء" getM,
                                                // "الأربعاء" getR and "الخميس" getJ. Any other value
                                                // of day matches no branch, so nothing is added and
                                                // the list comes out empty.
                                                if (StudentShowLateFragment.this.day.equals("الأحد")) {
                                                    // Getter k of the group is paired with the student's
                                                    // getHk, and a record is added when the class equals
                                                    // getDk() and getHk() is "3". The checks are
                                                    // independent. A class equal to both getD2() and
                                                    // getD5(), with "3" in both getH2 and getH5, adds
                                                    // the same record twice and leaves test at 5.
                                                    if (classN.equals(teacher.getD1())) {
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            // Records the slot of this match. With several
                                                            // matches in one query, the last one checked wins,
                                                            // and that single value is what the adapter receives
                                                            // for the whole list.
                                                            test = 1;
                                                            // The record and its key are appended in the same
                                                            // step, keeping the two lists index-aligned for the
                                                            // name-filling loop.
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // Both sides of each pair must hold. A student with
                                                    // "3" only in getH1 is added by the first check
                                                    // alone, even when getD2() is also the chosen class.
                                                    if (classN.equals(teacher.getD2())) {
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            test = 2;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // test is overwritten by each later match. If one
                                                    // student matches in slot 1 and another in slot 3,
                                                    // test ends at 3 and the adapter receives 3 for
                                                    // every row.
                                                    if (classN.equals(teacher.getD3())) {
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            test = 3;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // A record whose getH4 is "3" is skipped when
                                                    // getD4() names another class. Only slots the
                                                    // Teacher getters assign to the chosen class are
                                                    // tested.
                                                    if (classN.equals(teacher.getD4())) {
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            test = 4;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // The fifth pair follows the same rule. Records keep
                                                    // the order of the snapshot's children, with a
                                                    // record appearing again after itself when it
                                                    // matches more than one slot.
                                                    if (classN.equals(teacher.getD5())) {
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            test = 5;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getD6())) {
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            test = 6;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getD7())) {
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            test = 7;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // The eighth pair closes the group. No check reads
                                                    // past getD8 and getH8.
                                                    if (classN.equals(teacher.getD8())) {
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            test = 8;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                } else if (StudentShowLateFragment.this.day.equals("الإثنين")) {
                                                    // Same pairing for "الإثنين", with getL1 to getL8
                                                    // against getH1 to getH8 in slot order.
                                                    if (classN.equals(teacher.getL1())) {
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            test = 1;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL2())) {
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            test = 2;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL3())) {
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            test = 3;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // A match here sets test to 4, which the adapter
                                                    // receives unless a later slot of the same query
                                                    // matches too.
                                                    if (classN.equals(teacher.getL4())) {
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            test = 4;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL5())) {
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            test = 5;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL6())) {
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            test = 6;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL7())) {
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            test = 7;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getL8())) {
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            test = 8;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }

                                                } else if (StudentShowLateFragment.this.day.equals("الثلاثاء")) {
                                                    // "الثلاثاء" uses getM1 to getM8. The record and its
                                                    // key are added once for every getMk equal to the
                                                    // class whose getHk is "3".
                                                    if (classN.equals(teacher.getM1())) {
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            test = 1;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM2())) {
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            test = 2;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM3())) {
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            test = 3;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM4())) {
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            test = 4;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM5())) {
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            test = 5;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // With getM6() equal to the class and getH6() "3",
                                                    // the record is added and test becomes 6. Unmatched
                                                    // slots change neither list nor test.
                                                    if (classN.equals(teacher.getM6())) {
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            test = 6;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM7())) {
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            test = 7;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getM8())) {
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            test = 8;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }


                                                } else if (StudentShowLateFragment.this.day.equals("الأربعاء")) {

                                                    // "الأربعاء" repeats the pattern with getR1 to
                                                    // getR8.
                                                    if (classN.equals(teacher.getR1())) {
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            test = 1;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR2())) {
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            test = 2;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR3())) {
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            test = 3;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR4())) {
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            test = 4;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR5())) {
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            test = 5;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    // Only the exact string "3" counts as a match. Any
                                                    // other value in getH6 leaves the record out of this
                                                    // slot.
                                                    if (classN.equals(teacher.getR6())) {
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            test = 6;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR7())) {
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            test = 7;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getR8())) {
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            test = 8;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }


                                                } else if (StudentShowLateFragment.this.day.equals("الخميس")) {
                                                    // "الخميس" is the last branch, using getJ1 to getJ8.
                                                    // When day equals none of the five names compared,
                                                    // this record adds nothing.
                                                    if (classN.equals(teacher.getJ1())) {
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            test = 1;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ2())) {
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            test = 2;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ3())) {
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            test = 3;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ4())) {
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            test = 4;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ5())) {
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            test = 5;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ6())) {
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            test = 6;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ7())) {
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            test = 7;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                    if (classN.equals(teacher.getJ8())) {
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            test = 8;
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }

                                                }
                                            }
                                            // Fills each collected record from
                                            // AdminActivity.studentListAll. For key i, the scan
                                            // looks for the student whose getId(), formatted by
                                            // Double.toString with "." turned into "-", equals the
                                            // key; an id of 1520.0 becomes "1520.0", then
                                            // "1520-0". Records whose key matches no student keep
                                            // only what was read from the database. The scan is
                                            // nested, so its work grows with keys times students.
                                            for (int i = 0; i < studentListLateId.size(); i++) {
                                                for (int p = 0; p < AdminActivity.studentListAll.size(); p++) {
                                                    // Double.toString switches to scientific notation
                                                    // from 10^7 upward. An id of 12345678.0 therefore
                                                    // becomes "1.2345678E7" and then "1-2345678E7", and
                                                    // a key must have exactly that form to match.
                                                    if (studentListLateId.get(i).equals(Double.toString(AdminActivity.studentListAll.get(p).getId()).replace(".", "-"))) {
                                                        // Index i addresses studentList because that list is
                                                        // aligned with studentListLateId. The id, first name
                                                        // and last name are copied from the matched student.
                                                        studentList.get(i).setId(AdminActivity.studentListAll.get(p).getId());
                                                        studentList.get(i).setPrenom(AdminActivity.studentListAll.get(p).getPrenom());
                                                        studentList.get(i).setNom(AdminActivity.studentListAll.get(p).getNom());
                                                        // The date and weekday are taken from the fields,
                                                        // which at this point hold the date just confirmed
                                                        // in the picker and its weekday.
                                                        studentList.get(i).setDate(StudentShowLateFragment.this.date);
                                                        studentList.get(i).setDay(StudentShowLateFragment.this.day);
                                                        // The class label comes from Common.transfer applied
                                                        // to the matched student, not from classN.
                                                        studentList.get(i).setClass_name(Common.transfer(AdminActivity.studentListAll.get(p)));
                                                        // Setting p to the list size ends the inner scan
                                                        // after the first match, so a later student with the
                                                        // same formatted id is not used.
                                                        p = AdminActivity.studentListAll.size();
                                                    }
                                                }
                                            }
                                        } else {
                                            // The dialog is dismissed here and again after the
                                            // adapter is set. Execution falls through to the
                                            // adapter code, so the screen shows an empty list
                                            // instead of the previous one.
                                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                            Common.dialog.dismiss();
                                        }
                                        // A new adapter is built for every result, with 3 as its
                                        // third argument and test as its last.
                                        StudentShowAttendanceAdapter adapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, test);
                                        // The layout manager is replaced on each result as well,
                                        // so a finished query always leaves a fresh vertical
                                        // LinearLayoutManager on the list.
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        adapter.notifyDataSetChanged();
                                        // Setting the adapter is what shows the new rows. The
                                        // notifyDataSetChanged call above runs while this adapter
                                        // is not yet attached to the list.
                                        viewAttendanceRV.setAdapter(adapter);
                                        // Closes the dialog opened before the read, whether or not
                                        // anything matched.
                                        Common.dialog.dismiss();
                                    }

                                    // Read errors are ignored. No toast is shown and the list on
                                    // screen is left as it was.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                            }
                        }

                    }, break_year, break_month, break_day);
                    Common.datePickerDialog.show();
                }
            });
            //teacher part
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The item text is used directly as the class key looked up under the date
                    // node.
                    selected_class = parent.getItemAtPosition(position).toString();
                    // Both lists are emptied before the placeholder check, so this query starts
                    // from aligned, empty lists.
                    studentList.clear();
                    studentListLateId.clear();
                    // The "اختر القسم" entry only produces a toast. No read is made and the
                    // adapter on screen is not replaced.
                    if (selected_class.equals("اختر القسم")){
                        Toast.makeText(getContext(), "اختر القسم", Toast.LENGTH_SHORT).show();
                    } else {
                        Common.dialog.show();
                        // No new reference is built here. The read uses the node of the date last
                        // confirmed, or today's node prepared by find().
                        studentShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // A missing class child takes the not-found branch, which still
                                // ends by installing an empty adapter.
                                if (snapshot.child(selected_class).exists()){
                                    String classN = selected_class;
                                    // Each student record under the class is decoded and checked
                                    // against the Teacher slots for the current weekday, in the
                                    // order the snapshot returns them.
                                    for (DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                        Common.fillMissingAbsences(data, studentAbsent);
                                        // day here is the field, since this callback has no
                                        // parameter of that name. It holds the weekday of the date
                                        // last confirmed, or of today when no date was picked.
                                        if (day.equals("الأحد")) {
                                            // Same slot pairing as the date picker's query:
                                            // getDk() against the class and getHk() against "3",
                                            // for k from 1 to 8, each check independent of the
                                            // others.
                                            if (classN.equals(teacher.getD1())) {
                                                if (studentAbsent.getH1().equals("3")) {
                                                    test = 1;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD2())) {
                                                if (studentAbsent.getH2().equals("3")) {
                                                    test = 2;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            // Two matching slots add the record twice. For
                                            // example, getD1() and getD3() both equal to the
                                            // class, with "3" in getH1 and getH3, yield two rows
                                            // and test 3.
                                            if (classN.equals(teacher.getD3())) {
                                                if (studentAbsent.getH3().equals("3")) {
                                                    test = 3;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD4())) {
                                                if (studentAbsent.getH4().equals("3")) {
                                                    test = 4;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD5())) {
                                                if (studentAbsent.getH5().equals("3")) {
                                                    test = 5;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD6())) {
                                                if (studentAbsent.getH6().equals("3")) {
                                                    test = 6;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD7())) {
                                                if (studentAbsent.getH7().equals("3")) {
                                                    test = 7;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getD8())) {
                                                if (studentAbsent.getH8().equals("3")) {
                                                    test = 8;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        } else if (day.equals("الإثنين")) {
                                            // "الإثنين" pairs getL1 to getL8 with getH1 to getH8.
                                            if (classN.equals(teacher.getL1())) {
                                                if (studentAbsent.getH1().equals("3")) {
                                                    test = 1;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL2())) {
                                                if (studentAbsent.getH2().equals("3")) {
                                                    test = 2;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL3())) {
                                                if (studentAbsent.getH3().equals("3")) {
                                                    test = 3;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL4())) {
                                                if (studentAbsent.getH4().equals("3")) {
                                                    test = 4;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL5())) {
                                                if (studentAbsent.getH5().equals("3")) {
                                                    test = 5;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL6())) {
                                                if (studentAbsent.getH6().equals("3")) {
                                                    test = 6;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL7())) {
                                                if (studentAbsent.getH7().equals("3")) {
                                                    test = 7;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getL8())) {
                                                if (studentAbsent.getH8().equals("3")) {
                                                    test = 8;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }

                                        } else if (day.equals("الثلاثاء")) {
                                            // "الثلاثاء" uses getM1 to getM8 the same way.
                                            if (classN.equals(teacher.getM1())) {
                                                if (studentAbsent.getH1().equals("3")) {
                                                    test = 1;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM2())) {
                                                if (studentAbsent.getH2().equals("3")) {
                                                    test = 2;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM3())) {
                                                if (studentAbsent.getH3().equals("3")) {
                                                    test = 3;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM4())) {
                                                if (studentAbsent.getH4().equals("3")) {
                                                    test = 4;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM5())) {
                                                if (studentAbsent.getH5().equals("3")) {
                                                    test = 5;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            // A match in the sixth slot sets test to 6. A later
                                            // match in slot 7 or 8 of the same query would
                                            // overwrite it.
                                            if (classN.equals(teacher.getM6())) {
                                                if (studentAbsent.getH6().equals("3")) {
                                                    test = 6;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM7())) {
                                                if (studentAbsent.getH7().equals("3")) {
                                                    test = 7;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getM8())) {
                                                if (studentAbsent.getH8().equals("3")) {
                                                    test = 8;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }


                                        } else if (day.equals("الأربعاء")) {

                                            // "الأربعاء" uses getR1 to getR8.
                                            if (classN.equals(teacher.getR1())) {
                                                if (studentAbsent.getH1().equals("3")) {
                                                    test = 1;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR2())) {
                                                if (studentAbsent.getH2().equals("3")) {
                                                    test = 2;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR3())) {
                                                if (studentAbsent.getH3().equals("3")) {
                                                    test = 3;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR4())) {
                                                if (studentAbsent.getH4().equals("3")) {
                                                    test = 4;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR5())) {
                                                if (studentAbsent.getH5().equals("3")) {
                                                    test = 5;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR6())) {
                                                if (studentAbsent.getH6().equals("3")) {
                                                    test = 6;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR7())) {
                                                if (studentAbsent.getH7().equals("3")) {
                                                    test = 7;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getR8())) {
                                                if (studentAbsent.getH8().equals("3")) {
                                                    test = 8;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }


                                        } else if (day.equals("الخميس")) {
                                            // "الخميس" uses getJ1 to getJ8. When day holds none of
                                            // the five compared names, the class spinner produces
                                            // an empty list.
                                            if (classN.equals(teacher.getJ1())) {
                                                if (studentAbsent.getH1().equals("3")) {
                                                    test = 1;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ2())) {
                                                if (studentAbsent.getH2().equals("3")) {
                                                    test = 2;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ3())) {
                                                if (studentAbsent.getH3().equals("3")) {
                                                    test = 3;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ4())) {
                                                if (studentAbsent.getH4().equals("3")) {
                                                    test = 4;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ5())) {
                                                if (studentAbsent.getH5().equals("3")) {
                                                    test = 5;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ6())) {
                                                if (studentAbsent.getH6().equals("3")) {
                                                    test = 6;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ7())) {
                                                if (studentAbsent.getH7().equals("3")) {
                                                    test = 7;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                            if (classN.equals(teacher.getJ8())) {
                                                if (studentAbsent.getH8().equals("3")) {
                                                    test = 8;
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }

                                        }
                                    }
                                    // Same key-to-student lookup as after the date picker's query.
                                    // Ids, names, date, weekday and class label are written into
                                    // the aligned records, and the first formatted id that equals
                                    // the key is used.
                                    for (int i = 0; i < studentListLateId.size(); i++) {
                                        for(int p = 0;p<AdminActivity.studentListAll.size();p++){
                                            if(studentListLateId.get(i).equals(Double.toString(AdminActivity.studentListAll.get(p).getId()).replace(".", "-"))){
                                                studentList.get(i).setId(AdminActivity.studentListAll.get(p).getId());
                                                studentList.get(i).setPrenom(AdminActivity.studentListAll.get(p).getPrenom());
                                                studentList.get(i).setNom(AdminActivity.studentListAll.get(p).getNom());
                                                // The date copied here is the one last confirmed, or
                                                // today's from find(), because this listener does
                                                // not change the date fields.
                                                studentList.get(i).setDate(StudentShowLateFragment.this.date);
                                                studentList.get(i).setDay(StudentShowLateFragment.this.day);
                                                studentList.get(i).setClass_name(Common.transfer(AdminActivity.studentListAll.get(p)));
                                                p = AdminActivity.studentListAll.size();
                                            }
                                        }
                                    }
                                } else {
                                    // When the class has no node for this date, a toast is shown
                                    // and the dialog closed. The code then continues to the
                                    // adapter block with the lists emptied above.
                                    Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                                // Third argument 3 with the slot from test. When nothing matched
                                // in this query, test still holds the slot from an earlier query,
                                // or 0.
                                StudentShowAttendanceAdapter adapter = new StudentShowAttendanceAdapter(getContext(),
                                        studentList, 3, test);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                adapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(adapter);
                                // Closes the dialog opened when the class was chosen.
                                Common.dialog.dismiss();
                            }

                            // Failures are dropped without a message, and the current list stays
                            // on screen.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }
                }

                // Clearing the selection does nothing; the last selected_class stays in effect for
                // later date picks.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            //non-teacher accounts
            dateIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created only to read the current date as the dialog's starting values; it is
                    // never shown.
                    DatePicker datePicker = new DatePicker(getContext());
                    final int break_day = datePicker.getDayOfMonth();
                    final int break_month = datePicker.getMonth();
                    final int break_year = datePicker.getYear();

                    // The read starts in onDateSet, after a date is confirmed, not when the dialog
                    // opens.
                    Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // Same "d-M-yyyy" form as the teacher path and find(): month index 0
                            // becomes 1, and days and months get no zero padding. The string
                            // becomes both the dateET text and the key of the node read next.
                            date = day + "-" + (month + 1) + "-" + year;
                            dateET.setText(date);

                            // The dialog is shown before the reference is built, and it is
                            // dismissed at the end of either branch of onDataChange.
                            Common.dialog.show();
                            // The reference is repointed at the picked date's node. The period and
                            // class spinner listeners read this same reference later without
                            // rebuilding it.
                            studentShowAttendanceRef2 = Common.ref(getContext()).child("Late").child(dateET.getText().toString());
                            // Only studentList is cleared here. Both lists are cleared together
                            // inside onDataChange once the node is known to exist.
                            studentList.clear();
                            studentShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // A date with no late node shows the list emptied above, in
                                    // mode 1.
                                    if (snapshot.exists()) {
                                        // Both lists are emptied right before refilling, when the
                                        // data arrives, which keeps them aligned whatever ran in
                                        // between.
                                        studentList.clear();
                                        studentListLateId.clear();
                                        // "اختر الفترة" applies no slot filter: every record under
                                        // the chosen class, or under every class, is listed, and
                                        // the period heading is hidden.
                                        if (selectedPeriod.equals("اختر الفترة")) {
                                            studentperiodTV.setVisibility(View.GONE);
                                            // "الكل" switches from reading one class child to
                                            // walking every class child of the date node.
                                            if (!selected_class.equals("الكل")) {
                                                // A class with no node for this date adds nothing.
                                                // The lists stay empty and an empty adapter is still
                                                // installed below.
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        studentList.add(studentAbsent);
                                                        studentListLateId.add(data.getKey());
                                                    }
                                                }
                                            } else {
                                                // Walks two levels: each child of the date node is a
                                                // class, and each of its children is one student's
                                                // record. Records are appended class after class, in
                                                // the order the snapshot returns them.
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        studentList.add(studentAbsent);
                                                        studentListLateId.add(data.getKey());
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("صباحا")) {
                                            // The heading is shown with this period's text before
                                            // the filter runs, so it is visible even when the
                                            // result turns out empty.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الفترة الصباحية");
                                            // Either one class or every class is scanned, as in
                                            // the unfiltered case, and the same morning test is
                                            // applied in both.
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        // In this view a mark of "3" in any of hours 1 to 4
                                                        // counts the student as late in the morning. The
                                                        // student is added once, however many of those hours
                                                        // match.
                                                        if (studentAbsent.getH1().equals("3") ||
                                                                studentAbsent.getH2().equals("3") ||
                                                                studentAbsent.getH3().equals("3") ||
                                                                studentAbsent.getH4().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }

                                                    }
                                                }
                                            } else {
                                                // Every class child is walked with the same test.
                                                // Records from different classes end up in one list,
                                                // in snapshot order.
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH1().equals("3") ||
                                                                studentAbsent.getH2().equals("3") ||
                                                                studentAbsent.getH3().equals("3") ||
                                                                studentAbsent.getH4().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }

                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("مساء")) {
                                            // The evening heading is shown, and the test on getH5
                                            // to getH8 follows.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الفترة المسائية");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        // The evening filter uses hours 5 to 8 with the same
                                                        // "3" mark.
                                                        if (studentAbsent.getH5().equals("3") ||
                                                                studentAbsent.getH6().equals("3") ||
                                                                studentAbsent.getH7().equals("3") ||
                                                                studentAbsent.getH8().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }

                                                    }
                                                }
                                            } else {
                                                // All classes, with the evening test. For example, a
                                                // record with "3" only in getH6 is listed here and
                                                // not under "صباحا".
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH5().equals("3") ||
                                                                studentAbsent.getH6().equals("3") ||
                                                                studentAbsent.getH7().equals("3") ||
                                                                studentAbsent.getH8().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }

                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 1")) {
                                            // "الحصة 1" to "الحصة 8" each test a single value:
                                            // choice k keeps records whose getHk is "3". Here that
                                            // is getH1.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الأولى");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        // A record with "3" only in getH2 is skipped here,
                                                        // but it is listed under "الحصة 2" and under
                                                        // "صباحا".
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH1().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 2")) {
                                            // "الحصة 2" reads getH2, and nothing else decides
                                            // whether a record is kept.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الثانية");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH2().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 3")) {
                                            // "الحصة 3" reads getH3.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الثالثة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH3().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 4")) {
                                            // "الحصة 4" reads getH4, the last value the morning
                                            // choice also tests.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الرابعة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH4().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 5")) {
                                            // "الحصة 5" reads getH5, the first value the evening
                                            // choice also tests.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الخامسة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH5().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 6")) {
                                            // "الحصة 6" differs from the other single-slot
                                            // choices. It also reports an empty result with a
                                            // toast, both when the chosen class has no node and
                                            // when no record in any class matches.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة السادسة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                } else {
                                                    // Toast and dismiss for a missing class node. The
                                                    // adapter is still rebuilt below with empty lists,
                                                    // and the dialog is dismissed again there.
                                                    Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                                    Common.dialog.dismiss();
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH6().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                                // Checked after the scan of all classes. A size of
                                                // zero means no record in any class had "3" in
                                                // getH6.
                                                if (studentList.size() == 0) {
                                                    Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 7")) {
                                            // "الحصة 7" reads getH7.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة السابعة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH7().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 8")) {
                                            // "الحصة 8" reads getH8. A selectedPeriod matching
                                            // none of the compared labels leaves both lists empty.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("تأخرات الحصة الثامنة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (
                                                            DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (
                                                        DataSnapshot dataClass : snapshot.getChildren()) {
                                                    for (DataSnapshot data : dataClass.getChildren()) {
                                                        StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(data, studentAbsent);
                                                        if (studentAbsent.getH8().equals("3")) {
                                                            studentList.add(studentAbsent);
                                                            studentListLateId.add(data.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Key lookup as in the teacher queries. Each key is
                                        // compared with Double.toString(getId()) with "." replaced
                                        // by "-", so an id of 87.0 must be stored under the key
                                        // "87-0". On the first match the record gets id, names,
                                        // date, weekday and class label.
                                        for (int i = 0; i < studentListLateId.size(); i++) {
                                            for (int p = 0; p < AdminActivity.studentListAll.size(); p++) {
                                                if (studentListLateId.get(i).equals(Double.toString(AdminActivity.studentListAll.get(p).getId()).replace(".", "-"))) {
                                                    studentList.get(i).setId(AdminActivity.studentListAll.get(p).getId());
                                                    studentList.get(i).setPrenom(AdminActivity.studentListAll.get(p).getPrenom());
                                                    studentList.get(i).setNom(AdminActivity.studentListAll.get(p).getNom());
                                                    // date was set in onDateSet just before this read,
                                                    // so every record carries the picked date.
                                                    studentList.get(i).setDate(StudentShowLateFragment.this.date);
                                                    studentList.get(i).setDay(StudentShowLateFragment.this.day);
                                                    studentList.get(i).setClass_name(Common.transfer(AdminActivity.studentListAll.get(p)));
                                                    // Ends the inner scan after the first matching
                                                    // student.
                                                    p = AdminActivity.studentListAll.size();
                                                }
                                            }
                                        }
                                        // The adapter's arguments follow from the choices. The
                                        // third is 3 with one class and 4 with "الكل" for the
                                        // unfiltered and single-slot choices, 11 for "صباحا" and
                                        // 12 for "مساء". The last is the slot 1 to 8, 0 for "اختر
                                        // الفترة", and for the two half-day choices 1 with one
                                        // class and 0 with all classes.
                                        if (selectedPeriod.equals("اختر الفترة")) {
                                            //show all period
                                            if (!selected_class.equals("الكل")) {
                                                // One class, no slot filter: 3 and 0.
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 0);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 0);
                                            }
                                        } else if (selectedPeriod.equals("صباحا")) {
                                            //show all period of morning day
                                            if (!selected_class.equals("الكل")) {
                                                // Morning with one class passes 11 and 1; with
                                                // "الكل" the last argument becomes 0.
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 11, 1);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 11, 0);
                                            }
                                        } else if (selectedPeriod.equals("مساء")) {
                                            //show all period of evening
                                            if (!selected_class.equals("الكل")) {
                                                // Evening follows the morning pattern with 12.
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 12, 1);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 12, 0);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 1")) {
                                            //for 1st period
                                            if (!selected_class.equals("الكل")) {
                                                // Single slots pass 3 or 4 with the slot number:
                                                // "الحصة 1" gives 3 and 1 for one class, 4 and 1 for
                                                // all classes.
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 1);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 1);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 2")) {
                                            //for 2nd period
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 2);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 2);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 3")) {
                                            //for 3rd period
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 3);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 3);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 4")) {
                                            //for 4th period
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 4);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 4);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 5")) {
                                            //for 5th period
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 5);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 5);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 6")) {
                                            //for 6th period
                                            if (!selected_class.equals("الكل")) {
                                                // "الحصة 6" gives 3 and 6, or 4 and 6 with "الكل".
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 6);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 6);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 7")) {
                                            //for 7th period
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 7);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 7);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 8")) {
                                            //for 8th period
                                            if (!selected_class.equals("الكل")) {
                                                // "الحصة 8" gives 3 and 8, or 4 and 8. A
                                                // selectedPeriod matching none of these labels
                                                // leaves studentShowAttendanceAdapter as the
                                                // instance built by the previous query.
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 3, 8);
                                            } else {
                                                //all class
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                        studentList, 4, 8);
                                            }
                                        }
                                        // The rebuilt adapter replaces the previous one, with a
                                        // fresh layout manager each time.
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        studentShowAttendanceAdapter.notifyDataSetChanged();
                                        viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                        // Dismisses the dialog opened before the read.
                                        Common.dialog.dismiss();
                                    } else {
                                        // No node exists for the date. A toast is shown and an
                                        // adapter with 1 and 0 is installed over studentList,
                                        // which was emptied at the start of this date pick.
                                        Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 1, 0);
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        studentShowAttendanceAdapter.notifyDataSetChanged();
                                        viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                        Common.dialog.dismiss();
                                    }
                                }

                                // Read errors are dropped and the current list stays on screen.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }

                    }, break_year, break_month, break_day);
                    Common.datePickerDialog.show();
                }
            });

            // Reruns the non-teacher query whenever a period is chosen, including the initial
            // selection after layout. It reuses studentShowAttendanceRef2 as left by find() or the
            // last date pick, together with the current selected_class.
            studentPeriodShowAttendanceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The label is stored before the read, and onDataChange reads the field, not
                    // this local value.
                    selectedPeriod = parent.getItemAtPosition(position).toString();
                    // Shown now and dismissed at the end of both branches of onDataChange.
                    Common.dialog.show();
                    // A single read of the current date's node. Changing the period does not
                    // change the date.
                    studentShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // The node for the current date is tested first. Both lists are only
                            // cleared and refilled when it exists.
                            if (snapshot.exists()) {
                                studentList.clear();
                                studentListLateId.clear();
                                // Same filter chain as the date picker's query, chosen by the new
                                // selectedPeriod.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    studentperiodTV.setVisibility(View.GONE);
                                    // selected_class must already be set by the class spinner,
                                    // since equals is called on it here.
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                studentList.add(studentAbsent);
                                                studentListLateId.add(data.getKey());
                                            }
                                        }
                                    } else {
                                        // With "الكل", every record of every class is listed,
                                        // class by class.
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                studentList.add(studentAbsent);
                                                studentListLateId.add(data.getKey());
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // Morning heading, then the four-value test over getH1 to
                                    // getH4 for one class or all.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الفترة الصباحية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3") ||
                                                        studentAbsent.getH2().equals("3") ||
                                                        studentAbsent.getH3().equals("3") ||
                                                        studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    } else {
                                        // All classes with the morning test: a record with "3" in
                                        // both getH1 and getH3 appears once.
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3") ||
                                                        studentAbsent.getH2().equals("3") ||
                                                        studentAbsent.getH3().equals("3") ||
                                                        studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("مساء")) {
                                    // Evening heading, then the test over getH5 to getH8.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الفترة المسائية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3") ||
                                                        studentAbsent.getH6().equals("3") ||
                                                        studentAbsent.getH7().equals("3") ||
                                                        studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3") ||
                                                        studentAbsent.getH6().equals("3") ||
                                                        studentAbsent.getH7().equals("3") ||
                                                        studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // Single-slot choices start here, each comparing one getHk
                                    // with "3".
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الأولى");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                // For "الحصة 1", only getH1 decides; "3" in any
                                                // other value does not list the record.
                                                if (studentAbsent.getH1().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثانية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH2().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH2().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثالثة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH3().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH3().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الرابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الخامسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    // "الحصة 6" keeps its extra empty-result toasts on this path
                                    // as well.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة السادسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH6().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        } else {
                                            // A missing class node gives a toast and a dismiss,
                                            // then falls through to an empty adapter.
                                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                            Common.dialog.dismiss();
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH6().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                        // Zero matches across all classes for getH6 gives a toast;
                                        // the empty adapter is still installed.
                                        if (studentList.size() == 0) {
                                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة السابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH7().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH7().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثامنة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Fills ids, names, date, weekday and class label by matching each
                                // key with the dashed form of a student id. For example, an id of
                                // 305.0 matches the key "305-0".
                                for (int i = 0; i < studentListLateId.size(); i++) {
                                    for (int p = 0; p < AdminActivity.studentListAll.size(); p++) {
                                        if (studentListLateId.get(i).equals(Double.toString(AdminActivity.studentListAll.get(p).getId()).replace(".", "-"))) {
                                            studentList.get(i).setId(AdminActivity.studentListAll.get(p).getId());
                                            studentList.get(i).setPrenom(AdminActivity.studentListAll.get(p).getPrenom());
                                            studentList.get(i).setNom(AdminActivity.studentListAll.get(p).getNom());
                                            // The date is the field's current value: the last
                                            // confirmed pick, or today from find().
                                            studentList.get(i).setDate(StudentShowLateFragment.this.date);
                                            studentList.get(i).setDay(StudentShowLateFragment.this.day);
                                            studentList.get(i).setClass_name(Common.transfer(AdminActivity.studentListAll.get(p)));
                                            // Stops at the first matching student.
                                            p = AdminActivity.studentListAll.size();
                                        }
                                    }
                                }
                                // Same argument table as the date picker's query: 3 or 4 by class
                                // scope, 11 or 12 for the half-day choices, and the slot or 0
                                // last.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    //show all period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 0);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 0);
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    //show all period of morning day
                                    if (!selected_class.equals("الكل")) {
                                        // Morning: 11 with 1 for one class, 11 with 0 for all
                                        // classes.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 11, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 11, 0);
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    //show all period of evening
                                    if (!selected_class.equals("الكل")) {
                                        // Evening: 12 with 1 for one class, 12 with 0 for all
                                        // classes.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 12, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 12, 0);
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    //for 1st period
                                    if (!selected_class.equals("الكل")) {
                                        // "الحصة 1": 3 and 1, or 4 and 1.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 1);
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    //for 2nd period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 2);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 2);
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    //for 3rd period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 3);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 3);
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    //for 4th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 4);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 4);
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    //for 5th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 5);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 5);
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    //for 6th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 6);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 6);
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    //for 7th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 7);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 7);
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    //for 8th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 8);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 8);
                                    }
                                }
                                // A fresh layout manager and the new adapter replace whatever the
                                // list showed.
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                Common.dialog.dismiss();
                            } else {
                                // The date node is missing. A toast is shown and an adapter with 1
                                // and 0 is built over studentList.
                                Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                        studentList, 1, 0);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                Common.dialog.dismiss();
                            }
                        }

                        // Errors are ignored without a message.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

                // Clearing the selection keeps the last selectedPeriod.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Reruns the same query when a class is chosen. Together with the period spinner's,
            // its initial selection after layout starts the first reads on this path.
            // selectedPeriod must already be set, since equals is called on it.
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any entry of classList can arrive here, and "الكل" selects the scan over all
                    // classes.
                    selected_class = parent.getItemAtPosition(position).toString();
                    // Shown now and dismissed at the end of both branches of onDataChange.
                    Common.dialog.show();
                    // Reads the current date's node; changing the class does not rebuild the
                    // reference.
                    studentShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // Lists are cleared and refilled only when the date node exists.
                            if (snapshot.exists()) {
                                studentList.clear();
                                studentListLateId.clear();
                                // The period chosen earlier still applies, so switching classes
                                // keeps the same slot filter.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    studentperiodTV.setVisibility(View.GONE);
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                studentList.add(studentAbsent);
                                                studentListLateId.add(data.getKey());
                                            }
                                        }
                                    } else {
                                        // "الكل" walks every class child and lists each record
                                        // under it.
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                studentList.add(studentAbsent);
                                                studentListLateId.add(data.getKey());
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // Morning heading and the four-value test on getH1 to getH4.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الفترة الصباحية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3") ||
                                                        studentAbsent.getH2().equals("3") ||
                                                        studentAbsent.getH3().equals("3") ||
                                                        studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3") ||
                                                        studentAbsent.getH2().equals("3") ||
                                                        studentAbsent.getH3().equals("3") ||
                                                        studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("مساء")) {
                                    // Evening heading and the test on getH5 to getH8.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الفترة المسائية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3") ||
                                                        studentAbsent.getH6().equals("3") ||
                                                        studentAbsent.getH7().equals("3") ||
                                                        studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3") ||
                                                        studentAbsent.getH6().equals("3") ||
                                                        studentAbsent.getH7().equals("3") ||
                                                        studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }

                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // From here on, each "الحصة k" choice keeps records whose
                                    // getHk is "3".
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الأولى");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH1().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثانية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH2().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH2().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثالثة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH3().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH3().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الرابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH4().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الخامسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH5().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    // "الحصة 6" again adds toasts for a missing class node and for
                                    // an all-class scan with no match.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة السادسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH6().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        } else {
                                            // The toast and dismiss are followed by the usual
                                            // empty-adapter install.
                                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                            Common.dialog.dismiss();
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH6().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                        // Zero matches in every class for getH6 produces the
                                        // toast.
                                        if (studentList.size() == 0) {
                                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة السابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH7().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH7().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("تأخرات الحصة الثامنة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (
                                                    DataSnapshot data : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    } else {
                                        for (
                                                DataSnapshot dataClass : snapshot.getChildren()) {
                                            for (DataSnapshot data : dataClass.getChildren()) {
                                                StudentAbsent studentAbsent = data.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(data, studentAbsent);
                                                if (studentAbsent.getH8().equals("3")) {
                                                    studentList.add(studentAbsent);
                                                    studentListLateId.add(data.getKey());
                                                }
                                            }
                                        }
                                    }
                                }
                                // Same id lookup: Double.toString on the id, with "." turned into
                                // "-", compared with each key, and the first match fills the
                                // record.
                                for (int i = 0; i < studentListLateId.size(); i++) {
                                    for (int p = 0; p < AdminActivity.studentListAll.size(); p++) {
                                        if (studentListLateId.get(i).equals(Double.toString(AdminActivity.studentListAll.get(p).getId()).replace(".", "-"))) {
                                            studentList.get(i).setId(AdminActivity.studentListAll.get(p).getId());
                                            studentList.get(i).setPrenom(AdminActivity.studentListAll.get(p).getPrenom());
                                            studentList.get(i).setNom(AdminActivity.studentListAll.get(p).getNom());
                                            studentList.get(i).setDate(StudentShowLateFragment.this.date);
                                            studentList.get(i).setDay(StudentShowLateFragment.this.day);
                                            studentList.get(i).setClass_name(Common.transfer(AdminActivity.studentListAll.get(p)));
                                            // Ends the inner scan once the student is found.
                                            p = AdminActivity.studentListAll.size();
                                        }
                                    }
                                }
                                // Picks the adapter arguments from the period and class scope,
                                // exactly as in the other two non-teacher queries.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    //show all period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 0);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 0);
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    //show all period of morning day
                                    if (!selected_class.equals("الكل")) {
                                        // Morning with one class: 11 and 1.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 11, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 11, 0);
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    //show all period of evening
                                    if (!selected_class.equals("الكل")) {
                                        // Evening with one class: 12 and 1.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 12, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 12, 0);
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    //for 1st period
                                    if (!selected_class.equals("الكل")) {
                                        // "الحصة 1" with one class: 3 and 1.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 1);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 1);
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    //for 2nd period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 2);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 2);
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    //for 3rd period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 3);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 3);
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    //for 4th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 4);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 4);
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    //for 5th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 5);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 5);
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    //for 6th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 6);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 6);
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    //for 7th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 7);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 7);
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    //for 8th period
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 3, 8);
                                    } else {
                                        //all class
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                                studentList, 4, 8);
                                    }
                                }
                                // The new adapter and layout manager replace the previous list.
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                Common.dialog.dismiss();
                            } else {
                                // The date node is missing: toast, then an adapter with 1 and 0.
                                Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(),
                                        studentList, 1, 0);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                Common.dialog.dismiss();
                            }
                        }

                        // Read errors are ignored, and the list stays as it was.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

                // Clearing the selection keeps the last selected_class.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        // Returns the inflated root; the listeners installed above stay attached to its widgets.
        return view;
    }

    /**
     * Binds the widgets from view, sets the date and weekday for today, points
     * studentShowAttendanceRef2 at today's node and fills both spinners. Everything the listeners
     * read comes from here, which is why onCreateView calls it before wiring them.
     */
    private void find() {
        // Called before any listener exists; every query shows and dismisses Common.dialog.
        Common.Dialog(getContext(), "يرجى الانتظار...");

        viewAttendanceRV = view.findViewById(R.id.ViewAttendanceRV);

        studentperiodTV = view.findViewById(R.id.studentperiodTV);
        selectClassSp = view.findViewById(R.id.ViewClassSp2);

        // Locale.US keeps the digits ASCII, so the text has the same form as the strings onDateSet
        // builds from integers. Month 11 and day 9 give "9-11-" followed by the year.
        String now = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        dateET = view.findViewById(R.id.dateETView);
        dateET.setText(now);
        // date starts as today, so records filled before any date pick carry today's date.
        date = now;
        //get the current day
        try {
            // Parsed back only to get a Date for the weekday lookup. A failed parse just prints
            // the stack trace and leaves Common.selectedDate as it was.
            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Common.calendar.setTime(Common.selectedDate);
        // Same DAY_OF_WEEK - 1 indexing as the date picker: Sunday (1) reads Common.days[0] and
        // Saturday (7) reads Common.days[6].
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];


        dateIbtn = view.findViewById(R.id.studentShowDateBtn);

        // The initial reference is today's node, so the reads the spinners start on their first
        // selection return today's late marks.
        studentShowAttendanceRef2 = Common.ref(getContext()).child("Late")
                .child(dateET.getText().toString());

        studentPeriodShowAttendanceSP = view.findViewById(R.id.studentPeriodShowAttendanceSP);
        // The labels come from resources, but the queries compare them with fixed strings. The
        // array must contain those exact texts for a filter to apply.
        periodList = getResources().getStringArray(R.array.period);
        ArrayAdapter<String> periodListAdapter = new ArrayAdapter<>
                (getContext(), android.R.layout.simple_list_item_1, periodList);
        studentPeriodShowAttendanceSP.setAdapter(periodListAdapter);

        // "t" builds the list from the stored comma-separated class_name, taken from the worker
        // for a "مشرف التربية" account and from the teacher otherwise, and drops any "استقبال"
        // entry.
        if (intentAccountType.equals("t")) {
            String class_name;
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")){
                class_name = Common.saveUser.getWorker(getContext()).getClass_name();
            } else {
                class_name = Common.saveUser.getTeacher(getContext()).getClass_name();
            }
            classList.clear();
            // split(",") keeps surrounding spaces and drops trailing empty strings.
            // "1A,2B,استقبال" yields "1A", "2B" and "استقبال", and the loop then copies "1A" and
            // "2B" into classList.
            classList2 = Arrays.asList(class_name.split(","));

            for (int m = 0; m < classList2.size(); m++) {
                // Each raw entry except "استقبال" is copied in order, so the spinner shows the
                // remaining classes in their stored order.
                if (!classList2.get(m).equals("استقبال")){
                    classList.add(classList2.get(m));
                }
            }
        } else {
            // Other values of intentAccountType use the worker's comma list whole, with no entry
            // dropped, or else the class list stored by SaveUser.
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")){
                String class_name = Common.saveUser.getWorker(getContext()).getClass_name();
                classList.clear();
                // Arrays.asList gives a fixed-size list backed by the split array; after this it
                // is only read.
                classList = Arrays.asList(class_name.split(","));
            } else {
                classList = Common.saveUser.getClass(getContext());
            }

        }

        // Binding the adapter sets the spinner's items. The listener installed later in
        // onCreateView receives the initial selection once the spinner is laid out, which starts
        // the first query. selected_class only ever takes values from this list, so the "الكل" and
        // "اختر القسم" branches run only when the list holds those exact strings.
        ArrayAdapter<String> classAdapter = new ArrayAdapter<>
                (getContext(), android.R.layout.simple_list_item_1, classList);
        selectClassSp.setAdapter(classAdapter);
    }


}
