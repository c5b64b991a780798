package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Teacher;
import com.RalteTec.storage.SaveUser;

import java.util.ArrayList;
import java.util.List;

// Timetable screen: an admin picks a teacher and can long-click a cell to assign it,
// any other user sees the timetable of the logged-in teacher.
public class TeacherPlanningActivity extends AppCompatActivity {

    /**
     * Raw value of the "HWO" intent extra. Only the exact string "admin" selects the editing
     * branch; any other value shows the read-only timetable.
     */
    private String intentHwo;

    //HWO = Hal Who Open?

    private Toolbar teacherPlanningToolbar;

    /**
     * Container hidden in the admin branch. The read-only branch leaves it visible.
     */
    private LinearLayout planningTeacherNameLL;
    /**
     * Container hidden in the read-only branch, which leaves only the grid and this toolbar.
     */
    private LinearLayout planningTeacherLL;

    /**
     * Teacher loaded from SaveUser in onCreate. Only the read-only branch reads it to fill the
     * grid.
     */
    private Teacher t;

    /**
     * Last subject picked in the subject spinner. It decides whether the teacher spinner is filled
     * from one subject or from every teacher.
     */
    private String selectedMatiere;
    private Spinner teacherPlanningMatiereSP;

    /**
     * Working list handed to the Common helpers each time the teacher spinner is refilled.
     */
    private List<String> teacherlist = new ArrayList<>();
    /**
     * Display name of the chosen teacher, stored as nom + " " + prenom. Every long-click handler
     * matches against this exact form, so the separator must stay a single space everywhere.
     */
    private String selectedTeacher;
    private Spinner teacherPlanningNameSP;

    /**
     * Timetable grid of 5 rows of 8 slots (40 cells). The row letter and slot number of each field
     * are the same key passed to saveSlotNote, for example d3 is saved as "d3".
     */
    private TextView d1, d2, d3, d4, d5, d6, d7, d8;
    private TextView l1, l2, l3, l4, l5, l6, l7, l8;
    private TextView m1, m2, m3, m4, m5, m6, m7, m8;
    private TextView r1, r2, r3, r4, r5, r6, r7, r8;
    private TextView j1, j2, j3, j4, j5, j6, j7, j8;


    /**
     * Builds the timetable screen. Admins pick a subject, then a teacher, and can long-press a
     * cell to set its value. Everyone else sees the grid of the stored teacher without any
     * long-press handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_planning);


        // Must run after setContentView and before any of the view fields are used, because every
        // branch below touches them.
        teacherFind();

        t = new SaveUser().getTeacher(TeacherPlanningActivity.this);

        // The whole screen depends on this extra. Its value picks one of the two branches below.
        intentHwo = getIntent().getStringExtra("HWO");


        // Admin branch: the grid stays empty until a teacher is chosen in the spinners.
        if (intentHwo.equals("admin")) {

            setSupportActionBar(teacherPlanningToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            planningTeacherNameLL.setVisibility(View.GONE);


            // Filling the subject spinner normally triggers one onItemSelected for the first
            // entry, which in turn fills the teacher spinner.
            Common.arrayAdapter(TeacherPlanningActivity.this, Common.matiereList, teacherPlanningMatiereSP);


            // Each subject pick refills the teacher spinner and registers a new listener on it.
            // That new listener replaces the previous one.
            teacherPlanningMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedMatiere = adapterView.getItemAtPosition(i).toString();
                    // The all-subjects entry lists every teacher. Any other entry lists only the
                    // teachers that Common.teacherListMatiere keeps for that subject.
                    if (!selectedMatiere.equals("كل المواد")) {
                        Common.arrayAdapter(TeacherPlanningActivity.this, Common.teacherListMatiere(selectedMatiere, AdminActivity.teacherListAll, teacherlist), teacherPlanningNameSP);

                    } else {
                        Common.arrayAdapter(TeacherPlanningActivity.this, Common.teacherListAll(AdminActivity.teacherListAll, teacherlist), teacherPlanningNameSP);

                    }

                    // Registered again on every subject pick. setOnItemSelectedListener keeps only
                    // the latest listener, so handlers do not pile up.
                    teacherPlanningNameSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // This string must equal nom + " " + prenom of an entry in
                            // AdminActivity.teacherListAll, or nothing below runs and the grid
                            // keeps its old content.
                            selectedTeacher = adapterView.getItemAtPosition(i).toString();

                            // Linear search by display name. If two teachers share the same name,
                            // each match fills the grid again and re-binds the handlers, so the
                            // last one wins on screen.
                            for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                Teacher teacher = AdminActivity.teacherListAll.get(j);
                                // The teacher found here is captured by every long-click handler
                                // below. Its cell values come from the list as it stood when this
                                // teacher was selected.
                                if ((teacher.getNom() + " " + teacher.getPrenom()).equals(selectedTeacher)) {

                                    // Fills the 40 cells in row order d, l, m, r, j and slots 1 to
                                    // 8. Each getter must stay paired with the view of the same
                                    // name.
                                    setCellText(teacher.getD1(), d1);
                                    setCellText(teacher.getD2(), d2);
                                    setCellText(teacher.getD3(), d3);
                                    setCellText(teacher.getD4(), d4);
                                    setCellText(teacher.getD5(), d5);
                                    setCellText(teacher.getD6(), d6);
                                    setCellText(teacher.getD7(), d7);
                                    setCellText(teacher.getD8(), d8);
                                    setCellText(teacher.getL1(), l1);
                                    setCellText(teacher.getL2(), l2);
                                    setCellText(teacher.getL3(), l3);
                                    setCellText(teacher.getL4(), l4);
                                    setCellText(teacher.getL5(), l5);
                                    setCellText(teacher.getL6(), l6);
                                    setCellText(teacher.getL7(), l7);
                                    setCellText(teacher.getL8(), l8);
                                    setCellText(teacher.getM1(), m1);
                                    setCellText(teacher.getM2(), m2);
                                    setCellText(teacher.getM3(), m3);
                                    setCellText(teacher.getM4(), m4);
                                    setCellText(teacher.getM5(), m5);
                                    setCellText(teacher.getM6(), m6);
                                    setCellText(teacher.getM7(), m7);
                                    setCellText(teacher.getM8(), m8);
                                    setCellText(teacher.getR1(), r1);
                                    setCellText(teacher.getR2(), r2);
                                    setCellText(teacher.getR3(), r3);
                                    setCellText(teacher.getR4(), r4);
                                    setCellText(teacher.getR5(), r5);
                                    setCellText(teacher.getR6(), r6);
                                    setCellText(teacher.getR7(), r7);
                                    setCellText(teacher.getR8(), r8);
                                    setCellText(teacher.getJ1(), j1);
                                    setCellText(teacher.getJ2(), j2);
                                    setCellText(teacher.getJ3(), j3);
                                    setCellText(teacher.getJ4(), j4);
                                    setCellText(teacher.getJ5(), j5);
                                    setCellText(teacher.getJ6(), j6);
                                    setCellText(teacher.getJ7(), j7);
                                    setCellText(teacher.getJ8(), j8);

                                    // Long-press handler for d1. It is bound again on each teacher
                                    // selection, and setOnLongClickListener replaces the handler
                                    // bound for the previous teacher.
                                    d1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reloads every teacher from the database, so the
                                            // search below finds the rows as last saved rather
                                            // than the list captured when the teacher was
                                            // selected.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // The menu opens only when the captured d1 value is
                                            // neither empty nor the placeholder string "اختر
                                            // القسم". A cell that is empty in the captured
                                            // snapshot cannot be edited until the teacher is
                                            // selected again.
                                            if (!teacher.getD1().equals("") && !teacher.getD1().equals("اختر القسم")) {
                                                // This loop and the Teacher declared inside it
                                                // shadow the outer j and teacher. Inside the loop,
                                                // teacher means the freshly reloaded record.
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    // The match uses the name selected at the time of
                                                    // the press, not the time of binding.
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        // The menu anchors to the pressed cell. Every cell
                                                        // inflates the same pop_menu_matiere resource.
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Showing the menu before setting its listener works
                                                        // because menu items can only be tapped after this
                                                        // method returns.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Each menu item maps to one fixed string saved for
                                                                // slot "d1". R.id.no saves the empty string, which
                                                                // the check above treats as not editable.
                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        // The record passed here is the reloaded one from
                                                                        // the loop, not the snapshot captured at binding.
                                                                        saveSlotNote(teacher, "", "d1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d1");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d1");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d1");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d1");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d1");
                                                                        break;
                                                                }

                                                                // Returning true marks the menu item as handled for
                                                                // every id, including ids that match no case.
                                                                return true;
                                                            }
                                                        });
                                                        // Forces the loop to end after the first record with
                                                        // a matching name, so only one popup opens even if
                                                        // names repeat.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            // Returning false leaves the long press unconsumed, so
                                            // the view's other touch handling still runs after the
                                            // menu is shown.
                                            return false;
                                        }
                                    });

                                    // Same flow as d1 for slot "d2": it checks the captured value,
                                    // reloads the list, finds the teacher by name and saves
                                    // through the menu.
                                    d2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // The check uses getD2 from the captured snapshot. The
                                            // key passed to saveSlotNote below must stay "d2" to
                                            // match this getter.
                                            if (!teacher.getD2().equals("") && !teacher.getD2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d2");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d2");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d2");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d2");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // Stops the search after the first name match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d3". Its getter, its view and its key all
                                    // use d3 and must change together.
                                    d3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD3().equals("") && !teacher.getD3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d3");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d3");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d3");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d4". It follows the d1 pattern.
                                    d4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD4().equals("") && !teacher.getD4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d4");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d4");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d4");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d4");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d5". It follows the d1 pattern.
                                    d5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD5().equals("") && !teacher.getD5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d5");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d5");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d5");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d5");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d6". It follows the d1 pattern.
                                    d6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD6().equals("") && !teacher.getD6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d6");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d6");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d6");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d6");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d6");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d7". It follows the d1 pattern.
                                    d7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD7().equals("") && !teacher.getD7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d7");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d7");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "d8", the last cell of row d.
                                    d8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getD8().equals("") && !teacher.getD8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d8");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d8");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d8");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "d8");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "d8");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            return false;
                                        }
                                    });

                                    // First cell of row l. The key written is "l1", matching the
                                    // field and the getter.
                                    l1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // A placeholder or empty value in the captured record
                                            // blocks the menu, as in row d.
                                            if (!teacher.getL1().equals("") && !teacher.getL1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l1");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l1");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l1");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l1");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l1");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l2". It follows the d1 pattern.
                                    l2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL2().equals("") && !teacher.getL2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l2");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l2");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l2");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l2");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l3". It follows the d1 pattern.
                                    l3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL3().equals("") && !teacher.getL3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l3");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l3");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l3");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l4". It follows the d1 pattern.
                                    l4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL4().equals("") && !teacher.getL4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l4");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l4");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l4");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l4");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l5". It follows the d1 pattern.
                                    l5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL5().equals("") && !teacher.getL5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l5");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l5");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l5");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l5");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l6". It follows the d1 pattern.
                                    l6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL6().equals("") && !teacher.getL6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l6");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l6");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l6");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l6");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l6");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l7". It follows the d1 pattern.
                                    l7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL7().equals("") && !teacher.getL7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l7");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l7");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "l8", the last cell of row l.
                                    l8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getL8().equals("") && !teacher.getL8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "l8");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l8");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l8");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "l8");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "l8");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "l8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // First cell of row m, saved under key "m1".
                                    m1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM1().equals("") && !teacher.getM1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m1");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m1");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m1");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m1");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m1");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m2". It follows the d1 pattern.
                                    m2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM2().equals("") && !teacher.getM2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m2");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m2");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m2");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m2");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m3". It follows the d1 pattern.
                                    m3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM3().equals("") && !teacher.getM3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m3");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m3");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m3");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m4". It follows the d1 pattern.
                                    m4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM4().equals("") && !teacher.getM4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m4");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m4");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m4");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m4");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m5". It follows the d1 pattern.
                                    m5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM5().equals("") && !teacher.getM5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m5");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m5");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m5");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m5");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m6". It follows the d1 pattern.
                                    m6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM6().equals("") && !teacher.getM6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m6");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m6");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m6");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m6");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m6");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m7". It follows the d1 pattern.
                                    m7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM7().equals("") && !teacher.getM7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m7");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m7");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "m8", the last cell of row m.
                                    m8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getM8().equals("") && !teacher.getM8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "m8");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m8");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m8");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "m8");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "m8");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            return false;
                                        }
                                    });

                                    // First cell of row r, saved under key "r1".
                                    r1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR1().equals("") && !teacher.getR1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r1");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r1");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r1");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r1");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r1");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r2". It follows the d1 pattern.
                                    r2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR2().equals("") && !teacher.getR2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r2");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r2");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r2");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r2");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r3". It follows the d1 pattern.
                                    r3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR3().equals("") && !teacher.getR3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r3");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r3");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r3");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r4". It follows the d1 pattern.
                                    r4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR4().equals("") && !teacher.getR4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r4");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r4");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r4");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r4");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r5". It follows the d1 pattern.
                                    r5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR5().equals("") && !teacher.getR5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r5");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r5");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r5");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r5");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r6". It follows the d1 pattern.
                                    r6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR6().equals("") && !teacher.getR6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r6");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r6");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r6");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r6");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r6");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r7". It follows the d1 pattern.
                                    r7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR7().equals("") && !teacher.getR7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r7");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r7");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "r8", the last cell of row r.
                                    r8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getR8().equals("") && !teacher.getR8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "r8");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r8");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r8");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "r8");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "r8");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // First cell of row j, saved under key "j1". Here the field j1
                                    // and the loop counter j are different names.
                                    j1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ1().equals("") && !teacher.getJ1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j1");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j1");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j1");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j1");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j1");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }
                                            return false;
                                        }
                                    });

                                    // Handler for slot "j2". It follows the d1 pattern.
                                    j2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ2().equals("") && !teacher.getJ2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j2");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j2");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j2");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j2");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j3". It follows the d1 pattern.
                                    j3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ3().equals("") && !teacher.getJ3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j3");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j3");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j3");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j4". It follows the d1 pattern.
                                    j4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ4().equals("") && !teacher.getJ4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j4");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j4");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j4");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j4");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j5". Unlike the other cells, it reloads
                                    // the teacher list only after the captured value passes the
                                    // check, so a blocked press leaves
                                    // AdminActivity.teacherListAll untouched.
                                    j5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            if (!teacher.getJ5().equals("") && !teacher.getJ5().equals("اختر القسم")) {

                                                // This reload replaces the shared static list that
                                                // the outer name search also reads.
                                                AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j5");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j5");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j5");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j5");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j6". It follows the d1 pattern.
                                    j6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ6().equals("") && !teacher.getJ6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j6");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j6");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j6");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j6");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j6");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j7". It follows the d1 pattern.
                                    j7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ7().equals("") && !teacher.getJ7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j7");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j7");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Handler for slot "j8", the last of the 40 cells.
                                    j8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            if (!teacher.getJ8().equals("") && !teacher.getJ8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "j8");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j8");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j8");
                                                                        break;

                                                                    case R.id.ta:
                                                                        saveSlotNote(teacher, "طرائق", "j8");
                                                                        break;

                                                                    case R.id.cv:
                                                                        saveSlotNote(teacher, "مدنية", "j8");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });


                                }

                            }
                        }

                        // With no teacher selected, the grid keeps whatever it last showed.
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }

                    });
                }

                // With no subject selected, the teacher spinner is left as it was.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        else {
            // The title is set before setSupportActionBar so the action bar picks it up.
            teacherPlanningToolbar.setTitle("جدول التوقيت");
            setSupportActionBar(teacherPlanningToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Hides the selection area. This branch never binds long-press handlers, so the grid
            // is display only.
            planningTeacherLL.setVisibility(View.GONE);

            // Same 40-cell order as in the admin branch, filled from the stored teacher t instead
            // of a spinner choice.
            setCellText(t.getD1(), d1);
            setCellText(t.getD2(), d2);
            setCellText(t.getD3(), d3);
            setCellText(t.getD4(), d4);
            setCellText(t.getD5(), d5);
            setCellText(t.getD6(), d6);
            setCellText(t.getD7(), d7);
            setCellText(t.getD8(), d8);
            setCellText(t.getL1(), l1);
            setCellText(t.getL2(), l2);
            setCellText(t.getL3(), l3);
            setCellText(t.getL4(), l4);
            setCellText(t.getL5(), l5);
            setCellText(t.getL6(), l6);
            setCellText(t.getL7(), l7);
            setCellText(t.getL8(), l8);
            setCellText(t.getM1(), m1);
            setCellText(t.getM2(), m2);
            setCellText(t.getM3(), m3);
            setCellText(t.getM4(), m4);
            setCellText(t.getM5(), m5);
            setCellText(t.getM6(), m6);
            setCellText(t.getM7(), m7);
            setCellText(t.getM8(), m8);
            setCellText(t.getR1(), r1);
            setCellText(t.getR2(), r2);
            setCellText(t.getR3(), r3);
            setCellText(t.getR4(), r4);
            setCellText(t.getR5(), r5);
            setCellText(t.getR6(), r6);
            setCellText(t.getR7(), r7);
            setCellText(t.getR8(), r8);
            setCellText(t.getJ1(), j1);
            setCellText(t.getJ2(), j2);
            setCellText(t.getJ3(), j3);
            setCellText(t.getJ4(), j4);
            setCellText(t.getJ5(), j5);
            setCellText(t.getJ6(), j6);
            setCellText(t.getJ7(), j7);
            setCellText(t.getJ8(), j8);
        }

    }

}
