/*
 * Shows an admin one day's worker records, either absences or late arrivals depending on the mode
 * passed in, read from the Firebase Realtime Database. The mode travels in the fragment arguments.
 * onCreateView reads it, fills the date field with Common.dateCurrent, points the shared static
 * reference at the WorkerAttendance or WorkerLate node for that date, and loads it once. Picking
 * another date through the button repeats these steps. Each load clears mochrifList, fills it from
 * the snapshot's children and hands it to a new adapter, while Common.dialog stays up until a
 * callback dismisses it.
 */
package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.AdminMochrifShowAttendanceAdapter;
import com.RalteTec.model.Worker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdminWorkerShowAttendanceFragment extends Fragment {

    private View view;
    private RecyclerView mochrifShowAttendanceRV;
    private EditText mochrifDateShowET;

    /**
     * Static, so every instance of this fragment shares it and it holds whichever reference was
     * set last; each load reassigns it before reading.
     */
    public static DatabaseReference mochrifShowAttendanceRef;

    /**
     * Reused for every load, so it is cleared before each read to keep one date's records from
     * mixing with the previous date's.
     */
    private List<Worker> mochrifList = new ArrayList<>();

    private ImageButton mochrifDateBtnShow;
    /**
     * Display mode from the arguments: 2 for absences, 3 for late arrivals. Other values leave the
     * reference unassigned by this instance.
     */
    private int p;

    /**
     * Keeps the mode in the arguments bundle so it survives the framework re-creating the fragment
     * through the empty constructor.
     */
    public AdminWorkerShowAttendanceFragment(int p) {
        Bundle args = new Bundle();
        args.putInt("p", p);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public AdminWorkerShowAttendanceFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment has no arguments, so the
        // mode must come through the other constructor.
        p = requireArguments().getInt("p");
        view = inflater.inflate(R.layout.fragment_admin_mochrif_show_attendance, container, false);
        Common.statuInternet(getContext());
        Common.dbHelper = new DbHelper(getContext());

        Common.Dialog(getContext(), Common.wait1);

        mochrifShowAttendanceRV = view.findViewById(R.id.mochrifShowAttendanceRV);
        mochrifDateBtnShow = view.findViewById(R.id.mochrifDateBtnShow);

        mochrifDateShowET = view.findViewById(R.id.mochrifDateShowET);
        // The displayed text of this field is the date key used in the database path, so the path
        // segment is exactly what the user sees.
        mochrifDateShowET.setText(Common.dateCurrent);

        // p == 2: absences, p == 3: late arrivals
        if (p == 2) {
            mochrifShowAttendanceRef = Common.ref(getContext()).child("WorkerAttendance").child(mochrifDateShowET.getText().toString());
        } else if (p == 3) {
            mochrifShowAttendanceRef = Common.ref(getContext()).child("WorkerLate").child(mochrifDateShowET.getText().toString());
        }

        mochrifList.clear();

        Common.dialog.show();

        mochrifDateBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A freshly built DatePicker starts at the current date, so these three values
                // open the dialog on today.
                DatePicker datePicker = new DatePicker(getContext());
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // onDateSet gives a zero-based month, hence the +1. No zero padding is
                        // added, so d = 5 and m = 2 in year y become "5-3-y", which becomes the
                        // child key read below.
                        String day = d + "-";
                        String month = m + 1 + "-";
                        mochrifDateShowET.setText(day + month + y);
                        Common.dialog.show();

                        if (p == 2) {
                            mochrifShowAttendanceRef = Common.ref(getContext()).child("WorkerAttendance").child(mochrifDateShowET.getText().toString());
                        } else if (p == 3) {
                            mochrifShowAttendanceRef = Common.ref(getContext()).child("WorkerLate").child(mochrifDateShowET.getText().toString());
                        }

                        mochrifList.clear();

                        // Reads the node once without staying subscribed, so later database
                        // changes do not refresh the list until another date is chosen.
                        mochrifShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The user may have left the screen before the answer came.
                                if (getContext() == null) return;
                                if (dataSnapshot.exists()) {

                                    // Each child under the date node is one record, mapped onto
                                    // Worker by matching its fields to the class properties.
                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                        Worker worker = ds.getValue(Worker.class);
                                        mochrifList.add(worker);
                                    }

                                    AdminMochrifShowAttendanceAdapter adapterWorker = new AdminMochrifShowAttendanceAdapter(getContext(), mochrifList, "A");
                                    mochrifShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    adapterWorker.notifyDataSetChanged();
                                    mochrifShowAttendanceRV.setAdapter(adapterWorker);

                                    Common.dialog.dismiss();
                                } else {

                                    // An empty list still gets an adapter, so records from a
                                    // previously shown date are cleared from the screen.
                                    AdminMochrifShowAttendanceAdapter adapterWorker = new AdminMochrifShowAttendanceAdapter(getContext(), mochrifList, "A");
                                    mochrifShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    adapterWorker.notifyDataSetChanged();
                                    mochrifShowAttendanceRV.setAdapter(adapterWorker);

                                    Common.dialog.dismiss();

                                    if (p == 2) {
                                        Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                    } else if (p == 3) {
                                        Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                                    }

                                    Common.dialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                Common.dialog.dismiss();
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                }, year, month, day);
                Common.datePickerDialog.show();
            }
        });

        // Initial load for the date in the field, run once when the view is created. The date
        // button's listener repeats it for later picks.
        mochrifShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (getContext() == null) return;

                if (dataSnapshot.exists()) {

                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        Worker worker = ds.getValue(Worker.class);
                        mochrifList.add(worker);
                    }

                    AdminMochrifShowAttendanceAdapter adapterWorker = new AdminMochrifShowAttendanceAdapter(getContext(), mochrifList, "A");
                    mochrifShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapterWorker.notifyDataSetChanged();
                    mochrifShowAttendanceRV.setAdapter(adapterWorker);

                    Common.dialog.dismiss();
                } else {
                    AdminMochrifShowAttendanceAdapter adapterWorker = new AdminMochrifShowAttendanceAdapter(getContext(), mochrifList, "A");
                    mochrifShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapterWorker.notifyDataSetChanged();
                    mochrifShowAttendanceRV.setAdapter(adapterWorker);

                    Common.dialog.dismiss();

                    if (p == 2) {
                        Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                    } else if (p == 3) {
                        Toast.makeText(getContext(), "لا يوجد تأخرات", Toast.LENGTH_SHORT).show();
                    }

                    Common.dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed read the wait dialog is closed first so it does not stay up, and the
                // message is shown only while the fragment still has a context.
                Common.dialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The view is returned at once; the list fills in later, when the asynchronous read
        // answers.
        return view;
    }

}
