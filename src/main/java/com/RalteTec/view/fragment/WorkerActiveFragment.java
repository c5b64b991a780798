/*
 * Shows a read-only list of worker accounts. When the view is created, it hides the search and add
 * controls, clears the shared list, shows the common loading dialog and reads the "Worker" node
 * once. The callback keeps only children whose email and password are present and non-empty. It
 * then closes the dialog, shows a toast if nothing qualified, and binds a fresh adapter to the
 * recycler. The list is a public static field, so any other code that reads it sees whatever the
 * last completed read left there.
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
import com.RalteTec.adapter.WorkerListAdapter;
import com.RalteTec.model.Worker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class WorkerActiveFragment extends Fragment{

    //variables&initialisation
    public static List<Worker> workerList = new ArrayList<>();
    private WorkerListAdapter workerListAdapter;

    private DatabaseReference workerRef;
    private View view;

    //Workers Find By ID
    private SearchView workerSearchView;
    private RecyclerView workerListRv;
    private FloatingActionButton addWorkerFAB;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be assigned before teacherFind runs, because that method looks up its
        // child views in it.
        view = inflater.inflate(R.layout.fragment_worker_data,container,false);

        // teacher cast and initialisation
        teacherFind();

        // db variables
        workerRef = Common.ref(getContext()).child("Worker");

        //show pop up
        Common.dialog.show();

        // Cleared before the listener is registered, so creating the fragment again does not
        // append a second copy of each worker to entries from an earlier read.
        workerList.clear();
        // A single-value listener fires once with the whole node and gives no later updates; it
        // runs after onCreateView has already returned the still-empty list view.
        workerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot worker : snapshot.getChildren()) {
                        // Both keys must exist as children and then hold non-empty strings; e.g. a
                        // child with an email and a password of "" passes this check but is
                        // skipped by the test below.
                        if (worker.hasChild("email") && worker.hasChild("password")) {
                            Worker pWorker = worker.getValue(Worker.class);

                            // skip accounts without email or password
                            if (pWorker.getEmail().equals("") || pWorker.getPassword().equals("")){
                                continue;
                            }

                            workerList.add(pWorker);
                        }
                    }
                }
                    //hide pop up
                    Common.dialog.dismiss();

                    // The loading dialog is dismissed whether or not the node exists; a cancelled
                    // read dismisses it in onCancelled.
                    if (workerList.size() == 0) Toast.makeText(getContext(), "لم يتم تسجيل أي حساب", Toast.LENGTH_SHORT).show();
                    // A new adapter is built on every completed read, always over the same static
                    // list object.
                    workerListAdapter = new WorkerListAdapter(getContext(),workerList,10);
                    workerListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                    workerListAdapter.notifyDataSetChanged();
                    workerListRv.setAdapter(workerListAdapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Common.dialog.dismiss();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    private void teacherFind() {
        // workers find by id
        workerSearchView = view.findViewById(R.id.workerSearchView);
        // This fragment reuses the worker-data layout, but the search field and add button are
        // hidden here, so this screen offers neither filtering nor adding.
        workerSearchView.setVisibility(View.GONE);

        workerListRv = view.findViewById(R.id.workerListRV);

        addWorkerFAB = view.findViewById(R.id.addWorkerFAB);
        addWorkerFAB.setVisibility(View.GONE);
    }

}
