/*
 * Shows a ViewPager2 under one of four tab rows, chosen when the screen is created. The ADMIN
 * intent extra picks the admin row and AdminActiveCompteViewPagerAdapter when it is "1". Otherwise
 * ActiveCompteViewPagerAdapter is used, and only the row matching the stored account type is kept.
 * For the kept row, a tab listener moves the pager and a page callback selects the matching tab,
 * so the two stay in step. The back key and the toolbar's up arrow both just finish the activity.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.ActiveCompteViewPagerAdapter;
import com.RalteTec.adapter.AdminActiveCompteViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ActiveCompteActivity extends AppCompatActivity {

    TabLayout tabLayout,tabLayoutNader,tabLayoutMostachar,adminTabLayout;
    ViewPager2 viewPager2;
    ActiveCompteViewPagerAdapter myViewPagerAdapter;
    AdminActiveCompteViewPagerAdapter myViewPagerAdapter2;
    /**
     * Static, so it holds the value from the most recent onCreate, shared by every instance and
     * kept after the activity finishes.
     */
    public static String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_compte);

        Toolbar activeCompteToolbar = findViewById (R.id.activeCompteToolbar);
        setSupportActionBar (activeCompteToolbar);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setDisplayShowHomeEnabled (true);

        // The launching intent must carry a String extra named ADMIN, because equals is called on
        // it directly below; when the extra is absent, getStringExtra returns null.
        intentType = getIntent ().getStringExtra ("ADMIN");

        tabLayout = findViewById (R.id.activeCompteTab);
        tabLayoutNader = findViewById (R.id.naderActiveCompteTab);
        tabLayoutMostachar = findViewById (R.id.mostacharActiveCompteTab);
        adminTabLayout = findViewById (R.id.activeCompteTab2);
        viewPager2 = findViewById (R.id.viewPagerActiveCompte);

        // Only the exact string "1" selects the admin tabs. Any other value, such as "01" or " 1",
        // takes the role-based branch.
        if (intentType.equals ("1")){

            tabLayout.setVisibility (View.GONE);
            tabLayoutNader.setVisibility (View.GONE);
            tabLayoutMostachar.setVisibility (View.GONE);

            myViewPagerAdapter2 = new AdminActiveCompteViewPagerAdapter (this);

            viewPager2.setAdapter (myViewPagerAdapter2);

            adminTabLayout.addOnTabSelectedListener (new TabLayout.OnTabSelectedListener () {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // When the tab moves the pager, the page callback selects the same tab again.
                    // TabLayout reports that as a reselection, so the two listeners do not call
                    // each other in a loop.
                    viewPager2.setCurrentItem (tab.getPosition ());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            viewPager2.registerOnPageChangeCallback (new ViewPager2.OnPageChangeCallback () {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected (position);

                    // getTabAt returns null for a position with no tab, so adminTabLayout needs at
                    // least as many tabs as the admin adapter has pages.
                    adminTabLayout.getTabAt (position).select ();

                }
            });




        }else {

            adminTabLayout.setVisibility (View.GONE);

            myViewPagerAdapter = new ActiveCompteViewPagerAdapter (this,this);

            viewPager2.setAdapter (myViewPagerAdapter);

            // The first two role checks form an if/else-if chain, and the third is a separate if.
            // An account type matching none of the three strings leaves all three role tab rows
            // visible, with none of them tied to the pager.
            if (Common.saveUser.getAccountType (this).equals ("مدير")){

                tabLayoutNader.setVisibility (View.GONE);
                tabLayoutMostachar.setVisibility (View.GONE);

                tabLayout.addOnTabSelectedListener (new TabLayout.OnTabSelectedListener () {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        viewPager2.setCurrentItem (tab.getPosition ());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                viewPager2.registerOnPageChangeCallback (new ViewPager2.OnPageChangeCallback () {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected (position);

                        // Same rule as on the admin path: this row needs a tab for every page the
                        // adapter exposes, or getTabAt returns null here.
                        tabLayout.getTabAt (position).select ();

                    }
                });

            }else if (Common.saveUser.getAccountType (this).equals ("ناظر")){

                tabLayout.setVisibility (View.GONE);
                tabLayoutMostachar.setVisibility (View.GONE);

                tabLayoutNader.addOnTabSelectedListener (new TabLayout.OnTabSelectedListener () {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        viewPager2.setCurrentItem (tab.getPosition ());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                viewPager2.registerOnPageChangeCallback (new ViewPager2.OnPageChangeCallback () {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected (position);

                        tabLayoutNader.getTabAt (position).select ();

                    }
                });
            }
            if (Common.saveUser.getAccountType (this).equals ("مستشار التربية")){

                tabLayoutNader.setVisibility (View.GONE);
                tabLayout.setVisibility (View.GONE);

                tabLayoutMostachar.addOnTabSelectedListener (new TabLayout.OnTabSelectedListener () {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        viewPager2.setCurrentItem (tab.getPosition ());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                viewPager2.registerOnPageChangeCallback (new ViewPager2.OnPageChangeCallback () {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected (position);

                        tabLayoutMostachar.getTabAt (position).select ();

                    }
                });
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the back key closes this screen directly rather than
        // going through the default back handling.
        finish ();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow enabled in onCreate closes the screen the same way as back. super still
        // runs afterwards, and its result is returned.
        if (item.getItemId () == android.R.id.home){

            finish ();

        }
        return super.onOptionsItemSelected (item);
    }
}
