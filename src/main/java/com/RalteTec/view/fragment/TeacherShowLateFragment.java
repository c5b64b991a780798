/*
 * Shows, for one chosen date and period, the teacher records stored under TeacherLate/<date> in
 * the database that Common.ref returns, and writes two kinds of PDF letter from them. Picking a
 * date in the dialog or an item in the period spinner runs the same pipeline. It clears the three
 * lists, reads the date's node once, and keeps the children whose hour fields H1 to H8 fit the
 * period. It then copies those hours onto the matching entries of AdminActivity.teacherListAll and
 * hands those entries to a new TeacherShowAttendanceAdapter. The two handlers share state: the
 * spinner reads the reference the date dialog last set, and the date dialog filters by the period
 * the spinner last chose. The two static builders write one landscape A4 page per teacher into a
 * folder under the Download/SchoolApp directory.
 */
package com.RalteTec.view.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherShowAttendanceAdapter;
import com.RalteTec.model.School;
import com.RalteTec.model.Teacher;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The three lists are instance fields that both query handlers clear and refill, so only one load
 * should be in flight at a time for their contents to stay consistent.
 */
public class TeacherShowLateFragment extends Fragment {

    //day name of the selected date
    private String day;
    //date
    private ImageButton teacherDateBtnShow;
    /**
     * Holds the date as d-M-yyyy text. After every change its text is read back into date, so the
     * field and date hold the same string.
     */
    private EditText teacherDateShowET;
    /**
     * Static, so one value is shared by every instance of this fragment. It serves as the database
     * child key, as the PDF file name and as the date printed in the letters. For example, day 5
     * of March gives "5-3-" followed by the year.
     */
    public static String date;

    private View view;

    private Spinner teacherPeriodShowAttendanceSP;//choose period spinner
    /**
     * Filled from R.array.period. The handlers compare the chosen item against fixed Arabic
     * strings, so the array entries must match those strings exactly for any filter branch to run.
     */
    private String[] periodList;//get period list from string.xml file Class
    /**
     * Set only by the spinner listener and also read by the date dialog's query, which filters
     * with whatever period was last picked.
     */
    private String selectedPeriod;//store selected String From the spinner

    private RecyclerView teacherShowAttendanceRV;
    private TeacherShowAttendanceAdapter teacherShowAttendanceAdapter;

    /**
     * Teacher objects built straight from the kept snapshot children, in snapshot order. Index i
     * here lines up with index i in teacherListLateId, and the matching loop relies on that. Both
     * PDF buttons pass this list.
     */
    private List<Teacher> teacherList = new ArrayList<>();
    /**
     * Entries of AdminActivity.teacherListAll whose encoded id matched a kept key; the adapter
     * shows this list, not teacherList. A key with no match adds nothing here, so this list can be
     * shorter than teacherList.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();
    /**
     * Snapshot keys of the kept children, added together with teacherList so the two lists keep
     * equal length.
     */
    private List<String> teacherListLateId = new ArrayList<>();

    private DatePickerDialog datePickerDialog;

    private School school;

    /**
     * Static, so it can be reached without a fragment instance. It is shown only when the filtered
     * teacherList is non-empty.
     */
    public static LinearLayout istifsarLL;
    private Button teacherIstifsarBTN , teacherKhasmBTN ;

    /**
     * Static reference to TeacherLate/<date>. It is reassigned whenever date changes, and the
     * spinner handler reads it as it stands.
     */
    public static DatabaseReference teacherShowAttendanceRef2;

    private TextView teacherperiodTV;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_teacher_show_attendance, container, false);

        //check internet connection
        if (InternetReceiver.status.equals("disconnected")){
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // Kept for the PDF builders, which print its getSchoolBaladia value on every page.
        school = Common.saveUser.getSchool(getContext());

        //initialisation DataBase Helper
        Common.dbHelper = new DbHelper(getContext());

        // Provisional value with no date child. onCreateView replaces it with the current date's
        // child before either listener can read it.
        teacherShowAttendanceRef2 = Common.ref(getContext()).child("TeacherLate");

        // Both query handlers below call show and dismiss on Common.dialog around their database
        // reads.
        Common.Dialog(getContext(), "يرجى الانتظار...");

        //initialisation the RecyclerView
        teacherShowAttendanceRV = (RecyclerView) view.findViewById(R.id.teacherShowAttendanceRV);

        istifsarLL = (LinearLayout) view.findViewById(R.id.istifsarLL);
        teacherIstifsarBTN = (Button) view.findViewById(R.id.teacherIstifsarBTN);
        teacherIstifsarBTN.setVisibility(View.GONE);
        teacherKhasmBTN = (Button) view.findViewById(R.id.teacherKhasmBTN);
        teacherKhasmBTN.setVisibility(View.GONE);

        //initialisation the spinner
        teacherPeriodShowAttendanceSP = (Spinner) view.findViewById(R.id.teacherPeriodShowAttendanceSP);

        //get the current date
        @SuppressLint("SimpleDateFormat") String dateFormat = "d-M-yyyy";
        // Locale.US keeps the digits ASCII. The same string is later used as a database key and a
        // file name, and it is parsed back with the pattern "d-M-yyyy".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        String currentDate=simpleDateFormat.format(new Date());

        //date Edit text
        teacherDateShowET = (EditText) view.findViewById(R.id.teacherDateShowET);
        teacherDateShowET.setText(currentDate);
        // Reading the text back rather than reusing currentDate keeps date equal to what the field
        // shows.
        date = teacherDateShowET.getText().toString();

        //set the Selected Date
        try {
            // Parsing the just-formatted string gives midnight of today. Common.calendar then
            // yields DAY_OF_WEEK from 1 (Sunday) to 7 (Saturday), and subtracting 1 indexes
            // Common.days from 0 to 6. If parsing fails, Common.selectedDate keeps its previous
            // value.
            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //set the selected date to the calendar
        Common.calendar.setTime(Common.selectedDate);
        //get the day name from the calendar
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

        //get the late reference of the date
        teacherShowAttendanceRef2 = Common.ref(getContext()).child("TeacherLate").child(date);

        //initialisation the date button
        teacherDateBtnShow = (ImageButton) view.findViewById(R.id.teacherDateBtnShow);

        //initialisation the textView for set the choose spinner name
        teacherperiodTV = (TextView) view.findViewById(R.id.teacherperiodTV);

        //initialisation the period list from xml file
        periodList = getResources().getStringArray(R.array.period);

        //set period list on spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,periodList);
        // Android normally reports the initial selection of position 0 to the listener set below
        // once the spinner is laid out. That first callback performs the first load for today's
        // date.
        teacherPeriodShowAttendanceSP.setAdapter(adapter);

        teacherDateBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //init date picker
                final DatePicker datePicker = new DatePicker(getContext());
                // A fresh DatePicker starts at today. Its day, month and year are read only to
                // seed the dialog's initial selection.
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();

                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The dialog's month is zero-based. In month + 1 + "-", the integer
                        // addition runs first, so month index 2 becomes "3-". Day 5 then gives
                        // "5-3-" followed by the year, the same d-M-yyyy shape as the startup
                        // date.
                        String dayClick = dayOfMonth + "-";
                        String monthClick = month + 1 + "-";

                        teacherDateShowET.setText(dayClick + monthClick + year);

                        date = teacherDateShowET.getText().toString();

                        //set the Selected Date
                        try {
                            // Same parse and weekday lookup as at startup, so day follows the
                            // picked date.
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //set the selected date to the calendar
                        Common.calendar.setTime(Common.selectedDate);
                        //get the day name from the calendar
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

                        //set the reference to the late records of the date that user selected
                        teacherShowAttendanceRef2 = Common.ref(getContext()).child("TeacherLate").child(date);

                        // Cleared before the read so results of the previous date are not mixed
                        // into this one.
                        teacherList.clear();
                        teacherList2.clear();
                        teacherListLateId.clear();

                        // Dismissed in both branches of onDataChange once the list is rebuilt.
                        Common.dialog.show();
                        // A single-value read fetches the node once and does not listen for later
                        // changes.
                        teacherShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // False when the date has no TeacherLate node. The else branch
                                // then shows the just-cleared list and a toast.
                                if (dataSnapshot.exists()){
                                    teacherperiodTV.setVisibility(View.VISIBLE);
                                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()){
                                        // Firebase maps the child's fields onto a Teacher by its
                                        // bean properties. The getters called below are compared
                                        // with equals, so the H fields must be present in each
                                        // child.
                                        Teacher teacher = postSnapshot.getValue(Teacher.class);
                                        // The first spinner item keeps every child without
                                        // checking any hour. Each branch ends with continue, so at
                                        // most one period test runs per child.
                                        if (selectedPeriod.equals("اختر الفترة")){
                                            teacherList.add(teacher);
                                            teacherListLateId.add(postSnapshot.getKey());
                                            continue;
                                        }
                                        // The morning item keeps a child if any of H1 to H4 equals
                                        // "2". For example, H1 "1" and H3 "2" keeps it.
                                        if (selectedPeriod.equals("صباحا")){
                                            if (teacher.getH1().equals("2") || teacher.getH2().equals("2") || teacher.getH3().equals("2") || teacher.getH4().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        // The evening item applies the same test to H5 to H8.
                                        if (selectedPeriod.equals("مساء")){
                                            if (teacher.getH5().equals("2") || teacher.getH6().equals("2") || teacher.getH7().equals("2") || teacher.getH8().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        // Each numbered item tests only its own hour field: item n
                                        // reads Hn. The eighth branch needs no continue because it
                                        // is the last test.
                                        if (selectedPeriod.equals("الحصة 1")){
                                            if (teacher.getH1().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 2")){
                                            if (teacher.getH2().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 3")){
                                            if (teacher.getH3().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 4")){
                                            if (teacher.getH4().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 5")){
                                            if (teacher.getH5().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 6")){
                                            if (teacher.getH6().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 7")){
                                            if (teacher.getH7().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                            continue;
                                        }
                                        if (selectedPeriod.equals("الحصة 8")){
                                            if (teacher.getH8().equals("2")){
                                                teacherList.add(teacher);
                                                teacherListLateId.add(postSnapshot.getKey());
                                            }
                                        }
                                    }

                                    // The panel's visibility follows the filtered count, not
                                    // teacherList2, so it shows even if no key later matches
                                    // teacherListAll.
                                    if (teacherList.size() == 0){
                                        istifsarLL.setVisibility(View.GONE);
                                    }else {
                                        istifsarLL.setVisibility(View.VISIBLE);
                                    }

                                    // Pairs each kept key with a teacher by its numeric id.
                                    // Double.toString(12.0) is "12.0", and replacing "." gives
                                    // "12-0", which must equal the key. Firebase keys cannot
                                    // contain ".", which is why the id is stored in this form.
                                    for (int i = 0 ; i < teacherListLateId.size() ; i++){
                                        for (int j = 0 ; j < AdminActivity.teacherListAll.size() ; j++){
                                            // teacherList.get(i) is safe here because teacherList
                                            // and teacherListLateId were filled in step.
                                            if (Double.toString(AdminActivity.teacherListAll.get(j).getId()).replace(".", "-").equals(teacherListLateId.get(i))){
                                                // The hours are copied onto the
                                                // shared entry in AdminActivity.teacherListAll.
                                                // teacherList2 then holds those same shared objects,
                                                // so other screens using that list also see this
                                                // date's values.
                                                AdminActivity.teacherListAll.get(j).setH1(teacherList.get(i).getH1());
                                                AdminActivity.teacherListAll.get(j).setH2(teacherList.get(i).getH2());
                                                AdminActivity.teacherListAll.get(j).setH3(teacherList.get(i).getH3());
                                                AdminActivity.teacherListAll.get(j).setH4(teacherList.get(i).getH4());
                                                AdminActivity.teacherListAll.get(j).setH5(teacherList.get(i).getH5());
                                                AdminActivity.teacherListAll.get(j).setH6(teacherList.get(i).getH6());
                                                AdminActivity.teacherListAll.get(j).setH7(teacherList.get(i).getH7());
                                                AdminActivity.teacherListAll.get(j).setH8(teacherList.get(i).getH8());
                                                AdminActivity.teacherListAll.get(j).setDateAbs(date);
                                                teacherList2.add(AdminActivity.teacherListAll.get(j));
                                                // Setting j to the size ends the inner loop, so each
                                                // key adds at most one entry even if two teachers
                                                // share an id.
                                                j = AdminActivity.teacherListAll.size();
                                            }
                                        }
                                    }

                                    // This chain sets the title and adapter for the placeholder,
                                    // morning and evening items. For a numbered item only the
                                    // title is set here, and the chain starting at the next if
                                    // statement builds its adapter. The placeholder hides the
                                    // title and uses arguments 2 and 0, morning uses 5 and 1, and
                                    // evening uses 6 and 1.
                                    if (selectedPeriod.equals("اختر الفترة")){
                                        teacherperiodTV.setVisibility(View.GONE);
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,0,day,"A");

                                    }else if (selectedPeriod.equals("صباحا")){
                                        teacherperiodTV.setText("تأخرات الفترة الصباحية");

                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                5,1,day,"A");

                                    }else if (selectedPeriod.equals("مساء")){
                                        teacherperiodTV.setText("تأخرات الفترة المسائية");

                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                6,1,day,"A");

                                    }else {
                                        // Any numbered item gets a title built from its own
                                        // spinner text.
                                        teacherperiodTV.setText("تأخرات "+selectedPeriod);
                                    }

                                    // A numbered item n builds its adapter with 2 and n, so "الحصة
                                    // 3" passes 2 and 3.
                                    if (selectedPeriod.equals("الحصة 1")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,1,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 2")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,2,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 3")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,3,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 4")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,4,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 5")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,5,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 6")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,6,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 7")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,7,day,"A");

                                    }else if (selectedPeriod.equals("الحصة 8")){
                                        //set Adapter on RecyclerView
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                                2,8,day,"A");
                                    }
                                    // A new layout manager is set on every load along with the new
                                    // adapter.
                                    teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    teacherShowAttendanceAdapter.notifyDataSetChanged();
                                    // Attaching the new adapter makes the RecyclerView draw
                                    // teacherList2, so the notify call on the line before adds
                                    // nothing visible.
                                    teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                                    Common.dialog.dismiss();
                                }else {
                                    //set Adapter on RecyclerView
                                    teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,1,0,day,"A");
                                    // The empty-date branch shows teacherList2, which was cleared
                                    // before the read, with arguments 1 and 0, so the list visibly
                                    // empties. istifsarLL keeps whatever visibility the last
                                    // non-empty load left.
                                    teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    teacherShowAttendanceAdapter.notifyDataSetChanged();
                                    teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                                    Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                            }

                            // Left empty, so a failed read leaves the lists cleared and
                            // Common.dialog still showing.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    }
                }, currentYear,currentMonth,currentDay);
                // The listener runs only after the user confirms a date; cancelling the dialog
                // leaves date, day and the reference unchanged.
                datePickerDialog.show();
            }
        });

        //Action Listener when you choose a period from the spinner
        teacherPeriodShowAttendanceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //get the selected item from the choose a period spinner
                selectedPeriod = parent.getItemAtPosition(position).toString();

                // Same clearing as in the date handler, so changing the period reloads from
                // scratch.
                teacherList.clear();
                teacherList2.clear();
                teacherListLateId.clear();

                Common.dialog.show();
                // Reads the reference as the date dialog last set it, or today's date before any
                // pick. The body repeats the date handler's filter, match and adapter steps, so a
                // change to one should be mirrored in the other.
                teacherShowAttendanceRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // No node for the date leads to the same empty-list branch and toast as in
                        // the date handler.
                        if (dataSnapshot.exists()){
                            teacherperiodTV.setVisibility(View.VISIBLE);
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()){
                                Teacher teacher = postSnapshot.getValue(Teacher.class);
                                // The filter chain here has the same rules as the date handler:
                                // all children for the placeholder, any of H1 to H4 or H5 to H8
                                // for morning or evening, and only Hn for item n.
                                if (selectedPeriod.equals("اختر الفترة")){
                                    teacherList.add(teacher);
                                    teacherListLateId.add(postSnapshot.getKey());
                                    continue;
                                }
                                if (selectedPeriod.equals("صباحا")){
                                    if (teacher.getH1().equals("2") || teacher.getH2().equals("2") || teacher.getH3().equals("2") || teacher.getH4().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("مساء")){
                                    if (teacher.getH5().equals("2") || teacher.getH6().equals("2") || teacher.getH7().equals("2") || teacher.getH8().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 1")){
                                    if (teacher.getH1().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 2")){
                                    if (teacher.getH2().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 3")){
                                    if (teacher.getH3().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 4")){
                                    if (teacher.getH4().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 5")){
                                    if (teacher.getH5().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 6")){
                                    if (teacher.getH6().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 7")){
                                    if (teacher.getH7().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                    continue;
                                }
                                if (selectedPeriod.equals("الحصة 8")){
                                    if (teacher.getH8().equals("2")){
                                        teacherList.add(teacher);
                                        teacherListLateId.add(postSnapshot.getKey());
                                    }
                                }
                            }
                            // The panel is toggled by the filtered count, as in the date handler.
                            if (teacherList.size() == 0){
                                istifsarLL.setVisibility(View.GONE);
                            }else {
                                istifsarLL.setVisibility(View.VISIBLE);
                            }

                            for (int i = 0 ; i < teacherListLateId.size() ; i++){
                                for (int j = 0 ; j < AdminActivity.teacherListAll.size() ; j++){
                                    // Keys match ids through the same "." to "-" encoding, so an
                                    // id of 7.0 is looked up under the key "7-0".
                                    if (Double.toString(AdminActivity.teacherListAll.get(j).getId()).replace(".", "-").equals(teacherListLateId.get(i))){
                                        // This copies the hours onto the shared
                                        // AdminActivity entry that teacherList2 will reference.
                                        AdminActivity.teacherListAll.get(j).setH1(teacherList.get(i).getH1());
                                        AdminActivity.teacherListAll.get(j).setH2(teacherList.get(i).getH2());
                                        AdminActivity.teacherListAll.get(j).setH3(teacherList.get(i).getH3());
                                        AdminActivity.teacherListAll.get(j).setH4(teacherList.get(i).getH4());
                                        AdminActivity.teacherListAll.get(j).setH5(teacherList.get(i).getH5());
                                        AdminActivity.teacherListAll.get(j).setH6(teacherList.get(i).getH6());
                                        AdminActivity.teacherListAll.get(j).setH7(teacherList.get(i).getH7());
                                        AdminActivity.teacherListAll.get(j).setH8(teacherList.get(i).getH8());
                                        AdminActivity.teacherListAll.get(j).setDateAbs(date);
                                        teacherList2.add(AdminActivity.teacherListAll.get(j));

                                        // Ends the inner search after the first matching teacher.
                                        j = AdminActivity.teacherListAll.size();
                                    }
                                }
                            }


                            // Same title and adapter choice as the date handler; numbered items
                            // get only their title here.
                            if (selectedPeriod.equals("اختر الفترة")){
                                teacherperiodTV.setVisibility(View.GONE);
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,0,day,"A");

                            }else if (selectedPeriod.equals("صباحا")){
                                teacherperiodTV.setText("تأخرات الفترة الصباحية");

                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        5,1,day,"A");

                            }else if (selectedPeriod.equals("مساء")){
                                teacherperiodTV.setText("تأخرات الفترة المسائية");

                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        6,1,day,"A");

                            }else {
                                teacherperiodTV.setText("تأخرات "+selectedPeriod);
                            }

                            // Builds the adapter for a single numbered item, with 2 and the item's
                            // number.
                            if (selectedPeriod.equals("الحصة 1")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,1,day,"A");

                            }else if (selectedPeriod.equals("الحصة 2")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,2,day,"A");

                            }else if (selectedPeriod.equals("الحصة 3")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,3,day,"A");

                            }else if (selectedPeriod.equals("الحصة 4")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,4,day,"A");

                            }else if (selectedPeriod.equals("الحصة 5")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,5,day,"A");

                            }else if (selectedPeriod.equals("الحصة 6")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,6,day,"A");

                            }else if (selectedPeriod.equals("الحصة 7")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,7,day,"A");

                            }else if (selectedPeriod.equals("الحصة 8")){
                                //set Adapter on RecyclerView
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,
                                        2,8,day,"A");
                            }
                            // Installs the new adapter and layout manager and closes the wait
                            // dialog.
                            teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                            teacherShowAttendanceAdapter.notifyDataSetChanged();
                            teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                            Common.dialog.dismiss();
                        }else {
                            //set Adapter on RecyclerView
                            teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(),teacherList2,1,
                                    0,day,"A");
                            // Empty date: shows the cleared list with arguments 1 and 0 and tells
                            // the user there are no records.
                            teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                            teacherShowAttendanceAdapter.notifyDataSetChanged();
                            teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                            Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                            Common.dialog.dismiss();
                        }
                    }

                    // A cancelled read does nothing, so the dialog stays open.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //action listener run when click on Istifsar Button
        teacherIstifsarBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //create and open the Istifsar PDF
                try {
                    // Passes teacherList, the objects built from the snapshot, not the matched
                    // teacherList2. "all" makes the builder name the file after date alone.
                    createTeacherIstifsarPdf(teacherList,date,getContext(),"all",school);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The folder name and date given here match the ones the builder uses, so it opens
                // the file just written. It runs even if writing threw.
                Common.openPdf(getContext(), "الإستفسارات",date);

            }
        });

        //action listener run when click on khasm button
        teacherKhasmBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //create and open the Khasm PDF
                try {
                    // Same call pattern as the other button, but the output goes to a different
                    // folder.
                    createTeacherKhasmPdf(teacherList,date,getContext(),"all",school);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Common.openPdf(getContext(), "اشعارات بالخصم",date);

            }
        });

        return view;
    }

    /**
     * Builds one page per teacher in teachers and writes them to a file named by date1. With
     * action "all" the file is "<date1>.pdf"; any other value uses the first teacher's getNom,
     * getPrenom and date1, so that case needs a non-empty list. Opening the output stream can
     * throw IOException to the caller, while DocumentException is caught and printed here.
     */
    public static void createTeacherIstifsarPdf(List<Teacher> teachers, String date1, Context context, String action, School school1) throws IOException {
        //set the font
        FontFactory.register("assets/s.ttf","a");
        // BaseFont.IDENTITY_H with embedding true lets iText write the Unicode glyphs of the
        // Arabic text from the font registered under alias "a".
        Font font = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        // Registered and built the same way as font; it is used only for the smaller copy lines at
        // the foot of the page.
        Font font2 = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);

        //create new folder in the Download folder
        String folderName = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");
        // "%1s" is a minimum-width-1 string format, not an argument index, so the path is storage
        // root, the Downloads directory name and "SchoolApp" joined by "/".
        File dir = new File(folderName);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directory; its boolean result is not checked.
            dir.mkdirs();
        }

        //create another new folder
        File returnsFolder = new File(dir, "الإستفسارات");
        if (!returnsFolder.exists()) {
            returnsFolder.mkdirs();
        }

        File file = null;

        if (action.equals("all")){
            // FileOutputStream truncates an existing file, so a second "all" export for the same
            // date replaces the first.
            file = new File(returnsFolder, date1 + ".pdf");
        }else {
            file = new File(returnsFolder, teachers.get(0).getNom()+" "+teachers.get(0).getPrenom()+" "+date1 + ".pdf");
        }

        //open the new Document
        Document document = new Document(PageSize.A4.rotate());

        // Landscape A4 is 842 by 595 points. The left box spans x 10 to 420 and the right box
        // spans x 430 to 835, both covering y 10 to 583, which leaves a 10-point gap between them.
        Rectangle left = new Rectangle( 420, 583, 10, 10);
        Rectangle right = new Rectangle( 430, 10, 835, 583);

        // All four sides of each box get a 1-point black border, giving two framed panels on each
        // page.
        left.enableBorderSide(Rectangle.LEFT);
        left.enableBorderSide(Rectangle.RIGHT);
        left.enableBorderSide(Rectangle.TOP);
        left.enableBorderSide(Rectangle.BOTTOM);
        left.setBorderColor(BaseColor.BLACK);
        left.setBorderWidth(1);

        right.enableBorderSide(Rectangle.LEFT);
        right.enableBorderSide(Rectangle.RIGHT);
        right.enableBorderSide(Rectangle.TOP);
        right.enableBorderSide(Rectangle.BOTTOM);
        right.setBorderColor(BaseColor.BLACK);
        right.setBorderWidth(1);

        // The order is left 15, right 15, top 25, bottom 10 points; margins set here apply from
        // the first page opened afterwards.
        document.setMargins(15,15,25,10);

        try {
            // The writer must be bound to the document before open is called, or the added content
            // has nowhere to go.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //add a page for each teacher in the list
        for (int i = 0 ; i < teachers.size() ; i++){
            // The boxes are added again on each pass because each page after newPage starts blank.
            try {
                document.add(left);
                document.add(right);
            } catch (DocumentException e) {
                e.printStackTrace();
            }


            // Common.en_tete2 adds its content to every page before the title.
            Common.en_tete2(document,context);

            Common.addTable2Center(document,font,24,"        تبرير  غياب",10,10);

            // The teacher's getNom, getPrenom and getMatiere values fill the name and subject
            // lines.
            Common.addTable2RightRight(document,font,14,"اللقب:     "+ teachers.get(i).getNom(),0);
            Common.addTable2RightRight(document,font,14,"الإسم:     "+ teachers.get(i).getPrenom(),0);
            Common.addTable2RightRight(document,font,14,"الوظيفة:  أ ت ث   مادة     "+ teachers.get(i).getMatiere(),15);

            Common.addTable2RightRight(document,font,14,"    المرجع :   القرارات  المتعلقة  بنظام  الجماعة  التربوية  في  المؤسسات  التعليمية",8);

            Common.addTable2RightRight(document,font,12,"القرار  الوزاري  رقم  65  المؤرخ  في  18  جويلية  2018  المحدد  لكيفيات  تنظيم  الجماعة  التربوية:",0);
            Common.addTable2RightRight(document,font,13,"المادة 81 :     يستوجب  كل  غياب  عن  العمل  ترخيصا  مسبقا  أو  تبريرا  يقدم  لإدارة  مؤسسة  التربية  والتعليم  على  الأكثر  خلال  48  ساعة  التي  تلي  الغياب   ويترتب  على  كل  غياب  غير  مبرر  تطبيق  الإجراءات   التنظيمية  المعمول  بها ",10);
            // date1 is printed as the day the reply is requested for.
            Common.addTable2RightRight(document,font,16,"يطلب  منكم  تبرير  غيابكم  يوم :       "+date1,10);

            // These dotted lines leave blank space for a handwritten reply.
            Common.addTable2RightRight(document,font,13,"جواب المعني :       ................................................................................................................................",0);

            Common.addTable2RightRight(document,font,13,"...............................................................................................................................................................",0);
            Common.addTable2RightRight(document,font,13,"...............................................................................................................................................................",0);
            Common.addTable2RightRight(document,font,13,"...............................................................................................................................................................",10);

            Common.addTable2RightRight(document,font,13,"            إمضاء المعني",15);


            Common.addTable2RightRight(document,font,13,"قرار  المدير :       ....................................................................................................................................",5);
            // Left-aligned line holding the school's getSchoolBaladia value followed by date1.
            Common.addTable2LeftLeft(document,font,13,school1.getSchoolBaladia()+"    في      "+date1);
            Common.addTable2LeftLeft(document,font,13,"إمضاء  المدي\u0640\u0640ر            .");


            // Uses font2 at size 9 for the two copy-distribution lines.
            Common.addTable2RightRight(document,font2,9,"-  نسخة  للمعني ",0);
            Common.addTable2RightRight(document,font2,9,"-  نسخة  للملف ",0);



            // Starts a fresh page so each teacher's letter sits on its own page.
            document.newPage();
        }

        // Closing the document finishes the PDF and closes the file stream opened above.
        document.close();

        // Shown after closing, whether or not the earlier DocumentException handlers printed an
        // error.
        Toast.makeText(context, "PDF created", Toast.LENGTH_SHORT).show();

    }

    /**
     * Same file naming, folder creation, page frame and per-teacher loop as
     * createTeacherIstifsarPdf. The differences are the "اشعارات بالخصم" folder and the page text,
     * which quotes article 82 and prints date1 on its own centred line.
     */
    public static void createTeacherKhasmPdf(List<Teacher> teachers, String date1, Context context, String action, School school1) throws IOException {
        //set the font
        FontFactory.register("assets/s.ttf","a");
        Font font = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        Font font2 = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);

        //create new folder in the Download folder
        String folderName = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");
        File dir = new File(folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //create another new folder
        File returnsFolder = new File(dir, "اشعارات بالخصم");
        if (!returnsFolder.exists()) {
            // Created under the same SchoolApp directory, so both kinds of letter for one date can
            // coexist under the same file name.
            returnsFolder.mkdirs();
        }

        File file = null;

        if (action.equals("all")){
            // Same naming rule: "all" yields "<date1>.pdf"; any other action names the file after
            // teachers.get(0).
            file = new File(returnsFolder, date1 + ".pdf");
        }else {
            file = new File(returnsFolder, teachers.get(0).getNom()+" "+teachers.get(0).getPrenom()+" "+date1 + ".pdf");
        }

        //open the new Document
        Document document = new Document(PageSize.A4.rotate());

        // Same two framed panels as the other builder: x 10 to 420 and x 430 to 835, with y 10 to
        // 583.
        Rectangle left = new Rectangle( 420, 583, 10, 10);
        Rectangle right = new Rectangle( 430, 10, 835, 583);

        left.enableBorderSide(Rectangle.LEFT);
        left.enableBorderSide(Rectangle.RIGHT);
        left.enableBorderSide(Rectangle.TOP);
        left.enableBorderSide(Rectangle.BOTTOM);
        left.setBorderColor(BaseColor.BLACK);
        left.setBorderWidth(1);

        right.enableBorderSide(Rectangle.LEFT);
        right.enableBorderSide(Rectangle.RIGHT);
        right.enableBorderSide(Rectangle.TOP);
        right.enableBorderSide(Rectangle.BOTTOM);
        right.setBorderColor(BaseColor.BLACK);
        right.setBorderWidth(1);

        document.setMargins(15,15,25,10);

        try {
            // Binds the writer before open, as in the other builder.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //add a page for each teacher in the list
        for (int i = 0 ; i < teachers.size() ; i++){
            // Redraws both panel frames on each new page.
            try {
                document.add(left);
                document.add(right);
            } catch (DocumentException e) {
                e.printStackTrace();
            }


            Common.en_tete2(document,context);

            Common.addTable2Center(document,font,24,"     اشعار  بالخصم",15,15);

            Common.addTable2RightRight(document,font,14,"اللقب:     "+teachers.get(i).getNom(),0);
            Common.addTable2RightRight(document,font,14,"الإسم:     "+teachers.get(i).getPrenom(),0);
            // The spacing argument after the subject line is 20 here, against 15 in the other
            // builder.
            Common.addTable2RightRight(document,font,14,"الوظيفة:  أ ت ث   مادة     "+teachers.get(i).getMatiere(),20);
            Common.addTable2RightRight(document,font,14,"    المرجع :   القرارات  المتعلقة  بنظام  الجماعة  التربوية  في  المؤسسات  التعليمية",8);

            Common.addTable2RightRight(document,font,12,"القرار  الوزاري  رقم  65  المؤرخ  في  18  جويلية  2018  المحدد  لكيفيات  تنظيم  الجماعة  التربوية:",0);

            Common.addTable2RightRight(document,font,13,"المادة 82 :      لا يمكن لموظف أن يتقاضى أجرا  عن فترة  عمل  غير  مؤداة  باستثناء  حالات  الغياب  المنصوص  عليها  في  التشريع  والتنظيم  المعمول  بهما  . ",10);

            Common.addTable2RightRight(document,font,14,"بناءا  على  القرار  السابق  ذكره  تم  خصم  غيابكم  يوم  :       ",3);

            // date1 stands alone in a larger centred line below the sentence that introduces it.
            Common.addTable2Center(document,font,18,date1,2,30);

            // Closing lines carry the school's getSchoolBaladia value, date1 and the signature
            // line.
            Common.addTable2LeftLeft(document,font,13,school1.getSchoolBaladia()+"    في      "+date1);
            Common.addTable2LeftLeft(document,font,13,"إمضاء  المدي\u0640\u0640ر            .");

            Common.addTable2RightRight(document,font,13,"التوزيع : ",0);
            // font2 at size 11 for the copy lines, larger than the size 9 used in the other
            // builder.
            Common.addTable2RightRight(document,font2,11,"نسخة  للمعني ",0);
            Common.addTable2RightRight(document,font2,11,"نسخة  للملف ",10);



            // One page per teacher; pages for an empty list are never started.
            document.newPage();
        }

        // Closes the document and its file stream so Common.openPdf can read the finished file.
        document.close();

        Toast.makeText(context, "PDF created", Toast.LENGTH_SHORT).show();

    }

}
