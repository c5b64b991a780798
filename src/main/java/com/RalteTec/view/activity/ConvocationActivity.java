/*
 * Records a parent convocation for one student and produces a letter for it. The user picks causes
 * in a multi-choice dialog, plus a date, a time, free detail text and a signer. Saving validates
 * the form, inserts a local row through Common.dbHelper and writes a PDF letter. It then reads the
 * local rows back to build a StudentReport and pushes that report under
 * StudentConvocation/<date>/<class> in Firebase. When the write succeeds, it notifies the student
 * and parent tokens and opens StudentReportListActivity. The ADDCONVOCATION extra chooses the
 * mode: "0" uses the student stored by SaveUser, and any other value shows class and student
 * spinners. All listeners share the form state held in fields and in Common's static fields.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The fields below are written by several listeners and read at save time, so each save uses
 * whatever the last dialog, spinner or date pick left there.
 */
public class ConvocationActivity extends AppCompatActivity {

    private ImageButton convocationDateBtn;
    private EditText convocationDateET, convocationDetailET, parentNameET, convocationTimeET;
    private Spinner convocationClassSP, StudentNameConvocationSP;
    private LinearLayout causeConvocationLL, convocationClassLL, studentNameConvocationLL;
    private RadioButton modirRadioBtn, naderRadioBtn, mostacharRadioBtn;
    private RadioGroup radioGroupId;
    private Button saveConvocationBtn,convocationCancelBtn;


    /**
     * studentList is rebuilt on every class selection. classList starts with the class
     * placeholder, but the role branches in onCreate may replace it outright.
     */
    private List<String> studentList = new ArrayList<>(), classList = new ArrayList<>();
    private DatabaseReference ref;
    private Student studentInfo;
    /**
     * matchedReport is the local row found by class, full name and date in class mode.
     * studentReport is the object pushed to Firebase in either mode.
     */
    private StudentReport matchedReport, studentReport;
    private List<StudentReport> studentReports = new ArrayList<>();
    /**
     * date is kept as "d-M-yyyy" text (day and month without leading zeros) and is used both as a
     * Firebase key and in the PDF file name. day is the weekday label taken from Common.days.
     * suggestion is "1", "2" or "3" for the checked signer radio, and "" until one is chosen.
     */
    private String date, day, intentAddConvocation, selectedClass, selectedStudent,
            selectedSendTo, nomPrenom, grade, suggestion = "";
    /**
     * Holds the checked causes joined by commas. It is rebuilt on the cause dialog's save and
     * emptied by clear all, so unsaved ticks do not reach the database or the PDF.
     */
    private StringBuilder causeBuilder = new StringBuilder();
    /**
     * Cause texts split from causeBuilder; the save checks test its size and the PDF prints one
     * bullet line per entry.
     */
    private List<String> selectedConvocationList = new ArrayList<>();


    //The following are used for PDF:
    private PdfWriter pdfWriter;
    /**
     * Read for the municipality line at the foot of the PDF.
     */
    private School school;
    /**
     * Set in onCreate, but createStudentConvocationPdf declares and uses its own local font built
     * the same way.
     */
    private Font font;
    /**
     * Replaced on every save with the file for the current student and date.
     */
    private File pdfFile;
    private Document document;

    //The following are used for PDF: END




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convocation);

        // Registers the embedded asset font used in the PDF
        FontFactory.register("assets/s.ttf", "a");
        // IDENTITY_H selects horizontal Unicode encoding, which the Arabic text needs. EMBEDDED
        // puts the font inside the PDF so the letter renders without the font on the viewer's
        // side.
        font = FontFactory.getFont("a", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        // School info used in the PDF
        school = Common.saveUser.getSchool(this);


        // A new helper is stored in the shared Common field on each creation; both save handlers
        // insert and read through it.
        Common.dbHelper = new DbHelper(this);

        // The list starts with only the placeholder, which the class spinner and the class-mode
        // save check compare against.
        classList.clear();
        classList.add("اختر القسم");
        // Roles are tested in order admin, teacher, worker and the first match wins. If none
        // loads, nomPrenom and grade stay null and classList keeps only the placeholder.
        if (Common.saveUser.adminLoadData(getApplicationContext())) {
            nomPrenom = Common.saveUser.getSchool(getApplicationContext()).getSchoolModir();
            // grade is a title or subject line, stored with each report; for teachers it is also
            // printed in the PDF.
            grade = "مدير(ة) الثانوية";
            classList = Common.saveUser.getClass(this);
        } else if (Common.saveUser.teacherLoadData(getApplicationContext())) {
            nomPrenom = Common.saveUser.getTeacher(getApplicationContext()).getNom() + " " + Common.saveUser.getTeacher(getApplicationContext()).getPrenom();
            grade = "  مادة :  " + Common.saveUser.getTeacher(getApplicationContext()).getMatiere();
            // For a teacher the list holds only the comma-split class names, with no placeholder,
            // so the first class starts out selected. Arrays.asList returns a fixed-size list.
            classList = Arrays.asList(Common.saveUser.getTeacher(getApplicationContext()).getClass_name().split(","));
        } else if (Common.saveUser.workerLoadData(getApplicationContext())) {
            nomPrenom = Common.saveUser.getWorker(getApplicationContext()).getNom() + " " + Common.saveUser.getWorker(getApplicationContext()).getPrenom();
            grade = Common.saveUser.getWorker(getApplicationContext()).getGrade();
            classList = Common.saveUser.getClass(this);
        }


        Toolbar toolbar = findViewById(R.id.convocationToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Compared with equals below, so a start without this extra fails at that comparison.
        intentAddConvocation = getIntent().getStringExtra("ADDCONVOCATION");
        try {
            // find must run first: it binds every view the listeners use and sets date and day. A
            // ParseException is only printed, and setup continues.
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The 30-slot array is passed to Common.mokhalafa and then used as the dialog's item
        // labels. Each listener indexes into it with a checked position.
        final String[] causeConvocationList = new String[30];
        Common.mokhalafa(causeConvocationList);
        // Created once per activity, so ticks survive between dialog openings and each reopening
        // shows the previous state.
        final boolean[] selectedConvocation = new boolean[causeConvocationList.length];
        // Checked positions, kept in step with selectedConvocation and likewise kept across
        // openings.
        final ArrayList<Integer> convocationList = new ArrayList<>();


        causeConvocationLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ConvocationActivity.this);
                builder.setTitle("أسباب الإستدعاء");
                builder.setCancelable(false);


                // The dialog writes each tick straight into selectedConvocation; this listener
                // mirrors the change into convocationList.
                builder.setMultiChoiceItems(causeConvocationList, selectedConvocation, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Keep the checked positions sorted
                            convocationList.add(which);
                            // Example: ticking 7 and then 2 leaves [2, 7], so causes keep list
                            // order whatever order they were ticked in.
                            Collections.sort(convocationList);
                        } else {
                            // Integer.valueOf makes this remove(Object), which deletes the value.
                            // With [2, 7], unticking 7 removes the entry 7, whereas remove(int)
                            // would treat 7 as an index out of range.
                            convocationList.remove(Integer.valueOf(which));
                        }
                    }
                });
                // Save joins the checked causes into one comma-separated text
                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A fresh builder means a save replaces the previous text instead of
                        // appending to it.
                        causeBuilder = new StringBuilder();

                        for (int i = 0; i < convocationList.size(); i++) {

                            causeBuilder.append(causeConvocationList[convocationList.get(i)]);
                            // The comma goes between entries only. Positions [2, 7] give "<item
                            // 2>,<item 7>" with no trailing comma.
                            if (i != convocationList.size() - 1) {
                                causeBuilder.append(",");
                            }
                        }
                        // With nothing checked, the list is empty.
                        selectedConvocationList = Common.splitTicks(causeBuilder);


                    }


                });
                // Cancel does not rebuild causeBuilder. Ticks changed in this session stay checked
                // for the next opening, while the saved text remains from the last Save.
                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unchecks every slot and empties the position list; the clear inside the
                        // loop just repeats on an already empty list.
                        for (int i = 0; i < selectedConvocation.length; i++) {
                            selectedConvocation[i] = false;
                            convocationList.clear();
                        }
                        // Clearing empties both the saved text and the split list, so validation
                        // again requires a cause or detail text.
                        causeBuilder = new StringBuilder();
                        selectedConvocationList = new ArrayList<>();

                    }
                });
                // The dialog must be created before its window exists, so the text and layout
                // direction are set between create and show.
                AlertDialog alertDialog = builder.create();
                // Right-to-left layout for the dialog list
                alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                alertDialog.show();

            }
        });
        // Mode "0": the student comes from storage and the class and student pickers are hidden.
        if (intentAddConvocation.equals("0")) {
            studentInfo = new SaveUser().getStudent2(getApplicationContext());

            parentNameET.setText(studentInfo.getParentName());

            convocationClassLL.setVisibility(View.GONE);
            studentNameConvocationLL.setVisibility(View.GONE);
            // Initial path uses the date set in find and the student's class from Common.transfer.
            // It is rebuilt on each date pick and again at save.
            ref = Common.ref(this).child("StudentConvocation").child(date).child(Common.transfer(studentInfo));


            convocationDateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A throwaway DatePicker is used only to read today's day, month and year as
                    // the dialog's starting selection.
                    DatePicker datePicker = new DatePicker(ConvocationActivity.this);
                    final int currentDay = datePicker.getDayOfMonth();
                    final int currentMonth = datePicker.getMonth();
                    final int currentYear = datePicker.getYear();


                    Common.datePickerDialog = new DatePickerDialog(ConvocationActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            final StringBuilder builder = new StringBuilder();
                            builder.append(dayOfMonth + "-");
                            // monthOfYear is zero-based, so picking the third month (index 2)
                            // writes "3". This produces text that the "d-M-yyyy" parse below
                            // accepts.
                            builder.append((monthOfYear + 1) + "-");
                            builder.append(year);
                            convocationDateET.setText(builder.toString());
                            date = builder.toString();


                            try {
                                // If parsing fails, Common.selectedDate keeps its previous value,
                                // and the weekday below is taken from that.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Common.calendar.setTime(Common.selectedDate);
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an
                            // index of 0–6 into Common.days.
                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                            ref = Common.ref(ConvocationActivity.this).child("StudentConvocation").child(date).child(Common.transfer(studentInfo));


                        }
                    }, currentYear, currentMonth, currentDay);
                    Common.datePickerDialog.show();


                }
            });
            saveConvocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Radio buttons are checked in a fixed order, and the field keeps its last
                    // value between clicks.
                    if (modirRadioBtn.isChecked()) {
                        suggestion = "1";
                    } else if (naderRadioBtn.isChecked()) {
                        suggestion = "2";

                    } else if (mostacharRadioBtn.isChecked()) {
                        suggestion = "3";
                    }

                    // Either a saved cause list or non-empty detail text is enough; the signer is
                    // checked only after that.
                    if (selectedConvocationList.size() == 0 && convocationDetailET.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر سبب الإستدعاء ", Toast.LENGTH_SHORT).show();


                    } else if (suggestion.equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر صاحب الإمضاء ", Toast.LENGTH_SHORT).show();

                    } else {

                        // The code continues straight after the request without waiting for its
                        // result.
                        if (!AdminActivity.checkPermission2(ConvocationActivity.this))
                        {
                            AdminActivity.requestPermission(ConvocationActivity.this);
                        }

                        // Shared wait dialog built in find; it is dismissed on PDF failure or
                        // after a successful Firebase write.
                        Common.dialog.show();

                        // The local row is inserted before the PDF is built, so it stays even when
                        // PDF creation fails and the method returns.
                        Common.dbHelper.studentConvocationInsertData(nomPrenom, grade, date, causeBuilder.toString(),
                                convocationDetailET.getText().toString(), Common.transfer(studentInfo), studentInfo.getId(),
                                studentInfo.getNom(), studentInfo.getPrenom(), studentInfo.getSex(), studentInfo.getDate(),
                                parentNameET.getText().toString(),
                                studentInfo.getToken(), convocationTimeET.getText().toString(), selectedSendTo, suggestion);

                        //THE FOLLOWING IS FOR CREATING FOLDER FOR PUTTING THE PDF FILE
                        Common.createFolder(ConvocationActivity.this, "الإستدعاءات");
                        // create pdf and save it into our phone
                        try {
                            // On IOException the method returns, so nothing is written to
                            // Firebase.
                            createStudentConvocationPdf(studentInfo);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Scans every local convocation row and keeps the id of the last one whose
                        // getId2 equals the student id. It stays 0 when none match.
                        studentReports = Common.dbHelper.getStudentConvocationData();
                        int studentReportId = 0;
                        for (int j = 0; j < studentReports.size(); j++) {
                            if (studentInfo.getId() == studentReports.get(j).getId2()) {
                                studentReportId = studentReports.get(j).getId();
                            }
                        }
                        // The report is built only when a local id was found; it pairs that id
                        // with the current form values.
                        if (studentReportId != 0) {
                            studentReport = new StudentReport(studentReportId,nomPrenom, grade, date, causeBuilder.toString(),
                                    convocationDetailET.getText().toString(), Common.transfer(studentInfo), studentInfo.getId(),
                                    studentInfo.getNom(), studentInfo.getPrenom(), studentInfo.getSex(), studentInfo.getDate(), parentNameET.getText().toString(),
                                    studentInfo.getToken(), convocationTimeET.getText().toString(),selectedSendTo, suggestion);
                        }

                        // Rebuilt with the current date so the write path matches the date being
                        // saved.
                        ref = Common.ref(ConvocationActivity.this).child("StudentConvocation").child(date).child(Common.transfer(studentInfo));
                        // push() generates the key on the client, so each save adds a new child
                        // under date and class instead of overwriting an earlier one.
                        String uniqueKey = ref.push().getKey();

                        // The listener acts only when task.isSuccessful(). On success it shows a
                        // toast, sends the notifications, opens the list screen and closes this
                        // one.
                        ref.child(uniqueKey).setValue(studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {

                                    Toast.makeText(getApplicationContext(), "تم تسجيل الإستدعاء بنجاح", Toast.LENGTH_LONG).show();
                                    // day and date are read when the write completes, which is
                                    // after the save click that used them.
                                    Common.sendNotification(studentInfo.getToken(), "تم تسجيل إستدعاء ولي الأمر لك يوم " + day + " " + date);
                                    // Sends to the first parent whose id equals the student id;
                                    // setting j to the size ends the loop.
                                    for (int j = 0; j < AdminActivity.parentListAll.size(); j++) {
                                        if (studentInfo.getId() == AdminActivity.parentListAll.get(j).getId()) {
                                            Common.sendNotification(AdminActivity.parentListAll.get(j).getToken(), "تم تسجيل استدعاء لكم يوم " + day + " " + date);
                                            j = AdminActivity.parentListAll.size();
                                        }
                                    }


                                    Intent convocationIntent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                    convocationIntent.putExtra("TYPE", "convocation");
                                    startActivity(convocationIntent);
                                    finish();

                                    Common.dialog.dismiss();
                                }
                            }
                        });


                    }


                }
            });
        } else {
            // Class mode: a class and a student must be chosen from the spinners.
            convocationClassLL.setVisibility(View.VISIBLE);
            studentNameConvocationLL.setVisibility(View.VISIBLE);


            ArrayAdapter<String> adapterClass = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, classList);
            convocationClassSP.setAdapter(adapterClass);

            convocationClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every class selection rebuilds the student list as the placeholder followed
                    // by "nom prenom" for each student whose Common.transfer value equals the
                    // chosen class. The placeholder class yields only the student placeholder.
                    selectedClass = parent.getItemAtPosition(position).toString();
                    studentList.clear();
                    studentList.add("اختر التلميذ");
                    if (!selectedClass.equals("اختر القسم")) {
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                            if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());
                            }
                        }
                    }
                    // Rebinding the adapter resets the student spinner, so a student chosen under
                    // another class is not carried over.
                    Common.arrayAdapter(getApplicationContext(), studentList, StudentNameConvocationSP);

                    // Registered again on every class selection. It copies the parent name of the
                    // first student matching both class and full name; the placeholder matches no
                    // student, so the field keeps its text.
                    StudentNameConvocationSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectedStudent = parent.getItemAtPosition(position).toString();
                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {

                                if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)
                                        && selectedStudent.equals(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom())) {
                                    parentNameET.setText(AdminActivity.studentListAll.get(i).getParentName());
                                    i = AdminActivity.studentListAll.size();
                                }

                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    // The date button gets its listener only after the class spinner has fired a
                    // selection. Its path uses the class selected at the moment a date is picked.
                    convocationDateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            DatePicker datePicker = new DatePicker(ConvocationActivity.this);
                            final int currentDay = datePicker.getDayOfMonth();
                            final int currentMonth = datePicker.getMonth();
                            final int currentYear = datePicker.getYear();


                            Common.datePickerDialog = new DatePickerDialog(ConvocationActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    final StringBuilder builder = new StringBuilder();
                                    builder.append(dayOfMonth + "-");
                                    builder.append((monthOfYear + 1) + "-");
                                    builder.append(year);
                                    convocationDateET.setText(builder.toString());
                                    date = builder.toString();


                                    try {
                                        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Common.calendar.setTime(Common.selectedDate);
                                    day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                    // In this mode the node under the date is the selected class
                                    // name rather than a transfer of a stored student.
                                    ref = Common.ref(ConvocationActivity.this).child("StudentConvocation").child(date).child(selectedClass);


                                }
                            }, currentYear, currentMonth, currentDay);
                            Common.datePickerDialog.show();


                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            saveConvocationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (modirRadioBtn.isChecked()) {
                        suggestion = "1";
                    } else if (naderRadioBtn.isChecked()) {
                        suggestion = "2";

                    } else if (mostacharRadioBtn.isChecked()) {
                        suggestion = "3";
                    }

                    // selectedClass and selectedStudent come from the spinner listeners. Checks
                    // run in order: class, student, cause or detail, then signer, and the first
                    // failure shows a toast.
                    if (selectedClass.equals("اختر القسم")) {
                        Toast.makeText(getApplicationContext(), "اختر القسم ", Toast.LENGTH_SHORT).show();


                    } else if (selectedStudent.equals("اختر التلميذ")) {

                        Toast.makeText(getApplicationContext(), "اختر التلميذ ", Toast.LENGTH_SHORT).show();
                    } else if (selectedConvocationList.size() == 0 && convocationDetailET.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر سبب الإستدعاء ", Toast.LENGTH_SHORT).show();

                    } else if (suggestion.equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر صاحب الإمضاء ", Toast.LENGTH_SHORT).show();

                    } else {

                        if (!AdminActivity.checkPermission2(ConvocationActivity.this))
                        {
                            AdminActivity.requestPermission(ConvocationActivity.this);

                        }

                        Common.dialog.show();
                        // After the loop, student is the match. With no match it is the last
                        // element of the list, or null for an empty list, and it is used below as
                        // finalStudent.
                        Student student = null;

                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                            student = AdminActivity.studentListAll.get(i);
                            if (Common.transfer(student).equals(selectedClass) && selectedStudent.equals(student.getNom() + " " + student.getPrenom())) {

                                // The class name stored with the row is the spinner text, not a
                                // value derived from the student.
                                Common.dbHelper.studentConvocationInsertData(nomPrenom, grade, date, causeBuilder.toString(),
                                        convocationDetailET.getText().toString(), selectedClass, student.getId(),
                                        student.getNom(), student.getPrenom(), student.getSex(), student.getDate(), parentNameET.getText().toString(),
                                        student.getToken(), convocationTimeET.getText().toString(), selectedSendTo, suggestion);
                                Log.d(Common.TAG, "onClick: Permissions already granted...");


                                //THE FOLLOWING IS FOR CREATING FOLDER FOR PUTTING THE PDF FILE
                                Common.createFolder(ConvocationActivity.this, "الإستدعاءات");

                                // create pdf and save it into our phone
                                try {
                                    // As in the other mode, a failed PDF leaves the inserted row,
                                    // dismisses the wait dialog and returns before any Firebase
                                    // write.
                                    createStudentConvocationPdf(student);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Common.dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Setting i to the size stops the loop at the first matching
                                // student.
                                i = AdminActivity.studentListAll.size();
                            }

                        }
                        // Searches all local rows for the same class, full name and date; the last
                        // match in the returned list wins.
                        studentReports = Common.dbHelper.getStudentConvocationData();
                        for (int j = 0; j < studentReports.size(); j++) {
                            if (studentReports.get(j).getClassName().equals(selectedClass)
                                    && selectedStudent.equals(studentReports.get(j).getNom() + " " + studentReports.get(j).getPrenom())
                                    && studentReports.get(j).getDateR().equals(date)) {
                                matchedReport = studentReports.get(j);

                            }
                        }


                        // Identity fields (ids, names, sex, birth date, token) come from the
                        // matched local row; the rest comes from the current form.
                        studentReport = new StudentReport(matchedReport.getId(),nomPrenom, grade, date, causeBuilder.toString(),
                                convocationDetailET.getText().toString(), selectedClass, matchedReport.getId2(),
                                matchedReport.getNom(), matchedReport.getPrenom(), matchedReport.getSex(), matchedReport.getDateN(),
                                parentNameET.getText().toString(),
                                matchedReport.getToken(), convocationTimeET.getText().toString(), selectedSendTo, suggestion);

                        ref = Common.ref(ConvocationActivity.this).child("StudentConvocation").child(date).child(selectedClass);
                        String uniqueKey = ref.push().getKey();

                        // An effectively final copy is needed so the anonymous completion listener
                        // can capture the student.
                        Student finalStudent = student;
                        ref.child(uniqueKey).setValue(studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {

                                    Toast.makeText(getApplicationContext(), "تم تسجيل الإستدعاء بنجاح", Toast.LENGTH_LONG).show();
                                    Common.sendNotification(finalStudent.getToken(), "تم تسجيل إستدعاء ولي الأمر لك يوم " + day + " " + date);
                                    for (int j = 0; j < AdminActivity.parentListAll.size(); j++) {
                                        if (finalStudent.getId() == AdminActivity.parentListAll.get(j).getId()) {
                                            Common.sendNotification(AdminActivity.parentListAll.get(j).getToken(), "تم تسجيل استدعاء لكم يوم " + day + " " + date);
                                            j = AdminActivity.parentListAll.size();
                                        }
                                    }
                                    Intent convocationIntent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                    convocationIntent.putExtra("TYPE", "convocation");
                                    startActivity(convocationIntent);
                                    finish();

                                    Common.dialog.dismiss();
                                }
                            }
                        });
                    }


                }
            });

        }

        // Cancel closes the screen with no save; any row already inserted by an earlier save
        // stays.
        convocationCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void find() throws ParseException {
        // Builds the shared Common.dialog that both save handlers show while they work.
        Common.Dialog(this, "يرجى الانتظار...");

        parentNameET = findViewById(R.id.parentNameET);

        convocationDateET = findViewById(R.id.convocationDateET);
        convocationTimeET = findViewById(R.id.convocationTimeET);
        convocationDateBtn = findViewById(R.id.convocationDateBtn);
        // The form starts on Common.dateCurrent. It must be in "d-M-yyyy", because a parse failure
        // throws out of find before the views below are bound.
        convocationDateET.setText(Common.dateCurrent);
        date = convocationDateET.getText().toString();
        // The parsed date also goes into the shared Common.selectedDate and Common.calendar, which other
        // screens read.
        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        Common.calendar.setTime(Common.selectedDate);
        // Today's weekday, used in the PDF and notifications until a date is picked.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

        convocationClassSP = findViewById(R.id.convocationClassSP);
        StudentNameConvocationSP = findViewById(R.id.StudentNameConvocationSP);
        causeConvocationLL = findViewById(R.id.causeConvocationLL);
        convocationClassLL = findViewById(R.id.convocationClassLL);
        convocationDetailET = findViewById(R.id.convocationDetailET);
        saveConvocationBtn = findViewById(R.id.saveConvocationBtn);
        convocationCancelBtn = findViewById(R.id.convocationCancelBtn);
        radioGroupId = findViewById(R.id.radioGroupId);
        studentNameConvocationLL = findViewById(R.id.studentNameConvocationLL);

        modirRadioBtn = findViewById(R.id.modirRadioBtn);
        naderRadioBtn = findViewById(R.id.naderRadioBtn);
        mostacharRadioBtn = findViewById(R.id.mostacharRadioBtn);


    }

    /**
     * Builds the convocation letter PDF for one student in Common.folder2, named "<nom> <prenom>
     * <date>.pdf", so a second save for the same student and date writes to the same file name.
     * The letter shows the parent name, time and causes as they currently stand in the form.
     * DocumentException and FileNotFoundException are logged and passed on as IOException, and the
     * "PDF created" toast is shown only when writing succeeded.
     */
    private void createStudentConvocationPdf(Student student) throws IOException {

        // Registers the embedded asset font used in the PDF
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);

        // A second save for the same student and date reuses this name in Common.folder2, and the
        // new stream replaces the existing file.
        pdfFile = new File(Common.folder2, student.getNom() + " " + student.getPrenom() + " " + date + ".pdf");
        // Rotating A4 gives a landscape page of about 842 by 595 points.
        document = new Document(PageSize.A4.rotate());


        // Two bordered frames in points, side by side on the landscape page: x 10–413 and x
        // 423–835, both spanning y 10–583, with a 10-point gap between them.
        Rectangle rectangle = new Rectangle(413, 583, 10, 10);

        Rectangle rectangle2 = new Rectangle(423, 10, 835, 583);
        rectangle.enableBorderSide(Rectangle.LEFT);
        rectangle.enableBorderSide(Rectangle.RIGHT);
        rectangle.enableBorderSide(Rectangle.TOP);
        rectangle.enableBorderSide(Rectangle.BOTTOM);
        rectangle.setBorderColor(BaseColor.BLACK);
        rectangle.setBorderWidth(1);


        rectangle2.enableBorderSide(Rectangle.LEFT);
        rectangle2.enableBorderSide(Rectangle.RIGHT);
        rectangle2.enableBorderSide(Rectangle.TOP);
        rectangle2.enableBorderSide(Rectangle.BOTTOM);
        rectangle2.setBorderColor(BaseColor.BLACK);
        rectangle2.setBorderWidth(1);


        // Margins in points: left 15, right 15, top 25, bottom 10.
        document.setMargins(15, 15, 25, 10);

        try {

            // The writer must be bound to the document before open so added content streams into
            // the file.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));

            document.open();
            document.add(rectangle);
            document.add(rectangle2);
            Common.en_tete2(document, this);

            // The addressee line pairs the student's nom with the parent name from the form.
            Common.addTable2LeftLeft(document, font, 15, "إلى  السيد  :  " + student.getNom() + "  " + parentNameET.getText().toString());
            Common.addTable2Center(document, font, 24, "إستدعــــاء", 20, 25);


            Common.addTable2RightRight(document, font, 15, "نحن  مدير(ة) :        " + Common.etab(this), 0);
            Common.addTable2RightRight(document, font, 15, "ندعو  السيد :        " + parentNameET.getText().toString(), 0);
            Common.addTable2RightRight(document, font, 15, "ولي  التلميذ(ة) :        " + student.getNom() + " " + student.getPrenom(), 0);
            Common.addTable2RightRight(document, font, 15, "المتمدرس   بقسم :        " + Common.transfer(student), 0);

            Common.addTable2RightRight(document, font, 15, "بالحضور  إلى  المؤسسة  يوم :        " + day + "  " + date + "  على  الساعة      " + convocationTimeET.getText().toString(), 0);
            // The requesting-teacher line appears only when the teacher role is loaded, and it
            // uses nomPrenom and grade set in onCreate.
            if (Common.saveUser.teacherLoadData(getApplicationContext())) {
                Common.addTable2RightRight(document, font, 15, "بطلب  من  الأستاذ (ة)   " + nomPrenom + "   " + grade, 0);
            }
            // A sex value of "ذكر" selects the masculine wording; any other value gets the
            // feminine one.
            if (student.getSex().equals("ذكر")) {
                Common.addTable2RightRight(document, font, 15, "بخصوص  إبنكم  الذي  قام  بـ :        ", 0);
            } else {
                Common.addTable2RightRight(document, font, 15, "بخصوص   إبنتكم  التي  قامت  بـ :        ", 0);
            }

            // One bullet per saved cause, in the sorted order the dialog produced.
            for (int i = 0; i < selectedConvocationList.size(); i++) {
                Common.addTable2RightRight(document, font, 15, "    -        " + selectedConvocationList.get(i), 0);
            }
            // Detail text is added only when non-empty; it is indented plainly when there are no
            // causes and gets a dash when it follows cause bullets.
            if (!convocationDetailET.getText().toString().equals("")) {
                if (selectedConvocationList.size() == 0)
                    Common.addTable2RightRight(document, font, 15, "     " + convocationDetailET.getText().toString(), 0);
                else
                    Common.addTable2RightRight(document, font, 15, "  -  " + convocationDetailET.getText().toString(), 0);

            }
            // The place and date line uses Common.dateCurrent, today's date, not the chosen
            // convocation date.
            Common.addTable2LeftLeft(document, font, 15, school.getSchoolBaladia() + "    في      " + Common.dateCurrent);

            // Signer title follows the checked radio; no title line is added when none is checked.
            if (modirRadioBtn.isChecked()) {
                Common.addTable2LeftLeft(document, font, 15, "المديــر(ة)                       .");
            } else if (naderRadioBtn.isChecked()) {
                Common.addTable2LeftLeft(document, font, 15, "النــاظر                          .");
            } else if (mostacharRadioBtn.isChecked()) {
                Common.addTable2LeftLeft(document, font, 15, "مستشار(ة)  التربية                .");
            }


            // Closing finishes and flushes the PDF; an exception before this point skips the
            // close.
            document.close();
        } catch (DocumentException e) {
            e.printStackTrace();
            // Wrapped so callers handle one IOException type.
            throw new IOException(e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        Toast.makeText(ConvocationActivity.this, "PDF created", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity by default; the extra finish call repeats that.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen like the cancel button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
