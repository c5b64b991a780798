package com.RalteTec.view.fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.RalteTec.Common;
import com.RalteTec.model.Teacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Planning screen for one teacher: a grid of 40 spinners, eight slots for each of five day
 * prefixes (dim, lun, mar, mer, jeu). Each spinner's choice is written straight to the teacher's
 * database row.
 */
public class teacherPlanningFragment extends Fragment {

    private View view;

    /**
     * Slot n of each day maps to the same n in the matching String field and in the Teacher
     * getters. For example, dim3 maps to d3 and getD3().
     */
    private Spinner dim1, dim2, dim3, dim4, dim5, dim6, dim7, dim8;

    private Spinner lun1, lun2, lun3, lun4, lun5, lun6, lun7, lun8;

    private Spinner mar1, mar2, mar3, mar4, mar5, mar6, mar7, mar8;

    private Spinner mer1, mer2, mer3, mer4, mer5, mer6, mer7, mer8;

    private Spinner jeu1, jeu2, jeu3, jeu4, jeu5, jeu6, jeu7, jeu8;

    /**
     * These hold the last value picked per slot after placeholder clearing. They are sent to the
     * database only for the slot whose spinner fired.
     */
    private String d1, d2, d3, d4, d5, d6, d7, d8;

    private String l1, l2, l3, l4, l5, l6, l7, l8;

    private String m1, m2, m3, m4, m5, m6, m7, m8;

    private String r1, r2, r3, r4, r5, r6, r7, r8;

    private String j1, j2, j3, j4, j5, j6, j7, j8;

    /**
     * Sent as the classes argument on every update from this screen, replacing whatever class list
     * the row held.
     */
    private String classes;

    /**
     * Matched against "nom prenom" with a single space between. Any other spacing or order finds
     * no row.
     */
    private String SelectedTeacher;

    /**
     * Shared by all listeners and overwritten by each lookup. A listener whose lookup finds no
     * match updates with the teacher found by an earlier lookup.
     */
    private Teacher t;

    /**
     * Filled only by addClassEntry, so it holds only comma-containing entries, each stored once.
     */
    private List<String> classList3 = new ArrayList<>();

    /**
     * Replaced by a fresh database read on every spinner change rather than cached between
     * changes.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();

    // Each spinner saves its time slot for the selected teacher; the placeholder item clears the slot.
    private void setupSpinnerListeners() {

        // Every listener below repeats one pattern. It reads the chosen item, maps the placeholder
        // to "", rereads all teachers, finds the selected one, and rewrites the whole row with
        // only its own slot changed.
        dim1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // toString() already returns a String, so the cast has no effect.
                d1 = (String) adapterView.getItemAtPosition(i).toString();
                // The placeholder item means "no class". Storing "" keeps the placeholder label
                // out of the database.
                if (d1.equals("اختر القسم")) {
                    d1 = "";
                }

                // Reread on every selection so the other 39 slots come from the current row.
                // Reusing an old copy would undo slots saved by other spinners since then.
                teacherList2 = Common.dbHelper.getTeacherData();
                // Linear scan. Setting f to size() ends the loop at the first match, so with
                // duplicate names the earliest teacher in the list wins.
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Arguments after the token run in rows of five per slot, in the order D, L, M, R,
                // J, from slot 1 to slot 8. Only d1 replaces its stored value here. Every other
                // slot is passed through from t unchanged.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        d1, t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            // With no selection nothing is written, so the slot keeps its stored value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern as dim1. Here d2 replaces the D value in the slot-2 row of
                // arguments.
                d2 = (String) adapterView.getItemAtPosition(i).toString();
                if (d2.equals("اختر القسم")) {
                    d2 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        d2, t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d3 replaces the D value in the slot-3 row of arguments.
                d3 = (String) adapterView.getItemAtPosition(i).toString();
                if (d3.equals("اختر القسم")) {
                    d3 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        d3, t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d4 replaces the D value in the slot-4 row of arguments.
                d4 = (String) adapterView.getItemAtPosition(i).toString();
                if (d4.equals("اختر القسم")) {
                    d4 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        d4, t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d5 replaces the D value in the slot-5 row of arguments.
                d5 = (String) adapterView.getItemAtPosition(i).toString();
                if (d5.equals("اختر القسم")) {
                    d5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        d5, t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d6 replaces the D value in the slot-6 row of arguments.
                d6 = (String) adapterView.getItemAtPosition(i).toString();
                if (d6.equals("اختر القسم")) {
                    d6 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        d6, t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d7 replaces the D value in the slot-7 row of arguments.
                d7 = (String) adapterView.getItemAtPosition(i).toString();
                if (d7.equals("اختر القسم")) {
                    d7 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        d7, t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dim8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // d8 replaces the D value in the slot-8 row of arguments.
                d8 = (String) adapterView.getItemAtPosition(i).toString();
                if (d8.equals("اختر القسم")) {
                    d8 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        d8, t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The lun spinners feed the L position, the second of each five-value row. l1 goes
                // in slot 1.
                l1 = (String) adapterView.getItemAtPosition(i).toString();
                if (l1.equals("اختر القسم")) {
                    l1 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), l1, t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l2 replaces the L value of slot 2.
                l2 = (String) adapterView.getItemAtPosition(i).toString();
                if (l2.equals("اختر القسم")) {
                    l2 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), l2, t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l3 replaces the L value of slot 3.
                l3 = (String) adapterView.getItemAtPosition(i).toString();
                if (l3.equals("اختر القسم")) {
                    l3 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), l3, t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l4 replaces the L value of slot 4.
                l4 = (String) adapterView.getItemAtPosition(i).toString();
                if (l4.equals("اختر القسم")) {
                    l4 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), l4, t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l5 replaces the L value of slot 5.
                l5 = (String) adapterView.getItemAtPosition(i).toString();
                if (l5.equals("اختر القسم")) {
                    l5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), l5, t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l6 replaces the L value of slot 6.
                l6 = (String) adapterView.getItemAtPosition(i).toString();
                if (l6.equals("اختر القسم")) {
                    l6 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), l6, t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l7 replaces the L value of slot 7.
                l7 = (String) adapterView.getItemAtPosition(i).toString();
                if (l7.equals("اختر القسم")) {
                    l7 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), l7, t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lun8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // l8 replaces the L value of slot 8.
                l8 = (String) adapterView.getItemAtPosition(i).toString();
                if (l8.equals("اختر القسم")) {
                    l8 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), l8, t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The mar spinners feed the M position, the third of each row, through the m
                // fields. m1 goes in slot 1.
                m1 = (String) adapterView.getItemAtPosition(i).toString();
                if (m1.equals("اختر القسم")) {
                    m1 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), m1, t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m2 replaces the M value of slot 2.
                m2 = (String) adapterView.getItemAtPosition(i).toString();
                if (m2.equals("اختر القسم")) {
                    m2 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), m2, t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m3 replaces the M value of slot 3.
                m3 = (String) adapterView.getItemAtPosition(i).toString();
                if (m3.equals("اختر القسم")) {
                    m3 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), m3, t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m4 replaces the M value of slot 4.
                m4 = (String) adapterView.getItemAtPosition(i).toString();
                if (m4.equals("اختر القسم")) {
                    m4 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), m4, t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m5 replaces the M value of slot 5.
                m5 = (String) adapterView.getItemAtPosition(i).toString();
                if (m5.equals("اختر القسم")) {
                    m5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), m5, t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m6 replaces the M value of slot 6.
                m6 = (String) adapterView.getItemAtPosition(i).toString();
                if (m6.equals("اختر القسم")) {
                    m6 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), m6, t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m7 replaces the M value of slot 7.
                m7 = (String) adapterView.getItemAtPosition(i).toString();
                if (m7.equals("اختر القسم")) {
                    m7 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), m7, t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mar8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // m8 replaces the M value of slot 8.
                m8 = (String) adapterView.getItemAtPosition(i).toString();
                if (m8.equals("اختر القسم")) {
                    m8 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), m8, t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The mer spinners feed the R position, the fourth of each row, through the r
                // fields. r1 goes in slot 1.
                r1 = (String) adapterView.getItemAtPosition(i).toString();
                if (r1.equals("اختر القسم")) {
                    r1 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), r1, t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r2 replaces the R value of slot 2.
                r2 = (String) adapterView.getItemAtPosition(i).toString();
                if (r2.equals("اختر القسم")) {
                    r2 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), r2, t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r3 replaces the R value of slot 3.
                r3 = (String) adapterView.getItemAtPosition(i).toString();
                if (r3.equals("اختر القسم")) {
                    r3 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), r3, t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r4 replaces the R value of slot 4.
                r4 = (String) adapterView.getItemAtPosition(i).toString();
                if (r4.equals("اختر القسم")) {
                    r4 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), r4, t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r5 replaces the R value of slot 5.
                r5 = (String) adapterView.getItemAtPosition(i).toString();
                if (r5.equals("اختر القسم")) {
                    r5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), r5, t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r6 replaces the R value of slot 6.
                r6 = (String) adapterView.getItemAtPosition(i).toString();
                if (r6.equals("اختر القسم")) {
                    r6 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), r6, t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r7 replaces the R value of slot 7.
                r7 = (String) adapterView.getItemAtPosition(i).toString();
                if (r7.equals("اختر القسم")) {
                    r7 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), r7, t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mer8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // r8 replaces the R value of slot 8.
                r8 = (String) adapterView.getItemAtPosition(i).toString();
                if (r8.equals("اختر القسم")) {
                    r8 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), r8, t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The jeu spinners feed the J position, the last of each row. j1 goes in slot 1.
                j1 = (String) adapterView.getItemAtPosition(i).toString();
                if (j1.equals("اختر القسم")) {
                    j1 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), j1,
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j2 replaces the J value of slot 2.
                j2 = (String) adapterView.getItemAtPosition(i).toString();
                if (j2.equals("اختر القسم")) {
                    j2 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Line breaks here differ from the other calls, but the argument sequence is the
                // same. j2 sits in the J position of slot 2.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(),
                        t.getEtab(), t.getToken(), t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(), t.getD2(),
                        t.getL2(), t.getM2(), t.getR2(), j2, t.getD3(),
                        t.getL3(), t.getM3(), t.getR3(), t.getJ3(), t.getD4(), t.getL4(), t.getM4(),
                        t.getR4(), t.getJ4(), t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(), t.getD6(),
                        t.getL6(), t.getM6(), t.getR6(), t.getJ6(), t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j3 replaces the J value of slot 3.
                j3 = (String) adapterView.getItemAtPosition(i).toString();
                if (j3.equals("اختر القسم")) {
                    j3 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), j3,
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j4 replaces the J value of slot 4.
                j4 = (String) adapterView.getItemAtPosition(i).toString();
                if (j4.equals("اختر القسم")) {
                    j4 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), j4,
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j5 replaces the J value of slot 5.
                j5 = (String) adapterView.getItemAtPosition(i).toString();
                if (j5.equals("اختر القسم")) {
                    j5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), j5,
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j6 replaces the J value of slot 6.
                j6 = (String) adapterView.getItemAtPosition(i).toString();
                if (j6.equals("اختر القسم")) {
                    j6 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), j6,
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j7 replaces the J value of slot 7.
                j7 = (String) adapterView.getItemAtPosition(i).toString();
                if (j7.equals("اختر القسم")) {
                    j7 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), j7,
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jeu8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // j8 replaces the J value of slot 8.
                j8 = (String) adapterView.getItemAtPosition(i).toString();
                if (j8.equals("اختر القسم")) {
                    j8 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), j8,
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Adds an entry to classList3 only if it contains a comma and is not already present. For
     * example, "a,b" is added once, and "ab" is never added.
     */
    private void addClassEntry(String entry) {
        // contains() on the list compares with equals, so entries differing only in case or
        // spacing are kept as separate items.
        if (entry.contains(",") && !classList3.contains(entry)) {
            classList3.add(entry);
        }
    }
}
