package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.MochrifListAdapter;
import com.RalteTec.model.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * The supervisors ("مشرف التربية"): the director gives each one classes and rights through
 * MochrifListAdapter. Supervisors are the workers whose grade the log-in accepts for that type
 * ("مشرف" or "مساعد"), read from the local database so rights saved earlier show.
 */
public class MochrifActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mochrif);
        Toolbar mochrifToolbar = findViewById(R.id.mochrifToolbar);
        mochrifToolbar.setTitle("مشرفو التربية");
        setSupportActionBar(mochrifToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        List<Worker> mochrifList = new ArrayList<>();
        // This reads the local database rather than Firebase, so rights saved earlier through the
        // adapter show.
        for (Worker worker : Common.dbHelper.getWorkerData()) {
            // These are substring matches, so any grade containing either word counts as a
            // supervisor.
            if (worker.getGrade().contains("مشرف") || worker.getGrade().contains("مساعد")) {
                mochrifList.add(worker);
            }
        }
        RecyclerView mochrifRv = findViewById(R.id.mochrifRv);
        mochrifRv.setLayoutManager(new LinearLayoutManager(this));
        mochrifRv.setAdapter(new MochrifListAdapter(this, mochrifList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
