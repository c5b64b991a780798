/*
 * Reads every record under the Parent node once. It keeps those with a non-empty email and
 * password whose key matches a student in AdminActivity.studentListAll, and lists each kept parent
 * beside that student. The loading dialog is shown before the read and dismissed when data
 * arrives. The adapter is only created in the callback, so the list is empty until then. The
 * search box and add button of the reused worker layout are hidden.
 */
package com.RalteTec.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.ParentListAdapter;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent accounts read from Parent/<class>/<key>, each shown with its child, with a switch that
 * activates or deactivates the account (ParentListAdapter mode "10").
 */
public class ParentActiveFragment extends Fragment {

    //variables&initialisation
    // Kept index by index in step: parentList.get(i) is the parent of studentList.get(i).
    private List<Parent> parentList = new ArrayList<>();
    private List<Student> studentList = new ArrayList<>();
    /**
     * Null until the read completes and the callback builds it.
     */
    private ParentListAdapter parentListAdapter;
    private View view;
    private SearchView workerSearchView;
    private RecyclerView workerListRv;
    private FloatingActionButton addWorkerFAB;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the worker-data layout, so its search view and add button are hidden below.
        view = inflater.inflate(R.layout.fragment_worker_data, container, false);
        workerSearchView = view.findViewById(R.id.workerSearchView);
        workerSearchView.setVisibility(View.GONE);
        workerListRv = view.findViewById(R.id.workerListRV);
        addWorkerFAB = view.findViewById(R.id.addWorkerFAB);
        addWorkerFAB.setVisibility(View.GONE);

        //show pop up
        Common.dialog.show();

        // The lists are fields of the fragment, so they are cleared here. Otherwise a view built
        // again for the same fragment instance would add every parent a second time.
        parentList.clear();
        studentList.clear();
        // A single-value read: later changes under Parent are not shown until the view is built
        // again.
        Common.ref(getContext()).child("Parent").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot parentClass : snapshot.getChildren()) {
                    for (DataSnapshot data : parentClass.getChildren()) {
                        // Only signed-up accounts: both keys present and not empty.
                        if (data.hasChild("email") && data.hasChild("password")) {
                            Parent parent = data.getValue(Parent.class);
                            // Both keys being present is not enough; a record whose email or
                            // password is an empty string is skipped too.
                            if (parent.getEmail().equals("") || parent.getPassword().equals("")) {
                                continue;
                            }
                            // The parent record shares its key with the child's student id; a
                            // parent whose child is not in the local list is left out.
                            for (Student student : AdminActivity.studentListAll) {
                                // The student id is turned into a key, for example 12345.0 gives
                                // "12345.0" and then "12345-0". From 10,000,000 up,
                                // Double.toString uses E notation: 12345678.0 gives "1.2345678E7"
                                // and then "1-2345678E7".
                                if (Double.toString(student.getId()).replace(".", "-").equals(data.getKey())) {
                                    parentList.add(parent);
                                    studentList.add(student);
                                    // Stopping at the first matching student adds each parent at
                                    // most once.
                                    break;
                                }
                            }
                        }
                    }
                }
                //hide pop up
                Common.dialog.dismiss();

                // When nothing matched, the toast is shown but the adapter is still set with the
                // two empty lists.
                if (parentList.size() == 0) Toast.makeText(getContext(), "لم يتم تسجيل أي حساب", Toast.LENGTH_SHORT).show();
                parentListAdapter = new ParentListAdapter(getContext(), studentList, parentList, "10");
                workerListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                parentListAdapter.notifyDataSetChanged();
                workerListRv.setAdapter(parentListAdapter);
            }

            // On a failed read nothing happens here: the loading dialog stays up and no adapter is
            // set.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return view;
    }

}
