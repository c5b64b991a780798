package com.RalteTec.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.ParentListAdapter;
import com.RalteTec.model.Student;
import com.RalteTec.view.activity.AdminActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Admin list of the students of one class (or "الكل") with their parent's name and phone.
 * ParentListAdapter in edit mode ("0") saves a parent's contact to the local database and to the
 * Student/<class> and Parent/<class> nodes.
 */
public class ParentDataFragment extends Fragment implements SearchView.OnQueryTextListener {

    private View view;
    private Spinner parentClassSp;
    private SearchView parentSearchView;
    private RecyclerView parentListRv;
    private List<Student> studentList = new ArrayList<>();
    private ParentListAdapter parentListAdapter;
    private String selectedClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_parent_data, container, false);
        parentClassSp = view.findViewById(R.id.parentClassSp);
        parentSearchView = view.findViewById(R.id.parentSearchView);
        // The search view starts unfocused, so the keyboard does not open when the tab is shown.
        parentSearchView.clearFocus();
        parentSearchView.setOnQueryTextListener(this);
        parentListRv = view.findViewById(R.id.parentListRV);

        // The adapter's save uses the shared helper.
        Common.dbHelper = new DbHelper(getContext());

        // The saved class list starts with "الكل", which shows every student.
        Common.arrayAdapter(getContext(), Common.saveUser.getClass(getContext()), parentClassSp);
        // The spinner fires once on its first layout with "الكل", so the list fills before any
        // tap.
        parentClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedClass = parent.getItemAtPosition(position).toString();
                // The list is rebuilt from studentListAll on every selection, and search text
                // already typed is not applied again.
                studentList.clear();
                for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                    if (selectedClass.equals("الكل") || selectedClass.equals(Common.transfer(AdminActivity.studentListAll.get(i)))) {
                        studentList.add(AdminActivity.studentListAll.get(i));
                    }
                }
                // The parent list is read only in mode "10", so the full list is passed.
                parentListAdapter = new ParentListAdapter(getContext(), studentList, AdminActivity.parentListAll, "0");
                parentListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                parentListAdapter.notifyDataSetChanged();
                parentListRv.setAdapter(parentListAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // This returns false so submit falls to the search view's default; filtering happens as
        // the user types.
        return false;
    }

    // Filters the shown class by the student's surname or first name.
    @Override
    public boolean onQueryTextChange(String newText) {
        // Both sides are lower-cased so Latin names match in any case.
        String text = newText.toLowerCase();
        ArrayList<Student> newList = new ArrayList<>();
        // Only the selected class is searched. Empty text matches every student, which brings the
        // class back.
        for (Student student : studentList) {
            if (student.getNom().toLowerCase().contains(text) || student.getPrenom().toLowerCase().contains(text)) {
                newList.add(student);
            }
        }
        // This needs the adapter that the first spinner selection creates.
        parentListAdapter.setFilter(newList);
        return true;
    }
}
