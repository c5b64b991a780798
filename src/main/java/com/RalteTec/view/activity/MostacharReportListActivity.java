/*
 * Lists locally stored reports from Common.dbHelper, newest first, in a RecyclerView with a search
 * box that filters the list as the user types. The full list is kept in a static field. The filter
 * always scans that full list and hands the matches to the adapter, so clearing or changing the
 * query rebuilds the results from scratch. The floating button leaves for the report editor and
 * closes this list.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.MostacharReportListAdapter;
import com.RalteTec.model.MostacharReport;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MostacharReportListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Static full list, replaced from the local database on every onCreate and used as the source
     * for each search.
     */
    public static List<MostacharReport> reportList2 = new ArrayList<>();
    private RecyclerView reportListRV;
    private MostacharReportListAdapter mostacharReportListAdapter;
    private FloatingActionButton addReportBtn;
    private Toolbar reportListtoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostachar_report_list);

        reportList2 = Common.dbHelper.getMostacharReportData();

        reportListtoolbar = (Toolbar) findViewById(R.id.reportListtoolbar);
        setSupportActionBar(reportListtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        reportListRV = (RecyclerView) findViewById(R.id.reportListRV);
        addReportBtn = (FloatingActionButton) findViewById(R.id.addReportBtn);
        ((SearchView) findViewById(R.id.reportListSearchView)).setOnQueryTextListener(this);

        // Sorts in place before the adapter is built. Comparing o2 to o1 gives descending dates,
        // so a later report appears above an earlier one.
        Collections.sort(reportList2, new Comparator<MostacharReport>() {

            // Dates are stored as day-month-year separated by dashes; any date that does not parse
            // throws IllegalArgumentException and aborts the sort.
            DateFormat f = new SimpleDateFormat("d-M-yyyy");

            @Override
            public int compare(MostacharReport o1, MostacharReport o2) {
                try {
                    return f.parse(o2.getDate()).compareTo(f.parse(o1.getDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });

        mostacharReportListAdapter = new MostacharReportListAdapter(MostacharReportListActivity.this, reportList2);
        reportListRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mostacharReportListAdapter.notifyDataSetChanged();
        reportListRV.setAdapter(mostacharReportListAdapter);

        addReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report editor with a "TASK" extra and closes this list, so onCreate
                // reloads and re-sorts it when the list is opened again.
                Intent intent = new Intent(MostacharReportListActivity.this, MostacharReportActivity.class);
                intent.putExtra("TASK", "");
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Returns false so submitting needs no extra handling; filtering already happens on every
     * keystroke.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is case-insensitive and by substring on either the date or the getNbr value.
        // For example, typing "3-" keeps any report whose date text contains "3-".
        newText = newText.toLowerCase();
        ArrayList<MostacharReport> reports = new ArrayList<>();
        for (MostacharReport mostacharReport : reportList2) {
            String nbr = mostacharReport.getDate().toLowerCase();
            String nameCl = mostacharReport.getNbr().toLowerCase();
            if (nbr.contains(newText) || nameCl.contains(newText)) {
                reports.add(mostacharReport);
            }
        }
        mostacharReportListAdapter.setFilter(reports);
        return true;
    }
}
