package com.RalteTec.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentAttendanceViewPagerAdapter;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Contine;
import com.RalteTec.model.Student;
import com.RalteTec.view.fragment.ContineFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

/**
 * Students' attendance pages (StudentAttendanceViewPagerAdapter). The "TYPE" extra is required:
 * "t" the teacher's own classes (3 tabs), "CONTINE" the canteen (2 tabs), any other value the
 * general attendance (4 tabs). It also receives the canteen's code scans (scanCode).
 */
public class StudentAttendanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendance);
        // The TYPE extra is required. Without it, the equals calls below throw.
        String type = getIntent().getStringExtra("TYPE");
        Toolbar studentAttendanceToolbar = findViewById(R.id.studentAttendanceToolbar);
        studentAttendanceToolbar.setTitle(type.equals("CONTINE") ? "المطعم المدرسي" : "غيابات التلاميذ");
        setSupportActionBar(studentAttendanceToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One title per page of the adapter, for the same type.
        String[] titles = type.equals("t") ? new String[]{"تسجيل الغيابات", "الغيابات", "التأخرات"}
                : type.equals("CONTINE") ? new String[]{"تسجيل الغيابات", "غيابات المطعم"}
                : new String[]{"تسجيل الغيابات", "الغيابات", "التأخرات", "الإشعارات"};

        TabLayout studentAttendanceTab = findViewById(R.id.studentAttendanceTab);
        ViewPager2 studentAttendanceViewPager = findViewById(R.id.studentAttendanceViewPager);
        studentAttendanceViewPager.setAdapter(new StudentAttendanceViewPagerAdapter(this, type));
        new TabLayoutMediator(studentAttendanceTab, studentAttendanceViewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    /**
     * Opens the camera code scanner; context must be this activity (ContineFragment's context),
     * which gets the result in onActivityResult.
     */
    public static void scanCode(Context context) {
        // The cast needs an Activity. The result comes back to that activity's onActivityResult,
        // so it must be this one for markPresent to run.
        new IntentIntegrator((Activity) context).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // getContents() is null when the scan is cancelled. Results that belong to other requests
        // give a null result.
        if (result != null && result.getContents() != null) {
            markPresent(result.getContents());
        }
    }

    /**
     * A student's code holds the student's id. Marks that student present in the canteen list
     * ContineFragment shows, as the row's present button does: the local contine row of the date
     * gets test "1" (updated, or inserted when there is none) and the student goes to presentList.
     */
    private void markPresent(String code) {
        // The list searched is the one ContineFragment is showing: studentList2 under "الكل",
        // otherwise studentList.
        List<Student> list = "الكل".equals(ContineFragment.c) ? ContineFragment.studentList2 : ContineFragment.studentList;
        Student student = null;
        try {
            // Ids are doubles, so the scanned text "1234" matches a student whose id is 1234.0.
            // Text that is not a number finds no one.
            double id = Double.parseDouble(code.trim());
            for (Student s : list) {
                if (s.getId() == id) {
                    student = s;
                    break;
                }
            }
        } catch (NumberFormatException e) {
            // not a student's code
        }
        if (student == null) {
            Toast.makeText(this, "لم يتم العثور على التلميذ في القائمة", Toast.LENGTH_SHORT).show();
            return;
        }

        // The rows are reloaded from the local database, so a row inserted by an earlier scan is
        // updated, not inserted again.
        ContineFragment.contineList = Common.dbHelper.getContineData();
        boolean found = false;
        for (Contine contine : ContineFragment.contineList) {
            // A row matches on both the date shown and the student's id. Only the first match is
            // updated.
            if (contine.getDate().equals(ContineFragment.date) && contine.getId2() == student.getId()) {
                Common.dbHelper.contineUpdateData(contine.getId(), contine.getId2(), contine.getNom(), contine.getPrenom(), contine.getClassName(),
                        contine.getDate(), ContineFragment.nameHWO, "1");
                found = true;
                break;
            }
        }
        if (!found) {
            Common.dbHelper.contineInsertData(student.getId(), student.getNom(), student.getPrenom(), Common.transfer(student), ContineFragment.date, ContineFragment.nameHWO, "1");
        }
        // Clearing both radio buttons drops any whole-list present or absent choice, since the
        // list is now mixed.
        ContineFragment.continePresentRadioBtn.setChecked(false);
        ContineFragment.contineAbsentRadioBtn.setChecked(false);
        student.setSystem("present");
        // This guard keeps a student scanned twice from being listed twice.
        if (!TakeAttendanceRVAdapter.presentList.contains(student)) {
            TakeAttendanceRVAdapter.presentList.add(student);
        }
        TakeAttendanceRVAdapter.absentList.remove(student);
        // The list is redrawn so the row shows present, as after pressing its button.
        ContineFragment.takeAttendanceAdapter.notifyDataSetChanged();
        Toast.makeText(this, student.getNom() + " " + student.getPrenom(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
