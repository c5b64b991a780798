/*
 * Shows one kind of per-student record, or a list of ads, in a single RecyclerView, chosen by the
 * "STUDENT" string extra of the launching Intent. onCreate first works out who is viewing from the
 * saved account: a teacher, a student read directly, or a parent matched to a student in
 * AdminActivity.studentListAll. It then runs one single-value Firebase read under Common.ref for
 * the chosen mode. Each read filters the snapshot to the current student or viewer, sorts the
 * matches newest first by a d-M-yyyy date, and hands them to a new StudentReportAdapter with a
 * mode string that selects which list it renders. Common.dialog is shown before each read and
 * dismissed once the list is attached or the node is found missing.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentReportAdapter;
import com.RalteTec.model.Ads;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.model.Teacher;
import com.RalteTec.storage.SaveUser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each instance serves exactly one mode; intentType is assigned only in onCreate, so the branch
 * taken there decides every list, title and button state for the life of the screen.
 */
public class StudentReportActivity extends AppCompatActivity {
    /**
     * Set only when teacherLoadData reports saved teacher data; otherwise it stays null, and the
     * adsTeacher branch then fails when it reads the teacher's name.
     */
    private Teacher teacher;
    /**
     * Set either from the saved student or by matching the parent's id in
     * AdminActivity.studentListAll; it stays null for other account types, and every per-student
     * branch reads it.
     */
    private Student student;
    /**
     * Holds the "STUDENT" extra; the string comparisons in onCreate select one of eleven branches
     * from it.
     */
    private String intentType = "";
    private Toolbar student_ads_toolbar;
    private DatabaseReference ref;
    private RecyclerView studentReportRV;
    private StudentReport studentReport;
    private StudentReportAdapter studentReportAdapter;
    /**
     * The four lists below are passed together to every StudentReportAdapter built here; each mode
     * fills only its own list and leaves the other three empty, so the adapter depends on the mode
     * string to pick the right one.
     */
    private List<StudentReport> studentReportList = new ArrayList<>();
    private List<StudentTa3ahod> studentTa3ahodList = new ArrayList<>();
    private List<StudentIchaar> studentIchaarList = new ArrayList<>();
    private List<Ads> adsList = new ArrayList<>();
    /**
     * Key of the class-level child read under each top-level node in the report, convocation,
     * okouba and ta3ahod branches; it is computed by Common.transfer(student).
     */
    private String studentClassName;
    private FloatingActionButton addAdsBtn;
    /**
     * Both names are built as nom, a single space, then prenom, and are compared exactly against
     * comma-separated entries in an ad's name field.
     */
    private String nameStudent, matiere, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_report);
        // Both teacher and name are filled only inside this check; the teacher ads filter later
        // compares name against ad entries.
        if (Common.saveUser.teacherLoadData(getApplicationContext())) {
            Common.saveUser.getTeacher(getApplicationContext()).getClass_name();
            teacher = Common.saveUser.getTeacher(getApplicationContext());
            name = teacher.getNom() + " " + teacher.getPrenom();
        }
        // The teacher's subject is compared only in the teacher ads filter, against an ad's
        // getClassName_Matiere value.
        matiere = Common.saveUser.getTeacher(this).getMatiere();
        // Builds the shared progress dialog that each branch later shows through Common.dialog, so
        // it has to run before any branch.
        Common.Dialog(this, "يرجى الانتظار...");

        student_ads_toolbar = findViewById(R.id.student_ads_toolbar);
        setSupportActionBar(student_ads_toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above; the up
        // arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        addAdsBtn = findViewById(R.id.addAdsBtn);
        studentReportRV = findViewById(R.id.studentReportRV);

        // The saved account type decides how student is found; one value reads the student
        // directly, another reads the parent and searches the shared student list.
        if (Common.saveUser.getAccountType(getApplicationContext()).equals("تلميذ")) {
            student = Common.saveUser.getStudent(getApplicationContext());
        } else if (Common.saveUser.getAccountType(getApplicationContext()).equals("ولي تلميذ")) {
            Parent parent = Common.saveUser.getParent(getApplicationContext());
            // Setting i to the list size ends the loop on the first match, so when two entries
            // share the parent's id the earlier one wins; if the list is empty or nothing matches,
            // student stays null.
            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                if (AdminActivity.studentListAll.get(i).getId() == parent.getId()) {
                    student = AdminActivity.studentListAll.get(i);
                    i = AdminActivity.studentListAll.size();
                }
            }
        }
        // The extra chooses the mode; a value that matches no branch leaves the toolbar shown with
        // no adapter and no dialog.
        intentType = getIntent().getStringExtra("STUDENT");
        if (intentType.equals("report")) {
            student_ads_toolbar.setTitle("التقارير");
            // The class key is resolved once, before the asynchronous read, and captured by the
            // listener below.
            studentClassName = Common.transfer(student);
            ref = Common.ref(this).child("StudentReport");
            studentReportList.clear();
            Common.dialog.show();

            // A single-value listener reads the node once and then detaches, so later database
            // changes do not refresh this list.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        // The walk is two levels deep: for each top-level child of StudentReport,
                        // only the entries under its studentClassName child are read, so records
                        // stored under other class keys are never examined.
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child(studentClassName).getChildren()) {
                                StudentReport studentReport1 = dataSnapshot1.getValue(StudentReport.class);
                                // A report belongs to this student when its id2 equals the
                                // student's id; every match under every top-level child is added.
                                if (studentReport1.getId2() == student.getId()) {
                                    studentReportList.add(studentReport1);
                                    ok = true;
                                }
                            }
                        }
                        // The toast only reports that nothing matched; the code still sorts and
                        // attaches an adapter over the empty list.
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تقرير", Toast.LENGTH_SHORT).show();
                        }
                        // Each comparison parses both dates with d-M-yyyy and compares o2 to o1,
                        // so the newest record comes first. Parsing is needed because plain string
                        // order would put a day of 9 after a day of 10, since '9' sorts above '1'.
                        // A date that fails to parse throws IllegalArgumentException out of the
                        // sort, and the adapter and dismiss steps after it are then skipped.
                        Collections.sort(studentReportList, new Comparator<StudentReport>() {
                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDateR()).compareTo(f.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // The mode string "report" tells the adapter to render studentReportList;
                        // the adapter is built only after sorting, so it sees the final order.
                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "report");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        // The dialog is dismissed only after the RecyclerView has its layout
                        // manager and adapter.
                        Common.dialog.dismiss();

                    } else {
                        // When the node does not exist at all, no adapter is created and only the
                        // toast is shown.
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تقرير", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });


        } else if (intentType.equals("convocation")) {
            // Same flow as the report branch, but it reads StudentConvocation and passes mode
            // "convocation"; entries are still read as StudentReport and matched on id2.
            student_ads_toolbar.setTitle("الإستدعاءات");
            studentClassName = Common.transfer(student);
            // The node name is the only data difference from the report branch; the class-key
            // layout and the id2 match are the same.
            ref = Common.ref(this).child("StudentConvocation");
            studentReportList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child(studentClassName).getChildren()) {
                                StudentReport studentReport1 = dataSnapshot1.getValue(StudentReport.class);
                                if (studentReport1.getId2() == student.getId()) {
                                    studentReportList.add(studentReport1);
                                    ok = true;
                                }
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إستدعاء", Toast.LENGTH_SHORT).show();
                        }
                        Collections.sort(studentReportList, new Comparator<StudentReport>() {
                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDateR()).compareTo(f.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // The adapter receives the same studentReportList as in the report branch;
                        // only the mode string changes how it is rendered.
                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "convocation");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إستدعاء", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("okouba")) {
            // Same flow again over StudentOkouba with mode "okouba", using the StudentReport
            // model, the id2 match and the getDateR sort.
            student_ads_toolbar.setTitle("العقوبات");
            studentClassName = Common.transfer(student);
            ref = Common.ref(this).child("StudentOkouba");
            studentReportList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child(studentClassName).getChildren()) {
                                StudentReport studentReport1 = dataSnapshot1.getValue(StudentReport.class);
                                if (studentReport1.getId2() == student.getId()) {
                                    studentReportList.add(studentReport1);
                                    ok = true;
                                }
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي عقوبة", Toast.LENGTH_SHORT).show();
                        }
                        Collections.sort(studentReportList, new Comparator<StudentReport>() {
                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDateR()).compareTo(f.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "okouba");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي عقوبة", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("ta3ahod")) {
            // Reads StudentTa3ahod into its own list using the same two-level class-key walk; the
            // sort key here is getDateT rather than getDateR.
            student_ads_toolbar.setTitle("التعهدات");
            studentClassName = Common.transfer(student);
            ref = Common.ref(this).child("StudentTa3ahod");
            studentTa3ahodList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            for (DataSnapshot dataSnapshot1 : dataSnapshot.child(studentClassName).getChildren()) {
                                StudentTa3ahod studentTa3ahod = dataSnapshot1.getValue(StudentTa3ahod.class);
                                // The StudentTa3ahod record is matched on id2, as the report
                                // records are.
                                if (studentTa3ahod.getId2() == student.getId()) {
                                    studentTa3ahodList.add(studentTa3ahod);
                                    ok = true;
                                }
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تعهد", Toast.LENGTH_SHORT).show();
                        }
                        // The ordering is the same newest-first d-M-yyyy rule, applied to
                        // getDateT.
                        Collections.sort(studentTa3ahodList, new Comparator<StudentTa3ahod>() {
                            @Override
                            public int compare(StudentTa3ahod o1, StudentTa3ahod o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDateT()).compareTo(f.parse(o1.getDateT()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // Mode "ta3ahod" makes the adapter read studentTa3ahodList;
                        // studentReportList stays empty in this mode.
                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ta3ahod");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تعهد", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("ichaar1")) {
            // The four StudentIchaar modes do not use studentClassName: each reads one fixed child
            // of StudentIchaar as a flat list of entries.
            student_ads_toolbar.setTitle("الاشعار الأول بالغياب");
            ref = Common.ref(this).child("StudentIchaar");
            studentIchaarList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        // Only the "Ichaar1" child is scanned, and entries are matched on getId
                        // rather than getId2.
                        for (DataSnapshot dataSnapshot : snapshot.child("Ichaar1").getChildren()) {
                            StudentIchaar studentIchaar = dataSnapshot.getValue(StudentIchaar.class);
                            if (studentIchaar.getId() == student.getId()) {
                                studentIchaarList.add(studentIchaar);
                                ok = true;
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إشعار", Toast.LENGTH_SHORT).show();
                        }
                        // Ichaar entries are sorted by getDate1 with the same newest-first
                        // d-M-yyyy rule.
                        Collections.sort(studentIchaarList, new Comparator<StudentIchaar>() {
                            @Override
                            public int compare(StudentIchaar o1, StudentIchaar o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDate1()).compareTo(f.parse(o1.getDate1()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // Mode "ichaar1" makes the adapter render studentIchaarList.
                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ichaar1");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إشعار", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("ichaar2")) {
            // Identical to the ichaar1 branch except that it reads the "Ichaar2" child and passes
            // mode "ichaar2".
            student_ads_toolbar.setTitle("الاشعار الثاني بالغياب");
            ref = Common.ref(this).child("StudentIchaar");
            studentIchaarList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.child("Ichaar2").getChildren()) {
                            StudentIchaar studentIchaar = dataSnapshot.getValue(StudentIchaar.class);
                            if (studentIchaar.getId() == student.getId()) {
                                studentIchaarList.add(studentIchaar);
                                ok = true;
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إشعار", Toast.LENGTH_SHORT).show();
                        }
                        Collections.sort(studentIchaarList, new Comparator<StudentIchaar>() {
                            @Override
                            public int compare(StudentIchaar o1, StudentIchaar o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDate1()).compareTo(f.parse(o1.getDate1()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ichaar2");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إشعار", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("i3daar")) {
            // Identical again, reading the "I3daar" child with mode "i3daar"; all four of these
            // modes share studentIchaarList.
            student_ads_toolbar.setTitle("الإعذار");
            ref = Common.ref(this).child("StudentIchaar");
            studentIchaarList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.child("I3daar").getChildren()) {
                            StudentIchaar studentIchaar = dataSnapshot.getValue(StudentIchaar.class);
                            if (studentIchaar.getId() == student.getId()) {
                                studentIchaarList.add(studentIchaar);
                                ok = true;
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعذار", Toast.LENGTH_SHORT).show();
                        }
                        Collections.sort(studentIchaarList, new Comparator<StudentIchaar>() {
                            @Override
                            public int compare(StudentIchaar o1, StudentIchaar o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDate1()).compareTo(f.parse(o1.getDate1()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "i3daar");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعذار", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("chatb")) {
            // Last of the StudentIchaar modes, reading the "Chatb" child with mode "chatb".
            student_ads_toolbar.setTitle("الشطب");
            ref = Common.ref(this).child("StudentIchaar");
            studentIchaarList.clear();
            Common.dialog.show();

            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        boolean ok = false;
                        for (DataSnapshot dataSnapshot : snapshot.child("Chatb").getChildren()) {
                            StudentIchaar studentIchaar = dataSnapshot.getValue(StudentIchaar.class);
                            if (studentIchaar.getId() == student.getId()) {
                                studentIchaarList.add(studentIchaar);
                                ok = true;
                            }
                        }
                        if (!ok) {
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي شطب", Toast.LENGTH_SHORT).show();
                        }
                        Collections.sort(studentIchaarList, new Comparator<StudentIchaar>() {
                            @Override
                            public int compare(StudentIchaar o1, StudentIchaar o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDate1()).compareTo(f.parse(o1.getDate1()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "chatb");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي شطب", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        } else if (intentType.equals("ads")) {
            // The ads mode splits three ways by account type: one branch reads Ads/Teacher, one
            // reads Ads/Student, and the remaining account types read every ad under Ads.
            ref = Common.ref(this).child("Ads");
            adsList.clear();
            Common.dialog.show();

            // This branch reads only the Teacher child and hides the add button.
            if (Common.saveUser.getAccountType(getApplicationContext()).equals("أستاذ")) {
                addAdsBtn.setVisibility(View.GONE);
                ref.child("Teacher").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                Ads ads1 = dataSnapshot.getValue(Ads.class);
                                // An ad is kept when its name field is empty and its
                                // class-or-subject value equals either a fixed catch-all value or
                                // this teacher's matiere. Otherwise the name field is treated as a
                                // comma-separated list of full names.
                                if (ads1.getName().equals("") && ads1.getClassName_Matiere().equals("كل المواد")) {
                                    adsList.add(ads1);
                                } else if (ads1.getName().equals("") && ads1.getClassName_Matiere().equals(matiere)) {
                                    adsList.add(ads1);
                                } else {
                                    // The split does no trimming. For a name field of "A B,C D"
                                    // the list is ["A B","C D"], so a teacher named "C D" matches,
                                    // but "A B, C D" yields " C D" and does not. Each equal entry
                                    // adds the ad, so a name listed twice adds it twice.
                                    List<String> teacherList = Arrays.asList(ads1.getName().split(","));
                                    for (int i = 0; i < teacherList.size(); i++) {
                                        if (name.equals(teacherList.get(i))) {
                                            adsList.add(ads1);
                                        }
                                    }
                                }

                            }
                            // Unlike the record branches, no toast appears when nothing matched;
                            // the toast below fires only when the Teacher node is missing.
                            Collections.sort(adsList, new Comparator<Ads>() {
                                @Override
                                public int compare(Ads o1, Ads o2) {
                                    DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                    try {
                                        return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Teacher and student viewers share mode "ads2"; the unfiltered view
                            // further down uses "ads".
                            studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ads2");
                            studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportAdapter.notifyDataSetChanged();
                            studentReportRV.setAdapter(studentReportAdapter);
                            Common.dialog.dismiss();

                        } else {
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعلان", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            } else if (Common.saveUser.getAccountType(getApplicationContext()).equals("تلميذ")
                    || Common.saveUser.getAccountType(getApplicationContext()).equals("ولي تلميذ")) {
                // Student and parent viewers share this branch; student must already be resolved,
                // because its full name and class key drive the filter.
                student_ads_toolbar.setTitle("دفتر المراسلة");
                nameStudent = student.getNom() + " " + student.getPrenom();
                addAdsBtn.setVisibility(View.GONE);
                ref.child("Student").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                Ads ads1 = dataSnapshot.getValue(Ads.class);
                                // The rule mirrors the teacher filter: an empty name field with a
                                // catch-all value, or with a value equal to
                                // Common.transfer(student), keeps the ad.
                                if (ads1.getName().equals("") && ads1.getClassName_Matiere().equals("كل التلاميذ")) {
                                    adsList.add(ads1);
                                } else if (ads1.getName().equals("") && ads1.getClassName_Matiere().equals(Common.transfer(student))) {
                                    adsList.add(ads1);
                                } else {
                                    // The same untrimmed comma split is matched against the
                                    // student's full name instead of the teacher's.
                                    List<String> teacherList = Arrays.asList(ads1.getName().split(","));
                                    for (int i = 0; i < teacherList.size(); i++) {
                                        if (nameStudent.equals(teacherList.get(i))) {
                                            adsList.add(ads1);
                                        }
                                    }
                                }

                            }
                            Collections.sort(adsList, new Comparator<Ads>() {
                                @Override
                                public int compare(Ads o1, Ads o2) {
                                    DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                    try {
                                        return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // This uses the same "ads2" mode and adapter wiring as the teacher ads
                            // view.
                            studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ads2");
                            studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportAdapter.notifyDataSetChanged();
                            studentReportRV.setAdapter(studentReportAdapter);
                            Common.dialog.dismiss();

                        } else {
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعلان", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            } else {
                // Any other account type sees the add button and every ad under both levels of
                // Ads, with no filtering by name or class.
                addAdsBtn.setVisibility(View.VISIBLE);
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                // Each top-level child of Ads, such as Teacher and Student, holds
                                // its ads one level down, so both levels are walked.
                                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                                    Ads ads1 = dataSnapshot1.getValue(Ads.class);
                                    adsList.add(ads1);
                                }
                            }
                            Collections.sort(adsList, new Comparator<Ads>() {
                                @Override
                                public int compare(Ads o1, Ads o2) {
                                    DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                    try {
                                        return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Mode "ads" is used only for this unfiltered view.
                            studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "ads");
                            studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportAdapter.notifyDataSetChanged();
                            studentReportRV.setAdapter(studentReportAdapter);
                            Common.dialog.dismiss();

                        } else {
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعلان", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


                // The click listener is attached only in this branch, so the add button does
                // nothing in the filtered views, where it is also hidden.
                addAdsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add action is refused with a toast for one specific account type
                        // when AdminActivity.ad is 0; every other case opens AdsActivity.
                        if (new SaveUser().getAccountType(StudentReportActivity.this).equals("مشرف التربية")
                                && AdminActivity.ad == 0) {
                            Toast.makeText(StudentReportActivity.this, "ليس لديك صلاحيات إضافة الإعلانات", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent i = new Intent(StudentReportActivity.this, AdsActivity.class);
                            i.putExtra("ADS", "a");
                            startActivity(i);
                            // finish() removes this screen, so the ad list is rebuilt from the
                            // database only when the screen is opened again.
                            finish();
                        }
                    }
                });
            }


        } else if (intentType.equals("adsTeacher")) {
            // adsTeacher reads only Ads/Student and shows the button in all cases, without
            // checking the account type.
            ref = Common.ref(this).child("Ads").child("Student");
            adsList.clear();
            Common.dialog.show();

            addAdsBtn.setVisibility(View.VISIBLE);
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            Ads ads1 = dataSnapshot.getValue(Ads.class);
                            // An ad is kept when its nomPrenom equals the teacher's name and
                            // surname joined by one space; this needs teacher to have been loaded
                            // at the top of onCreate.
                            if (ads1.getNomPrenom().equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                adsList.add(ads1);
                            }
                        }
                        Collections.sort(adsList, new Comparator<Ads>() {
                            @Override
                            public int compare(Ads o1, Ads o2) {
                                DateFormat f = new SimpleDateFormat("d-M-yyyy");
                                try {
                                    return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // Mode "adsTeacher" makes the adapter render adsList for this view.
                        studentReportAdapter = new StudentReportAdapter(getApplicationContext(), adsList, studentIchaarList, studentTa3ahodList, studentReportList, "adsTeacher");
                        studentReportRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportAdapter.notifyDataSetChanged();
                        studentReportRV.setAdapter(studentReportAdapter);
                        Common.dialog.dismiss();

                    } else {
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي إعلان", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            addAdsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(StudentReportActivity.this, AdsActivity.class);
                    // The "t" value passed to AdsActivity differs from the "a" used by the
                    // unfiltered ads view above.
                    i.putExtra("ADS", "t");
                    startActivity(i);
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity, so the extra finish() call adds
        // nothing further.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This handles the up arrow enabled in onCreate; other menu items fall through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
