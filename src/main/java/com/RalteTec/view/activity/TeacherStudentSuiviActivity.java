/*
 * Lets a teacher mark a follow-up value for each student of one class on one date and save it to
 * the Firebase node Suivi/<date>/<class>/<subject>/<nom prenom>. The date picker and both spinners
 * run the same load whenever a class and follow-up type have been chosen: it takes the class
 * roster from AdminActivity.studentListAll, resets every student's system to "0", then copies the
 * stored h1, h2 or h3 value for the chosen type into system. Each student's system ("1", "-1" or
 * "0") is the shared state among this screen, the bulk checkboxes and TakeAttendanceRVAdapter's
 * static lists. Saving writes that value into the h field of the chosen type, then fills in any of
 * h1..h3 still missing.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Student;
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

public class TeacherStudentSuiviActivity extends AppCompatActivity {


    private Toolbar studentSuiviToolbar;
    private RecyclerView mocharakaRV;
    private EditText dateET;
    private ImageButton dateIbtn;
    private Button saveMocharakaBtn;
    private SearchView studentSearchView;
    /**
     * Public static, so these two checkboxes outlive any one instance; find reassigns them on each
     * onCreate, and the bulk-mark listeners below read them.
     */
    public static CheckBox moakabaAll, mokafaaAll;


    /**
     * Scratch reference, reused for each student while the save loops write records.
     */
    private Student student;
    /**
     * Roster of the selected class. Each load replaces it with the result of
     * Common.studentListClass, and the adapter and search filter receive that same list. The bulk
     * checkboxes change its students' system in place.
     */
    private List<Student> studentList = new ArrayList<>();
    private DatePickerDialog datePickerDialog;
    /**
     * date is the d-M-yyyy text used as the child key under Suivi, and day is a name taken from
     * Common.days. The two selection fields start at sentinel strings, and the load guard tests
     * those strings to skip reading until a real class and type are chosen.
     */
    private String date, day, selectedClass = "اختر القسم", selectedSuivi = "نوع المتابعة";
    private TakeAttendanceRVAdapter mocharakaAdapter;
    private Spinner selectClassSp, typeSuiviSp;
    /**
     * classList holds the teacher's classes minus one excluded name; the class spinner's adapter
     * is built on it after find fills it.
     */
    private List<String> classList = new ArrayList<>();
    private List<String> classList2 = new ArrayList<>(), suiviList = new ArrayList<>();
    /**
     * Points at Suivi/<date>. It is rebuilt whenever the date changes, so loads and saves always
     * use the date currently shown.
     */
    private DatabaseReference refMocharaka;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student_suivi);
        studentSuiviToolbar = findViewById(R.id.studentSuiviToolbar);
        setSupportActionBar(studentSuiviToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A new DbHelper is stored in the shared Common field on every creation of this activity.
        Common.dbHelper = new DbHelper(this);
        try {
            // find must run first: it binds the views and sets date and day, and the reference
            // built on the next line needs date. A ParseException is only printed, and setup
            // continues.
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Initial reference for today's date. The spinner loads use it until the user picks
        // another date.
        refMocharaka = Common.ref(TeacherStudentSuiviActivity.this).child("Suivi").child(date);
        // Arrays.asList returns a fixed-size view of the resource array, so this list can't be
        // added to.
        suiviList = Arrays.asList(getResources().getStringArray(R.array.suivi));
        ArrayAdapter<String> typeSuiviAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suiviList);
        typeSuiviSp.setAdapter(typeSuiviAdapter);

        ArrayAdapter<String> classesAdapter = new ArrayAdapter<>(TeacherStudentSuiviActivity.this, android.R.layout.simple_list_item_1, classList);
        selectClassSp.setAdapter(classesAdapter);
        dateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This DatePicker is never shown. It only supplies the current day, month and year
                // as the dialog's starting values.
                DatePicker datePicker = new DatePicker(TeacherStudentSuiviActivity.this);
                final int currentDay = datePicker.getDayOfMonth();
                final int month = datePicker.getMonth();
                final int year = datePicker.getYear();
                datePickerDialog = new DatePickerDialog(TeacherStudentSuiviActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Builds the key as day-month-year with no zero padding. DatePicker months
                        // start at 0, so day 7 with month 0 becomes "7-1-" followed by the year.
                        StringBuilder sb = new StringBuilder();
                        sb.append(dayOfMonth + "-");
                        sb.append(month + 1 + "-");
                        sb.append(year);
                        dateET.setText(sb.toString());
                        date = sb.toString();
                        try {
                            // Parses the same text back into Common.selectedDate so that the
                            // weekday can be computed. The pattern matches the one used to build
                            // the text.
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);
                        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives
                        // an index from 0 to 6 into Common.days. The save button later checks this
                        // name.
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        // Rebuilt for the new date before the load below, so the read targets the
                        // chosen day.
                        refMocharaka = Common.ref(TeacherStudentSuiviActivity.this).child("Suivi").child(date);
                        // Clears the roster and both static adapter lists so that no marks from
                        // the previous date carry over into the new one.
                        studentList.clear();
                        TakeAttendanceRVAdapter.mokafaaList.clear();
                        TakeAttendanceRVAdapter.moakabaList.clear();
                        // Loads only when neither selection still holds its sentinel. Otherwise
                        // the list stays empty, and the old adapter keeps its reference to the
                        // list that was just cleared.
                        if (!(selectedClass.equals("اختر القسم") || selectedSuivi.equals("نوع المتابعة"))) {
                            Common.dialog.show();
                            // Replaces the list object rather than refilling it, so the adapter
                            // built in the callback receives this new list.
                            studentList = Common.studentListClass(selectedClass, AdminActivity.studentListAll);
                            // Every student starts at "0". Students with no stored record, or with
                            // a stored empty value, stay neutral.
                            for (int i = 0; i < studentList.size(); i++) {
                                studentList.get(i).setSystem("0");
                            }
                            // Reads the whole date node once, then keeps only the selected class's
                            // branch.
                            refMocharaka.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    for (DataSnapshot studentSnapshot : snapshot.getChildren()) {
                                        // Children of the date node are class names. Under the
                                        // matching class, the next level is subjects, and below
                                        // that come per-student records keyed by "nom prenom".
                                        if (studentSnapshot.getKey().equals(selectedClass)) {
                                            for (DataSnapshot matiereSnapshot : studentSnapshot.getChildren()) {
                                                for (DataSnapshot dsSnapshot : matiereSnapshot.getChildren()) {
                                                    // Each stored record is mapped onto Student, which
                                                    // gives access to id and h1..h3.
                                                    Student s = dsSnapshot.getValue(Student.class);
                                                    for (int i = 0; i < studentList.size(); i++) {
                                                        // A record matches the roster entry with the same
                                                        // getId(); the assignment at the end of this block
                                                        // stops the search at the first match.
                                                        if (s.getId() == studentList.get(i).getId()) {
                                                            // Each follow-up type reads its own field: the first
                                                            // type reads h1, the second h2, the third h3. Only
                                                            // "1" or "-1" is copied into system, and any other
                                                            // stored value leaves "0".
                                                            if (dsSnapshot.hasChild("h1")) {
                                                                if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("1")) {
                                                                    studentList.get(i).setSystem("1");
                                                                } else if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("-1")) {
                                                                    studentList.get(i).setSystem("-1");
                                                                }
                                                            }
                                                            if (dsSnapshot.hasChild("h2")) {
                                                                if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("1")) {
                                                                    studentList.get(i).setSystem("1");
                                                                } else if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("-1")) {
                                                                    studentList.get(i).setSystem("-1");
                                                                }
                                                            }
                                                            if (dsSnapshot.hasChild("h3")) {
                                                                if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("1")) {
                                                                    studentList.get(i).setSystem("1");
                                                                } else if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("-1")) {
                                                                    studentList.get(i).setSystem("-1");
                                                                }
                                                            }
                                                            // student matched, stop searching
                                                            i = studentList.size();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A new adapter in "mocharaka" mode is built on each load and
                                    // wraps the refreshed studentList.
                                    mocharakaAdapter = new TakeAttendanceRVAdapter(TeacherStudentSuiviActivity.this, studentList, "mocharaka");
                                    mocharakaRV.setLayoutManager(new LinearLayoutManager(TeacherStudentSuiviActivity.this));
                                    mocharakaAdapter.notifyDataSetChanged();
                                    mocharakaRV.setAdapter(mocharakaAdapter);
                                    // The wait dialog is closed here after a successful read.
                                    // onCancelled closes it as well.
                                    Common.dialog.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Common.dialog.dismiss();
                                    Toast.makeText(TeacherStudentSuiviActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, year, month, currentDay);
                datePickerDialog.show();
            }
        });

        // Does the same load as the date handler, but for the follow-up type. Spinners also report
        // their initial selection, which sets selectedSuivi to the first entry.
        typeSuiviSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSuivi = parent.getItemAtPosition(position).toString();
                // Unchecks both bulk boxes, because the marks they stood for are cleared on the
                // next lines.
                mokafaaAll.setChecked(false);
                moakabaAll.setChecked(false);
                studentList.clear();
                TakeAttendanceRVAdapter.mokafaaList.clear();
                TakeAttendanceRVAdapter.moakabaList.clear();
                // The same sentinel guard as in the date handler. A change of type alone reloads
                // the current date and class.
                if (!(selectedClass.equals("اختر القسم") || selectedSuivi.equals("نوع المتابعة"))) {
                    Common.dialog.show();
                    // The roster is reset to "0" before the read, so the previous type's marks are
                    // not shown for the new type.
                    studentList = Common.studentListClass(selectedClass, AdminActivity.studentListAll);
                    for (int i = 0; i < studentList.size(); i++) {
                        studentList.get(i).setSystem("0");
                    }
                    refMocharaka.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            // The matching matches the date handler exactly. Only selectedSuivi
                            // decides which of h1, h2 or h3 feeds system.
                            for (DataSnapshot studentSnapshot : snapshot.getChildren()) {
                                if (studentSnapshot.getKey().equals(selectedClass)) {
                                    for (DataSnapshot matiereSnapshot : studentSnapshot.getChildren()) {
                                        for (DataSnapshot dsSnapshot : matiereSnapshot.getChildren()) {
                                            Student s = dsSnapshot.getValue(Student.class);
                                            for (int i = 0; i < studentList.size(); i++) {
                                                if (s.getId() == studentList.get(i).getId()) {
                                                    if (dsSnapshot.hasChild("h1")) {
                                                        if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    if (dsSnapshot.hasChild("h2")) {
                                                        if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    if (dsSnapshot.hasChild("h3")) {
                                                        if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    // student matched, stop searching
                                                    i = studentList.size();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Recreated so the list shows the values just loaded for this type.
                            mocharakaAdapter = new TakeAttendanceRVAdapter(TeacherStudentSuiviActivity.this, studentList, "mocharaka");
                            mocharakaRV.setLayoutManager(new LinearLayoutManager(TeacherStudentSuiviActivity.this));
                            mocharakaAdapter.notifyDataSetChanged();
                            mocharakaRV.setAdapter(mocharakaAdapter);
                            Common.dialog.dismiss();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Common.dialog.dismiss();
                            Toast.makeText(TeacherStudentSuiviActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Does the same load for the class selection. Whichever of the two spinners completes the
        // pair triggers the first real read.
        selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Updates the field that both the guard and the snapshot key comparison read.
                selectedClass = parent.getItemAtPosition(position).toString();
                mokafaaAll.setChecked(false);
                moakabaAll.setChecked(false);
                studentList.clear();
                TakeAttendanceRVAdapter.mokafaaList.clear();
                TakeAttendanceRVAdapter.moakabaList.clear();
                // Loads only when both the class and the type have left their initial sentinels.
                if (!(selectedClass.equals("اختر القسم") || selectedSuivi.equals("نوع المتابعة"))) {
                    Common.dialog.show();
                    // Takes this class's students from the roster kept in
                    // AdminActivity.studentListAll.
                    studentList = Common.studentListClass(selectedClass, AdminActivity.studentListAll);
                    for (int i = 0; i < studentList.size(); i++) {
                        studentList.get(i).setSystem("0");
                    }
                    refMocharaka.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            for (DataSnapshot studentSnapshot : snapshot.getChildren()) {
                                if (studentSnapshot.getKey().equals(selectedClass)) {
                                    for (DataSnapshot matiereSnapshot : studentSnapshot.getChildren()) {
                                        for (DataSnapshot dsSnapshot : matiereSnapshot.getChildren()) {
                                            Student s = dsSnapshot.getValue(Student.class);
                                            for (int i = 0; i < studentList.size(); i++) {
                                                if (s.getId() == studentList.get(i).getId()) {
                                                    if (dsSnapshot.hasChild("h1")) {
                                                        if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("مشاركة التلاميذ") && s.getH1().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    if (dsSnapshot.hasChild("h2")) {
                                                        if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("إنجاز الواجبات") && s.getH2().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    if (dsSnapshot.hasChild("h3")) {
                                                        if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("1")) {
                                                            studentList.get(i).setSystem("1");
                                                        } else if (selectedSuivi.equals("تحضير الدروس") && s.getH3().equals("-1")) {
                                                            studentList.get(i).setSystem("-1");
                                                        }
                                                    }
                                                    // student matched, stop searching
                                                    i = studentList.size();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The new adapter replaces the one that wrapped the list of the
                            // previously selected class.
                            mocharakaAdapter = new TakeAttendanceRVAdapter(TeacherStudentSuiviActivity.this, studentList, "mocharaka");
                            mocharakaRV.setLayoutManager(new LinearLayoutManager(TeacherStudentSuiviActivity.this));
                            mocharakaAdapter.notifyDataSetChanged();
                            mocharakaRV.setAdapter(mocharakaAdapter);
                            Common.dialog.dismiss();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Common.dialog.dismiss();
                            Toast.makeText(TeacherStudentSuiviActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Confirms and saves the current marks for the chosen date.
        saveMocharakaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to save when day equals either of the two names tested here, and shows a
                // toast instead.
                if (day.equals("السبت") || day.equals("الجمعة")) {
                    Toast.makeText(TeacherStudentSuiviActivity.this, "لا يمكن تسجيل مشاركة يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                } else {
                    // Only the class sentinel is checked here; a type still at its sentinel
                    // matches none of the three branches, so no h field is put.
                    if (!selectedClass.equals("اختر القسم")) {
                        AlertDialog mocharakaSaveDialog = new AlertDialog.Builder(TeacherStudentSuiviActivity.this).create();
                        // Reuses the attendancepopup layout and relabels its three headers for
                        // this screen's counts.
                        View popUpMocharakaSave = LayoutInflater.from(TeacherStudentSuiviActivity.this).inflate(R.layout.attendancepopup, null);
                        TextView t1 = (TextView) popUpMocharakaSave.findViewById(R.id.b1);
                        t1.setText("المكافئين");
                        TextView t2 = (TextView) popUpMocharakaSave.findViewById(R.id.b2);
                        t2.setText("المعاقبين");
                        TextView t3 = (TextView) popUpMocharakaSave.findViewById(R.id.b3);
                        t3.setText("الباقي");
                        TextView TotalStudent = (TextView) popUpMocharakaSave.findViewById(R.id.TotalStudentTV);
                        TextView PresentStudent = (TextView) popUpMocharakaSave.findViewById(R.id.presentStudentTV);
                        TextView LateStudent = (TextView) popUpMocharakaSave.findViewById(R.id.lateStudentTV);
                        TextView AbsentStudent = (TextView) popUpMocharakaSave.findViewById(R.id.absentStudentTV);
                        Button cancelBTN = (Button) popUpMocharakaSave.findViewById(R.id.canclebtn);
                        Button confirmBTN = (Button) popUpMocharakaSave.findViewById(R.id.confirmbtn2);
                        // Example: with 30 students, 12 in mokafaaList and 5 in moakabaList, the
                        // fourth count is 30 - (12 + 5) = 13.
                        TotalStudent.setText(Integer.toString(studentList.size()));
                        PresentStudent.setText(Integer.toString(TakeAttendanceRVAdapter.mokafaaList.size()));
                        LateStudent.setText(Integer.toString(TakeAttendanceRVAdapter.moakabaList.size()));
                        AbsentStudent.setText(Integer.toString(studentList.size() - (TakeAttendanceRVAdapter.mokafaaList.size() + TakeAttendanceRVAdapter.moakabaList.size())));
                        mocharakaSaveDialog.setCancelable(true);
                        mocharakaSaveDialog.setView(popUpMocharakaSave);
                        mocharakaSaveDialog.show();
                        cancelBTN.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mocharakaSaveDialog.dismiss();
                            }
                        });
                        confirmBTN.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the confirmation popup before the writes start and shows
                                // the shared wait dialog.
                                mocharakaSaveDialog.cancel();
                                Common.dialog.show();
                                // One map is reused for every student. Each pass overwrites every
                                // key it holds, because the single h key chosen depends only on
                                // selectedSuivi.
                                Map<String, Object> mr = new HashMap<String, Object>();
                                // Iterates the adapter's static studentList, not this activity's
                                // studentList.
                                for (int i = 0; i < TakeAttendanceRVAdapter.studentList.size(); i++) {
                                    student = TakeAttendanceRVAdapter.studentList.get(i);
                                    // Overwrites the selectedClass field with
                                    // Common.transfer(student), and the record path below uses
                                    // that value. Later loads then compare snapshot keys against
                                    // it.
                                    selectedClass = Common.transfer(student);
                                    mr.put("date", date);
                                    mr.put("id", student.getId());
                                    mr.put("nom", student.getNom());
                                    mr.put("prenom", student.getPrenom());
                                    mr.put("class_name", selectedClass);
                                    mr.put("token", student.getToken());
                                    // Writes "1" into the selected type's field.
                                    if (student.getSystem().equals("1")) {
                                        if (selectedSuivi.equals("مشاركة التلاميذ"))
                                            mr.put("h1", "1");
                                        else if (selectedSuivi.equals("إنجاز الواجبات"))
                                            mr.put("h2", "1");
                                        else if (selectedSuivi.equals("تحضير الدروس"))
                                            mr.put("h3", "1");
                                        // updateChildren merges these keys into the record, so the
                                        // other two h fields already stored there stay as they
                                        // are.
                                        refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).updateChildren(mr);
                                    } else if (student.getSystem().equals("-1")) {
                                        if (selectedSuivi.equals("مشاركة التلاميذ"))
                                            mr.put("h1", "-1");
                                        else if (selectedSuivi.equals("إنجاز الواجبات"))
                                            mr.put("h2", "-1");
                                        else if (selectedSuivi.equals("تحضير الدروس"))
                                            mr.put("h3", "-1");
                                        refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).updateChildren(mr);
                                    } else {
                                        if (selectedSuivi.equals("مشاركة التلاميذ"))
                                            mr.put("h1", "");
                                        else if (selectedSuivi.equals("إنجاز الواجبات"))
                                            mr.put("h2", "");
                                        else if (selectedSuivi.equals("تحضير الدروس"))
                                            mr.put("h3", "");
                                        refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).updateChildren(mr);
                                    }
                                }
                                // Once all the writes are issued, reads the date node once to find
                                // records that still lack one of the three follow-up fields.
                                refMocharaka.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot snapshot) {
                                        // With no students the loop below never reaches its final
                                        // index, so the wait dialog is closed here.
                                        if (TakeAttendanceRVAdapter.studentList.isEmpty())
                                            Common.dialog.dismiss();
                                        for (int i = 0; i < TakeAttendanceRVAdapter.studentList.size(); i++) {
                                            student = TakeAttendanceRVAdapter.studentList.get(i);
                                            selectedClass = Common.transfer(student);
                                            // fill in the follow-up fields that are still missing
                                            if (!snapshot.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).hasChild("h1"))
                                                refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).child("h1").setValue("");
                                            // Each missing field is set to "" on its own, so every
                                            // saved record ends up with all three keys and the
                                            // load's hasChild checks see them.
                                            if (!snapshot.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).hasChild("h2"))
                                                refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).child("h2").setValue("");
                                            if (!snapshot.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).hasChild("h3"))
                                                refMocharaka.child(selectedClass).child(Common.saveUser.getTeacher(getApplicationContext()).getMatiere()).child(student.getNom() + " " + student.getPrenom()).child("h3").setValue("");
                                            // The wait dialog is closed and success is shown on
                                            // the last student of the loop. With an empty list the
                                            // dialog is closed before the loop.
                                            if (i == TakeAttendanceRVAdapter.studentList.size() - 1) {
                                                Common.dialog.dismiss();
                                                Toast.makeText(TeacherStudentSuiviActivity.this.getApplicationContext(), "تمت العملية بنجاح", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        Common.dialog.dismiss();
                                        Toast.makeText(TeacherStudentSuiviActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
        // Marks every student in the roster with "1", or clears every mark when the box is
        // unchecked.
        mokafaaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking this box unchecks the other one and empties moakabaList, so no student
                // is counted in both lists.
                if (mokafaaAll.isChecked()) {
                    moakabaAll.setChecked(false);
                    TakeAttendanceRVAdapter.moakabaList.clear();
                    for (int i = 0; i < studentList.size(); i++) {
                        // The contains check stops students from being added twice when the box is
                        // toggled repeatedly.
                        if (!TakeAttendanceRVAdapter.mokafaaList.contains(studentList.get(i)))
                            TakeAttendanceRVAdapter.mokafaaList.add(studentList.get(i));
                        studentList.get(i).setSystem("1");
                        // Notifies the adapter once, after the last student. With an empty list no
                        // notification is sent.
                        if (i == studentList.size() - 1)
                            mocharakaAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Unchecking clears both static lists and sets every student back to "0".
                    TakeAttendanceRVAdapter.moakabaList.clear();
                    TakeAttendanceRVAdapter.mokafaaList.clear();
                    for (int i = 0; i < studentList.size(); i++) {
                        studentList.get(i).setSystem("0");
                        if (i == studentList.size() - 1)
                            mocharakaAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Mirrors the other bulk box, but with moakabaList and the value "-1".
        moakabaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moakabaAll.isChecked()) {
                    // Keeps the two bulk boxes exclusive: checking one unchecks the other and
                    // empties its list.
                    mokafaaAll.setChecked(false);
                    TakeAttendanceRVAdapter.mokafaaList.clear();
                    for (int i = 0; i < studentList.size(); i++) {
                        if (!TakeAttendanceRVAdapter.moakabaList.contains(studentList.get(i)))
                            TakeAttendanceRVAdapter.moakabaList.add(studentList.get(i));
                        // The adapter shows this value for each student when it is notified on the
                        // last index.
                        studentList.get(i).setSystem("-1");
                        if (i == studentList.size() - 1)
                            mocharakaAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Unchecking clears both lists and resets every student to "0", as the other
                    // bulk box does.
                    TakeAttendanceRVAdapter.moakabaList.clear();
                    TakeAttendanceRVAdapter.mokafaaList.clear();
                    for (int i = 0; i < studentList.size(); i++) {
                        studentList.get(i).setSystem("0");
                        if (i == studentList.size() - 1)
                            mocharakaAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Binds the views and sets today's date, its weekday name and the teacher's class list. It
     * throws ParseException if today's formatted date fails to parse back.
     */
    private void find() throws ParseException {
       // Runs before any listener in this activity calls Common.dialog.show() or dismiss().
       Common.Dialog(this, "يرجى الانتظار...");

        studentSearchView = (SearchView) findViewById(R.id.StudentMocharakaSearchView);
        studentSearchView.clearFocus();
        // Filtering happens on every keystroke; submitting is left to the default handling.
        studentSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters through mocharakaAdapter against studentList. Both come from the latest
                // load.
                Common.studentFilterList(mocharakaAdapter, newText, studentList);
                return true;
            }
        });
        dateET = (EditText) findViewById(R.id.dateMocharakaET);
        dateIbtn = (ImageButton) findViewById(R.id.dateMocharakBtn);

        // Today's date, formatted with Locale.US in the same d-M-yyyy form the date picker
        // produces.
        String date1 = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        dateET.setText(date1);
        date = dateET.getText().toString();
        // Parses the text back so that Common.calendar can derive the weekday for day.
        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        Common.calendar.setTime(Common.selectedDate);
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
        selectClassSp = (Spinner) findViewById(R.id.classMocharakaSp);
        typeSuiviSp = (Spinner) findViewById(R.id.typeSuiviSp);
        // The teacher's class_name field is split on commas. A value "A,B" yields the entries "A"
        // and "B", and surrounding spaces are not trimmed.
        classList2 = Arrays.asList(Common.saveUser.getTeacher(this).getClass_name().split(","));
        for (int i = 0; i < classList2.size(); i++) {
            // Every class except the one name tested here goes into the spinner list.
            if (!classList2.get(i).equals("استقبال")) {
                classList.add(classList2.get(i));
            }
        }
        saveMocharakaBtn = (Button) findViewById(R.id.saveMocharakaBtn);
        mocharakaRV = (RecyclerView) findViewById(R.id.mocharakaRv);
        mokafaaAll = (CheckBox) findViewById(R.id.mokafaaAll);
        moakabaAll = (CheckBox) findViewById(R.id.moakabaAll);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow opens TeacherStudentActivity and closes this screen, rather than
        // relying on the parent activity declared in the manifest.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(TeacherStudentSuiviActivity.this, TeacherStudentActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(TeacherStudentSuiviActivity.this, TeacherStudentActivity.class));
        finish();
    }
}
