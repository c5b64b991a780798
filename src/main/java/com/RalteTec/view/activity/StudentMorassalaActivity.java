/*
 * A menu of eight cards, each of which opens StudentReportActivity with a different string under
 * the extra key STUDENT. That string is the only data passed, so the literals used here form the
 * contract with the screen that reads them. Opening a card does not finish this screen, so going
 * back from the report returns to the menu.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.RalteTec.Common;
import com.RalteTec.R;

public class StudentMorassalaActivity extends AppCompatActivity {
    /**
     * There is one card for each STUDENT value sent below.
     */
    private CardView studentReportCV, studentConvocation, studentOkouba, studentTa3ahod,
            studentIchaar1, studentIchaar2,studentI3daar, studentChatb;
    private Toolbar student_morassala_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_morassala);
        // Builds the shared Common dialog with this activity as its context and the Common.wait1
        // text.
        Common.Dialog(StudentMorassalaActivity.this, Common.wait1);
        student_morassala_toolbar = findViewById(R.id.student_morassala_toolbar);
        setSupportActionBar(student_morassala_toolbar);
        // Enables the up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        studentReportCV = findViewById(R.id.studentReportCV);
        studentConvocation = findViewById(R.id.studentConvocation);
        studentOkouba = findViewById(R.id.studentOkouba);
        studentTa3ahod = findViewById(R.id.studentTa3ahod);
        studentIchaar1 = findViewById(R.id.studentIchaar1);
        studentIchaar2 = findViewById(R.id.studentIchaar2);
        studentI3daar = findViewById(R.id.studentI3daar);
        studentChatb = findViewById(R.id.studentChatb);
        // Every card creates the same kind of Intent; only the STUDENT literal differs. Renaming a
        // literal here changes what the target screen receives for that card.
        studentReportCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "report");
                startActivity(intent);
            }
        });

        // The convocation card follows the same pattern with its own literal.
        studentConvocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "convocation");
                startActivity(intent);
            }
        });

        // The okouba card follows the same pattern.
        studentOkouba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "okouba");
                startActivity(intent);
            }
        });

        // The ta3ahod card follows the same pattern.
        studentTa3ahod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "ta3ahod");
                startActivity(intent);
            }
        });

        // The two ichaar cards send different literals, so the target screen can tell them apart.
        studentIchaar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "ichaar1");
                startActivity(intent);
            }
        });

        studentIchaar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "ichaar2");
                startActivity(intent);
            }
        });

        // The i3daar card follows the same pattern.
        studentI3daar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "i3daar");
                startActivity(intent);
            }
        });

        // This is the last card. As with the others, startActivity is called without finish, so
        // this menu stays on the back stack.
        studentChatb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentMorassalaActivity.this, StudentReportActivity.class);
                intent.putExtra("STUDENT", "chatb");
                startActivity(intent);
            }
        });

    }
    /**
     * Calls finish after the default back handling, the same pattern as the other screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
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
