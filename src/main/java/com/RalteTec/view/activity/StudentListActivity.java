/*
 * Shows the students loaded from the local DbHelper in a RecyclerView, narrowed first by a class
 * spinner and then by a name search box. onCreate calls findStudent, which binds the views and
 * fills the static studentList2 from the database. It then builds the spinner entries: admin and
 * worker accounts get the class keys found among the loaded students, and teacher accounts get
 * their own comma-separated class names. Each spinner selection rebuilds studentList from
 * studentList2, updates the total and the two sex counters, and installs a fresh adapter. Typing
 * in the search box then filters that adapter.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentListAdapter;
import com.RalteTec.model.Student;
import com.RalteTec.storage.SaveUser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Holds the students of the selected class. The search filter scans this list, not the full
     * one.
     */
    private List<Student> studentList = new ArrayList<>();
    private SearchView studentSearchView;
    private RecyclerView studentListRV;
    private FloatingActionButton addStudentFAB;
    private StudentListAdapter studentListAdapter;
    private String SelectedClass = "الكل";
    private Toolbar toolbar;
    private SaveUser saveUser = new SaveUser();
    private List<String> classList = new ArrayList<>();
    /**
     * Static, so other classes can read it; it is replaced every time findStudent runs.
     */
    public static List<Student> studentList2 = new ArrayList<>();
    private Spinner studentClass1;
    private LinearLayout studentListLL1, studentListLL3;
    public static TextView studentTotall, studentGarçans, studentFilles;
    /**
     * Counts the students in the current selection whose getSex equals the first sex literal, and
     * is reset to 0 on each selection. The other label shows the selection size minus this count.
     */
    public static int sum=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        // Must run before the code below, which reads studentList2 and the spinner that
        // findStudent binds.
        findStudent();
        classList.clear();
        classList.add("الكل");
        // Admin and worker accounts get the show-all sentinel first, then each distinct class key
        // in load order. For example, students keyed A, B, A give the entries sentinel, A, B.
        if (saveUser.adminLoadData(getApplicationContext())||saveUser.workerLoadData(getApplicationContext())) {
            for(int j=0;j<studentList2.size();j++){
            if (!classList.contains(Common.transfer(studentList2.get(j))))
                classList.add(Common.transfer(studentList2.get(j)));
            }
        } else if (saveUser.teacherLoadData(getApplicationContext())) {
            // Teacher accounts replace the whole list with their own classes, so the show-all
            // sentinel is not offered to them.
            classList = Arrays.asList(saveUser.getTeacher(getApplicationContext()).getClass_name().split(","));
        }

        // The spinner reports its initial selection through onItemSelected, and that call is what
        // first fills the list.
        Common.arrayAdapter(getApplicationContext(), classList, studentClass1);
        studentClass1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedClass = parent.getItemAtPosition(position).toString();
                studentList.clear();
                sum=0;
                // For a specific class, only students whose class key equals the selection are
                // kept, and matching sex values are counted as they are added. For example, 5
                // students of whom 3 match give the labels 3 and 2.
                if (!SelectedClass.equals("الكل")) {
                    for (int i = 0; i < studentList2.size(); i++) {
                        if (SelectedClass.equals(Common.transfer(studentList2.get(i)))) {
                            studentList.add(studentList2.get(i));
                            if (studentList2.get(i).getSex().equals("ذكر")) {
                                sum++;
                            }
                        }
                    }
                    studentGarçans.setText("-ذكور " + sum);
                    studentFilles.setText("-إناث " + (studentList.size() - sum));
                } else {
                    for (int i = 0; i < studentList2.size(); i++) {
                        studentList.add(studentList2.get(i));
                        if (studentList2.get(i).getSex().equals("ذكر")) {
                            sum++;
                        }
                    }
                    studentGarçans.setText("-ذكور " + sum);
                    studentFilles.setText("-إناث " + (studentList.size() - sum));
                }
                studentTotall.setText("مج " + studentList.size());
                // A new adapter is created on every selection, so the search box always filters
                // the class that is currently shown.
                studentListAdapter = new StudentListAdapter(getApplicationContext(), studentList, "A");
                studentListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                studentListAdapter.notifyDataSetChanged();
                studentListRV.setAdapter(studentListAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void findStudent() {
        Common.Dialog(getApplicationContext(), Common.wait1);
        toolbar = findViewById(R.id.student_list_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Common.dbHelper = new DbHelper(this);
        studentList2 = Common.dbHelper.getStudentData();
        addStudentFAB = findViewById(R.id.addStudentBtn2);
        addStudentFAB.setVisibility(View.GONE);
        studentSearchView = findViewById(R.id.studentSearchView);
        studentSearchView.clearFocus();
        studentSearchView.setOnQueryTextListener(this);
        studentListRV = findViewById(R.id.StudentListRV);
        studentClass1 = findViewById(R.id.studentClass1);
        studentTotall = findViewById(R.id.studentTotall);
        studentGarçans = findViewById(R.id.studentGarçans);
        studentFilles = findViewById(R.id.studentFilles);
        studentListLL1 = findViewById(R.id.studentListLL1);
        studentListLL1.setVisibility(View.GONE);
        studentListLL3 = findViewById(R.id.studentListLL3);
        studentListLL3.setVisibility(View.GONE);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matches a case-insensitive substring against either name field. An empty query matches
        // everyone, which restores the full class list.
        String userInput = newText.toLowerCase();
        ArrayList<Student> strings = new ArrayList<>();
        for (Student s : studentList) {
            String nom = s.getNom().toLowerCase();
            String prenom = s.getPrenom().toLowerCase();
            if (nom.contains(userInput) || prenom.contains(userInput)) {
                strings.add(s);
            }
        }
        // Relies on a spinner selection having already created studentListAdapter.
        studentListAdapter.setFilter(strings);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish explicitly after the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
