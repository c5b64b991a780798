/*
 * Lists every worker from AdminActivity.workerListAll in grade order, lets an admin pick a date,
 * and saves that day's absent and late workers to the database. onCreateView first calls find to
 * bind views and work out the date and weekday name, then builds sortedWorkers, the two
 * date-scoped references and the adapter. The adapter's static absentList and lateList carry the
 * marks made on the rows to the submit handler. Confirming the summary popup writes one record per
 * absent worker under WorkerAttendance/<date> and one per late worker under WorkerLate/<date>, and
 * sends a notification to each such worker who has a stored token. Picking a new date rebuilds
 * date, day and both references, so later writes go under the new date.
 */
package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.AdminMochrifAttendanceAdapter;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminWorkerAttendanceFragment extends Fragment {

    private View view;
    private SearchView attendanceMochrifSearchView;
    private RecyclerView taRV;
    private Button submitBtn;
    private EditText dateET;
    private ImageButton dateIbtn;
    /**
     * date is the text shown in dateET in d-M-yyyy form and is used as the database child key. day
     * is the weekday name taken from Common.days for that date and is checked before submitting.
     */
    private String date, day;
    private AdminMochrifAttendanceAdapter mochrifAttendanceAdapter;
    /**
     * Holds the worker of the current loop pass in the confirm handler. The listeners added in
     * that pass read day and date, not this field.
     */
    private Worker currentWorker;
    /**
     * Points to WorkerAttendance/<date> for absence records. It is rebuilt whenever the picked
     * date changes, so it always follows the current date.
     */
    private DatabaseReference attendanceRef;
    /**
     * Points to WorkerLate/<date> for late records and is rebuilt together with attendanceRef.
     */
    private DatabaseReference attendanceRef2;

    /**
     * Ordered copy of AdminActivity.workerListAll that backs the list. Its size is the total shown
     * in the summary popup.
     */
    private List<Worker> sortedWorkers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before find runs, because find looks up every widget through
        // this view.
        view = inflater.inflate(R.layout.fragment_admin_mochrif_attendance, container, false);
        Common.statuInternet(getContext());
        Common.Dialog(getContext(), Common.wait1);
        try {
            // Must run before the reference and adapter setup below, which read date, taRV and
            // submitBtn set here.
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // sortedWorkers is a field, so it survives when the view is recreated. Without clearing
        // it, a second onCreateView would append every worker again.
        sortedWorkers.clear();
        // Each pass appends the workers whose grade contains one substring, so the pass order is
        // the display order. The مقتصد pass leaves نائب مقتصد to its own pass below.
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("ناظر")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("مستشار التربية")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("مقتصد") && !AdminActivity.workerListAll.get(i).getGrade().contains("نائب مقتصد")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("توجيه")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("نائب مقتصد")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        // This pass takes grades that contain either of two substrings, so both groups share one
        // position in the order.
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("مشرف") || AdminActivity.workerListAll.get(i).getGrade().contains("مساعد")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("عون إدارة")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("عون حفظ البيانات")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (AdminActivity.workerListAll.get(i).getGrade().contains("ملحق بالمخابر")){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }
        // Catch-all pass that adds every worker left out by the passes above, in their original
        // order. Membership is tested with List.contains, which uses Worker.equals.
        for (int i=0; i<AdminActivity.workerListAll.size(); i++){
            if (!sortedWorkers.contains(AdminActivity.workerListAll.get(i))){
                sortedWorkers.add(AdminActivity.workerListAll.get(i));
            }
        }

        // Both references are keyed by the date string, e.g. "5-3-" followed by the year, so one
        // day's records sit together under that node.
        attendanceRef = Common.ref(getContext()).child("WorkerAttendance").child(date);
        attendanceRef2 = Common.ref(getContext()).child("WorkerLate").child(date);
        // The three lists are static and outlive this fragment. Clearing them before the adapter
        // is built keeps marks from an earlier visit out of the counts and writes.
        AdminMochrifAttendanceAdapter.presentList.clear();
        AdminMochrifAttendanceAdapter.absentList.clear();
        AdminMochrifAttendanceAdapter.lateList.clear();
        mochrifAttendanceAdapter = new AdminMochrifAttendanceAdapter(getContext(), sortedWorkers);
        taRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mochrifAttendanceAdapter.notifyDataSetChanged();
        taRV.setAdapter(mochrifAttendanceAdapter);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is refused for the two weekday names listed here. This check depends
                // on day matching the exact strings in Common.days.
                if (day.equals("السبت") || day.equals("الجمعة")){
                    Toast.makeText(getContext(), "لا يمكن تسجيل غياب يوم السبت والجمعة", Toast.LENGTH_LONG).show();
                }
                else {
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                    View popupView = LayoutInflater.from(getContext()).inflate(R.layout.attendancepopup, null);
                    TextView totalTV = popupView.findViewById(R.id.TotalStudentTV);
                    TextView presentTV = popupView.findViewById(R.id.presentStudentTV);
                    TextView absentTV = popupView.findViewById(R.id.absentStudentTV);
                    TextView lateTV = popupView.findViewById(R.id.lateStudentTV);
                    Button cancelBtn = popupView.findViewById(R.id.canclebtn);
                    Button confirmBtn = popupView.findViewById(R.id.confirmbtn2);

                    // Present is derived as total minus absent, and late workers still count as
                    // present. For example, 20 workers with 3 absent and 2 late show total 20,
                    // present 17, absent 3, late 2.
                    totalTV.setText(Integer.toString(sortedWorkers.size()));
                    presentTV.setText(Integer.toString(sortedWorkers.size() - AdminMochrifAttendanceAdapter.absentList.size()));
                    absentTV.setText(Integer.toString(AdminMochrifAttendanceAdapter.absentList.size()));
                    lateTV.setText(Integer.toString(AdminMochrifAttendanceAdapter.lateList.size()));

                    // Cancelable lets back or an outside tap close the popup without writing
                    // anything, just like the cancel button.
                    dialog.setCancelable(true);
                    dialog.setView(popupView);
                    dialog.show();

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The popup is closed before the progress dialog appears. When both
                            // lists are empty no write will ever dismiss that dialog, so it is
                            // dismissed at once.
                            dialog.cancel();
                            Common.dialog.show();
                            if (AdminMochrifAttendanceAdapter.absentList.isEmpty() && AdminMochrifAttendanceAdapter.lateList.isEmpty()) {
                                Common.dialog.dismiss();
                            }
                            // one map is reused for both the absent and the late records
                            Map<String, Object> entry = new HashMap<>();
                            // Each absent worker is written under attendanceRef and then looked up
                            // for a notification. All writes start at once and finish in any
                            // order.
                            for (int i=0; i<AdminMochrifAttendanceAdapter.absentList.size(); i++){
                                currentWorker = AdminMochrifAttendanceAdapter.absentList.get(i);
                                entry.put("dateAbs", date);
                                entry.put("day", day);
                                entry.put("id", currentWorker.getId());
                                entry.put("nom", currentWorker.getNom());
                                entry.put("prenom", currentWorker.getPrenom());
                                entry.put("grade", currentWorker.getGrade());
                                // The token field records who entered the mark: school data for an
                                // admin, otherwise the signed-in worker's nom and prenom joined by
                                // a space. If neither loader returns true, the map keeps whatever
                                // token it held before.
                                if (new SaveUser().adminLoadData(getContext())){
                                    entry.put("token", Common.saveUser.getSchool(getContext()).getSchoolModir());
                                }
                                else if (new SaveUser().workerLoadData(getContext())){
                                    entry.put("token", new SaveUser().getWorker(getContext()).getNom()+" "+ new SaveUser().getWorker(getContext()).getPrenom());
                                }
                                // A loop variable cannot be read inside the listener, so the index
                                // is copied into an effectively final local.
                                int finalI = i;
                                // Firebase keys cannot contain '.', so the double id is turned
                                // into a key by swapping the dot, e.g. 12.0 becomes "12.0" and
                                // then "12-0". updateChildren merges these fields into any record
                                // already stored for this worker and date.
                                attendanceRef.child(Double.toString(currentWorker.getId()).replace(".", "-")).updateChildren(entry).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        // Only the success of the write at the last index closes
                                        // the progress dialog and shows the toast. Successes at
                                        // earlier indexes do nothing.
                                        if (finalI == AdminMochrifAttendanceAdapter.absentList.size() - 1) {
                                            Common.dialog.dismiss();
                                            Toast.makeText(getContext(), "تم تسجيل الغياب بنجاح", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // Any single failed write closes the progress dialog. The
                                        // other writes keep running.
                                        Common.dialog.dismiss();
                                    }
                                });
                                // notify the worker that they were marked absent
                                Common.ref(getContext()).child("Worker").child(Double.toString(currentWorker.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // Workers with no token child get no notification. The
                                        // message is built from the day and date fields as they
                                        // are when this callback runs.
                                        if (snapshot.child("token").getValue() != null) {
                                            Common.sendNotification(snapshot.child("token").getValue().toString(), "تم تسجيلكم غائبين ليوم "+day+" "+date);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {}
                                });
                            }

                            // Mirrors the absent loop but writes under attendanceRef2. The reused
                            // map still holds the last absent worker's fields until each put here
                            // replaces them.
                            for (int i=0; i<AdminMochrifAttendanceAdapter.lateList.size(); i++){
                                currentWorker = AdminMochrifAttendanceAdapter.lateList.get(i);
                                entry.put("dateAbs", date);
                                entry.put("day", day);
                                entry.put("id", currentWorker.getId());
                                entry.put("nom", currentWorker.getNom());
                                entry.put("prenom", currentWorker.getPrenom());
                                entry.put("grade", currentWorker.getGrade());
                                if (new SaveUser().adminLoadData(getContext())){
                                    entry.put("token", Common.saveUser.getSchool(getContext()).getSchoolModir());
                                }
                                else if (new SaveUser().workerLoadData(getContext())){
                                    entry.put("token", new SaveUser().getWorker(getContext()).getNom()+" "+ new SaveUser().getWorker(getContext()).getPrenom());
                                }
                                int finalI = i;
                                // Uses the same dot-to-dash key as the absence record, so a
                                // worker's late and absent entries for a date share one key under
                                // different parent nodes.
                                attendanceRef2.child(Double.toString(currentWorker.getId()).replace(".", "-")).updateChildren(entry).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        // As in the absent loop, only the last late write's
                                        // success dismisses the dialog and shows the toast. When
                                        // both lists have entries, the first of these two
                                        // last-index successes closes the dialog.
                                        if (finalI == AdminMochrifAttendanceAdapter.lateList.size() - 1) {
                                            Common.dialog.dismiss();
                                            Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Common.dialog.dismiss();
                                    }
                                });
                                // notify the worker that they were marked late
                                Common.ref(getContext()).child("Worker").child(Double.toString(currentWorker.getId()).replace(".", "-")).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.child("token").getValue() != null) {
                                            // Same token check as the absence notification, with
                                            // the message naming the late mark, the day and the
                                            // date.
                                            Common.sendNotification(snapshot.child("token").getValue().toString(), "تم تسجيلكم متأخرين ليوم "+day+" "+date);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {}
                                });
                            }
                        }
                    });
                }
            }
        });

        dateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This throwaway DatePicker is never shown. It is made only to read today's day,
                // month and year as the dialog's starting selection.
                DatePicker datePicker = new DatePicker(getContext());
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                // The dialog is stored in Common.datePickerDialog, so it stays reachable outside
                // this click handler.
                Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        StringBuilder dateStr;
                        dateStr = new StringBuilder();
                        // DatePicker months are zero-based, so January arrives as 0 and is written
                        // as 1. No zero padding is added, which matches the d-M-yyyy pattern used
                        // to parse the string back.
                        dateStr.append(dayOfMonth+"-");
                        dateStr.append((month+1)+"-");
                        dateStr.append(year);
                        dateET.setText(dateStr.toString());
                        // The parse result, not the picker's fields, drives the weekday below, so
                        // date and day stay consistent with the text in dateET.
                        date = dateStr.toString();
                        try {
                            // If parsing fails, Common.selectedDate keeps its previous value and day is
                            // derived from that older date.
                            Common.selectedDate = (new SimpleDateFormat("d-M-yyyy")).parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                        // indexes Common.days from 0 to 6.
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
                        // The references are rebuilt here so a later confirm writes under the
                        // newly picked date. Marks already in the adapter's lists are kept.
                        attendanceRef = Common.ref(getContext()).child("WorkerAttendance").child(date);
                        attendanceRef2 = Common.ref(getContext()).child("WorkerLate").child(date);
                    }
                }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        return view;
    }

    /**
     * Binds the widgets and sets the starting date from Common.dateCurrent. The ParseException is
     * passed up to onCreateView, which catches it.
     */
    private void find() throws ParseException {
        attendanceMochrifSearchView = view.findViewById(R.id.attendanceMochrifSearchView);
        attendanceMochrifSearchView.clearFocus();
        dateET = view.findViewById(R.id.dateET4);
        dateIbtn = view.findViewById(R.id.dateIbtn4);
        dateET.setText(Common.dateCurrent);
        date = dateET.getText().toString();
        // Parsing uses the same d-M-yyyy pattern that the picker writes, so both paths give the
        // same key format for the database.
        Common.selectedDate = (new SimpleDateFormat("d-M-yyyy")).parse(date);
        Common.calendar.setTime(Common.selectedDate);
        // Common.calendar and Common.selectedDate are shared state. They are overwritten here and
        // again on every date pick.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
        submitBtn = view.findViewById(R.id.submitbtn3);
        taRV = view.findViewById(R.id.tARv3);
    }
}
