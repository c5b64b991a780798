/*
 * Lets the user pick a grade and a trimester from two spinners. Once both hold real choices, it
 * shows a ViewPager2 of pages from RendementViewPagerAdapter linked to a TabLayout. Both picks are
 * kept in public static fields, so they stay readable outside this activity. Each spinner's
 * listener re-checks both values: a placeholder in either one shows a toast asking for that
 * choice. Otherwise the adapter is attached, and tab selection and page swipes are wired to follow
 * each other.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.RendementViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RendementActivity extends AppCompatActivity {
    private Toolbar rendement_toolbar;
    ViewPager2 rendement_view_pager;
    TabLayout tab_rendement;
    RendementViewPagerAdapter rendementViewPagerAdapter;
    private Spinner rendementGradeSP,rendementTrimSP;
    /**
     * These hold the current spinner texts and are compared with literal placeholder labels, so
     * the literals must match the spinner texts exactly for the checks to work.
     */
    public static String selectTrimestre,selectGrade;
    private List<String> trimestreList=new ArrayList<>(),gradeList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rendement);
        Common.dbHelper=new DbHelper(this);
        rendement_toolbar=findViewById(R.id.rendement_toolbar);
        setSupportActionBar(rendement_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rendementGradeSP = findViewById(R.id.rendementGradeSP);
        rendementTrimSP = findViewById(R.id.rendementTrimSP);
        
        tab_rendement=findViewById(R.id.tab_rendement);
        rendement_view_pager = findViewById(R.id.rendement_view_pager);

        rendementViewPagerAdapter = new RendementViewPagerAdapter(this);
        // Arrays.asList gives a fixed-size list over the resource array, so adding to gradeList or
        // trimestreList later would throw UnsupportedOperationException.
        gradeList=Arrays.asList(getResources().getStringArray(R.array.grade2));
        Common.arrayAdapter(RendementActivity.this,gradeList,rendementGradeSP);
        trimestreList=Arrays.asList(getResources().getStringArray(R.array.trimestre2));
        Common.arrayAdapter(RendementActivity.this,trimestreList,rendementTrimSP);
        rendementGradeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectGrade=parent.getItemAtPosition(position).toString();
                // Grade is checked first, so when both spinners are on placeholders only the grade
                // toast appears. For example, with a grade chosen and the trimester still on its
                // placeholder, the trimester toast shows and the pager is left as it was.
                if(selectGrade.equals("إختر الرتبة")){
                    Toast.makeText(getApplicationContext(),"اختر الرتبة",Toast.LENGTH_SHORT).show();
                }
                else if(selectTrimestre.equals("اختر الثلاثي")){
                    Toast.makeText(getApplicationContext(),"اختر الثلاثي",Toast.LENGTH_SHORT).show();
                }
                else{
                    // Setting the adapter again on each valid pick rebuilds the pages. The tab and
                    // page callbacks below are added again on every such pick, not replaced.
                    rendement_view_pager.setAdapter(rendementViewPagerAdapter);
                    tab_rendement.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tapping a tab moves the pager to the page with the same index.
                            rendement_view_pager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {}

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {}
                    });
                    rendement_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Keeps the selected tab in step with swipes. getTabAt returns null
                            // for a position with no tab, so the TabLayout needs at least as many
                            // tabs as the adapter has pages.
                            tab_rendement.getTabAt(position).select();
                        }
                    });
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Seeds selectGrade with the placeholder label, so the trimester listener's first
        // comparison has a value before any grade is picked.
        selectGrade="إختر الرتبة";

        // Mirrors the grade listener, so whichever spinner changes last, the same two-field check
        // decides whether the pager is shown.
        rendementTrimSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectTrimestre=parent.getItemAtPosition(position).toString();
                if(selectGrade.equals("إختر الرتبة")){
                    Toast.makeText(getApplicationContext(),"اختر الرتبة",Toast.LENGTH_SHORT).show();
                }
                else if(selectTrimestre.equals("اختر الثلاثي")){
                    Toast.makeText(getApplicationContext(),"اختر الثلاثي",Toast.LENGTH_SHORT).show();
                }
                else{
                    // This is the same attach-and-wire sequence as in the grade listener, so any
                    // change to one must be copied into the other.
                    rendement_view_pager.setAdapter(rendementViewPagerAdapter);
                    tab_rendement.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            rendement_view_pager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {}

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {}
                    });
                    rendement_view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            tab_rendement.getTabAt(position).select();
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Finishes on home, then still defers to super for the return value.
        if(id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super.onBackPressed; finish alone ends the activity.
        this.finish();
    }
}
