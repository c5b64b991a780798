/*
 * Shows the signed-in user's own absence or lateness records for one month, chosen from a spinner,
 * as a RecyclerView list. A second spinner picks the kind of record. A selection in either spinner
 * clears the result lists and runs one single-value read of a database node. The node depends on
 * that kind and on the stored account type: WorkerAttendance or WorkerLate for the "مشرف التربية"
 * type, TeacherAttendance or TeacherLate for any other type. Each date child is parsed into the
 * shared Common.calendar and kept only if its month matches and inLastTwelveMonths accepts it; the
 * child keyed by the user's id is then taken from it. Each kept record is written onto the
 * matching profile in AdminActivity's static teacher or worker list and copied through Gson with
 * its day and date, and the copies become the adapter's rows, with Common.dialog shown during each
 * read.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.AdminMochrifShowAttendanceAdapter;
import com.RalteTec.adapter.TeacherShowAttendanceAdapter;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.google.firebase.database.DataSnapshot;
import com.google.gson.Gson;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TeacherAbsentActivity extends AppCompatActivity {
    // تعريف بعض المتغيرات
    private List<Teacher> teacherList = new ArrayList<>();
    /**
     * teacherList2 receives the Gson copies of matched teacher profiles, one per matched record,
     * and is the list given to TeacherShowAttendanceAdapter. teacherList holds the raw records
     * read from the database, in the same order as teacherListAbsentId.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();
    /**
     * Worker counterpart of teacherList: raw records from WorkerAttendance or WorkerLate,
     * index-aligned with teacherListAbsentId, dateList and dayList.
     */
    private List<Worker> workerList = new ArrayList<>();
    /**
     * Filled only in the worker branches, with the copies shown through
     * AdminMochrifShowAttendanceAdapter.
     */
    private List<Worker> workerList2 = new ArrayList<>();
    /**
     * Static, and reassigned before each teacher query to TeacherAttendance or TeacherLate. Only
     * the teacher branches read through it; the worker branches build their own reference on each
     * query.
     */
    public static DatabaseReference ref;
    private RecyclerView teacherShowAbsentRV;
    /**
     * teacherAbsentLateSP picks the kind of record and teacherMonthAbsentSP picks the month. A
     * selection in either one reruns the query, using the other spinner's current value held in
     * its field.
     */
    private Spinner teacherMonthAbsentSP, teacherAbsentLateSP;
    /**
     * Loaded from the R.array.month resource in onCreate. The listeners use the item text, not its
     * position.
     */
    private String[] monthList;
    /**
     * selectedMonth is the raw month spinner text and month2 its converted form. month3 is the
     * month name of the date key being examined and day its weekday name; both are overwritten for
     * each date key.
     */
    private String selectedMonth, month2, month3, day;
    /**
     * This month counted as year * 12 + month. A chosen month is its latest one: a record counts
     * only if it falls in the twelve months up to this one.
     */
    private final int thisMonth = Calendar.getInstance().get(Calendar.YEAR) * 12 + Calendar.getInstance().get(Calendar.MONTH);

    /**
     * Whether Common.calendar, set to a record's date, falls in the twelve months up to this one.
     */
    private boolean inLastTwelveMonths() {
        // Worked case with thisMonth = Y*12 + 2 (March of year Y). A record from April of Y-1
        // gives (Y-1)*12 + 3 = thisMonth - 11, which is greater than thisMonth - 12, so it is
        // kept. March of Y-1 gives exactly thisMonth - 12 and is dropped.
        return Common.calendar.get(Calendar.YEAR) * 12 + Common.calendar.get(Calendar.MONTH) > thisMonth - 12;
    }
    /**
     * Starts equal to the first type item, so a month chosen before any type change queries the
     * attendance nodes.
     */
    private String selectedAbsLate = "الغيابات";
    /**
     * Reused inside the listeners to read the stored teacher or worker profile whose id selects
     * the matching child key.
     */
    private SaveUser saveUser = new SaveUser();
    /**
     * The two type spinner items. The first one selects the attendance nodes; any other selection
     * takes the late nodes.
     */
    private List<String> absentLateList = new ArrayList<>();
    /**
     * Database child keys of the matched records, for workers as well as teachers and for both
     * kinds of record. Kept index-aligned with teacherList or workerList, dateList and dayList.
     */
    private List<String> teacherListAbsentId = new ArrayList<>();
    /**
     * dateList keeps each matched record's raw date key and dayList its weekday name. Entry i of
     * each belongs to the same record, and both are later written onto the profile copy for row i.
     */
    private List<String> dateList = new ArrayList<>(), dayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_absent);
        // Only a starting value: each teacher query path reassigns ref before reading through it.
        ref = Common.ref(this).child("TeacherAttendance");
        // Called before either spinner listener is attached. The listeners then show Common.dialog
        // before each read and dismiss it in onDataChange.
        Common.Dialog(this, "يرجى الانتظار...");
        setSupportActionBar((Toolbar) findViewById(R.id.teacherAbsentToolbar));
        // Enables the up arrow in the toolbar; a tap on it arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        teacherShowAbsentRV = findViewById(R.id.teacherShowAbsentRV);
        teacherMonthAbsentSP = findViewById(R.id.teacherMonthAbsentSP);
        teacherAbsentLateSP = findViewById(R.id.teacherAbsentLateSP);
        // The exact text matters: both listeners compare selectedAbsLate with this string to
        // choose the attendance nodes.
        absentLateList.add("الغيابات");
        absentLateList.add("التأخرات");
        // A raw ArrayAdapter over the string list; simple_list_item_1 shows each item through its
        // toString.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, absentLateList);
        teacherAbsentLateSP.setAdapter(adapter);
        // Changing the type reruns the query for the month already chosen. The body matches the
        // month spinner's listener further down, so a change to one must be made in the other as
        // well.
        teacherAbsentLateSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored in the field so the month listener can read the current type later.
                selectedAbsLate = adapterView.getItemAtPosition(i).toString();


                // Any text other than the first type item, including the late item, goes to the
                // else branch, which reads TeacherLate or WorkerLate.
                if (selectedAbsLate.equals("الغيابات")) {
                    // While the month spinner shows this text, no query runs and the same text is
                    // shown as a toast instead.
                    if (!selectedMonth.equals("اختر الشهر")) {
                        // Reset to the attendance node, since an earlier late query may have left
                        // ref pointing at TeacherLate.
                        ref = Common.ref(TeacherAbsentActivity.this).child("TeacherAttendance");
                        // All seven lists are cleared before the read, so results from an earlier
                        // month or type do not mix with the new ones.
                        teacherList.clear();
                        workerList.clear();
                        teacherList2.clear();
                        teacherListAbsentId.clear();
                        workerList2.clear();
                        dateList.clear();
                        dayList.clear();
                        // Shown before the asynchronous read. Both outcomes of onDataChange, node
                        // missing or present, dismiss it.
                        Common.dialog.show();
                        // Converts the spinner's month text into the form compared against month3
                        // below: the English month name, as Calendar.getDisplayName(MONTH, LONG,
                        // Locale.ENGLISH) gives it.
                        month2 = Common.transferMonth(selectedMonth);
                        // The stored account type decides the branch. "مشرف التربية" reads
                        // WorkerAttendance and shows workers; any other type reads
                        // TeacherAttendance through ref.
                        String accountType = new SaveUser().getAccountType(getApplicationContext());
                        if (accountType.equals("مشرف التربية")) {

                            // addListenerForSingleValueEvent reads the node once and delivers one
                            // snapshot holding every date child. It does not keep listening, so
                            // later changes appear only after the next spinner selection.
                            Common.ref(TeacherAbsentActivity.this).child("WorkerAttendance").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // When the node does not exist, the toast is shown and the
                                    // dialog is dismissed here, and nothing below runs.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    // The snapshot's children are date keys. Each of them holds
                                    // one child per person, keyed by that person's id.
                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            // Expected in the d-M-yyyy form: day, month and
                                            // four-digit year joined by hyphens. The pattern
                                            // accepts one- or two-digit day and month.
                                            String date = dataSnapshot.getKey();
                                            try {
                                                // Common.selectedDate and Common.calendar are shared static
                                                // state. They are overwritten for every record.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                // If a key does not parse, Common.selectedDate keeps
                                                // the value it held before, and the following lines
                                                // use that value.
                                                e.printStackTrace();
                                            }
                                            // Common.calendar then carries this record's year,
                                            // month and weekday; the month test and
                                            // inLastTwelveMonths both read them.
                                            Common.calendar.setTime(Common.selectedDate);
                                            // DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                            // Saturday, so Common.days is indexed 0 to 6 with
                                            // Sunday first. A Tuesday gives 3 - 1 = index 2.
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            // The English month name, the form Common.transferMonth
                                            // produces, whatever the device locale.
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Only dates in the chosen month of the last twelve
                                            // months are kept.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                // Walks every person under this date. Only the child
                                                // whose key equals the signed-in worker's id is
                                                // kept, so each date adds at most one record.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    // Mapped to Worker before the key test, for every
                                                    // child of the date, including those then dropped.
                                                    Worker worker = dataSnapshot2.getValue(Worker.class);
                                                    // The key is the id as Double.toString prints it,
                                                    // with the dot replaced, because Firebase keys may
                                                    // not contain a dot. An id of 12.0 prints as "12.0"
                                                    // and matches the key "12-0".
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getWorker(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        // These four appends keep workerList,
                                                        // teacherListAbsentId, dateList and dayList the same
                                                        // length, with entry i of each describing one
                                                        // record.
                                                        workerList.add(worker);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // With no match the toast is shown, but the code below
                                        // still runs and installs an empty adapter, which removes
                                        // rows left by an earlier query.
                                        if (workerList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // For record i, scans AdminActivity.workerListAll, a
                                            // static list filled elsewhere, for the profile whose
                                            // id gives the same key. The cost grows as records
                                            // times profiles.
                                            for (int i2 = 0; i2 < AdminActivity.workerListAll.size(); i2++) {

                                                // Builds the key the same way as the filter above,
                                                // so a record matches only a profile with an equal
                                                // id.
                                                if (Double.toString(AdminActivity.workerListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // These setters write the record's H1 to H8, Echlon
                                                    // and Token onto the shared profile object in
                                                    // AdminActivity.workerListAll itself. The values
                                                    // therefore stay on that object after this screen
                                                    // closes.
                                                    AdminActivity.workerListAll.get(i2).setH1(workerList.get(i).getH1());
                                                    AdminActivity.workerListAll.get(i2).setH2(workerList.get(i).getH2());
                                                    AdminActivity.workerListAll.get(i2).setH3(workerList.get(i).getH3());
                                                    AdminActivity.workerListAll.get(i2).setH4(workerList.get(i).getH4());
                                                    AdminActivity.workerListAll.get(i2).setH5(workerList.get(i).getH5());
                                                    AdminActivity.workerListAll.get(i2).setH6(workerList.get(i).getH6());
                                                    AdminActivity.workerListAll.get(i2).setH7(workerList.get(i).getH7());
                                                    AdminActivity.workerListAll.get(i2).setH8(workerList.get(i).getH8());
                                                    AdminActivity.workerListAll.get(i2).setEchlon(workerList.get(i).getEchlon());
                                                    AdminActivity.workerListAll.get(i2).setToken(workerList.get(i).getToken());
                                                    // Day and date come from the parallel lists at the
                                                    // same index i, which is why all four lists were
                                                    // appended together.
                                                    AdminActivity.workerListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.workerListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // A copy is added, so each row keeps its own day and
                                                    // date.
                                                    workerList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.workerListAll.get(i2)), Worker.class));
                                                    // Setting i2 to the size ends the inner loop after
                                                    // the first match. A record whose key matches no
                                                    // profile adds no row.
                                                    i2 = AdminActivity.workerListAll.size();

                                                }

                                            }
                                        }
                                        // The rows are the copies in workerList2, in the order the
                                        // snapshot listed the date keys; "W" is passed as the
                                        // adapter's last argument.
                                        AdminMochrifShowAttendanceAdapter adapter = new AdminMochrifShowAttendanceAdapter(TeacherAbsentActivity.this, workerList2, "W");
                                        // A new LinearLayoutManager is set on each result,
                                        // replacing the one from the previous query.
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        // Closes the dialog opened before the read, on the path
                                        // where the node existed.
                                        Common.dialog.dismiss();
                                    }

                                }

                                // A failed or denied read reaches onCancelled instead of
                                // onDataChange.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });

                        } else {
                            // Teacher path for absences: ref was just reset to TeacherAttendance,
                            // and one read returns every date child of it.
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // Missing node: toast and dismiss, and the list keeps whatever
                                    // rows it showed before.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    // Same walk as the worker branch: date children first, then
                                    // one child per teacher id inside each.
                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            String date = dataSnapshot.getKey();
                                            try {
                                                // A new SimpleDateFormat is built for each key, with
                                                // the device's default locale and time zone.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // Overwrites the shared calendar, so any other code
                                            // reading Common.calendar sees the last record's date
                                            // after this loop.
                                            Common.calendar.setTime(Common.selectedDate);
                                            // Same weekday lookup as in the worker branch:
                                            // DAY_OF_WEEK minus one indexes Common.days.
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Compares against the month2 set just before this
                                            // read, so a record passes only if the names are
                                            // exactly equal and the year test holds.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    // Mapped to Teacher for every child, before the id
                                                    // test.
                                                    Teacher teacher = dataSnapshot2.getValue(Teacher.class);
                                                    // Matched against the stored teacher profile's id;
                                                    // the worker branches use the stored worker profile
                                                    // instead.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getTeacher(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        // Appended together with its key, date and weekday,
                                                        // so index i stays the same across the four lists.
                                                        teacherList.add(teacher);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // Toast only. The empty teacherList2 still replaces the
                                        // adapter below, which clears older rows.
                                        if (teacherList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Looks up the record's profile in the static
                                            // AdminActivity.teacherListAll, which must already be
                                            // filled for any row to appear.
                                            for (int i2 = 0; i2 < AdminActivity.teacherListAll.size(); i2++) {

                                                // The "." to "-" replacement makes the profile id
                                                // comparable with the database key.
                                                if (Double.toString(AdminActivity.teacherListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Writes onto the shared profile object in
                                                    // AdminActivity.teacherListAll, not onto a local
                                                    // copy.
                                                    AdminActivity.teacherListAll.get(i2).setH1(teacherList.get(i).getH1());
                                                    AdminActivity.teacherListAll.get(i2).setH2(teacherList.get(i).getH2());
                                                    AdminActivity.teacherListAll.get(i2).setH3(teacherList.get(i).getH3());
                                                    AdminActivity.teacherListAll.get(i2).setH4(teacherList.get(i).getH4());
                                                    AdminActivity.teacherListAll.get(i2).setH5(teacherList.get(i).getH5());
                                                    AdminActivity.teacherListAll.get(i2).setH6(teacherList.get(i).getH6());
                                                    AdminActivity.teacherListAll.get(i2).setH7(teacherList.get(i).getH7());
                                                    AdminActivity.teacherListAll.get(i2).setH8(teacherList.get(i).getH8());
                                                    AdminActivity.teacherListAll.get(i2).setEchlon(teacherList.get(i).getEchlon());
                                                    AdminActivity.teacherListAll.get(i2).setToken(teacherList.get(i).getToken());
                                                    // Weekday and date of record i, taken from the lists
                                                    // filled in the same step as the record.
                                                    AdminActivity.teacherListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.teacherListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // A copy of the profile is added, so each row keeps
                                                    // its own day and date.
                                                    teacherList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.teacherListAll.get(i2)), Teacher.class));
                                                    // Ends the profile search at the first match.
                                                    i2 = AdminActivity.teacherListAll.size();

                                                }

                                            }
                                        }
                                        // The third argument is 1 here and 2 in the late branches;
                                        // this is the only difference between the adapters built
                                        // for the two kinds of record.
                                        TeacherShowAttendanceAdapter adapter = new TeacherShowAttendanceAdapter(TeacherAbsentActivity.this, teacherList2, 1, 0, day, "T");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        // Closes the dialog once the rows are installed.
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                        }
                    } else {
                        // No query runs, and the rows from the previous query stay on screen.
                        Toast.makeText(getApplicationContext(), "اختر الشهر", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Late branch: the same placeholder check applies before any read.
                    if (!selectedMonth.equals("اختر الشهر")) {
                        // Points ref at TeacherLate, so the teacher path below reads late records
                        // instead of absences.
                        ref = Common.ref(TeacherAbsentActivity.this).child("TeacherLate");
                        // Cleared for the same reason as in the absence branch: each read rebuilds
                        // all lists from empty.
                        teacherList.clear();
                        workerList.clear();
                        teacherList2.clear();
                        teacherListAbsentId.clear();
                        workerList2.clear();
                        dateList.clear();
                        dayList.clear();
                        // Dismissed in onDataChange, whichever way the existence check goes.
                        Common.dialog.show();
                        // Converted again for this query, since selectedMonth may have changed
                        // since the last one.
                        month2 = Common.transferMonth(selectedMonth);
                        String accountType = new SaveUser().getAccountType(getApplicationContext());
                        // Same account type test as for absences, here choosing WorkerLate.
                        if (accountType.equals("مشرف التربية")) {

                            // One read of WorkerLate, structured like WorkerAttendance: date keys,
                            // then one child per worker id.
                            Common.ref(TeacherAbsentActivity.this).child("WorkerLate").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // Lateness has its own "not found" text; otherwise the
                                    // handling matches the absence case.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        // Each date key is parsed, tested by month and by
                                        // inLastTwelveMonths, and searched for the signed-in
                                        // worker.
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            String date = dataSnapshot.getKey();
                                            try {
                                                // Shares Common.selectedDate with the other branches
                                                // and with any other code that reads it.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            // Weekday name for this date key, stored in the field
                                            // and then copied into dayList on a match.
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // English month names, in the last twelve months.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                // At most one child per date matches, because the
                                                // key is compared with a single id.
                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Worker worker = dataSnapshot2.getValue(Worker.class);
                                                    // The stored worker profile is read again for each
                                                    // child, and its id is formatted the same way as the
                                                    // database key.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getWorker(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        // Keeps the record in step with its key, date and
                                                        // weekday at the same index.
                                                        workerList.add(worker);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // Empty result: toast, then an empty list is installed
                                        // below.
                                        if (workerList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Same profile lookup as for absences, over
                                            // AdminActivity.workerListAll.
                                            for (int i2 = 0; i2 < AdminActivity.workerListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.workerListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Copies the late record's H1 to H8, Echlon and
                                                    // Token onto the shared worker profile.
                                                    AdminActivity.workerListAll.get(i2).setH1(workerList.get(i).getH1());
                                                    AdminActivity.workerListAll.get(i2).setH2(workerList.get(i).getH2());
                                                    AdminActivity.workerListAll.get(i2).setH3(workerList.get(i).getH3());
                                                    AdminActivity.workerListAll.get(i2).setH4(workerList.get(i).getH4());
                                                    AdminActivity.workerListAll.get(i2).setH5(workerList.get(i).getH5());
                                                    AdminActivity.workerListAll.get(i2).setH6(workerList.get(i).getH6());
                                                    AdminActivity.workerListAll.get(i2).setH7(workerList.get(i).getH7());
                                                    AdminActivity.workerListAll.get(i2).setH8(workerList.get(i).getH8());
                                                    AdminActivity.workerListAll.get(i2).setEchlon(workerList.get(i).getEchlon());
                                                    AdminActivity.workerListAll.get(i2).setToken(workerList.get(i).getToken());
                                                    // Attaches this record's weekday and raw date key to
                                                    // the profile before it is copied.
                                                    AdminActivity.workerListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.workerListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // The Gson round trip turns the profile into JSON
                                                    // and back, giving a new Worker with the values as
                                                    // they are now. When a later record matches the same
                                                    // profile, it overwrites the shared object but not
                                                    // this copy.
                                                    workerList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.workerListAll.get(i2)), Worker.class));
                                                    // Stops at the first profile with an equal key.
                                                    i2 = AdminActivity.workerListAll.size();

                                                }

                                            }
                                        }
                                        // Late rows for workers use the same adapter and "W"
                                        // argument as absence rows; there is no separate late flag
                                        // for workers.
                                        AdminMochrifShowAttendanceAdapter adapter = new AdminMochrifShowAttendanceAdapter(TeacherAbsentActivity.this, workerList2, "W");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        // Closes the wait dialog once the rows are set.
                                        Common.dialog.dismiss();
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });

                        } else {
                            // Teacher late path, reading TeacherLate through ref.
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // A missing TeacherLate node ends here, with the late toast
                                    // and the dialog dismissed.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        // Same date-key walk as in the other three branches.
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                            String date = dataSnapshot.getKey();
                                            try {
                                                // A key that does not parse leaves the previous date
                                                // in Common.selectedDate.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            // Sunday maps to Common.days[0], Saturday to
                                            // Common.days[6].
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Exact string equality: month2 must be spelled the
                                            // way getDisplayName with Locale.ENGLISH spells it.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Teacher teacher = dataSnapshot2.getValue(Teacher.class);
                                                    // Keeps only the signed-in teacher's own child under
                                                    // this date.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getTeacher(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        teacherList.add(teacher);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // No matching late record for this teacher in the chosen
                                        // month.
                                        if (teacherList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Finds the teacher profile for record i.
                                            for (int i2 = 0; i2 < AdminActivity.teacherListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.teacherListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // The late record's H fields, Echlon and Token
                                                    // replace those on the shared teacher profile.
                                                    AdminActivity.teacherListAll.get(i2).setH1(teacherList.get(i).getH1());
                                                    AdminActivity.teacherListAll.get(i2).setH2(teacherList.get(i).getH2());
                                                    AdminActivity.teacherListAll.get(i2).setH3(teacherList.get(i).getH3());
                                                    AdminActivity.teacherListAll.get(i2).setH4(teacherList.get(i).getH4());
                                                    AdminActivity.teacherListAll.get(i2).setH5(teacherList.get(i).getH5());
                                                    AdminActivity.teacherListAll.get(i2).setH6(teacherList.get(i).getH6());
                                                    AdminActivity.teacherListAll.get(i2).setH7(teacherList.get(i).getH7());
                                                    AdminActivity.teacherListAll.get(i2).setH8(teacherList.get(i).getH8());
                                                    AdminActivity.teacherListAll.get(i2).setEchlon(teacherList.get(i).getEchlon());
                                                    AdminActivity.teacherListAll.get(i2).setToken(teacherList.get(i).getToken());
                                                    AdminActivity.teacherListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.teacherListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // Independent copy, so later matches against the
                                                    // same profile do not change this row's day and
                                                    // date.
                                                    teacherList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.teacherListAll.get(i2)), Teacher.class));
                                                    // Ends the inner loop after the first match.
                                                    i2 = AdminActivity.teacherListAll.size();

                                                }

                                            }
                                        }
                                        // Passes 2 where the absence branches pass 1, with the
                                        // same list, 0, day and "T" arguments otherwise.
                                        TeacherShowAttendanceAdapter adapter = new TeacherShowAttendanceAdapter(TeacherAbsentActivity.this, teacherList2, 2, 0, day, "T");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        // Dismisses the dialog after the list is set.
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                        }
                    } else {
                        // Late branch with no month chosen: a toast only.
                        Toast.makeText(getApplicationContext(), "اختر الشهر", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            // Left empty; nothing changes when the spinner loses its selection.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Loaded after the type listener is attached. Its item text is compared with the
        // placeholder and passed to Common.transferMonth.
        monthList = getResources().getStringArray(R.array.month);
        // Same raw ArrayAdapter form as the type spinner.
        ArrayAdapter adapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, monthList);
        teacherMonthAbsentSP.setAdapter(adapter2);
        // Choosing a month reruns the query for the type held in selectedAbsLate; the body
        // duplicates the type listener above.
        teacherMonthAbsentSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored so that a later type selection reuses this month.
                selectedMonth = adapterView.getItemAtPosition(i).toString();

                // The type is read from the field written by the other spinner's listener.
                if (selectedAbsLate.equals("الغيابات")) {
                    // A query runs only when the month text differs from the placeholder.
                    if (!selectedMonth.equals("اختر الشهر")) {
                        // Reset to TeacherAttendance before any read, as in the type listener.
                        ref = Common.ref(TeacherAbsentActivity.this).child("TeacherAttendance");
                        // Clears every list, so the new result does not append to the last one.
                        teacherList.clear();
                        workerList.clear();
                        teacherList2.clear();
                        teacherListAbsentId.clear();
                        workerList2.clear();
                        dateList.clear();
                        dayList.clear();
                        // Shown until onDataChange dismisses it.
                        Common.dialog.show();
                        // Same month conversion as above, to English month names.
                        month2 = Common.transferMonth(selectedMonth);
                        // The account type is read again from storage on each selection.
                        String accountType = new SaveUser().getAccountType(getApplicationContext());
                        // Decides between the worker nodes and the teacher nodes.
                        if (accountType.equals("مشرف التربية")) {

                            // Single read of WorkerAttendance for the month just chosen.
                            Common.ref(TeacherAbsentActivity.this).child("WorkerAttendance").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // No WorkerAttendance node: toast and dismiss.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        // Walks each date key in the snapshot.
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            String date = dataSnapshot.getKey();
                                            try {
                                                // Parses the key into the shared
                                                // Common.selectedDate.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            // Weekday index is DAY_OF_WEEK minus one.
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Keeps only the chosen month within the last twelve
                                            // months.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Worker worker = dataSnapshot2.getValue(Worker.class);
                                                    // Matches the child key against the stored worker
                                                    // id, formatted with "-" in place of ".".
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getWorker(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        workerList.add(worker);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // No worker absences found: toast, then an empty adapter
                                        // is installed below.
                                        if (workerList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Profile lookup in AdminActivity.workerListAll for
                                            // record i.
                                            for (int i2 = 0; i2 < AdminActivity.workerListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.workerListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Writes the record's fields onto the shared worker
                                                    // profile.
                                                    AdminActivity.workerListAll.get(i2).setH1(workerList.get(i).getH1());
                                                    AdminActivity.workerListAll.get(i2).setH2(workerList.get(i).getH2());
                                                    AdminActivity.workerListAll.get(i2).setH3(workerList.get(i).getH3());
                                                    AdminActivity.workerListAll.get(i2).setH4(workerList.get(i).getH4());
                                                    AdminActivity.workerListAll.get(i2).setH5(workerList.get(i).getH5());
                                                    AdminActivity.workerListAll.get(i2).setH6(workerList.get(i).getH6());
                                                    AdminActivity.workerListAll.get(i2).setH7(workerList.get(i).getH7());
                                                    AdminActivity.workerListAll.get(i2).setH8(workerList.get(i).getH8());
                                                    AdminActivity.workerListAll.get(i2).setEchlon(workerList.get(i).getEchlon());
                                                    AdminActivity.workerListAll.get(i2).setToken(workerList.get(i).getToken());
                                                    AdminActivity.workerListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.workerListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // Gson copy, so this row keeps its own values.
                                                    workerList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.workerListAll.get(i2)), Worker.class));
                                                    // First match only.
                                                    i2 = AdminActivity.workerListAll.size();

                                                }

                                            }
                                        }
                                        // Shows worker absences with the "W" argument.
                                        AdminMochrifShowAttendanceAdapter adapter = new AdminMochrifShowAttendanceAdapter(TeacherAbsentActivity.this, workerList2, "W");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        Common.dialog.dismiss();
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });

                        } else {
                            // Teacher absence read through ref, which was reset to
                            // TeacherAttendance above.
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // No TeacherAttendance node: toast and dismiss.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        // Walks each date key in the snapshot.
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            String date = dataSnapshot.getKey();
                                            try {
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Same month and window test as in every branch.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Teacher teacher = dataSnapshot2.getValue(Teacher.class);
                                                    // Stored teacher id, formatted as a key.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getTeacher(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        teacherList.add(teacher);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // No teacher absences this month.
                                        if (teacherList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Looks up the teacher profile for record i.
                                            for (int i2 = 0; i2 < AdminActivity.teacherListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.teacherListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Overwrites fields on the shared teacher profile.
                                                    AdminActivity.teacherListAll.get(i2).setH1(teacherList.get(i).getH1());
                                                    AdminActivity.teacherListAll.get(i2).setH2(teacherList.get(i).getH2());
                                                    AdminActivity.teacherListAll.get(i2).setH3(teacherList.get(i).getH3());
                                                    AdminActivity.teacherListAll.get(i2).setH4(teacherList.get(i).getH4());
                                                    AdminActivity.teacherListAll.get(i2).setH5(teacherList.get(i).getH5());
                                                    AdminActivity.teacherListAll.get(i2).setH6(teacherList.get(i).getH6());
                                                    AdminActivity.teacherListAll.get(i2).setH7(teacherList.get(i).getH7());
                                                    AdminActivity.teacherListAll.get(i2).setH8(teacherList.get(i).getH8());
                                                    AdminActivity.teacherListAll.get(i2).setEchlon(teacherList.get(i).getEchlon());
                                                    AdminActivity.teacherListAll.get(i2).setToken(teacherList.get(i).getToken());
                                                    AdminActivity.teacherListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.teacherListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // Copy, so each row keeps its own day and date.
                                                    teacherList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.teacherListAll.get(i2)), Teacher.class));
                                                    i2 = AdminActivity.teacherListAll.size();

                                                }

                                            }
                                        }
                                        // Absence adapter, with 1 as the third argument.
                                        TeacherShowAttendanceAdapter adapter = new TeacherShowAttendanceAdapter(TeacherAbsentActivity.this, teacherList2, 1, 0, day, "T");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "اختر الشهر", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Late branch of the month listener; it needs a real month as well.
                    if (!selectedMonth.equals("اختر الشهر")) {
                        // Teacher late node for the path below.
                        ref = Common.ref(TeacherAbsentActivity.this).child("TeacherLate");
                        teacherList.clear();
                        workerList.clear();
                        teacherList2.clear();
                        teacherListAbsentId.clear();
                        workerList2.clear();
                        dateList.clear();
                        dayList.clear();
                        // Wait dialog for the late read.
                        Common.dialog.show();
                        month2 = Common.transferMonth(selectedMonth);
                        String accountType = new SaveUser().getAccountType(getApplicationContext());
                        if (accountType.equals("مشرف التربية")) {

                            // Single read of WorkerLate.
                            Common.ref(TeacherAbsentActivity.this).child("WorkerLate").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // No WorkerLate node: toast with the late text.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            String date = dataSnapshot.getKey();
                                            try {
                                                // Parses the date key into the shared
                                                // Common.selectedDate.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Month and twelve-month test.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Worker worker = dataSnapshot2.getValue(Worker.class);
                                                    // Compares the key with the signed-in worker's id.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getWorker(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        workerList.add(worker);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // No worker late records for this month.
                                        if (workerList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Worker profile lookup for record i.
                                            for (int i2 = 0; i2 < AdminActivity.workerListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.workerListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Shared worker profile fields overwritten.
                                                    AdminActivity.workerListAll.get(i2).setH1(workerList.get(i).getH1());
                                                    AdminActivity.workerListAll.get(i2).setH2(workerList.get(i).getH2());
                                                    AdminActivity.workerListAll.get(i2).setH3(workerList.get(i).getH3());
                                                    AdminActivity.workerListAll.get(i2).setH4(workerList.get(i).getH4());
                                                    AdminActivity.workerListAll.get(i2).setH5(workerList.get(i).getH5());
                                                    AdminActivity.workerListAll.get(i2).setH6(workerList.get(i).getH6());
                                                    AdminActivity.workerListAll.get(i2).setH7(workerList.get(i).getH7());
                                                    AdminActivity.workerListAll.get(i2).setH8(workerList.get(i).getH8());
                                                    AdminActivity.workerListAll.get(i2).setEchlon(workerList.get(i).getEchlon());
                                                    AdminActivity.workerListAll.get(i2).setToken(workerList.get(i).getToken());
                                                    AdminActivity.workerListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.workerListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // Gson copy added as a row.
                                                    workerList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.workerListAll.get(i2)), Worker.class));
                                                    i2 = AdminActivity.workerListAll.size();

                                                }

                                            }
                                        }
                                        // Worker rows, with the "W" argument.
                                        AdminMochrifShowAttendanceAdapter adapter = new AdminMochrifShowAttendanceAdapter(TeacherAbsentActivity.this, workerList2, "W");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        Common.dialog.dismiss();
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });

                        } else {
                            // Teacher late read through ref, which now points at TeacherLate.
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // No TeacherLate node: toast and dismiss.
                                    if (!snapshot.exists()) {
                                        Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();
                                        Common.dialog.dismiss();
                                    }
                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                            String date = dataSnapshot.getKey();
                                            try {
                                                // Parses the key into the shared
                                                // Common.selectedDate.
                                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Common.calendar.setTime(Common.selectedDate);
                                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                            month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
                                            // Chosen month only, within the twelve-month window.
                                            if (month2.equals(month3) && inLastTwelveMonths()) {

                                                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                    Teacher teacher = dataSnapshot2.getValue(Teacher.class);
                                                    // Keeps only the signed-in teacher's child.
                                                    if (dataSnapshot2.getKey().equals(Double.toString(saveUser.getTeacher(getApplicationContext()).getId()).replace(".", "-"))) {
                                                        teacherList.add(teacher);
                                                        teacherListAbsentId.add(dataSnapshot2.getKey());
                                                        dateList.add(date);
                                                        dayList.add(day);
                                                    }
                                                }
                                            }
                                        }
                                        // No teacher late records for this month.
                                        if (teacherList.size() == 0) {
                                            Toast.makeText(getApplicationContext(), "لا يوجد تأخرات في هذا الشهر", Toast.LENGTH_SHORT).show();

                                        }
                                        // لاضافة البيانات التي نريدها وااهمال التي لا نريدها
                                        for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                            // Teacher profile lookup for record i.
                                            for (int i2 = 0; i2 < AdminActivity.teacherListAll.size(); i2++) {

                                                if (Double.toString(AdminActivity.teacherListAll.get(i2).getId()).replace(".", "-").equals(teacherListAbsentId.get(i))) {
                                                    // Fields copied onto the shared teacher profile.
                                                    AdminActivity.teacherListAll.get(i2).setH1(teacherList.get(i).getH1());
                                                    AdminActivity.teacherListAll.get(i2).setH2(teacherList.get(i).getH2());
                                                    AdminActivity.teacherListAll.get(i2).setH3(teacherList.get(i).getH3());
                                                    AdminActivity.teacherListAll.get(i2).setH4(teacherList.get(i).getH4());
                                                    AdminActivity.teacherListAll.get(i2).setH5(teacherList.get(i).getH5());
                                                    AdminActivity.teacherListAll.get(i2).setH6(teacherList.get(i).getH6());
                                                    AdminActivity.teacherListAll.get(i2).setH7(teacherList.get(i).getH7());
                                                    AdminActivity.teacherListAll.get(i2).setH8(teacherList.get(i).getH8());
                                                    AdminActivity.teacherListAll.get(i2).setEchlon(teacherList.get(i).getEchlon());
                                                    AdminActivity.teacherListAll.get(i2).setToken(teacherList.get(i).getToken());
                                                    AdminActivity.teacherListAll.get(i2).setDay(dayList.get(i));
                                                    AdminActivity.teacherListAll.get(i2).setDateAbs(dateList.get(i));
                                                    // Independent copy for this row.
                                                    teacherList2.add(new Gson().fromJson(new Gson().toJson(AdminActivity.teacherListAll.get(i2)), Teacher.class));
                                                    i2 = AdminActivity.teacherListAll.size();

                                                }

                                            }
                                        }
                                        // Late adapter, with 2 as the third argument.
                                        TeacherShowAttendanceAdapter adapter = new TeacherShowAttendanceAdapter(TeacherAbsentActivity.this, teacherList2, 2, 0, day, "T");
                                        teacherShowAbsentRV.setLayoutManager(new LinearLayoutManager(TeacherAbsentActivity.this));
                                        adapter.notifyDataSetChanged();
                                        teacherShowAbsentRV.setAdapter(adapter);
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                        }
                    } else {
                        // No month chosen in the late branch: toast only.
                        Toast.makeText(getApplicationContext(), "اختر الشهر", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Back runs the default handling first and then calls finish, so this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The toolbar's up arrow closes this screen; the item is still passed on to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
