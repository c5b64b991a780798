/*
 * Shows a tabbed screen whose pages come from OrganisationViewPagerAdapter and, when the user
 * leaves, asks whether to push the locally stored teacher data to Firebase. onCreate sets up the
 * toolbar, the shared Common.dbHelper and the two-way sync between tabs and pages. The toolbar up
 * button and the back key both build the same confirmation dialog. Choosing yes reads the database
 * root once, writes each matching teacher's d, l, m, r and j fields (1 to 8) plus class_name, and
 * counts the writes still outstanding so closeAfterSave runs when the last one completes; it also
 * notifies workers, students, parents and possibly the admin. Choosing no only refreshes
 * AdminActivity.teacherListAll from the local database and finishes.
 */
package com.RalteTec.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.OrganisationViewPagerAdapter;
import com.RalteTec.model.Admin;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminOrganisationActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager2 viewPager2;
    private Toolbar organisationToolbar;
    private OrganisationViewPagerAdapter myViewPagerAdapter;
    /**
     * Points at the Teacher node under Common.ref. Each teacher update is written to the child of
     * this node named by the snapshot key read from that same node.
     */
    private DatabaseReference teacherListRef;
    /**
     * Local teacher rows, reloaded from Common.dbHelper each time the save dialog is built. The
     * save callback matches database teachers against this list by id. It starts empty, so it is
     * never null.
     */
    private List<Teacher> teacherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_organisation);

        organisationToolbar = findViewById(R.id.organisationToolbar);
        setSupportActionBar(organisationToolbar);
        // getSupportActionBar is not null here because a toolbar was installed on the line above.
        // The up arrow it enables reports android.R.id.home, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Replaces the static Common.dbHelper with one bound to this activity. Every later
        // getTeacherData call in this class reads through it, so it must be set before either
        // dialog can appear.
        Common.dbHelper = new DbHelper(this);

        // Runs once at creation. The yes button later shows Common.dialog, and closeAfterSave
        // dismisses it.
        Common.Dialog(AdminOrganisationActivity.this, "يرجى الانتظار...");
        teacherListRef = Common.ref(AdminOrganisationActivity.this).child("Teacher");

        tabLayout = findViewById(R.id.tab_layout);
        viewPager2 = findViewById(R.id.view_pager);
        // The adapter supplies the pages. The tab strip in the layout must have a tab at every
        // page index, because getTabAt below is dereferenced without a check.
        myViewPagerAdapter = new OrganisationViewPagerAdapter(this);
        viewPager2.setAdapter(myViewPagerAdapter);

        // This listener and the page callback below keep tabs and pages in step in both
        // directions. They do not feed each other endlessly, because selecting the page or tab
        // that is already current does not fire the selected callback again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Mirrors a swipe onto the tab strip, so the highlighted tab always matches the
                // visible page.
                tabLayout.getTabAt(position).select();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Reloaded before the dialog is built, so the save uploads the local database as it
            // stands at the moment the user leaves.
            teacherList = Common.dbHelper.getTeacherData();

            AlertDialog.Builder builder = new AlertDialog.Builder(AdminOrganisationActivity.this);

            builder.setTitle("حفظ التغييرات");
            // Not cancelable, so the user must pick one of the two buttons. The no button finishes
            // at once, and the yes button finishes through closeAfterSave.
            builder.setCancelable(false);
            builder.setMessage("هل تريد حفظ التغييرات");
            builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The progress dialog stays up until closeAfterSave dismisses it.
                    Common.dialog.show();

                    // Reads the whole database root once, because teachers, workers, students,
                    // parents and the admin are all taken from this single snapshot.
                    Common.ref(AdminOrganisationActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If the root is empty, nothing further happens and the progress
                            // dialog stays shown.
                            if (snapshot.exists()) {
                                // A one-element array, so the anonymous completion listeners can
                                // change it. It holds the number of updateChildren calls still
                                // awaiting completion. For example, three matched teachers raise
                                // it to 3; completions bring it to 2, then 1, then 0, and the
                                // third one closes the screen.
                                final int[] pending = {0};

                                for (DataSnapshot teacherSnapshot : snapshot.child("Teacher").getChildren()) {
                                    // hasChildren skips leaf values, so only object nodes are
                                    // mapped to Teacher.
                                    if (teacherSnapshot.hasChildren()) {
                                        Teacher teacher = teacherSnapshot.getValue(Teacher.class);
                                        // Scans the whole local list for every database teacher,
                                        // so the cost is the remote count times the local count.
                                        // Every local entry with an equal id issues its own update
                                        // and adds its own increment.
                                        for (int position = 0; position < teacherList.size(); position++) {
                                            if (teacherList.get(position).getId() == teacher.getId()) {

                                                // Only these 41 keys are sent, and updateChildren
                                                // leaves all other children of the teacher node as
                                                // they were.
                                                Map<String, Object> teacherMap = new HashMap<>();
                                                teacherMap.put("d1", teacherList.get(position).getD1());
                                                teacherMap.put("d2", teacherList.get(position).getD2());
                                                teacherMap.put("d3", teacherList.get(position).getD3());
                                                teacherMap.put("d4", teacherList.get(position).getD4());
                                                teacherMap.put("d5", teacherList.get(position).getD5());
                                                teacherMap.put("d6", teacherList.get(position).getD6());
                                                teacherMap.put("d7", teacherList.get(position).getD7());
                                                teacherMap.put("d8", teacherList.get(position).getD8());
                                                teacherMap.put("l1", teacherList.get(position).getL1());
                                                teacherMap.put("l2", teacherList.get(position).getL2());
                                                teacherMap.put("l3", teacherList.get(position).getL3());
                                                teacherMap.put("l4", teacherList.get(position).getL4());
                                                teacherMap.put("l5", teacherList.get(position).getL5());
                                                teacherMap.put("l6", teacherList.get(position).getL6());
                                                teacherMap.put("l7", teacherList.get(position).getL7());
                                                teacherMap.put("l8", teacherList.get(position).getL8());
                                                teacherMap.put("m1", teacherList.get(position).getM1());
                                                teacherMap.put("m2", teacherList.get(position).getM2());
                                                teacherMap.put("m3", teacherList.get(position).getM3());
                                                teacherMap.put("m4", teacherList.get(position).getM4());
                                                teacherMap.put("m5", teacherList.get(position).getM5());
                                                teacherMap.put("m6", teacherList.get(position).getM6());
                                                teacherMap.put("m7", teacherList.get(position).getM7());
                                                teacherMap.put("m8", teacherList.get(position).getM8());
                                                teacherMap.put("r1", teacherList.get(position).getR1());
                                                teacherMap.put("r2", teacherList.get(position).getR2());
                                                teacherMap.put("r3", teacherList.get(position).getR3());
                                                teacherMap.put("r4", teacherList.get(position).getR4());
                                                teacherMap.put("r5", teacherList.get(position).getR5());
                                                teacherMap.put("r6", teacherList.get(position).getR6());
                                                teacherMap.put("r7", teacherList.get(position).getR7());
                                                teacherMap.put("r8", teacherList.get(position).getR8());
                                                teacherMap.put("j1", teacherList.get(position).getJ1());
                                                teacherMap.put("j2", teacherList.get(position).getJ2());
                                                teacherMap.put("j3", teacherList.get(position).getJ3());
                                                teacherMap.put("j4", teacherList.get(position).getJ4());
                                                teacherMap.put( "j5",teacherList.get(position).getJ5());
                                                teacherMap.put("j6", teacherList.get(position).getJ6());
                                                teacherMap.put("j7", teacherList.get(position).getJ7());
                                                teacherMap.put("j8", teacherList.get(position).getJ8());
                                                teacherMap.put( "class_name",teacherList.get(position).getClass_name());

                                                // Incremented before the write is issued. Task
                                                // completion listeners run later on the main thread,
                                                // after this loop has finished counting, so the
                                                // count cannot reach zero while updates are still
                                                // being issued.
                                                pending[0]++;
                                                // Writes to the child of teacherListRef keyed by the
                                                // snapshot key, which is the same node that was just
                                                // read under Teacher.
                                                teacherListRef.child(teacherSnapshot.getKey()).updateChildren(teacherMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        // Only a teacher whose write succeeded gets a
                                                        // notification. A failed write still counts down
                                                        // below, so a failure never keeps the screen open.
                                                        if (task.isSuccessful()) {
                                                            Common.sendNotification(teacher.getToken(), "تم تحديث البيانات");
                                                        }
                                                        // The loading dialog is dismissed and the activity
                                                        // finishes once every issued update has completed,
                                                        // whether it succeeded or failed.
                                                        if (--pending[0] == 0) {
                                                            closeAfterSave();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }

                                // When no local entry matched any database teacher, no completion
                                // listener exists to close the screen, so it is closed here. The
                                // notification loops below still run afterwards, because finish
                                // does not stop this method.
                                if (pending[0] == 0) {
                                    closeAfterSave();
                                }

                                // Workers are notified on every save, whether or not any teacher
                                // was written. The node is one level deep, with one child per
                                // worker.
                                for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) {
                                    if (workerSnapshot.hasChildren()) {
                                        Worker worker = workerSnapshot.getValue(Worker.class);
                                        Common.sendNotification(worker.getToken(), "تم تحديث البيانات");
                                    }
                                }

                                // Students are stored two levels deep, grouped under a per-class
                                // key, so the loop is nested.
                                for (DataSnapshot classSnapshot : snapshot.child("Student").getChildren()) {
                                    for (DataSnapshot studentSnapshot : classSnapshot.getChildren()) {
                                        if (studentSnapshot.hasChildren()) {
                                            Student student = studentSnapshot.getValue(Student.class);
                                            Common.sendNotification(student.getToken(), "تم تحديث البيانات");
                                        }
                                    }
                                }

                                // Parents use the same per-class grouping as students.
                                for (DataSnapshot classSnapshot : snapshot.child("Parent").getChildren()) {
                                    for (DataSnapshot parentSnapshot : classSnapshot.getChildren()) {
                                        if (parentSnapshot.hasChildren()) {
                                            Parent parent = parentSnapshot.getValue(Parent.class);
                                            Common.sendNotification(parent.getToken(), "تم تحديث البيانات");
                                        }
                                    }
                                }

                                // The single Admin node is notified, with a different message,
                                // only when the saved account type equals this literal. Admin is
                                // read as one object, not as a list.
                                if (Common.saveUser.getAccountType(AdminOrganisationActivity.this).equals("ناظر")) {
                                    Admin admin = snapshot.child("Admin").getValue(Admin.class);
                                    Common.sendNotification(admin.getToken(), "تم تحديث بيانات التنظيم التربوي من طرف الناظر");
                                }
                            }
                        }

                        // A cancelled read leaves the progress dialog shown and the activity open.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                        }
                    });
                }
            });
            // Declining uploads nothing. It copies the local teacher data into
            // AdminActivity.teacherListAll and closes.
            builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                    finish();
                }
            });

            // The layout is forced right to left, and text direction follows the first strong
            // character. Both are set on the window's decor view after create and before show.
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            alertDialog.show();
        }
        // For every item, home included, the result of the default handling is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dialog buttons finish the activity themselves once the user has chosen
        teacherList = Common.dbHelper.getTeacherData();

        // Same dialog and save path as the home button in onOptionsItemSelected. The superclass is
        // never called, so the back press does not close the activity on its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(AdminOrganisationActivity.this);

        builder.setTitle("حفظ التغييرات");
        builder.setCancelable(false);
        builder.setMessage("هل تريد حفظ التغييرات");
        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shown before the asynchronous read starts, so the user sees progress during the
                // read and the writes.
                Common.dialog.show();

                // One-shot read of the root. The listener is removed after its first callback, so
                // later database changes do not trigger a second save.
                Common.ref(AdminOrganisationActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Outstanding-write counter, with the same counting rule as the
                            // home-button path. For example, two matches raise it to 2, and the
                            // second completion closes.
                            final int[] pending = {0};

                            // Each database teacher is matched against the local rows by id. Every
                            // match issues one update and adds one increment.
                            for (DataSnapshot teacherSnapshot : snapshot.child("Teacher").getChildren()) {
                                if (teacherSnapshot.hasChildren()) {
                                    Teacher teacher = teacherSnapshot.getValue(Teacher.class);
                                    for (int position = 0; position < teacherList.size(); position++) {
                                        if (teacherList.get(position).getId() == teacher.getId()) {

                                            Map<String, Object> teacherMap = new HashMap<>();
                                            teacherMap.put("d1", teacherList.get(position).getD1());
                                            teacherMap.put("d2", teacherList.get(position).getD2());
                                            teacherMap.put("d3", teacherList.get(position).getD3());
                                            teacherMap.put("d4", teacherList.get(position).getD4());
                                            teacherMap.put("d5", teacherList.get(position).getD5());
                                            teacherMap.put("d6", teacherList.get(position).getD6());
                                            teacherMap.put("d7", teacherList.get(position).getD7());
                                            teacherMap.put("d8", teacherList.get(position).getD8());
                                            teacherMap.put("l1", teacherList.get(position).getL1());
                                            teacherMap.put("l2", teacherList.get(position).getL2());
                                            teacherMap.put("l3", teacherList.get(position).getL3());
                                            teacherMap.put("l4", teacherList.get(position).getL4());
                                            teacherMap.put("l5", teacherList.get(position).getL5());
                                            teacherMap.put("l6", teacherList.get(position).getL6());
                                            teacherMap.put("l7", teacherList.get(position).getL7());
                                            teacherMap.put("l8", teacherList.get(position).getL8());
                                            teacherMap.put("m1", teacherList.get(position).getM1());
                                            teacherMap.put("m2", teacherList.get(position).getM2());
                                            teacherMap.put("m3", teacherList.get(position).getM3());
                                            teacherMap.put("m4", teacherList.get(position).getM4());
                                            teacherMap.put("m5", teacherList.get(position).getM5());
                                            teacherMap.put("m6", teacherList.get(position).getM6());
                                            teacherMap.put("m7", teacherList.get(position).getM7());
                                            teacherMap.put("m8", teacherList.get(position).getM8());
                                            teacherMap.put("r1", teacherList.get(position).getR1());
                                            teacherMap.put("r2", teacherList.get(position).getR2());
                                            teacherMap.put("r3", teacherList.get(position).getR3());
                                            teacherMap.put("r4", teacherList.get(position).getR4());
                                            teacherMap.put("r5", teacherList.get(position).getR5());
                                            teacherMap.put("r6", teacherList.get(position).getR6());
                                            teacherMap.put("r7", teacherList.get(position).getR7());
                                            teacherMap.put("r8", teacherList.get(position).getR8());
                                            teacherMap.put("j1", teacherList.get(position).getJ1());
                                            teacherMap.put("j2", teacherList.get(position).getJ2());
                                            teacherMap.put("j3", teacherList.get(position).getJ3());
                                            teacherMap.put("j4", teacherList.get(position).getJ4());
                                            teacherMap.put("j5", teacherList.get(position).getJ5());
                                            teacherMap.put("j6", teacherList.get(position).getJ6());
                                            teacherMap.put("j7", teacherList.get(position).getJ7());
                                            teacherMap.put("j8", teacherList.get(position).getJ8());
                                            // class_name is sent with the numbered fields, making
                                            // 41 keys in all. Other children of the node are left
                                            // untouched.
                                            teacherMap.put("class_name", teacherList.get(position).getClass_name());

                                            pending[0]++;
                                            // The target key comes from the snapshot under
                                            // Teacher, so the write lands on the node that was
                                            // read.
                                            teacherListRef.child(teacherSnapshot.getKey()).updateChildren(teacherMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        Common.sendNotification(teacher.getToken(), "تم تحديث البيانات");
                                                    }
                                                    // Closing happens once every issued update has
                                                    // completed, whether it succeeded or failed.
                                                    if (--pending[0] == 0) {
                                                        closeAfterSave();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            // The zero case, where nothing matched: close immediately, because no
                            // listener will ever count down to zero.
                            if (pending[0] == 0) {
                                closeAfterSave();
                            }

                            // Notifications to workers, students and parents do not depend on
                            // whether any teacher was written.
                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) {
                                if (workerSnapshot.hasChildren()) {
                                    Worker worker = workerSnapshot.getValue(Worker.class);
                                    Common.sendNotification(worker.getToken(), "تم تحديث البيانات");
                                }
                            }

                            // Two-level walk: per-class key first, then each student under it.
                            for (DataSnapshot classSnapshot : snapshot.child("Student").getChildren()) {
                                for (DataSnapshot studentSnapshot : classSnapshot.getChildren()) {
                                    if (studentSnapshot.hasChildren()) {
                                        Student student = studentSnapshot.getValue(Student.class);
                                        Common.sendNotification(student.getToken(), "تم تحديث البيانات");
                                    }
                                }
                            }

                            for (DataSnapshot classSnapshot : snapshot.child("Parent").getChildren()) {
                                for (DataSnapshot parentSnapshot : classSnapshot.getChildren()) {
                                    if (parentSnapshot.hasChildren()) {
                                        Parent parent = parentSnapshot.getValue(Parent.class);
                                        Common.sendNotification(parent.getToken(), "تم تحديث البيانات");
                                    }
                                }
                            }

                            // The admin is notified only for this account type, using the admin's
                            // single token.
                            if (Common.saveUser.getAccountType(AdminOrganisationActivity.this).equals("ناظر")) {
                                Admin admin = snapshot.child("Admin").getValue(Admin.class);
                                Common.sendNotification(admin.getToken(), "تم تحديث بيانات التنظيم التربوي من طرف الناظر");
                            }
                        }
                    }

                    // Left empty: on cancellation the progress dialog remains and no close
                    // happens.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            }
        });
        builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refreshes the static list from local data without writing anything to Firebase,
                // then closes.
                AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                finish();
            }
        });

        // The direction settings must be applied after create, when the window exists, and before
        // show.
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertDialog.show();
    }

    /**
     * Shared end of a save: shows a message, reloads AdminActivity.teacherListAll from the local
     * database, hides the progress dialog the yes button showed, and finishes. It runs once per
     * save, either from the last completion listener or directly when nothing was written, because
     * the counter reaches zero only once.
     */
    private void closeAfterSave() {
        Toast.makeText(AdminOrganisationActivity.this, "تم تحميل جدول التوقيت", Toast.LENGTH_LONG).show();
        AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
        Common.dialog.dismiss();
        finish();
    }
}
