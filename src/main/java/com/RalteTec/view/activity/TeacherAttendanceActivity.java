/*
 * Hosts a ViewPager2 of attendance pages with a tab bar that is kept in step with the pager. The
 * layout contains two tab bars, and onCreate hides one of them based on the saved account type and
 * the static AdminActivity.absT. The visible bar moves the pager when a tab is tapped, and a page
 * callback selects the matching tab when the user swipes.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.R;
import com.RalteTec.adapter.TeacherAttendanceViewPagerAdapter;
import com.RalteTec.storage.SaveUser;
import com.google.android.material.tabs.TabLayout;

public class TeacherAttendanceActivity extends AppCompatActivity{
    /**
     * These are two alternative tab bars; onCreate leaves exactly one of them visible.
     */
    private TabLayout teacherAttendanceTab, teacherAttendanceTab2;
    private ViewPager2 teacherAttendanceview_pager;
    private Toolbar teacherAttendanceToolbar;
    private TeacherAttendanceViewPagerAdapter myViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance);
        teacherAttendanceToolbar = findViewById(R.id.teacherAttendanceToolbar);
        setSupportActionBar(teacherAttendanceToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        teacherAttendanceTab = findViewById(R.id.teacherAttendanceTab_layout);
        teacherAttendanceTab2 = findViewById(R.id.teacherAttendanceTab);
        teacherAttendanceview_pager = findViewById(R.id.teacherAttendanceview_pager);
        myViewPagerAdapter = new TeacherAttendanceViewPagerAdapter(TeacherAttendanceActivity.this, TeacherAttendanceActivity.this);
        // The adapter is attached before either bar is wired, so both branches drive the same
        // pages.
        teacherAttendanceview_pager.setAdapter(myViewPagerAdapter);
        // The second bar is used only when the account type equals this exact label and
        // AdminActivity.absT is 0. Every other case uses the first bar.
        if(new SaveUser().getAccountType(TeacherAttendanceActivity.this).equals("مشرف التربية")&&AdminActivity.absT==0){
            teacherAttendanceTab.setVisibility(View.GONE);
            // A tap moves the pager to that index, and the page callback selects the same tab
            // again. Selecting a tab that is already selected does not call onTabSelected, so the
            // two listeners do not loop.
            teacherAttendanceTab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    teacherAttendanceview_pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            teacherAttendanceview_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // getTabAt returns null for a position past the last tab, so this bar needs at
                    // least as many tabs as the adapter has pages.
                    teacherAttendanceTab2.getTabAt(position).select();
                }
            });

        }
        else {
            // Same wiring as above, applied to the first bar.
            teacherAttendanceTab2.setVisibility(View.GONE);
            teacherAttendanceTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    teacherAttendanceview_pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            teacherAttendanceview_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    teacherAttendanceTab.getTabAt(position).select();
                }
            });
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
