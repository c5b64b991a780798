/*
 * Edits or shows one branch's exam timetable, kept at ExamPlanning/<branch> in the remote
 * database. onCreate binds the 25 cells in a fixed order. It enables the cells and the save button
 * only for the admin caller, and fills the branch spinner from AdminActivity.studentListAll.
 * Choosing a real branch runs load(), which reads that node once and fills the cells. Save writes
 * all 25 cell texts back to the same node, together with the trimester from examData. The wait
 * dialog that Common.Dialog creates in onCreate is shown around every read and write.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamPlanning;
import com.RalteTec.model.Student;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam timetable of one branch ("year branch", e.g. "أولى جدع مشترك آداب"): the five exam dates and
 * the subject of each of the four periods of each day, stored under ExamPlanning/<branch>. With
 * "HWO" = "admin" the cells are editable and saved; any other caller only reads them.
 */
public class ExamPlaningActivity extends AppCompatActivity {

    private Spinner examPlaningBranchSP;
    private Button examPlaningSaveBtn;
    /**
     * The five dates (Sunday to Thursday), then the grid row by row (period 1 to 4) with the days
     * in d, l, m, r, j order: the order of the ExamPlanning constructor after trmestre and branch.
     */
    private EditText[] cells = new EditText[25];
    /**
     * The placeholder comes first, then each distinct "year branch" string in the order the
     * students are first met.
     */
    private List<String> branchList = new ArrayList<>();
    /**
     * Starts as the placeholder, which is also spinner item 0, so Save refuses to write until a
     * real branch is picked.
     */
    private String selectedBranch = "إختر الشعبة";
    /**
     * Read once in onCreate. It gives the trimester for every save and the five default dates when
     * a branch has no stored timetable.
     */
    private ExamData examData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_planing);
        examData = Common.saveUser.getExamData(this);

        Toolbar examPlaningToolbar = findViewById(R.id.examPlaningToolbar);
        examPlaningToolbar.setTitle("رزنامة الإختبارات");
        setSupportActionBar(examPlaningToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // equals on the literal is false for a missing extra, so an intent without "HWO" opens the
        // read-only view.
        boolean admin = "admin".equals(getIntent().getStringExtra("HWO"));
        // The order must match the cells field and the ExamPlanning constructor and getters. Dates
        // sit at 0 to 4, and a grid cell sits at 5 + 5*(period-1) + day index. For example,
        // examPlanM2 is 5 + 5 + 2 = 12.
        int[] ids = {R.id.examPlanDate1, R.id.examPlanDate2, R.id.examPlanDate3, R.id.examPlanDate4, R.id.examPlanDate5,
                R.id.examPlanD1, R.id.examPlanL1, R.id.examPlanM1, R.id.examPlanR1, R.id.examPlanJ1,
                R.id.examPlanD2, R.id.examPlanL2, R.id.examPlanM2, R.id.examPlanR2, R.id.examPlanJ2,
                R.id.examPlanD3, R.id.examPlanL3, R.id.examPlanM3, R.id.examPlanR3, R.id.examPlanJ3,
                R.id.examPlanD4, R.id.examPlanL4, R.id.examPlanM4, R.id.examPlanR4, R.id.examPlanJ4};
        for (int i = 0; i < ids.length; i++) {
            cells[i] = findViewById(ids[i]);
            // Disabled cells still show the loaded text but cannot be edited.
            cells[i].setEnabled(admin);
        }
        examPlaningSaveBtn = findViewById(R.id.examPlaningSaveBtn);
        examPlaningSaveBtn.setVisibility(admin ? View.VISIBLE : View.GONE);
        // Creates Common.dialog, which load() and the save listener later show and dismiss, so it
        // must exist before either can run.
        Common.Dialog(this, Common.wait1);

        // The branches are those of the school's students, as "year branch".
        branchList.add("إختر الشعبة");
        // Reads the static list as it is when this screen opens; an empty list leaves only the
        // placeholder. Example: students in "1 A", "1 A" and "2 B" give placeholder, "1 A", "2 B".
        for (Student student : AdminActivity.studentListAll) {
            if (!branchList.contains(student.getYear() + " " + student.getBranch()))
                branchList.add(student.getYear() + " " + student.getBranch());
        }
        examPlaningBranchSP = findViewById(R.id.examPlaningBranchSP);
        Common.arrayAdapter(this, branchList, examPlaningBranchSP);
        examPlaningBranchSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports position 0 when it is first laid out. That gives the
                // placeholder, so nothing loads until the user picks a branch.
                selectedBranch = parent.getItemAtPosition(position).toString();
                // Going back to the placeholder leaves the cells showing the last branch loaded,
                // but Save then refuses to write.
                if (!selectedBranch.equals("إختر الشعبة"))
                    load();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        examPlaningSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedBranch.equals("إختر الشعبة")) {
                    Toast.makeText(ExamPlaningActivity.this, "إختر الشعبة", Toast.LENGTH_SHORT).show();
                    return;
                }
                // t keeps the cells order, so t[0..4] are the dates and t[5..24] the grid, as the
                // constructor takes them after trimestre and branch.
                String[] t = new String[25];
                for (int i = 0; i < 25; i++)
                    t[i] = cells[i].getText().toString();
                ExamPlanning examPlanning = new ExamPlanning(examData.getTrimestre(), selectedBranch, t[0], t[1], t[2], t[3], t[4],
                        t[5], t[6], t[7], t[8], t[9], t[10], t[11], t[12], t[13], t[14],
                        t[15], t[16], t[17], t[18], t[19], t[20], t[21], t[22], t[23], t[24]);
                Common.dialog.show();
                // setValue replaces the whole branch node, so any child not in ExamPlanning is
                // dropped.
                Common.ref(ExamPlaningActivity.this).child("ExamPlanning").child(selectedBranch).setValue(examPlanning)
                        .addOnCompleteListener(task -> {
                            Common.dialog.dismiss();
                            // On failure the dialog still closes, but no message is shown.
                            if (task.isSuccessful())
                                Toast.makeText(ExamPlaningActivity.this, "تم الحفظ بنجاح", Toast.LENGTH_SHORT).show();
                        });
            }
        });
    }

    /**
     * Shows the stored timetable of the selected branch; without one, the dates of the exam
     * settings and empty cells.
     */
    private void load() {
        Common.dialog.show();
        Common.ref(this).child("ExamPlanning").child(selectedBranch).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Starts all null. When nothing is stored, cells 5 to 24 get null, which an
                // EditText shows as empty text.
                String[] v = new String[25];
                // getValue returns null when the branch has no node yet.
                ExamPlanning p = snapshot.getValue(ExamPlanning.class);
                if (p != null) {
                    v = new String[]{p.getDateDimanche(), p.getDateLundi(), p.getDateMardi(), p.getDateMercredi(), p.getDateJeudi(),
                            p.getD1(), p.getL1(), p.getM1(), p.getR1(), p.getJ1(), p.getD2(), p.getL2(), p.getM2(), p.getR2(), p.getJ2(),
                            p.getD3(), p.getL3(), p.getM3(), p.getR3(), p.getJ3(), p.getD4(), p.getL4(), p.getM4(), p.getR4(), p.getJ4()};
                } else {
                    // Without a stored timetable the five date cells take the exam settings'
                    // dates, so a first save stores them under this branch.
                    v[0] = examData.getD1();
                    v[1] = examData.getD2();
                    v[2] = examData.getD3();
                    v[3] = examData.getD4();
                    v[4] = examData.getD5();
                }
                for (int i = 0; i < 25; i++)
                    cells[i].setText(v[i]);
                Common.dialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read the cells keep whatever they showed before.
                Common.dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
