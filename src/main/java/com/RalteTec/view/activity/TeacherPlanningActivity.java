/*
 * Draws a forty-cell timetable grid for one teacher and, when opened with "admin", lets a long
 * press attach a label to a cell that already holds text. onCreate binds the views through
 * teacherFind, reads the stored Teacher from SaveUser and branches on the "HWO" extra. In the
 * admin branch, two chained spinners pick a teacher from AdminActivity.teacherListAll; the chosen
 * teacher fills the grid, and each cell gets a listener that reloads that shared list from
 * Common.dbHelper and offers a popup menu. A menu choice reaches saveSlotNote, which keeps the
 * slot's text before its first comma, adds the label after a comma, redraws the cell and writes
 * the slot to the remote Teacher node and to the local database. setCellText and firstPart read
 * the same "first,second" text layout that saveSlotNote writes.
 */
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Timetable screen: an admin picks a teacher and can long-click a cell to assign it,
// any other user sees the timetable of the logged-in teacher.
public class TeacherPlanningActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the "HWO" extra. Only the exact, case-sensitive value "admin"
     * selects the spinner-driven branch; any other non-null value draws the stored teacher's grid
     * read-only. onCreate calls equals on it directly, so the starting Intent has to carry this
     * extra.
     */
    private String intentHwo;

    //HWO = Hal Who Open?

    private Toolbar teacherPlanningToolbar;

    /**
     * Removed with GONE in the admin branch and left as laid out in the read-only branch.
     */
    private LinearLayout planningTeacherNameLL;
    /**
     * Removed with GONE in the read-only branch and kept in the admin branch, which uses the two
     * spinners.
     */
    private LinearLayout planningTeacherLL;

    /**
     * Teacher read from SaveUser in onCreate; only the read-only branch draws the grid from it.
     * saveSlotNote has a parameter with the same name, so inside that method t is the argument
     * passed in, not this field.
     */
    private Teacher t;

    /**
     * Display text of the entry chosen in teacherPlanningMatiereSP. It is compared with the
     * literal "كل المواد" to choose between Common.teacherListAll and Common.teacherListMatiere as
     * the source of the name spinner.
     */
    private String selectedMatiere;
    /**
     * Filled from Common.matiereList in the admin branch only; each selection here rebuilds
     * teacherPlanningNameSP and replaces its listener.
     */
    private Spinner teacherPlanningMatiereSP;

    /**
     * Passed, together with AdminActivity.teacherListAll, to Common.teacherListMatiere or
     * Common.teacherListAll, whose result becomes the data of teacherPlanningNameSP. The same list
     * object is passed on every selection, since the field is created once with the activity.
     */
    private List<String> teacherlist = new ArrayList<>();
    /**
     * Display text of the chosen name entry. The long-click listeners read this field at the
     * moment of the press, not when they were attached, and compare it with nom + " " + prenom of
     * each reloaded Teacher.
     */
    private String selectedTeacher;
    /**
     * Gets a new item-selected listener each time the first spinner fires;
     * setOnItemSelectedListener keeps only the latest one.
     */
    private Spinner teacherPlanningNameSP;

    /**
     * Forty cells in five groups of eight, bound by teacherFind to dd1..dd8, ll1..ll8, mm1..mm8,
     * rr1..rr8 and jj1..jj8. Each cell pairs with the Teacher getter and the saveSlotNote key of
     * the same letters: d1 with getD1 and "d1", up to j8 with getJ8 and "j8".
     */
    private TextView d1, d2, d3, d4, d5, d6, d7, d8;
    private TextView l1, l2, l3, l4, l5, l6, l7, l8;
    private TextView m1, m2, m3, m4, m5, m6, m7, m8;
    private TextView r1, r2, r3, r4, r5, r6, r7, r8;
    private TextView j1, j2, j3, j4, j5, j6, j7, j8;


    /**
     * Lifecycle entry: binds views, loads the stored teacher, reads the "HWO" extra, then either
     * wires the admin spinners or draws the read-only grid. Nothing here is refreshed later except
     * through the spinner and long-click callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before teacherFind runs, because findViewById only finds
        // views in the content view already set; calling them in the other order would leave every
        // field null.
        setContentView(R.layout.activity_teacher_planning);


        // Binds every view field and installs the toolbar as action bar with the Up arrow; both
        // branches below rely on these fields being set.
        teacherFind();

        // Loaded for every user, although only the read-only branch reads it.
        t = new SaveUser().getTeacher(TeacherPlanningActivity.this);

        // getStringExtra gives null when the starting Intent has no "HWO" extra; the equals call
        // below needs a value.
        intentHwo = getIntent().getStringExtra("HWO");


        // Case-sensitive comparison: "Admin" or "ADMIN" would take the read-only branch.
        if (intentHwo.equals("admin")) {

            // Installs the toolbar again as action bar, as teacherFind already did, keeping the Up
            // arrow that onOptionsItemSelected turns into finish().
            setSupportActionBar(teacherPlanningToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // GONE, unlike INVISIBLE, also releases the space the layout would take, so the
            // spinner layout can move up.
            planningTeacherNameLL.setVisibility(View.GONE);


            // Fills the first spinner from Common.matiereList; the adapter itself is built inside
            // Common.arrayAdapter.
            Common.arrayAdapter(TeacherPlanningActivity.this, Common.matiereList, teacherPlanningMatiereSP);


            // Each selection rebuilds the name spinner and installs a fresh name listener, so the
            // grid always follows the current pair of choices; a selection alone does not clear
            // the cells already drawn.
            teacherPlanningMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Reads the entry's text through the adapter at position i, so it matches the
                    // strings Common.matiereList supplied, including "كل المواد".
                    selectedMatiere = adapterView.getItemAtPosition(i).toString();
                    // The "كل المواد" entry lists teachers through Common.teacherListAll; any
                    // other entry is handed to Common.teacherListMatiere as the filter value, both
                    // working on AdminActivity.teacherListAll and teacherlist.
                    if (!selectedMatiere.equals("كل المواد")) {
                        Common.arrayAdapter(TeacherPlanningActivity.this, Common.teacherListMatiere(selectedMatiere, AdminActivity.teacherListAll, teacherlist), teacherPlanningNameSP);

                    } else {
                        Common.arrayAdapter(TeacherPlanningActivity.this, Common.teacherListAll(AdminActivity.teacherListAll, teacherlist), teacherPlanningNameSP);

                    }

                    // Registered inside the first listener, so it is replaced on every selection
                    // in teacherPlanningMatiereSP rather than stacked.
                    teacherPlanningNameSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // This text is later compared with nom + " " + prenom, so the name
                            // spinner's entries have to use exactly that format with one space.
                            selectedTeacher = adapterView.getItemAtPosition(i).toString();

                            // Scans the whole shared list without stopping at a match. If two
                            // teachers have the same "nom prenom", each match redraws the cells
                            // and replaces the listeners, so the grid and listeners end up
                            // belonging to the last match in list order.
                            for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                Teacher teacher = AdminActivity.teacherListAll.get(j);
                                // Example: nom "A" and prenom "B" give "A B", which equals only a
                                // spinner entry of exactly "A B"; "A  B" with two spaces or "B A"
                                // would not match.
                                if ((teacher.getNom() + " " + teacher.getPrenom()).equals(selectedTeacher)) {

                                    // Draws all forty cells from the matched Teacher through
                                    // setCellText, which shows "x,y" on two lines and blanks the
                                    // placeholder. The listeners below are attached in this same
                                    // pass, so they capture this Teacher as teacher.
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

                                    // Each teacher selection attaches a new long-click listener to
                                    // every cell, replacing the one from the previous selection. A
                                    // long press on d1 opens a menu only when the captured
                                    // Teacher's D1 is neither "" nor the placeholder, that is,
                                    // when the cell already has a first part to keep.
                                    d1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reloads the shared list from the local database
                                            // before the search, so the popup works on slot values
                                            // written by earlier presses rather than on the copy
                                            // captured when the listener was attached. It assigns
                                            // AdminActivity.teacherListAll itself, which the name
                                            // spinner lookups in this screen also read.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // This guard reads the captured Teacher, because the
                                            // inner teacher variable only comes into scope inside
                                            // the loop. Example: a captured D1 of "" opens no menu
                                            // even if the database now holds "P" for that slot.
                                            if (!teacher.getD1().equals("") && !teacher.getD1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // This local hides the captured teacher for the rest
                                                    // of the loop body, so the menu callback hands the
                                                    // freshly loaded record to saveSlotNote.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    // Uses the current selectedTeacher and the same "nom
                                                    // prenom" format as the lookup that drew the grid.
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        // PopupMenu anchors the menu to the pressed cell
                                                        // view.
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // The menu is shown before its click listener is
                                                        // set; both steps run within this call on the UI
                                                        // thread, so no item click can be delivered in
                                                        // between.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Six item ids are handled. R.id.no passes an empty
                                                                // label, which rewrites the slot to its first part
                                                                // alone; each other id appends its own fixed label.
                                                                // An id outside these six saves nothing yet still
                                                                // returns true.
                                                                switch (menuItem.getItemId()) {
                                                                    // Example: D1 stored as "P,Q" becomes "P" in both
                                                                    // stores and in the cell; D1 stored as "P" stays
                                                                    // "P".
                                                                    case R.id.no:
                                                                        saveSlotNote(teacher, "", "d1");
                                                                        break;

                                                                    // Example: D1 stored as "P,Q" is saved as
                                                                    // "P,ميكانيكية", so the new label replaces "Q"
                                                                    // instead of being added after it.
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

                                                                // Returning true reports the menu click as handled.
                                                                return true;
                                                            }
                                                        });
                                                        // Setting j to the list size ends the search after
                                                        // the first match, so one long press opens at most
                                                        // one popup even when names repeat.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            // Returning false reports the long press as not
                                            // consumed by this listener.
                                            return false;
                                        }
                                    });

                                    // Same pattern for d2: the listener captures the teacher
                                    // matched in the outer scan and is replaced on the next name
                                    // selection.
                                    d2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Fresh rows from Common.dbHelper replace the shared
                                            // list before the search, so a label saved a moment
                                            // ago on d2 is part of the record passed on.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured D2. Example: a captured D2 of
                                            // "P" passes, while "" or the placeholder returns
                                            // false at once with no popup and no database write.
                                            if (!teacher.getD2().equals("") && !teacher.getD2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher, so every Teacher
                                                    // read later inside this loop body, including the
                                                    // callback's, comes from the reload.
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
                                                                        // Clearing a label: D2 of "P,Q" is saved as "P", and
                                                                        // the cell shows "P" on one line.
                                                                        saveSlotNote(teacher, "", "d2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d2");
                                                                        break;

                                                                    // Example: D2 of "P" becomes "P,كهربائية" and the
                                                                    // cell shows "P" over "كهربائية".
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
                                                        // Ends the loop at the first match; a second teacher
                                                        // with the same name never gets a popup from this
                                                        // cell.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Long-click listener for d3, attached during the outer scan
                                    // with the matched Teacher captured as teacher.
                                    d3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // The reload runs before the guard, so even a press
                                            // that opens no menu replaces
                                            // AdminActivity.teacherListAll with the database
                                            // contents.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Only a filled D3 gets a menu; the check uses the
                                            // Teacher captured when the name was selected, not the
                                            // reloaded one.
                                            if (!teacher.getD3().equals("") && !teacher.getD3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        // Anchored to view, the cell that received the long
                                                        // press, so the menu opens next to d3.
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Each handled id sends key "d3" with its label to
                                                                // saveSlotNote; R.id.no sends an empty label, which
                                                                // keeps only the text before the first comma.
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
                                                        // Pushing j past the last index stops the scan;
                                                        // without it the loop would keep comparing after a
                                                        // popup was already shown.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // false leaves the long press unconsumed; the popup
                                            // has already been shown by then.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for d4, replaced on every name selection
                                    // along with the other thirty-nine.
                                    d4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Replaces the shared list with the database rows,
                                            // which makes the record handed to saveSlotNote
                                            // reflect earlier saves on this or any other cell.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured D4 of "P,Q" passes the guard,
                                            // since only exactly "" or exactly the placeholder are
                                            // rejected.
                                            if (!teacher.getD4().equals("") && !teacher.getD4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // From here on teacher is the reloaded record, whose
                                                    // other slot values saveSlotNote writes back
                                                    // unchanged to the local database.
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
                                                                        // An empty label makes saveSlotNote store firstPart
                                                                        // of D4 alone, removing any text after the first
                                                                        // comma.
                                                                        saveSlotNote(teacher, "", "d4");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "d4");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "d4");
                                                                        break;

                                                                    // Example: D4 of "P" becomes "P,طرائق" in both
                                                                    // stores.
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
                                                        // Stops after the first teacher whose "nom prenom"
                                                        // equals selectedTeacher.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            return false;
                                        }
                                    });

                                    // Long-click listener for d5; it captures the outer match and
                                    // reads selectedTeacher at press time.
                                    d5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reloading here means a second long press on d5 sees
                                            // the text written by the first one, because
                                            // saveSlotNote updates the local database that
                                            // getTeacherData reads.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured D5; a blank or placeholder
                                            // slot ends the press with no reload effect beyond the
                                            // list refresh above.
                                            if (!teacher.getD5().equals("") && !teacher.getD5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // The reloaded Teacher, not the captured one, is
                                                    // what the menu callback passes on.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before the listener is attached; the click
                                                        // can only arrive later on the same thread.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Keys and labels here always target slot "d5"; only
                                                                // the label differs between cases.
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
                                                        // Ends the scan after the first name match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // false means the long press is reported as not
                                            // consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for d6, one of forty attached in the
                                    // same pass for the same captured Teacher.
                                    d6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Refreshes AdminActivity.teacherListAll from
                                            // Common.dbHelper first, so the match below works on
                                            // current rows.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: with the captured D6 equal to the
                                            // placeholder, no menu opens and nothing is saved for
                                            // d6.
                                            if (!teacher.getD6().equals("") && !teacher.getD6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher; the callback below
                                                    // therefore writes using the reloaded record's id,
                                                    // names and other slots.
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
                                                                        // Example: D6 of "P,Q" is saved as "P" and the cell
                                                                        // shows "P".
                                                                        saveSlotNote(teacher, "", "d6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        // Example: D6 of "P" becomes "P,ميكانيكية", drawn as
                                                                        // two lines.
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
                                                        // First match wins; later duplicates in the list are
                                                        // skipped.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Reports the long press as not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for d7, carrying the Teacher matched
                                    // when the name was selected.
                                    d7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // The reload precedes the guard, so each press on d7
                                            // refreshes the shared list whether or not a menu
                                            // follows.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured D7; a cell that showed blank
                                            // when drawn never opens a menu, even after another
                                            // screen has filled that slot.
                                            if (!teacher.getD7().equals("") && !teacher.getD7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Inner teacher comes from the reload and is the one
                                                    // the menu callback captures.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the d7 view that was pressed.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // The six handled ids call saveSlotNote with key
                                                                // "d7"; other ids fall through and save nothing.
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
                                                        // Stops at the first match so only one popup
                                                        // appears.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // The press is left unconsumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for d8, the last cell of the d group.
                                    d8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Loads the current rows so that saveSlotNote keeps
                                            // the other slots as they are now stored, not as they
                                            // were when the name was picked.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured D8 of "" rejects the press at
                                            // once; "P" lets it through.
                                            if (!teacher.getD8().equals("") && !teacher.getD8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // From this line teacher is the reloaded record.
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
                                                                        // Clears any text after the first comma in D8.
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

                                                                    // Example: D8 of "P,Q" becomes "P,إعلام ألي".
                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "d8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // Exits the loop at the first matching name.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            // Returns false after showing or skipping the popup.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l1, attached in the same outer pass
                                    // and captured with the same Teacher as the d cells.
                                    l1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Replaces the shared list with fresh database rows
                                            // before the search.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured L1; only exactly "" and
                                            // exactly the placeholder are refused.
                                            if (!teacher.getL1().equals("") && !teacher.getL1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher; the reloaded record
                                                    // carries any values saved since the name was
                                                    // chosen.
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
                                                                        // Example: L1 of "P,Q" is saved as "P".
                                                                        saveSlotNote(teacher, "", "l1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        // Example: L1 of "P" is saved as "P,ميكانيكية" and
                                                                        // drawn on two lines.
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
                                                        // Ends the search after the first match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Long press reported as not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l2.
                                    l2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Each press reloads the rows first, so the popup
                                            // always acts on the record as currently stored.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured L2 of the placeholder opens no
                                            // menu.
                                            if (!teacher.getL2().equals("") && !teacher.getL2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Inner teacher is the reloaded one used by the menu
                                                    // callback.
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
                                                                        // An empty label makes saveSlotNote keep only
                                                                        // firstPart of L2.
                                                                        saveSlotNote(teacher, "", "l2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "l2");
                                                                        break;

                                                                    // Example: L2 of "P,Q" becomes "P,طرائق"; the old
                                                                    // "Q" is dropped.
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
                                                        // First matching name wins.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // The press is left unconsumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l3, replaced with the others on the
                                    // next name selection.
                                    l3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Fresh rows from the database replace
                                            // AdminActivity.teacherListAll.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured L3 value, not on the reloaded
                                            // one.
                                            if (!teacher.getL3().equals("") && !teacher.getL3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // From here teacher names the reloaded record.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the pressed l3 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Every handled case passes key "l3"; labels differ
                                                                // by item id.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l4.
                                    l4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Refreshing before the search keeps saveSlotNote from
                                            // writing back slot values older than the database.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured L4 of "P" passes the guard; a
                                            // blank one does not.
                                            if (!teacher.getL4().equals("") && !teacher.getL4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher inside the loop.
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
                                                                        // Example: L4 of "P,Q" becomes "P".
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

                                                                    // Example: L4 of "P" becomes "P,مدنية".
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
                                                        // First match ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Long press not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l5.
                                    l5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reloads the shared list; this happens on every press
                                            // of l5, even when the guard then refuses.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured L5.
                                            if (!teacher.getL5().equals("") && !teacher.getL5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Uses the reloaded Teacher for the callback.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before the listener is set, all on the UI
                                                        // thread.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Six ids handled, each with key "l5".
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
                                                        // One popup at most per press.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l6.
                                    l6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Database rows replace the shared list before the
                                            // name search.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured L6 of "" gives no menu.
                                            if (!teacher.getL6().equals("") && !teacher.getL6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here on.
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
                                                                        // Keeps only the first part of L6.
                                                                        saveSlotNote(teacher, "", "l6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "l6");
                                                                        break;

                                                                    // Example: L6 of "P" becomes "P,كهربائية".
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
                                                        // Ends the scan at the first match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Press not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l7.
                                    l7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // The refresh means the callback sees what earlier
                                            // presses saved.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard reads the captured L7.
                                            if (!teacher.getL7().equals("") && !teacher.getL7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher for the callback.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Menu anchored to the l7 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "l7" for every handled id.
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for l8, last of the l group.
                                    l8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the guard and search.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured L8 equal to the placeholder is
                                            // refused.
                                            if (!teacher.getL8().equals("") && !teacher.getL8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used from here.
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
                                                                        // Example: L8 of "P,Q" becomes "P".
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
                                                                        // Example: L8 of "P" becomes "P,إعلام ألي".
                                                                        saveSlotNote(teacher, "إعلام ألي", "l8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // Ends the loop after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Long press left unconsumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m1, captured with the teacher
                                    // matched in the outer scan.
                                    m1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Replaces AdminActivity.teacherListAll with the
                                            // database rows.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured M1; blank or placeholder means
                                            // no menu.
                                            if (!teacher.getM1().equals("") && !teacher.getM1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher with the reloaded
                                                    // one.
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
                                                                        // Empty label: M1 is rewritten to its first part.
                                                                        saveSlotNote(teacher, "", "m1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        // Example: M1 of "P" becomes "P,ميكانيكية".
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
                                                        // Stops at the first match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m2.
                                    m2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Refresh from the local database before matching.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured M2 of "P,Q" passes.
                                            if (!teacher.getM2().equals("") && !teacher.getM2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Inner teacher is the reloaded record.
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
                                                                        // Example: M2 of "P,Q" becomes "P".
                                                                        saveSlotNote(teacher, "", "m2");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m2");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "m2");
                                                                        break;

                                                                    // Example: M2 of "P" becomes "P,طرائق".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m3.
                                    m3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Shared list reloaded on every press.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured M3.
                                            if (!teacher.getM3().equals("") && !teacher.getM3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the pressed cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Six ids, key "m3" in each.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m4.
                                    m4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload first, so other slots are written back as
                                            // currently stored.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured M4 of "" gives no menu.
                                            if (!teacher.getM4().equals("") && !teacher.getM4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Keeps only the first part of M4.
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

                                                                    // Example: M4 of "P" becomes "P,مدنية".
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
                                                        // First match ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m5.
                                    m5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Fresh rows replace the shared list.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured M5 value.
                                            if (!teacher.getM5().equals("") && !teacher.getM5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used by the callback.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before its listener is set.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "m5" in every handled case.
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
                                                        // One popup per press.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m6.
                                    m6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the guard.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured M6 equal to the placeholder is
                                            // refused.
                                            if (!teacher.getM6().equals("") && !teacher.getM6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Inner teacher is the reloaded one.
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
                                                                        // Example: M6 of "P,Q" becomes "P".
                                                                        saveSlotNote(teacher, "", "m6");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "m6");
                                                                        break;

                                                                    // Example: M6 of "P" becomes "P,كهربائية".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m7.
                                    m7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Shared list refreshed from the database.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard reads the captured M7.
                                            if (!teacher.getM7().equals("") && !teacher.getM7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the m7 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "m7" for every handled id.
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
                                                        // Stops after the first match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for m8, last of the m group.
                                    m8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before matching.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured M8 of "P" passes.
                                            if (!teacher.getM8().equals("") && !teacher.getM8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here on.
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
                                                                        // Keeps only the first part of M8.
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

                                                                    // Example: M8 of "P,Q" becomes "P,إعلام ألي".
                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "m8");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // Ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }


                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r1.
                                    r1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Replaces the shared list with database rows.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured R1.
                                            if (!teacher.getR1().equals("") && !teacher.getR1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Example: R1 of "P,Q" becomes "P".
                                                                        saveSlotNote(teacher, "", "r1");
                                                                        break;

                                                                    // Example: R1 of "P" becomes "P,ميكانيكية".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r2.
                                    r2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reloaded on each press.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured R2 of "" gives no menu.
                                            if (!teacher.getR2().equals("") && !teacher.getR2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before its listener.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "r2" in every handled case.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r3.
                                    r3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Fresh rows before the search.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard reads the captured R3.
                                            if (!teacher.getR3().equals("") && !teacher.getR3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Keeps only the first part of R3.
                                                                        saveSlotNote(teacher, "", "r3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "r3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        // Example: R3 of "P" becomes "P,طرائق".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r4.
                                    r4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the guard.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured R4 equal to the placeholder is
                                            // refused.
                                            if (!teacher.getR4().equals("") && !teacher.getR4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the r4 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "r4" for every handled id.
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
                                                        // Ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r5.
                                    r5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Shared list refreshed.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured R5.
                                            if (!teacher.getR5().equals("") && !teacher.getR5().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Example: R5 of "P,Q" becomes "P".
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
                                                                        // Example: R5 of "P" becomes "P,مدنية".
                                                                        saveSlotNote(teacher, "مدنية", "r5");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "r5");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r6.
                                    r6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before matching.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured R6 of "P" passes.
                                            if (!teacher.getR6().equals("") && !teacher.getR6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before its listener.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "r6" in each handled case.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r7.
                                    r7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Database rows replace the shared list.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured R7.
                                            if (!teacher.getR7().equals("") && !teacher.getR7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Keeps only the first part of R7.
                                                                        saveSlotNote(teacher, "", "r7");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "r7");
                                                                        break;

                                                                    case R.id.elc:
                                                                        // Example: R7 of "P" becomes "P,كهربائية".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for r8, last of the r group.
                                    r8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the guard.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured R8 of "" gives no menu.
                                            if (!teacher.getR8().equals("") && !teacher.getR8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here on.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the r8 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "r8" in every handled case.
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
                                                        // Ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j1.
                                    j1.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Shared list refreshed from the database.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard reads the captured J1.
                                            if (!teacher.getJ1().equals("") && !teacher.getJ1().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Example: J1 of "P,Q" becomes "P".
                                                                        saveSlotNote(teacher, "", "j1");
                                                                        break;

                                                                    case R.id.mec:
                                                                        // Example: J1 of "P" becomes "P,ميكانيكية".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }
                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j2.
                                    j2.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the search.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured J2 equal to the placeholder is
                                            // refused.
                                            if (!teacher.getJ2().equals("") && !teacher.getJ2().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before its listener.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "j2" in each handled case.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j3.
                                    j3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Fresh rows replace the shared list.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured J3.
                                            if (!teacher.getJ3().equals("") && !teacher.getJ3().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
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
                                                                        // Keeps only the first part of J3.
                                                                        saveSlotNote(teacher, "", "j3");
                                                                        break;

                                                                    case R.id.mec:
                                                                        saveSlotNote(teacher, "ميكانيكية", "j3");
                                                                        break;

                                                                    case R.id.elc:
                                                                        saveSlotNote(teacher, "كهربائية", "j3");
                                                                        break;

                                                                    case R.id.ta:
                                                                        // Example: J3 of "P" becomes "P,طرائق".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j4.
                                    j4.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before the guard.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured J4 of "P" passes.
                                            if (!teacher.getJ4().equals("") && !teacher.getJ4().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record from here.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the j4 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "j4" for every handled id.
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
                                                        // Ends the loop.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j5. Unlike the other thirty-nine
                                    // cells, it checks the captured J5 first and reloads only
                                    // after that check passes.
                                    j5.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // A blank or placeholder J5 returns false here without
                                            // touching AdminActivity.teacherListAll.
                                            if (!teacher.getJ5().equals("") && !teacher.getJ5().equals("اختر القسم")) {

                                                // Reload happens only for a press that passed the
                                                // guard, still before the name search.
                                                AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                                // Scans the freshly loaded list for selectedTeacher.
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    // Same "nom prenom" match as the other cells; the
                                                    // inner teacher declared just above shadows the
                                                    // captured one.
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                switch (menuItem.getItemId()) {
                                                                    case R.id.no:
                                                                        // Example: J5 of "P,Q" becomes "P".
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
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j6.
                                    j6.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Shared list refreshed before the guard, as in the
                                            // other cells except j5.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard on the captured J6.
                                            if (!teacher.getJ6().equals("") && !teacher.getJ6().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Shown before its listener.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "j6" in each handled case.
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
                                                        // Stops after one match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j7.
                                    j7.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Reload before matching.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Example: a captured J7 of "" gives no menu.
                                            if (!teacher.getJ7().equals("") && !teacher.getJ7().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Reloaded record used from here.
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
                                                                        // Keeps only the first part of J7.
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
                                                                        // Example: J7 of "P" becomes "P,مدنية".
                                                                        saveSlotNote(teacher, "مدنية", "j7");
                                                                        break;

                                                                    case R.id.info:
                                                                        saveSlotNote(teacher, "إعلام ألي", "j7");
                                                                        break;
                                                                }

                                                                return true;
                                                            }
                                                        });
                                                        // First match only.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Returns false.
                                            return false;
                                        }
                                    });

                                    // Long-click listener for j8, the last of the forty cells.
                                    j8.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {

                                            // Database rows replace the shared list.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();

                                            // Guard reads the captured J8.
                                            if (!teacher.getJ8().equals("") && !teacher.getJ8().equals("اختر القسم")) {
                                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                                    // Shadows the captured teacher.
                                                    Teacher teacher = AdminActivity.teacherListAll.get(j);
                                                    if (selectedTeacher.equals(teacher.getNom() + " " + teacher.getPrenom())) {
                                                        PopupMenu popup = new PopupMenu(TeacherPlanningActivity.this, view);
                                                        popup.getMenuInflater().inflate(R.menu.pop_menu_matiere, popup.getMenu());

                                                        // Anchored to the j8 cell.
                                                        popup.show();

                                                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                            @Override
                                                            public boolean onMenuItemClick(MenuItem menuItem) {

                                                                // Key "j8" for every handled id.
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
                                                        // Ends the loop after the first match.
                                                        j = AdminActivity.teacherListAll.size();
                                                    }
                                                }
                                            }

                                            // Not consumed.
                                            return false;
                                        }
                                    });


                                }

                            }
                        }

                        // No selection leaves the cells as last drawn.
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }

                    });
                }

                // Nothing is cleared when the first spinner loses its selection.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        else {
            // Read-only branch: a title is set, the spinner layout is hidden and the grid is drawn
            // once from the stored Teacher, with no long-click listeners attached.
            teacherPlanningToolbar.setTitle("جدول التوقيت");
            setSupportActionBar(teacherPlanningToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Hides the spinner layout; the grid always shows the stored teacher here.
            planningTeacherLL.setVisibility(View.GONE);

            // Draws all forty cells from the Teacher that SaveUser returned, using the same
            // setCellText rules as the admin branch.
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

    /**
     * Binds the toolbar, the two layouts, both spinners and the forty cells. It needs the content
     * view already set, and every later step in onCreate reads the fields it fills.
     */
    private void teacherFind() {

        // linear layout
        planningTeacherNameLL = findViewById(R.id.planningTeacherNameLL);
        // Both layouts are bound here because each branch of onCreate hides a different one.
        planningTeacherLL = findViewById(R.id.planningTeacherLL);
        // toolbar
        teacherPlanningToolbar = (Toolbar) findViewById(R.id.teacherPlanningToolbar);
        // Installs the toolbar as action bar; the Up arrow it shows is handled in
        // onOptionsItemSelected.
        setSupportActionBar(teacherPlanningToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both spinners are bound for every user, although only the admin branch fills them.
        teacherPlanningMatiereSP = findViewById(R.id.teacherPlanningMatiereSP);
        teacherPlanningNameSP = findViewById(R.id.teacherPlanningNameSP);

        // planning cells
        d1 = findViewById(R.id.dd1);
        // Each cell field takes the view whose id repeats its letter: d2 comes from dd2, and the
        // same holds up to j8 from jj8.
        d2 = findViewById(R.id.dd2);
        d3 = findViewById(R.id.dd3);
        d4 = findViewById(R.id.dd4);
        d5 = findViewById(R.id.dd5);
        d6 = findViewById(R.id.dd6);
        d7 = findViewById(R.id.dd7);
        d8 = findViewById(R.id.dd8);

        // l1 to l8 take ll1 to ll8.
        l1 = findViewById(R.id.ll1);
        l2 = findViewById(R.id.ll2);
        l3 = findViewById(R.id.ll3);
        l4 = findViewById(R.id.ll4);
        l5 = findViewById(R.id.ll5);
        l6 = findViewById(R.id.ll6);
        l7 = findViewById(R.id.ll7);
        l8 = findViewById(R.id.ll8);

        // m1 to m8 take mm1 to mm8.
        m1 = findViewById(R.id.mm1);
        m2 = findViewById(R.id.mm2);
        m3 = findViewById(R.id.mm3);
        m4 = findViewById(R.id.mm4);
        m5 = findViewById(R.id.mm5);
        m6 = findViewById(R.id.mm6);
        m7 = findViewById(R.id.mm7);
        m8 = findViewById(R.id.mm8);

        // r1 to r8 take rr1 to rr8.
        r1 = findViewById(R.id.rr1);
        r2 = findViewById(R.id.rr2);
        r3 = findViewById(R.id.rr3);
        r4 = findViewById(R.id.rr4);
        r5 = findViewById(R.id.rr5);
        r6 = findViewById(R.id.rr6);
        r7 = findViewById(R.id.rr7);
        r8 = findViewById(R.id.rr8);

        // j1 to j8 take jj1 to jj8.
        j1 = findViewById(R.id.jj1);
        j2 = findViewById(R.id.jj2);
        j3 = findViewById(R.id.jj3);
        j4 = findViewById(R.id.jj4);
        j5 = findViewById(R.id.jj5);
        j6 = findViewById(R.id.jj6);
        j7 = findViewById(R.id.jj7);
        j8 = findViewById(R.id.jj8);
    }

    // "a,b" is shown on two lines; the placeholder choice is shown empty
    private void setCellText(String string, TextView cellMatiere) {

        // Only the first two comma-separated parts are shown: "a,b,c" shows "a" above "b" and
        // leaves out "c". contains is called directly, so the value passed in has to be non-null.
        if (string.contains(",")){
            List<String> name = new ArrayList<String>();
            name = Arrays.asList(string.split(","));
            // Joined with a newline so the two parts appear on separate lines, in the same form
            // saveSlotNote uses when it redraws a cell.
            cellMatiere.setText(name.get(0)+"\n"+name.get(1));
        }
        else{
            // The placeholder is checked only when there is no comma, so "placeholder,b" is still
            // drawn on two lines.
            if (string.equals("اختر القسم"))
                string = "";
            cellMatiere.setText(string);
        }
    }

    /**
     * Returns the text before the first comma, or the whole value when there is none. Example:
     * "P,Q" returns "P", "P" is returned as is, and ",Q" returns "". saveSlotNote relies on this
     * so a new label replaces the old one instead of piling up.
     */
    String firstPart(String value){
        if(value.contains(",")){
            List<String> splitedValue = new ArrayList<String>();
            // split treats "," as a regular expression that matches only a comma and drops
            // trailing empty parts, so "P," still yields "P".
            splitedValue = Arrays.asList(value.split(","));
            value = splitedValue.get(0);
        }
        // Returns the value unchanged when it holds no comma.
        return value;
    }


    // Appends slotValue to the given planning slot, shows it and saves it remotely and locally.
    private void saveSlotNote(Teacher t, String slotValue, String day) {
        // Builds the slot's new text once; the same string then goes to the map, the local
        // database call and the cell text.
        StringBuilder sb = new StringBuilder();
        // Holds one entry, keyed by the slot name, so the remote update below carries only that
        // slot.
        Map<String, Object> map = new HashMap<>();
        // day chooses one of forty branches, "d1" to "j8". A value that matches none of them
        // changes nothing: no cell, no remote write, no local write.
        if (day.equals("d1")) {
            // An empty slotValue appends nothing. The slot's current value, as returned by firstPart,
            // is written back and displayed unchanged.
            if (slotValue.equals("")) {
                // Example: D1 of "P,Q" gives "P", which is written back and shown.
                sb.append(firstPart(t.getD1()));
                d1.setText(firstPart(t.getD1()));
            } else {
                // Example: D1 of "P,Q" with label "L" gives "P" + "," + "L" = "P,L". Only the
                // first part is kept, so the earlier label "Q" is replaced.
                sb.append(firstPart(t.getD1()).concat(","));
                sb.append(slotValue);
                // Redraws the cell at once in two lines, without waiting for either write.
                d1.setText(firstPart(t.getD1())+"\n"+slotValue);
            }
            // The map key is the day string itself, so it equals the slot name used by the remote
            // Teacher node.
            map.put("d1", sb.toString());
            // The child key comes from the id as a double string with dots replaced: 7.0 becomes
            // "7.0" and then "7-0", and 12345678.0 prints as "1.2345678E7", giving "1-2345678E7".
            // The local update runs right after this call is issued, without waiting for its
            // result.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // Writes every column from t with only D1 replaced by sb. Slots run D1, L1, M1, R1,
            // J1, D2 and so on after the thirteen leading fields, so D1 is argument 14. Eight
            // empty strings follow J8, then date, chiefClass, chiefMatiere and ccp, for 65
            // arguments in all.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), sb.toString(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d2")) {
            // An empty label writes D2 back as its first part alone and shows it on one line.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD2()));
                d2.setText(firstPart(t.getD2()));
            } else {
                // Example: D2 of "P" with label "L" becomes "P,L".
                sb.append(firstPart(t.getD2()).concat(","));
                sb.append(slotValue);
                d2.setText(firstPart(t.getD2())+"\n"+slotValue);
            }
            map.put("d2", sb.toString());
            // Sends only {"d2": sb} under the teacher's dashed id key.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb goes in as argument 19, the D2 position: 13 leading fields plus slot index 6,
            // counted D1, L1, M1, R1, J1, D2.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), sb.toString(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d3")) {
            // Empty label: D3 keeps only its first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD3()));
                d3.setText(firstPart(t.getD3()));
            } else {
                // Example: D3 of "P,Q" with label "L" becomes "P,L".
                sb.append(firstPart(t.getD3()).concat(","));
                sb.append(slotValue);
                d3.setText(firstPart(t.getD3())+"\n"+slotValue);
            }
            // Key "d3" is the only entry sent remotely.
            map.put("d3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 24, the D3 position (13 + 11); all other slots come from the reloaded
            // t unchanged.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), sb.toString(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d4")) {
            // Empty label keeps only D4's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD4()));
                d4.setText(firstPart(t.getD4()));
            } else {
                // Example: D4 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getD4()).concat(","));
                sb.append(slotValue);
                d4.setText(firstPart(t.getD4())+"\n"+slotValue);
            }
            map.put("d4", sb.toString());
            // Remote write of the single "d4" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 29, the D4 position (13 + 16).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    sb.toString(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d5")) {
            // Empty label keeps only D5's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD5()));
                d5.setText(firstPart(t.getD5()));
            } else {
                // Example: D5 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getD5()).concat(","));
                sb.append(slotValue);
                d5.setText(firstPart(t.getD5())+"\n"+slotValue);
            }
            map.put("d5", sb.toString());
            // Remote write of the single "d5" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 34, the D5 position (13 + 21).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), sb.toString(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d6")) {
            // Empty label keeps only D6's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD6()));
                d6.setText(firstPart(t.getD6()));
            } else {
                // Example: D6 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getD6()).concat(","));
                sb.append(slotValue);
                d6.setText(firstPart(t.getD6())+"\n"+slotValue);
            }
            map.put("d6", sb.toString());
            // Remote write of the single "d6" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 39, the D6 position (13 + 26).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), sb.toString(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d7")) {
            // Empty label keeps only D7's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD7()));
                d7.setText(firstPart(t.getD7()));
            } else {
                // Example: D7 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getD7()).concat(","));
                sb.append(slotValue);
                d7.setText(firstPart(t.getD7()) + "\n" + slotValue);
            }
            map.put("d7", sb.toString());
            // Remote write of the single "d7" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 44, the D7 position (13 + 31).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), sb.toString(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("d8")) {
            // Empty label keeps only D8's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getD8()));
                d8.setText(firstPart(t.getD8()));
            } else {
                // Example: D8 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getD8()).concat(","));
                sb.append(slotValue);
                d8.setText(firstPart(t.getD8()) + "\n" + slotValue);
            }
            map.put("d8", sb.toString());
            // Remote write of the single "d8" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 49, the D8 position (13 + 36).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    sb.toString(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l1")) {
            // Empty label keeps only L1's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL1()));
                l1.setText(firstPart(t.getL1()));
            } else {
                // Example: L1 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getL1()).concat(","));
                sb.append(slotValue);
                l1.setText(firstPart(t.getL1()) + "\n" + slotValue);
            }
            map.put("l1", sb.toString());
            // Remote write of the single "l1" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 15, the L1 position (13 + 2), right after D1.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), sb.toString(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l2")) {
            // Empty label keeps only L2's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL2()));
                l2.setText(firstPart(t.getL2()));
            } else {
                // Example: L2 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getL2()).concat(","));
                sb.append(slotValue);
                l2.setText(firstPart(t.getL2()) + "\n" + slotValue);
            }
            map.put("l2", sb.toString());
            // Remote write of the single "l2" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 20, the L2 position (13 + 7).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), sb.toString(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l3")) {
            // Empty label keeps only L3's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL3()));
                l3.setText(firstPart(t.getL3()));
            } else {
                // Example: L3 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getL3()).concat(","));
                sb.append(slotValue);
                l3.setText(firstPart(t.getL3()) + "\n" + slotValue);
            }
            map.put("l3", sb.toString());
            // Remote write of the single "l3" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 25, the L3 position (13 + 12).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    sb.toString(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l4")) {
            // Empty label keeps only L4's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL4()));
                l4.setText(firstPart(t.getL4()));
            } else {
                // Example: L4 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getL4()).concat(","));
                sb.append(slotValue);
                l4.setText(firstPart(t.getL4()) + "\n" + slotValue);
            }
            map.put("l4", sb.toString());
            // Remote write of the single "l4" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 30, the L4 position (13 + 17).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), sb.toString(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l5")) {
            // Empty label keeps only L5's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL5()));
                l5.setText(firstPart(t.getL5()));
            } else {
                // Example: L5 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getL5()).concat(","));
                sb.append(slotValue);
                l5.setText(firstPart(t.getL5()) + "\n" + slotValue);
            }
            map.put("l5", sb.toString());
            // Remote write of the single "l5" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 35, the L5 position (13 + 22).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), sb.toString(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l6")) {
            // Empty label keeps only L6's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL6()));
                l6.setText(firstPart(t.getL6()));
            } else {
                // Example: L6 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getL6()).concat(","));
                sb.append(slotValue);
                l6.setText(firstPart(t.getL6()) + "\n" + slotValue);
            }
            map.put("l6", sb.toString());
            // Remote write of the single "l6" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 40, the L6 position (13 + 27).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), sb.toString(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l7")) {
            // Empty label keeps only L7's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL7()));
                l7.setText(firstPart(t.getL7()));
            } else {
                // Example: L7 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getL7()).concat(","));
                sb.append(slotValue);
                l7.setText(firstPart(t.getL7()) + "\n" + slotValue);
            }
            map.put("l7", sb.toString());
            // Remote write of the single "l7" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 45, the L7 position (13 + 32).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    sb.toString(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("l8")) {
            // Empty label keeps only L8's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getL8()));
                l8.setText(firstPart(t.getL8()));
            } else {
                // Example: L8 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getL8()).concat(","));
                sb.append(slotValue);
                l8.setText(firstPart(t.getL8()) + "\n" + slotValue);
            }
            map.put("l8", sb.toString());
            // Remote write of the single "l8" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 50, the L8 position (13 + 37).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), sb.toString(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m1")) {
            // Empty label keeps only M1's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM1()));
                m1.setText(firstPart(t.getM1()));
            } else {
                // Example: M1 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getM1()).concat(","));
                sb.append(slotValue);
                m1.setText(firstPart(t.getM1()) + "\n" + slotValue);
            }
            map.put("m1", sb.toString());
            // Remote write of the single "m1" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 16, the M1 position (13 + 3).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), sb.toString(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m2")) {
            // Empty label keeps only M2's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM2()));
                m2.setText(firstPart(t.getM2()));
            } else {
                // Example: M2 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getM2()).concat(","));
                sb.append(slotValue);
                m2.setText(firstPart(t.getM2()) + "\n" + slotValue);
            }
            map.put("m2", sb.toString());
            // Remote write of the single "m2" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 21, the M2 position (13 + 8).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    sb.toString(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m3")) {
            // Empty label keeps only M3's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM3()));
                m3.setText(firstPart(t.getM3()));
            } else {
                // Example: M3 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getM3()).concat(","));
                sb.append(slotValue);
                m3.setText(firstPart(t.getM3()) + "\n" + slotValue);
            }
            map.put("m3", sb.toString());
            // Remote write of the single "m3" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 26, the M3 position (13 + 13).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), sb.toString(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m4")) {
            // Empty label keeps only M4's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM4()));
                m4.setText(firstPart(t.getM4()));
            } else {
                // Example: M4 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getM4()).concat(","));
                sb.append(slotValue);
                m4.setText(firstPart(t.getM4()) + "\n" + slotValue);
            }
            map.put("m4", sb.toString());
            // Remote write of the single "m4" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 31, the M4 position (13 + 18).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), sb.toString(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m5")) {
            // Empty label keeps only M5's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM5()));
                m5.setText(firstPart(t.getM5()));
            } else {
                // Example: M5 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getM5()).concat(","));
                sb.append(slotValue);
                m5.setText(firstPart(t.getM5()) + "\n" + slotValue);
            }
            map.put("m5", sb.toString());
            // Remote write of the single "m5" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 36, the M5 position (13 + 23).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), sb.toString(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m6")) {
            // Empty label keeps only M6's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM6()));
                m6.setText(firstPart(t.getM6()));
            } else {
                // Example: M6 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getM6()).concat(","));
                sb.append(slotValue);
                m6.setText(firstPart(t.getM6()) + "\n" + slotValue);
            }
            map.put("m6", sb.toString());
            // Remote write of the single "m6" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 41, the M6 position (13 + 28).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    sb.toString(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m7")) {
            // Empty label keeps only M7's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM7()));
                m7.setText(firstPart(t.getM7()));
            } else {
                // Example: M7 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getM7()).concat(","));
                sb.append(slotValue);
                m7.setText(firstPart(t.getM7()) + "\n" + slotValue);
            }
            map.put("m7", sb.toString());
            // Remote write of the single "m7" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 46, the M7 position (13 + 33).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), sb.toString(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("m8")) {
            // Empty label keeps only M8's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getM8()));
                m8.setText(firstPart(t.getM8()));
            } else {
                // Example: M8 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getM8()).concat(","));
                sb.append(slotValue);
                m8.setText(firstPart(t.getM8()) + "\n" + slotValue);
            }
            map.put("m8", sb.toString());
            // Remote write of the single "m8" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 51, the M8 position (13 + 38).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), sb.toString(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r1")) {
            // Empty label keeps only R1's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR1()));
                r1.setText(firstPart(t.getR1()));
            } else {
                // Example: R1 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getR1()).concat(","));
                sb.append(slotValue);
                r1.setText(firstPart(t.getR1()) + "\n" + slotValue);
            }
            map.put("r1", sb.toString());
            // Remote write of the single "r1" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 17, the R1 position (13 + 4).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    sb.toString(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r2")) {
            // Empty label keeps only R2's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR2()));
                r2.setText(firstPart(t.getR2()));
            } else {
                // Example: R2 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getR2()).concat(","));
                sb.append(slotValue);
                r2.setText(firstPart(t.getR2()) + "\n" + slotValue);
            }
            map.put("r2", sb.toString());
            // Remote write of the single "r2" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 22, the R2 position (13 + 9).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), sb.toString(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r3")) {
            // Empty label keeps only R3's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR3()));
                r3.setText(firstPart(t.getR3()));
            } else {
                // Example: R3 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getR3()).concat(","));
                sb.append(slotValue);
                r3.setText(firstPart(t.getR3()) + "\n" + slotValue);
            }
            map.put("r3", sb.toString());
            // Remote write of the single "r3" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 27, the R3 position (13 + 14).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), sb.toString(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r4")) {
            // Empty label keeps only R4's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR4()));
                r4.setText(firstPart(t.getR4()));
            } else {
                // Example: R4 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getR4()).concat(","));
                sb.append(slotValue);
                r4.setText(firstPart(t.getR4()) + "\n" + slotValue);
            }
            map.put("r4", sb.toString());
            // Remote write of the single "r4" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 32, the R4 position (13 + 19).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), sb.toString(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r5")) {
            // Empty label keeps only R5's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR5()));
                r5.setText(firstPart(t.getR5()));
            } else {
                // Example: R5 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getR5()).concat(","));
                sb.append(slotValue);
                r5.setText(firstPart(t.getR5()) + "\n" + slotValue);
            }
            map.put("r5", sb.toString());
            // Remote write of the single "r5" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 37, the R5 position (13 + 24).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    sb.toString(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r6")) {
            // Empty label keeps only R6's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR6()));
                r6.setText(firstPart(t.getR6()));
            } else {
                // Example: R6 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getR6()).concat(","));
                sb.append(slotValue);
                r6.setText(firstPart(t.getR6()) + "\n" + slotValue);
            }
            map.put("r6", sb.toString());
            // Remote write of the single "r6" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 42, the R6 position (13 + 29).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), sb.toString(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r7")) {
            // Empty label keeps only R7's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR7()));
                r7.setText(firstPart(t.getR7()));
            } else {
                // Example: R7 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getR7()).concat(","));
                sb.append(slotValue);
                r7.setText(firstPart(t.getR7()) + "\n" + slotValue);
            }
            map.put("r7", sb.toString());
            // Remote write of the single "r7" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 47, the R7 position (13 + 34).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), sb.toString(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("r8")) {
            // Empty label keeps only R8's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getR8()));
                r8.setText(firstPart(t.getR8()));
            } else {
                // Example: R8 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getR8()).concat(","));
                sb.append(slotValue);
                r8.setText(firstPart(t.getR8()) + "\n" + slotValue);
            }
            map.put("r8", sb.toString());
            // Remote write of the single "r8" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 52, the R8 position (13 + 39).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), sb.toString(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j1")) {
            // Empty label keeps only J1's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ1()));
                j1.setText(firstPart(t.getJ1()));
            } else {
                // Example: J1 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ1()).concat(","));
                sb.append(slotValue);
                j1.setText(firstPart(t.getJ1()) + "\n" + slotValue);
            }
            map.put("j1", sb.toString());
            // Remote write of the single "j1" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 18, the J1 position (13 + 5), the last slot of the first group of
            // five.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), sb.toString(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j2")) {
            // Empty label keeps only J2's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ2()));
                j2.setText(firstPart(t.getJ2()));
            } else {
                // Example: J2 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ2()).concat(","));
                sb.append(slotValue);
                j2.setText(firstPart(t.getJ2()) + "\n" + slotValue);
            }
            map.put("j2", sb.toString());
            // Remote write of the single "j2" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 23, the J2 position (13 + 10).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), sb.toString(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j3")) {
            // Empty label keeps only J3's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ3()));
                j3.setText(firstPart(t.getJ3()));
            } else {
                // Example: J3 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ3()).concat(","));
                sb.append(slotValue);
                j3.setText(firstPart(t.getJ3()) + "\n" + slotValue);
            }
            map.put("j3", sb.toString());
            // Remote write of the single "j3" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 28, the J3 position (13 + 15).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), sb.toString(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j4")) {
            // Empty label keeps only J4's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ4()));
                j4.setText(firstPart(t.getJ4()));
            } else {
                // Example: J4 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ4()).concat(","));
                sb.append(slotValue);
                j4.setText(firstPart(t.getJ4()) + "\n" + slotValue);
            }
            map.put("j4", sb.toString());
            // Remote write of the single "j4" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 33, the J4 position (13 + 20).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    sb.toString(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j5")) {
            // Empty label keeps only J5's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ5()));
                j5.setText(firstPart(t.getJ5()));
            } else {
                // Example: J5 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ5()).concat(","));
                sb.append(slotValue);
                j5.setText(firstPart(t.getJ5()) + "\n" + slotValue);
            }
            map.put("j5", sb.toString());
            // Remote write of the single "j5" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 38, the J5 position (13 + 25).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), sb.toString(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j6")) {
            // Empty label keeps only J6's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ6()));
                j6.setText(firstPart(t.getJ6()));
            } else {
                // Example: J6 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ6()).concat(","));
                sb.append(slotValue);
                j6.setText(firstPart(t.getJ6()) + "\n" + slotValue);
            }
            map.put("j6", sb.toString());
            // Remote write of the single "j6" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 43, the J6 position (13 + 30).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), sb.toString(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j7")) {
            // Empty label keeps only J7's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ7()));
                j7.setText(firstPart(t.getJ7()));
            } else {
                // Example: J7 of "P,Q" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ7()).concat(","));
                sb.append(slotValue);
                j7.setText(firstPart(t.getJ7()) + "\n" + slotValue);
            }
            map.put("j7", sb.toString());
            // Remote write of the single "j7" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 48, the J7 position (13 + 35).
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), sb.toString(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    t.getJ8(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        } else if (day.equals("j8")) {
            // Empty label keeps only J8's first part.
            if (slotValue.equals("")) {
                sb.append(firstPart(t.getJ8()));
                j8.setText(firstPart(t.getJ8()));
            } else {
                // Example: J8 of "P" plus "L" gives "P,L".
                sb.append(firstPart(t.getJ8()).concat(","));
                sb.append(slotValue);
                j8.setText(firstPart(t.getJ8()) + "\n" + slotValue);
            }
            map.put("j8", sb.toString());
            // Remote write of the single "j8" entry.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // sb is argument 53, the J8 position (13 + 40), the last slot, followed directly by
            // the eight empty strings.
            Common.dbHelper.teacherUpdateData(
                    t.getId(), t.getNom(), t.getPrenom(), t.getGrade(),
                    t.getMatiere(), t.getEchlon(), t.getEmail(), t.getPhone(),
                    t.getPassword(), t.getClass_name(), t.getAcadimy(), t.getEtab(),
                    t.getToken(), t.getD1(), t.getL1(), t.getM1(),
                    t.getR1(), t.getJ1(), t.getD2(), t.getL2(),
                    t.getM2(), t.getR2(), t.getJ2(), t.getD3(),
                    t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                    t.getD4(), t.getL4(), t.getM4(), t.getR4(),
                    t.getJ4(), t.getD5(), t.getL5(), t.getM5(),
                    t.getR5(), t.getJ5(), t.getD6(), t.getL6(),
                    t.getM6(), t.getR6(), t.getJ6(), t.getD7(),
                    t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                    t.getD8(), t.getL8(), t.getM8(), t.getR8(),
                    sb.toString(), "", "", "",
                    "", "", "", "",
                    "", t.getDate(),
                    t.getChiefClass(),
                    t.getChiefMatiere(),
                    t.getCcp()
            );
        }
    }

    /**
     * Handles the toolbar's Up arrow that both branches enable.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the action bar gives the Up arrow; it closes this screen
        // instead of going to a parent activity.
        if (id == android.R.id.home){
            finish();
        }
        // Other items, and the home item after finish(), still pass to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back runs the default handling and then calls finish() explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
