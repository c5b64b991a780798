package com.RalteTec.view.activity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.Teacher;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a teacher's planning grid of forty slots. The prefixes d, l, m, r and j are the five day
 * columns, and the suffixes 1 to 8 are the periods. Each field's name matches the key written to
 * the remote record and the day argument accepted by y.
 */
public class TeacherPlanningActivity extends AppCompatActivity {

    /**
     * Each field name here must equal the string that y compares against its day argument. A
     * renamed field will no longer be updated unless its branch is renamed too.
     */
    private TextView d1, d2, d3, d4, d5, d6, d7, d8;
    private TextView j1, j2, j3, j4, j5, j6, j7, j8;
    private TextView l1, l2, l3, l4, l5, l6, l7, l8;
    private TextView m1, m2, m3, m4, m5, m6, m7, m8;
    private TextView r1, r2, r3, r4, r5, r6, r7, r8;


    // Appends slotValue to the given planning slot, shows it and saves it remotely and locally.
    private void y(Teacher t, String slotValue, String day) {
        // The new slot value is built once here and reused for the remote map and the local
        // update, so both stores receive the same text.
        StringBuilder sb = new StringBuilder();
        // Only one key goes into this map. updateChildren then changes just that child and leaves
        // the teacher's other remote fields as they are.
        Map<String, Object> map = new HashMap<>();
        // The day argument is matched exactly and is case-sensitive. A string outside d1..j8
        // matches no branch, so nothing is shown or saved.
        if (day.equals("d1")) {
            // An empty slotValue appends nothing. The slot's current value, as returned by test,
            // is written back and displayed unchanged.
            if (slotValue.equals("")) {
                sb.append(test(t.getD1()));
                d1.setText(test(t.getD1()));
            } else {
                // The stored form separates entries with a comma. With a current value of "A" and
                // a slotValue of "B", the slot is saved as "A,B".
                sb.append(test(t.getD1()).concat(","));
                sb.append(slotValue);
                // The displayed form separates the same entries with a newline. The "A" and "B"
                // case shows "A", a line break, then "B", while the stored text keeps the comma.
                d1.setText(test(t.getD1())+"\n"+slotValue);
            }
            // The map key is the same string as the day argument and the field name, so the remote
            // child name follows the slot code.
            map.put("d1", sb.toString());
            // The record key is the numeric id with its dot replaced. For example, an id of 12.0
            // becomes the key "12-0". The Firebase Realtime Database does not allow "." in keys.
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // teacherUpdateData takes every column positionally. The slots follow period by
            // period, in the order d, l, m, r, j. Only the argument for the edited slot is
            // replaced by the built string; all the others are re-sent from t.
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
            // This branch follows the same rule as d1. An empty slotValue keeps the current value.
            if (slotValue.equals("")) {
                sb.append(test(t.getD2()));
                d2.setText(test(t.getD2()));
            } else {
                // The stored text is the comma-joined form and the display is newline-joined.
                sb.append(test(t.getD2()).concat(","));
                sb.append(slotValue);
                d2.setText(test(t.getD2())+"\n"+slotValue);
            }
            // This key is written alone through updateChildren, so it does not overwrite the other
            // slots.
            map.put("d2", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // Here the built string takes the d2 position, which is the sixth slot argument after
            // the five period-1 slots.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD3()));
                d3.setText(test(t.getD3()));
            } else {
                sb.append(test(t.getD3()).concat(","));
                sb.append(slotValue);
                d3.setText(test(t.getD3())+"\n"+slotValue);
            }
            map.put("d3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d3 position, the first slot of period 3.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD4()));
                d4.setText(test(t.getD4()));
            } else {
                sb.append(test(t.getD4()).concat(","));
                sb.append(slotValue);
                d4.setText(test(t.getD4())+"\n"+slotValue);
            }
            map.put("d4", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d4 position, the first slot of period 4.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD5()));
                d5.setText(test(t.getD5()));
            } else {
                sb.append(test(t.getD5()).concat(","));
                sb.append(slotValue);
                d5.setText(test(t.getD5())+"\n"+slotValue);
            }
            map.put("d5", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d5 position, the first slot of period 5.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD6()));
                d6.setText(test(t.getD6()));
            } else {
                sb.append(test(t.getD6()).concat(","));
                sb.append(slotValue);
                d6.setText(test(t.getD6())+"\n"+slotValue);
            }
            map.put("d6", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d6 position, the first slot of period 6.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD7()));
                d7.setText(test(t.getD7()));
            } else {
                sb.append(test(t.getD7()).concat(","));
                sb.append(slotValue);
                d7.setText(test(t.getD7()) + "\n" + slotValue);
            }
            map.put("d7", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d7 position, the first slot of period 7.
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
            // As in d1, an empty slotValue leaves the value as it is.
            if (slotValue.equals("")) {
                sb.append(test(t.getD8()));
                d8.setText(test(t.getD8()));
            } else {
                sb.append(test(t.getD8()).concat(","));
                sb.append(slotValue);
                d8.setText(test(t.getD8()) + "\n" + slotValue);
            }
            map.put("d8", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string goes in the d8 position, the first slot of period 8.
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
            // The l column follows the same append rule. An empty slotValue keeps the value.
            if (slotValue.equals("")) {
                sb.append(test(t.getL1()));
                l1.setText(test(t.getL1()));
            } else {
                sb.append(test(t.getL1()).concat(","));
                sb.append(slotValue);
                l1.setText(test(t.getL1()) + "\n" + slotValue);
            }
            map.put("l1", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the second position of period 1, right after d1.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL2()));
                l2.setText(test(t.getL2()));
            } else {
                sb.append(test(t.getL2()).concat(","));
                sb.append(slotValue);
                l2.setText(test(t.getL2()) + "\n" + slotValue);
            }
            map.put("l2", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l2 position, second in period 2.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL3()));
                l3.setText(test(t.getL3()));
            } else {
                sb.append(test(t.getL3()).concat(","));
                sb.append(slotValue);
                l3.setText(test(t.getL3()) + "\n" + slotValue);
            }
            map.put("l3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l3 position, second in period 3.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL4()));
                l4.setText(test(t.getL4()));
            } else {
                sb.append(test(t.getL4()).concat(","));
                sb.append(slotValue);
                l4.setText(test(t.getL4()) + "\n" + slotValue);
            }
            map.put("l4", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l4 position, second in period 4.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL5()));
                l5.setText(test(t.getL5()));
            } else {
                sb.append(test(t.getL5()).concat(","));
                sb.append(slotValue);
                l5.setText(test(t.getL5()) + "\n" + slotValue);
            }
            map.put("l5", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l5 position, second in period 5.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL6()));
                l6.setText(test(t.getL6()));
            } else {
                sb.append(test(t.getL6()).concat(","));
                sb.append(slotValue);
                l6.setText(test(t.getL6()) + "\n" + slotValue);
            }
            map.put("l6", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l6 position, second in period 6.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL7()));
                l7.setText(test(t.getL7()));
            } else {
                sb.append(test(t.getL7()).concat(","));
                sb.append(slotValue);
                l7.setText(test(t.getL7()) + "\n" + slotValue);
            }
            map.put("l7", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l7 position, second in period 7.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getL8()));
                l8.setText(test(t.getL8()));
            } else {
                sb.append(test(t.getL8()).concat(","));
                sb.append(slotValue);
                l8.setText(test(t.getL8()) + "\n" + slotValue);
            }
            map.put("l8", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the l8 position, second in period 8.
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
            // The m column follows the same append rule. An empty slotValue keeps the value.
            if (slotValue.equals("")) {
                sb.append(test(t.getM1()));
                m1.setText(test(t.getM1()));
            } else {
                sb.append(test(t.getM1()).concat(","));
                sb.append(slotValue);
                m1.setText(test(t.getM1()) + "\n" + slotValue);
            }
            map.put("m1", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the third position of period 1, after d1 and l1.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM2()));
                m2.setText(test(t.getM2()));
            } else {
                sb.append(test(t.getM2()).concat(","));
                sb.append(slotValue);
                m2.setText(test(t.getM2()) + "\n" + slotValue);
            }
            map.put("m2", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m2 position, third in period 2.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM3()));
                m3.setText(test(t.getM3()));
            } else {
                sb.append(test(t.getM3()).concat(","));
                sb.append(slotValue);
                m3.setText(test(t.getM3()) + "\n" + slotValue);
            }
            map.put("m3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m3 position, third in period 3.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM4()));
                m4.setText(test(t.getM4()));
            } else {
                sb.append(test(t.getM4()).concat(","));
                sb.append(slotValue);
                m4.setText(test(t.getM4()) + "\n" + slotValue);
            }
            map.put("m4", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m4 position, third in period 4.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM5()));
                m5.setText(test(t.getM5()));
            } else {
                sb.append(test(t.getM5()).concat(","));
                sb.append(slotValue);
                m5.setText(test(t.getM5()) + "\n" + slotValue);
            }
            map.put("m5", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m5 position, third in period 5.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM6()));
                m6.setText(test(t.getM6()));
            } else {
                sb.append(test(t.getM6()).concat(","));
                sb.append(slotValue);
                m6.setText(test(t.getM6()) + "\n" + slotValue);
            }
            map.put("m6", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m6 position, third in period 6.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM7()));
                m7.setText(test(t.getM7()));
            } else {
                sb.append(test(t.getM7()).concat(","));
                sb.append(slotValue);
                m7.setText(test(t.getM7()) + "\n" + slotValue);
            }
            map.put("m7", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m7 position, third in period 7.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getM8()));
                m8.setText(test(t.getM8()));
            } else {
                sb.append(test(t.getM8()).concat(","));
                sb.append(slotValue);
                m8.setText(test(t.getM8()) + "\n" + slotValue);
            }
            map.put("m8", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the m8 position, third in period 8.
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
            // The r column follows the same append rule. An empty slotValue keeps the value.
            if (slotValue.equals("")) {
                sb.append(test(t.getR1()));
                r1.setText(test(t.getR1()));
            } else {
                sb.append(test(t.getR1()).concat(","));
                sb.append(slotValue);
                r1.setText(test(t.getR1()) + "\n" + slotValue);
            }
            map.put("r1", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the fourth position of period 1, before j1.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR2()));
                r2.setText(test(t.getR2()));
            } else {
                sb.append(test(t.getR2()).concat(","));
                sb.append(slotValue);
                r2.setText(test(t.getR2()) + "\n" + slotValue);
            }
            map.put("r2", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r2 position, fourth in period 2.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR3()));
                r3.setText(test(t.getR3()));
            } else {
                sb.append(test(t.getR3()).concat(","));
                sb.append(slotValue);
                r3.setText(test(t.getR3()) + "\n" + slotValue);
            }
            map.put("r3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r3 position, fourth in period 3.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR4()));
                r4.setText(test(t.getR4()));
            } else {
                sb.append(test(t.getR4()).concat(","));
                sb.append(slotValue);
                r4.setText(test(t.getR4()) + "\n" + slotValue);
            }
            map.put("r4", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r4 position, fourth in period 4.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR5()));
                r5.setText(test(t.getR5()));
            } else {
                sb.append(test(t.getR5()).concat(","));
                sb.append(slotValue);
                r5.setText(test(t.getR5()) + "\n" + slotValue);
            }
            map.put("r5", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r5 position, fourth in period 5.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR6()));
                r6.setText(test(t.getR6()));
            } else {
                sb.append(test(t.getR6()).concat(","));
                sb.append(slotValue);
                r6.setText(test(t.getR6()) + "\n" + slotValue);
            }
            map.put("r6", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r6 position, fourth in period 6.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR7()));
                r7.setText(test(t.getR7()));
            } else {
                sb.append(test(t.getR7()).concat(","));
                sb.append(slotValue);
                r7.setText(test(t.getR7()) + "\n" + slotValue);
            }
            map.put("r7", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r7 position, fourth in period 7.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getR8()));
                r8.setText(test(t.getR8()));
            } else {
                sb.append(test(t.getR8()).concat(","));
                sb.append(slotValue);
                r8.setText(test(t.getR8()) + "\n" + slotValue);
            }
            map.put("r8", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the r8 position, fourth in period 8.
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
            // The j column follows the same append rule. An empty slotValue keeps the value.
            if (slotValue.equals("")) {
                sb.append(test(t.getJ1()));
                j1.setText(test(t.getJ1()));
            } else {
                sb.append(test(t.getJ1()).concat(","));
                sb.append(slotValue);
                j1.setText(test(t.getJ1()) + "\n" + slotValue);
            }
            map.put("j1", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the fifth and last position of period 1.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ2()));
                j2.setText(test(t.getJ2()));
            } else {
                sb.append(test(t.getJ2()).concat(","));
                sb.append(slotValue);
                j2.setText(test(t.getJ2()) + "\n" + slotValue);
            }
            map.put("j2", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j2 position, last in period 2.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ3()));
                j3.setText(test(t.getJ3()));
            } else {
                sb.append(test(t.getJ3()).concat(","));
                sb.append(slotValue);
                j3.setText(test(t.getJ3()) + "\n" + slotValue);
            }
            map.put("j3", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j3 position, last in period 3.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ4()));
                j4.setText(test(t.getJ4()));
            } else {
                sb.append(test(t.getJ4()).concat(","));
                sb.append(slotValue);
                j4.setText(test(t.getJ4()) + "\n" + slotValue);
            }
            map.put("j4", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j4 position, last in period 4.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ5()));
                j5.setText(test(t.getJ5()));
            } else {
                sb.append(test(t.getJ5()).concat(","));
                sb.append(slotValue);
                j5.setText(test(t.getJ5()) + "\n" + slotValue);
            }
            map.put("j5", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j5 position, last in period 5.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ6()));
                j6.setText(test(t.getJ6()));
            } else {
                sb.append(test(t.getJ6()).concat(","));
                sb.append(slotValue);
                j6.setText(test(t.getJ6()) + "\n" + slotValue);
            }
            map.put("j6", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j6 position, last in period 6.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ7()));
                j7.setText(test(t.getJ7()));
            } else {
                sb.append(test(t.getJ7()).concat(","));
                sb.append(slotValue);
                j7.setText(test(t.getJ7()) + "\n" + slotValue);
            }
            map.put("j7", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j7 position, last in period 7.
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
            if (slotValue.equals("")) {
                sb.append(test(t.getJ8()));
                j8.setText(test(t.getJ8()));
            } else {
                sb.append(test(t.getJ8()).concat(","));
                sb.append(slotValue);
                j8.setText(test(t.getJ8()) + "\n" + slotValue);
            }
            map.put("j8", sb.toString());
            Common.ref(this).child("Teacher")
                    .child(Double.toString(t.getId()).replace(".", "-"))
                    .updateChildren(map);

            // The built string takes the j8 position, the final slot argument. It comes just
            // before the eight empty-string arguments that follow it in every branch.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen. Other items pass to the superclass unchanged.
        if (id == android.R.id.home){
            finish();
        }
        // The superclass still receives the home item after finish, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The extra finish call ends this activity even if
        // that handling did not.
        super.onBackPressed();
        finish();
    }
}
