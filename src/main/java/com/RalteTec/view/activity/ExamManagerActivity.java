/*
 * Shows the invigilation table: a toolbar with an up arrow, a ViewPager2 fed by an inline
 * FragmentStateAdapter, and a TabLayout whose title for each page is taken from Common.days at the
 * same position.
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

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.view.fragment.ExamTeacherListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Invigilation by exam day: one page per day, Sunday to Thursday, each an ExamTeacherListFragment
 * whose position (0 to 4) picks the day's columns in the exam teacher table.
 */
public class ExamManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_manager);
        Toolbar examManagerToolbar = findViewById(R.id.examManagerToolbar);
        examManagerToolbar.setTitle("جدول الحراسة");
        setSupportActionBar(examManagerToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TabLayout examManagerTab = findViewById(R.id.examManagerTab);
        ViewPager2 examManagerViewPager = findViewById(R.id.examManagerViewPager);
        // The adapter is bound to this activity and creates each page fragment when ViewPager2
        // asks for it.
        examManagerViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The page position goes straight into the fragment, so tab 0 is the first day and
                // tab 4 the fifth.
                return new ExamTeacherListFragment(position);
            }

            @Override
            public int getItemCount() {
                // Fixed at five pages; Common.days must hold at least five entries, or the title
                // lookup for the last pages throws ArrayIndexOutOfBoundsException.
                return 5;
            }
        });
        // Common.days starts on Sunday, as the five exam days do.
        new TabLayoutMediator(examManagerTab, examManagerViewPager, (tab, position) -> tab.setText(Common.days[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen; any other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
