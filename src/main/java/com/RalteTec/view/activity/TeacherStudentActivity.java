/*
 * Hub screen for a teacher's students, with four cards that each open another activity. The
 * follow-up card starts TeacherStudentSuiviActivity and finishes this screen, so the hub is not
 * left on the back stack under it. The other three cards are wired through AdminHomeFragment.card
 * on the window's decor view. The print card passes the "TYPE"/"teacherStudent" pair, which the
 * other two cards leave null.
 */
package com.RalteTec.view.activity;

import static com.RalteTec.view.fragment.AdminHomeFragment.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.R;

/**
 * The teacher's students hub ("تلاميذي"). TeacherStudentSuiviActivity's Up and Back start this
 * screen again, so it closes itself when it opens that one.
 */
public class TeacherStudentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student);
        Toolbar teacherStudentToolbar = findViewById(R.id.teacherStudentToolbar);
        teacherStudentToolbar.setTitle("تلاميذي");
        setSupportActionBar(teacherStudentToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findViewById(R.id.suiviCV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeacherStudentActivity.this, TeacherStudentSuiviActivity.class));
                // Without this finish, returning from the follow-up screen, which starts this hub
                // again, would stack a second hub on top of this one.
                finish();
            }
        });
        // card looks up the card id under the decor view, so the layout must be set before these
        // calls.
        card(getWindow().getDecorView(), R.id.teacherNoteCV, TeacherNoteActivity.class, null, null);
        card(getWindow().getDecorView(), R.id.studentListCV, StudentListActivity.class, null, null);
        card(getWindow().getDecorView(), R.id.printCV, PrintListActivity.class, "TYPE", "teacherStudent");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the hub.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
