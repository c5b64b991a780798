/*
 * Lets the user pick a date and a class, reads that date's canteen node once, and hands the
 * matching records to a StudentShowAttendanceAdapter in mode 13. The date field and the static
 * contineShowAttendanceRef are kept in step: each date change rebuilds the reference before show()
 * runs. The adapter's delete reads the same static field, so it must point at the date on screen.
 * show() compares against selected_class, which the class spinner's selection sets.
 */
package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentShowAttendanceAdapter;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.view.activity.AdminActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Canteen absences of one date, read from Contine/<date>/<class>/<"nom prenom"> as written by
 * ContineFragment, for one class or "الكل". A long press on a row deletes it (adapter mode 13).
 */
public class ContineShowAttendanceFragment extends Fragment {

    /**
     * Final, and shared with every adapter that show() builds: show clears and refills it, and the
     * adapter removes deleted rows from this same list.
     */
    private final List<StudentAbsent> studentList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private View view;
    private RecyclerView viewAttendanceRV;
    private Spinner selectClassSp;
    private EditText dateET;
    private ImageButton dateIbtn;
    private String selected_class;
    private String intentAccountType;
    /**
     * Contine/<date> of the date shown; the adapter deletes under it.
     */
    public static DatabaseReference contineShowAttendanceRef;

    /**
     * The account type goes into the arguments bundle rather than a field, so it survives
     * re-creation through the no-argument constructor.
     */
    public ContineShowAttendanceFragment(String intentAccountType) {
        Bundle args = new Bundle();
        args.putString("intentAccountType", intentAccountType);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public ContineShowAttendanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set.
        intentAccountType = requireArguments().getString("intentAccountType");
        view = inflater.inflate(R.layout.fragment_student_show_attendance, container, false);
        // Runs before any show(), which shows and dismisses Common.dialog.
        Common.Dialog(getContext(), Common.wait1);
        viewAttendanceRV = view.findViewById(R.id.ViewAttendanceRV);
        selectClassSp = view.findViewById(R.id.ViewClassSp2);
        dateET = view.findViewById(R.id.dateETView);
        dateIbtn = view.findViewById(R.id.studentShowDateBtn);
        // No period choice for the canteen.
        view.findViewById(R.id.studentPeriodShowAttendanceSP).setVisibility(View.GONE);
        view.findViewById(R.id.studentperiodTV).setVisibility(View.GONE);

        // Starts on today's date, in the d-M-yyyy form used as the node key.
        dateET.setText(new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date()));
        // Built from the text just set, so the key has the same d-M-yyyy form the date picker
        // writes below.
        contineShowAttendanceRef = Common.ref(getContext()).child("Contine").child(dateET.getText().toString());

        // Same classes as ContineFragment: "الكل" then every class with a non-"خارجي" student.
        classList.add("الكل");
        // A class is added once however many students share it; students whose system is "خارجي"
        // add nothing.
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            if (!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي") && !classList.contains(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                classList.add(Common.transfer(AdminActivity.studentListAll.get(i)));
            }
        }
        Common.arrayAdapter(getContext(), classList, selectClassSp);
        // A spinner reports its first entry once it is laid out, so show() first runs for "الكل"
        // on today's date without any user action.
        selectClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_class = parent.getItemAtPosition(position).toString();
                show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This DatePicker is never shown; it only supplies today's year, month and day as
                // the dialog's starting date.
                DatePicker datePicker = new DatePicker(getContext());
                Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // month is 0-based and is shifted by one; no leading zeros are written,
                        // e.g. day 5, month index 2 and year y give "5-3-y", matching the d-M-yyyy
                        // key.
                        dateET.setText(day + "-" + (month + 1) + "-" + year);
                        // Rebuilt before show(), so both the read and any later delete use the
                        // picked date.
                        contineShowAttendanceRef = Common.ref(getContext()).child("Contine").child(dateET.getText().toString());
                        show();
                    }
                }, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Common.datePickerDialog.show();
            }
        });

        return view;
    }

    /**
     * Reads the date node once and lists the chosen class, or every class for "الكل".
     */
    private void show() {
        Common.dialog.show();
        // A single read: records added or removed elsewhere appear only after the next show().
        contineShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Cleared inside the callback, so the rows on screen stay until the new data has
                // arrived.
                studentList.clear();
                for (DataSnapshot childClass : snapshot.getChildren()) {
                    // The class node's key is compared with the spinner text, so the spinner
                    // entries must equal the keys under the date node.
                    if (selected_class.equals("الكل") || selected_class.equals(childClass.getKey())) {
                        for (DataSnapshot child : childClass.getChildren()) {
                            // getValue maps each child's fields onto StudentAbsent by name.
                            studentList.add(child.getValue(StudentAbsent.class));
                        }
                    }
                }
                if (studentList.size() == 0) {
                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                }
                // A new adapter for each read; mode 13 shows every row's class and allows only the
                // canteen delete.
                StudentShowAttendanceAdapter adapter = new StudentShowAttendanceAdapter(getContext(), studentList, 13, 0);
                viewAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter.notifyDataSetChanged();
                viewAttendanceRV.setAdapter(adapter);
                Common.dialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
