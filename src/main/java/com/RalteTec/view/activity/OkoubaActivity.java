/*
 * Records an okouba report for one student: reasons and types are picked from two checklists, free
 * detail text and a date are entered, and saving stores the entry locally through DbHelper,
 * renders an A4 PDF letter, pushes a StudentReport to Firebase and sends notifications. The
 * ADDOKOUBA intent extra picks one of two modes: with "0" the student comes from SaveUser;
 * otherwise class and student spinners fed from AdminActivity's static lists choose them. Dialog,
 * spinner and date listeners write into shared fields, and the save handlers and
 * createStudentOkoubaPdf read those fields. find() must run before any listener, because it
 * creates Common.dialog and sets the default date.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen controller with two save paths that share one PDF builder. Each path runs the same
 * sequence: insert the local row, write the PDF, read the local rows back to build the
 * StudentReport, push it to Firebase, and notify only after a successful write.
 */
public class OkoubaActivity extends AppCompatActivity {

    private EditText okoubaDateET;
    private String intentAddOkouba;
    /**
     * Day-month-year text with no leading zeros. The local insert, the PDF, the Firebase path
     * segment and the class-mode report lookup all use it, so every writer must produce the same
     * format.
     */
    private String date;
    private EditText okoubaParentNameET;
    private Spinner okoubaClassSP;
    private Spinner StudentNameOkoubaSP;
    private LinearLayout titleOkoubaLL;
    /**
     * Firebase node for the current date and class. It is rebuilt whenever the date or class
     * changes, and once more just before the push.
     */
    private DatabaseReference ref;
    private EditText okoubaDetailET;
    /**
     * Kept only as a field. The open Document writes into this writer until close().
     */
    private PdfWriter pdfWriter;
    private Document document;
    private File pdfFile;
    private Button saveOkoubaBtn;
    /**
     * Backing list of the student spinner in class mode. The first element is the placeholder that
     * the save handler rejects, followed by "nom prenom" strings for the selected class.
     */
    private List<String> studentList = new ArrayList<>();
    /**
     * Spinner text of the chosen student, later matched against "nom prenom" built from
     * AdminActivity.studentListAll.
     */
    private String selectedStudent;
    private Button studentOkoubaCancelBtn;
    private LinearLayout okoubaClassLL;
    /**
     * Report pushed to Firebase. It is built from a local row read back after the insert, so it
     * carries that row's id.
     */
    private StudentReport studentReport;
    private List<StudentReport> studentOkoubaReports = new ArrayList<>();
    private LinearLayout okoubaDateLL;
    private LinearLayout studentNameOkoubaLL;
    /**
     * Comma-joined titles of the checked reasons. It is rebuilt on each dialog save, stored
     * locally and printed.
     */
    private StringBuilder okoubaTitleBuilder = new StringBuilder();
    /**
     * Reasons split back out of okoubaTitleBuilder. The validation reads its size, and the PDF
     * prints one bullet per element.
     */
    private List<String> selectedOkoubaList = new ArrayList<>();
    private LinearLayout okoubaTypeLL;
    /**
     * Comma-joined checked types. This text goes into the local row, the PDF decision line and
     * every notification message.
     */
    private StringBuilder okoubaTypeBuilder = new StringBuilder();
    /**
     * Type list derived from okoubaTypeBuilder. Saving is refused while it is empty.
     */
    private List<String> selectedOkoubaTypeList = new ArrayList<>();
    /**
     * Current class spinner text. It is compared with Common.transfer(student) to filter students
     * and is used as the Firebase class segment.
     */
    private String selectedClass;
    /**
     * School profile loaded in onCreate. The PDF reads its locality and name, so it must be set
     * before any save.
     */
    private School school;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okouba);
        // Loaded first, because createStudentOkoubaPdf reads school fields during every save.
        school = Common.saveUser.getSchool(getApplicationContext());
        // Replaces the shared static helper with one bound to this activity, and both save paths
        // go through it.
        Common.dbHelper = new DbHelper(this);
        Toolbar toolbar=findViewById(R.id.okoubaToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intent intent = getIntent();
        // "0" selects the single-student mode below. Any other value shows the class and student
        // pickers.
        intentAddOkouba = intent.getStringExtra("ADDOKOUBA");
        // Must run before the listeners and the ref built below, since it sets date and creates
        // the shared progress dialog.
        find();
        // Thirty reason titles, handed to Common.mokhalafa before they back the multi-choice
        // dialog. titleChecked must keep the same length so each item has a checked flag.
        String[] okoubaTitleList = new String[30];
        Common.mokhalafa(okoubaTitleList);
        // Created once per activity, so checks persist between openings of the dialog. The dialog
        // toggles these flags as items are tapped.
        boolean[] titleChecked = new boolean[30];
        // Raw ArrayList of Integer positions. The casts to int later rely on only Integers being
        // added here.
        ArrayList selectedTitleIndexes = new ArrayList<>();

        String[] okoubaTypeTitleList = new String[]{"\u0625\u0646\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0630\u0627\u0631","\u062a\u0648\u0628\u064a\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u062e"};
        // One checked flag per type title. The array outlives each dialog, so earlier selections
        // show again on reopen.
        boolean[] typeChecked = new boolean[2];
        ArrayList selectedTypeIndexes = new ArrayList<>();

        // Opens the type checklist. Toggles take effect immediately in selectedTypeIndexes, and
        // "save" turns them into okoubaTypeBuilder and selectedOkoubaTypeList.
        okoubaTypeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OkoubaActivity.this);
                builder.setTitle("العقوبات");
                builder.setCancelable(false);
                // The list and flags are shared with the listeners below, so checking, saving and
                // clearing all act on the same state.
                builder.setMultiChoiceItems(okoubaTypeTitleList, typeChecked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index, boolean isChecked) {

                        // Sorting after each add keeps the joined text in list order rather than
                        // tap order. For example, tapping item 1 and then item 0 gives [0, 1], so
                        // the text starts with item 0.
                        if (isChecked) {
                            selectedTypeIndexes.add(index);
                            Collections.sort(selectedTypeIndexes);
                        } else {
                            // Integer.valueOf forces remove(Object). With a plain int, remove(int)
                            // would delete by position, so unchecking item 1 in [0, 1] would
                            // remove the wrong entry or go out of bounds.
                            selectedTypeIndexes.remove(Integer.valueOf(index));
                        }
                    }
                });
                // Set the positive/yes button click listener
                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // A fresh builder on each save, so the text always reflects the current
                        // selection and never an earlier one.
                        okoubaTypeBuilder = new StringBuilder();
                        for (int j = 0; j < selectedTypeIndexes.size(); j++) {
                            // Joins with commas and no trailing comma. Indices [0, 1] give type0 +
                            // "," + type1, one index gives no comma, and no indices give an empty
                            // string.
                            okoubaTypeBuilder.append(okoubaTypeTitleList[(int) selectedTypeIndexes.get(j)]);

                            if (j != selectedTypeIndexes.size() - 1) {
                                okoubaTypeBuilder.append(",");
                            }
                        }
                        // When nothing is selected, the list is empty.
                        selectedOkoubaTypeList = Common.splitTicks(okoubaTypeBuilder);

                    }
                });
                // Cancel only closes the dialog. Toggles already changed selectedTypeIndexes and
                // typeChecked, so the next save or reopen still reflects them.
                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                // Clears the flags, the index list, the joined text and the derived list together,
                // so validation sees an empty type selection afterwards.
                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < typeChecked.length; i++) {
                            typeChecked[i] = false;
                            selectedTypeIndexes.clear();
                        }
                        okoubaTypeBuilder = new StringBuilder();
                        selectedOkoubaTypeList = new ArrayList<>();
                    }
                });
                AlertDialog dialog = builder.create();
                // Right-to-left layout with first-strong text direction, matching the Arabic item
                // text.
                dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                // Display the alert dialog on app interface
                dialog.show();
            }
        });

        // Reason checklist. It works like the type dialog above but writes okoubaTitleBuilder and
        // selectedOkoubaList, the two values the PDF and the local row read.
        titleOkoubaLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OkoubaActivity.this);
                builder.setTitle("المخالفات المرتكبة");
                builder.setCancelable(false);
                builder.setMultiChoiceItems(okoubaTitleList, titleChecked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index, boolean isChecked) {

                        if (isChecked) {
                            // Keeps the indices sorted so the saved reasons follow dialog order
                            // whatever order they were tapped in.
                            selectedTitleIndexes.add(index);
                            Collections.sort(selectedTitleIndexes);
                        } else {
                            // Removes by value through Integer.valueOf, not by position.
                            selectedTitleIndexes.remove(Integer.valueOf(index));
                        }
                    }
                });
                // Set the positive/yes button click listener
                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Rebuilt from scratch on each save. With indices [2, 5] the text is
                        // title2 + "," + title5, which Common.splitTicks then turns into
                        // selectedOkoubaList.
                        okoubaTitleBuilder = new StringBuilder();
                        for (int j = 0; j < selectedTitleIndexes.size(); j++) {
                            okoubaTitleBuilder.append(okoubaTitleList[(int) selectedTitleIndexes.get(j)]);

                            if (j != selectedTitleIndexes.size() - 1) {
                                okoubaTitleBuilder.append(",");
                            }
                        }
                        selectedOkoubaList = Common.splitTicks(okoubaTitleBuilder);

                    }
                });
                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears every flag and the shared index list, then empties both the
                        // joined text and the derived list, so validation needs a detail text or
                        // new reasons.
                        for (int i = 0; i < titleChecked.length; i++) {
                            titleChecked[i] = false;
                            selectedTitleIndexes.clear();
                        }
                        okoubaTitleBuilder = new StringBuilder();
                        selectedOkoubaList = new ArrayList<>();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                // Display the alert dialog on app interface
                dialog.show();
            }
        });

        // Single-student mode: the student stored by SaveUser is used, and the class and student
        // rows are hidden.
        if (intentAddOkouba.equals("0")) {
            SaveUser saveUser = new SaveUser();
            // getStudent2 supplies the student that the parent name, Firebase path, local row, PDF
            // and notifications all use.
            final Student student = saveUser.getStudent2(getApplicationContext());
            okoubaParentNameET.setText(student.getParentName());
            okoubaClassLL.setVisibility(View.GONE);
            studentNameOkoubaLL.setVisibility(View.GONE);

            // Initial path for today's date. The date picker below rebuilds it after each change.
            ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(Common.transfer(student));
            okoubaDateLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final DatePicker datePicker = new DatePicker(OkoubaActivity.this);
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int dayOfMonth = datePicker.getDayOfMonth();
                    // monthOfYear is zero-based, hence the +1. Picking day 7 with month index 0
                    // writes "7-1-" followed by the year, the same unpadded form find() produces.
                    Common.datePickerDialog = new DatePickerDialog(OkoubaActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(dayOfMonth + "-");
                            stringBuilder.append((monthOfYear + 1) + "-");
                            stringBuilder.append(year);
                            okoubaDateET.setText(stringBuilder.toString());
                            date = stringBuilder.toString();
                            // Keeps ref in step with the new date, because the Firebase path is
                            // keyed by date.
                            ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(Common.transfer(student));
                        }
                    }, year, month, dayOfMonth);

                    Common.datePickerDialog.show();
                }
            });


            saveOkoubaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A reason counts as given when at least one checklist title is saved or the
                    // detail text is non-empty. A type must always be chosen.
                    if (selectedOkoubaList.size() == 0 && okoubaDetailET.getText().toString().equals("")) {
                        Toast.makeText(OkoubaActivity.this.getApplicationContext(), "اختر سبب العقوبة ", Toast.LENGTH_SHORT).show();
                    } else if(selectedOkoubaTypeList.size()==0){
                        Toast.makeText(getApplicationContext(), "اختر نوع العقوبة ", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The permission request is only started here. The save continues in the
                        // same call without waiting for the result.
                        if (AdminActivity.checkPermission2(OkoubaActivity.this) == false) {
                            AdminActivity.requestPermission(OkoubaActivity.this);
                        }
                        Common.dialog.show();

                        // The class column receives Common.transfer(student), the same value the
                        // Firebase path uses.
                        Common.dbHelper.studentOkoubaInsertData(date, okoubaTitleBuilder.toString(), okoubaDetailET.getText().toString(), Common.transfer(student), student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getDate(), okoubaParentNameET.getText().toString(), student.getToken(), okoubaTypeBuilder.toString());

                        try {
                            // A failed PDF write ends the save before the remote write.
                            createStudentOkoubaPdf(student);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a PDF failure the progress dialog is closed and the handler
                            // returns. The local row inserted above stays, and nothing is pushed
                            // or notified.
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Reads back every local row to find the id assigned to the insert above.
                        studentOkoubaReports = Common.dbHelper.getStudentOkoubaData();
                        int id = 0;
                        for (int i = 0; i < studentOkoubaReports.size(); i++) {

                            // The loop runs to the end, so the id comes from the last row in list
                            // order whose getId2 equals the student id.
                            if (student.getId() == studentOkoubaReports.get(i).getId2()) {
                                id = studentOkoubaReports.get(i).getId();
                            }
                        }
                        // A report object is built only when a matching row was found, that is,
                        // when id is not 0.
                        if (id != 0) {
                            studentReport = new StudentReport(id, "", "", date, okoubaTitleBuilder.toString(), okoubaDetailET.getText().toString(), Common.transfer(student), student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getDate(), okoubaParentNameET.getText().toString(), student.getToken(), "", "", okoubaTypeBuilder.toString());
                        }
                        // Rebuilt with the current date just before pushing, so the push uses the
                        // last chosen date.
                        ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(Common.transfer(student));
                        // push() generates a new child key under StudentOkouba/date/class, so each
                        // save adds an entry and does not overwrite an earlier one.
                        String push = OkoubaActivity.this.ref.push().getKey();
                        OkoubaActivity.this.ref.child(push).setValue(OkoubaActivity.this.studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // Notifications, navigation and closing the progress dialog happen
                                // only after a successful write. Nothing in this listener handles
                                // a failed write.
                                if (task.isSuccessful()) {
                                    Toast.makeText(OkoubaActivity.this.getApplicationContext(), "تم تسجيل العقوبة بنجاح", Toast.LENGTH_LONG).show();

                                    // Sends the student's own token a message built from the
                                    // joined types and the date.
                                    Common.sendNotification(student.getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملفكم يوم "+date);

                                    for (int i = 0; i < AdminActivity.parentListAll.size(); i++) {
                                        // Only the first parent entry whose getId equals the
                                        // student id is notified. Setting i to the size ends the
                                        // loop. The wording depends on getSex.
                                        if (student.getId()== AdminActivity.parentListAll.get(i).getId()) {
                                            if(student.getSex().equals("ذكر")){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملف إبنكم يوم "+date);
                                            }else {
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملف إبنتكم يوم "+date);
                                            }
                                            i=AdminActivity.parentListAll.size();
                                        }
                                    }

                                    // Opens the report list filtered by TYPE "okouba", then
                                    // finishes this screen.
                                    Intent intent = new Intent(OkoubaActivity.this.getApplicationContext(), StudentReportListActivity.class);
                                    intent.putExtra("TYPE", "okouba");
                                    OkoubaActivity.this.startActivity(intent);
                                    OkoubaActivity.this.finish();
                                    Common.dialog.dismiss();
                                }
                            }
                        });
                    }
                }
            });

        } else {

            // Class-picking mode: the class and student rows are shown, and the spinners are fed
            // from AdminActivity's static lists.
            okoubaClassLL.setVisibility(View.VISIBLE);
            studentNameOkoubaLL.setVisibility(View.VISIBLE);
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, AdminActivity.classList);
            okoubaClassSP.setAdapter(adapter);

            // Each class selection rebuilds the student list and registers fresh student and date
            // listeners bound to the new selectedClass.
            okoubaClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    selectedClass = adapterView.getItemAtPosition(position).toString();
                    // Points ref at the chosen class under the current date. The save handler
                    // rebuilds it again before pushing.
                    ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(selectedClass);
                    // The list is cleared and refilled, so it always starts with the placeholder
                    // and then holds only students of this class.
                    studentList.clear();
                    studentList.add("اختر التلميذ");
                    // For the class placeholder, only the student placeholder remains, which
                    // blocks saving.
                    if(!selectedClass.equals("اختر القسم")) {
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                            if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                String s = AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom();
                                studentList.add(s);
                            }
                        }
                    }

                    // Rebinds the student spinner to the refilled list so it shows the new class's
                    // students.
                    Common.arrayAdapter(getApplicationContext(),studentList,StudentNameOkoubaSP);

                    StudentNameOkoubaSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                            // Finds the student in the selected class whose "nom prenom" equals
                            // the chosen text and fills in the parent name. The student
                            // placeholder matches nothing, so the field keeps its previous text.
                            selectedStudent = adapterView.getItemAtPosition(position).toString();
                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                    String s = AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom();
                                    if (selectedStudent.equals(s)) {
                                        okoubaParentNameET.setText(AdminActivity.studentListAll.get(i).getParentName());
                                        // Stops at the first match.
                                        i = AdminActivity.studentListAll.size();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // Replaces any earlier date listener. The newer one rebuilds ref with the
                    // class chosen here.
                    okoubaDateLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final DatePicker datePicker = new DatePicker(OkoubaActivity.this);
                            int year = datePicker.getYear();
                            int month = datePicker.getMonth();
                            int dayOfMonth = datePicker.getDayOfMonth();
                            Common.datePickerDialog = new DatePickerDialog(OkoubaActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(dayOfMonth + "-");
                                    // Zero-based month plus one, giving the same unpadded d-M-yyyy
                                    // text that the save lookup compares with getDateR().
                                    stringBuilder.append((monthOfYear + 1) + "-");
                                    stringBuilder.append(year);
                                    okoubaDateET.setText(stringBuilder.toString());
                                    date = stringBuilder.toString();
                                    // Date changes rebuild ref for the current class.
                                    ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(selectedClass);
                                }
                            }, year, month, dayOfMonth);

                            Common.datePickerDialog.show();
                        }
                    });

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Binds the spinner to the initial, still empty list before any class is chosen.
            Common.arrayAdapter(getApplicationContext(), studentList, StudentNameOkoubaSP);


            // Registered before any class selection. A later class selection replaces this
            // listener with an equivalent one.
            StudentNameOkoubaSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    selectedStudent = adapterView.getItemAtPosition(position).toString();
                    for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                            String s = AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom();
                            if (selectedStudent.equals(s)) {
                                okoubaParentNameET.setText(AdminActivity.studentListAll.get(i).getParentName());
                                i = AdminActivity.studentListAll.size();
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });



            // Initial date listener for this mode. A class selection replaces it with a listener
            // that reads the same selectedClass field.
            okoubaDateLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final DatePicker datePicker = new DatePicker(OkoubaActivity.this);
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth();
                    int dayOfMonth = datePicker.getDayOfMonth();
                    Common.datePickerDialog = new DatePickerDialog(OkoubaActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(dayOfMonth + "-");
                            stringBuilder.append((monthOfYear + 1) + "-");
                            stringBuilder.append(year);
                            okoubaDateET.setText(stringBuilder.toString());
                            date = stringBuilder.toString();
                            ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(selectedClass);
                        }
                    }, year, month, dayOfMonth);

                    Common.datePickerDialog.show();
                }
            });

            // The checks run in order: class, student, reason (titles or detail), type. Only the
            // first missing item is reported.
            saveOkoubaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedClass.equals("اختر القسم")) {
                        Toast.makeText(getApplicationContext(), "اختر القسم ", Toast.LENGTH_SHORT).show();
                    } else if (selectedStudent.equals("اختر التلميذ")) {
                        Toast.makeText(getApplicationContext(), "اختر التلميذ ", Toast.LENGTH_SHORT).show();
                    } else if (selectedOkoubaList.size() == 0 && okoubaDetailET.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "اختر سبب العقوبة ", Toast.LENGTH_SHORT).show();
                    } else if(selectedOkoubaTypeList.size()==0){
                        Toast.makeText(getApplicationContext(), "اختر نوع العقوبة ", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        if (AdminActivity.checkPermission2(OkoubaActivity.this) == false) {
                            AdminActivity.requestPermission(OkoubaActivity.this);
                        }
                        Common.dialog.show();
                        // Walks the full student list until the selected class and name match,
                        // then inserts the local row and writes the PDF for that student.
                        Student student = null;
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {

                            student = AdminActivity.studentListAll.get(i);

                            if (Common.transfer(student).equals(selectedClass)) {
                                String s = student.getNom() + " " + student.getPrenom();
                                if (selectedStudent.equals(s)) {

                                    // In this mode the class column gets selectedClass, the
                                    // spinner text, rather than Common.transfer(student).
                                    Common.dbHelper.studentOkoubaInsertData(date, okoubaTitleBuilder.toString(), okoubaDetailET.getText().toString(), selectedClass, student.getId(), student.getNom(), student.getPrenom(), student.getSex(), student.getDate(), okoubaParentNameET.getText().toString(), student.getToken(), okoubaTypeBuilder.toString());

                                    try {
                                        createStudentOkoubaPdf(student);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // A PDF failure closes the progress dialog and returns
                                        // before any Firebase write. The local row stays.
                                        Common.dialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Ends the search once the matching student is handled.
                                    i = AdminActivity.studentListAll.size();
                                }
                            }
                        }

                        studentOkoubaReports = Common.dbHelper.getStudentOkoubaData();
                        for (int i = 0; i < studentOkoubaReports.size(); i++) {
                            // Matches a local row by class, full name and date, the same three
                            // values just inserted. The last match in list order supplies the
                            // report's id and fields.
                            if (studentOkoubaReports.get(i).getClassName().equals(selectedClass) && selectedStudent.equals(studentOkoubaReports.get(i).getNom() + " " + studentOkoubaReports.get(i).getPrenom()) && studentOkoubaReports.get(i).getDateR().equals(date)) {
                                studentReport = new StudentReport(studentOkoubaReports.get(i).getId(), "", "", date, okoubaTitleBuilder.toString(), okoubaDetailET.getText().toString(), selectedClass, studentOkoubaReports.get(i).getId2(), studentOkoubaReports.get(i).getNom(), studentOkoubaReports.get(i).getPrenom(), studentOkoubaReports.get(i).getSex(), studentOkoubaReports.get(i).getDateN(), studentOkoubaReports.get(i).getNomParent(), studentOkoubaReports.get(i).getToken(), "", "", okoubaTypeBuilder.toString());
                            }
                        }
                        // Rebuilds the path from the current date and class just before the push.
                        ref = Common.ref(OkoubaActivity.this).child("StudentOkouba").child(date).child(selectedClass);
                        String push = ref.push().getKey();
                        // Copied into an effectively final local so the completion callback can
                        // read it.
                        final Student finalStudent = student;
                        ref.child(push).setValue(studentReport).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // Only a successful write triggers the toast, the notifications
                                // and navigation.
                                if (task.isSuccessful()) {
                                    Toast.makeText(getApplicationContext(), "تم تسجيل العقوبة بنجاح", Toast.LENGTH_LONG).show();
                                    Common.sendNotification(finalStudent.getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملفكم يوم "+date);

                                    for (int i = 0; i < AdminActivity.parentListAll.size(); i++) {
                                        // Notifies only the first parent entry whose id equals the
                                        // student's id. Setting i to the size ends the loop.
                                        if (finalStudent.getId()== AdminActivity.parentListAll.get(i).getId()) {
                                            if(finalStudent.getSex().equals("ذكر")){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملف إبنكم يوم "+date);
                                            }else {
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل عقوبة "+okoubaTypeBuilder.toString()+" في ملف إبنتكم يوم "+date);
                                            }
                                            i=AdminActivity.parentListAll.size();
                                        }
                                    }
                                    Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                    intent.putExtra("TYPE", "okouba");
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


        // Closes the screen without saving anything.
        studentOkoubaCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Sets up the shared progress dialog, the toolbar, the view fields and today's date. onCreate
     * calls it before registering listeners that use these fields.
     */
    private void find() {
        // Creates the progress dialog held in Common.dialog, which both save handlers show and
        // dismiss.
        Common.Dialog(OkoubaActivity.this,"يرجى الانتظار...");
        Toolbar toolbar=findViewById(R.id.okoubaToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        okoubaDateET = findViewById(R.id.okoubaDateET);
        okoubaDateLL = findViewById(R.id.okoubaDateLL);
        // Pattern d-M-yyyy with Locale.US gives ASCII digits without padding, the same form the
        // date pickers build. The local lookup and Firebase keys therefore agree whichever way the
        // date was set.
        String timeStamp = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        okoubaDateET.setText(timeStamp);
        date = okoubaDateET.getText().toString();
        okoubaParentNameET = findViewById(R.id.okoubaParentNameET);
        okoubaClassSP = findViewById(R.id.okoubaClassSP);
        StudentNameOkoubaSP = findViewById(R.id.StudentNameOkoubaSP);
        titleOkoubaLL = findViewById(R.id.titleOkoubaLL);
        okoubaClassLL = findViewById(R.id.okoubaClassLL);
        okoubaTypeLL=findViewById(R.id.okoubaTypeLL);
        okoubaDetailET = findViewById(R.id.okoubaDetailET);
        saveOkoubaBtn = findViewById(R.id.saveOkoubaBtn);
        studentOkoubaCancelBtn = findViewById(R.id.studentOkoubaCancelBtn);
        studentNameOkoubaLL = findViewById(R.id.okoubaStudentNameLL);
    }
    /**
     * Writes an A4 letter for the student into SchoolDesk/<subfolder> under the Downloads
     * directory. It uses the current reasons, detail text, types, parent name and date fields, and
     * reports any open or write failure to the caller as IOException.
     */
    private void createStudentOkoubaPdf(Student student) throws IOException {

        // Registers the bundled font under alias "a". With Identity-H encoding and embedding
        // enabled, iText can draw the Arabic glyphs used throughout the letter.
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", "Identity-H", true);
        FontFactory.getFont("a", "Identity-H", true);

        // Builds <internal storage>/<Downloads>/SchoolDesk. The %1s-style specifiers only set a
        // minimum width of 1, so each part is inserted unchanged.
        String PATH = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(this), Environment.DIRECTORY_DOWNLOADS, "SchoolDesk");

        //Create folder where user want to store the PDF
        File folder = new File(PATH);
        // mkdirs creates missing parent folders as well. Its return value is not checked.
        if (!folder.exists()) {
            //Create folder if does not exist
            folder.mkdirs();
        }
        File folder2 = new File(folder, "العقوبات");
        if (!folder2.exists()) {
            //Create folder if does not exist
            folder2.mkdirs();
        }

        //Create path to store PDF file with the name specified
        pdfFile = new File(folder2, student.getNom() + " " + student.getPrenom() + " " + date + ".pdf");

        document = new Document(PageSize.A4);

        // Margins in points: left 35, right 25, top 5, bottom 5.
        document.setMargins(35, 25, 5, 5);
        try {
            //Initialize PDFWriter
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
        } catch (DocumentException e) {
            e.printStackTrace();
            // DocumentException is wrapped in IOException and FileNotFoundException is rethrown,
            // so the save handlers need only one catch to stop the save.
            throw new IOException(e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        //Open the document to start writing
        document.open();
        // The document must be open before Common.en_tete and the paragraph helpers add content.
        Common.en_tete(document, this);
        Common.addParagraphLeft(document, "\u0625\u0644\u0640\u0640\u0640\u0640\u0640\u0649    \u0627\u0644\u0633\u064a\u0640\u0640\u0640\u0640\u0640\u0640\u062f (\u0629)   :      " + student.getNom() + "  " + okoubaParentNameET.getText().toString(), font, 15);

        Common.addParagraphLeft(document, "\u0648\u0644\u064a  \u0627\u0644\u062a\u0644\u0645\u064a\u0630 (\u0629) :  " + student.getNom() + "  " + student.getPrenom() + "  - \u0642\u0633\u0645 :   " + Common.transfer(student), font, 15);

        Common.addParagraphCenter(document, "\u0627\u0644\u0645\u0648\u0636\u0640\u0640\u0648\u0639: \u0625\u0634\u0639\u0627\u0631  \u0628\u062a\u0648\u062c\u064a\u0647  \u0639\u0642\u0648\u0628\u0629  \u0645\u0646  \u0627\u0644\u062f\u0631\u062c\u0629  \u0627\u0644\u0623\u0648\u0644\u0649", font, 24, 0, 5);

        Common.addParagraphRight(document, "\u0627\u0644\u0645\u0631\u062c\u0639:", font, 18);
        Common.addLongParagraphTable(document, font, 16, "1 - \u0625\u0633\u062a\u0646\u0627\u062f\u0627  \u0625\u0644\u0649  \u0646\u0638\u0627\u0645  \u0627\u0644\u062c\u0645\u0627\u0639\u0629  \u0627\u0644\u062a\u0631\u0628\u0648\u064a\u0629  \u0627\u0644\u0645\u0637\u0628\u0642  \u0641\u064a  \u0627\u0644\u0645\u0624\u0633\u0633\u0627\u062a  \u0627\u0644\u062a\u0639\u0644\u064a\u0645\u064a\u0629  \u0627\u0644\u0641\u0635\u0644  \u0627\u0644\u062b\u0627\u0644\u062b  \u0623\u062d\u0643\u0627\u0645");
        Common.addLongParagraphTable(document, font, 16, "    \u062e\u0627\u0635\u0629   \u0628\u0627\u0644\u062a\u0644\u0627\u0645\u064a\u0630  \u0627\u0644\u0645\u0624\u0631\u062e  \u0641\u064a  12/07/2018  \u062a\u062d\u062a  \u0631\u0642\u0645  \u0627\u0644\u0641\u0631\u0627\u0631  65 .");
        Common.addLongParagraphTable(document, font, 16, "2 - \u0648\u0628\u0646\u0627\u0621  \u0639\u0644\u0649  \u0627\u0644\u0645\u0627\u062f\u0629  19  \u0645\u0646  \u0627\u0644\u0642\u0631\u0627\u0631  \u0631\u0642\u0645  73  \u0627\u0644\u0645\u0624\u0631\u062e  \u0641\u064a  12/07/2018   \u0627\u0644\u0645\u062a\u0636\u0645\u0646  \u0625\u0646\u0634\u0627\u0621  \u0645\u062c\u0644\u0633  \u0627\u0644\u062a\u0623\u062f\u064a\u0628");
        Common.addLongParagraphTable(document, font, 16, "    \u0648\u062a\u0646\u0638\u064a\u0645\u0647 . ");
        Common.addLongParagraphTable(document, font, 16, "3 - \u0648\u0628\u0646\u0627\u0621  \u0639\u0644\u0649  \u0627\u0644\u0646\u0638\u0627\u0645  \u0627\u0644\u062f\u0627\u062e\u0644\u064a  \u0644\u0644\u0645\u0624\u0633\u0633\u0629  \u0627\u0644\u0630\u064a  \u0648\u0642\u0639\u062a\u0645  \u0639\u0644\u0649  \u0646\u0633\u062e\u0629  \u0645\u0646\u0647  \u0644\u0644\u0625\u0637\u0644\u0627\u0639  \u0639\u0644\u064a\u0647\u0627 .");
        // getSex selects between two wordings of this line. The two branches also pass different
        // spacing values.
        if(student.getSex().equals("ذكر")) {
            Common.addParagraphCenter(document, "\u0648\u0646\u0638\u0631\u0627  \u0644\u0627\u0631\u062a\u0643\u0627\u0628  \u0625\u0628\u0646\u0643\u0645  \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629  \u0627\u0644\u0622\u062a\u064a\u0629 :", font, 18, 10, 5);
        }else {
            Common.addParagraphCenter(document, "\u0648\u0646\u0638\u0631\u0627  \u0644\u0627\u0631\u062a\u0643\u0627\u0628  \u0625\u0628\u0646\u062a\u0643\u0645  \u0627\u0644\u0645\u062e\u0627\u0644\u0641\u0629  \u0627\u0644\u0622\u062a\u064a\u0629 :", font, 18, 0, 0);
        }

            // Each selected violation is printed as its own bullet line.
            for (int i = 0; i < selectedOkoubaList.size(); i++) {
                Common.addParagraphRight(document, "    -        " + selectedOkoubaList.get(i), font, 16);
            }


        // The detail text is printed only when non-empty. It gets a "  -  " prefix only when
        // titled reasons were printed above, so it reads as one more item in that list.
        if (!okoubaDetailET.getText().toString().equals("")) {
            if (selectedOkoubaList.size() == 0) {
                Common.addLongParagraphTable(document, font, 16, okoubaDetailET.getText().toString());
            } else {
                Common.addLongParagraphTable(document, font, 16, "  -  " + okoubaDetailET.getText().toString());
            }
        }
        // The decision section prints the comma-joined types from okoubaTypeBuilder, in a wording
        // chosen by getSex.
        Common.addParagraphCenter(document, "\u064a\u0642\u0631\u0631  \u0645\u0627\u064a\u0644\u064a :", font, 20, 0, 5);
        if(student.getSex().equals("ذكر")) {
            Common.addLongParagraphTable(document, font, 16, "\u064a\u0648\u062c\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0647   \u0644\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0647 :      " + okoubaTypeBuilder.toString());
        }else {
            Common.addLongParagraphTable(document, font, 16, "\u064a\u0648\u062c\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0647   \u0644\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0647\u0627 :      " + okoubaTypeBuilder.toString());}

        Common.addParagraphRight(document, "                                                                          \u0628\u062a\u0627\u0631\u064a\u062e:     " + date, font, 16);
        if(student.getSex().equals("ذكر")) {
            Common.addLongParagraphTable(document, font, 16, "\u0648\u0641\u064a  \u062d\u0627\u0644\u0629  \u062a\u0643\u0631\u0627\u0631  \u0645\u062b\u0644  \u0647\u0630\u0647  \u0627\u0644\u0633\u0644\u0648\u0643\u064a\u0627\u062a  \u0633\u0648\u0641  \u064a\u062a\u0639\u0631\u0636  \u0625\u0628\u0646\u0643\u0645  \u0625\u0644\u0649  \u0627\u0644\u0645\u062b\u0648\u0644  \u0623\u0645\u0627\u0645  \u0645\u062c\u0644\u0633  \u0627\u0644\u062a\u0623\u062f\u064a\u0628  \u0644\u0627\u062a\u062e\u0627\u0630  \u0627\u0644\u0625\u062c\u0631\u0627\u0621\u0627\u062a  \u0627\u0644\u0623\u0634\u062f  \u0635\u0631\u0627\u0645\u0629 .");
        }else {
            Common.addLongParagraphTable(document, font, 16, "\u0648\u0641\u064a  \u062d\u0627\u0644\u0629  \u062a\u0643\u0631\u0627\u0631  \u0645\u062b\u0644  \u0647\u0630\u0647  \u0627\u0644\u0633\u0644\u0648\u0643\u064a\u0627\u062a  \u0633\u0648\u0641  \u062a\u062a\u0639\u0631\u0636  \u0625\u0628\u0646\u062a\u0643\u0645  \u0625\u0644\u0649  \u0627\u0644\u0645\u062b\u0648\u0644  \u0623\u0645\u0627\u0645  \u0645\u062c\u0644\u0633  \u0627\u0644\u062a\u0623\u062f\u064a\u0628  \u0644\u0627\u062a\u062e\u0627\u0630  \u0627\u0644\u0625\u062c\u0631\u0627\u0621\u0627\u062a  \u0627\u0644\u0623\u0634\u062f  \u0635\u0631\u0627\u0645\u0629 . ");}
        // Uses the school's locality and the same date string that is stored and pushed.
        Common.addParagraphLeft(document, school.getSchoolBaladia() + "    \u0641\u064a     " + date, font, 16);

        Common.addParagraphLeft(document, "\u0625\u0645\u0636\u0627\u0621  \u0627\u0644\u0645\u062f\u064a\u0631 (\u0629)     .", font, 16);

        // A blank centered paragraph that inserts vertical space before the separator.
        Common.addParagraphCenter(document, " ", font, 20, 0, 30);


        try {
            // A separator failure is only logged. The document is still completed and closed.
            document.add(new LineSeparator());
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        Common.addParagraphCenter(document, "\u0625\u0634\u0639\u0640\u0640\u0640\u0627\u0631 \u0628\u0627\u0644\u0625\u0633\u062a\u0644\u0627\u0645 :", font, 20, 0, 0);
        // The slip repeats the parent name, student name and Common.transfer(student) value from
        // the header.
        Common.addLongParagraphTable(document, font, 16, "\u0623\u0646\u0627  \u0627\u0644\u0645\u0645\u0636\u064a  \u0623\u0633\u0641\u0644\u0647 :    " + student.getNom() + "  " + okoubaParentNameET.getText().toString() + "     \u0648\u0644\u064a \u0627\u0644\u062a\u0644\u0645\u064a\u0630 (\u0629) :   " + student.getNom() + "  " + student.getPrenom() + "     \u0645\u0646  \u0627\u0644\u0642\u0633\u0645 :   " + Common.transfer(student));
        Common.addLongParagraphTable(document, font, 16, "\u0635\u0627\u062d\u0628  \u0628  \u062a  / \u0631  \u0633  \u0631\u0642\u0645 : .................................  \u0635\u0627\u062f\u0631\u0629  \u0639\u0646 :  ........................  \u0628\u062a\u0627\u0631\u064a\u062e :  ...............................");
        if(student.getSex().equals("ذكر")) {
            // The school name comes from the profile loaded in onCreate. getSex chooses between
            // two wordings.
            Common.addLongParagraphTable(document, font, 15, "\u0623\u0642\u0631  \u0628\u0623\u0646\u0646\u064a  \u0627\u0633\u062a\u0644\u0645\u062a  \u0645\u0646  \u0625\u062f\u0627\u0631\u0629  " + school.getSchoolName() + "   \u0625\u0634\u0639\u0627\u0631  \u0628\u062a\u0648\u062c\u064a\u0647  \u0639\u0642\u0648\u0628\u0629  \u0645\u0646  \u0627\u0644\u062f\u0631\u062c\u0629  \u0627\u0644\u0623\u0648\u0644\u0649  \u0645\u0648\u062c\u0647\u0629  \u0644\u0625\u0628\u0646\u064a  \u0643\u0625\u062c\u0631\u0627\u0621  \u062a\u0623\u062f\u064a\u0628\u064a  \u0644\u0647  \u0628\u0633\u0628\u0628 \u0633\u0648\u0621  \u062a\u0635\u0631\u0641\u0627\u062a\u0647  \u0648\u0633\u0644\u0648\u0643\u0647  \u0648\u0625\u062e\u0644\u0627\u0644\u0647  \u0628\u0627\u0644\u0646\u0638\u0627\u0645  \u0627\u0644\u062f\u0627\u062e\u0644\u064a  \u0644\u0644\u0645\u0624\u0633\u0633\u0629 .");
        }else {
            Common.addLongParagraphTable(document, font, 15, "\u0623\u0642\u0631  \u0628\u0623\u0646\u0646\u064a  \u0627\u0633\u062a\u0644\u0645\u062a  \u0645\u0646  \u0625\u062f\u0627\u0631\u0629  " + school.getSchoolName() + "   \u0625\u0634\u0639\u0627\u0631  \u0628\u062a\u0648\u062c\u064a\u0647  \u0639\u0642\u0648\u0628\u0629  \u0645\u0646  \u0627\u0644\u062f\u0631\u062c\u0629  \u0627\u0644\u0623\u0648\u0644\u0649  \u0645\u0648\u062c\u0647\u0629  \u0644\u0625\u0628\u0646\u062a\u064a  \u0643\u0625\u062c\u0631\u0627\u0621  \u062a\u0623\u062f\u064a\u0628\u064a  \u0644\u0647\u0627  \u0628\u0633\u0628\u0628 \u0633\u0648\u0621  \u062a\u0635\u0631\u0641\u0627\u062a\u0647\u0627  \u0648\u0633\u0644\u0648\u0643\u0647\u0627  \u0648\u0625\u062e\u0644\u0627\u0644\u0647\u0627  \u0628\u0627\u0644\u0646\u0638\u0627\u0645  \u0627\u0644\u062f\u0627\u062e\u0644\u064a  \u0644\u0644\u0645\u0624\u0633\u0633\u0629 .");}
        Common.addParagraphRight(document, "                                \u062a\u0648\u0642\u064a\u0639  \u0627\u0644\u0648\u0644\u064a :", font, 16);
        // Closing finishes writing the PDF to pdfFile, and only then is the toast shown.
        document.close();

        Toast.makeText(OkoubaActivity.this, "PDF created", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        // Closes the screen with no extra saving.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's home arrow finishes this activity. The item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
