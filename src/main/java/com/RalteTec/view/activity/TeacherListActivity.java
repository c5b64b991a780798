/*
 * Shows teachers from the shared AdminActivity.teacherListAll, narrowed by the subject picked in a
 * spinner and then by a name search. Each spinner selection rebuilds teacherlist from the full
 * list, updates the total label, sorts it, and installs a new adapter. Typing in the search view
 * filters that current teacherlist and passes the result to the adapter's setFilter. Because of
 * this, the search depends on the adapter built by the most recent spinner selection. teacherFind
 * must run before anything else touches the views.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherListAdapter;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeacherListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private Toolbar teacherListToolbar;
    private SearchView teacherSearchView;
    private TeacherListAdapter teacherListAdapter;
    private RecyclerView teacherListRv;
    private Spinner teacherMatiereSP;
    private List<Teacher> teacherlist = new ArrayList<>();
    private List<Worker> workerList = new ArrayList<>();
    private TextView teacherTotall;
    private String SelectedMatiere;
    private FloatingActionButton addTeacherButton;
    private Button saveClassAffectBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        // Runs before the spinner is filled, because it assigns teacherMatiereSP and the other
        // views used below.
        teacherFind();
        Common.arrayAdapter(TeacherListActivity.this, Common.matiereList, teacherMatiereSP);

        teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedMatiere = parent.getItemAtPosition(position).toString();
                // Clearing first means each selection rebuilds from the full list instead of
                // narrowing the previous result.
                teacherlist.clear();

                // Any entry other than this one keeps only teachers whose getMatiere equals it
                // exactly; this entry copies every teacher.
                if (!SelectedMatiere.equals("كل المواد")) {
                    for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                        if (SelectedMatiere.equals(AdminActivity.teacherListAll.get(i).getMatiere())) {
                            teacherlist.add(AdminActivity.teacherListAll.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                        teacherlist.add(AdminActivity.teacherListAll.get(i));
                    }
                }

                // The count is taken before sorting, which does not change the size.
                teacherTotall.setText("مج " + teacherlist.size());
                Collections.sort(teacherlist, new Comparator<Teacher>() {
                    @Override
                    public int compare(Teacher o1, Teacher o2) {
                        // Comparing o2 against o1 reverses the natural order, so subject "b" comes
                        // before "a".
                        return o2.getMatiere().compareTo(o1.getMatiere());
                    }
                });
                // A fresh adapter is built on every selection, so later searches filter the list
                // for the current subject.
                teacherListAdapter = new TeacherListAdapter(TeacherListActivity.this, workerList, Common.adminList, teacherlist, 2, "");
                teacherListRv.setLayoutManager(new LinearLayoutManager(TeacherListActivity.this));
                teacherListAdapter.notifyDataSetChanged();
                teacherListRv.setAdapter(teacherListAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void teacherFind() {
        teacherListToolbar = findViewById(R.id.teacherListToolbar);
        setSupportActionBar(teacherListToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        teacherSearchView = findViewById(R.id.teacherSearchView);
        teacherSearchView.clearFocus();
        teacherSearchView.setOnQueryTextListener(this);
        teacherMatiereSP = findViewById(R.id.teacherMatiereSP);
        teacherTotall = findViewById(R.id.teacherTotall);
        teacherListRv = findViewById(R.id.teacherListRV);
        // Clears any padding the layout sets on the list.
        teacherListRv.setPadding(0, 0, 0, 0);
        addTeacherButton = findViewById(R.id.addTeacherFAB);
        // The add and save buttons are hidden so this screen offers neither action.
        addTeacherButton.setVisibility(View.GONE);
        saveClassAffectBtn = findViewById(R.id.saveBtn);
        saveClassAffectBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to default handling, since filtering already happens on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on nom or prenom, so "al" matches nom
        // "Ali". Empty text matches everyone, because contains("") is true.
        String teacherNewText = newText.toLowerCase();
        List<Teacher> newList = new ArrayList<>();
        for (Teacher teacher1 : teacherlist) {
            String nom = teacher1.getNom().toLowerCase();
            String prenom = teacher1.getPrenom().toLowerCase();
            if (nom.contains(teacherNewText) || prenom.contains(teacherNewText)) {
                newList.add(teacher1);
            }
        }
        teacherListAdapter.setFilter(newList);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
