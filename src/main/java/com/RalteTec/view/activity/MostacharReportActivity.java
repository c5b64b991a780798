/*
 * Lets a user fill in a daily report form, stores it in the local database, then builds an A4 PDF
 * from live attendance data and opens it. onCreate loads students and canteen records from
 * DbHelper, groups students into three levels by the first character of Common.transfer, counts
 * canteen registrations, and calls findView. findView binds the widgets, fixes the report date and
 * weekday, and counts the teachers scheduled that day. The submit button saves the form, then
 * chains two one-time Firebase reads: the Attendance read fills the student absence lists and
 * sorts absentees by the length of their run of absent days, and reportListener reads teacher and
 * worker attendance and calls createPdf. createPdf writes the sections in a fixed order through
 * the table methods, which all append to the shared document field and read the lists, counters
 * and form fields filled earlier. Several lists and arrays are public static, shared with other
 * classes, and refilled in onCreate.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.MostacharReportListAdapter;
import com.RalteTec.model.Contine;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Activity that builds absence reports. It holds the shared report totals, class-name lists,
// the UI widgets, the absence collections and the date formatter.
public class MostacharReportActivity extends AppCompatActivity {
    /**
     * Workers from AdminActivity.workerListAll whose grade contains either of the two literals
     * tested in onCreate. The list is public and static, so onCreate clears it before refilling.
     * tableMochrif uses its size as the total, subtracts the absent count from it for the present
     * row, and divides by it for the absence rate.
     */
    public static List<Worker> mochrifList = new ArrayList<>();
    /**
     * Value of the "TASK" extra. Only "edit" changes behaviour: the form is prefilled from
     * MostacharReportListAdapter.report2, and submit first deletes that stored report. The extra
     * must be present, because equals is called on this value.
     */
    private String intentType;

    /**
     * Form fields. Their text is read twice on submit: once for the DbHelper insert and again by
     * the table methods while the PDF is written. The PDF therefore shows what the fields held at
     * that moment.
     */
    private EditText rapportStudent, rapportTeacher, rapportMostachar, rapportDate, rapportNader, rapportModir, rapportContine;
    /**
     * rapportNbrG and rapportNbrF hold the two canteen absence counts. findView and onCreate hide
     * them, together with the meal fields, when no student is registered for the canteen.
     */
    private EditText rapportNbr, rapportNbrG, rapportNbrF, rapportRepat1, rapportRepat2;
    private Button rapportSubmitBtn, rapportCancelBtn;
    /**
     * These choose the report title in reportHeader; findView checks mostacharReportRB by default,
     * so one title is always present unless the user clears both.
     */
    private RadioButton mostacharReportRB, naderReportRB;
    /**
     * Registered canteen students, split by the third character of the id string and counted once
     * in onCreate: '0' goes to mataamAbsG, anything else to mataamAbsF. Students whose system
     * equals the literal tested there are not counted. If both counts are 0, the canteen fields
     * and the canteen PDF section are left out.
     */
    private int mataamAbsG;
    /**
     * Canteen absences for the report date in the G group. They are counted from contineList in
     * onCreate and after each date pick, then overwritten on submit with the number typed in
     * rapportNbrG. That submitted value is the one tableContine prints.
     */
    private int mataamAbsG2 = 0;
    /**
     * Counterpart of mataamAbsG for ids whose third character is not '0'.
     */
    private int mataamAbsF;
    /**
     * Counterpart of mataamAbsG2 for the F group, read from rapportNbrF on submit.
     */
    private int mataamAbsF2 = 0;
    /**
     * Teachers with at least one lesson on the report weekday, counted in findView and again after
     * a date pick. tableMochrif divides the teacher absent count by it, so a zero here gives an
     * infinite or NaN rate in the PDF.
     */
    private int sumTeacherOfDay;
    // Lists for the student report
    private List<StudentAbsent> allStudentAbsentList = new ArrayList<StudentAbsent>();
    /**
     * Absentees whose run of consecutive absent dates is three or fewer, paired by index with
     * studentAbsentListSumDayLess3. tableShortAbsences prints them two per row.
     */
    private List<StudentAbsent> studentAbsentListLess3 = new ArrayList<>();
    /**
     * Absentees whose run is longer than three dates. Index i here matches index i in
     * studentAbsentListSumDayGreater4 and firstDateAbsentListGreater4, and tableLongAbsences reads
     * all three by that index. The three must therefore always be appended together.
     */
    private List<StudentAbsent> studentAbsentListGreater4 = new ArrayList<>();
    /**
     * Scratch list holding every record of the absentee being classified, on or before the report
     * date. It is cleared at the start of each absentee's turn.
     */
    private List<StudentAbsent> allStudentAbsentListByDate = new ArrayList<>();
    /**
     * Run length for each entry of studentAbsentListLess3, at the same index.
     */
    private List<Long> studentAbsentListSumDayLess3 = new ArrayList<>();
    /**
     * Run length for each entry of studentAbsentListGreater4, at the same index.
     */
    private List<Long> studentAbsentListSumDayGreater4 = new ArrayList<>();
    /**
     * Earliest date of each long run, printed as the start date in tableLongAbsences.
     */
    private List<String> firstDateAbsentListGreater4 = new ArrayList<>();
    /**
     * Class keys under Attendance/<date>, in the order read. Index i matches index i of
     * absentClassNameListSum. tableStudent looks class names up here to find their absent counts.
     */
    private List<String> absentClassNameList = new ArrayList<>();
    // Global for Student Absent
    public static float sumAllStudent_3eme = 0;
    public static float sumAllStudent_2eme = 0;
    public static float sumAllStudent_1er = 0;
    /**
     * Student count per class of level three, indexed like classNameList_3eme. The fixed length of
     * 50 limits a level to 50 distinct class names, and tableStudent prints only indices 0 to 16.
     */
    public static int[] classNameListSum_3eme = new int[50];
    /**
     * Student count per class of level two, indexed like classNameList_2eme.
     */
    public static int[] classNameListSum_2eme = new int[50];
    /**
     * Student count per class of level one, indexed like classNameList_1er.
     */
    public static int[] classNameListSum_1er = new int[50];
    /**
     * Distinct class strings of level one in first-seen order. The index of a name here is the
     * index of its count in classNameListSum_1er.
     */
    public static List<String> classNameList_1er = new ArrayList<>();
    public static List<String> classNameList_2eme = new ArrayList<>();
    public static List<String> classNameList_3eme = new ArrayList<>();
    /**
     * Absences summed over the printed classes of each level in tableStudent. Each sum is shown
     * next to the level's absence percentage.
     */
    private float sumAbsentClass_3eme;
    private float sumAbsentClass_2eme;
    private float sumAbsentClass_1er;

    /**
     * Number of matched absentees per class key, in step with absentClassNameList. It is cleared
     * at the start of the Attendance callback.
     */
    private List<Long> absentClassNameListSum = new ArrayList<>();
    // Lists for the teacher report
    private List<Teacher> teacherAbsentList = new ArrayList<Teacher>();
    /**
     * Worker attendance records on the report date whose grade contains either grade literal.
     * reportListener fills it and tableMochrif lists it.
     */
    private List<Worker> mochrifAbsentList = new ArrayList<Worker>();

    // List for contine Report
    private List<Contine> contineList = new ArrayList<>();



    /**
     * date is the report date string set in findView and by the date picker. The submit handler
     * declares its own local date read from rapportDate, which hides this field inside that
     * handler. day is the weekday name taken from Common.days for the parsed date.
     */
    private String date, day;
    /**
     * Stored school settings. tableSignatures uses the place and three names, and getSchoolMataam
     * sets the section numbers of the absence lists.
     */
    private School school;
    /**
     * Database root from Common.ref. Submit reads its Attendance child first, then the whole root
     * for teacher and worker attendance.
     */
    private DatabaseReference ref;
    private ImageButton rapportBtnDate;

    /**
     * Created and opened by createPdf. Every table method appends to this same document, so those
     * methods may only run between the open and close calls there.
     */
    private Document document;
    private PdfWriter pdfWriter;

    /**
     * Output file, named after the date text, inside Common.folder2.
     */
    private File pdfFile;
    /**
     * Second read of the chain. It is assigned inside the submit handler after the Attendance read
     * is started, and both Attendance callbacks hand it to the next read.
     */
    private ValueEventListener reportListener;

    /**
     * Parses the date keys of the Attendance node in the submit callback. The pattern is
     * day-month-year without padding, for example "7-3-2024". A for loop further down declares an
     * int named f, which hides this field only inside that loop.
     */
    DateFormat f = new SimpleDateFormat("d-M-yyyy");

    /**
     * The framework creates the activity through this no-argument constructor; its body does
     * nothing.
     */
    public MostacharReportActivity() throws IOException {
    }

    /**
     * Prepares everything the report needs before the user acts. The steps depend on their order:
     * student data is loaded before grouping, findView sets date before the canteen count, and the
     * edit prefill runs last so that its stored values replace the computed ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostachar_report);
        // Replaces the shared Common.dbHelper with one bound to this activity. Every local
        // database call in this class goes through it.
        Common.dbHelper = new DbHelper(this);
        // Overwrites the shared AdminActivity.studentListAll with the students stored locally.
        // Every count and lookup below, including the id matching in the Firebase callbacks, uses
        // this copy.
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        contineList = Common.dbHelper.getContineData();

        // Prepares the wait dialog. Submit later calls Common.dialog.show, and reportListener
        // calls dismiss once createPdf has returned.
        Common.Dialog(MostacharReportActivity.this, Common.wait1);
        // Read before the edit test below and again in the submit handler.
        intentType = getIntent().getStringExtra("TASK");

        school = Common.saveUser.getSchool(this);

        // These lists are static and outlive earlier instances of this activity, so they are
        // emptied before the loop below refills them. Without this, classes from a previous report
        // would stay and be counted again.
        classNameList_1er.clear();
        classNameList_2eme.clear();
        classNameList_3eme.clear();
        mochrifList.clear();
        // Keeps the workers whose grade contains either literal. A worker matching both is added
        // only once, since the two tests are joined by ||.
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if (AdminActivity.workerListAll.get(i).getGrade().contains("مشرف")||AdminActivity.workerListAll.get(i).getGrade().contains("مساعد")) {
                mochrifList.add(AdminActivity.workerListAll.get(i));
            }
        }
        // The static level totals are zeroed for the same reason as the lists above.
        sumAllStudent_1er = 0;
        sumAllStudent_2eme = 0;
        sumAllStudent_3eme = 0;
        // One pass over all students does two jobs: the canteen registration counts, and grouping
        // by level through the first character of Common.transfer. A student whose string starts
        // with anything other than '1', '2' or '3' joins no level and is left out of every level
        // total.
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            // Students whose system equals this literal are not registered for the canteen and are
            // skipped by the counts.
            if(!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي")){
                // The third character of String.valueOf(getId()) splits the two canteen groups.
                // Canteen records are split the same way on getId2, so registrations and absences
                // use the same rule.
                if(String.valueOf(AdminActivity.studentListAll.get(i).getId()).charAt(2) == '0') {
                    mataamAbsG++;
                }else{
                    mataamAbsF++;
                }
            }
            // Common.transfer is called again for each test. The first character picks the level,
            // and a class string is added only the first time it appears, which keeps each level
            // list free of duplicates.
            if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '1') {
                if (!classNameList_1er.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                    classNameList_1er.add(Common.transfer(AdminActivity.studentListAll.get(i)));
                }
                // Level totals are float, so each student adds 1.0.
                sumAllStudent_1er = sumAllStudent_1er + 1;
            } else if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '2') {
                if (!classNameList_2eme.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                    classNameList_2eme.add(Common.transfer(AdminActivity.studentListAll.get(i)));
                }
                sumAllStudent_2eme = sumAllStudent_2eme + 1;
            } else if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '3') {
                if (!classNameList_3eme.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                    classNameList_3eme.add(Common.transfer(AdminActivity.studentListAll.get(i)));
                }
                sumAllStudent_3eme = sumAllStudent_3eme + 1;
            }
        }

        // Zeroes the counters for the classes currently known, before the counting pass below.
        // Slots past the class count are not touched here.
        for (int i = 0; i < classNameList_1er.size(); i++) {
            classNameListSum_1er[i] = 0;
        }
        for (int i = 0; i < classNameList_2eme.size(); i++) {
            classNameListSum_2eme[i] = 0;
        }
        for (int i = 0; i < classNameList_3eme.size(); i++) {
            classNameListSum_3eme[i] = 0;
        }

        // Second pass: for each student, finds the position of the student's class string in the
        // level list and increments the counter at that position. For example, if the level-one
        // list is [P, Q] and three students map to Q, classNameListSum_1er[1] becomes 3.
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '1') {
                for (int j = 0; j < classNameList_1er.size(); j++) {
                    if (classNameList_1er.get(j).equals(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                        classNameListSum_1er[j]++;
                    }
                }
            }
            if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '2') {
                for (int j = 0; j < classNameList_2eme.size(); j++) {
                    if (classNameList_2eme.get(j).equals(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                        classNameListSum_2eme[j]++;
                    }
                }
            }
            if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '3') {
                for (int j = 0; j < classNameList_3eme.size(); j++) {
                    if (classNameList_3eme.get(j).equals(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                        classNameListSum_3eme[j]++;
                    }
                }
            }
        }


        // Must run before the canteen loop below. It binds the widgets and sets the date field
        // from Common.dateCurrent, and that loop compares canteen dates against date.
        findView();

        // Counts canteen absences for the report date. findView already wrote the counts into
        // rapportNbrG and rapportNbrF, but both were still 0 then, so the block after this loop
        // writes them again.
        for(int i = 0; i < contineList.size(); i++) {
            if(contineList.get(i).getTest().equals("0")){
                // Dates are compared as plain strings, so a record dated "05-03-2024" does not
                // match a report date of "5-3-2024".
                if(contineList.get(i).getDate().equals(date)) {
                    // Same third-character split as the registration count in the student loop.
                    if(String.valueOf(contineList.get(i).getId2()).charAt(2) == '0') {
                        mataamAbsG2++;
                    }else{
                        mataamAbsF2++;
                    }
                }
            }
        }


        // With no registered canteen students, the canteen fields stay hidden; otherwise they show
        // the counts just computed. The user may change them before submitting.
        if(mataamAbsG == 0 && mataamAbsF == 0) {
            rapportRepat1.setVisibility(View.GONE);
            rapportRepat2.setVisibility(View.GONE);
            rapportContine.setVisibility(View.GONE);
            rapportNbrG.setVisibility(View.GONE);
            rapportNbrF.setVisibility(View.GONE);
        }else{
            rapportNbrG.setText("" + mataamAbsG2);
            rapportNbrF.setText("" + mataamAbsF2);
        }

        // Edit mode: every field is prefilled from the report chosen in
        // MostacharReportListAdapter.report2, and the stored canteen counts replace the ones just
        // computed. The weekday is derived again from the stored date.
        if (intentType.equals("edit")) {
            rapportNbr.setText(MostacharReportListAdapter.report2.getNbr());
            rapportDate.setText(MostacharReportListAdapter.report2.getDate());
            try {
                // The dd-M-yyyy pattern also accepts one-digit days, as in findView. On a parse
                // failure the exception is printed, and Common.selectedDate keeps its previous
                // value, which the next two lines then use.
                Common.selectedDate = new SimpleDateFormat("dd-M-yyyy").parse(MostacharReportListAdapter.report2.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Common.calendar.setTime(Common.selectedDate);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
            // gives an index from 0 to 6 into Common.days. A Tuesday gives 3, so index 2.
            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
            rapportTeacher.setText(MostacharReportListAdapter.report2.getObsTeacher());
            rapportStudent.setText(MostacharReportListAdapter.report2.getObsStudent());
            rapportMostachar.setText(MostacharReportListAdapter.report2.getObsMostachar());
            rapportNader.setText(MostacharReportListAdapter.report2.getObsNader());
            rapportModir.setText(MostacharReportListAdapter.report2.getObsModir());
            rapportRepat1.setText(MostacharReportListAdapter.report2.getFood1());
            rapportRepat2.setText(MostacharReportListAdapter.report2.getFood2());
            rapportContine.setText(MostacharReportListAdapter.report2.getObsFood());
            rapportNbrG.setText(MostacharReportListAdapter.report2.getAbsG());
            rapportNbrF.setText(MostacharReportListAdapter.report2.getAbsF());
        }
        // Database root for the reads started by submit.
        ref = Common.ref(MostacharReportActivity.this);

        // Cancel returns to the report list without saving and finishes this screen.
        rapportCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MostacharReportActivity.this, MostacharReportListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Submit removes the old report first in edit mode, saves the form as a new row, then
        // starts the Firebase chain that ends in createPdf.
        rapportSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nbr, date, obsTeacher,  obsStudent, obsMostachar, obsNader, obsModir,
                        food1, food2, obsFood;

                // Edit is a delete followed by an insert. The cached list entry and the old PDF
                // are removed only when the delete reports at least one row removed. File.delete
                // returns false, without throwing, when the file does not exist.
                if (intentType.equals("edit")) {
                    if (Common.dbHelper.deleteMostacharReport(MostacharReportListAdapter.report2.getId()) > 0) {
                        MostacharReportListActivity.reportList2.remove(MostacharReportListAdapter.report2);
                        // The PDF path is Downloads/SchoolApp/<folder>/<report date>.pdf under the
                        // app's internal storage path. It uses the old report's date, so a changed
                        // date still removes the old file.
                        String path = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(MostacharReportActivity.this), Environment.DIRECTORY_DOWNLOADS, "SchoolApp/" + "التقارير اليومية" + "/" + MostacharReportListAdapter.report2.getDate() + ".pdf");
                        File fdelete = new File(path);
                        fdelete.delete();
                    }
                }

                // These locals, date included, are read from the form at click time. The Firebase
                // callbacks below capture them, so later edits to the fields do not change which
                // date is looked up.
                nbr = rapportNbr.getText().toString();
                date = rapportDate.getText().toString();
                obsTeacher = rapportTeacher.getText().toString();
                obsStudent = rapportStudent.getText().toString();
                obsMostachar = rapportMostachar.getText().toString();
                obsNader = rapportNader.getText().toString();
                obsModir = rapportModir.getText().toString();
                food1 = rapportRepat1.getText().toString();
                food2 = rapportRepat2.getText().toString();
                obsFood = rapportContine.getText().toString();
                // A blank count is treated as 0. Text that is not a whole number makes
                // Integer.parseInt throw NumberFormatException, and the handler stops there,
                // before the insert.
                if (!rapportNbrG.getText().toString().equals("")) {
                    mataamAbsG2 = Integer.parseInt(rapportNbrG.getText().toString());
                }else{
                    mataamAbsG2 = 0;
                }
                if (!rapportNbrF.getText().toString().equals("")) {
                    mataamAbsF2 = Integer.parseInt(rapportNbrF.getText().toString());
                }else{
                    mataamAbsF2 = 0;
                }

                // The canteen counts are stored as the raw field text, so a blank field is stored
                // blank while the counters above hold 0.
                Common.dbHelper.mostacharReportInsertData(
                        nbr, date, obsTeacher,
                        obsStudent, obsMostachar, obsNader, obsModir, food1, food2,
                        obsFood, rapportNbrG.getText().toString(), rapportNbrF.getText().toString());

                // Shows the wait dialog; reportListener dismisses it after createPdf returns.
                Common.dialog.show();
               // First read of the chain. The expected shape is Attendance, then date keys, then
               // class keys, then student id keys with hour children h1 to h8. Both callbacks end
               // by starting the second read with reportListener, which is assigned further down
               // in this onClick, before this asynchronous callback runs.
               ref.child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Cleared on entry, so entries from an earlier submit on this screen are
                        // not carried into these two lists.
                        allStudentAbsentList.clear();
                        absentClassNameListSum.clear();
                        // When the Attendance node is missing, the lists stay empty and the chain
                        // still goes on to the second read. The PDF then shows no student
                        // absences.
                        if (snapshot.exists()) {
                            // Phase one collects the absentees of the report date class by class
                            // and counts them per class.
                            for (DataSnapshot classNameSnapShot : snapshot.child(date).getChildren()) {
                                String className = classNameSnapShot.getKey();
                                long sum = 0;
                                for (DataSnapshot dataSnapshot : classNameSnapShot.getChildren()) {
                                    StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                    // Linear search for the student whose converted id equals the
                                    // child key. Firebase keys may not contain '.', so ids are
                                    // stored with the dot of Double.toString replaced by '-': an
                                    // id of 123 becomes "123.0" and then "123-0". A key with no
                                    // matching student is skipped and not counted.
                                    for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                        Student student = AdminActivity.studentListAll.get(i);
                                        String studentIdNotConvert = Double.toString(student.getId());
                                        String studentId = studentIdNotConvert.replace(".", "-");
                                        if (studentId.equals(dataSnapshot.getKey())) {
                                            // Hour values are taken only when the child exists and
                                            // become empty strings otherwise, so the record always
                                            // carries text for h1 to h8. The class comes from the
                                            // snapshot key, not from the stored student.
                                            StudentAbsent studentAbsent1 = new StudentAbsent
                                                    (date, day, student.getId(), student.getNom(),
                                                            student.getPrenom(), classNameSnapShot.getKey(), studentAbsent.getToken(),
                                                            (dataSnapshot.hasChild("h1") ? studentAbsent.getH1() : ""),
                                                            (dataSnapshot.hasChild("h2") ? studentAbsent.getH2() : ""),
                                                            (dataSnapshot.hasChild("h3") ? studentAbsent.getH3() : ""),
                                                            (dataSnapshot.hasChild("h4") ? studentAbsent.getH4() : ""),
                                                            (dataSnapshot.hasChild("h5") ? studentAbsent.getH5() : ""),
                                                            (dataSnapshot.hasChild("h6") ? studentAbsent.getH6() : ""),
                                                            (dataSnapshot.hasChild("h7") ? studentAbsent.getH7() : ""),
                                                            (dataSnapshot.hasChild("h8") ? studentAbsent.getH8() : ""), studentAbsent.getObs());
                                            allStudentAbsentList.add(studentAbsent1);
                                            // sum counts matched students in this class key only.
                                            sum = sum + 1;
                                            // Setting i to the list size ends the search after the
                                            // first match, so a student is added at most once per
                                            // key.
                                            i = AdminActivity.studentListAll.size();
                                        }
                                    }
                                }
                                // The class name and its count are appended together, keeping both
                                // lists in step. A class whose keys all failed to match is still
                                // listed, with 0.
                                absentClassNameList.add(className);
                                absentClassNameListSum.add(sum);
                            }


                            // Phase two measures, for each absentee, how many consecutive expected
                            // school dates the student was absent, counting back from the newest
                            // record. It then files the student as a long or short absence.
                            List<String> listSelectDate = new ArrayList<>();
                            for (int i = 0; i < allStudentAbsentList.size(); i++) {
                                // Both scratch lists are reset for each absentee.
                                allStudentAbsentListByDate.clear();
                                listSelectDate.clear();
                                // Loops over every date key of Attendance, not only the report
                                // date. A key that does not parse with the d-M-yyyy pattern throws
                                // ParseException, which is rethrown as IllegalArgumentException
                                // and ends the callback.
                                for (DataSnapshot classNameSnapShot : snapshot.getChildren()) {
                                    try {
                                        // Keeps dates up to and including the report date; later
                                        // dates are ignored.
                                        if (f.parse(classNameSnapShot.getKey()).before(f.parse(date))
                                                ||f.parse(classNameSnapShot.getKey()).equals(f.parse(date))) {
                                            // Inside a date the children are class keys, whatever
                                            // the variable name says, and their children are
                                            // student id keys.
                                            for (DataSnapshot studentIdSnapShot : classNameSnapShot.getChildren()) {
                                                for (DataSnapshot dataSnapshot : studentIdSnapShot.getChildren()) {
                                                    StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                                    // Converted id of the absentee being classified,
                                                    // compared with every student key on every kept
                                                    // date.
                                                    String studentId = Double.toString(allStudentAbsentList.get(i).getId()).replace(".", "-");
                                                    if (studentId.equals(dataSnapshot.getKey())) {
                                                        // Looks the student up again only to copy the names.
                                                        // The record's date becomes the date key, the
                                                        // weekday is left empty, and the class is the class
                                                        // key on that date.
                                                        for (int q = 0; q < AdminActivity.studentListAll.size(); q++) {
                                                            Student student = AdminActivity.studentListAll.get(q);
                                                            String studentIdNotConvert = Double.toString(student.getId());
                                                            String studentIdConverter = studentIdNotConvert.replace(".", "-");
                                                            if (studentIdConverter.equals(dataSnapshot.getKey())) {
                                                                StudentAbsent studentAbsent1 = new StudentAbsent
                                                                        (classNameSnapShot.getKey(), "", student.getId(), student.getNom(),
                                                                                student.getPrenom(),
                                                                                studentIdSnapShot.getKey(), studentAbsent.getToken(), (dataSnapshot.hasChild("h1") ? studentAbsent.getH1() : ""),
                                                                                (dataSnapshot.hasChild("h2") ? studentAbsent.getH2() : ""),
                                                                                (dataSnapshot.hasChild("h3") ? studentAbsent.getH3() : ""),
                                                                                (dataSnapshot.hasChild("h4") ? studentAbsent.getH4() : ""),
                                                                                (dataSnapshot.hasChild("h5") ? studentAbsent.getH5() : ""),
                                                                                (dataSnapshot.hasChild("h6") ? studentAbsent.getH6() : ""),
                                                                                (dataSnapshot.hasChild("h7") ? studentAbsent.getH7() : ""),
                                                                                (dataSnapshot.hasChild("h8") ? studentAbsent.getH8() : ""), studentAbsent.getObs());

                                                                // Appended once per date on which the student was
                                                                // recorded. Setting q to the list size then ends the
                                                                // search.
                                                                allStudentAbsentListByDate.add(studentAbsent1);
                                                                q = AdminActivity.studentListAll.size();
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

                                // Newest first: comparing o2 with o1 reverses the natural date
                                // order. Afterwards index 0 is the latest record, normally the
                                // report date, and the last index is the earliest.
                                Collections.sort(allStudentAbsentListByDate, new Comparator<StudentAbsent>() {
                                    // Each comparator has its own formatter rather than sharing
                                    // the field f.
                                    DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");

                                    @Override
                                    public int compare(StudentAbsent o1, StudentAbsent o2) {

                                        try {
                                            return dateFormat.parse(o2.getDate()).compareTo(dateFormat.parse(o1.getDate()));
                                        } catch (ParseException e) {
                                            throw new IllegalArgumentException(e);
                                        }
                                    }

                                });
                                // The expected dates run from the earliest to the latest record,
                                // computed by Common.listDates with the weekday passed in. The
                                // record list is never empty here, because the absentee was found
                                // under the report date, which the filter above keeps.
                                listSelectDate = Common.listDates(allStudentAbsentListByDate.get(allStudentAbsentListByDate.size() - 1).getDate(),
                                        allStudentAbsentListByDate.get(0).getDate(), day);

                                // Sorted newest first as well, so walking q upward moves backward
                                // in time from the latest expected date.
                                Collections.sort(listSelectDate, new Comparator<String>() {
                                    DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");

                                    @Override
                                    public int compare(String o1, String o2) {

                                        try {
                                            return dateFormat.parse(o2).compareTo(dateFormat.parse(o1));
                                        } catch (ParseException pe) {
                                            throw new IllegalArgumentException(pe);
                                        }
                                    }

                                });

                                // count is the number of expected dates, from the newest back, on
                                // which the student has a record, stopping at the first date
                                // without one. A run longer than three goes to the long list with
                                // its earliest date; any other run goes to the short list.
                                int count = 0;
                                // Trace with expected dates D4, D3, D2, D1, D0, newest first, and
                                // records on D4 to D1: q from 0 to 3 each match and count reaches
                                // 4. At q=4 nothing matches, the inner loop reaches its last index
                                // with find false, and since 4 > 3 the student goes to the long
                                // list with start date listSelectDate.get(3), which is D1.
                                for (int q = 0; q < listSelectDate.size(); q++) {
                                    boolean find = false;
                                    // This int f hides the DateFormat field f until the loop ends;
                                    // no parsing happens inside it.
                                    for (int f = 0; f < allStudentAbsentListByDate.size(); f++) {
                                        if (listSelectDate.get(q).equals(allStudentAbsentListByDate.get(f).getDate())) {
                                            count = count + 1;

                                            // Every expected date matched down to the oldest, so
                                            // the run covers the whole range and the start date is
                                            // that oldest date. The record added is the one
                                            // matched on that date.
                                            if (q == listSelectDate.size() - 1) {
                                                if (count > 3) {
                                                    firstDateAbsentListGreater4.add(listSelectDate.get(q));
                                                    studentAbsentListSumDayGreater4.add((long) count);
                                                    studentAbsentListGreater4.add(allStudentAbsentListByDate.get(f));
                                                } else {
                                                    studentAbsentListLess3.add(allStudentAbsentListByDate.get(f));
                                                    studentAbsentListSumDayLess3.add((long) count);
                                                }
                                            }
                                            // Setting f to the list size ends the inner loop and
                                            // keeps the mismatch check below from firing for this
                                            // date.
                                            find = true;
                                            f = allStudentAbsentListByDate.size();
                                        }
                                        // The inner loop reached its last record with no match for
                                        // this expected date, so the run ends here. count goes up
                                        // at most once per q, so count > 3 means q is at least 4
                                        // and q - 1 is at least 3.
                                        if (f == allStudentAbsentListByDate.size() - 1 && !find) {
                                            if (count > 3) {
                                                firstDateAbsentListGreater4.add(listSelectDate.get(q - 1));
                                                studentAbsentListSumDayGreater4.add((long) count);
                                                studentAbsentListGreater4.add(allStudentAbsentList.get(i));
                                            } else {
                                                // The phase-one entry is filed with the run length
                                                // found. count is 0 when the newest expected date
                                                // itself had no record.
                                                studentAbsentListLess3.add(allStudentAbsentList.get(i));
                                                studentAbsentListSumDayLess3.add((long) count);
                                            }
                                            // Stops the outer walk once the run has ended and the
                                            // student is filed.
                                            q = listSelectDate.size();
                                        }
                                    }
                                }
                            }
                        }
                        // Starts the second read whatever this read found.
                        ref.addListenerForSingleValueEvent(reportListener);
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A cancelled Attendance read still leads to the second read, so the PDF
                        // is built without student data from this read.
                        ref.addListenerForSingleValueEvent(reportListener);
                    }
                });

                // This second one-time read starts once the Attendance read has finished. The PDF
                // is built from this callback, and the wait dialog is dismissed here too.
                reportListener = new ValueEventListener() {
                    // Reads teacher and worker attendance for the report date from the root
                    // snapshot, then writes the PDF.
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        // Cleared on entry, so no one is listed twice if the callback runs again
                        // on this screen.
                        teacherAbsentList.clear();
                        mochrifAbsentList.clear();
                        if (snapshot.exists()) {
                            // Child keys are converted teacher ids, matched the same way as
                            // student ids. The merged Teacher takes profile and weekly schedule
                            // from the stored teacher, and echlon, token and hours h1 to h8 from
                            // the attendance record.
                            for (DataSnapshot dataSnapshot : snapshot.child("TeacherAttendance").child(date).getChildren()) {
                                Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                                for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                                    Teacher teacher = AdminActivity.teacherListAll.get(i);
                                    String teacherIdNotConvert = Double.toString(teacher.getId());
                                    String teacherId = teacherIdNotConvert.replace(".", "-");
                                    if (teacherId.equals(dataSnapshot.getKey())) {
                                        Teacher teacher2 = new Teacher
                                                (teacher.getId(), teacher.getNom(), teacher.getPrenom(),
                                                        teacher.getGrade(), teacher.getMatiere(),
                                                        teacher1.getEchlon(), teacher.getEmail(),
                                                        teacher.getPhone(), teacher.getPassword(),
                                                        teacher.getClass_name(), teacher.getAcadimy(),
                                                        teacher.getEtab(), teacher1.getToken(),
                                                        teacher.getD1(), teacher.getL1(), teacher.getM1(),
                                                        teacher.getR1(), teacher.getJ1(), teacher.getD2(),
                                                        teacher.getL2(), teacher.getM2(), teacher.getR2(),
                                                        teacher.getJ2(), teacher.getD3(), teacher.getL3(),
                                                        teacher.getM3(), teacher.getR3(), teacher.getJ3(),
                                                        teacher.getD4(), teacher.getL4(), teacher.getM4(),
                                                        teacher.getR4(), teacher.getJ4(), teacher.getD5(),
                                                        teacher.getL5(), teacher.getM5(), teacher.getR5(),
                                                        teacher.getJ5(), teacher.getD6(), teacher.getL6(),
                                                        teacher.getM6(), teacher.getR6(), teacher.getJ6(),
                                                        teacher.getD7(), teacher.getL7(), teacher.getM7(),
                                                        teacher.getR7(), teacher.getJ7(), teacher.getD8(),
                                                        teacher.getL8(), teacher.getM8(), teacher.getR8(),
                                                        teacher.getJ8(), teacher1.getH1(), teacher1.getH2(),
                                                        teacher1.getH3(), teacher1.getH4(), teacher1.getH5(),
                                                        teacher1.getH6(), teacher1.getH7(), teacher1.getH8(),
                                                        teacher.getDate(), teacher.getChiefClass(),
                                                        teacher.getChiefMatiere(), "", "", date, "");

                                        teacherAbsentList.add(teacher2);
                                        // First match only; setting i to the list size ends the
                                        // search.
                                        i = AdminActivity.teacherListAll.size();
                                    }
                                }
                            }
                            // Worker records are kept by grade alone and are not checked against
                            // mochrifList. The absent count and the totals derived from
                            // mochrifList therefore come from different sources. getValue is
                            // called again for each test and for the add.
                            for (DataSnapshot dataSnapshot : snapshot.child("WorkerAttendance").child(date).getChildren()) {
                                if (dataSnapshot.getValue(Worker.class).getGrade().contains("مشرف")||dataSnapshot.getValue(Worker.class).getGrade().contains("مساعد")) {
                                    mochrifAbsentList.add(dataSnapshot.getValue(Worker.class));
                                }
                            }
                        }

                        try {
                            // Asks for the storage permission when checkPermission2 reports it
                            // missing, then builds the PDF at once. Nothing here waits for the
                            // user's answer.
                            if (!AdminActivity.checkPermission2(MostacharReportActivity.this)) {
                                AdminActivity.requestPermission(MostacharReportActivity.this);
                            }

                            // The wait dialog is dismissed only when createPdf returns normally,
                            // which includes its early return when the file cannot be opened.
                            createPdf(teacherAbsentList, mochrifAbsentList);
                            Common.dialog.dismiss();

                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }

                    }

                    // Nothing is done when this read is cancelled, so no PDF is written.
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                };

            }
        });

    }

    /**
     * Section order is fixed: header, three tables, signatures, page break, optional canteen, then
     * long and short absences; reordering changes the printed layout.
     */
    private void createPdf(List<Teacher>missingT, List<Worker>missingE)throws DocumentException {
        // Registers the font file under the alias "a" and takes two fonts from it; IDENTITY_H with
        // embedding lets Unicode glyphs be written. The table methods call setSize on the font
        // they receive, so a size set by one section carries over to the next section given the
        // same object.
        FontFactory.register("assets/s.ttf", "a");
        Font titles = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        Font tableFont = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);

        // Common.createFolder receives the same escaped folder name that openPdf receives below;
        // pdfFile is then placed in Common.folder2.
        Common.createFolder(this,"\u0627\u0644\u062a\u0642\u0627\u0631\u064a\u0631 \u0627\u0644\u064a\u0648\u0645\u064a\u0629");
        // The file name is the date text, for example "7-3-2024.pdf". A FileOutputStream opened on
        // an existing file truncates it, so a second report for the same date replaces the first.
        pdfFile = new File(Common.folder2, rapportDate.getText().toString()+".pdf");
        document = new Document(PageSize.A4);
        // Margins in points: 20 left, 20 right, 5 top, 5 bottom.
        document.setMargins(20, 20, 5, 5);
        try {
            // If the writer cannot be created, nothing is written, the user is told and the method
            // returns.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream((pdfFile)));
        } catch (DocumentException e) {
            e.printStackTrace();
            Toast.makeText(this, "PDF not created", Toast.LENGTH_LONG).show();
            return;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "PDF not created", Toast.LENGTH_LONG).show();
            return;
        }

        // Open document for editing
        document.open();

        // Header part
        reportHeader(titles, tableFont);

        // The tables share the titles font object. tableTeacher sets it to size 10 first, and
        // every later section keeps or resets that size.
        tableTeacher(missingT,titles);
        tableStudent(titles);
        tableMochrif(missingE,titles);

        tableSignatures(titles);
        // Ends page one after the signatures, so the canteen table and the absence lists start on
        // a new page.
        document.newPage();

        // Only when at least one canteen absence was recorded
        if (mataamAbsG!=0 || mataamAbsF!=0)
            tableContine(titles);

        // The canteen test above uses the registered counts, while the section numbers inside this
        // table and the next follow school.getSchoolMataam(). The two tests are separate.
        tableLongAbsences(titles);

        tableShortAbsences(titles);

        // Close document after editing
        document.close();

        Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();

        // Opens the written file through Common.openPdf with the same folder name and date used to
        // build it.
        Common.openPdf(this,"\u0627\u0644\u062a\u0642\u0627\u0631\u064a\u0631 \u0627\u0644\u064a\u0648\u0645\u064a\u0629", rapportDate.getText().toString());

        // Go back to reports  list
        Intent intent = new Intent(this, MostacharReportListActivity.class);
        // The list screen receives the file name, date plus ".pdf", under the "DATE" extra. This
        // screen then finishes, so back does not return to the filled form.
        intent.putExtra("DATE",rapportDate.getText().toString()+".pdf");
        startActivity(intent);
        finish();
    }

    /**
     * Writes two centered heading lines at size 14, then a two-part line at size 13 joining an
     * escaped prefix and Common.acadimy with Common.etab. It then writes the report title at size
     * 24, the day, date and number line, and the label of section 1-1. The title depends on the
     * radio buttons: if neither is checked, no title line is written.
     */
    private void reportHeader(Font head, Font tab) {
        Common.addParagraphCenter(document, "\u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0640\u0640\u0629  \u0627\u0644\u062c\u0632\u0627\u0626\u0631\u064a\u0640\u0640\u0629  \u0627\u0644\u062f\u064a\u0645\u0642\u0631\u0627\u0637\u064a\u0640\u0640\u0629  \u0627\u0644\u0634\u0639\u0628\u064a\u0640\u0640\u0629",
                head, 14, 0, 0);
        Common.addParagraphCenter(document, "\u0648\u0632\u0627\u0631\u0629  \u0627\u0644\u062a\u0631\u0628\u064a\u0640\u0640\u0629  \u0627\u0644\u0648\u0637\u0646\u064a\u0640\u0640\u0629",
                head, 14, 0, 0);
        Common.addParagraphTable2(document,head,13, "\u0645\u062f\u064a\u0631\u064a\u0629 \u0627\u0644\u062a\u0631\u0628\u064a\u0629 \u0644\u0648\u0644\u0627\u064a\u0629 "+ Common.acadimy(this), Common.etab(this));

        if (mostacharReportRB.isChecked())
            Common.addParagraphCenter(document, "\u0627\u0644\u062a\u0642\u0631\u064a\u0631   \u0627\u0644\u064a\u0648\u0645\u064a   \u0644\u0645\u0633\u062a\u0634\u0627\u0631   \u0627\u0644\u062a\u0631\u0628\u064a\u0629", head, 24, 0, 0);
        else if (naderReportRB.isChecked())
            Common.addParagraphCenter(document, "\u062a\u0642\u0631\u064a\u0640\u0640\u0631   \u0627\u0644\u0645\u0635\u0644\u062d\u0640\u0640\u0629   \u0627\u0644\u0628\u064a\u062f\u0627\u063a\u0648\u062c\u064a\u0640\u0640\u0629",
                    head, 24, 0, 0);
        // The day is the field set from the parsed date; the date and the number are read from the
        // form at writing time.
        Common.addParagraphCenter(document, "\u0627\u0644\u0645\u0648\u0627\u0641\u0642  \u0644\u064a\u0648\u0645  :   " + day + "  :  "
                + rapportDate.getText().toString() + "     \u0627\u0644\u0631\u0642\u0645 :  "
                + rapportNbr.getText().toString(), head, 14, 0, 10);
        // Label of the teacher section, written just before tableTeacher adds its table.
        Common.addParagraphRight(document,"1-1   \u062f\u0631\u0648\u0633 \u0644\u0645 \u062a\u0642\u062f\u0645", head,13);
    }





  /**
   * Builds the table of absent teachers. Twelve columns are added from the left as remarks, eight
   * hour slots from 8 down to 1, subject, full name and row number, so each row reads right to
   * left. For each teacher the slot cells come from the schedule getters of the report weekday,
   * printing Common.firstPart of the slot value or a blank for the placeholder. After the table, a
   * two-column right-to-left block adds the section label and the rapportTeacher text.
   */
  private void tableTeacher(List<Teacher> teachers, Font small_bold){
    try {

      // Changes the shared font object, which later sections receive too.
      small_bold.setSize(10);
      PdfPTable table = new PdfPTable(12);
      table.setWidthPercentage(100);
      // Widths in proportion: 4 for remarks, 2 for each of the eight hour columns, then 6, 5 and 2
      // for subject, name and number.
      float[] columnsWidth = new float[]{4, 2, 2, 2, 2, 2,2 ,2 ,2 ,6,5,2};
      table.setWidths(columnsWidth);
      table.setSpacingBefore(7);

      PdfPCell cell;

      // First header row. Cells with rowspan 2 occupy both header rows, so the second header row
      // only fills the eight hour columns.
      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الملاحظات"),small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_MIDDLE);
      // Each setHorizontalAlignment call replaces the previous value, so center is the one kept.
      cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);


      // Spans four columns, the hour columns 8 to 5 on the left; the next cell spans 4 to 1.
      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("\u0627\u0644\u0641\u062a\u0640\u0640\u0631\u0629 \u0627\u0644\u0645\u0633\u0627\u0626\u064a\u0640\u0640\u0640\u0629"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      cell.setColspan(4);
      table.addCell(cell);


      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("\u0627\u0644\u0641\u062a\u0640\u0640\u0631\u0629 \u0627\u0644\u0635\u0628\u0627\u062d\u064a\u0640\u0640\u0640\u0629"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      cell.setColspan(4);
      table.addCell(cell);



      // Subject, name and number headings each span both header rows.
      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("المادة"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);


      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الإسم واللقب"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الرقم"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);



      // Second header row: eight single hour labels, 8 first, in the same order as the data cells.
      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح8"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح7"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح6"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح5"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح4"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح3"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح2"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);



      cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ح1"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);







      // No absent teachers: one placeholder cell spanning all twelve columns.
      if ( teachers.size()<1) {
        cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("\u0644\u0627 \u064a\u0640\u0640\u0648\u062c\u062f \u063a\u064a\u0640\u0640\u0640\u0640\u0627\u0628"), small_bold));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setRowspan(3);
        cell.setColspan(12);
        cell.setPadding(10);
        table.addCell(cell);

      }else {
        // Each branch tests day against one weekday literal and reads that day's getters; the five
        // branches are otherwise the same. If day matches none of them, the teacher gets no row at
        // all.
        for (int i = 0; i < teachers.size(); i++) {


          if (day.equals("الأحد")){
            // Remarks column: the echlon from the attendance record, or a blank when it equals
            // this literal.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }

            //**************************************************************** * h8

            if (teachers.get(i).getD8().equals("اختر القسم")){
              // The placeholder literal marks a slot with no class and prints a blank; any other
              // value is shortened by Common.firstPart.
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h7

            if (teachers.get(i).getD7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6

            if (teachers.get(i).getD6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5

            if (teachers.get(i).getD5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }

            //**************************************************************** * h4
            if (teachers.get(i).getD4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3

            if (teachers.get(i).getD3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2

            if (teachers.get(i).getD2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1

            if (teachers.get(i).getD1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getD1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }








            // Subject, then "nom prenom", then the 1-based row number.
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الإثنين")){

            // Same layout as the first branch, using the L-prefixed schedule getters.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h8


            if (teachers.get(i).getL8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getL7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getL6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getL5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h4


            if (teachers.get(i).getL4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3


            if (teachers.get(i).getL3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2


            if (teachers.get(i).getL2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1


            if (teachers.get(i).getL1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getL1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }








            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          }

          else if (day.equals("الثلاثاء")){

            // Same layout, with the M-prefixed getters.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getM8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getM7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getM6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getM5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getM4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getM3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getM2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getM1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getM1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }









            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الأربعاء")){

            // Same layout, with the R-prefixed getters.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getR8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getR7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getR6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getR5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getR4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getR3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getR2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getR1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getR1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }







            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الخميس")){

            // Same layout, with the J-prefixed getters.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getJ8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getJ7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getJ6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getJ5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getJ4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {

              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getJ3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getJ2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getJ1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.firstPart(teachers.get(i).getJ1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }







            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          }







        }
      }
      // The teacher table is added before the remarks block below.
      document.add(table);

      table.setSpacingAfter(10);


      // Row with the actions taken, followed by the report text

      PdfPTable headerTable = new PdfPTable(2);
      headerTable.setWidthPercentage(100);
      headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      headerTable.setWidths(new float[]{15,3});


      // This label is passed to Phrase without Common.arabicProcessor.process, unlike the table texts.
      cell = new PdfPCell(new Phrase("2-1   الإجراءات   المتخدة  : ",small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
      cell.setPaddingBottom(2);
      cell.setPaddingTop(10);
      cell.setPaddingRight(5);
      cell.setBorder(PdfPCell.NO_BORDER);
      headerTable.addCell(cell);



      // The typed text is passed as is, in the second cell of the block.
      cell = new PdfPCell(new Phrase(rapportTeacher.getText().toString(),small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
      cell.setPaddingBottom(2);
      cell.setPaddingTop(10);
      cell.setPaddingRight(5);
      cell.setBorder(PdfPCell.NO_BORDER);
      headerTable.addCell(cell);

      document.add(headerTable);



    } catch (DocumentException e) {
      e.printStackTrace();
    }

  }


    /**
     * Builds the student table in 21 columns. For each level there are three rows, holding class
     * names, class sizes and class absences, with the level total, the absence percentage and the
     * absence sum in the first two columns. The rapportStudent remarks follow the table. Only the
     * first 17 classes of a level are printed, index 16 leftmost and index 0 next to the labels.
     */
    private void tableStudent(Font font) {
        // Section heading, written before the table at size 13.
        Common.addParagraphRight(document, "1-2    غيابات التلاميذ", font, 13);

        try {
            font.setSize(10);
            // Column count: two summary columns, 17 class columns, a row-label column and a level
            // column with rowspan 3. The first row of a level therefore has 21 cells and the next
            // two have 20.
            PdfPTable table = new PdfPTable(21);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 6});
            table.setSpacingBefore(5);


            // First row of level one: the two summary column headings, then the class names, then
            // the row label and the level label.
            String headerText10 = Common.arabicProcessor.process("ن غ");
            Phrase headerPhrase10 = new Phrase(headerText10, font);
            PdfPCell headerCell10 = new PdfPCell(headerPhrase10);
            headerCell10.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell10.setPaddingBottom(4);
            table.addCell(headerCell10);

            String headerText12 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase12 = new Phrase(headerText12, font);
            PdfPCell headerCell12 = new PdfPCell(headerPhrase12);
            headerCell12.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell12);
            headerCell12.setPaddingBottom(2);


            // Class names for indices 16 down to 0; positions past the level's class count print
            // blank.
            for (int i = 16; i >= 0; i--) {
                if (classNameList_1er.size() <= i) {
                    String tableText1 = Common.arabicProcessor.process("");
                    Phrase tablePhrase1 = new Phrase(tableText1, font);
                    PdfPCell tableCell1 = new PdfPCell(tablePhrase1);
                    tableCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell1.setPaddingBottom(2);
                    table.addCell(tableCell1);
                } else {
                    String tableText1 = Common.arabicProcessor.process(classNameList_1er.get(i));
                    Phrase tablePhrase1 = new Phrase(tableText1, font);
                    PdfPCell tableCell1 = new PdfPCell(tablePhrase1);
                    tableCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell1.setPaddingBottom(2);
                    table.addCell(tableCell1);
                }

            }

            String headerText13 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase13 = new Phrase(headerText13, font);
            PdfPCell headerCell13 = new PdfPCell(headerPhrase13);
            headerCell13.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell13.setPaddingBottom(4);

            table.addCell(headerCell13);

            String headerText14 = Common.arabicProcessor.process("الأولى السنة");
            Phrase headerPhrase14 = new Phrase(headerText14, font);
            PdfPCell headerCell14 = new PdfPCell(headerPhrase14);
            headerCell14.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell14.setPaddingTop(13);
            // Rowspan 3 makes this label cover the last column of all three rows of the level.
            headerCell14.setRowspan(3);

            table.addCell(headerCell14);

            // Sums the absences of this level's first 17 classes. Each class name is looked up in
            // absentClassNameList, where names are unique within one read because they are child
            // keys of a single date node.
            for (int n = 16; n >= 0; n--) {
                if (classNameList_1er.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_1er.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_1er += absentClassNameListSum.get(i);
                        }
                    }
                }
            }

            // Percentage with two decimals: 12 absentees out of 300 students give 12 * 100 / 300 =
            // 4.0, printed "4.00". With no students in the level both values are 0, and 0/0 is NaN
            // in float arithmetic, so the cell reads "NaN". String.format uses the default locale,
            // so the decimal sign follows the device.
            String formatted = String.format("%.02f", sumAbsentClass_1er * 100 / sumAllStudent_1er);

            // Second row: "/" in the first column, then the level total, the class sizes and the
            // row label.
            String headerText5 = Common.arabicProcessor.process("/");
            Phrase headerPhrase5 = new Phrase(headerText5, font);
            PdfPCell headerCell5 = new PdfPCell(headerPhrase5);
            headerCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell5.setPaddingTop(2);
            headerCell5.setPaddingBottom(2);
            table.addCell(headerCell5);

            // Level total, cast to int for display.
            String headerText6 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_1er));
            Phrase headerPhrase6 = new Phrase(headerText6, font);
            PdfPCell headerCell6 = new PdfPCell(headerPhrase6);
            headerCell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell6.setPaddingBottom(2);
            table.addCell(headerCell6);


            // Class sizes from classNameListSum_1er in the same index order; a zero prints blank.
            for (int a = 16; a >= 0; a--) {
                if (classNameListSum_1er[a] == 0) {
                    String headerText7 = Common.arabicProcessor.process("");
                    Phrase headerPhrase7 = new Phrase(headerText7, font);
                    PdfPCell headerCell7 = new PdfPCell(headerPhrase7);
                    headerCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell7.setPaddingBottom(2);
                    table.addCell(headerCell7);
                } else {
                    String headerText7 = Common.arabicProcessor.process(String.valueOf(classNameListSum_1er[a]));
                    Phrase headerPhrase7 = new Phrase(headerText7, font);
                    PdfPCell headerCell7 = new PdfPCell(headerPhrase7);
                    headerCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell7);
                    headerCell7.setPaddingBottom(2);
                }

            }

            String headerText15 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase15 = new Phrase(headerText15, font);
            PdfPCell headerCell15 = new PdfPCell(headerPhrase15);
            headerCell15.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell15.setPaddingBottom(4);
            table.addCell(headerCell15);

            // The sum only ever receives whole numbers, so the int cast drops nothing.
            int sumAbsentClass1 = (int) sumAbsentClass_1er;
            // Third row: percentage and absence sum, both gray, then the absent count of each
            // class.
            String headerText8 = Common.arabicProcessor.process(formatted + "%");
            Phrase headerPhrase8 = new Phrase(headerText8, font);
            PdfPCell headerCell8 = new PdfPCell(headerPhrase8);
            headerCell8.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell8.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell8.setPaddingTop(2);
            headerCell8.setPaddingBottom(2);
            table.addCell(headerCell8);

            String headerText9 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass1));
            Phrase headerPhrase9 = new Phrase(headerText9, font);
            PdfPCell headerCell9 = new PdfPCell(headerPhrase9);
            headerCell9.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell9.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell9.setPaddingBottom(4);
            table.addCell(headerCell9);

            // Absent count per class, in gray: the matching entry of absentClassNameListSum, 0
            // when the class had no key on the report date, and a blank past the class count.
            for (int m = 16; m >= 0; m--) {
                if (classNameList_1er.size() <= m) {
                    String headerText3 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase3 = new Phrase(headerText3, font);
                    PdfPCell headerCell3 = new PdfPCell(headerPhrase3);
                    headerCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell3.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell3);
                    headerCell3.setPaddingBottom(2);
                } else {
                    int absentOne = 0;
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_1er.get(m).equals(absentClassNameList.get(j))) {

                            String headerText4 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase4 = new Phrase(headerText4, font);
                            PdfPCell headerCell4 = new PdfPCell(headerPhrase4);
                            headerCell4.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell4);
                            headerCell4.setPaddingBottom(2);

                            absentOne = 1;
                        }
                    }
                    if (absentOne == 0) {
                        String headerText3 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase3 = new Phrase(headerText3, font);
                        PdfPCell headerCell3 = new PdfPCell(headerPhrase3);
                        headerCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell3.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell3);
                        headerCell3.setPaddingBottom(2);
                    }
                }
            }

            // Row label closing the third row of level one.
            String headerText16 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase16 = new Phrase(headerText16, font);
            PdfPCell headerCell16 = new PdfPCell(headerPhrase16);
            headerCell16.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell16);
            headerCell16.setPaddingBottom(2);


            //=========================2eme=========================

            String headerText11 = Common.arabicProcessor.process("ن غ");
            // Same three-row block for level two, reading the _2eme lists, array and sums.
            Phrase headerPhrase11 = new Phrase(headerText11, font);
            PdfPCell headerCell11 = new PdfPCell(headerPhrase11);
            headerCell11.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell11.setPaddingBottom(4);
            table.addCell(headerCell11);

            String headerText121 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase121 = new Phrase(headerText121, font);
            PdfPCell headerCell121 = new PdfPCell(headerPhrase121);
            headerCell121.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell121.setPaddingBottom(4);
            table.addCell(headerCell121);


            for (int i = 16; i >= 0; i--) {
                if (classNameList_2eme.size() <= i) {
                    String tableText2 = Common.arabicProcessor.process("");
                    Phrase tablePhrase2 = new Phrase(tableText2, font);
                    PdfPCell tableCell2 = new PdfPCell(tablePhrase2);
                    tableCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell2.setPaddingBottom(2);
                    table.addCell(tableCell2);
                } else {
                    String tableText2 = Common.arabicProcessor.process(classNameList_2eme.get(i));
                    Phrase tablePhrase2 = new Phrase(tableText2, font);
                    PdfPCell tableCell2 = new PdfPCell(tablePhrase2);
                    tableCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell2.setPaddingBottom(2);
                    table.addCell(tableCell2);
                }

            }

            String headerText17 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase17 = new Phrase(headerText17, font);
            PdfPCell headerCell17 = new PdfPCell(headerPhrase17);
            headerCell17.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell17.setPaddingBottom(2);

            table.addCell(headerCell17);

            String headerText18 = Common.arabicProcessor.process("الثانية السنة");
            Phrase headerPhrase18 = new Phrase(headerText18, font);
            PdfPCell headerCell18 = new PdfPCell(headerPhrase18);
            headerCell18.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell18.setPaddingTop(13);
            headerCell18.setRowspan(3);
            table.addCell(headerCell18);

            for (int n = 16; n >= 0; n--) {
                if (classNameList_2eme.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_2eme.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_2eme += absentClassNameListSum.get(i);
                        }
                    }
                }
            }


            // Same percentage rule as level one; a level with no students again prints "NaN".
            String formatted2 = String.format("%.02f", sumAbsentClass_2eme * 100 / sumAllStudent_2eme);

            String headerText19 = Common.arabicProcessor.process("/");
            Phrase headerPhrase19 = new Phrase(headerText19, font);
            PdfPCell headerCell19 = new PdfPCell(headerPhrase19);
            headerCell19.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell19.setPaddingTop(2);
            headerCell19.setPaddingBottom(2);

            table.addCell(headerCell19);

            String headerText20 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_2eme));
            Phrase headerPhrase20 = new Phrase(headerText20, font);
            PdfPCell headerCell20 = new PdfPCell(headerPhrase20);
            headerCell20.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell20.setPaddingBottom(4);

            table.addCell(headerCell20);

            // Class sizes of level two; a zero prints a single space instead of an empty string.
            for (int a = 16; a >= 0; a--) {
                if (classNameListSum_2eme[a] == 0) {
                    String headerText22 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase22 = new Phrase(headerText22, font);
                    PdfPCell headerCell22 = new PdfPCell(headerPhrase22);
                    headerCell22.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell22);
                    headerCell22.setPaddingBottom(2);
                } else {
                    String headerText22 = Common.arabicProcessor.process(String.valueOf(classNameListSum_2eme[a]));
                    Phrase headerPhrase22 = new Phrase(headerText22, font);
                    PdfPCell headerCell22 = new PdfPCell(headerPhrase22);
                    headerCell22.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell22);
                    headerCell22.setPaddingBottom(2);
                }

            }

            String headerText21 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase21 = new Phrase(headerText21, font);
            PdfPCell headerCell21 = new PdfPCell(headerPhrase21);
            headerCell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell21.setPaddingBottom(4);
            table.addCell(headerCell21);

            int sumAbsentClass2 = (int) sumAbsentClass_2eme;
            String headerText23 = Common.arabicProcessor.process(formatted2 + "%");
            Phrase headerPhrase23 = new Phrase(headerText23, font);
            PdfPCell headerCell23 = new PdfPCell(headerPhrase23);
            headerCell23.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell23.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell23.setPaddingTop(2);
            headerCell23.setPaddingBottom(2);
            table.addCell(headerCell23);

            String headerText122 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass2));
            Phrase headerPhrase122 = new Phrase(headerText122, font);
            PdfPCell headerCell122 = new PdfPCell(headerPhrase122);
            headerCell122.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell122.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell122.setPaddingBottom(4);
            table.addCell(headerCell122);

            for (int m = 16; m >= 0; m--) {
                if (classNameList_2eme.size() <= m) {
                    String headerText24 = Common.arabicProcessor.process("");
                    Phrase headerPhrase24 = new Phrase(headerText24, font);
                    PdfPCell headerCell24 = new PdfPCell(headerPhrase24);
                    headerCell24.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell24.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell24);
                    headerCell24.setPaddingBottom(2);
                } else {
                    int absentTow = 0;
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_2eme.get(m).equals(absentClassNameList.get(j))) {

                            String headerText25 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase25 = new Phrase(headerText25, font);
                            PdfPCell headerCell25 = new PdfPCell(headerPhrase25);
                            headerCell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell25.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell25);
                            headerCell25.setPaddingBottom(2);

                            absentTow = 1;
                        }
                    }
                    if (absentTow == 0) {
                        String headerText24 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase24 = new Phrase(headerText24, font);
                        PdfPCell headerCell24 = new PdfPCell(headerPhrase24);
                        headerCell24.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell24.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell24);
                        headerCell24.setPaddingBottom(2);
                    }
                }
            }

            String headerText26 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase26 = new Phrase(headerText26, font);
            PdfPCell headerCell26 = new PdfPCell(headerPhrase26);
            headerCell26.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell26.setPaddingBottom(4);
            table.addCell(headerCell26);

            //=========================3eme======================

            String headerText125 = Common.arabicProcessor.process("ن غ");
            // Same three-row block for level three.
            Phrase headerPhrase125 = new Phrase(headerText125, font);
            PdfPCell headerCell125 = new PdfPCell(headerPhrase125);
            headerCell125.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell125.setPaddingBottom(4);
            table.addCell(headerCell125);

            String headerText123 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase123 = new Phrase(headerText123, font);
            PdfPCell headerCell123 = new PdfPCell(headerPhrase123);
            headerCell123.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell123.setPaddingBottom(4);
            table.addCell(headerCell123);


            for (int i = 16; i >= 0; i--) {
                if (classNameList_3eme.size() <= i) {
                    String tableText3 = Common.arabicProcessor.process("");
                    Phrase tablePhrase3 = new Phrase(tableText3, font);
                    PdfPCell tableCell3 = new PdfPCell(tablePhrase3);
                    tableCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell3.setPaddingBottom(2);
                    table.addCell(tableCell3);
                } else {
                    String tableText3 = Common.arabicProcessor.process(classNameList_3eme.get(i));
                    Phrase tablePhrase3 = new Phrase(tableText3, font);
                    PdfPCell tableCell3 = new PdfPCell(tablePhrase3);
                    tableCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell3.setPaddingBottom(4);
                    table.addCell(tableCell3);
                }

            }


            String headerText27 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase27 = new Phrase(headerText27, font);
            PdfPCell headerCell27 = new PdfPCell(headerPhrase27);
            headerCell27.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell27.setPaddingBottom(4);
            table.addCell(headerCell27);

            String headerText28 = Common.arabicProcessor.process("الثالثة السنة");
            Phrase headerPhrase28 = new Phrase(headerText28, font);
            PdfPCell headerCell28 = new PdfPCell(headerPhrase28);
            headerCell28.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell28.setRowspan(3);
            headerCell28.setPaddingTop(13);
            table.addCell(headerCell28);


            for (int n = 16; n >= 0; n--) {
                if (classNameList_3eme.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_3eme.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_3eme += absentClassNameListSum.get(i);
                        }
                    }
                }
            }


            // Same percentage rule for level three.
            String formatted3 = String.format("%.02f", sumAbsentClass_3eme * 100 / sumAllStudent_3eme);

            String headerText29 = Common.arabicProcessor.process("/");
            Phrase headerPhrase29 = new Phrase(headerText29, font);
            PdfPCell headerCell29 = new PdfPCell(headerPhrase29);
            headerCell29.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell29.setPaddingTop(2);
            headerCell29.setPaddingBottom(2);
            table.addCell(headerCell29);

            String headerText30 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_3eme));
            Phrase headerPhrase30 = new Phrase(headerText30, font);
            PdfPCell headerCell30 = new PdfPCell(headerPhrase30);
            headerCell30.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell30.setPaddingBottom(4);
            table.addCell(headerCell30);

            for (int a = 16; a >= 0; a--) {
                if (classNameListSum_3eme[a] == 0) {
                    String headerText32 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase32 = new Phrase(headerText32, font);
                    PdfPCell headerCell32 = new PdfPCell(headerPhrase32);
                    headerCell32.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell32);
                    headerCell32.setPaddingBottom(2);
                } else {
                    String headerText32 = Common.arabicProcessor.process(String.valueOf(classNameListSum_3eme[a]));
                    Phrase headerPhrase32 = new Phrase(headerText32, font);
                    PdfPCell headerCell32 = new PdfPCell(headerPhrase32);
                    headerCell32.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell32);
                    headerCell32.setPaddingBottom(2);
                }

            }

            String headerText31 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase31 = new Phrase(headerText31, font);
            PdfPCell headerCell31 = new PdfPCell(headerPhrase31);
            headerCell31.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell31.setPaddingBottom(4);
            table.addCell(headerCell31);

            int sumAbsentClass3 = (int) sumAbsentClass_3eme;
            String headerText33 = Common.arabicProcessor.process(formatted3 + "%");
            Phrase headerPhrase33 = new Phrase(headerText33, font);
            PdfPCell headerCell33 = new PdfPCell(headerPhrase33);
            headerCell33.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell33.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell33.setPaddingTop(2);
            headerCell33.setPaddingBottom(2);
            table.addCell(headerCell33);

            String headerText130 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass3));
            Phrase headerPhrase130 = new Phrase(headerText130, font);
            PdfPCell headerCell130 = new PdfPCell(headerPhrase130);
            headerCell130.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell130.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell130.setPaddingBottom(4);
            table.addCell(headerCell130);

            for (int m = 16; m >= 0; m--) {
                if (classNameList_3eme.size() <= m) {
                    String headerText34 = Common.arabicProcessor.process("");
                    Phrase headerPhrase34 = new Phrase(headerText34, font);
                    PdfPCell headerCell34 = new PdfPCell(headerPhrase34);
                    headerCell34.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell34.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell34);
                    headerCell34.setPaddingBottom(2);
                } else {
                    int absentThre = 0;
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_3eme.get(m).equals(absentClassNameList.get(j))) {

                            String headerText35 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase35 = new Phrase(headerText35, font);
                            PdfPCell headerCell35 = new PdfPCell(headerPhrase35);
                            headerCell35.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell35.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell35);
                            headerCell35.setPaddingBottom(2);

                            absentThre = 1;
                        }
                    }
                    if (absentThre == 0) {
                        String headerText34 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase34 = new Phrase(headerText34, font);
                        PdfPCell headerCell34 = new PdfPCell(headerPhrase34);
                        headerCell34.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell34.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell34);
                        headerCell34.setPaddingBottom(2);
                    }
                }
            }

            String headerText36 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase36 = new Phrase(headerText36, font);
            PdfPCell headerCell36 = new PdfPCell(headerPhrase36);
            headerCell36.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell36);
            headerCell36.setPaddingBottom(2);

            // The class table goes in before the remarks block.
            document.add(table);

            table.setSpacingAfter(10);


            // Remarks block: a label cell and the rapportStudent text in two borderless cells,
            // widths 22 and 3, run right to left.
            PdfPTable table2 = new PdfPTable(2);
            table2.setWidthPercentage(100);
            table2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table2.setWidths(new float[]{22, 3});

            // The label is passed without Common.arabicProcessor, like the teacher remarks label.
            Phrase phrase34 = new Phrase("2-2   الملاحظات  : ", font);
            PdfPCell header34 = new PdfPCell(phrase34);
            header34.setHorizontalAlignment(Element.ALIGN_LEFT);
            header34.setPaddingBottom(2);
            header34.setPaddingTop(10);
            header34.setPaddingRight(5);
            header34.setBorder(0);
            table2.addCell(header34);

            // The typed remarks are passed as is.
            String tabul1 = rapportStudent.getText().toString();
            Phrase hurus1 = new Phrase(tabul1, font);
            PdfPCell duruf1 = new PdfPCell(hurus1);
            duruf1.setHorizontalAlignment(Element.ALIGN_LEFT);
            duruf1.setPaddingBottom(2);
            duruf1.setPaddingTop(10);
            duruf1.setBorder(0);
            table2.addCell(duruf1);


            document.add(table2);

            table2.setSpacingAfter(10);

        } catch (DocumentException e) {
            // Failures are printed and the section ends early; createPdf continues with the next
            // section.
            e.printStackTrace();
        }
    }

    /**
     * Adds the summary table to the report: absent, present and total counts and
     * absence rates of supervisors, teachers and students, next to the list of
     * absent supervisors.
     */
    private void tableMochrif(List<Worker> mochrifAbsentList, Font largeFont) {
        largeFont.setSize(10);
        try {
            // Ten columns: the left four form the summary grid of mochrif, teacher and student
            // counts with row labels, a narrow borderless spacer follows, and the right five list
            // absent mochrif workers with reason, evening, morning, name and number. Each summary
            // row shares its table row with one list line, so the first four absent workers sit
            // beside the absent, present, total and rate rows.
            PdfPTable mochrifTable = new PdfPTable(10);
            mochrifTable.setWidthPercentage(100f);
            mochrifTable.setWidths(new float[]{75f, 75f, 75f, 85f, 10f, 80f, 45f, 45f, 100f, 30f});

            // Title row: four columns for the summary title and six for the list title.
            PdfPCell khlasahCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الخلاصــة"), largeFont));
            khlasahCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            khlasahCell.setPaddingBottom(2f);
            khlasahCell.setPaddingTop(10f);
            khlasahCell.setPaddingBottom(10f);
            khlasahCell.setBorder(Rectangle.NO_BORDER);
            khlasahCell.setColspan(4);
            mochrifTable.addCell(khlasahCell);

            PdfPCell almouchrifCell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("-3  غيابات  وتأخرات  المشرفين  التربويين"), largeFont));
            almouchrifCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            almouchrifCell1.setPaddingTop(10f);
            almouchrifCell1.setPaddingBottom(10f);
            almouchrifCell1.setBorder(Rectangle.NO_BORDER);
            almouchrifCell1.setColspan(6);
            mochrifTable.addCell(almouchrifCell1);

            // Header row: three count headings, a blank over the label and spacer columns, and the
            // five list headings.
            PdfPCell almouchrifCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("المشرفون"), largeFont));
            almouchrifCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            almouchrifCell.setPaddingBottom(4f);
            mochrifTable.addCell(almouchrifCell);

            PdfPCell teacherCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الأساتذة"), largeFont));
            teacherCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            teacherCell.setPaddingBottom(4f);
            mochrifTable.addCell(teacherCell);

            PdfPCell studentCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("التلاميذ"), largeFont));
            studentCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            studentCell.setPaddingBottom(4f);
            mochrifTable.addCell(studentCell);

            PdfPCell goubabCell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
            goubabCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            goubabCell.setPaddingBottom(4f);
            goubabCell.setBorder(Rectangle.NO_BORDER);
            goubabCell.setColspan(2);
            mochrifTable.addCell(goubabCell);

            PdfPCell sabbabCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("السبب"), largeFont));
            sabbabCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sabbabCell.setPaddingBottom(4f);
            mochrifTable.addCell(sabbabCell);

            PdfPCell masaCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("مساء"), largeFont));
            masaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            masaCell.setPaddingBottom(4f);
            mochrifTable.addCell(masaCell);

            PdfPCell sabahaCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("صباحا"), largeFont));
            sabahaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sabahaCell.setPaddingBottom(4f);
            mochrifTable.addCell(sabahaCell);

            PdfPCell mouchrifCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("المشرف"), largeFont));
            mouchrifCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            mouchrifCell.setPaddingBottom(4f);
            mochrifTable.addCell(mouchrifCell);

            PdfPCell rakmCell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الرقم"), largeFont));
            rakmCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            rakmCell.setPaddingBottom(4f);
            mochrifTable.addCell(rakmCell);

            // Absent row. The teacher and student figures come from the fields teacherAbsentList
            // and allStudentAbsentList, not from a parameter.
            PdfPCell khihCell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(mochrifAbsentList.size())), largeFont));
            khihCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell);

            PdfPCell khihCell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(teacherAbsentList.size())), largeFont));
            khihCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell2.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell2);

            PdfPCell khihCell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(allStudentAbsentList.size())), largeFont));
            khihCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell3.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell3);

            // Row label of the absent row, in the fourth column.
            PdfPCell p121Cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الغائبون"), largeFont));
            p121Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            p121Cell.setPaddingBottom(4f);
            mochrifTable.addCell(p121Cell);
            // First list line: spacer, three empty cells, the first absent worker's name and "1".
            // With nobody absent, a placeholder spans the five list columns instead.
            if (mochrifAbsentList.size() > 0) {
                PdfPCell p131Cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p131Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell1.setPaddingBottom(4f);
                p131Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p131Cell1);

                PdfPCell p131Cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p131Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell2.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell2);

                PdfPCell p131Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p131Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell3.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell3);

                PdfPCell p131Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p131Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell4.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell4);

                PdfPCell p131Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(mochrifAbsentList.get(0).getNom() + " " + mochrifAbsentList.get(0).getPrenom()), largeFont));
                p131Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p131Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell5);

                PdfPCell p13Cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("1"), largeFont));
                p13Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p13Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p13Cell);
            } else {
                PdfPCell p131Cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p131Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell1.setPaddingBottom(4f);
                p131Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p131Cell1);

                PdfPCell p133Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process("لا يوجد غياب"), largeFont));
                p133Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                p133Cell3.setPaddingBottom(2f);
                p133Cell3.setColspan(5);
                mochrifTable.addCell(p133Cell3);
            }
            // Present mochrif is mochrifList.size() minus the number of matching attendance
            // records; for example 6 listed and 2 records give 4.
            PdfPCell p13Cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(mochrifList.size() - mochrifAbsentList.size())), largeFont));
            p13Cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell2.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell2);

            // Teachers present is all stored teachers minus the absent ones, while the rate below
            // divides by sumTeacherOfDay.
            PdfPCell p13Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(AdminActivity.teacherListAll.size() - teacherAbsentList.size())), largeFont));
            p13Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell3);

            PdfPCell p13Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(AdminActivity.studentListAll.size() - allStudentAbsentList.size())), largeFont));
            p13Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell4);

            PdfPCell p13Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process("الحاضرون"), largeFont));
            p13Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell5.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell5);
            // Second absent worker beside the present row; otherwise one borderless blank fills
            // the six remaining columns.
            if (mochrifAbsentList.size() > 1) {
                PdfPCell p121Cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p121Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell1.setPaddingBottom(4f);
                p121Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p121Cell1);

                PdfPCell p121Cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p121Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell2.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell2);

                PdfPCell p121Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p121Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell3.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell3);

                PdfPCell p121Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p121Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell4.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell4);

                PdfPCell p12Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(mochrifAbsentList.get(1).getNom() + " " + mochrifAbsentList.get(1).getPrenom()), largeFont));
                p12Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell5);

                PdfPCell p12Cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("2"), largeFont));
                p12Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell);
            } else {
                PdfPCell p11Cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p11Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell2.setPaddingBottom(4f);
                p11Cell2.setBorder(Rectangle.NO_BORDER);
                p11Cell2.setColspan(6);
                mochrifTable.addCell(p11Cell2);
            }
            // Totals row: stored worker, teacher and student counts.
            PdfPCell p12Cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(mochrifList.size())), largeFont));
            p12Cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell2.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell2);

            PdfPCell p12Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(AdminActivity.teacherListAll.size())), largeFont));
            p12Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell3);

            PdfPCell p12Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(AdminActivity.studentListAll.size())), largeFont));
            p12Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell4);

            PdfPCell p13Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process("المجموع"), largeFont));
            p13Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell6.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell6);

            // Third absent worker beside the totals row; same blank fill when there is none.
            if (mochrifAbsentList.size() > 2) {
                PdfPCell p111Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p111Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell3.setPaddingBottom(2f);
                p111Cell3.setPadding(2f);
                p111Cell3.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p111Cell3);

                PdfPCell p111Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p111Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell4.setPaddingBottom(2f);
                p111Cell4.setPadding(2f);
                mochrifTable.addCell(p111Cell4);

                PdfPCell p111Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p111Cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell5.setPaddingBottom(2f);
                p111Cell5.setPadding(2f);
                mochrifTable.addCell(p111Cell5);

                PdfPCell p111Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p111Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell6.setPaddingBottom(2f);
                p111Cell6.setPadding(2f);
                mochrifTable.addCell(p111Cell6);

                PdfPCell p11Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(mochrifAbsentList.get(2).getNom() + " " + mochrifAbsentList.get(2).getPrenom()), largeFont));
                p11Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p11Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p11Cell5);

                PdfPCell p11Cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("3"), largeFont));
                p11Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p11Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p11Cell);
            } else {
                PdfPCell p111Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p111Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell3.setPaddingBottom(2f);
                p111Cell3.setPadding(2f);
                p111Cell3.setBorder(Rectangle.NO_BORDER);
                p111Cell3.setColspan(6);
                mochrifTable.addCell(p111Cell3);
            }
            // The int product is cast only at the divisor, so the division happens in float. For
            // example 3 absent teachers out of 40 scheduled give 300 / 40.0 = 7.5, printed "7.50".
            // A zero divisor gives Infinity, or NaN when the absent count is also 0.
            float percentMochrif = (mochrifAbsentList.size() * 100 / (float) mochrifList.size());
            float percentTeacher = (teacherAbsentList.size() * 100 / (float) sumTeacherOfDay);
            float percentStudent = (allStudentAbsentList.size() * 100 / (float) AdminActivity.studentListAll.size());
            String pmouchrif = String.format("%.02f", percentMochrif);
            String pteacher = String.format("%.02f", percentTeacher);
            String pstudent = String.format("%.02f", percentStudent);
            // The three rates in the same column order as the counts above.
            PdfPCell p11Cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(pmouchrif + "%"), largeFont));
            p11Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell3);

            PdfPCell p11Cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(pteacher + "%"), largeFont));
            p11Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell4);

            PdfPCell p11Cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(pstudent + "%"), largeFont));
            p11Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell5.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell5);

            PdfPCell p111Cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("نسبة الغياب"), largeFont));
            p111Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            p111Cell.setPaddingBottom(4f);
            mochrifTable.addCell(p111Cell);
            // Fourth absent worker beside the rate row.
            if (mochrifAbsentList.size() > 3) {
                PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell6.setPaddingBottom(2f);
                p11Cell6.setPadding(2f);
                p11Cell6.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p11Cell6);

                PdfPCell p11Cell7 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p11Cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell7.setPaddingBottom(2f);
                p11Cell7.setPadding(2f);
                mochrifTable.addCell(p11Cell7);

                PdfPCell p11Cell8 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p11Cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell8.setPaddingBottom(2f);
                p11Cell8.setPadding(2f);
                mochrifTable.addCell(p11Cell8);

                PdfPCell p12Cell9 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p12Cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p12Cell9.setPaddingBottom(2f);
                p12Cell9.setPadding(2f);
                mochrifTable.addCell(p12Cell9);

                PdfPCell p12Cell10 = new PdfPCell(new Phrase(Common.arabicProcessor.process(mochrifAbsentList.get(3).getNom() + " " + mochrifAbsentList.get(3).getPrenom()), largeFont));
                p12Cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell10.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell10);

                PdfPCell p12Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process("4"), largeFont));
                p12Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell6.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell6);
            } else {
                PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell6.setPaddingBottom(2f);
                p11Cell6.setPadding(2f);
                p11Cell6.setBorder(Rectangle.NO_BORDER);
                p11Cell6.setColspan(6);
                mochrifTable.addCell(p11Cell6);
            }
            // Rows for the fifth and later absent supervisors start with a borderless blank over
            // the four summary columns, then fill the six list columns. The printed number is
            // i + 1, continuing the literal numbering 1–4 above.
            if (mochrifAbsentList.size() > 4) {
                for (int i = 4; i < mochrifAbsentList.size(); i++) {
                    PdfPCell emptySummary = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                    emptySummary.setBorder(Rectangle.NO_BORDER);
                    emptySummary.setColspan(4);
                    mochrifTable.addCell(emptySummary);
                    PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                    p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell6.setPaddingBottom(2f);
                    p11Cell6.setPadding(2f);
                    p11Cell6.setBorder(Rectangle.NO_BORDER);
                    mochrifTable.addCell(p11Cell6);

                    PdfPCell p11Cell7 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                    p11Cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell7.setPaddingBottom(2f);
                    p11Cell7.setPadding(2f);
                    mochrifTable.addCell(p11Cell7);

                    PdfPCell p11Cell8 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                    p11Cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell8.setPaddingBottom(2f);
                    p11Cell8.setPadding(2f);
                    mochrifTable.addCell(p11Cell8);

                    PdfPCell p12Cell9 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), largeFont));
                    p12Cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p12Cell9.setPaddingBottom(2f);
                    p12Cell9.setPadding(2f);
                    mochrifTable.addCell(p12Cell9);

                    PdfPCell p12Cell10 = new PdfPCell(new Phrase(Common.arabicProcessor.process(mochrifAbsentList.get(i).getNom() + " " + mochrifAbsentList.get(i).getPrenom()), largeFont));
                    p12Cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    p12Cell10.setPaddingBottom(4f);
                    mochrifTable.addCell(p12Cell10);

                    PdfPCell p12Cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), largeFont));
                    p12Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    p12Cell6.setPaddingBottom(4f);
                    mochrifTable.addCell(p12Cell6);
                }
            }

            document.add(mochrifTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Signature table: remarks of the counsellor, the supervisor and the director
    private void tableSignatures(Font font) {
        font.setSize(10);
        try {
            // Three nearly equal columns, run right to left, so the first cell of each row is
            // printed on the right.
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{203f, 201f, 204f});
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.setSpacingBefore(15f);

            // header table
            PdfPCell cell = new PdfPCell(new Phrase("   -  ملاحظات  مستشار  التربية", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("   -  ملاحظات  الناظر", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("   -  قرار  المدير(ة)", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);

            // data table
            if (rapportMostachar.getText().toString().equals("") && rapportNader.getText().toString().equals("") && rapportModir.getText().toString().equals("")){
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);

            } else {
                cell = new PdfPCell(new Phrase(rapportMostachar.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase(rapportNader.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase(rapportModir.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
            }

            // date
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);

            // titles
            cell = new PdfPCell(new Phrase("مستشار التربية", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الناظر", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("المدير(ة)", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            // names
            cell = new PdfPCell(new Phrase(school.getSchoolMostachar(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolNader(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolModir(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);

            document.add(table);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Canteen table: registered, present and absent pupils with the meals
    private void tableContine(Font font) {
        font.setSize(10);
        try {
            // Seven columns: remarks, two meal columns, then a total, two group counts and the row
            // label.
            PdfPTable table = new PdfPTable(7);
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{130f, 105f, 105f, 65f, 65f, 65f, 75f});
            // The section heading goes into the document before the table.
            Common.addParagraphRight(document, "-4 المطعم:",
                    font, 13);
            table.setSpacingBefore(7);

            PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الملاحظات"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الوجبة المقدمة"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الوجبة المقترحة"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("مجموع"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("إناث"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("ذكور"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("التلاميذ"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // Run direction is a setting of the whole table, not of each cell. The later call that
            // sets LTR is the one in effect when the table is added.
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // The remarks and the two meal texts each span the three data rows.
            cell = new PdfPCell(new Phrase(rapportContine.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(2f);
            cell.setPadding(2f);
            table.addCell(cell);
            // The meal columns take rapportRepat2 first, then rapportRepat1.
            cell = new PdfPCell(new Phrase(rapportRepat2.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(rapportRepat1.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // the columns are added in reverse order, so the table is laid out left to right
            table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            // Registered row. Java evaluates + from the left, so the two ints are added before ""
            // turns the result into text: 30 + 25 + "" gives "55".
            cell = new PdfPCell(new Phrase(mataamAbsG + mataamAbsF + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // The G group count goes last of the three numbers, next to the row label.
            cell = new PdfPCell(new Phrase(mataamAbsG + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // Row labels are plain literals, not passed through Common.arabicProcessor like the
            // header cells.
            cell = new PdfPCell(new Phrase("المسجلون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // Present equals registered minus absent, per group and in total. With 30 and 25
            // registered and 4 and 3 absent, the row reads 48, 22 and 26. The absent values are
            // the ones parsed from the form on submit.
            cell = new PdfPCell(new Phrase(mataamAbsG + mataamAbsF - (mataamAbsG2 + mataamAbsF2) + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF - mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG - mataamAbsG2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الحاضرون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // Absent row, from the submitted counts.
            cell = new PdfPCell(new Phrase(mataamAbsG2 + mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الغائبون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);

            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Table of pupils absent for more than 3 days
    private void tableLongAbsences(Font font) {
        font.setSize(10);
        try {
            // Six columns: remarks (left blank), run length, start date, class, full name and
            // number.
            PdfPTable table = new PdfPTable(6);
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{120f, 100f, 140f, 70f, 140f, 30f});
            // The section number depends on whether the school has a canteen: when
            // getSchoolMataam() is "1", tableContine has already written section 4, so this list becomes 5.
            // The value must not be null, because equals is called on it.
            if (school.getSchoolMataam().equals("1")){
                Common.addParagraphRight(document, "-5  قائمة  التلاميذ  الغائبون  لأكثر  من  3  أيام  (المشعرون):",
                        font, 13);
            }else {
                Common.addParagraphRight(document, "-4  قائمة  التلاميذ  الغائبون  لأكثر  من  3  أيام  (المشعرون):",
                        font, 13);
            }
            table.setSpacingBefore(7);

            PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الملاحظات"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("مدة  الغياب"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("تاريخ  بداية  الغياب"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("القسم"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("التلميذ"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("الرقم"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // No long absences: one placeholder cell across all six columns.
            if (studentAbsentListGreater4.size() < 1) {
                cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("لا  توجد  غيابات  مطولة"), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPadding(4f);
                cell.setColspan(6);
                table.addCell(cell);
            } else {
                int i = 0;
                // The three parallel lists are read at the same index i. The number cell uses ++i,
                // which both prints the 1-based number and advances the loop, so the loop has no
                // other increment.
                while (i < studentAbsentListGreater4.size()) {
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    // Run length counted in the Attendance callback.
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayGreater4.get(i))), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(firstDateAbsentListGreater4.get(i)), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListGreater4.get(i).getClass_name()), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListGreater4.get(i).getNom() + " " + studentAbsentListGreater4.get(i).getPrenom()), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(++i)), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                }
            }
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Adds the table of students absent for fewer than four days, two students per row.
    private void tableShortAbsences(Font mFont) {
        mFont.setSize(10);
        try {
            // Eleven columns as two five-column halves around a borderless spacer. The right half
            // holds odd-numbered students and the left half the next even-numbered one, so a row
            // read right to left gives 1 then 2.
            PdfPTable table = new PdfPTable(11);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{65f, 40f, 40f, 120f, 30f, 10f, 65f, 40f, 40f, 120f, 30f});
            // The section number follows getSchoolMataam and is one higher when it equals "1", as
            // in the long list.
            if (school.getSchoolMataam().equals("1"))
                Common.addParagraphRight(document, "-6 قائمة التلاميذ الغائبون لأقل من 4 أيام:", mFont, 13);
            else
                Common.addParagraphRight(document, "-5 قائمة التلاميذ الغائبون لأقل من 4 أيام:", mFont, 13);
            table.setSpacingBefore(7);

            PdfPCell headNote = new PdfPCell(new Phrase(Common.arabicProcessor.process("الملاحظات"), mFont));
            headNote.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNote.setPaddingBottom(4);
            table.addCell(headNote);
            PdfPCell headDay = new PdfPCell(new Phrase(Common.arabicProcessor.process("مدة غ"), mFont));
            headDay.setHorizontalAlignment(Element.ALIGN_CENTER);
            headDay.setPaddingBottom(4);
            table.addCell(headDay);
            PdfPCell headSection = new PdfPCell(new Phrase(Common.arabicProcessor.process("القسم"), mFont));
            headSection.setHorizontalAlignment(Element.ALIGN_CENTER);
            headSection.setPaddingBottom(4);
            table.addCell(headSection);
            PdfPCell headStudent = new PdfPCell(new Phrase(Common.arabicProcessor.process("التلميذ"), mFont));
            headStudent.setHorizontalAlignment(Element.ALIGN_CENTER);
            headStudent.setPaddingBottom(4);
            table.addCell(headStudent);
            PdfPCell headNumber = new PdfPCell(new Phrase(Common.arabicProcessor.process("الرقم"), mFont));
            headNumber.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNumber.setPaddingBottom(4);
            table.addCell(headNumber);

            PdfPCell headEmpty = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
            headEmpty.setHorizontalAlignment(Element.ALIGN_CENTER);
            headEmpty.setPaddingBottom(4);
            headEmpty.setBorder(Rectangle.NO_BORDER);
            table.addCell(headEmpty);

            PdfPCell headNote1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("الملاحظات"), mFont));
            headNote1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNote1.setPaddingBottom(4);
            table.addCell(headNote1);
            PdfPCell headDay1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("مدة غ"), mFont));
            headDay1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headDay1.setPaddingBottom(4);
            table.addCell(headDay1);
            PdfPCell headSection1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("القسم"), mFont));
            headSection1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headSection1.setPaddingBottom(4);
            table.addCell(headSection1);
            PdfPCell headStudent1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("التلميذ"), mFont));
            headStudent1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headStudent1.setPaddingBottom(4);
            table.addCell(headStudent1);
            PdfPCell headNumber1 = new PdfPCell(new Phrase(Common.arabicProcessor.process("الرقم"), mFont));
            headNumber1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNumber1.setPaddingBottom(4);
            table.addCell(headNumber1);
            // No short absences: one placeholder cell across all eleven columns.
            if (studentAbsentListLess3.size() < 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process("\u0644\u0627 \u064a\u0640\u0640\u0640\u0648\u062c\u062f  \u063a\u064a\u0640\u0640\u0640\u0640\u0627\u0628"), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(2);
                cell.setPadding(10);
                cell.setColspan(11);
                table.addCell(cell);
            } else if (studentAbsentListLess3.size() == 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(2);
                cell.setPadding(2);
                table.addCell(cell);
                PdfPCell cell0 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell0.setPaddingBottom(2);
                cell0.setPadding(2);
                table.addCell(cell0);
                PdfPCell cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setPaddingBottom(2);
                cell1.setPadding(2);
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setPaddingBottom(2);
                cell2.setPadding(2);
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setPaddingBottom(2);
                cell3.setPadding(2);
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setPaddingBottom(2);
                cell4.setPadding(2);
                cell4.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell4);
                PdfPCell cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setPaddingBottom(2);
                cell5.setPadding(2);
                table.addCell(cell5);

                PdfPCell cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayLess3.get(0))), mFont));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setPaddingBottom(4);
                table.addCell(cell6);
                PdfPCell cell7 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(0).getClass_name()), mFont));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setPaddingBottom(4);
                table.addCell(cell7);
                PdfPCell cell8 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(0).getNom() + " " + studentAbsentListLess3.get(0).getPrenom()), mFont));
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setPaddingBottom(4);
                table.addCell(cell8);
                PdfPCell cell9 = new PdfPCell(new Phrase(Common.arabicProcessor.process("1"), mFont));
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setPaddingBottom(4);
                table.addCell(cell9);
            } else if (studentAbsentListLess3.size() > 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(4);
                table.addCell(cell);
                PdfPCell cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayLess3.get(1))), mFont));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setPaddingBottom(4);
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(1).getClass_name()), mFont));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setPaddingBottom(4);
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(1).getNom() + " " + studentAbsentListLess3.get(1).getPrenom()), mFont));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setPaddingBottom(4);
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process("2"), mFont));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setPaddingBottom(4);
                table.addCell(cell4);
                PdfPCell cell5 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setPaddingBottom(2);
                cell5.setPadding(2);
                cell5.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell5);
                PdfPCell cell6 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setPaddingBottom(2);
                cell6.setPadding(2);
                table.addCell(cell6);
                PdfPCell cell7 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayLess3.get(0))), mFont));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setPaddingBottom(4);
                table.addCell(cell7);
                PdfPCell cell8 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(0).getClass_name()), mFont));
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setPaddingBottom(4);
                table.addCell(cell8);
                PdfPCell cell9 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(0).getNom() + " " + studentAbsentListLess3.get(0).getPrenom()), mFont));
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setPaddingBottom(4);
                table.addCell(cell9);
                PdfPCell cell10 = new PdfPCell(new Phrase(Common.arabicProcessor.process("1"), mFont));
                cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell10.setPaddingBottom(4);
                table.addCell(cell10);
            }
            // Further rows take students two at a time from index 2. With five students the loop
            // runs for i = 2 and i = 4, giving rows [4 | 3] and [blank | 5]. When i + 1 is past
            // the end, the left half gets its remarks cell and four blanks.
            if (studentAbsentListLess3.size()>2) {
                for (int i = 2; i < studentAbsentListLess3.size(); i += 2) {
                    PdfPCell cell = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(2);
                    cell.setPadding(2);
                    table.addCell(cell);
                    if ((i + 1) < studentAbsentListLess3.size()) {
                        PdfPCell cell1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayLess3.get(i + 1))), mFont));
                        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell1.setPaddingBottom(4);
                        table.addCell(cell1);
                        PdfPCell cell2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(i + 1).getClass_name()), mFont));
                        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell2.setPaddingBottom(4);
                        table.addCell(cell2);
                        PdfPCell cell3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(i + 1).getNom() + " " + studentAbsentListLess3.get(i + 1).getPrenom()), mFont));
                        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell3.setPaddingBottom(4);
                        table.addCell(cell3);
                        PdfPCell cell4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 2)), mFont));
                        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell4.setPaddingBottom(4);
                        table.addCell(cell4);
                    } else {
                        PdfPCell cell05 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                        cell05.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell05.setPaddingBottom(2);
                        cell05.setPadding(2);
                        table.addCell(cell05);
                        PdfPCell cell06 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                        cell06.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell06.setPaddingBottom(2);
                        cell06.setPadding(2);
                        table.addCell(cell06);
                        PdfPCell cell07 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                        cell07.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell07.setPaddingBottom(2);
                        cell07.setPadding(2);
                        table.addCell(cell07);
                        PdfPCell cell08 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                        cell08.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell08.setPaddingBottom(2);
                        cell08.setPadding(2);
                        table.addCell(cell08);
                    }
                    // Spacer, then the right half: a blank remarks cell and student i, numbered i
                    // + 1.
                    PdfPCell cel = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                    cel.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel.setPaddingBottom(2);
                    cel.setPadding(2);
                    cel.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cel);
                    PdfPCell cel0 = new PdfPCell(new Phrase(Common.arabicProcessor.process(""), mFont));
                    cel0.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel0.setPaddingBottom(2);
                    cel0.setPadding(2);
                    table.addCell(cel0);
                    PdfPCell cel1 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(studentAbsentListSumDayLess3.get(i))), mFont));
                    cel1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel1.setPaddingBottom(4);
                    table.addCell(cel1);
                    PdfPCell cel2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(i).getClass_name()), mFont));
                    cel2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel2.setPaddingBottom(4);
                    table.addCell(cel2);
                    PdfPCell cel3 = new PdfPCell(new Phrase(Common.arabicProcessor.process(studentAbsentListLess3.get(i).getNom() + " " + studentAbsentListLess3.get(i).getPrenom()), mFont));
                    cel3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel3.setPaddingBottom(4);
                    table.addCell(cel3);
                    PdfPCell cel4 = new PdfPCell(new Phrase(Common.arabicProcessor.process(String.valueOf(i + 1)), mFont));
                    cel4.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel4.setPaddingBottom(4);
                    table.addCell(cel4);
                }
            }
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the widgets, sets the report date to Common.dateCurrent, and works out the weekday and
     * the number of teachers scheduled that day. It also installs the date picker, which redoes
     * the canteen and teacher counts for the picked date.
     */
    private void findView() {
        Toolbar toolbar = findViewById(R.id.mostacharReportToolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rapportCancelBtn = findViewById(R.id.rapportCancelBtn);
        mostacharReportRB = findViewById(R.id.mostacharReportRB);
        // Default title choice for reportHeader.
        mostacharReportRB.setChecked(true);
        naderReportRB = findViewById(R.id.naderReportRB);
        rapportDate = findViewById(R.id.rapportDate);
        rapportNbr = findViewById(R.id.rapportNbr);
        rapportTeacher = findViewById(R.id.rapportTeacher);
        rapportStudent = findViewById(R.id.rapportStudent);
        rapportMostachar = findViewById(R.id.rapportMostachar);
        rapportModir = findViewById(R.id.rapportModir);
        rapportNader = findViewById(R.id.rapportNader);
        rapportRepat1 = findViewById(R.id.rapportRepat1);
        rapportRepat2 = findViewById(R.id.rapportRepat2);
        rapportContine = findViewById(R.id.rapportContine);
        rapportNbrG = findViewById(R.id.rapportnbrG);
        rapportNbrF = findViewById(R.id.rapportnbrF);

        // findView runs after the registration counts but before the canteen absences are counted,
        // so mataamAbsG2 and mataamAbsF2 are still 0 here. onCreate writes them again afterwards.
        if (mataamAbsG == 0 && mataamAbsF == 0) {
            rapportRepat1.setVisibility(View.GONE);
            rapportRepat2.setVisibility(View.GONE);
            rapportContine.setVisibility(View.GONE);
            rapportNbrG.setVisibility(View.GONE);
            rapportNbrF.setVisibility(View.GONE);
        } else {
            rapportNbrG.setText("" + mataamAbsG2);
            rapportNbrF.setText("" + mataamAbsF2);
        }

        // The date field is fixed here, before onCreate's canteen count reads it.
        rapportDate.setText(Common.dateCurrent);
        date = rapportDate.getText().toString();
        rapportBtnDate = findViewById(R.id.rapportBtnDate);
        rapportSubmitBtn = findViewById(R.id.rapportSubmitBtn);

        // تحويل التاريخ النصي إلى تاريخ لمعرفة اليوم
        try {
            // The parser accepts one-digit days and months, so "7-3-2024" parses here. If the
            // parse fails, the exception is only printed and Common.selectedDate keeps whatever it held
            // before.
            Common.selectedDate = new SimpleDateFormat("dd-M-yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs even after a failed parse, so the weekday then comes from the earlier Common.selectedDate
        // value.
        Common.calendar.setTime(Common.selectedDate);
        // Weekday index as in onCreate: DAY_OF_WEEK minus 1.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
        // Reset before counting, since the same count runs again after a date pick.
        sumTeacherOfDay = 0;
        // حساب جميع الأساترة اللذين يقومون بالتدريس في هذا اليوم
        for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
            // Each branch reads the eight schedule getters of one weekday literal. When day
            // matches none of the five, no teacher is counted and the count stays 0.
            if (day.equals("الأحد")) {
                if ((AdminActivity.teacherListAll.get(i).getD1().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD2().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD3().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD4().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD5().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD6().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD7().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD8().equals("اختر القسم"))
                        &&
                        (AdminActivity.teacherListAll.get(i).getD1().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD2().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD3().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD4().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD5().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD6().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD7().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الإثنين")) {
                // Here and in the next three branches, a teacher is skipped only when all eight
                // slots equal the placeholder or all eight are empty. && binds tighter than ||, so
                // each group of eight is tested as a whole. One real slot among seven placeholders
                // is enough for the teacher to be counted.
                if (AdminActivity.teacherListAll.get(i).getL1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL8().equals("اختر القسم")
                        ||
                        (AdminActivity.teacherListAll.get(i).getL1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الثلاثاء")) {
                if (AdminActivity.teacherListAll.get(i).getM1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM8().equals("اختر القسم")
                        ||
                        (AdminActivity.teacherListAll.get(i).getM1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الأربعاء")) {
                if (AdminActivity.teacherListAll.get(i).getR1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR8().equals("اختر القسم")
                        ||
                        (AdminActivity.teacherListAll.get(i).getR1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الخميس")) {
                if (AdminActivity.teacherListAll.get(i).getJ1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ8().equals("اختر القسم")
                        ||
                        (AdminActivity.teacherListAll.get(i).getJ1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            }
        }

        // تحديث عدد الأكلات بعد تغيير التاريخ
        rapportBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new DatePicker starts on the current date; its day, month and year serve only
                // as the dialog's starting values.
                DatePicker datePicker = new DatePicker(MostacharReportActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(MostacharReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Builds the date without zero padding. DatePicker months start at 0, so 1
                        // is added; + evaluates left to right, so month 2 gives 2 + 1 = 3 before
                        // "-" is appended. 5 March 2024 becomes "5-3-2024", in the same d-M-yyyy
                        // form as the Attendance keys.
                        StringBuilder time = new StringBuilder();
                        time.append(dayOfMonth + "-");
                        time.append(month + 1 + "-");
                        time.append(year);

                        // Both the visible field and the date field change; the submit handler
                        // reads the field text.
                        rapportDate.setText(time.toString());
                        date = time.toString();

                        // تحويل التاريخ النصي إلى تاريخ لمعرفة اليوم
                        try {
                            // As in the starting parse, a failure only prints the exception and
                            // leaves Common.selectedDate at its earlier value.
                            Common.selectedDate = new SimpleDateFormat("dd-M-yyyy").parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Reset before recounting canteen records for the new date.
                        mataamAbsG2 = 0;
                        mataamAbsF2 = 0;
                        // عد سجلات المطعم الخاصة بهذا التاريخ
                        for (int i = 0; i < contineList.size(); i++) {
                            // Same test as in onCreate: test "0" and an exact string match on the
                            // date.
                            if (contineList.get(i).getTest().equals("0") && contineList.get(i).getDate().equals(date)) {
                                if (String.valueOf(contineList.get(i).getId2()).charAt(2) == '0') {
                                    mataamAbsG2++;
                                } else {
                                    mataamAbsF2++;
                                }
                            }
                        }
                        // The fields are hidden when nobody is registered, so nothing is written
                        // to them.
                        if (mataamAbsG == 0 && mataamAbsF == 0) {
                            // لاش تظهر لانها مخفية
                        } else {
                            rapportNbrG.setText(mataamAbsG2 + "");
                            rapportNbrF.setText(mataamAbsF2 + "");
                        }

                        // The weekday is taken from Common.selectedDate after the parse above, so it follows
                        // the newly picked date only when that parse succeeded.
                        Common.calendar.setTime(Common.selectedDate);
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        // Teacher count redone for the new weekday, with the same rules as the
                        // count in findView.
                        sumTeacherOfDay = 0;
                        // حساب جميع الأساترة اللذين يقومون بالتدريس في هذا اليوم
                        for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                            if (day.equals("الأحد")) {
                                if ((AdminActivity.teacherListAll.get(i).getD1().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD2().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD3().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD4().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD5().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD6().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD7().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD8().equals("اختر القسم"))
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getD1().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD2().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD3().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD4().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD5().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD6().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD7().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الإثنين")) {
                                if (AdminActivity.teacherListAll.get(i).getL1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL8().equals("اختر القسم")
                                        ||
                                        (AdminActivity.teacherListAll.get(i).getL1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الثلاثاء")) {
                                if (AdminActivity.teacherListAll.get(i).getM1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM8().equals("اختر القسم")
                                        ||
                                        (AdminActivity.teacherListAll.get(i).getM1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الأربعاء")) {
                                if (AdminActivity.teacherListAll.get(i).getR1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR8().equals("اختر القسم")
                                        ||
                                        (AdminActivity.teacherListAll.get(i).getR1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الخميس")) {
                                if (AdminActivity.teacherListAll.get(i).getJ1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ8().equals("اختر القسم")
                                        ||
                                        (AdminActivity.teacherListAll.get(i).getJ1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            }
                        }
                    }
                }, currentYear, currentMonth, currentDay);
                // عرض خانة التاريخ
                Common.datePickerDialog.show();
            }
        });
    }


    /**
     * Back simply closes the screen, without opening the report list as the cancel button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen the same way.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

}
