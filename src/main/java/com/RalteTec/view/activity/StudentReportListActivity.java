/*
 * Shows one of several record lists from the Firebase Realtime Database in a RecyclerView, picking
 * the database node, toolbar title and list from the TYPE extra in onCreate. Each mode clears its
 * own static list, reads its node once, flattens the nested children into model objects, sorts
 * them newest first by a d-M-yyyy date string, and hands all the lists plus a mode string to
 * StudentReportListAdapter. The demande mode also lets a teacher or worker file an absence
 * request: a dialog collects the duration, two dates and a cause, createpermetAbsPdf writes a
 * landscape A4 letter, the record is stored under DemandeAbs, and workers and the admin are
 * notified. onQueryTextChange filters the shown records by name through the same adapter, and
 * requestPermission asks the system for storage access.
 */
package com.RalteTec.view.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Environment.DIRECTORY_DOWNLOADS;
import static com.RalteTec.Common.Dialog;
import static com.RalteTec.Common.dateCurrent;
import static com.RalteTec.Common.datePickerDialog;
import static com.RalteTec.Common.dialog;
import static com.RalteTec.Common.getInternalStorageDirectoryPath;
import static com.RalteTec.Common.ref;
import static com.RalteTec.Common.saveUser;
import static com.RalteTec.Common.sendNotification;
import static com.RalteTec.Common.wait1;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentReportListAdapter;
import com.RalteTec.model.Admin;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.TeacherDemandeAbs;
import com.RalteTec.model.Worker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity is its own SearchView listener, so every mode registers this and onQueryTextChange
 * decides from intentType which list to search; the adapter field is replaced whenever a read, a
 * new request or an ichaar-style filter finishes.
 */
public class StudentReportListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{


    /**
     * Holds the absence requests of the demande mode. Unlike the other lists it is an instance
     * field, so it starts empty with each new activity, and it is still cleared before the read.
     */
    private List<TeacherDemandeAbs> teacherDemandeAbsList2 = new ArrayList<>();
    /**
     * The record lists are public static, so they outlive this activity and any class can read
     * them. Each mode clears only its own list; the lists of other modes are passed to the adapter
     * holding whatever an earlier visit left in them.
     */
    public static List<StudentReport> studentReportList2 = new ArrayList<>();
    /**
     * Filled only by the fallback convocation mode. Keeping it apart from studentReportList2 lets
     * search in that mode filter convocation records rather than reports.
     */
    public static List<StudentReport> studentReportList3 = new ArrayList<>();
    /**
     * Filled by the okouba mode with StudentReport objects read from StudentOkouba. The demande
     * adapters also receive this list in their report slot.
     */
    public static List<StudentReport> studentOkoubaList2 = new ArrayList<>();
    /**
     * Filled by the ta3ahod mode and sorted by getDateT; onQueryTextChange filters it when the
     * mode is ta3ahod or listed in StudentReportListAdapter.ICHAAR.
     */
    public static List<StudentTa3ahod> studentTa3ahodList2 = new ArrayList<>();
    /**
     * Shared by the four ichaar-style modes (ichaar1, ichaar2, i3daar, chatb); each of them clears
     * it before reading its own child node, so it holds one mode's records at a time.
     */
    public static List<StudentIchaar> studentIchaarList2 = new ArrayList<>();

    /**
     * Its click action depends on the mode: it opens an add screen in the report, ta3ahod, okouba
     * and convocation modes, opens the request form in demande mode for teachers and supervisors,
     * and is hidden in the ichaar-style modes and for other demande accounts.
     */
    private FloatingActionButton studentAddReportBtn;
    private Toolbar studentReportListtoolbar;
    private SearchView studentReportListSearchView;

    private RecyclerView studentReportListRV;
    /**
     * Rebuilt from the read callbacks and from onQueryTextChange; it stays null until the first
     * read of the current mode has delivered data.
     */
    private StudentReportListAdapter studentReportListAdapter;

    /**
     * The TYPE extra read in onCreate. onQueryTextChange reads it again to pick the list to
     * filter, so it must not change after onCreate.
     */
    private String intentType;

    /**
     * Public static and set only in the demande mode. The supervisor branch filters requests by
     * its id, and the worker confirm branches build the request and the notification text from it.
     */
    public static Worker worker;
    /**
     * Loaded from saveUser in the demande mode; the teacher confirm branches build the request and
     * the notification text from it.
     */
    private Teacher teacher;
    /**
     * Loaded with the teacher; its getSchoolBaladia text is printed next to the date on the
     * generated PDF.
     */
    private School school;


    /**
     * Fields of the permet_abs form. They are reassigned each time the form is inflated, so the
     * confirm handler reads the form that is currently open.
     */
    private EditText absModdaET;
    private EditText dateBeginET;
    private EditText dateEndET;
    private EditText causeAbsET;

    /**
     * Points at the DemandeAbs node. The initial read and each new request write both go through
     * it, keyed first by dateCurrent and then by nom and prenom joined with a space.
     */
    private DatabaseReference Ref;


    /**
     * onCreate branches once on the TYPE extra. Each branch finds the toolbar, search view,
     * RecyclerView and add button in the same layout, starts one single-value read and fills the
     * RecyclerView from the read callback, so the list stays empty until the database answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_report_list);

        // Dialog is called with wait1 before anything uses the static dialog field; each branch
        // then shows that dialog while loading and dismisses it in its read callback.
        Dialog(StudentReportListActivity.this, wait1);


        // The caller must supply TYPE, since each branch compares it with equals. Any value other
        // than the named modes falls through to the convocation list in the final else.
        intentType = getIntent().getStringExtra("TYPE");

        // Report mode lists StudentReport records, and its add button leads to
        // TeacherReportBehaviorActivity.
        if(intentType.equals("report"))
        {
            dialog.show();
            // Cleared before the read because the list is static and would otherwise still hold
            // the records of an earlier visit, which the new read would then duplicate.
            studentReportList2.clear();

            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            setSupportActionBar(studentReportListtoolbar);
            // getSupportActionBar returns the toolbar set on the line before. The up arrow it
            // enables reaches onOptionsItemSelected as android.R.id.home, which finishes the
            // activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            // clearFocus keeps the search box from taking focus, and with it the keyboard, when
            // the screen opens.
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);

            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);

            // Reads the StudentReport node once. The records sit three levels below it, so the
            // three nested loops visit every child of every child of every child and map each of
            // those nodes to a StudentReport. Branches with fewer levels add nothing, which is why
            // the size is also checked after the loops.
            ref(StudentReportListActivity.this).child(StudentReport.class.getSimpleName()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists())
                    {
                        for (DataSnapshot snapshot2 : snapshot.getChildren())
                        {

                            for (DataSnapshot snapshot3 : snapshot2.getChildren())
                            {
                                for (DataSnapshot snapshot4 : snapshot3.getChildren())
                                {
                                    // getValue maps the node's keys onto StudentReport through
                                    // Firebase's bean mapping, so the model needs a no-argument
                                    // constructor and property names that match the stored keys.
                                    StudentReport studentReport = snapshot4.getValue(StudentReport.class);
                                    studentReportList2.add(studentReport);
                                }
                            }
                        }
                        // An existing node can still yield no records when its branches are
                        // shallower than three levels; the toast is shown, and the empty adapter
                        // below is still attached.
                        if(studentReportList2.size() == 0)
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تقرير", Toast.LENGTH_SHORT).show();

                        // Sorts newest first: each dateR is parsed with d-M-yyyy and o2 is
                        // compared with o1, which reverses the natural date order. Parsing
                        // matters, because as text a descending sort would put "9-3" before "12-3"
                        // of the same year, while as dates day 12 comes first. A dateR that does
                        // not parse becomes an IllegalArgumentException that escapes
                        // Collections.sort and onDataChange, so the list is not bound.
                        Collections.sort(studentReportList2, new Comparator<StudentReport>() {
                            // The d-M-yyyy pattern accepts one- or two-digit days and months,
                            // which matches the day-month-year text the date pickers in this class
                            // write.
                            DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                try {
                                    return formatter.parse(o2.getDateR()).compareTo(formatter.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // The adapter constructor takes the ichaar, report, ta3ahod and request
                        // lists in that order, plus the mode string. Across the modes only the
                        // report slot changes: studentReportList2 here, studentOkoubaList2 for
                        // okouba and demande, and studentReportList3 for convocation.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "report");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        // Setting the adapter after the layout manager is what makes the rows
                        // appear; notifyDataSetChanged on the line before runs while the adapter
                        // is not yet attached.
                        studentReportListRV.setAdapter(studentReportListAdapter);
                        // Dismissed after the adapter is attached, so the loading dialog covers
                        // the whole read, sort and bind sequence.
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تقرير", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // Add Report
            studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens TeacherReportBehaviorActivity with the ADDREPORT extra and then
                    // finishes this list. A later visit to the list starts a new onCreate, which
                    // reads the database again.
                    Intent intent = new Intent(StudentReportListActivity.this, TeacherReportBehaviorActivity.class);
                    intent.putExtra("ADDREPORT", "1");
                    // FLAG_ACTIVITY_NEW_TASK is added to the launch intent; because finish follows
                    // right after, this list is no longer on the back stack beneath the add
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else if(intentType.equals("ta3ahod"))
        {
            // ta3ahod mode follows the report pattern with StudentTa3ahod records, sorted by
            // getDateT, and its add button opens Ta3ahodActivity.
            dialog.show();
            // Cleared for the same reason as the report list: the static list would otherwise keep
            // the records of an earlier visit.
            studentTa3ahodList2.clear();

            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            // The title is set before setSupportActionBar so that the action bar takes it over;
            // the report branch sets no title of its own.
            studentReportListtoolbar.setTitle("قائمة التعهدات");
            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);

            // StudentTa3ahod has the same three-level layout as StudentReport: two grouping levels
            // under the node, then one record per node at the third level.
            ref(StudentReportListActivity.this).child(StudentTa3ahod.class.getSimpleName()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists())
                    {
                        for (DataSnapshot snapshot2 : snapshot.getChildren())
                        {

                            for (DataSnapshot snapshot3 : snapshot2.getChildren())
                            {
                                for (DataSnapshot snapshot4 : snapshot3.getChildren())
                                {
                                    StudentTa3ahod studentTa3ahod = snapshot4.getValue(StudentTa3ahod.class);
                                    studentTa3ahodList2.add(studentTa3ahod);
                                }
                            }
                        }
                        // Same empty check as the report mode: the node can exist and still
                        // produce no StudentTa3ahod records.
                        if(studentTa3ahodList2.size() == 0)
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تعهد", Toast.LENGTH_SHORT).show();

                        // Ordered newest first by getDateT with the same d-M-yyyy parse; an
                        // unparseable date aborts the sort with an IllegalArgumentException.
                        Collections.sort(studentTa3ahodList2, new Comparator<StudentTa3ahod>() {
                            DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(StudentTa3ahod o1, StudentTa3ahod o2) {
                                try {
                                    return formatter.parse(o2.getDateT()).compareTo(formatter.parse(o1.getDateT()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });


                        // The ta3ahod list goes into the third slot. The report slot still carries
                        // studentReportList2 as the report mode, or nothing, last left it.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "ta3ahod");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي تعهد", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // Add Ta3ahod
            studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add button opens Ta3ahodActivity with the ADDTA3AHOD extra and closes
                    // this list, as in the report mode.
                    Intent intent = new Intent(StudentReportListActivity.this, Ta3ahodActivity.class);
                    intent.putExtra("ADDTA3AHOD", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else if(intentType.equals("okouba"))
        {
            // okouba mode reads the StudentOkouba node, named by a string literal rather than a
            // class name, into StudentReport objects held in studentOkoubaList2.
            dialog.show();
            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("العقوبات");
            // Cleared before the read; the clear comes after the toolbar lookup here, but still
            // before the read starts, which is the order that matters.
            studentOkoubaList2.clear();

            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);

            // Three nested loops again, matching a layout of two grouping levels above the
            // records.
            ref(StudentReportListActivity.this).child("StudentOkouba").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists())
                    {
                        for (DataSnapshot snapshot2: snapshot.getChildren())
                        {
                            for (DataSnapshot snapshot3 : snapshot2.getChildren())
                            {
                                for (DataSnapshot snapshot4 : snapshot3.getChildren())
                                {
                                    // StudentOkouba records are mapped onto StudentReport, so they
                                    // carry the same fields, including the dateR used for sorting
                                    // and the nom and prenom used for search.
                                    StudentReport studentReport = snapshot4.getValue(StudentReport.class);
                                    studentOkoubaList2.add(studentReport);
                                }
                            }
                        }

                        // The toast appears when the loops found no records, even though the node
                        // exists.
                        if(studentOkoubaList2.size() == 0)
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي عقوبة", Toast.LENGTH_SHORT).show();

                        Collections.sort(studentOkoubaList2, new Comparator<StudentReport>() {
                            DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                try {
                                    return formatter.parse(o2.getDateR()).compareTo(formatter.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // studentOkoubaList2 fills the report slot, and onQueryTextChange searches
                        // the same list when the mode is okouba, so the filter works on the rows
                        // shown.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "okouba");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي عقوبة", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens OkoubaActivity with the ADDOKOUBA extra and finishes this list.
                    Intent intent = new Intent(StudentReportListActivity.this, OkoubaActivity.class);
                    intent.putExtra("ADDOKOUBA", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else if(intentType.equals("ichaar1"))
        {
            // ichaar1 reads StudentIchaar/Ichaar1, where each direct child is one record, so a
            // single loop is enough; the add button is hidden in this mode.
            studentIchaarList2.clear();

            dialog.show();
            // The read starts before the toolbar is set up. The callback runs later on the main
            // thread, after onCreate has returned, so the views it uses are found by then.
            ref(StudentReportListActivity.this).child(StudentIchaar.class.getSimpleName()).child("Ichaar1").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // When the node is missing only the dialog is dismissed; unlike the
                    // report-style modes no toast is shown.
                    if(snapshot.exists()) {
                        for (DataSnapshot snapshot2: snapshot.getChildren()) {
                            StudentIchaar studentIchaar = snapshot2.getValue(StudentIchaar.class);
                            studentIchaarList2.add(studentIchaar);
                        }
                        dialog.dismiss();

                        // studentIchaarList2 fills the first slot. The four ichaar-style adapters
                        // receive the same lists and differ only in the mode string.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "ichaar1");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                    }
                    else
                        dialog.dismiss();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            // The title is set on the toolbar after the read has started; the action bar takes it
            // over through setSupportActionBar on the next line.
            studentReportListtoolbar.setTitle("قائمة التلاميذ المشعرين (الأول)");
            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);
            // Hidden because this mode offers no add screen; search over studentIchaarList2 still
            // works through onQueryTextChange.
            studentAddReportBtn.setVisibility(View.GONE);

            Collections.sort(studentIchaarList2, new Comparator<StudentIchaar>() {
                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                @Override
                public int compare(StudentIchaar o1, StudentIchaar o2) {
                    try {
                        // Compares getDate1 values parsed with d-M-yyyy, later dates first, with
                        // the same IllegalArgumentException on text that does not parse.
                        return formatter.parse(o2.getDate1()).compareTo(formatter.parse(o1.getDate1()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
        else if(intentType.equals("ichaar2"))
        {
            // ichaar2 works like ichaar1 but reads the Ichaar2 child and shows its own title.
            studentIchaarList2.clear();

            dialog.show();
            // Each direct child of StudentIchaar/Ichaar2 is one StudentIchaar record.
            ref(StudentReportListActivity.this).child(StudentIchaar.class.getSimpleName()).child("Ichaar2").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists()) {
                        for (DataSnapshot snapshot2: snapshot.getChildren()) {
                            StudentIchaar studentIchaar = snapshot2.getValue(StudentIchaar.class);
                            studentIchaarList2.add(studentIchaar);
                        }

                        dialog.dismiss();

                        // Same lists as the ichaar1 adapter; only the mode string "ichaar2"
                        // differs.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "ichaar2");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                    }
                    else
                        dialog.dismiss();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("قائمة التلاميذ المشعرين (الثاني)");
            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);
            studentAddReportBtn.setVisibility(View.GONE);


            Collections.sort(studentIchaarList2, new Comparator<StudentIchaar>() {
                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                @Override
                public int compare(StudentIchaar o1, StudentIchaar o2) {
                    try {
                        return formatter.parse(o2.getDate1()).compareTo(formatter.parse(o1.getDate1()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
        else if(intentType.equals("i3daar"))
        {
            // i3daar reads the I3daar child of StudentIchaar; loading, binding and the hidden add
            // button work as in ichaar1.
            studentIchaarList2.clear();

            dialog.show();
            // Same one-level layout: the records are the direct children of StudentIchaar/I3daar.
            ref(StudentReportListActivity.this).child(StudentIchaar.class.getSimpleName()).child("I3daar").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists()) {
                        for (DataSnapshot snapshot2: snapshot.getChildren()) {
                            StudentIchaar studentIchaar = snapshot2.getValue(StudentIchaar.class);
                            studentIchaarList2.add(studentIchaar);
                        }

                        dialog.dismiss();

                        // The mode string "i3daar" is also listed or not in
                        // StudentReportListAdapter.ICHAAR, which decides how onQueryTextChange
                        // filters this mode.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "i3daar");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                    }
                    else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("قائمة التلاميذ المعذرين");

            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);
            studentAddReportBtn.setVisibility(View.GONE);


            Collections.sort(studentIchaarList2, new Comparator<StudentIchaar>() {
                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                @Override
                public int compare(StudentIchaar o1, StudentIchaar o2) {
                    try {
                        return formatter.parse(o2.getDate1()).compareTo(formatter.parse(o1.getDate1()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
        else if(intentType.equals("chatb"))
        {
            // chatb reads the Chatb child. Since the four ichaar-style modes share
            // studentIchaarList2, each of them clears it before its read.
            studentIchaarList2.clear();

            dialog.show();
            // One level below StudentIchaar/Chatb, each child is one record.
            ref(StudentReportListActivity.this).child(StudentIchaar.class.getSimpleName()).child("Chatb").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists()) {
                        for (DataSnapshot snapshot2: snapshot.getChildren()) {
                            StudentIchaar studentIchaar = snapshot2.getValue(StudentIchaar.class);
                            studentIchaarList2.add(studentIchaar);
                        }
                        dialog.dismiss();

                        // Built with the mode string "chatb" and the shared ichaar list.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList2, studentTa3ahodList2, teacherDemandeAbsList2, "chatb");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                    }
                    else {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("قائمة التلاميذ المشطوبين");

            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);
            // Hidden as in the other ichaar-style modes.
            studentAddReportBtn.setVisibility(View.GONE);


            Collections.sort(studentIchaarList2, new Comparator<StudentIchaar>() {
                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                @Override
                public int compare(StudentIchaar o1, StudentIchaar o2) {
                    try {
                        return formatter.parse(o2.getDate1()).compareTo(formatter.parse(o1.getDate1()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });
        }
        else if(intentType.equals("demande"))
        {
            // demande mode loads the saved worker, teacher and school through saveUser first,
            // because the id filters and the confirm handlers read these fields later.
            Dialog(StudentReportListActivity.this, wait1);
            worker = saveUser.getWorker(StudentReportListActivity.this);
            teacher = saveUser.getTeacher(StudentReportListActivity.this);
            school = saveUser.getSchool(StudentReportListActivity.this);
            // Ref is kept in a field because the initial read and the writes in the confirm
            // handlers both go through DemandeAbs.
            Ref = ref(StudentReportListActivity.this).child("DemandeAbs");

            // Cleared before the read, although this instance list is already empty in a new
            // activity.
            teacherDemandeAbsList2.clear();

            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("طلبات رخصة الغياب");
            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            // The search view is hidden in this mode, though the listener is still registered on
            // it.
            studentReportListSearchView.setVisibility(View.GONE);
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);

            // The dialog is shown before the role check; the read callback of whichever branch
            // runs dismisses it.
            dialog.show();
            // Three roles are handled. When teacherLoadData is true, the list shows the teacher's
            // own requests and the add button files new ones; when the account type equals the
            // fixed supervisor label, the same holds for the saved worker; any other account sees
            // all stored requests and has no add button.
            if(saveUser.teacherLoadData(StudentReportListActivity.this)) {

                // DemandeAbs is keyed by date and then by name, so two nested loops reach each
                // request.
                Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.exists())
                        {
                            for (DataSnapshot snapshot2 : snapshot.getChildren())
                            {
                                for(DataSnapshot snapshot3 : snapshot2.getChildren())
                                {
                                    TeacherDemandeAbs teacherDemandeAbs = snapshot3.getValue(TeacherDemandeAbs.class);
                                    // Keeps only the requests whose getId matches the logged-in
                                    // teacher's id, so a teacher sees their own requests.
                                    if((teacherDemandeAbs.getId() == teacher.getId()))
                                        teacherDemandeAbsList2.add(teacherDemandeAbs);
                                }
                            }

                            // There is no size check after the filter, so an existing DemandeAbs
                            // node with no request from this teacher binds an empty adapter
                            // without a toast.
                            Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                @Override
                                public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                    try {
                                        // Sorted by getDate, later first, with the d-M-yyyy parse
                                        // used throughout this class.
                                        return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Demande adapters pass studentOkoubaList2 in the report slot and
                            // teacherDemandeAbsList2 as the request list, with the mode string
                            // "demande".
                            studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");

                            studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportListAdapter.notifyDataSetChanged();
                            studentReportListRV.setAdapter(studentReportListAdapter);
                            dialog.dismiss();
                        }
                        else {
                            dialog.dismiss();
                            // Shown only when DemandeAbs itself is missing; a node whose requests
                            // are all filtered out gets no toast.
                            Toast.makeText(StudentReportListActivity.this, "لا يوجد طلبات", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                // Opens the absence-request form in an AlertDialog. The form's text fields are
                // stored in activity fields, so the nested date and confirm listeners read the
                // form that is currently open.
                studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new AlertDialog is built on every click, so each click gets a fresh,
                        // empty form.
                        AlertDialog alertDialog = new AlertDialog.Builder(StudentReportListActivity.this).create();
                        LayoutInflater layoutInflater = LayoutInflater.from(StudentReportListActivity.this);
                        // Inflated with a null parent because AlertDialog.setView supplies the
                        // container.
                        View view1 = layoutInflater.inflate(R.layout.permet_abs, null);

                        absModdaET = view1.findViewById(R.id.absModdaET);
                        dateBeginET = view1.findViewById(R.id.dateBeginET);
                        dateEndET = view1.findViewById(R.id.dateEndET);
                        causeAbsET = view1.findViewById(R.id.causeAbsET);
                        Button cancleAbsBtn = view1.findViewById(R.id.cancleAbsBtn);
                        Button confirmAbsBtn = view1.findViewById(R.id.confirmAbsBtn);

                        // Cancelable, so back or a tap outside closes the form without saving
                        // anything.
                        alertDialog.setCancelable(true);
                        alertDialog.setView(view1);
                        alertDialog.show();

                        dateBeginET.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A freshly built DatePicker starts at the current date, so its
                                // day, month and year seed the picker dialog with today.
                                DatePicker datePicker = new DatePicker(StudentReportListActivity.this);

                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();

                                // The picked date is written as day-month-year with month + 1,
                                // because DatePickerDialog counts months from 0: choosing the
                                // seventh day of the first month gives "7-1-" followed by the
                                // year. That text fits the d-M-yyyy pattern the comparators parse,
                                // so these dates sort correctly once stored.
                                datePickerDialog = new DatePickerDialog(StudentReportListActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        dateBeginET.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                    }
                                }, year, month, day);
                                // datePickerDialog is the static field from Common, replaced with
                                // a new dialog on each tap.
                                datePickerDialog.show();
                            }
                        });
                        // Same date handling as the begin field, written into dateEndET.
                        dateEndET.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePicker datePicker = new DatePicker(StudentReportListActivity.this);

                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();

                                datePickerDialog = new DatePickerDialog(StudentReportListActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        dateEndET.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                    }
                                }, year, month, day);
                                datePickerDialog.show();
                            }
                        });
                        // Cancel only closes the form; nothing has been written yet.
                        cancleAbsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                        // Confirm produces the PDF, then stores the request, then notifies and
                        // updates the list once the write succeeds.
                        confirmAbsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The role is checked again here: teacherLoadData first, then
                                // workerLoadData. If neither returns true, the click does nothing
                                // and the form stays open.
                                if(saveUser.teacherLoadData(StudentReportListActivity.this)) {
                                    dialog.show();

                                    // %1s, %2s and %3s are minimum widths of one character, not
                                    // argument indexes, so the three parts are joined in the order
                                    // given as base path, Download and AliSchool.
                                    String folderPath = String.format("%1s/%2s/%3s", getInternalStorageDirectoryPath(StudentReportListActivity.this), DIRECTORY_DOWNLOADS, "AliSchool");
                                    String fileName = "طلب رخصة غياب.pdf";
                                    String filePath = String.format("%1s/%2s", folderPath, fileName);
                                    File file = new File(filePath);

                                    // Builds the request from the logged-in teacher plus the four
                                    // form texts. dateCurrent is passed to the constructor and is
                                    // also used below as the first database key.
                                    TeacherDemandeAbs demandeAbs = new TeacherDemandeAbs(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), absModdaET.getText().toString(), dateBeginET.getText().toString(), dateEndET.getText().toString(), causeAbsET.getText().toString(), teacher.getToken(), dateCurrent, "");
                                    // The PDF is written before the database write, and an
                                    // IOException from it is only printed, so a failed PDF still
                                    // lets the request be saved.
                                    try {
                                        createpermetAbsPdf(StudentReportListActivity.this, demandeAbs, dateCurrent, school.getSchoolBaladia());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // Stored at DemandeAbs, then dateCurrent, then nom and prenom
                                    // joined with a space. A second request by the same person
                                    // with the same dateCurrent lands on the same key and replaces
                                    // the first.
                                    Ref.child(dateCurrent).child(demandeAbs.getNom() + " " + demandeAbs.getPrenom()).setValue(demandeAbs).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            // Notification, the success toast, closing the dialogs
                                            // and the local list update all happen only after a
                                            // successful write.
                                            if(task.isSuccessful())
                                            {
                                                // Reads the whole database root once to find the
                                                // recipients: each child of the Worker node that has
                                                // children is mapped to a Worker and notified, then
                                                // the single Admin node is mapped and notified.
                                                ref(StudentReportListActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            for(DataSnapshot snapshot2 : snapshot.child(Worker.class.getSimpleName()).getChildren())
                                                            {
                                                                // hasChildren skips plain values under Worker, so
                                                                // only object-shaped entries are mapped to Worker.
                                                                if(snapshot2.hasChildren()) {
                                                                    // This local worker hides the static field inside
                                                                    // the loop; the message uses the teacher's name, so
                                                                    // the field is not needed here.
                                                                    Worker worker = snapshot2.getValue(Worker.class);
                                                                    sendNotification(worker.getToken(),"تم طلب رخصة غياب من طرف " + teacher.getNom() + " " + teacher.getPrenom());
                                                                }
                                                            }
                                                            // Admin is read as one object directly under the
                                                            // root, not as a list like Worker.
                                                            Admin admin = snapshot.child(Admin.class.getSimpleName()).getValue(Admin.class);
                                                            sendNotification(admin.getToken(), "تم طلب رخصة غياب من طرف " + teacher.getNom() + " " + teacher.getPrenom());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });


                                                // The toast and the local update run right after the
                                                // write succeeds, without waiting for the
                                                // notification read above.
                                                Toast.makeText(getApplicationContext(), "تم عملية الطلب بنجاح", Toast.LENGTH_LONG).show();
                                                alertDialog.dismiss();
                                                dialog.dismiss();
                                                // The new request is added locally, re-sorted and
                                                // rebound instead of reading DemandeAbs again.
                                                teacherDemandeAbsList2.add(demandeAbs);

                                                // Re-sorting puts the new request in date order
                                                // among the loaded ones; its getDate must parse with
                                                // d-M-yyyy or the sort throws.
                                                Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                                    DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                                    @Override
                                                    public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                                        try {
                                                            return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                                        } catch (ParseException e) {
                                                            throw new IllegalArgumentException(e);
                                                        }
                                                    }
                                                });

                                                // A new adapter replaces the old one rather than
                                                // notifying it, so the list shown is the freshly
                                                // sorted one.
                                                studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");
                                                studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                studentReportListAdapter.notifyDataSetChanged();
                                                studentReportListRV.setAdapter(studentReportListAdapter);
                                            }
                                        }
                                    });
                                }


                                else if(saveUser.workerLoadData(StudentReportListActivity.this)) {
                                    // Worker branch: same steps as the teacher branch, but the
                                    // request is built from the static worker with an empty
                                    // subject.
                                    dialog.show();

                                    String folderPath = String.format("%1s/%2s/%3s", getInternalStorageDirectoryPath(StudentReportListActivity.this), DIRECTORY_DOWNLOADS, "AliSchool");
                                    String fileName = "طلب رخصة غياب.pdf";
                                    String filePath = String.format("%1s/%2s", folderPath, fileName);
                                    File file = new File(filePath);

                                    // Workers have no subject, so the fifth argument is the empty
                                    // string; createpermetAbsPdf decides from the grade whether a
                                    // subject is printed.
                                    TeacherDemandeAbs demandeAbs = new TeacherDemandeAbs(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), "", absModdaET.getText().toString(), dateBeginET.getText().toString(), dateEndET.getText().toString(), causeAbsET.getText().toString(), worker.getToken(), dateCurrent, "");
                                    try {
                                        createpermetAbsPdf(StudentReportListActivity.this, demandeAbs, dateCurrent, school.getSchoolBaladia());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // Same key layout as the teacher branch, so a worker's repeat
                                    // request with the same dateCurrent and name replaces the
                                    // earlier one.
                                    Ref.child(dateCurrent).child(demandeAbs.getNom() + " " + demandeAbs.getPrenom()).setValue(demandeAbs).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if(task.isSuccessful())
                                            {
                                                ref(StudentReportListActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            for(DataSnapshot snapshot2 : snapshot.child(Worker.class.getSimpleName()).getChildren())
                                                            {
                                                                if(snapshot2.hasChildren()) {
                                                                    // Named worker2 so that the message can still use
                                                                    // the static worker's name, which a loop variable
                                                                    // called worker would hide.
                                                                    Worker worker2 = snapshot2.getValue(Worker.class);
                                                                    sendNotification(worker2.getToken(), "تم طلب رخصة غياب من طرف " + worker.getNom() + " " + worker.getPrenom());
                                                                }
                                                            }
                                                            // The admin receives the same message as the
                                                            // workers.
                                                            Admin admin = snapshot.child(Admin.class.getSimpleName()).getValue(Admin.class);
                                                            sendNotification(admin.getToken(), "تم طلب رخصة غياب من طرف " + worker.getNom() + " " + worker.getPrenom());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });


                                                // From here on the steps match the teacher branch:
                                                // toast, close both dialogs, add locally, sort and
                                                // rebind.
                                                Toast.makeText(getApplicationContext(), "تم عملية الطلب بنجاح", Toast.LENGTH_LONG).show();
                                                alertDialog.dismiss();
                                                dialog.dismiss();
                                                teacherDemandeAbsList2.add(demandeAbs);

                                                Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                                    DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                                    @Override
                                                    public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                                        try {
                                                            return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                                        } catch (ParseException e) {
                                                            throw new IllegalArgumentException(e);
                                                        }
                                                    }
                                                });

                                                // The rebuilt adapter again uses studentOkoubaList2
                                                // in the report slot and the mode string "demande".
                                                studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");
                                                studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                studentReportListAdapter.notifyDataSetChanged();
                                                studentReportListRV.setAdapter(studentReportListAdapter);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }


            else if (saveUser.getAccountType(StudentReportListActivity.this).equals("مشرف التربية"))
            {
                // Supervisor branch: the same two-level read as the teacher branch, but requests
                // are kept when getId matches the saved worker's id.
                Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.exists())
                        {
                            for (DataSnapshot snapshot2 : snapshot.getChildren())
                            {
                                for(DataSnapshot snapshot3 : snapshot2.getChildren())
                                {
                                    TeacherDemandeAbs teacherDemandeAbs = snapshot3.getValue(TeacherDemandeAbs.class);
                                    // worker was loaded from saveUser at the start of this mode,
                                    // before any read began.
                                    if((teacherDemandeAbs.getId() == worker.getId()))
                                        teacherDemandeAbsList2.add(teacherDemandeAbs);
                                }
                            }

                            Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                @Override
                                public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                    try {
                                        return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Built with the same lists and mode as the teacher branch.
                            studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");

                            studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportListAdapter.notifyDataSetChanged();
                            studentReportListRV.setAdapter(studentReportListAdapter);
                            dialog.dismiss();
                        }
                        else {
                            dialog.dismiss();
                            Toast.makeText(StudentReportListActivity.this, "لا يوجد طلبات", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                // The supervisor's add button opens the same form. Its confirm handler repeats the
                // teacher-then-worker check, so while teacherLoadData stays false a supervisor
                // files the request as the saved worker.
                studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog and form per click, as in the teacher branch.
                        AlertDialog alertDialog = new AlertDialog.Builder(StudentReportListActivity.this).create();
                        LayoutInflater layoutInflater = LayoutInflater.from(StudentReportListActivity.this);
                        View view1 = layoutInflater.inflate(R.layout.permet_abs, null);

                        absModdaET = view1.findViewById(R.id.absModdaET);
                        dateBeginET = view1.findViewById(R.id.dateBeginET);
                        dateEndET = view1.findViewById(R.id.dateEndET);
                        causeAbsET = view1.findViewById(R.id.causeAbsET);
                        Button cancleAbsBtn = view1.findViewById(R.id.cancleAbsBtn);
                        Button confirmAbsBtn = view1.findViewById(R.id.confirmAbsBtn);

                        alertDialog.setCancelable(true);
                        alertDialog.setView(view1);
                        alertDialog.show();

                        dateBeginET.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePicker datePicker = new DatePicker(StudentReportListActivity.this);

                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();

                                datePickerDialog = new DatePickerDialog(StudentReportListActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        dateBeginET.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                    }
                                }, year, month, day);
                                datePickerDialog.show();
                            }
                        });
                        dateEndET.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DatePicker datePicker = new DatePicker(StudentReportListActivity.this);

                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();

                                datePickerDialog = new DatePickerDialog(StudentReportListActivity.this, new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        dateEndET.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                    }
                                }, year, month, day);
                                datePickerDialog.show();
                            }
                        });
                        cancleAbsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                        // The confirm steps here repeat those of the teacher branch: PDF, write,
                        // notify, local update.
                        confirmAbsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Checked again at click time; with teacherLoadData false the
                                // worker branch below handles the click.
                                if(saveUser.teacherLoadData(StudentReportListActivity.this)) {
                                    dialog.show();

                                    String folderPath = String.format("%1s/%2s/%3s", getInternalStorageDirectoryPath(StudentReportListActivity.this), DIRECTORY_DOWNLOADS, "AliSchool");
                                    String fileName = "طلب رخصة غياب.pdf";
                                    String filePath = String.format("%1s/%2s", folderPath, fileName);
                                    File file = new File(filePath);

                                    // Same request shape as the teacher branch above, taken from
                                    // the teacher fields.
                                    TeacherDemandeAbs demandeAbs = new TeacherDemandeAbs(teacher.getId(), teacher.getNom(), teacher.getPrenom(), teacher.getGrade(), teacher.getMatiere(), absModdaET.getText().toString(), dateBeginET.getText().toString(), dateEndET.getText().toString(), causeAbsET.getText().toString(), teacher.getToken(), dateCurrent, "");
                                    try {
                                        createpermetAbsPdf(StudentReportListActivity.this, demandeAbs, dateCurrent, school.getSchoolBaladia());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // Same DemandeAbs key layout: date, then nom and prenom joined
                                    // with a space.
                                    Ref.child(dateCurrent).child(demandeAbs.getNom() + " " + demandeAbs.getPrenom()).setValue(demandeAbs).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if(task.isSuccessful())
                                            {
                                                ref(StudentReportListActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            for(DataSnapshot snapshot2 : snapshot.child(Worker.class.getSimpleName()).getChildren())
                                                            {
                                                                if(snapshot2.hasChildren()) {
                                                                    // The local worker hides the static field only
                                                                    // inside this loop; the message uses the teacher's
                                                                    // name.
                                                                    Worker worker = snapshot2.getValue(Worker.class);
                                                                    sendNotification(worker.getToken(),"تم طلب رخصة غياب من طرف " + teacher.getNom() + " " + teacher.getPrenom());
                                                                }
                                                            }
                                                            Admin admin = snapshot.child(Admin.class.getSimpleName()).getValue(Admin.class);
                                                            sendNotification(admin.getToken(), "تم طلب رخصة غياب من طرف " + teacher.getNom() + " " + teacher.getPrenom());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });


                                                Toast.makeText(getApplicationContext(), "تم عملية الطلب بنجاح", Toast.LENGTH_LONG).show();
                                                alertDialog.dismiss();
                                                dialog.dismiss();
                                                teacherDemandeAbsList2.add(demandeAbs);

                                                Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                                    DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                                    @Override
                                                    public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                                        try {
                                                            return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                                        } catch (ParseException e) {
                                                            throw new IllegalArgumentException(e);
                                                        }
                                                    }
                                                });

                                                studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");
                                                studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                studentReportListAdapter.notifyDataSetChanged();
                                                studentReportListRV.setAdapter(studentReportListAdapter);
                                            }
                                        }
                                    });
                                }


                                else if(saveUser.workerLoadData(StudentReportListActivity.this)) {
                                    // Worker branch of the supervisor's form, which is the path a
                                    // supervisor takes while workerLoadData is true.
                                    dialog.show();

                                    String folderPath = String.format("%1s/%2s/%3s", getInternalStorageDirectoryPath(StudentReportListActivity.this), DIRECTORY_DOWNLOADS, "AliSchool");
                                    String fileName = "طلب رخصة غياب.pdf";
                                    String filePath = String.format("%1s/%2s", folderPath, fileName);
                                    File file = new File(filePath);

                                    // Built from the static worker with an empty subject, as in
                                    // the worker branch above.
                                    TeacherDemandeAbs demandeAbs = new TeacherDemandeAbs(worker.getId(), worker.getNom(), worker.getPrenom(), worker.getGrade(), "", absModdaET.getText().toString(), dateBeginET.getText().toString(), dateEndET.getText().toString(), causeAbsET.getText().toString(), worker.getToken(), dateCurrent, "");
                                    try {
                                        createpermetAbsPdf(StudentReportListActivity.this, demandeAbs, dateCurrent, school.getSchoolBaladia());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    Ref.child(dateCurrent).child(demandeAbs.getNom() + " " + demandeAbs.getPrenom()).setValue(demandeAbs).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if(task.isSuccessful())
                                            {
                                                ref(StudentReportListActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            for(DataSnapshot snapshot2 : snapshot.child(Worker.class.getSimpleName()).getChildren())
                                                            {
                                                                if(snapshot2.hasChildren()) {
                                                                    // worker2 keeps the static worker visible for the
                                                                    // message text.
                                                                    Worker worker2 = snapshot2.getValue(Worker.class);
                                                                    sendNotification(worker2.getToken(), "تم طلب رخصة غياب من طرف " + worker.getNom() + " " + worker.getPrenom());
                                                                }
                                                            }
                                                            Admin admin = snapshot.child(Admin.class.getSimpleName()).getValue(Admin.class);
                                                            sendNotification(admin.getToken(), "تم طلب رخصة غياب من طرف " + worker.getNom() + " " + worker.getPrenom());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });


                                                Toast.makeText(getApplicationContext(), "تم عملية الطلب بنجاح", Toast.LENGTH_LONG).show();
                                                alertDialog.dismiss();
                                                dialog.dismiss();
                                                teacherDemandeAbsList2.add(demandeAbs);

                                                Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                                    DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                                    @Override
                                                    public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                                        try {
                                                            return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                                        } catch (ParseException e) {
                                                            throw new IllegalArgumentException(e);
                                                        }
                                                    }
                                                });

                                                studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");
                                                studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                                studentReportListAdapter.notifyDataSetChanged();
                                                studentReportListRV.setAdapter(studentReportListAdapter);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }


            else {
                // Any other account only views requests: the add button is hidden and no id filter
                // is applied.
                studentAddReportBtn.setVisibility(View.GONE);
                // Same two-level read of DemandeAbs as the other branches.
                Ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.exists())
                        {
                            for (DataSnapshot snapshot2 : snapshot.getChildren())
                            {
                                for(DataSnapshot snapshot3 : snapshot2.getChildren())
                                {
                                    TeacherDemandeAbs teacherDemandeAbs = snapshot3.getValue(TeacherDemandeAbs.class);
                                    // Each request is added without an id check, so every stored
                                    // request is listed.
                                    teacherDemandeAbsList2.add(teacherDemandeAbs);
                                }
                            }

                            Collections.sort(teacherDemandeAbsList2, new Comparator<TeacherDemandeAbs>() {
                                DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                                @Override
                                public int compare(TeacherDemandeAbs o1, TeacherDemandeAbs o2) {
                                    try {
                                        return formatter.parse(o2.getDate()).compareTo(formatter.parse(o1.getDate()));
                                    } catch (ParseException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                }
                            });

                            // Same adapter layout as the filtered branches.
                            studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentOkoubaList2, studentTa3ahodList2, teacherDemandeAbsList2, "demande");

                            studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            studentReportListAdapter.notifyDataSetChanged();
                            studentReportListRV.setAdapter(studentReportListAdapter);
                            dialog.dismiss();
                        }
                        else {
                            dialog.dismiss();
                            Toast.makeText(StudentReportListActivity.this, "لا يوجد طلبات", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        }
        else {
            // Fallback for every other TYPE: convocation records from the StudentConvocation node
            // go into studentReportList3.
            dialog.show();
            // Only studentReportList3 is cleared; the static lists of the other modes keep their
            // contents.
            studentReportList3.clear();

            // Toolbar (Action Bar)
            studentReportListtoolbar = (Toolbar) findViewById(R.id.studentReportListtoolbar);
            studentReportListtoolbar.setTitle("قائمة الإستدعاءات");
            setSupportActionBar(studentReportListtoolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            studentReportListSearchView = (SearchView) findViewById(R.id.studentReportListSearchView);
            studentReportListSearchView.clearFocus();
            studentReportListSearchView.setOnQueryTextListener(this);

            studentReportListRV = (RecyclerView) findViewById(R.id.studentReportListRV);
            studentAddReportBtn = (FloatingActionButton) findViewById(R.id.studentAddReportBtn);

            // StudentConvocation has the same three-level layout as StudentReport.
            ref(StudentReportListActivity.this).child("StudentConvocation").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists())
                    {
                        for (DataSnapshot snapshot2 : snapshot.getChildren())
                        {

                            for (DataSnapshot snapshot3 : snapshot2.getChildren())
                            {
                                for (DataSnapshot snapshot4 : snapshot3.getChildren())
                                {
                                    // Convocations are mapped onto StudentReport, so they sort by
                                    // dateR and search by nom and prenom like reports.
                                    StudentReport studentReport = snapshot4.getValue(StudentReport.class);
                                    studentReportList3.add(studentReport);
                                }
                            }
                        }
                        // Same empty check as the other three-level modes.
                        if(studentReportList3.size() == 0)
                            Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي استدعاء", Toast.LENGTH_SHORT).show();

                        Collections.sort(studentReportList3, new Comparator<StudentReport>() {
                            DateFormat formatter = new SimpleDateFormat("d-M-yyyy");

                            @Override
                            public int compare(StudentReport o1, StudentReport o2) {
                                try {
                                    return formatter.parse(o2.getDateR()).compareTo(formatter.parse(o1.getDateR()));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // studentReportList3 fills the report slot, and onQueryTextChange searches
                        // the same list for any mode other than okouba and report.
                        studentReportListAdapter = new StudentReportListAdapter(StudentReportListActivity.this, studentIchaarList2, studentReportList3, studentTa3ahodList2, teacherDemandeAbsList2, "convocation");

                        studentReportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        studentReportListAdapter.notifyDataSetChanged();
                        studentReportListRV.setAdapter(studentReportListAdapter);
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "لم يتم تسجيل أي استدعاء", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // Add Convocation
            studentAddReportBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ConvocationActivity with the ADDCONVOCATION extra and closes this
                    // list.
                    Intent intent = new Intent(StudentReportListActivity.this, ConvocationActivity.class);
                    intent.putExtra("ADDCONVOCATION", "1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }


  /**
   * Back ends this activity, so the next visit to the list goes through onCreate and reads the
   * database again.
   */
  @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

  /**
   * The toolbar's up arrow arrives with the id android.R.id.home and finishes the activity; the
   * superclass result is still returned.
   */
  @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        // Returned for every item, the home item included.
        return super.onOptionsItemSelected(item);
    }


  /**
   * Returning false leaves submit handling to SearchView; filtering already happens on each text
   * change.
   */
  @Override
  public boolean onQueryTextSubmit(String newText) {
        return false;
    }


    /**
     * .ابحث عن المتعلم حسب الإسم أو اللقب
     */
  @Override
    public boolean onQueryTextChange(String newText) {
        // The filter searches the list shown in each mode with a search box; the adapter is null
        // if no read has finished yet.
        if (studentReportListAdapter == null)
            return false;
        // Lower-casing both the query and the names makes the match case-insensitive: typing "Ab"
        // finds a nom of "XAB" because "xab" contains "ab".
        newText = newText.toLowerCase();
        // Pledges and notices are filtered into a new adapter over the records found.
        if (intentType.equals("ta3ahod") || StudentReportListAdapter.ICHAAR.contains(intentType)) {
            // Both record types are filtered in this path whatever the mode; a record matches when
            // its nom or prenom contains the query.
            List<StudentTa3ahod> ta3ahods = new ArrayList<>();
            for (StudentTa3ahod t : studentTa3ahodList2)
                if (t.getNom().toLowerCase().contains(newText) || t.getPrenom().toLowerCase().contains(newText)) ta3ahods.add(t);
            // The same test is applied to the ichaar records.
            List<StudentIchaar> ichaars = new ArrayList<>();
            for (StudentIchaar i : studentIchaarList2)
                if (i.getNom().toLowerCase().contains(newText) || i.getPrenom().toLowerCase().contains(newText)) ichaars.add(i);
            // The report slot gets studentReportList2 unfiltered, as in the adapters onCreate
            // builds for these modes, and the mode string stays intentType.
            studentReportListAdapter = new StudentReportListAdapter(this, ichaars, studentReportList2, ta3ahods, teacherDemandeAbsList2, intentType);
            studentReportListRV.setAdapter(studentReportListAdapter);
            // Returns true to tell SearchView the change was handled.
            return true;
        }
        ArrayList<StudentReport> Lists = new ArrayList<>();
        // The list is chosen by mode: okouba searches studentOkoubaList2, report searches
        // studentReportList2, and any other mode, convocation included, searches
        // studentReportList3.
        for (StudentReport list: intentType.equals("okouba") ? studentOkoubaList2 : intentType.equals("report") ? studentReportList2 : studentReportList3)
        {
            String nom = list.getNom().toLowerCase();
            String prenom = list.getPrenom().toLowerCase();
            // A record is kept when either name part contains the query, so a query found in the
            // prenom alone still matches.
            if(nom.contains(newText) || prenom.contains(newText))
                Lists.add(list);
        }

        // The existing adapter is kept and given the matches through setFilter, unlike the ta3ahod
        // and ichaar path, which builds a new adapter.
        studentReportListAdapter.setFilter(Lists);
        return true;
    }


    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // isExternalStorageManager exists from Android 11 (API 30) on, hence the
                    // version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager();
                    }
                }
            });


    /**
     *  Requests all-files access on Android 11 and higher, storage permissions otherwise.
     */
    public void requestPermission(Context context) {
        // From Android 11 on, this kind of file access is granted on a settings screen, so an
        // intent is launched instead of a runtime permission request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            // First tries the settings page for this app, addressed by a package URI built from
            // the app's package name.
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                storageActivityResultLauncher.launch(intent);
            }
            catch (Exception e)
            {
                // If launching the app-specific page throws, the general all-files access page is
                // opened without a package.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                storageActivityResultLauncher.launch(intent);
            }
        }
        else
            ActivityCompat.requestPermissions((Activity) context, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, Common.STORAGE_PERMISSION_CODE);
    }
    /**
     * Builds the absence-request letter as a landscape A4 PDF under Download/AliSchool, named from
     * the request's nom, prenom and getDate, and fills it top to bottom through Common's table
     * helpers. The date and baladia arguments appear only in the place-and-date line. It ends with
     * a Toast, so it must run on a thread with a Looper, such as the main thread the click
     * handlers use.
     */
    public static void createpermetAbsPdf(final Context context, final TeacherDemandeAbs demandeAbs, String date, String baladia) throws IOException{

        // File assets
        FontFactory.register("assets/s.ttf", "a");
        // IDENTITY_H with embedding lets the registered TrueType font write Arabic text by
        // Unicode; "a" is the alias given to the font on the line before.
        Font layoutFont = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);


        // Folder path
        String dest = String.format("%1s/%2s/%3s", getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS, "AliSchool");
        // Create new Folder
        File folder = new File(dest);
        // mkdirs creates Download and AliSchool as needed. Its result is not checked; if the
        // folder cannot be made, FileOutputStream throws FileNotFoundException, an IOException
        // that leaves this method through its throws clause.
        if(!folder.exists())
            folder.mkdirs();
        // Create PDF file
        File file = new File(folder, "طلب رخصة الغياب" + " - " + demandeAbs.getNom() + " " + demandeAbs.getPrenom() + " " + demandeAbs.getDate() + ".pdf");

        // PageSize.A4.rotate() gives a landscape page of 842 by 595 points.
        final Document document = new Document(PageSize.A4.rotate());

        // The two bordered rectangles frame the page as two side-by-side panels, x 10 to 420 and x
        // 430 to 835, both from y 10 to 583, with a 10-point gap between them.
        Rectangle qrCodeSection = new Rectangle(420, 583, 10, 10);
        Rectangle qrCodeSection2 = new Rectangle(430, 10, 835, 583);

        // All four borders are enabled, black and one point wide, so each panel is drawn as a
        // closed frame.
        qrCodeSection.enableBorderSide(Rectangle.TOP);
        qrCodeSection.enableBorderSide(Rectangle.BOTTOM);
        qrCodeSection.enableBorderSide(Rectangle.LEFT);
        qrCodeSection.enableBorderSide(Rectangle.RIGHT);
        qrCodeSection.setBorderColor(BaseColor.BLACK);
        qrCodeSection.setBorderWidth(1);

        qrCodeSection2.enableBorderSide(Rectangle.TOP);
        qrCodeSection2.enableBorderSide(Rectangle.BOTTOM);
        qrCodeSection2.enableBorderSide(Rectangle.LEFT);
        qrCodeSection2.enableBorderSide(Rectangle.RIGHT);
        qrCodeSection2.setBorderColor(BaseColor.BLACK);
        qrCodeSection2.setBorderWidth(1);


        // Margins are left 15, right 15, top 25 and bottom 10 points; the text added by the table
        // helpers starts 25 points below the top edge.
        document.setMargins(15f, 15f, 25f, 10f);

        // getInstance must come before open so that the writer is attached when the document
        // opens; a DocumentException here is only printed.
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            // Rectangles added to the document are drawn as graphics at their own coordinates and
            // take no room in the text flow.
            document.add(qrCodeSection);
            document.add(qrCodeSection2);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // En-Tete
        Common.en_tete2(document, context);

        // Nom Prénom
        Common.addTable2RightRight(document, layoutFont, 14, "اللقب" + " " + ":" + "     " + demandeAbs.getNom(), 0);
        // Surname and given name are printed on two right-aligned lines of size 14.
        Common.addTable2RightRight(document, layoutFont, 14, "الإسم" + " " + ":" + "     " + demandeAbs.getPrenom(), 0);

        // A grade containing the Arabic word for teacher gets the subject appended after a dash;
        // any other grade is printed alone.
        if (demandeAbs.getGrade().contains("أستاذ"))
            Common.addTable2RightRight(document, layoutFont, 14, "الوظيفة" + " " + ":" + "   " + demandeAbs.getGrade() +
                    "      " + "-" + "  " + "مادة" + "   " + demandeAbs.getMatiere(), 10);
        else
            Common.addTable2RightRight(document, layoutFont, 14, "الوظيفة" + " " + ":" + "   " + demandeAbs.getGrade(), 10);

        // The subject heading is centered in size 24, against 14 to 16 for the body lines.
        Common.addTable2Center(document, layoutFont, 24, "       " + "الموضوع" + " " + ":" + "  " + "طلب" + "  " + "رخصة" + "  " + "غياب", 5, 15);
        Common.addTable2RightRight(document, layoutFont, 14, "يشرفني" + "  " + "أن" + "  " + "أتقدم" + "  " + "لسيادتكم" + "  " + "المحترمة" + "  " + "بطلبي" + "  " + "هذا" + "  " + "المتضمن" + "  " + "طلب"
                + "  " + "تغيب" + "  " + "لمدة", 0);

        // This line carries the duration text from the form and both picked dates; the end-date
        // label is built from single letters with tatweel characters, which stretch the word.
        Common.addTable2RightRight(document, layoutFont, 14, demandeAbs.getModda() + "     " + "ابتداءً" + " " + "  " + "من" + "  " + ":" + "     " + demandeAbs.getDateBegin() + "    " +
                "إلى" + ' ' + " "  + "غ" + "ـ" + "ـ" + "ـ" + "ا" + "ي" + "ة" + " :" + "    " + demandeAbs.getDateEnd() , 0);

        // The cause from the form follows on its own line.
        Common.addTable2RightRight(document, layoutFont, 14, " " + "بسبب" + "  " + ":" + "    " +
                demandeAbs.getCause(), 10);


        // The closing courtesy line is centered like the heading.
        Common.addTable2Center(document, layoutFont, 14, "        " + "و في" + "  " + "الأخير" + "  " + "تقبلوا" + "  " + "مني" + "  " + "فائق" + "  " + "الاحترام" + "  " + "والتقدير" + "  " + "والشكر ." , 0, 15);


        // The closing block puts the requester's signature and the head of service's approval on
        // the right, and the place and date with the director's approval on the left.
        Common.addTable2RightRight(document, layoutFont, 15, "                 " + "إمضاء" + " " + "المعني" + " :" , 20);
        Common.addTable2RightRight(document, layoutFont, 16, "    " + "رأي" + "  " + "وموافقة" + "  " + "رئيس" + "  " + "المصلحة" +" :", 5);
        // The callers pass the school's getSchoolBaladia as baladia and dateCurrent as date.
        Common.addTable2LeftLeft(document, layoutFont, 15, baladia + "    " + "في" + "      " + date);
        Common.addTable2LeftLeft(document, layoutFont, 16, "رأي" + "  " + "وموافقة" + "  " +"المدير" + " " +"(" +"ة"+")" + " :");

        // close finishes and flushes the PDF file, so it must come after the last add.
        document.close();

        // The toast is shown even when the document could not be opened, because DocumentException
        // is only printed above.
        Toast.makeText(context, "PDF created", Toast.LENGTH_SHORT).show();

    }


}
