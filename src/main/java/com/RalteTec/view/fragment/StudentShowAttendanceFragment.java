/*
 * Lists student absences read with one-shot listeners from the Firebase Realtime Database node
 * Attendance/<date>, whose children are class names, each holding one node per student key, and
 * shows them in a RecyclerView. find() prepares the views, today's date and weekday, the shared
 * reference and both spinners, and only then does onCreateView attach listeners that read and
 * write the same fields. For the "أستاذ" account type, a date pick or class pick keeps a student
 * once for each of the teacher's timetable slots that names the class on that weekday and has the
 * matching hour equal to "2". Other accounts choose a date, a class or "الكل", and a period, and
 * the chosen period decides which hour fields must equal "2". Each result clears studentList (and
 * hours in the teacher flow), refills it through addAbsence, then installs a new adapter.
 */
package com.RalteTec.view.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentShowAttendanceAdapter;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.RalteTec.Common.Dialog;
import static com.RalteTec.Common.calendar;
import static com.RalteTec.Common.days;
import static com.RalteTec.Common.dialog;
import static com.RalteTec.Common.ref;

/**
 * Everything is wired inside onCreateView with anonymous listeners. The date picker and the two
 * spinners can each start a read, and each read needs the choices made through the other controls,
 * which is why those choices live in fields and not in parameters.
 */
public class StudentShowAttendanceFragment extends Fragment {
    /**
     * Rows for the RecyclerView. The field is final and is only cleared and refilled, so every
     * adapter built here is handed this same list object, and each read result replaces its whole
     * content.
     */
    private final List<StudentAbsent> studentList = new ArrayList<>();
    /**
     * Receives a new LinearLayoutManager and a new adapter after every read result, in both
     * account flows.
     */
    private RecyclerView viewAttendanceRV;
    /**
     * The inflated layout. find() looks up every child view through it, so onCreateView must
     * assign it before calling find().
     */
    private View view;
    /**
     * Class chooser. Its selection callback sets selected_class and starts a read, except for the
     * prompt entry in the teacher flow.
     */
    private Spinner selectClassSp;
    /**
     * Class names offered by selectClassSp, filled by find() from the stored user. When
     * intentAccountType is not "t" the field is replaced by a fixed-size Arrays.asList list or by
     * the list SaveUser returns, so adding to it after find() can throw
     * UnsupportedOperationException.
     */
    private List<String> classList =  new ArrayList<>();
    /**
     * Raw comma-split class names. It is kept only so find() can drop one entry before copying the
     * rest into classList.
     */
    private List<String> classList2 = new ArrayList<>();
    /**
     * Shows the current date as "d-M-yyyy" text. Its content is read back to name the database
     * node, so it must hold the same string as the field date.
     */
    private EditText dateET;
    /**
     * Opens the date picker. The listener set on it differs between the "أستاذ" flow and every
     * other account type.
     */
    private ImageButton dateIbtn;
    /**
     * Text of the current class spinner entry: a class node name, the prompt entry "اختر القسم"
     * that stops a teacher read, or "الكل", which makes the other-account reads walk every class
     * node of the date. It stays null until the spinner first reports a selection.
     */
    private String selected_class;

    /**
     * Points at Attendance/<date> for the current date. Being static, it holds the last value
     * assigned by find() or by a date pick, and the spinner listeners read whatever date that is.
     */
    public static DatabaseReference studentShowAttendanceRef;
    /**
     * Rebuilt on every tap of the date button, so each time it opens on the date of that moment.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Weekday name for the current date, looked up in Common.days. Teacher reads compare it with
     * five names to choose the timetable getters, and addAbsence copies it into every row.
     */
    private String day;
    /**
     * Current date as "d-M-yyyy" text without zero padding. find() and both date pickers set it,
     * and addAbsence copies it into every row.
     */
    private String date;
    /**
     * Account-type flag taken from the arguments Bundle. find() compares it with "t" to decide how
     * the class list is built.
     */
    private String intentAccountType;
    /**
     * Adapter built by the last other-account read. It is a field, so a result whose period text
     * matches no branch keeps and reinstalls the previous adapter.
     */
    private StudentShowAttendanceAdapter studentShowAttendanceAdapter;
    /**
     * Period chooser. It is hidden in the "أستاذ" flow and gets no listener there.
     */
    private Spinner studentPeriodShowAttendanceSP;
    /**
     * Heading above the list. It is hidden for the prompt period "اختر الفترة" and given the
     * period's title text for every other recognised period.
     */
    private TextView studentperiodTV;
    /**
     * Text of the period spinner entry. It must match one of the literals compared in the
     * listeners exactly; otherwise no row is added and the previous adapter is reused.
     */
    private String selectedPeriod;
    /**
     * Entries of R.array.period. The listeners compare selectedPeriod with string literals, so
     * this resource and those literals must stay identical.
     */
    private String[] periodList;
    /**
     * Holds the hour number (1 to 8) of the match being added during a teacher query.
     */
    private int test;
    /**
     * The hour of each row of a teacher's list, in step with studentList.
     */
    private List<Integer> hours = new ArrayList<>();
    /**
     * Timetable of the signed-in teacher, loaded only in the teacher branch. addAbsence checks it
     * for null to decide whether to push test onto hours, which keeps hours empty in the other
     * flow.
     */
    private Teacher teacher;


    /**
     * Puts the flag into the arguments, which onCreateView reads with requireArguments. An
     * instance whose arguments were never set would throw IllegalStateException there.
     */
    public StudentShowAttendanceFragment(String intentAccountType) {
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public StudentShowAttendanceFragment() {
    }

    /**
     * Inflates the layout, runs find(), then attaches one of two listener sets depending on the
     * stored account type. The view is returned before any read finishes, since every result
     * arrives later in a callback.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before find(), which branches on this value when it builds the class list.
        intentAccountType = requireArguments().getString("intentAccountType");
        // Kept in a field because find() and the listeners look their views up through it.
        view = inflater.inflate(R.layout.fragment_student_show_attendance, container, false);
        // If there is no network connection display the message.
        if (InternetReceiver.status.equals("disconnected")) {
            // This is only a notice: the screen is still built and reads are still started while
            // disconnected.
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
        // Runs before any listener is attached, so the views, classList, date, day and
        // studentShowAttendanceRef already exist when the first selection callback fires.
        find();
        // The "أستاذ" account type gets the timetable-filtered reads. Every other type takes the
        // else branch, with period filtering and the "الكل" option.
        if (Common.saveUser.getAccountType(getContext()).equals("أستاذ")) {
            // Teachers filter by their timetable instead of by period, so the period spinner is
            // hidden and selectedPeriod is never read in this branch.
            studentPeriodShowAttendanceSP.setVisibility(View.GONE);
            // Loaded before any listener can fire, because every timetable check dereferences it.
            teacher = new SaveUser().getTeacher(getContext());
            // A second adapter over the same classList replaces the one find() installed. The
            // names offered are unchanged.
            ArrayAdapter a = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, classList);
            selectClassSp.setAdapter(a);
            // A date pick rebuilds date, day and the reference, then reads the chosen class for
            // that date at once.
            dateIbtn.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onClick(View v) {
                    // A new DatePicker starts at the current date, so these three numbers make the
                    // dialog open on today rather than on the last pick.
                    DatePicker datePicker = new DatePicker(getContext());
                    int day = datePicker.getDayOfMonth();
                    int month = datePicker.getMonth();
                    int year = datePicker.getYear();
                    // The dialog reports the month counting from 0, which is why one is added when
                    // the text is formed in the callback.
                    datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // Example: day 5 with month index 2 gives "5-3-" followed by the year.
                            // Single digits stay unpadded, matching the "d-M-yyyy" pattern parsed
                            // next and the format find() gives today's key.
                            date = day + "-" + (month + 1) + "-" + year;
                            dateET.setText(date);
                            try {
                                // The text is built from the picker's integers, so it matches the
                                // pattern. If parsing ever failed, selectedDate would keep its
                                // earlier value and the weekday would be taken from that.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Common.calendar is a shared static object, so any other code that
                            // reads it afterwards sees this date.
                            calendar.setTime(Common.selectedDate);
                            // The field is named in full because the callback parameter day hides
                            // it. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
                            // so subtracting 1 gives an index from 0 to 6; a Monday gives 2 and so
                            // index 1.
                            StudentShowAttendanceFragment.this.day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                            // Read from dateET, which was just set to date, so the node key is
                            // exactly the unpadded date text.
                            studentShowAttendanceRef = ref(getContext()).child("Attendance").child(dateET.getText().toString());
                            // Both lists are cleared together so that hours stays the same length
                            // as studentList and each hour lines up with its row.
                            studentList.clear();
                            hours.clear();
                            // The prompt entry is not a class node, so no read is made for it.
                            // Date, day and the reference are still updated, so a later class pick
                            // reads this date.
                            if (selected_class.equals("اختر القسم")) {
                                Toast.makeText(getContext(), "اختر القسم", Toast.LENGTH_SHORT).show();
                            } else {
                                // Shown before the read starts; this listener dismisses it inside
                                // onDataChange.
                                dialog.show();
                                // One read of the whole date node. The result arrives later on the
                                // main thread, and by then selected_class may already hold a newer
                                // spinner choice.
                                studentShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // Only the selected class's children are examined. A date
                                        // node without that class child goes to the else branch.
                                        if (snapshot.child(selected_class).exists()) {
                                            // Local copy used for the slot comparisons. The loop
                                            // itself still reads selected_class directly.
                                            String className = selected_class;
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                // Maps the student node onto StudentAbsent.
                                                // fillMissingAbsences is then called on it before
                                                // any hour getter is compared.
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                // Only five weekday names are tested. For any other
                                                // value of day no branch runs, so no row is added
                                                // and the list ends up empty.
                                                if (StudentShowAttendanceFragment.this.day.equals("الأحد")) {
                                                    // Each of the eight checks pairs a timetable slot
                                                    // with the hour field of the same number. A student
                                                    // absent in two of this teacher's slots in this
                                                    // class is added twice, once for each slot.
                                                    if (className.equals(teacher.getD1()) && studentAbsent.getH1().equals("2")) {
                                                        // test has to be set before addAbsence, which copies
                                                        // it into hours for the row it adds; a match here
                                                        // records hour 1.
                                                        test = 1;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD2()) && studentAbsent.getH2().equals("2")) {
                                                        test = 2;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    // Example: if getD1 and getD3 both name the class
                                                    // and the student has h1 and h3 equal to "2", two
                                                    // rows are added and hours receives 1, then 3.
                                                    if (className.equals(teacher.getD3()) && studentAbsent.getH3().equals("2")) {
                                                        test = 3;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD4()) && studentAbsent.getH4().equals("2")) {
                                                        test = 4;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD5()) && studentAbsent.getH5().equals("2")) {
                                                        test = 5;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD6()) && studentAbsent.getH6().equals("2")) {
                                                        test = 6;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD7()) && studentAbsent.getH7().equals("2")) {
                                                        test = 7;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getD8()) && studentAbsent.getH8().equals("2")) {
                                                        // The last slot: a match here records 8, the highest
                                                        // hour used anywhere in this fragment.
                                                        test = 8;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                } else if (StudentShowAttendanceFragment.this.day.equals("الإثنين")) {
                                                    // On "الإثنين" the getL1 to getL8 getters give the
                                                    // eight slots; each slot is still paired with the
                                                    // hour field of the same number.
                                                    if (className.equals(teacher.getL1()) && studentAbsent.getH1().equals("2")) {
                                                        test = 1;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL2()) && studentAbsent.getH2().equals("2")) {
                                                        test = 2;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL3()) && studentAbsent.getH3().equals("2")) {
                                                        test = 3;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL4()) && studentAbsent.getH4().equals("2")) {
                                                        test = 4;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL5()) && studentAbsent.getH5().equals("2")) {
                                                        test = 5;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL6()) && studentAbsent.getH6().equals("2")) {
                                                        test = 6;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL7()) && studentAbsent.getH7().equals("2")) {
                                                        test = 7;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getL8()) && studentAbsent.getH8().equals("2")) {
                                                        test = 8;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                } else if (StudentShowAttendanceFragment.this.day.equals("الثلاثاء")) {
                                                    // On "الثلاثاء" the getM1 to getM8 getters give the
                                                    // slots, with the same pairing of slot number and
                                                    // hour field.
                                                    if (className.equals(teacher.getM1()) && studentAbsent.getH1().equals("2")) {
                                                        test = 1;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM2()) && studentAbsent.getH2().equals("2")) {
                                                        test = 2;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM3()) && studentAbsent.getH3().equals("2")) {
                                                        test = 3;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM4()) && studentAbsent.getH4().equals("2")) {
                                                        test = 4;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM5()) && studentAbsent.getH5().equals("2")) {
                                                        test = 5;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM6()) && studentAbsent.getH6().equals("2")) {
                                                        test = 6;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM7()) && studentAbsent.getH7().equals("2")) {
                                                        test = 7;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getM8()) && studentAbsent.getH8().equals("2")) {
                                                        test = 8;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                } else if (StudentShowAttendanceFragment.this.day.equals("الأربعاء")) {
                                                    // On "الأربعاء" the getR1 to getR8 getters give the
                                                    // slots, each with the hour field of the same
                                                    // number.
                                                    if (className.equals(teacher.getR1()) && studentAbsent.getH1().equals("2")) {
                                                        test = 1;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR2()) && studentAbsent.getH2().equals("2")) {
                                                        test = 2;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR3()) && studentAbsent.getH3().equals("2")) {
                                                        test = 3;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR4()) && studentAbsent.getH4().equals("2")) {
                                                        test = 4;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR5()) && studentAbsent.getH5().equals("2")) {
                                                        test = 5;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR6()) && studentAbsent.getH6().equals("2")) {
                                                        test = 6;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR7()) && studentAbsent.getH7().equals("2")) {
                                                        test = 7;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getR8()) && studentAbsent.getH8().equals("2")) {
                                                        test = 8;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                } else if (StudentShowAttendanceFragment.this.day.equals("الخميس")) {
                                                    // On "الخميس" the getJ1 to getJ8 getters give the
                                                    // slots, each with the hour field of the same
                                                    // number.
                                                    if (className.equals(teacher.getJ1()) && studentAbsent.getH1().equals("2")) {
                                                        test = 1;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ2()) && studentAbsent.getH2().equals("2")) {
                                                        test = 2;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ3()) && studentAbsent.getH3().equals("2")) {
                                                        test = 3;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ4()) && studentAbsent.getH4().equals("2")) {
                                                        test = 4;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ5()) && studentAbsent.getH5().equals("2")) {
                                                        test = 5;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ6()) && studentAbsent.getH6().equals("2")) {
                                                        test = 6;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ7()) && studentAbsent.getH7().equals("2")) {
                                                        test = 7;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                    if (className.equals(teacher.getJ8()) && studentAbsent.getH8().equals("2")) {
                                                        test = 8;
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                }
                                            }
                                            // Reached only when the class node exists. It covers
                                            // both students with no matching slot and a weekday
                                            // with no branch at all.
                                            if (studentList.size() == 0) {
                                                Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // No node for this class on this date. The new adapter
                                            // is still installed over the now empty lists, so rows
                                            // from the previous read disappear.
                                            Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        }
                                        // A new adapter is set on every result, with the hour of
                                        // each row, in the single-class layout.
                                        StudentShowAttendanceAdapter studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, hours);
                                        // The layout manager is replaced on every result together
                                        // with the adapter.
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        studentShowAttendanceAdapter.notifyDataSetChanged();
                                        // Installing the new adapter makes the RecyclerView draw
                                        // the cleared and refilled lists.
                                        viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                        // Closes the dialog opened before the read. On the
                                        // missing-class path it was already dismissed just before.
                                        dialog.dismiss();
                                    }

                                    // A failed or refused read reaches this callback and changes
                                    // nothing; the lists stay as they were cleared before the
                                    // request.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                            }
                        }
                    }, year, month, day);
                    // The read runs only once the user sets a date. Cancelling the dialog leaves
                    // date, day and the reference unchanged.
                    datePickerDialog.show();
                }
            });
            // A Spinner reports its initial entry once it is laid out, which gives selected_class
            // its first value. Each later choice re-runs the timetable read for the current
            // reference and day, which stay today's until a date is picked.
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The item is the class name text from classList.
                    selected_class = parent.getItemAtPosition(position).toString();
                    // Cleared before the read, as in the date picker, so hours and studentList
                    // start the same length.
                    studentList.clear();
                    hours.clear();
                    // No read is made for the prompt entry "اختر القسم".
                    if (selected_class.equals("اختر القسم")) {
                        Toast.makeText(getContext(), "اختر القسم", Toast.LENGTH_SHORT).show();
                    } else {
                        // This listener also dismisses the dialog inside onDataChange.
                        dialog.show();
                        // Reads whatever date node the reference points at now. day is not
                        // recomputed here, so it relies on find() or the last date pick having set
                        // it for that same date.
                        studentShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // A date node without this class goes to the else branch with the
                                // no-absence toast.
                                if (snapshot.child(selected_class).exists()) {
                                    // Local copy for the slot comparisons, as in the date-pick
                                    // listener.
                                    String className = selected_class;
                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                        // Called before any hour getter is compared, as in the
                                        // date-pick listener.
                                        Common.fillMissingAbsences(child, studentAbsent);
                                        // Here the name day refers to the field directly, because
                                        // no parameter of this callback hides it.
                                        if (day.equals("الأحد")) {
                                            // Sunday slots use getD1 to getD8. Each match sets
                                            // test to the slot number before addAbsence records
                                            // it.
                                            if (className.equals(teacher.getD1()) && studentAbsent.getH1().equals("2")) {
                                                test = 1;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD2()) && studentAbsent.getH2().equals("2")) {
                                                test = 2;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD3()) && studentAbsent.getH3().equals("2")) {
                                                test = 3;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD4()) && studentAbsent.getH4().equals("2")) {
                                                test = 4;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD5()) && studentAbsent.getH5().equals("2")) {
                                                test = 5;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD6()) && studentAbsent.getH6().equals("2")) {
                                                test = 6;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD7()) && studentAbsent.getH7().equals("2")) {
                                                test = 7;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getD8()) && studentAbsent.getH8().equals("2")) {
                                                test = 8;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        } else if (day.equals("الإثنين")) {
                                            // "الإثنين" uses getL1 to getL8; a match in slot 4
                                            // records hour 4.
                                            if (className.equals(teacher.getL1()) && studentAbsent.getH1().equals("2")) {
                                                test = 1;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL2()) && studentAbsent.getH2().equals("2")) {
                                                test = 2;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL3()) && studentAbsent.getH3().equals("2")) {
                                                test = 3;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL4()) && studentAbsent.getH4().equals("2")) {
                                                test = 4;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL5()) && studentAbsent.getH5().equals("2")) {
                                                test = 5;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL6()) && studentAbsent.getH6().equals("2")) {
                                                test = 6;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL7()) && studentAbsent.getH7().equals("2")) {
                                                test = 7;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getL8()) && studentAbsent.getH8().equals("2")) {
                                                test = 8;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        } else if (day.equals("الثلاثاء")) {
                                            // "الثلاثاء" uses getM1 to getM8 with the same pairing
                                            // of slot number and hour field.
                                            if (className.equals(teacher.getM1()) && studentAbsent.getH1().equals("2")) {
                                                test = 1;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM2()) && studentAbsent.getH2().equals("2")) {
                                                test = 2;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM3()) && studentAbsent.getH3().equals("2")) {
                                                test = 3;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM4()) && studentAbsent.getH4().equals("2")) {
                                                test = 4;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM5()) && studentAbsent.getH5().equals("2")) {
                                                test = 5;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM6()) && studentAbsent.getH6().equals("2")) {
                                                test = 6;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM7()) && studentAbsent.getH7().equals("2")) {
                                                test = 7;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getM8()) && studentAbsent.getH8().equals("2")) {
                                                test = 8;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        } else if (day.equals("الأربعاء")) {
                                            // "الأربعاء" uses getR1 to getR8 with the same pairing
                                            // of slot number and hour field.
                                            if (className.equals(teacher.getR1()) && studentAbsent.getH1().equals("2")) {
                                                test = 1;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR2()) && studentAbsent.getH2().equals("2")) {
                                                test = 2;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR3()) && studentAbsent.getH3().equals("2")) {
                                                test = 3;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR4()) && studentAbsent.getH4().equals("2")) {
                                                test = 4;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR5()) && studentAbsent.getH5().equals("2")) {
                                                test = 5;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR6()) && studentAbsent.getH6().equals("2")) {
                                                test = 6;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR7()) && studentAbsent.getH7().equals("2")) {
                                                test = 7;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getR8()) && studentAbsent.getH8().equals("2")) {
                                                test = 8;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        } else if (day.equals("الخميس")) {
                                            // "الخميس" uses getJ1 to getJ8; no other weekday name
                                            // adds rows in this listener.
                                            if (className.equals(teacher.getJ1()) && studentAbsent.getH1().equals("2")) {
                                                test = 1;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ2()) && studentAbsent.getH2().equals("2")) {
                                                test = 2;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ3()) && studentAbsent.getH3().equals("2")) {
                                                test = 3;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ4()) && studentAbsent.getH4().equals("2")) {
                                                test = 4;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ5()) && studentAbsent.getH5().equals("2")) {
                                                test = 5;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ6()) && studentAbsent.getH6().equals("2")) {
                                                test = 6;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ7()) && studentAbsent.getH7().equals("2")) {
                                                test = 7;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                            if (className.equals(teacher.getJ8()) && studentAbsent.getH8().equals("2")) {
                                                test = 8;
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        }
                                    }
                                    // The class node exists but no student matched a timetable
                                    // slot for this weekday.
                                    if (studentList.size() == 0) {
                                        Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // No node for the class on this date. The empty adapter is
                                    // still installed, so the previous class's rows are removed.
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                                // A new adapter with the hours list is built for every class
                                // result.
                                StudentShowAttendanceAdapter studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, hours);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                // Closes the dialog opened before the read. On the missing-class
                                // path it was already dismissed just before.
                                dialog.dismiss();
                            }

                            // A failed read leaves the lists cleared and sets no new adapter.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }
                }

                // Nothing happens when the selection disappears; selected_class keeps its last
                // value.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {

            // For other accounts a date pick refreshes the list using the current class and period
            // choices.
            dateIbtn.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onClick(View v) {
                    // A new DatePicker starts at the current date, giving the dialog its initial
                    // day, month and year.
                    DatePicker datePicker = new DatePicker(getContext());
                    int day = datePicker.getDayOfMonth();
                    int month = datePicker.getMonth();
                    int year = datePicker.getYear();
                    // The month in the callback counts from 0; the text adds one, so month index
                    // 11 becomes 12.
                    datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // This writes the field date, so rows built
                            // by addAbsence carry the picked date.
                            date = day + "-" + (month + 1) + "-" + year;
                            dateET.setText(date);
                            try {
                                // The integers always fit the "d-M-yyyy" pattern. If parsing
                                // failed, selectedDate and the weekday would stay at their
                                // previous values.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Sets the shared Common.calendar, which other code reads as well.
                            calendar.setTime(Common.selectedDate);
                            // DAY_OF_WEEK runs from 1 to 7, so the index runs from 0 to 6; a
                            // Sunday gives index 0.
                            StudentShowAttendanceFragment.this.day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                            // Unlike the teacher flow there is no prompt-entry check, so a read
                            // always runs after a date is set.
                            dialog.show();
                            // The node key is read from dateET, which now holds the same unpadded
                            // text as date.
                            studentShowAttendanceRef = ref(getContext()).child("Attendance").child(dateET.getText().toString());
                            // Only studentList is cleared. hours is never filled in this flow,
                            // because teacher stays null.
                            studentList.clear();
                            // One read of the whole date node. Its result is filtered by the
                            // current selectedPeriod and selected_class.
                            studentShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // A date with no node at all goes to the else branch.
                                    if (snapshot.exists()) {
                                        // Cleared again inside the callback. Another read started
                                        // by a spinner may have filled the list between this
                                        // request and its result; the second clear keeps only the
                                        // rows from this snapshot.
                                        studentList.clear();
                                        // With the prompt period no hour is tested. Every student
                                        // node becomes a row, and fillMissingAbsences is not
                                        // called because no getter is compared.
                                        if (selectedPeriod.equals("اختر الفترة")) {
                                            studentperiodTV.setVisibility(View.GONE);
                                            // Any choice other than "الكل" is read from its own
                                            // node; a missing node adds nothing.
                                            if (!selected_class.equals("الكل")) {
                                                // A class missing on this date leaves the list
                                                // empty, which triggers the no-absence toast.
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        addAbsence(child, studentAbsent, selected_class);
                                                    }
                                                }
                                            } else {
                                                // For "الكل" every child of the date node is treated
                                                // as a class. Example: class nodes with 2 and 3
                                                // student nodes give 5 rows in snapshot order.
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        // The class node key is passed, so each row shows
                                                        // the class it was found under, not the spinner
                                                        // text.
                                                        addAbsence(child, studentAbsent, childClass.getKey());
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("صباحا")) {
                                            // The "صباحا" entry keeps students with any of h1 to
                                            // h4 equal to "2". A student with h2 and h3 both "2"
                                            // still gives one row, unlike the teacher flow.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            // Shows the title for the morning hours above the
                                            // list.
                                            studentperiodTV.setText("غيابات الفترة الصباحية");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        // Called before any getter is compared, as in every
                                                        // branch that filters by hour.
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        // The conditions short-circuit: once one hour equals
                                                        // "2", the later getters are not called.
                                                        if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                                studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Same test for every class node of the date when
                                                // "الكل" is chosen.
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                                studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                            // The row's class comes from the node key.
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("مساء")) {
                                            // The "مساء" entry keeps students with any of h5 to h8
                                            // equal to "2", one row per student however many of
                                            // those hours match.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الفترة المسائية");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        // Example: h5 "" and h8 "2" is kept; h1 "2" alone is
                                                        // not.
                                                        if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                                studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                                studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 1")) {
                                            // Single-hour entries keep a student only when that
                                            // one field equals "2". "الحصة 1" tests h1, and each
                                            // following entry tests the next field, up to h8.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الأولى");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        // Example: h1 "2" with h2 "2" still gives one row
                                                        // here.
                                                        if (studentAbsent.getH1().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH1().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (selectedPeriod.equals("الحصة 2")) {
                                            // "الحصة 2" tests h2 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الثانية");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH2().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH2().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 3")) {
                                            // "الحصة 3" tests h3 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الثالثة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH3().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH3().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 4")) {
                                            // "الحصة 4" tests h4 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الرابعة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH4().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH4().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 5")) {
                                            // "الحصة 5" tests h5 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الخامسة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH5().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH5().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 6")) {
                                            // "الحصة 6" tests h6 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة السادسة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH6().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH6().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 7")) {
                                            // "الحصة 7" tests h7 only.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة السابعة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH7().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH7().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        } else if (selectedPeriod.equals("الحصة 8")) {
                                            // "الحصة 8" tests h8 only; any other period text adds
                                            // no rows.
                                            studentperiodTV.setVisibility(View.VISIBLE);
                                            studentperiodTV.setText("غيابات الحصة الثامنة");
                                            if (!selected_class.equals("الكل")) {
                                                if (snapshot.child(selected_class).exists()) {
                                                    for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH8().equals("2")) {
                                                            addAbsence(child, studentAbsent, selected_class);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (DataSnapshot childClass : snapshot.getChildren()) {
                                                    for (DataSnapshot child : childClass.getChildren()) {
                                                        StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                        Common.fillMissingAbsences(child, studentAbsent);
                                                        if (studentAbsent.getH8().equals("2")) {
                                                            addAbsence(child, studentAbsent, childClass.getKey());
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                        // The two numbers passed after the list depend on both
                                        // choices. With the prompt period they are 1 for one class
                                        // or 2 for "الكل", followed by 0.
                                        if (selectedPeriod.equals("اختر الفترة")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 0);
                                            }
                                        } else if (selectedPeriod.equals("صباحا")) {
                                            // "صباحا" passes 9 and then 1 for one class or 0 for
                                            // "الكل"; here the second number follows the class
                                            // choice.
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 1);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 0);
                                            }
                                        } else if (selectedPeriod.equals("مساء")) {
                                            // "مساء" passes 10 and then 1 for one class or 0 for
                                            // "الكل".
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 1);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 0);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 1")) {
                                            // Hour entries pass 1 or 2 as with the prompt period,
                                            // followed by the hour number. Example: "الحصة 3" with
                                            // "الكل" gives 2 and 3.
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 1);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 1);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 2")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 2);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 2);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 3")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 3);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 3);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 4")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 4);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 4);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 5")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 5);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 5);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 6")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 6);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 6);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 7")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 7);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 7);
                                            }
                                        } else if (selectedPeriod.equals("الحصة 8")) {
                                            if (!selected_class.equals("الكل")) {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 8);
                                            } else {
                                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 8);
                                            }
                                        }
                                        // An empty list after filtering shows the toast, and the
                                        // empty adapter is still installed so older rows go away.
                                        if (studentList.size() == 0) {
                                            Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                        }
                                        // A new layout manager is set on every result together
                                        // with the adapter.
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        // Called on the adapter just built; setAdapter installs it
                                        // next.
                                        studentShowAttendanceAdapter.notifyDataSetChanged();
                                        viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                        // Closes the dialog shown before the read in this
                                        // listener.
                                        dialog.dismiss();
                                    } else {
                                        // studentList was cleared before the request, so a missing
                                        // date node normally ends with this toast and an empty
                                        // list.
                                        if (studentList.size() == 0) {
                                            Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                        }
                                        // Uses the pair 1 and 0 whatever the current class and
                                        // period are.
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                        viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                        studentShowAttendanceAdapter.notifyDataSetChanged();
                                        viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                        dialog.dismiss();
                                    }
                                }

                                // A failed read leaves the list as it was cleared before the
                                // request.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }
                    }, year, month, day);
                    // The read runs only after the user sets a date; cancelling changes nothing.
                    datePickerDialog.show();
                }
            });


            // Choosing a class re-reads the current date node with the current period. Unlike the
            // teacher flow, every entry starts a read, including the spinner's initial report
            // after layout.
            selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Either a class node name or "الكل"; the result branches on it.
                    selected_class = parent.getItemAtPosition(position).toString();
                    // Shown before the read; onDataChange dismisses it on both of its paths.
                    dialog.show();
                    // Cleared before the read so a missing date node ends with an empty list.
                    studentList.clear();
                    // The result compares selectedPeriod at once, so the period spinner must
                    // already have reported a selection by the time this read returns.
                    studentShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A date with no node goes to the else branch with the pair 1 and 0.
                            if (snapshot.exists()) {
                                // Cleared again so only this snapshot's rows remain if another
                                // read filled the list in between.
                                studentList.clear();
                                // The prompt period adds every student node without testing any
                                // hour.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    studentperiodTV.setVisibility(View.GONE);
                                    // A single class is read from its own node; a missing node
                                    // adds nothing.
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        }
                                    } else {
                                        // "الكل" walks every class node, and each row takes its
                                        // class from the node key.
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                addAbsence(child, studentAbsent, childClass.getKey());
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // "صباحا": any of h1 to h4 equal to "2" keeps the student
                                    // once.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الفترة الصباحية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                // The conditions short-circuit, so the remaining
                                                // getters are skipped after the first "2".
                                                if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                        studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                        studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    // "مساء": any of h5 to h8 equal to "2" keeps the student once.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الفترة المسائية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                        studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                        studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // "الحصة 1" tests h1 only, for one class or for every class
                                    // node.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الأولى");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    // "الحصة 2" tests h2 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثانية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH2().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH2().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    // "الحصة 3" tests h3 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثالثة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH3().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH3().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    // "الحصة 4" tests h4 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الرابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    // "الحصة 5" tests h5 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الخامسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    // "الحصة 6" tests h6 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة السادسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH6().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH6().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    // "الحصة 7" tests h7 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة السابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH7().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH7().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    // "الحصة 8" tests h8 only; an unknown period text adds
                                    // nothing.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثامنة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                }
                                // Same choice of numbers as in the date listener: 1 or 2 for one
                                // class or "الكل", then 0 for the prompt period.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 0);
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // Grouped periods pass 9 or 10, then 1 for one class or 0 for
                                    // "الكل".
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 0);
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 0);
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // Hour entries pass 1 or 2, then the hour number; "الحصة 8"
                                    // with one class gives 1 and 8.
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 1);
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 2);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 2);
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 3);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 3);
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 4);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 4);
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 5);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 5);
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 6);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 6);
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 7);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 7);
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 8);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 8);
                                    }
                                }
                                // The toast does not stop the empty adapter from being installed,
                                // which clears older rows.
                                if (studentList.size() == 0) {
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                }
                                // The layout manager and the adapter are both replaced on each
                                // result.
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                // Closes the dialog shown when the class was chosen.
                                dialog.dismiss();
                            } else {
                                // The list was cleared before the request, so a missing date node
                                // normally shows this toast.
                                if (studentList.size() == 0) {
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                }
                                // The pair 1 and 0 is used here whatever the current choices are.
                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                dialog.dismiss();
                            }
                        }

                        // A failed read changes nothing; the list stays as cleared before the
                        // request.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

                // Nothing happens when the selection disappears; selected_class keeps its last
                // value.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Choosing a period stores it and re-reads the current date node for the current
            // class. The result is handled exactly as after a class or date change.
            studentPeriodShowAttendanceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Compared literally with the period texts in the result, so it must equal one
                    // of the R.array.period entries.
                    selectedPeriod = parent.getItemAtPosition(position).toString();
                    // Shown before the read; both paths of onDataChange dismiss it.
                    dialog.show();
                    // Cleared before the read so a date without a node ends empty.
                    studentList.clear();
                    // The result compares selected_class at once, so the class spinner must
                    // already have reported a selection by the time this read returns.
                    studentShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A date with no node goes to the else branch, which installs the pair
                            // 1 and 0.
                            if (snapshot.exists()) {
                                // Cleared again so only rows from this snapshot are shown.
                                studentList.clear();
                                // The prompt period hides the heading and adds every student node
                                // unfiltered.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    studentperiodTV.setVisibility(View.GONE);
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                addAbsence(child, studentAbsent, selected_class);
                                            }
                                        }
                                    } else {
                                        // With "الكل" the date node's children are taken as
                                        // classes, and their keys go into the rows.
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                addAbsence(child, studentAbsent, childClass.getKey());
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // "صباحا" keeps a student when any of h1 to h4 equals "2".
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الفترة الصباحية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                // Example: h1 "" and h4 "2" is kept; h5 "2" alone is
                                                // not.
                                                if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                        studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2") || studentAbsent.getH2().equals("2") ||
                                                        studentAbsent.getH3().equals("2") || studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    // "مساء" keeps a student when any of h5 to h8 equals "2".
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الفترة المسائية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                // Example: h6 "2" is kept once even if h7 is also
                                                // "2".
                                                if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                        studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2") || studentAbsent.getH6().equals("2") ||
                                                        studentAbsent.getH7().equals("2") || studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // "الحصة 1" keeps a student only when h1 equals "2".
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الأولى");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH1().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    // "الحصة 2" tests h2 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثانية");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH2().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH2().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    // "الحصة 3" tests h3 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثالثة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH3().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH3().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    // "الحصة 4" tests h4 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الرابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH4().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    // "الحصة 5" tests h5 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الخامسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH5().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    // "الحصة 6" tests h6 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة السادسة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH6().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH6().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    // "الحصة 7" tests h7 only.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة السابعة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH7().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH7().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    // "الحصة 8" tests h8 only; no other period text adds rows.
                                    studentperiodTV.setVisibility(View.VISIBLE);
                                    studentperiodTV.setText("غيابات الحصة الثامنة");
                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot child : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, selected_class);
                                                }
                                            }
                                        }
                                    } else {
                                        for (DataSnapshot childClass : snapshot.getChildren()) {
                                            for (DataSnapshot child : childClass.getChildren()) {
                                                StudentAbsent studentAbsent = child.getValue(StudentAbsent.class);
                                                Common.fillMissingAbsences(child, studentAbsent);
                                                if (studentAbsent.getH8().equals("2")) {
                                                    addAbsence(child, studentAbsent, childClass.getKey());
                                                }
                                            }
                                        }
                                    }

                                }
                                // The same number pairs as in the other two listeners, chosen from
                                // the period and from whether the class is "الكل".
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 0);
                                    }
                                } else if (selectedPeriod.equals("صباحا")) {
                                    // "صباحا" passes 9, then 1 for one class or 0 for "الكل";
                                    // "مساء" uses 10 the same way.
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 9, 0);
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 10, 0);
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    // Hour entries pass 1 or 2 for the class choice, then the hour
                                    // number from 1 to 8.
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 1);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 1);
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 2);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 2);
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 3);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 3);
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 4);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 4);
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 5);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 5);
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 6);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 6);
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 7);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 7);
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    if (!selected_class.equals("الكل")) {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 8);
                                    } else {
                                        studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 2, 8);
                                    }
                                }
                                // An empty result shows the toast, but the empty adapter is still
                                // installed.
                                if (studentList.size() == 0) {
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                }
                                // The layout manager and adapter are replaced together on each
                                // result.
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                // Closes the dialog shown when the period was chosen.
                                dialog.dismiss();
                            } else {
                                // The list was cleared before the request, so a date with no node
                                // normally ends with this toast.
                                if (studentList.size() == 0) {
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                }
                                // The pair 1 and 0 is used whatever the current class and period
                                // are.
                                studentShowAttendanceAdapter = new StudentShowAttendanceAdapter(getContext(), studentList, 1, 0);
                                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                studentShowAttendanceAdapter.notifyDataSetChanged();
                                viewAttendanceRV.setAdapter(studentShowAttendanceAdapter);
                                dialog.dismiss();
                            }
                        }

                        // A failed read changes nothing in the list.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

                // Nothing happens when the selection disappears; selectedPeriod keeps its last
                // value.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        }
        // Returned straight away; the lists are filled later in the read callbacks.
        return view;
    }

    /**
     * Looks up the views, sets today's date, weekday and database reference, builds the class
     * list, and fills both spinners. onCreateView depends on all of this being done before it
     * attaches any listener.
     */
    private void find() {
        // Called before any listener exists, so before anything calls dialog.show().
        Dialog(getContext(), "يرجى الانتظار...");
        // The view must already be inflated; every lookup here goes through the field view.
        viewAttendanceRV = view.findViewById(R.id.ViewAttendanceRV);
        studentperiodTV = view.findViewById(R.id.studentperiodTV);
        selectClassSp = view.findViewById(R.id.ViewClassSp2);
        // Locale.US keeps the digits ASCII whatever the device language, so this text has the same
        // form as the keys the date pickers build from integers.
        @SuppressLint("SimpleDateFormat")
        String todayDate = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        // Must be found before its text is set from today's date.
        dateET = view.findViewById(R.id.dateETView);
        // Both date and the reference are built from todayDate, so rows and reads agree on the
        // date before any pick.
        date = todayDate;
        dateET.setText(date);
        // Parses the same text back into a Date so the shared calendar can give the weekday.
        try {
            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Common.calendar is static; this sets it to today.
        calendar.setTime(Common.selectedDate);
        // DAY_OF_WEEK runs from 1 to 7, so the index runs from 0 to 6; a Saturday gives 7 and so
        // index 6.
        day = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];


        // Must be found before onCreateView attaches its click listener.
        dateIbtn = view.findViewById(R.id.studentShowDateBtn);


        // Today's node. Spinner selections made before any date pick read this node.
        studentShowAttendanceRef = ref(getContext()).child("Attendance").child(todayDate);

        // With flag "t" the names come from a comma-separated class_name string: from the worker
        // record when the account type is "مشرف التربية", and from the teacher record otherwise.
        if (intentAccountType.equals("t")) {
            String class_name;
            // The account type is read from a new SaveUser here, while the worker and teacher
            // records come from Common.saveUser.
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {
                class_name = Common.saveUser.getWorker(getContext()).getClass_name();
            } else {
                class_name = Common.saveUser.getTeacher(getContext()).getClass_name();
            }
            // Emptied first, so calling find() again does not duplicate names in the ArrayList.
            classList.clear();
            // split keeps surrounding spaces, so "A, B" yields "A" and " B", and " B" would not
            // match a node named "B".
            classList2 = Arrays.asList(class_name.split(","));
            // Copies every name except "استقبال". Example: "A,B,استقبال" leaves A and B in that
            // order.
            for (int i = 0; i < classList2.size(); i++) {
                if (!classList2.get(i).equals("استقبال"))
                    classList.add(classList2.get(i));
            }
        } else {
            // Without flag "t" no name is filtered out.
            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {
                String class_name = Common.saveUser.getWorker(getContext()).getClass_name();
                classList.clear();
                // Arrays.asList gives a fixed-size list backed by the split array, replacing the
                // ArrayList that was just cleared.
                classList = Arrays.asList(class_name.split(","));
            } else {
                // For other account types the list is taken directly from SaveUser.getClass.
                classList = Common.saveUser.getClass(getContext());
            }
        }
        // Found and filled here in both flows, even though the teacher flow hides it afterwards.
        studentPeriodShowAttendanceSP = view.findViewById(R.id.studentPeriodShowAttendanceSP);
        // These strings are the ones the period listeners compare literally.
        periodList = getResources().getStringArray(R.array.period);
        // Raw ArrayAdapter over the array; each entry's toString becomes selectedPeriod.
        ArrayAdapter a1 = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, periodList);
        studentPeriodShowAttendanceSP.setAdapter(a1);
        // Adapter over whatever list classList now refers to. The teacher flow later installs
        // another one over the same list.
        ArrayAdapter a = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, classList);
        selectClassSp.setAdapter(a);
    }

    /**
     * Turns one student node into a display row. It finds the student in
     * AdminActivity.studentListAll whose id matches the node key, copies the names, hours, token
     * and obs into a new StudentAbsent, and appends it, plus test to hours in the teacher flow. A
     * node whose key matches no student adds nothing.
     */
    private void addAbsence(DataSnapshot child, StudentAbsent studentAbsent, String selected_class) {
        // Linear search through the global list for every node examined, so the cost of a read
        // grows with students times nodes.
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            // Only the first student whose key matches is used; the loop is ended once it is
            // found.
            Student student = AdminActivity.studentListAll.get(i);
            // Keys are the id's Double.toString text with the dot turned into a dash: id 1234.0
            // gives "1234-0". From 10^7 upward Double.toString switches to exponent form, so
            // 12345678.0 gives "1.2345678E7" and then "1-2345678E7".
            String student_uid = Double.toString(student.getId()).replace(".", "-");
            // Compared as whole strings, so the stored node key must use exactly this form.
            if (student_uid.equals(child.getKey())) {
                // An hour missing from the stored node is passed as "" whatever the object's
                // getter returns, so each row reflects only the hours the node holds.
                String h1 = child.hasChild("h1") ? studentAbsent.getH1() : "";
                String h2 = child.hasChild("h2") ? studentAbsent.getH2() : "";
                String h3 = child.hasChild("h3") ? studentAbsent.getH3() : "";
                String h4 = child.hasChild("h4") ? studentAbsent.getH4() : "";
                String h5 = child.hasChild("h5") ? studentAbsent.getH5() : "";
                String h6 = child.hasChild("h6") ? studentAbsent.getH6() : "";
                String h7 = child.hasChild("h7") ? studentAbsent.getH7() : "";
                String h8 = child.hasChild("h8") ? studentAbsent.getH8() : "";
                // Date and day come from the fields, not from the node, so a row describes
                // whatever date find() or the last pick set. The class is the parameter, which is
                // the node key in the "الكل" walk.
                StudentAbsent student_1 = new StudentAbsent(date, day, student.getId(), student.getNom(), student.getPrenom(), selected_class, studentAbsent.getToken(), h1, h2, h3, h4, h5, h6, h7, h8, studentAbsent.getObs());
                // Appended in the order nodes are visited, so the displayed order follows the
                // snapshot and, in the teacher flow, the slot order.
                studentList.add(student_1);
                // hours grows only while teacher is set, which happens only in the teacher branch.
                // There it gains one entry per row, keeping the two lists the same length.
                if (teacher != null) hours.add(test);
                // Ends the loop after the first match, so a duplicate id in the global list still
                // adds only one row per call.
                i = AdminActivity.studentListAll.size();
            }
        }
    }

}
