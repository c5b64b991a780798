/*
 * Lets a staff member write a behaviour report on one student and save it three ways: as a local
 * database row, as a PDF letter and as a Firebase record. After a successful push it notifies the
 * student and one matching parent. onCreate reads the signed-in role to fill the writer's name,
 * grade and class list, then find() binds the views and sets today's date. Two multi-choice
 * dialogs collect violations and suggestions into comma-joined strings and split lists, which the
 * save handlers and createStudentReportPdf both read. The ADDREPORT extra chooses between a stored
 * student and class-then-student spinners. In both modes, save validates the form, inserts the
 * row, writes the PDF, reads the row back and pushes it.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentReport;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form state lives in fields because the anonymous listeners built in onCreate read and overwrite
 * it. For example, date and day are set by find() and again by each date pick, then read at save
 * time by the database insert, the PDF and the notification text.
 */
public class TeacherReportBehaviorActivity extends AppCompatActivity {

    /**
     * Firebase location the report is pushed under: StudentReport, then the date, then a class
     * key. It is rebuilt whenever the date or class changes, and once more right before the push.
     */
    private DatabaseReference ref;
    private EditText reportDateET,reportDetailET,reportTimeET;
    private Spinner reportClassSP,StudentNameReportSP,reportSendToSP;
    /**
     * date is kept in d-M-yyyy form and day is the weekday name looked up from it. selectedClass
     * and selectedStudent are only set and read in the spinner mode. selectedSendTo is filled by
     * the addressee spinner and printed on the PDF.
     */
    private String date,day,selectedClass,selectedStudent,intentAddReport,nomPrenom,grade,selectedSendTo;
    private LinearLayout reportClassLL,suggestionLL,studentNameLL,titleReportLL;
    /**
     * Names of students in the chosen class, rebuilt on every class selection with a prompt entry
     * at index 0.
     */
    private List<String> studentList = new ArrayList<>();
    /**
     * Replaced in onCreate by the list for the signed-in role. In the teacher case it becomes a
     * fixed-size list from Arrays.asList.
     */
    private List<String> classList = new ArrayList<>();
    private File pdfFile;
    private Document document;
    private PdfWriter pdfWriter;
    /**
     * Record pushed to Firebase. It is rebuilt from the database row found after the insert and
     * keeps its previous value when no row matches.
     */
    private StudentReport studentReport;
    private Button saveReportBtn,studentReportCancelBtn;
    private List<StudentReport> studentReportList =new ArrayList<>();
    private ImageButton reportDateBtn;
    private School school;
    /**
     * Comma-joined violation titles from the last Save in the violations dialog. This text goes to
     * the database and Firebase, while selectedReportList holds the same titles split apart for
     * the PDF.
     */
    private StringBuilder stringBuildert = new StringBuilder();
    private List<String> selectedReportList = new ArrayList<>();
    /**
     * Comma-joined suggestion text, the counterpart of stringBuildert for the suggestions dialog.
     */
    private StringBuilder stringBuildert2 = new StringBuilder();
    private List<String> selectedSuggestionList = new ArrayList<>();
    /**
     * Addressee choices loaded from the sendTo string-array resource in find(), which must run
     * before the spinner adapter is built from it.
     */
    private String[] reportSendToList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_report_behavior);

        // The school is kept for the PDF, where its town name is printed beside the date.
        school=Common.saveUser.getSchool(getApplicationContext());
        // A new DbHelper is stored in the shared Common field. Both save handlers use it for the
        // insert and the read-back.
        Common.dbHelper = new DbHelper(this);

        // The prompt entry is only the starting value. Each role branch below replaces the whole
        // list, so it survives only if none of the three roles loads.
        classList.clear();classList.add("اختر القسم");
        // Roles are tried in order admin, teacher, worker, and only the first that loads sets
        // nomPrenom, grade and classList. Those values head the PDF declaration and are stored
        // with the report.
        if (Common.saveUser.adminLoadData(getApplicationContext())){
            nomPrenom=Common.saveUser.getSchool(getApplicationContext()).getSchoolModir();
            grade="مدير(ة) الثانوية";
            classList= Common.saveUser.getClass(TeacherReportBehaviorActivity.this);
        }else if (Common.saveUser.teacherLoadData(getApplicationContext())){
            nomPrenom=Common.saveUser.getTeacher(getApplicationContext()).getNom()+" "+
                    Common.saveUser.getTeacher(getApplicationContext()).getPrenom();
            grade=Common.saveUser.getTeacher(getApplicationContext()).getMatiere();
            // A teacher's classes come from one comma-separated string. For example, "X,Y" gives
            // ["X","Y"]; no prompt entry is added, and the resulting list cannot grow.
            classList= Arrays.asList(Common.saveUser.getTeacher(getApplicationContext()).getClass_name().split(","));
        }
        else if (Common.saveUser.workerLoadData(getApplicationContext())){
            nomPrenom=Common.saveUser.getWorker(getApplicationContext()).getNom()+" "+
                    Common.saveUser.getWorker(getApplicationContext()).getPrenom();
            grade=Common.saveUser.getWorker(getApplicationContext()).getGrade();
            classList= Common.saveUser.getClass(TeacherReportBehaviorActivity.this);
        }
        // Shows the up arrow; its press reaches onOptionsItemSelected, which finishes the
        // activity.
        final Toolbar teacherReportToolbar = findViewById(R.id.teacherReportToolbar);
        setSupportActionBar(teacherReportToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The mode switch below compares this extra to "0": "0" reports on the stored student, and
        // any other value shows the class and student pickers.
        intentAddReport=getIntent().getStringExtra("ADDREPORT");
        // find() must run before any listener is set, because it binds every view used below and
        // creates the shared wait dialog. A ParseException from today's date is only printed, and
        // onCreate carries on.
        try {
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Thirty slots are filled in place by Common.mokhalafa. The array's length sets the size
        // of the matching checked-state array.
        final String[] reportTitleList = new String[30];
        Common.mokhalafa(reportTitleList);
        // Checked state for the violations dialog, indexed like reportTitleList. As a captured
        // local it outlives each dialog, so reopening the dialog shows the earlier checks.
        final boolean[] selectedReport = new boolean[reportTitleList.length];
        // Raw list of the checked indices stored as Integer objects. It stays sorted, so the
        // joined text follows list order rather than click order.
        final ArrayList reportList = new ArrayList();

        // The three fixed suggestion texts. Their positions are the indices that suggestionInt
        // stores.
        final String[] suggestionList = new String[3];
        final boolean[] selectedSuggestion = new boolean[suggestionList.length];
        final ArrayList suggestionInt = new ArrayList();
        suggestionList[0]="إستدعاء  ولي  الأمر";
        suggestionList[1]="إحالته  على  خلية  الإصغاء  والمتابعة ";
        suggestionList[2]="إستدعاء  التلميذ   وتوبيخه  من  طرفكم ";

        suggestionLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder XBuilder = new AlertDialog.Builder(TeacherReportBehaviorActivity.this);
                XBuilder.setTitle("الإقتراحات");
                XBuilder.setCancelable(false);
                // Each check or uncheck updates suggestionInt at once, before any button is
                // pressed.
                XBuilder.setMultiChoiceItems(suggestionList, selectedSuggestion, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Sorting after each add keeps indices ascending. Checking 2 and then
                            // 0 leaves [0, 2], so the joined text puts suggestion 0 first.
                            suggestionInt.add(which);
                            Collections.sort(suggestionInt);
                        } else {
                            // Integer.valueOf makes this remove(Object), which deletes the value
                            // which. A plain int would call remove(int) and delete by position
                            // instead.
                            suggestionInt.remove(Integer.valueOf(which));
                        }
                    }
                });

                XBuilder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh builder per Save drops the previous join. Indices [0, 2] become
                        // suggestion 0, a comma, then suggestion 2.
                        stringBuildert2 = new StringBuilder();
                        for (int i = 0; i < suggestionInt.size(); i++) {
                            stringBuildert2.append(suggestionList[(int) suggestionInt.get(i)]);
                            if (i != suggestionInt.size() - 1) {
                                stringBuildert2.append(",");
                            }
                        }
                        // An empty selection gives an empty list. The PDF reads this list, while
                        // the database and Firebase get the joined text in stringBuildert2.
                        selectedSuggestionList = Common.splitTicks(stringBuildert2);
                    }
                });

                // Cancel only closes the dialog. Checks toggled while it was open stay in
                // selectedSuggestion and suggestionInt, and the joined text keeps its value from
                // the last Save.
                XBuilder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Clear all unchecks every entry in the shared array, so the next opening starts
                // blank. It also empties the index list, the joined text and the split list, which
                // makes save ask for a suggestion again.
                XBuilder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < selectedSuggestion.length; i++) {
                            selectedSuggestion[i] = false;
                            suggestionInt.clear();
                        }
                        stringBuildert2 = new StringBuilder();
                        selectedSuggestionList = new ArrayList<>();
                    }
                });
                AlertDialog dialog = XBuilder.create();
                // The dialog is laid out right to left, and each line takes its text direction
                // from its first strong character, to suit the Arabic items.
                dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog.show();
            }
        });

        // Violation picker, built the same way as the suggestion picker but over reportTitleList,
        // selectedReport and reportList.
        titleReportLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder XBuilder = new AlertDialog.Builder(TeacherReportBehaviorActivity.this);
                XBuilder.setTitle("المخالفات المرتكبة");
                XBuilder.setCancelable(false);
                XBuilder.setMultiChoiceItems(reportTitleList, selectedReport, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            reportList.add(which);
                            // Keeps the violation indices ascending, so the joined titles follow
                            // list order.
                            Collections.sort(reportList);
                        } else {
                            // Removes by value, for the same reason as in the suggestions
                            // listener.
                            reportList.remove(Integer.valueOf(which));
                        }
                    }
                });

                XBuilder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilt on each Save from the sorted indices, with commas between titles
                        // and none at the end.
                        stringBuildert = new StringBuilder();
                        for (int i = 0; i < reportList.size(); i++) {
                            stringBuildert.append(reportTitleList[(int) reportList.get(i)]);
                            if (i != reportList.size() - 1) {
                                stringBuildert.append(",");
                            }
                        }
                        // Same join and split as the suggestions. With nothing checked the list
                        // is empty.
                        selectedReportList=Common.splitTicks(stringBuildert);
                    }
                });

                XBuilder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Resets the violation checks, indices, joined text and split list together. The
                // form then has no violation, and save accepts it only if the detail text is
                // filled.
                XBuilder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < selectedReport.length; i++) {
                            selectedReport[i] = false;
                            reportList.clear();
                        }
                        stringBuildert = new StringBuilder();
                        selectedReportList = new ArrayList<>();
                    }
                });
                AlertDialog dialog = XBuilder.create();
                dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog.show();
            }
        });

        // Addressee spinner. Android reports the initial position 0 through onItemSelected after
        // layout, so selectedSendTo normally holds the first entry even if the user never touches
        // it.
        final ArrayAdapter<String> adp1=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,reportSendToList);
        reportSendToSP.setAdapter(adp1);
        reportSendToSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSendTo = adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Mode "0" reports on one stored student and hides the class and student pickers.
        if (intentAddReport.equals("0")){

            // The student comes from SaveUser.getStudent2. Its class key, from Common.transfer,
            // names the Firebase branch.
            final Student s = new SaveUser().getStudent2(getApplicationContext());
            reportClassLL.setVisibility(View.GONE);
            studentNameLL.setVisibility(View.GONE);
            // Initial location for today's date. The date listener and the save handler both
            // rebuild it.
            ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(Common.transfer(s));

            reportDateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This DatePicker is never shown; it only supplies the current day, month and
                    // year to seed the dialog.
                    DatePicker  datePicker = new DatePicker(TeacherReportBehaviorActivity.this);
                    int currentDay=datePicker.getDayOfMonth();
                    int currentMonth=datePicker.getMonth();
                    int currentYear=datePicker.getYear();
                    Common.datePickerDialog = new DatePickerDialog(TeacherReportBehaviorActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePickerDialog months run from 0, hence month + 1. Day 5 with
                            // month index 2 gives "5-3-" followed by the year, with no zero
                            // padding.
                            StringBuilder returnDate = new StringBuilder();
                            returnDate.append(dayOfMonth + "-");
                            returnDate.append(month + 1 + "-");
                            returnDate.append(year);
                            reportDateET.setText(returnDate.toString());
                            date = returnDate.toString();
                            try {
                                // Parsed with the same d-M-yyyy pattern that built the text, so
                                // the round trip gives back the picked day. The result is stored
                                // in shared Common fields.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Common.calendar.setTime(Common.selectedDate);
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1
                            // turns it into an index from 0 to 6 into Common.days.
                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
                            // Moves the Firebase branch to the newly picked date.
                            ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(Common.transfer(s));
                        }
                    },currentYear,currentMonth,currentDay);
                    Common.datePickerDialog.show();
                }
            });

            // Save for the stored-student mode: validate, insert the row, write the PDF, read the
            // row back, push it to Firebase, then notify.
            saveReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A reason is either at least one checked violation or non-empty detail text.
                    // A suggestion is required separately.
                    if (selectedReportList.size()==0 && reportDetailET.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر سبب التقرير ", Toast.LENGTH_SHORT).show();
                    } else if (selectedSuggestionList.size() == 0) {
                        Toast.makeText(getApplicationContext(), "اختر اقتراح ", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Storage permission is requested before the PDF is written into the
                        // shared folder. Where it is asked (below Android 11), the save stops
                        // here and is pressed again once it is granted.
                        if (!AdminActivity.checkPermission2(TeacherReportBehaviorActivity.this)){
                            AdminActivity.requestPermission(TeacherReportBehaviorActivity.this);
                            if (Build.VERSION.SDK_INT < 30) return;
                        }
                        // The wait dialog created in find() stays up until the push succeeds.
                        Common.dialog.show();

                        // The row stores the joined violation and suggestion strings, not the
                        // split lists. An empty string fills one column.
                        Common.dbHelper.studentReportInsertData(nomPrenom,grade,date,stringBuildert.toString(),
                                reportDetailET.getText().toString(),Common.transfer(s),s.getId(),s.getNom(),
                                s.getPrenom(),s.getSex(),s.getDate(),"",s.getToken(),reportTimeET.getText().toString(),
                                selectedSendTo,stringBuildert2.toString());

                        // The PDF is written before the lookup and push. If it fails, the row
                        // inserted above stays, but nothing goes to Firebase.
                        try {
                            createStudentReportPdf(s);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Finds this student's row by comparing the student id with getId2. The
                        // loop never stops early, so the last match in the returned list gives the
                        // id. If none matches, id stays 0.
                        int id=0;
                        studentReportList=Common.dbHelper.getStudentReportData();
                        for (int i=0;i<studentReportList.size();i++){
                            if (s.getId()==studentReportList.get(i).getId2()){
                                id=studentReportList.get(i).getId();
                            }
                        }

                        // The record is only rebuilt for a found row. With id 0, the earlier
                        // studentReport value is what gets pushed.
                        if(id!=0){
                            studentReport = new StudentReport(id,nomPrenom,grade,date,stringBuildert.toString(),
                                    reportDetailET.getText().toString(),Common.transfer(s),s.getId(),s.getNom(),
                                    s.getPrenom(),s.getSex(),s.getDate(),"",s.getToken(),reportTimeET.getText().toString(),
                                    selectedSendTo,stringBuildert2.toString());
                        }

                        // Rebuilt from the current date so a date picked after setup is used.
                        ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(Common.transfer(s));
                        // push() creates a new unique child key, so every save adds an entry
                        // rather than overwriting an earlier report.
                        String Key =ref.push().getKey();
                        ref.child(Key).setValue(studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Only success is handled. On failure the wait dialog stays open
                                // and no message is shown.
                                if (task.isSuccessful()){
                                    Toast.makeText(getApplicationContext(), "تم تسجيل التقرير بنجاح", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(getApplicationContext(),StudentReportListActivity.class);

                                    // The student always gets a notification. Then the first
                                    // parent whose id equals the student's id gets one worded for
                                    // a son or a daughter, chosen by comparing the sex field to
                                    // one fixed value.
                                    Common.sendNotification(s.getToken(),"تم تسجيل تقرير لك يوم "+day+" "+date);
                                    for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                        if (s.getId()==AdminActivity.parentListAll.get(i).getId()){
                                            if (s.getSex().equals("ذكر")){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تقرير لإبنكم يوم "+day+" "+date);
                                            }else {
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تقرير لإبنتكم يوم "+day+" "+date);
                                            }
                                            // Setting i to the size ends the loop after the first
                                            // matching parent.
                                            i=AdminActivity.parentListAll.size();
                                        }
                                    }

                                    // The list screen is opened with TYPE "report", and this
                                    // screen finishes before the wait dialog is dismissed.
                                    intent.putExtra("TYPE","report");
                                    startActivity(intent);
                                    finish();
                                    Common.dialog.dismiss();
                                }
                            }
                        });
                    }

                }
            });

        }else {

            // Any other mode value shows the class and student pickers, and the report targets
            // whichever student is chosen there.
            reportClassLL.setVisibility(View.VISIBLE);
            studentNameLL.setVisibility(View.VISIBLE);
            final ArrayAdapter<String> adp=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,classList);
            reportClassSP.setAdapter(adp);

            // Picking a class rebuilds the Firebase branch and the student list for that class.
            reportClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedClass = adapterView.getItemAtPosition(i).toString();
                    // The branch is keyed by the selected class name, which may still be the
                    // prompt entry at this point.
                    ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(selectedClass);

                    // The student prompt always sits at index 0. With the class prompt selected,
                    // it is the only entry.
                    studentList.clear();
                    studentList.add("اختر التلميذ");
                    if (!selectedClass.equals("اختر القسم")){
                        for (int i2=0;i2<AdminActivity.studentListAll.size();i2++){
                            // A student belongs to the class when its Common.transfer value equals
                            // the class name. The spinner shows "Nom Prenom", and save matches on
                            // that same text.
                            if (Common.transfer(AdminActivity.studentListAll.get(i2)).equals(selectedClass))
                                studentList.add(AdminActivity.studentListAll.get(i2).getNom()+" "+
                                        AdminActivity.studentListAll.get(i2).getPrenom());
                        }
                    }
                    // The rebuilt list and the student spinner are handed to Common.arrayAdapter.
                    Common.arrayAdapter(getApplicationContext(),studentList,StudentNameReportSP);
                    // A new listener is attached on every class change. It records the displayed
                    // name of the chosen student.
                    StudentNameReportSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedStudent = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Same date handling as the stored-student mode, except that the branch is keyed by
            // selectedClass.
            reportDateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePicker  datePicker = new DatePicker(TeacherReportBehaviorActivity.this);
                    int currentDay=datePicker.getDayOfMonth();
                    int currentMonth=datePicker.getMonth();
                    int currentYear=datePicker.getYear();
                    Common.datePickerDialog = new DatePickerDialog(TeacherReportBehaviorActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            StringBuilder returnDate = new StringBuilder();
                            returnDate.append(dayOfMonth + "-");
                            returnDate.append(month + 1 + "-");
                            returnDate.append(year);
                            reportDateET.setText(returnDate.toString());
                            date = returnDate.toString();
                            try {
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Common.calendar.setTime(Common.selectedDate);
                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
                            ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(selectedClass);
                        }
                    },currentYear,currentMonth,currentDay);
                    Common.datePickerDialog.show();
                }
            });

            saveReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in order: class, student, reason, suggestion. Only the first
                    // failing check shows a message.
                    if (selectedClass.equals("اختر القسم")){
                        Toast.makeText(getApplicationContext(),
                                "اختر القسم "
                                ,Toast.LENGTH_SHORT).show();
                    }else if (selectedStudent.equals("اختر التلميذ")){
                        Toast.makeText(getApplicationContext(),
                                "اختر التلميذ "
                                ,Toast.LENGTH_SHORT).show();
                    }
                    else if (selectedReportList.size()==0 && reportDetailET.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),
                                "اختر سبب التقرير "
                                ,Toast.LENGTH_SHORT).show();
                    }else if (selectedSuggestionList.size()==0){
                        Toast.makeText(getApplicationContext(),
                                "اختر اقتراح "
                                ,Toast.LENGTH_SHORT).show();
                    }else {
                        if (!AdminActivity.checkPermission2(TeacherReportBehaviorActivity.this)){
                            AdminActivity.requestPermission(TeacherReportBehaviorActivity.this);
                            if (Build.VERSION.SDK_INT < 30) return;
                        }
                        Common.dialog.show();

                        // Finds the chosen student by class and full name. Only the first match
                        // inserts a row and writes a PDF; setting i to the size then ends the
                        // loop.
                        Student s = null;
                        for (int i=0;i<AdminActivity.studentListAll.size();i++){
                            s=AdminActivity.studentListAll.get(i);
                            if (Common.transfer(s).equals(selectedClass) &&
                                    selectedStudent.equals(s.getNom()+" "+s.getPrenom())){
                                Common.dbHelper.studentReportInsertData(nomPrenom,grade,date,stringBuildert.toString(),
                                        reportDetailET.getText().toString(),selectedClass,s.getId(),s.getNom(),
                                        s.getPrenom(),s.getSex(),s.getDate(),"",s.getToken(),reportTimeET.getText().toString(),
                                        selectedSendTo,stringBuildert2.toString());

                                try {
                                    createStudentReportPdf(s);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Common.dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                i=AdminActivity.studentListAll.size();
                            }
                        }


                        // Finds the report row by class, full name and date. The loop does not
                        // stop, so the last matching row builds the record, and it takes the
                        // stored student fields from that row.
                        studentReportList=Common.dbHelper.getStudentReportData();
                        for (int i=0;i<studentReportList.size();i++){
                            if (studentReportList.get(i).getClassName().equals(selectedClass) &&
                                    selectedStudent.equals(studentReportList.get(i).getNom()+" "+studentReportList.get(i).getPrenom())
                                    && studentReportList.get(i).getDateR().equals(date)){
                                studentReport = new StudentReport(studentReportList.get(i).getId(),nomPrenom,
                                        grade,date,stringBuildert.toString(),reportDetailET.getText().toString(),
                                        selectedClass,studentReportList.get(i).getId2(),studentReportList.get(i).getNom(),
                                        studentReportList.get(i).getPrenom(),studentReportList.get(i).getSex()
                                        ,studentReportList.get(i).getDateN(),"",studentReportList.get(i).getToken(),
                                        reportTimeET.getText().toString(),selectedSendTo,stringBuildert2.toString());
                            }
                        }

                        // Rebuilt from the current date and class just before the push.
                        ref = Common.ref(TeacherReportBehaviorActivity.this).child("StudentReport").child(date).child(selectedClass);
                        String Key =ref.push().getKey();
                        // The anonymous listener needs an effectively final variable, so s is
                        // copied here. It holds whichever student the search loop left in s.
                        Student finalS = s;
                        ref.child(Key).setValue(studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()){
                                    Toast.makeText(getApplicationContext(), "تم تسجيل التقرير بنجاح", Toast.LENGTH_LONG).show();

                                    // Same notification steps as the other mode, using the student
                                    // found by the search.
                                    Common.sendNotification(finalS.getToken(),"تم تسجيل تقرير لك يوم "+day+" "+date);
                                    for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                        if (finalS.getId()==AdminActivity.parentListAll.get(i).getId()){
                                            if (finalS.getSex().equals("ذكر")){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تقرير لإبنكم يوم "+day+" "+date);
                                            }else {
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تقرير لإبنتكم يوم "+day+" "+date);
                                            }
                                            i=AdminActivity.parentListAll.size();
                                        }
                                    }

                                    Intent intent = new Intent(getApplicationContext(),StudentReportListActivity.class);
                                    intent.putExtra("TYPE","report");
                                    startActivity(intent);
                                    finish();
                                    Common.dialog.dismiss();
                                }
                            }
                        });
                    }
                }
            });
        }


        // Leaves without saving anything.
        studentReportCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
    /**
     * Binds the views, creates the shared wait dialog, and sets today's date and weekday. onCreate
     * calls it before building any listener that uses these fields.
     */
    private void find() throws ParseException {
        // Common.dialog must exist before either save handler calls show() on it.
        Common.Dialog(TeacherReportBehaviorActivity.this, "يرجى الانتظار...");

        reportDateET=findViewById(R.id.reportDateET);
        reportTimeET=findViewById(R.id.reportTimeET);
        reportSendToSP = findViewById(R.id.reportSendToSP);
        reportDateBtn=findViewById(R.id.reportDateBtn);
        // Locale.US keeps the digits ASCII, so the text shown in the date field parses back with
        // the d-M-yyyy pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy", Locale.US);
        Date toDay = new Date();
        String todayDaysDate = sdf.format(toDay);
        reportDateET.setText(todayDaysDate);
        // date is read back from the field, so it matches exactly what the user sees.
        date= reportDateET.getText().toString();
        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        Common.calendar.setTime(Common.selectedDate);
        // Same weekday lookup as in the date listeners: DAY_OF_WEEK minus 1 indexes Common.days.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];

        reportClassSP=findViewById(R.id.reportClassSP);
        StudentNameReportSP=findViewById(R.id.StudentNameReportSP);
        titleReportLL = findViewById(R.id.titleReportLL);
        reportClassLL=findViewById(R.id.reportClassLL);
        suggestionLL = findViewById(R.id.suggestionLL);
        reportDetailET=findViewById(R.id.reportDetailET);
        // Must be loaded here, because onCreate builds the addressee adapter from this array right
        // after find() returns.
        reportSendToList=getResources().getStringArray(R.array.sendTo);

        saveReportBtn=findViewById(R.id.saveReportBtn);
        studentReportCancelBtn=findViewById(R.id.studentReportCancelBtn);

        studentNameLL=findViewById(R.id.studentNameLL);
    }
    /**
     * Builds the report letter as an A4 PDF, using the form state held in fields: date, time,
     * addressee, writer, selected violations and suggestions. It throws IOException when the file
     * cannot be opened.
     */
    private void createStudentReportPdf(Student s) throws IOException {

        // Registers the bundled font file under the alias "a". Identity-H encoding with embedding
        // lets the Arabic glyphs print.
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);

        // The report file is then placed in the directory held by Common.folder2.
        Common.createFolder(TeacherReportBehaviorActivity.this,"تقارير خاصة بالتلاميذ");

        // The file name is the student's full name plus the date. A second report for the same
        // student on the same day overwrites the first file, because FileOutputStream truncates by
        // default.
        pdfFile = new File(Common.folder2,s.getNom()+" "+s.getPrenom()+" "+date+".pdf");
        document = new Document(PageSize.A4);
        // Margins in points: left 27, right 25, top 5, bottom 5.
        document.setMargins(27, 25, 5, 5);

        // If opening the writer fails, the exception is printed and passed on as IOException.
        try {
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
        } catch (DocumentException e) {
            e.printStackTrace();
            throw new IOException(e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // The document must be open before any content is added, and close() below finishes and
        // writes the file.
        document.open();

        // Sections are added top to bottom: the header, the addressee, the subject and the
        // reference line, then the fixed text block.
        Common.en_tete(document,TeacherReportBehaviorActivity.this);
        Common.addParagraphLeft(document,"إلى السيـــد (ة):  "+selectedSendTo,font,14);
        Common.addParagraphCenter(document,"الموضــوع :  تقريــر  بتلميــذ(ة)",font,22,0,5);
        Common.addParagraphRight(document,"المرجع:",font,17);

        // The fixed paragraphs below are the same on every report; only the lines after them use
        // form data.
        Common.addLongParagraphTable(document,font,15,"     طبقا  للقرار  الوزاري  المؤرخ  في  12/07/2018  الصادر  عن  وزارة  التربية  الخاص  بالأحكام  الخاصة  بالتلميذ.");
        Common.addLongParagraphTable(document,font,15,"المادة 39 :  يمنع  إخراج  التلميذ  من  حجرة  الدراسة  إلا  في  الحالات  الضرورية  القصوى  المبررة");
        Common.addLongParagraphTable(document,font,15,"- المادة  95:  يمنع  إخراج  التلميذ  من  القسم  وحرمانه  من  الدرس  إلا  في  الحالات  القصوى  وعلى  أساس  تقرير  مكتوب  ومبرر  يقدمه  الأستاذ  المعني  للمدير ");
        Common.addLongParagraphTable(document,font,15,"-  القرار  رقم  153  المؤرخ  في  26/02/1991  الذي  يحدد  مهام  الأساتذة  في  التعليم  المتوسط  والثانوي .");
        Common.addLongParagraphTable(document,font,15,"- المادة  12 :  يكون  الأستاذ  مسؤول  عن  جميع  التلاميذ  الموضوعيين  تحت  سلطته  المباشرة  في  القسم  طيلة  المدة  التي  يستغرقها  الدرس.");
        Common.addLongParagraphTable(document,font,15,"- المادة  13 :  يكون  الأستاذ  مسؤول  عن  انضباط  التلاميذ  الموكلين  إليه  وعلى  أمنهم  ويلتزم  بالتكفل  بهم  من  بداية  الحصة  إلى  نهايتها  وعلى  هذا  الأساس  يرجى  من  السادة  الأساتذة  عدم  حرمان  التلميذ  من  درسه  إلا  لسبب  قاهر  مرفوقا  بتقرير  حسب  النموذج  التالي : ");

        // Declaration lines: the writer's name and grade, then the student's name and class key,
        // then the date and the time typed in the form.
        Common.addParagraphRight(document,"                           أنا  الممضي  أسفله  السيد (ة) :     "+nomPrenom+"    الرتبة :      "+grade,font,15);
        Common.addParagraphRight(document,"              أصرح  وأتحمل  مسؤولية  إخراج  التلميذ (ة) :         "+s.getNom()+"  "+s.getPrenom()+"        من  قسم:      "+Common.transfer(s),font,15);
        Common.addParagraphRight(document,"                   بتاريخ :        "+date+"         على  الساعة       "+reportTimeET.getText().toString(),font,15);
        // The heading before the violation list is worded for a boy or a girl, chosen by the same
        // sex check as the notifications.
        if (s.getSex().equals("ذكر")){
            Common.addParagraphCenter(document,"لقيـامــه  بالمخالفــات  التاليــة :",font,18,0,5);
        }else {
            Common.addParagraphCenter(document,"لقيـامــها  بالمخالفــات  التاليــة :",font,18,0,5);
        }

        // One bulleted line per checked violation, taken from the split list. An empty list prints
        // nothing here.
        for (int i = 0; i < selectedReportList.size(); i++) {
            Common.addParagraphRight(document,"    -  "+"      "+selectedReportList.get(i),font,15);
        }

        // The detail text is printed only when non-empty. It gets a leading dash only when
        // bulleted violations come before it, so it matches their style.
        if (!reportDetailET.getText().toString().equals("")){
            if (selectedReportList.size()==0){
                Common.addLongParagraphTable(document,font,15,reportDetailET.getText().toString());
            }else {
                Common.addLongParagraphTable(document,font,15,"  -"+reportDetailET.getText().toString());
            }
        }

        Common.addParagraphRight(document,"لــــــذلـك   نقتـــــرح :",font,18);

        // One bulleted line per chosen suggestion. Save guarantees at least one.
        for (int i = 0; i < selectedSuggestionList.size(); i++) {
            Common.addParagraphRight(document,"    -  "+"      "+selectedSuggestionList.get(i),font,15);
        }

        Common.addParagraphCenter(document,"وفي  الأخير  تقبلوا  مني  فائق  الإحترام  والتقدير .",font,15,0,5);

        Common.addParagraphLeft(document,"إمضاء المعني بالأمر.",font,13);
        Common.addParagraphRight(document,"الإجراء  المتخذ  من  طرف  الإدارة :...................................................................................................................................",font,15);
        // The school's town name is followed by the report date.
        Common.addParagraphLeft(document,school.getSchoolBaladia()+"    في      "+date,font,15);

        // Closes the letter with a two-column row of signature captions.
        Common.addParagraphTable2(document,font,14,"رأي وإمضاء مستشار(ة) التربية","إمضاء المدير      .");

        // close() completes the file, so the success toast is only reached once the document has
        // been written.
        document.close();
        Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls the default back handling, then finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The up arrow finishes the activity; the method still returns the superclass's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);    }
}
