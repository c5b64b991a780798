/*
 * Hosts the workers' attendance tabs: a ViewPager2 with an inline FragmentStateAdapter and a
 * TabLayout that takes its labels from one array. Page 0 records attendance. Every other page is
 * AdminWorkerShowAttendanceFragment built with position + 1.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.R;
import com.RalteTec.view.fragment.AdminWorkerAttendanceFragment;
import com.RalteTec.view.fragment.AdminWorkerShowAttendanceFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The workers' attendance: take it (page 0), then show absences (p=2) and lates (p=3).
 */
public class WorkerAttendanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_attendance);
        Toolbar workerAttendanceToolbar = findViewById(R.id.workerAttendanceToolbar);
        workerAttendanceToolbar.setTitle("غيابات الموظفين");
        setSupportActionBar(workerAttendanceToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // titles.length is also the page count. A fourth title would add a page that
        // createFragment serves with AdminWorkerShowAttendanceFragment(4).
        String[] titles = {"تسجيل الغيابات", "الغيابات", "التأخرات"};
        TabLayout workerAttendanceTab = findViewById(R.id.workerAttendanceTab);
        ViewPager2 workerAttendanceViewPager = findViewById(R.id.workerAttendanceViewPager);
        // FragmentStateAdapter(this) ties the pages' lifecycle to this activity and asks
        // createFragment for a new fragment when a page has none.
        workerAttendanceViewPager.setAdapter(new FragmentStateAdapter(this) {
            // Example: position 0 gives the take-attendance fragment, and position 2 gives the
            // show fragment with 3.
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 1 shows WorkerAttendance (p=2), position 2 WorkerLate (p=3).
                return position == 0 ? new AdminWorkerAttendanceFragment() : new AdminWorkerShowAttendanceFragment(position + 1);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        // attach() labels each tab from titles by the same position the adapter serves, keeping
        // tabs and pages in step.
        new TabLayoutMediator(workerAttendanceTab, workerAttendanceViewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
