/*
 * Shows a date-based attendance list for the students not excluded by their system value, and
 * writes per-day present/absent rows locally and absentees to Firebase. onCreateView binds the
 * views through find(), loads stored rows from the local DbHelper, and fills the class spinner.
 * Its selection listener builds the visible list and attaches the date and submit handlers. Many
 * fields are static and shared with TakeAttendanceRVAdapter, Common and the activities, so the
 * spinner selection, the current date, the student lists and the adapter's present/absent lists
 * are all process-wide state. Marking is kept locally, while submit pushes absentees under
 * Contine/date/class/name and notifies their parents.
 */
package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Contine;
import com.RalteTec.model.Student;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.StudentAttendanceActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Nothing here is held per instance for the marking state, so two live instances would overwrite
 * each other's static date, day, selection and lists.
 */
public class ContineFragment extends Fragment {

    private EditText dateET;

    private ImageButton dateIbtn;
    private Button submitBtn,submitBtn2;
    public static Button scan;
    private Spinner selectClassSp, sience;

    /**
     * Firebase node Contine/<date>; it is rebuilt whenever the date changes, and the confirm
     * handler reads the field when clicked, so it always targets the date then shown.
     */
    private DatabaseReference ref;

    /**
     * Current date as "d-M-yyyy", for example day 5 of month 3 in year Y becomes "5-3-Y"; the same
     * string keys both local rows and the Firebase child.
     */
    public static String date;

    /**
     * Name taken from Common.days for the current date, used to refuse marking on the two blocked
     * day names and in parent notifications.
     */
    public static String day;

    /**
     * Text of the selected spinner entry; the first entry (added in onCreateView) stands for every
     * class and makes the handlers work on studentList2 instead of studentList.
     */
    public static String c;
    private SearchView studentSearchView;
    public static CheckBox continePresentRadioBtn,contineAbsentRadioBtn;

    private LinearLayout contineLL, matamLL;

    private String intentAccountType;

    /**
     * Students of the single selected class, rebuilt from studentList2 by Common.studentListClass
     * on each selection or date change.
     */
    public static List<Student> studentList = new ArrayList<>();

    /**
     * Every eligible student; it holds the same Student objects as AdminActivity.studentListAll,
     * so setSystem calls here also change what that list holds.
     */
    public static List<Student> studentList2 = new ArrayList<>();

    /**
     * classList3 feeds the spinner: the all-classes entry first, then each distinct class path
     * from Common.transfer in first-seen order.
     */
    private List<String> classList = new ArrayList<>(),classList2 = new ArrayList<>(),classList3 = new ArrayList<>();

    /**
     * Rows read from the local database; it is reloaded before each marking pass so updates find
     * rows inserted by earlier passes.
     */
    public static List<Contine> contineList = new ArrayList<>();

    private View view;

    /**
     * Static so other classes, such as the scanner flow, can reach the adapter and list currently
     * on screen.
     */
    public static TakeAttendanceRVAdapter takeAttendanceAdapter;

    public static RecyclerView taRV;

    /**
     * Name stored with every row and sent as the token field; if neither admin nor worker data is
     * loaded it keeps its earlier static value, null on first use.
     */
    public static String nameHWO;

    /**
     * Stores the account-type flag in the arguments bundle rather than a field so it survives the
     * framework re-creating the fragment.
     */
    public ContineFragment(String intentAccountType) {
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public ContineFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments, so the
        // no-argument constructor is only valid when the framework restores the saved bundle.
        intentAccountType = requireArguments().getString("intentAccountType");

        view = inflater.inflate(R.layout.fragment_student_attendance,container,false);

        // An admin session takes the name from the school record; a worker session joins the
        // worker's two name parts with a space.
        if (Common.saveUser.adminLoadData(getContext())) {
            nameHWO = Common.saveUser.getSchool(getContext()).getSchoolModir();
        } else if (Common.saveUser.workerLoadData(getContext())) {
            nameHWO = Common.saveUser.getWorker(getContext()).getNom() + " " + Common.saveUser.getWorker(getContext()).getPrenom()
            ;
        }


        Common.statuInternet(getContext());

        // The helper must exist before find() and before getContineData, since every marking
        // handler reads and writes through Common.dbHelper.
        Common.dbHelper = new DbHelper(getContext());


        // find() binds every view and sets date and day, so it must run before the ref and the
        // loops below, which use them.
        try {
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contineList = Common.dbHelper.getContineData();

        // Depends on find() having set today's date; until the user picks another date all reads
        // and writes go to today's node.
        ref = Common.ref(getContext()).child("Contine").child(date);

        // Lists are static and survive re-creation, so they are cleared before refilling to avoid
        // duplicate students and classes.
        studentList2.clear();
        classList3.clear();
        classList3.add("الكل");
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            // Students whose system equals that value are left out of the list and of the class
            // entries.
            if (!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي")) {
               studentList2.add(AdminActivity.studentListAll.get(i));
               if (!classList3.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                   classList3.add(Common.transfer(AdminActivity.studentListAll.get(i)));
               }
            }
        }

        // With no eligible students the spinner gets no items, so onItemSelected never runs and
        // the date and submit buttons get no listeners.
        if (studentList2.size() > 0) {
            Common.arrayAdapter(getContext(),classList3,selectClassSp);
        }

        // Android also calls this for the initial selection, so the first list is drawn without a
        // user tap; every later change rebuilds the list and re-attaches the date and submit
        // handlers.
        selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                c = parent.getItemAtPosition(position).toString();

                // A new selection starts unmarked: both bulk toggles are cleared along with the
                // filtered list and the adapter's absent list.
                continePresentRadioBtn.setChecked(false);
                contineAbsentRadioBtn.setChecked(false);

                studentList.clear();

                TakeAttendanceRVAdapter.absentList.clear();

                // Re-set on every selection so the date callback captures the current handlers; it
                // reuses the current c field for the branch.
                dateIbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A throwaway DatePicker supplies today's day, month and year as the
                        // dialog's starting values.
                        DatePicker datePicker = new DatePicker(getContext());
                        int dayOfMonth = datePicker.getDayOfMonth();
                        int month = datePicker.getMonth();
                        int year = datePicker.getYear();

                        Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                                // month is zero-based, so month 2 with day 5 becomes "5-3-" plus
                                // the year; the unary plus only turns the int into string
                                // concatenation.
                                StringBuilder s = new StringBuilder();
                                s.append(+dayOfMonth + "-");
                                s.append(+(month + 1) + "-");
                                s.append(+year);
                                dateET.setText(s);
                                date = s.toString();

                                try {
                                    // Parses the same pattern back so the weekday can be computed;
                                    // a failure leaves the earlier selectedDate in place.
                                    Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Common.calendar.setTime(Common.selectedDate);

                                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting
                                // one gives an index 0 to 6 into Common.days.
                                day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

                                continePresentRadioBtn.setChecked(false);
                                contineAbsentRadioBtn.setChecked(false);

                                // Re-points the Firebase node at the new date so the next submit
                                // reads and writes that day.
                                ref = Common.ref(getContext()).child("Contine").child(date);

                                // Both branches refresh each student's display status from stored
                                // rows for the new date and then build a fresh adapter on the
                                // chosen list.
                                if (c.equals("الكل")) {
                                    for (int i = 0; i < studentList2.size(); i++) {
                                        studentList2.get(i).setSystem("");
                                        for (int j = 0; j < contineList.size(); j++) {
                                            // A student starts with an empty status and becomes
                                            // "present" only if the first row matching this date
                                            // and id has test "1"; a "0" row leaves the status
                                            // empty.
                                            if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList2.get(i).getId()) {
                                                if (contineList.get(j).getTest().equals("1")) {
                                                    studentList2.get(i).setSystem("present");
                                                }
                                                // Setting j to the list size ends the inner scan at
                                                // the first matching row, so duplicate rows for one
                                                // student and date are ignored.
                                                j = contineList.size();
                                            }
                                        }
                                    }
                                    // A new adapter rather than a data change, because the list
                                    // object may have been replaced by studentListClass.
                                    takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList2, "contine");
                                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                    taRV.setAdapter(takeAttendanceAdapter);
                                } else {
                                    studentList = Common.studentListClass(c, studentList2);
                                    for (int i = 0; i < studentList.size(); i++) {
                                        studentList.get(i).setSystem("");
                                        for (int j = 0; j < contineList.size(); j++) {
                                            if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList.get(i).getId()) {
                                                if (contineList.get(j).getTest().equals("1")) {
                                                    studentList.get(i).setSystem("present");
                                                }
                                                j = contineList.size();
                                            }
                                        }
                                    }
                                    takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList, "contine");
                                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                    taRV.setAdapter(takeAttendanceAdapter);
                                }

                            }
                        }, year, month, dayOfMonth);

                        Common.datePickerDialog.show();
                    }
                });

                // Same status refresh as the date callback, for the date already shown, run
                // straight after each spinner change.
                contineList = Common.dbHelper.getContineData();
                if (c.equals("الكل")) {
                    for (int i = 0; i < studentList2.size(); i++) {
                        studentList2.get(i).setSystem("");
                        for (int j = 0; j < contineList.size(); j++) {
                            if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList2.get(i).getId()) {
                                if (contineList.get(j).getTest().equals("1")) {
                                    studentList2.get(i).setSystem("present");
                                }
                                j = contineList.size();
                            }
                        }
                    }
                    takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList2, "contine");
                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    takeAttendanceAdapter.notifyDataSetChanged();
                    taRV.setAdapter(takeAttendanceAdapter);
                } else {
                    // The returned list replaces studentList, so earlier references to the old
                    // list no longer track what is shown.
                    studentList = Common.studentListClass(c, studentList2);
                    for (int i = 0; i < studentList.size(); i++) {
                        studentList.get(i).setSystem("");
                        for (int j = 0; j < contineList.size(); j++) {
                            if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList.get(i).getId()) {
                                if (contineList.get(j).getTest().equals("1")) {
                                    studentList.get(i).setSystem("present");
                                }
                                j = contineList.size();
                            }
                        }
                    }
                    takeAttendanceAdapter = new TakeAttendanceRVAdapter(getContext(), studentList, "contine");
                    taRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    takeAttendanceAdapter.notifyDataSetChanged();
                    taRV.setAdapter(takeAttendanceAdapter);
                }

                // Submit pushes the adapter's absent and present lists to Firebase after a summary
                // dialog.
                submitBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Accounts of that type are refused unless AdminActivity.addAbsContine is
                        // non-zero; the same check guards scan and both bulk toggles.
                        if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية") && AdminActivity.addAbsContine == 0) {

                            Toast.makeText(getContext(), "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();

                        } else {

                            // The day check happens before any dialog, so no summary appears for a
                            // blocked day.
                            if (day.equals("السبت") || day.equals("الجمعة")) {
                                Toast.makeText(getContext(), "لا يمكن تسجيل غياب يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                            } else {

                                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                                LayoutInflater inflater = LayoutInflater.from(getContext());
                                final View dialogView = inflater.inflate(R.layout.attendancepopup, null);
                                TextView totalStudentTV = dialogView.findViewById(R.id.TotalStudentTV);
                                TextView presentStudentTV = dialogView.findViewById(R.id.presentStudentTV);
                                TextView lateStudentTV = dialogView.findViewById(R.id.lateStudentTV);
                                lateStudentTV.setVisibility(View.INVISIBLE);
                                TextView absentStudentTV = dialogView.findViewById(R.id.absentStudentTV);
                                Button cancel = dialogView.findViewById(R.id.canclebtn);
                                Button confirm = dialogView.findViewById(R.id.confirmbtn2);

                                // Totals come from the list on screen; present is derived, for
                                // example 30 listed with 4 in absentList shows 26 present. The
                                // late field is hidden as unused for this view.
                                if (c.equals("الكل")) {
                                    totalStudentTV.setText(Integer.toString(studentList2.size()));
                                    presentStudentTV.setText(Integer.toString(studentList2.size() - TakeAttendanceRVAdapter.absentList.size()));
                                } else {
                                    totalStudentTV.setText(Integer.toString(studentList.size()));
                                    presentStudentTV.setText(Integer.toString(studentList.size() - TakeAttendanceRVAdapter.absentList.size()));
                                }


                                absentStudentTV.setText(Integer.toString(TakeAttendanceRVAdapter.absentList.size()));

                                dialog.setCancelable(true);
                                dialog.setView(dialogView);
                                dialog.show();

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();


                                    }
                                });

                                // Confirming closes the summary and shows the shared progress
                                // dialog, which the read callback dismisses when it finishes.
                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        dialog.cancel();
                                        Common.dialog.show();
                                        final Map<String, Object> map = new HashMap<>();

                                        // One read of the date node gives the snapshot used to
                                        // decide which present students have an absence entry to
                                        // delete.
                                        ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                for (int i = 0; i < TakeAttendanceRVAdapter.absentList.size(); i++) {
                                                    Student absentstudentID = TakeAttendanceRVAdapter.absentList.get(i);
                                                    // This local c is the absent student's class path
                                                    // and shadows the static spinner selection inside
                                                    // the loop.
                                                    String c = Common.transfer(absentstudentID);
                                                    // The same map is reused for each student; all five
                                                    // keys are overwritten every time, so no values from
                                                    // the previous student remain.
                                                    map.put("id", absentstudentID.getId());
                                                    map.put("nom", absentstudentID.getNom());
                                                    map.put("prenom", absentstudentID.getPrenom());
                                                    map.put("class_name", c);
                                                    map.put("token", nameHWO);
                                                    // Each absentee is stored at Contine/date/class/"nom
                                                    // prenom", so two students with the same names in
                                                    // one class share a node.
                                                    ref.child(c).child(absentstudentID.getNom()+" "+absentstudentID.getPrenom()).updateChildren(map);

                                                    // Firebase keys cannot contain '.', so the id text
                                                    // has dots replaced: an id of 12 gives "12.0" and
                                                    // then the key "12-0".
                                                    Common.ref(getContext()).child("Parent").child(c).child(Double.toString(absentstudentID.getId()).replace(".","-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                            // A parent without a stored token is skipped
                                                            // silently; no notification is sent.
                                                            Object value = snapshot.child("token").getValue();
                                                            if (value == null) {
                                                                return;
                                                            }
                                                            String token = value.toString();

                                                            // The message wording depends only on whether the
                                                            // sex field equals the one value checked; anything
                                                            // else gets the other wording.
                                                            if (absentstudentID.getSex().equals("ذكر")) {
                                                                Common.sendNotification(token,"تم تسجيل إبنكم غائب عن المطعم ليوم "+day+" "+date);
                                                            } else {
                                                                Common.sendNotification(token,"تم تسجيل إبنتكم غائبة عن المطعم ليوم "+day+" "+date);
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                }

                                                // A student now marked present loses any absence
                                                // entry they had for this date, so a changed mark
                                                // overrides an earlier submit.
                                                for (int i = 0; i < TakeAttendanceRVAdapter.presentList.size(); i++) {
                                                    // Existence is tested against the snapshot read
                                                    // before this pass's writes, so it reflects the node
                                                    // as it was when confirm was pressed.
                                                    if (snapshot.child(Common.transfer(TakeAttendanceRVAdapter.presentList.get(i))).child(TakeAttendanceRVAdapter.presentList.get(i).getNom()+" "+TakeAttendanceRVAdapter.presentList.get(i).getPrenom()).exists()) {
                                                        ref.child(Common.transfer(TakeAttendanceRVAdapter.presentList.get(i))).child(TakeAttendanceRVAdapter.presentList.get(i).getNom() + " " + TakeAttendanceRVAdapter.presentList.get(i).getPrenom()).removeValue();
                                                    }
                                                }

                                                // Refreshes rows after the pass; the success toast
                                                // is shown here once the writes are issued.
                                                takeAttendanceAdapter.notifyDataSetChanged();

                                                Common.dialog.dismiss();
                                                Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {

                                            }
                                        });

                                    }
                                });

                            }

                        }
                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Scanning is refused on blocked days first, then by the permission check, before handing
        // off to StudentAttendanceActivity.scanCode.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (day.equals("السبت") || day.equals("الجمعة")) {
                    Toast.makeText(getContext(), "لا يمكن تسجيل غياب يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                } else {

                    if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية") && AdminActivity.addAbsContine == 0) {

                        Toast.makeText(getContext(), "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();

                    } else {
                        StudentAttendanceActivity.scanCode(getContext());
                    }

                }

            }
        });

        // The present toggle marks every student on the current list in the local database with
        // test "1"; unchecking it does nothing.
        continePresentRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية") && AdminActivity.addAbsContine == 0) {

                    Toast.makeText(getContext(), "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();

                } else {

                    // Reloaded so rows inserted by an earlier toggle or scan are found and updated
                    // instead of inserted again.
                    contineList = Common.dbHelper.getContineData();

                    // The two toggles act as one choice: checking this one unchecks the other and
                    // empties both adapter lists before refilling presentList.
                    if (continePresentRadioBtn.isChecked()) {
                        // mark every listed student present in the local database

                        contineAbsentRadioBtn.setChecked(false);
                        TakeAttendanceRVAdapter.absentList.clear();
                        TakeAttendanceRVAdapter.presentList.clear();

                        // The all-classes selection marks studentList2, any other selection marks
                        // studentList.
                        if (c.equals("الكل")) {

                            for (int i = 0; i < studentList2.size(); i++) {

                                boolean isPresent = false;

                                for (int j = 0; j < contineList.size(); j++) {

                                    // The first row with this date and student id is rewritten
                                    // with test "1", keeping its stored id, names, class and date
                                    // but storing the current nameHWO.
                                    if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList2.get(i).getId()) {
                                        Common.dbHelper.contineUpdateData(contineList.get(j).getId(),contineList.get(j).getId2(),contineList.get(j).getNom(),contineList.get(j).getPrenom(),contineList.get(j).getClassName(),contineList.get(j).getDate(),nameHWO,"1");
                                        j = contineList.size();
                                        isPresent = true;
                                    }

                                }

                                // No stored row for this student and date: one is inserted.
                                if (!isPresent) {
                                        Common.dbHelper.contineInsertData(studentList2.get(i).getId(),studentList2.get(i).getNom(),studentList2.get(i).getPrenom(),Common.transfer(studentList2.get(i)),date,nameHWO,"1");
                                }

                                // The status drives the row display; every student ends up in
                                // presentList even when their row was only updated.
                                studentList2.get(i).setSystem("present");
                                TakeAttendanceRVAdapter.presentList.add(studentList2.get(i));

                                // The adapter is refreshed once after the last student; with an
                                // empty list there is no refresh.
                                if (i == studentList2.size()-1) {
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {

                            for (int i = 0; i < studentList.size(); i++) {

                                boolean isPresent = false;

                                for (int j = 0; j < contineList.size(); j++) {
                                    if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList.get(i).getId()) {
                                        Common.dbHelper.contineUpdateData(contineList.get(j).getId(),contineList.get(j).getId2(),contineList.get(j).getNom(),contineList.get(j).getPrenom(),contineList.get(j).getClassName(),contineList.get(j).getDate(),nameHWO,"1");
                                        j = contineList.size();
                                        isPresent = true;
                                    }

                                }

                                if (!isPresent) {
                                        Common.dbHelper.contineInsertData(studentList.get(i).getId(),studentList.get(i).getNom(),studentList.get(i).getPrenom(),Common.transfer(studentList.get(i)),date,nameHWO,"1");
                                }

                                studentList.get(i).setSystem("present");
                                TakeAttendanceRVAdapter.presentList.add(studentList.get(i));
                                if (i == studentList.size()-1) {
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                }

                            }

                        }

                    }
                }

            }
        });

        // Mirror of the present toggle: every student on the current list gets test "0", status
        // "absent" and an entry in absentList.
        contineAbsentRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية") && AdminActivity.addAbsContine == 0) {

                    Toast.makeText(getContext(), "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();

                } else {
                    contineList = Common.dbHelper.getContineData();

                    // Unchecking the absent toggle leaves stored rows and lists as they were.
                    if (contineAbsentRadioBtn.isChecked()) {
                        continePresentRadioBtn.setChecked(false);
                        TakeAttendanceRVAdapter.presentList.clear();
                        TakeAttendanceRVAdapter.absentList.clear();

                        if (c.equals("الكل")) {
                            for (int i = 0; i < studentList2.size(); i++) {
                                boolean isAbsent = false;

                                for (int j = 0; j < contineList.size(); j++) {

                                    if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList2.get(i).getId()) {
                                        // Only the test value differs from the present path; the
                                        // stored row keeps its own names, class and date.
                                        Common.dbHelper.contineUpdateData(contineList.get(j).getId(),contineList.get(j).getId2(),contineList.get(j).getNom(),contineList.get(j).getPrenom(),contineList.get(j).getClassName(),contineList.get(j).getDate(),nameHWO,"0");
                                        j = contineList.size();
                                        isAbsent = true;
                                    }

                                }

                                if (!isAbsent) {
                                        Common.dbHelper.contineInsertData(studentList2.get(i).getId(),studentList2.get(i).getNom(),studentList2.get(i).getPrenom(),Common.transfer(studentList2.get(i)),date,nameHWO,"0");
                                }

                                // absentList is what submit later writes to Firebase and what the
                                // summary dialog counts.
                                studentList2.get(i).setSystem("absent");
                                TakeAttendanceRVAdapter.absentList.add(studentList2.get(i));

                                if (i == studentList2.size()-1) {
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                }

                            }
                        } else {

                            for (int i = 0; i< studentList.size(); i++) {

                                boolean isAbsent = false;

                                for (int j = 0; j < contineList.size(); j++) {

                                    if (contineList.get(j).getDate().equals(date) && contineList.get(j).getId2() == studentList.get(i).getId()) {
                                        Common.dbHelper.contineUpdateData(contineList.get(j).getId(),contineList.get(j).getId2(),contineList.get(j).getNom(),contineList.get(j).getPrenom(),contineList.get(j).getClassName(),contineList.get(j).getDate(),nameHWO,"0");
                                        j = contineList.size();
                                        isAbsent = true;
                                    }

                                }

                                if (!isAbsent) {
                                        Common.dbHelper.contineInsertData(studentList.get(i).getId(),studentList.get(i).getNom(),studentList.get(i).getPrenom(),Common.transfer(studentList.get(i)),date,nameHWO,"0");
                                }

                                studentList.get(i).setSystem("absent");
                                TakeAttendanceRVAdapter.absentList.add(studentList.get(i));

                                if (i == studentList.size()-1) {
                                    takeAttendanceAdapter.notifyDataSetChanged();
                                }

                            }

                        }
                    }
                }

            }
        });

        return view;
    }

    /**
     * Binds the views, sets today as the date, computes the weekday and hides the controls this
     * screen does not use; ParseException can only come from re-parsing today's formatted date.
     */
    private void find() throws ParseException {

        // Prepares the shared progress dialog that the submit confirmation shows and dismisses.
        Common.Dialog(getContext(),"يرجى الانتظار...");

        studentSearchView = view.findViewById(R.id.adminAttendanceStudentSearchView);

        studentSearchView.clearFocus();

        // Only text changes filter; submitting the query returns false so the SearchView keeps its
        // default handling.
        studentSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filters whichever list the current selection shows; before any selection c is
                // null, and the constant-first equals then picks studentList.
                Common.studentFilterList(takeAttendanceAdapter,newText,"الكل".equals(c) ? studentList2 : studentList);
                return true;

            }
        });

        // These views are stored in static fields, so the listeners above and other classes reach
        // the widgets of the last inflated view.
        continePresentRadioBtn = view.findViewById(R.id.continePresentRadioBtn2);
        contineAbsentRadioBtn = view.findViewById(R.id.contineAbsentRadioBtn2);
        contineLL = view.findViewById(R.id.contineLL);
        contineLL.setVisibility(View.VISIBLE);
        matamLL = view.findViewById(R.id.matamLL);
        matamLL.setVisibility(View.VISIBLE);
        submitBtn2 = view.findViewById(R.id.submitbtn2);
        scan = view.findViewById(R.id.scan);

        dateET = view.findViewById(R.id.dateET2);
        dateIbtn = view.findViewById(R.id.dateIbtn2);

        // Locale.US keeps the digits ASCII so the string matches keys written by the date picker
        // and the "d-M-yyyy" parse.
        String currentDate = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());

        dateET.setText(currentDate);
        date = dateET.getText().toString();

        // Round-tripping through the text field means date and the displayed text always start out
        // equal.
        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);

        Common.calendar.setTime(Common.selectedDate);

        // Same 1-to-7 to 0-to-6 mapping as in the date callback.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

        selectClassSp = view.findViewById(R.id.TtClassSp2);
        sience = view.findViewById(R.id.sience);
        // The sience spinner and the first submit button belong to the shared layout but are
        // hidden for this view.
        sience.setVisibility(View.GONE);

        if (intentAccountType.equals("t")) {

            String className = null;

            if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {

                className = Common.saveUser.getWorker(getContext()).getClass_name();

            }

            classList.clear();
            classList2 = Arrays.asList(className.split(","));
            for (int i = 0; i < classList2.size(); i++) {
                if (!classList2.get(i).equals("استقبال")) {
                    classList.add(classList2.get(i));
                }
            }
        } else if (new SaveUser().getAccountType(getContext()).equals("مشرف التربية")) {

            String className = Common.saveUser.getWorker(getContext()).getClass_name();
            classList.clear();
            classList = Arrays.asList(className.split(","));

        } else {
            classList = Common.saveUser.getClass(getContext());

        }

        // submitBtn is hidden; all submission here goes through submitBtn2.
        submitBtn = view.findViewById(R.id.submitbtn);
        submitBtn.setVisibility(View.GONE);

        taRV = view.findViewById(R.id.tARv);

    }

}
