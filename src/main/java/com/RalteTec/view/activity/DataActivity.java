/*
 * Shows the school data screen: a toolbar with an up arrow and a tab strip tied to a ViewPager2.
 * The pages come from DataViewPagerAdapter, and the tab titles are chosen here by account type.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.R;
import com.RalteTec.adapter.DataViewPagerAdapter;
import com.RalteTec.storage.SaveUser;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The school's data pages (DataViewPagerAdapter). The tab titles follow the adapter's pages for
 * each account type: "مدير" five, "ناظر" four, any other two.
 */
public class DataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        Toolbar dataToolbar = findViewById(R.id.dataToolbar);
        dataToolbar.setTitle("البيانات");
        setSupportActionBar(dataToolbar);
        // getSupportActionBar is not null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // equals is called on the stored account type, so it must not be null when this screen
        // opens.
        String accountType = new SaveUser().getAccountType(this);
        String[] titles = accountType.equals("مدير") ? new String[]{"المؤسسة", "التلاميذ", "الأساتذة", "الموظفون", "الأولياء"}
                : accountType.equals("ناظر") ? new String[]{"التلاميذ", "الأساتذة", "الموظفون", "الأولياء"}
                : new String[]{"التلاميذ", "الأولياء"};

        TabLayout dataTab = findViewById(R.id.dataTab);
        ViewPager2 dataViewPager = findViewById(R.id.dataViewPager);
        dataViewPager.setAdapter(new DataViewPagerAdapter(this, this));
        // The mediator reads titles[position] for each page, so the adapter must not report more
        // pages than this array holds; for "ناظر" that means positions 0 to 3.
        new TabLayoutMediator(dataTab, dataViewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
