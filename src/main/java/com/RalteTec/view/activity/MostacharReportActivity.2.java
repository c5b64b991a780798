package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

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
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MostacharReportActivity extends AppCompatActivity {

    private EditText rapportNbr;
    private EditText rapportDate;
    private EditText rapportTeacher;
    private EditText rapportStudent;
    private EditText rapportMostachar;
    private EditText rapportNader;
    private EditText rapportModir;
    private EditText rapportRepat1;
    private EditText rapportRepat2;
    private EditText rapportContine;
    private EditText rapportNbrG;
    private EditText rapportNbrF;
    private Button rapportCancelBtn;
    private Button rapportSubmitBtn;


    private int mataamAbsG = 0,mataamAbsF = 0,
                mataamAbsG2 = 0,mataamAbsF2 = 0;

    private List<StudentAbsent> allStudentAbsentList = new ArrayList<>();
    private List<StudentAbsent> studentAbsentListLess3 = new ArrayList<>();
    private List<StudentAbsent> studentAbsentListGreater4 = new ArrayList<>();
    private List<StudentAbsent> allStudentAbsentListByDate = new ArrayList<>();
    private List<Long> studentAbsentListSumDayLess3 = new ArrayList<>();
    private List<Long> studentAbsentListSumDayGreater4 = new ArrayList<>();
    private List<String> firstDateAbsentListGreater4 = new ArrayList<>();

    private List<String> absentClassNameList = new ArrayList<>();
    private List<Teacher> teacherAbsentList = new ArrayList<>();
    private List<Worker> mochrifAbsentList = new ArrayList<>();
    private List<Long> absentClassNameListSum = new ArrayList<>();

    private List<Contine> contineList = new ArrayList<>();

    /**
     * Static fields outlive this activity and are shared with other screens. onCreate clears or
     * resets them before refilling.
     */
    public static List<Worker> mochrifList = new ArrayList<>();


    public static float sumAllStudent_1er = 0,sumAllStudent_2eme = 0,sumAllStudent_3eme = 0;
    /**
     * Per-class head counts for each level, indexed like classNameList_*. A level can hold at most
     * 50 distinct class names.
     */
    public static int [] classNameListSum_1er = new int [50];
    public static int [] classNameListSum_2eme = new int [50];
    public static int [] classNameListSum_3eme = new int [50];



    public static List<String> classNameList_1er = new ArrayList<>();
    public static List<String> classNameList_2eme = new ArrayList<>();
    public static List<String> classNameList_3eme = new ArrayList<>();

    private String date, day,intentType;
    private School school;
    private DatabaseReference ref;


    /**
     * Pattern with day and month not zero-padded. It must match the format of the Attendance date
     * keys for parsing to work.
     */
    DateFormat f = new SimpleDateFormat("d-M-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostachar_report);
        Common.dbHelper = new DbHelper(this);
        // The student list is reloaded from the local database on every open. All the class sums
        // and counts below are computed from this snapshot.
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        contineList = Common.dbHelper.getContineData();

        Common.Dialog(MostacharReportActivity.this, Common.wait1);
        intentType = getIntent().getStringExtra("TASK");

        school = Common.saveUser.getSchool(this);

        classNameList_1er.clear();
        classNameList_2eme.clear();
        classNameList_3eme.clear();
        mochrifList.clear();
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            // Keeps only workers whose grade contains either of the two marker strings. The same
            // filter is applied to the absent workers read back from WorkerAttendance.
            if (AdminActivity.workerListAll.get(i).getGrade().contains("مشرف")||AdminActivity.workerListAll.get(i).getGrade().contains("مساعد")) {
                mochrifList.add(AdminActivity.workerListAll.get(i));
            }
        }
        sumAllStudent_1er = 0;
        sumAllStudent_2eme = 0;
        sumAllStudent_3eme = 0;
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            if(!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي")){
                // The third character of the id's text picks which counter is bumped: '0' goes to
                // the G count, anything else to the F count. The id text must therefore have at
                // least three characters. Students whose system equals the excluded value are not
                // counted at all.
                if(String.valueOf(AdminActivity.studentListAll.get(i).getId()).charAt(2) == '0') {
                    mataamAbsG++;
                }else{
                    mataamAbsF++;
                }
            }
            // The first character of Common.transfer's result picks the level ('1', '2' or '3').
            // Any other first character leaves the student out of every level list and sum.
            if (Common.transfer(AdminActivity.studentListAll.get(i)).charAt(0) == '1') {
                if (!classNameList_1er.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                    classNameList_1er.add(Common.transfer(AdminActivity.studentListAll.get(i)));
                }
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

        // Clears only as many slots as this run has classes. Slots past that keep whatever they
        // held before, but nothing reads them through these lists.
        for (int i = 0; i < classNameList_1er.size(); i++) {
            classNameListSum_1er[i] = 0;
        }
        for (int i = 0; i < classNameList_2eme.size(); i++) {
            classNameListSum_2eme[i] = 0;
        }
        for (int i = 0; i < classNameList_3eme.size(); i++) {
            classNameListSum_3eme[i] = 0;
        }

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


        findView();

        // Counts entries with test "0" on the current date. It uses the same third-character rule
        // as above to split them into the G and F counts shown in the two number fields.
        for(int i = 0; i < contineList.size(); i++) {
            if(contineList.get(i).getTest().equals("0")){
                if(contineList.get(i).getDate().equals(date)) {
                    if(String.valueOf(contineList.get(i).getId2()).charAt(2) == '0') {
                        mataamAbsG2++;
                    }else{
                        mataamAbsF2++;
                    }
                }
            }
        }


        // With no counted students, all meal-related fields are hidden. Otherwise the number
        // fields start with today's counts from the local data.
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

        // In edit mode the fields are filled from the report chosen in the list adapter. This
        // overwrites the counts set just above.
        if (intentType.equals("edit")) {
            rapportNbr.setText(MostacharReportListAdapter.report2.getNbr());
            rapportDate.setText(MostacharReportListAdapter.report2.getDate());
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
        ref = Common.ref(MostacharReportActivity.this);

        rapportCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MostacharReportActivity.this, MostacharReportListActivity.class);
                // Returns to the report list as a new task and finishes this screen, which drops
                // any unsaved input.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        rapportSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nbr, date, obsTeacher,  obsStudent, obsMostachar, obsNader, obsModir,
                        food1, food2, obsFood;

                if (intentType.equals("edit")) {
                    // Editing replaces the report: the old row is deleted and a new one is
                    // inserted below. The old PDF file and the in-memory list entry are removed
                    // only if the delete touched at least one row.
                    if (Common.dbHelper.deleteMostacharReport(MostacharReportListAdapter.report2.getId()) > 0) {
                        MostacharReportListActivity.reportList2.remove(MostacharReportListAdapter.report2);
                        // The PDF path is Downloads/AliSchool/<folder>/<report date>.pdf under the
                        // app's internal storage path. It uses the old report's date, so a changed
                        // date still removes the old file.
                        String path = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(MostacharReportActivity.this), Environment.DIRECTORY_DOWNLOADS, "AliSchool/" + "التقارير اليومية" + "/" + MostacharReportListAdapter.report2.getDate() + ".pdf");
                        File fdelete = new File(path);
                        fdelete.delete();
                    }
                }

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
                // An empty number field counts as 0. Non-digit text makes parseInt throw. The
                // insert below stores the raw field text, not these parsed values.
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

                Common.dbHelper.mostacharReportInsertData(
                        nbr, date, obsTeacher,
                        obsStudent, obsMostachar, obsNader, obsModir, food1, food2,
                        obsFood, rapportNbrG.getText().toString(), rapportNbrF.getText().toString());

                Common.dialog.show();
               // Reads the whole Attendance node once. The absence history needs every date, not
               // just the chosen one.
               ref.child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        allStudentAbsentList.clear();
                        absentClassNameListSum.clear();
                        if (snapshot.exists()) {
                            // Only the selected date's classes are gathered here. The loop below
                            // goes through all dates for each student's history.
                            for (DataSnapshot classNameSnapShot : snapshot.child(date).getChildren()) {
                                String className = classNameSnapShot.getKey();
                                long sum = 0;
                                for (DataSnapshot dataSnapshot : classNameSnapShot.getChildren()) {
                                    StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                    for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                        Student student = AdminActivity.studentListAll.get(i);
                                        // Attendance keys are student ids written as the double's
                                        // text with '.' replaced by '-' (e.g. 12345.0 becomes
                                        // "12345-0"), because Firebase keys cannot contain '.'.
                                        // Local ids are converted the same way before comparing.
                                        String studentIdNotConvert = Double.toString(student.getId());
                                        String studentId = studentIdNotConvert.replace(".", "-");
                                        if (studentId.equals(dataSnapshot.getKey())) {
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
                                            sum = sum + 1;
                                            // Setting i to size stops the scan after the first
                                            // matching student. Only unknown ids go on to compare
                                            // against every student.
                                            i = AdminActivity.studentListAll.size();
                                        }
                                    }
                                }
                                // Each class under the date gets its name and its count of matched
                                // students at the same index in both lists.
                                absentClassNameList.add(className);
                                absentClassNameListSum.add(sum);
                            }


                            List<String> listSelectDate = new ArrayList<>();
                            for (int i = 0; i < allStudentAbsentList.size(); i++) {
                                // Both lists are rebuilt for each absent student, so the history
                                // gathered here belongs only to allStudentAbsentList.get(i).
                                allStudentAbsentListByDate.clear();
                                listSelectDate.clear();
                                for (DataSnapshot classNameSnapShot : snapshot.getChildren()) {
                                    try {
                                        // Only date nodes on or before the selected report date
                                        // count toward the streak. Keys must parse as "d-M-yyyy";
                                        // any other key throws.
                                        if (f.parse(classNameSnapShot.getKey()).before(f.parse(date))
                                                ||f.parse(classNameSnapShot.getKey()).equals(f.parse(date))) {
                                            for (DataSnapshot studentIdSnapShot : classNameSnapShot.getChildren()) {
                                                for (DataSnapshot dataSnapshot : studentIdSnapShot.getChildren()) {
                                                    StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                                    String studentId = Double.toString(allStudentAbsentList.get(i).getId()).replace(".", "-");
                                                    if (studentId.equals(dataSnapshot.getKey())) {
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

                                // Sorts newest first, so index 0 holds the latest record and the
                                // last index holds the earliest. The listDates call below relies
                                // on that order.
                                Collections.sort(allStudentAbsentListByDate, new Comparator<StudentAbsent>() {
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
                                // Builds every date from the earliest to the latest absence for
                                // this student, using day. The list is then sorted newest first so
                                // the walk below can count back from the newest date.
                                listSelectDate = Common.listDates(allStudentAbsentListByDate.get(allStudentAbsentListByDate.size() - 1).getDate(),
                                        allStudentAbsentListByDate.get(0).getDate(), day);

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

                                // Walks the dates from newest to oldest and counts how many days
                                // in a row this student appears, starting from the newest date.
                                // The run ends at the first date with no record. A count above 3
                                // (four or more days) goes to the Greater4 lists and anything
                                // lower goes to the Less3 lists. Each student adds exactly one
                                // entry to one pair of lists.
                                int count = 0;
                                for (int q = 0; q < listSelectDate.size(); q++) {
                                    boolean find = false;
                                    // This loop index is an int named f. Inside the loop it hides
                                    // the DateFormat field f.
                                    for (int f = 0; f < allStudentAbsentListByDate.size(); f++) {
                                        if (listSelectDate.get(q).equals(allStudentAbsentListByDate.get(f).getDate())) {
                                            count = count + 1;

                                            // When every date down to the oldest matched, the run
                                            // ends at the list's end. It is recorded here because
                                            // the no-match branch below never fires in that case.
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
                                            find = true;
                                            f = allStudentAbsentListByDate.size();
                                        }
                                        // Reached only when the inner scan ends without a match
                                        // for this date, which ends the run. listSelectDate.get(q
                                        // - 1) is the last date that did match, so it is recorded
                                        // as where the run reaches.
                                        if (f == allStudentAbsentListByDate.size() - 1 && !find) {
                                            if (count > 3) {
                                                firstDateAbsentListGreater4.add(listSelectDate.get(q - 1));
                                                studentAbsentListSumDayGreater4.add((long) count);
                                                studentAbsentListGreater4.add(allStudentAbsentList.get(i));
                                            } else {
                                                studentAbsentListLess3.add(allStudentAbsentList.get(i));
                                                studentAbsentListSumDayLess3.add((long) count);
                                            }
                                            q = listSelectDate.size();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

                // This second one-time read runs on its own, next to the Attendance read. The PDF
                // is built from this callback, and the wait dialog is dismissed here too.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        teacherAbsentList.clear();
                        mochrifAbsentList.clear();
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.child("TeacherAttendance").child(date).getChildren()) {
                                Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                                for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                                    Teacher teacher = AdminActivity.teacherListAll.get(i);
                                    String teacherIdNotConvert = Double.toString(teacher.getId());
                                    String teacherId = teacherIdNotConvert.replace(".", "-");
                                    if (teacherId.equals(dataSnapshot.getKey())) {
                                        // Builds a copy that combines the local teacher profile
                                        // with the echelon, token and hour fields from the
                                        // attendance record, and stamps it with the report date.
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
                                        // Stops scanning once a teacher id matches, the same early
                                        // exit as the student loop.
                                        i = AdminActivity.teacherListAll.size();
                                    }
                                }
                            }
                            for (DataSnapshot dataSnapshot : snapshot.child("WorkerAttendance").child(date).getChildren()) {
                                if (dataSnapshot.getValue(Worker.class).getGrade().contains("مشرف")||dataSnapshot.getValue(Worker.class).getGrade().contains("مساعد")) {
                                    mochrifAbsentList.add(dataSnapshot.getValue(Worker.class));
                                }
                            }
                        }

                        try {
                            // Asks for storage permission if it is missing. createPdf still runs
                            // right after, without waiting for the answer.
                            if (!AdminActivity.checkPermission2(MostacharReportActivity.this)) {
                                AdminActivity.requestPermission(MostacharReportActivity.this);
                            }

                            createPdf(teacherAbsentList, mochrifAbsentList);
                            // The dialog is dismissed only after createPdf returns normally. A
                            // DocumentException goes to the catch block and leaves the dialog
                            // showing.
                            Common.dialog.dismiss();

                        } catch (DocumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

            }
        });

    }

}
