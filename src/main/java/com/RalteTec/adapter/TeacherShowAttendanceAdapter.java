/*
 * Binds a list of Teacher records as cards and lets the user edit them in place, writing each
 * change straight to the database. The constructor fixes all branching. test2 picks one of six
 * modes: 1, 3 and 4 use teacherShowAttendanceRef and the absent color; 2, 5 and 6 use
 * teacherShowAttendanceRef2 and the late color. Modes 3 and 5 cover h1 to h4, and 4 and 6 cover h5
 * to h8. test picks one period, or 0 for the whole grid, and day picks the schedule getters. Each
 * card's listeners share that bind's Teacher t and map, flip h statuses between "2" and "1", and
 * drop rows from teacherList once nothing is left.
 */
package com.RalteTec.adapter;

import static com.RalteTec.view.fragment.TeacherShowAttendanceFragment.createTeacherIstifsarPdf;
import static com.RalteTec.view.fragment.TeacherShowAttendanceFragment.createTeacherKhasmPdf;
import static com.RalteTec.view.fragment.TeacherShowAttendanceFragment.date;
import static com.RalteTec.view.fragment.TeacherShowAttendanceFragment.teacherShowAttendanceRef;
import static com.RalteTec.view.fragment.TeacherShowLateFragment.teacherShowAttendanceRef2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.School;
import com.RalteTec.model.Teacher;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Binds teacher absence and lateness rows to their views, for each day and period.
public class TeacherShowAttendanceAdapter
        extends RecyclerView.Adapter<TeacherShowAttendanceAdapter.ViewAttendanceViewHolder> {
    private File folder;
    /**
     * Reloaded from Common.saveUser at the start of every bind. It is read only later, inside the
     * popup-menu handlers, so a PDF is built with whatever school the most recent bind of any row
     * fetched.
     */
    private School school;
    /**
     * Holds a spinner choice only for the length of one onItemSelected call. Every row's spinner
     * writes into this one field and compares it at once with its own teacher's echlon, so a later
     * overwrite by another row does not affect that comparison.
     */
    private String selectedObs;
    /**
     * Starts empty so that an adapter built with the no-argument constructor reports zero rows
     * from getItemCount instead of failing on a null list.
     */
    private List<Teacher> teacherList = new ArrayList<>();
    /**
     * Scratch list for the popup-menu PDFs. Each menu action clears it and adds only the tapped
     * teacher, so the PDF builders always receive exactly one element, whichever row was tapped
     * before.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();
    /**
     * Used for inflation, colors, dialogs, menus and account lookups. The inner holder class also
     * reads it when it loads the obs string array, so it must be set before the first holder is
     * created.
     */
    private Context context;
    /**
     * Mode selector, tested against 1 to 6 in onBindViewHolder. Any other value runs only the
     * header block, so cards show name or day and the number, with no schedule text, colors or
     * listeners set by this adapter.
     */
    private int test2;
    /**
     * Period selector, read only by modes 1 and 2. A value of 0 shows the eight-cell grid; 1 to 8
     * shows only that period's schedule text in hh and limits the long-press rule to that period.
     * Modes 3 to 6 never read it.
     */
    private int test;
    /**
     * Weekday name matched against five literal strings to choose a getter family: الأحد uses the
     * D getters, الإثنين L, الثلاثاء M, الأربعاء R and الخميس J. A value matching none leaves the
     * schedule texts as they were. Mode 1 with test 0 reads each teacher's getDay() instead of
     * this field.
     */
    private String day;
    /**
     * Header selector. "A" fills name, subject and token; any other value hides the token view and
     * shows the teacher's day and dateAbs. Except in the single-period branches, it also decides
     * whether tap listeners and the popup menu are attached at all.
     */
    private String test4;

    /**
     * Leaves context, day and test4 null. Inflation and binding both dereference them, so rows can
     * only be shown through the six-argument constructor.
     */
    public TeacherShowAttendanceAdapter() {
    }

    /**
     * Stores the selectors without checking them. test4 is compared on every bind and day in most
     * branches, so both must be non-null. test2 and test only matter through the ranges described
     * on their fields.
     */
    public TeacherShowAttendanceAdapter(Context context, List<Teacher> teacherList, int test2, int test, String day, String test4) {
        this.context = context;
        // Keeps the caller's list itself, not a copy. The removals done by the delete and clear
        // paths therefore shrink that same list, and any other code holding it sees the change.
        this.teacherList = teacherList;
        this.test2 = test2;
        this.test = test;
        this.day = day;

        this.test4 = test4;
    }

    @Override
    public ViewAttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the card itself. The new
        // holder at once looks up every child view and gives its spinner a fresh adapter over the
        // obs array.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shwo_attendance_single_teacher, parent, false);
        return new ViewAttendanceViewHolder(view);
    }

    /**
     * Runs top to bottom once per bind: the header first, then one branch chosen by test2 and
     * test. Every listener created here closes over t and map from this call, so later taps act on
     * that Teacher object and that map, even after other rows have been removed or rebound.
     */
    @Override
    public void onBindViewHolder(ViewAttendanceViewHolder viewAttendanceViewHolder,
                                 int position) {
        // Fetched on every bind so the popup-menu handlers below, which run later, always find a
        // school in the field.
        school = Common.saveUser.getSchool(context);
        // Taken once by position. All listeners below act on this object, so status edits made
        // through setH1 to setH8 stay in memory and are seen by the next bind of the same teacher.
        Teacher t = teacherList.get(position);
        // One map per bind, shared by every listener of this card. Entries are never removed, so
        // each updateChildren call also resends keys put by earlier taps. Tapping h1 (h1 set to
        // "1") and then h3 (h3 set to "2") sends both h1 and h3 on the second write, each with its
        // latest value.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map2 = new HashMap<>();
        // With "A" the card shows who the teacher is; otherwise it shows when the record applies,
        // through getDay and getDateAbs.
        if (test4.equals("A")) {
            // Name is getNom, a space, then getPrenom, read through getAdapterPosition, the
            // holder's current position.
            viewAttendanceViewHolder.teacherName.setText(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getNom() + " " + teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getPrenom());
            // Visible numbering is one-based: the row at position 0 shows 1, and position 4 shows
            // 5. Deletes call notifyDataSetChanged, so rows are rebound and renumbered without
            // gaps.
            viewAttendanceViewHolder.teacherNbr.setText((position + 1) + "");
            viewAttendanceViewHolder.matiere.setText(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getMatiere());
            // The token goes into teacherShowName, which stays visible only on this branch.
            viewAttendanceViewHolder.teacherShowName.setText(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getToken());
        } else {
            // Hidden because this header variant has no token to show. test4 is the same for every
            // row of one adapter, so every card of this adapter takes the same header branch.
            viewAttendanceViewHolder.teacherShowName.setVisibility(View.GONE);
            // teacherName holds the record's day here instead of a name, and matiere holds
            // dateAbs.
            viewAttendanceViewHolder.teacherName.setText(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getDay());
            viewAttendanceViewHolder.teacherNbr.setText((position + 1) + "");
            viewAttendanceViewHolder.matiere.setText(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getDateAbs());
        }
        // Mode 1: absence list over all eight periods on teacherShowAttendanceRef. It also has the
        // echlon spinner, which writes under TeacherAttendance instead.
        if (test2 == 1) {

            // A nonzero test narrows the card to one period. The name line and the grid row are
            // hidden, and hh in teacherShowLL3 shows that period's schedule text.
            if (test != 0) {
                // Only the name line goes; the number, the subject line and the token set by the
                // header stay on the card.
                viewAttendanceViewHolder.teacherName.setVisibility(View.GONE);
                viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.GONE);
                viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.VISIBLE);
                // Each day block maps test to the getter with the same number in its family: with
                // day الأحد and test 3, hh shows getD3(). The blocks are separate ifs, but at most
                // one day string can match.
                if (day.equals("الأحد")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getD1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getD2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getD3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getD4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getD5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getD6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getD7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getD8());
                    }
                }
                // الإثنين uses the L family; for example test 8 puts getL8() into hh.
                if (day.equals("الإثنين")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getL1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getL2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getL3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getL4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getL5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getL6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getL7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getL8());
                    }
                }
                // الثلاثاء uses the M family; test 1 puts getM1() into hh.
                if (day.equals("الثلاثاء")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getM1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getM2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getM3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getM4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getM5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getM6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getM7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getM8());
                    }
                }
                // الأربعاء uses the R family; test 5 puts getR5() into hh.
                if (day.equals("الأربعاء")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getR1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getR2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getR3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getR4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getR5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getR6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getR7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getR8());
                    }
                }
                // الخميس uses the J family. If day matched none of the five strings, or test is
                // above 8, hh keeps whatever text the reused holder last showed.
                if (day.equals("الخميس")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getJ1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getJ2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getJ3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getJ4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getJ5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getJ6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getJ7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getJ8());
                    }
                }

                // A long press offers to withdraw this teacher's mark for the selected period
                // only. After confirmation, the record is either narrowed or deleted, depending on
                // whether any other period still holds "2". The row leaves this single-period list
                // in both cases.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A new builder is made on every long press. Whether it is shown is
                        // decided only after the buttons and message are set, below.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Only "2" counts as absent; any other value, including "1" or
                                // empty, counts as cleared. The selected period itself is not
                                // part of this test.
                                if ((test != 1 && t.getH1().equals("2")) || (test != 2 && t.getH2().equals("2")) || (test != 3 && t.getH3().equals("2")) || (test != 4 && t.getH4().equals("2")) || (test != 5 && t.getH5().equals("2")) || (test != 6 && t.getH6().equals("2")) || (test != 7 && t.getH7().equals("2")) || (test != 8 && t.getH8().equals("2"))) {
                                    // Worked case: test 3, with h3 "2" and h5 "2". The h5 clause
                                    // is true, so map gets h3 set to "1", and the record stays
                                    // because h5 still marks it. The key "h" + test turns test 3
                                    // into "h3".
                                    map.put("h" + test, "1");
                                    // The record key is the id's decimal text with its dot
                                    // replaced by a dash, because a Realtime Database key may not
                                    // contain a dot: an id of 17.0 becomes "17-0". updateChildren
                                    // writes only the keys in map and leaves the record's other
                                    // fields alone.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    // Reached when no other period is "2", for example test 3 with
                                    // only h3 marked. The whole record is then deleted rather than
                                    // left with no marked period.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }

                                // The row leaves the list whichever branch ran, since its selected
                                // period no longer counts. t's own h fields are not changed here.
                                // notifyDataSetChanged rebinds every row, so the numbering closes
                                // up.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف غياب الأستاذ " + t.getNom() + " " + t.getPrenom());
                        // Accounts of type مشرف التربية see the dialog only while
                        // AdminActivity.delT is 1; every other account type always sees it. The
                        // static flag is read when the press happens, not at bind time.
                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                // When delT is anything but 1, no dialog appears, nothing is
                                // written, and the press is still consumed below.
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }


                        // Returning true consumes the long press, so the card does not also treat
                        // the same touch as a click.
                        return true;
                    }
                });


                // Writes the chosen observation into the teacher's echlon. The equality check
                // inside is what stops a selection that only restores the stored value from
                // causing a database write.
                viewAttendanceViewHolder.teacherAbsObsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Stored in the shared field and compared at once, so another row
                        // overwriting selectedObs later does not change this call's decision.
                        selectedObs = adapterView.getItemAtPosition(i).toString();
                        // Writes only on a real change. Choosing the entry already held in echlon
                        // sends nothing, and neither does the restoring selection made by
                        // selectSpinnerItem when the stored value is found.
                        if (!selectedObs.equals(t.getEchlon())) {
                            // This is the same per-bind map, so any h keys put earlier on this
                            // card are sent again together with echlon.
                            map.put("echlon", selectedObs);
                            // Updated locally before the write, so choosing the same entry again
                            // right after is seen as no change.
                            t.setEchlon(selectedObs);

                            // The path is TeacherAttendance, then the dateAbs of the row at the
                            // holder's current position, then the dash-for-dot id key. Reading the
                            // position at selection time picks the row the holder shows now, which
                            // can differ from the bind-time position after removals.
                            Common.ref(context).child("TeacherAttendance").child(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getDateAbs())
                                    .child(Double.toString(t.getId()).replace(".", "-")).updateChildren(map);
                        }
                    }

                    // Nothing is written when the selection is cleared.
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Shows the stored echlon. When no spinner entry matches it, getIndex falls back
                // to entry 0.
                selectSpinnerItem(viewAttendanceViewHolder.teacherAbsObsSp, t.getEchlon());

            } else {


                // Full grid in mode 1. The getter family comes from each teacher's own getDay(),
                // not from the adapter's day, so rows from different weekdays can share one list.
                // A day matching none of the five names leaves the eight cell texts unchanged.
                if (t.getDay().equals("الأحد")) {
                    viewAttendanceViewHolder.h1.setText(t.getD1());
                    viewAttendanceViewHolder.h2.setText(t.getD2());
                    viewAttendanceViewHolder.h3.setText(t.getD3());
                    viewAttendanceViewHolder.h4.setText(t.getD4());
                    viewAttendanceViewHolder.h5.setText(t.getD5());
                    viewAttendanceViewHolder.h6.setText(t.getD6());
                    viewAttendanceViewHolder.h7.setText(t.getD7());
                    viewAttendanceViewHolder.h8.setText(t.getD8());
                } else if (t.getDay().equals("الإثنين")) {
                    viewAttendanceViewHolder.h1.setText(t.getL1());
                    viewAttendanceViewHolder.h2.setText(t.getL2());
                    viewAttendanceViewHolder.h3.setText(t.getL3());
                    viewAttendanceViewHolder.h4.setText(t.getL4());
                    viewAttendanceViewHolder.h5.setText(t.getL5());
                    viewAttendanceViewHolder.h6.setText(t.getL6());
                    viewAttendanceViewHolder.h7.setText(t.getL7());
                    viewAttendanceViewHolder.h8.setText(t.getL8());
                } else if (t.getDay().equals("الثلاثاء")) {
                    viewAttendanceViewHolder.h1.setText(t.getM1());
                    viewAttendanceViewHolder.h2.setText(t.getM2());
                    viewAttendanceViewHolder.h3.setText(t.getM3());
                    viewAttendanceViewHolder.h4.setText(t.getM4());
                    viewAttendanceViewHolder.h5.setText(t.getM5());
                    viewAttendanceViewHolder.h6.setText(t.getM6());
                    viewAttendanceViewHolder.h7.setText(t.getM7());
                    viewAttendanceViewHolder.h8.setText(t.getM8());
                } else if (t.getDay().equals("الأربعاء")) {
                    viewAttendanceViewHolder.h1.setText(t.getR1());
                    viewAttendanceViewHolder.h2.setText(t.getR2());
                    viewAttendanceViewHolder.h3.setText(t.getR3());
                    viewAttendanceViewHolder.h4.setText(t.getR4());
                    viewAttendanceViewHolder.h5.setText(t.getR5());
                    viewAttendanceViewHolder.h6.setText(t.getR6());
                    viewAttendanceViewHolder.h7.setText(t.getR7());
                    viewAttendanceViewHolder.h8.setText(t.getR8());
                } else if (t.getDay().equals("الخميس")) {
                    viewAttendanceViewHolder.h1.setText(t.getJ1());
                    viewAttendanceViewHolder.h2.setText(t.getJ2());
                    viewAttendanceViewHolder.h3.setText(t.getJ3());
                    viewAttendanceViewHolder.h4.setText(t.getJ4());
                    viewAttendanceViewHolder.h5.setText(t.getJ5());
                    viewAttendanceViewHolder.h6.setText(t.getJ6());
                    viewAttendanceViewHolder.h7.setText(t.getJ7());
                    viewAttendanceViewHolder.h8.setText(t.getJ8());
                }

                // Grid row shown and single-period row hidden, the reverse of the test != 0
                // branch, so each bound card shows one of the two rows.
                viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
                viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);

                // Each cell is colored from its own status: "2" gives the absent color, "1" the
                // present color, and any other string, including empty, colorBlack. The status
                // must not be null, because equals is called on it.
                if (t.getH1().equals("2")) {
                    // The resource color makes a round trip through hex text: opaque 0xFF00FF00
                    // gives "ff00ff00", and parseColor reads "#ff00ff00" back as the same int.
                    // This needs toHexString to give 6 or 8 digits, which holds whenever the alpha
                    // byte is at least 0x10.
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH1().equals("1")) {
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }

                // h2 follows the same three-way rule as h1, independently, so one card can mix
                // absent, present and black cells.
                if (t.getH2().equals("2")) {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH2().equals("1")) {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h3 is colored the same way; its text was set from the day family above and is
                // not affected by color.
                if (t.getH3().equals("2")) {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH3().equals("1")) {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // Cells take their color only from the h status fields; the schedule getters above
                // supply the text, never the color.
                if (t.getH4().equals("2")) {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH4().equals("1")) {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h5 starts the second four cells; the rule is identical.
                if (t.getH5().equals("2")) {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH5().equals("1")) {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h6: "2" absent, "1" present, anything else colorBlack.
                if (t.getH6().equals("2")) {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH6().equals("1")) {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h7, same rule.
                if (t.getH7().equals("2")) {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH7().equals("1")) {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h8 closes the eight-cell coloring. Every cell is set on each bind, so a reused
                // holder never keeps a color from its previous teacher.
                if (t.getH8().equals("2")) {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (t.getH8().equals("1")) {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }


                // Supervisor accounts with delT 0 get a read-only card: the spinner is disabled,
                // and no tap, menu or long-press listener is attached in this bind. Other accounts
                // get those listeners only when test4 is "A".
                if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {
                    // Disabling stops the user from changing echlon from this card, though the
                    // spinner still gets its selection listener further down.
                    viewAttendanceViewHolder.teacherAbsObsSp.setEnabled(false);
                } else if (test4.equals("A")) {

                    // A short tap on the card body opens the document menu for this teacher.
                    viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The menu is anchored to the tapped card and shown before its item
                            // listener is set. Items can only be chosen after this handler
                            // returns, so the listener is in place by then.
                            PopupMenu menu = new PopupMenu(context, v);
                            menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                            menu.show();
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    // Any pop_menu3 item other than khasm and istifsar falls
                                    // through the switch and does nothing, yet is still reported
                                    // as handled.
                                    switch (menuItem.getItemId()) {
                                        // Builds the khasm PDF for this one teacher and then opens
                                        // it.
                                        case R.id.khasm:

                                            // requestPermission runs only when checkPermission2
                                            // reports false. The PDF build below follows in the
                                            // same handler whatever the check returned.
                                            if (!AdminActivity.checkPermission2(context)) {

                                                AdminActivity.requestPermission(context);
                                            }

                                            // Reset to a single element so the builder covers only
                                            // the tapped teacher.
                                            teacherList2.clear();
                                            teacherList2.add(t);
                                            try {
                                                // Passes the fragment's static date twice, the fixed
                                                // strings "1" and "0", and the school loaded at bind
                                                // time.
                                                createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                            } catch (IOException e) {
                                                // A failed build is only printed; openPdf below
                                                // still runs.
                                                e.printStackTrace();
                                            }
                                            // The third argument joins getNom, getPrenom and date
                                            // with single spaces.
                                            Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                            break;

                                        // The same steps as khasm, but through
                                        // createTeacherIstifsarPdf and a different title.
                                        case R.id.istifsar:

                                            if (!AdminActivity.checkPermission2(context)) {

                                                AdminActivity.requestPermission(context);
                                            }

                                            teacherList2.clear();
                                            teacherList2.add(t);
                                            try {
                                                // Receives the same one-element list, date, school
                                                // and fixed strings as the khasm build.
                                                createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // Opened with the same name-and-date text as the khasm
                                            // document but under its own title.
                                            Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                            break;
                                    }
                                    // Returning true marks each item click as handled, including
                                    // items the switch ignored.
                                    return true;
                                }
                            });

                        }
                    });


                    // Tapping cell h1 toggles its status. "1" becomes "2". "2" becomes "1" while
                    // another period still holds "2"; otherwise the user is asked to delete the
                    // whole record. Any other status makes the tap do nothing.
                    viewAttendanceViewHolder.h1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH1().equals("2")) {
                                // Only the other seven periods are checked. If any still holds
                                // "2", clearing h1 still leaves a marked period, so the record is
                                // kept.
                                if (t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    // Map, Teacher and cell color are changed together, so the
                                    // next tap on this card already sees the new state while the
                                    // database write is still under way.
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    viewAttendanceViewHolder.h1.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    // Only the keys in map change in the record; the dash-for-dot
                                    // key, for example id 3.0 written as "3-0", selects it.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    // h1 was the last marked period. Instead of writing a record
                                    // with nothing marked, the user is asked to remove the teacher
                                    // from the absence list.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            // The delete is issued without waiting for its result,
                                            // and the row is dropped locally right after.
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();

                                            // h1 stays "2" in memory because the object leaves the
                                            // list anyway.
                                            teacherList.remove(t);
                                            notifyDataSetChanged();

                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");

                                    // Same display rule as the long press: supervisors need delT
                                    // to be 1 at tap time, and all others always see the dialog.
                                    // If it stays hidden, h1 keeps "2" and nothing is written.
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }


                            } else if (t.getH1().equals("1")) {
                                // A cleared period is marked again: "1" becomes "2" and the cell
                                // turns the absent color.
                                map.put("h1", "2");
                                t.setH1("2");
                                viewAttendanceViewHolder.h1.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h2 works like h1, with h2 as the tapped period. With h2 "2" and h7 "2", a
                    // tap clears h2 to "1"; with h2 as the only "2", the delete dialog opens.
                    viewAttendanceViewHolder.h2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH2().equals("2")) {
                                if (t.getH1().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    viewAttendanceViewHolder.h2.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    // Reached only when h2 was the only marked period of all
                                    // eight.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }
                                }

                            } else if (t.getH2().equals("1")) {
                                // Re-marking h2 writes "2", which also makes h2 count as marked in
                                // the other cells' checks on this card.
                                map.put("h2", "2");
                                t.setH2("2");
                                viewAttendanceViewHolder.h2.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h3 uses the same toggle. With h3 and h1 both "2", tapping h3 clears it and
                    // the record keeps h1.
                    viewAttendanceViewHolder.h3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH3().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    viewAttendanceViewHolder.h3.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    // Delete confirmation for the case where h3 alone was marked;
                                    // confirming removes both the record and the row.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }


                                }


                            } else if (t.getH3().equals("1")) {
                                map.put("h3", "2");
                                t.setH3("2");
                                viewAttendanceViewHolder.h3.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h4 toggle; the other periods checked are h1 to h3 and h5 to h8.
                    viewAttendanceViewHolder.h4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH4().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    viewAttendanceViewHolder.h4.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    // The card's last mark was h4; the dialog offers to remove the
                                    // teacher from the list entirely.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }
                            } else if (t.getH4().equals("1")) {
                                map.put("h4", "2");
                                t.setH4("2");
                                viewAttendanceViewHolder.h4.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h5 toggle. Worked case: with statuses h1 to h8 set to 1,1,1,1,2,1,1,1, a tap
                    // finds no other "2", so the dialog appears instead of a write.
                    viewAttendanceViewHolder.h5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH5().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    viewAttendanceViewHolder.h5.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }
                                }


                            } else if (t.getH5().equals("1")) {
                                map.put("h5", "2");
                                t.setH5("2");
                                viewAttendanceViewHolder.h5.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h6 toggle. From status "1", a tap writes h6 "2" and paints the absent color.
                    viewAttendanceViewHolder.h6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH6().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    viewAttendanceViewHolder.h6.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH6().equals("1")) {
                                map.put("h6", "2");
                                t.setH6("2");
                                viewAttendanceViewHolder.h6.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h7 toggle, checking h1 to h6 and h8 for another mark.
                    viewAttendanceViewHolder.h7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH7().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH6().equals("2") || t.getH8().equals("2")) {
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    viewAttendanceViewHolder.h7.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();

                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH7().equals("1")) {
                                map.put("h7", "2");
                                t.setH7("2");
                                viewAttendanceViewHolder.h7.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h8 toggle, the last of the eight. A status other than "1" or "2" makes each
                    // of these cell listeners do nothing.
                    viewAttendanceViewHolder.h8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH8().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH6().equals("2") || t.getH7().equals("2")) {
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    viewAttendanceViewHolder.h8.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH8().equals("1")) {
                                map.put("h8", "2");
                                t.setH8("2");
                                viewAttendanceViewHolder.h8.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                                teacherShowAttendanceRef
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // In the full grid, a confirmed long press deletes the whole record whichever
                    // periods are marked. The single-period long press, by contrast, may keep the
                    // record.
                    viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // removeValue drops the record under this key as a whole, not
                                    // only its h statuses.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                    // The row leaves the list without waiting for the delete to
                                    // finish.
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                }
                            }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setMessage("هل أنت متأكد من حذف غياب الأستاذ " + t.getNom() + " " + t
                                    .getPrenom());
                            // Same dialog rule as elsewhere: supervisors need delT to be 1 at
                            // press time.
                            if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                if (AdminActivity.delT == 1) {
                                    builder.show();
                                }
                            } else {
                                builder.show();

                            }
                            // Consuming the long press keeps the card's click handler from also
                            // opening the menu for the same touch.
                            return true;
                        }
                    });

                }


                // Registered in the full grid whatever the account, so even a disabled spinner
                // keeps a listener. Writes go to TeacherAttendance, then dateAbs, then the id key,
                // as in the single-period branch.
                viewAttendanceViewHolder.teacherAbsObsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        selectedObs = adapterView.getItemAtPosition(i).toString();
                        // A restoring selection equal to echlon writes nothing.
                        if (!selectedObs.equals(t.getEchlon())) {
                            map.put("echlon", selectedObs);
                            t.setEchlon(selectedObs);

                            // The row's dateAbs is read when the selection happens, through the
                            // holder's current position.
                            Common.ref(context).child("TeacherAttendance").child(teacherList.get(viewAttendanceViewHolder.getAdapterPosition()).getDateAbs())
                                    .child(Double.toString(t.getId()).replace(".", "-")).updateChildren(map);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Restores the stored echlon; when it matches no entry, entry 0 is selected.
                selectSpinnerItem(viewAttendanceViewHolder.teacherAbsObsSp, t.getEchlon());
            }
        } else if (test2 == 2) {
            // Mode 2: lateness list. With a nonzero test the card shows one period's schedule
            // text. The spinner is hidden and gets no listener anywhere in this mode.
            if (test != 0) {
                viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);
                viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.GONE);
                viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.VISIBLE);
                // Same period-to-getter mapping as mode 1: with day الأربعاء and test 2, hh shows
                // getR2().
                if (day.equals("الأحد")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getD1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getD2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getD3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getD4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getD5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getD6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getD7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getD8());
                    }
                }
                // L family for الإثنين; test 4 gives getL4().
                if (day.equals("الإثنين")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getL1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getL2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getL3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getL4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getL5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getL6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getL7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getL8());
                    }
                }
                // M family for الثلاثاء; test 6 gives getM6().
                if (day.equals("الثلاثاء")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getM1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getM2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getM3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getM4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getM5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getM6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getM7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getM8());
                    }
                }
                // R family for الأربعاء; test 7 gives getR7().
                if (day.equals("الأربعاء")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getR1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getR2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getR3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getR4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getR5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getR6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getR7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getR8());
                    }
                }
                // J family for الخميس. An unmatched day leaves hh untouched.
                if (day.equals("الخميس")) {
                    if (test == 1) {
                        viewAttendanceViewHolder.hh.setText(t.getJ1());
                    }
                    if (test == 2) {
                        viewAttendanceViewHolder.hh.setText(t.getJ2());
                    }
                    if (test == 3) {
                        viewAttendanceViewHolder.hh.setText(t.getJ3());
                    }
                    if (test == 4) {
                        viewAttendanceViewHolder.hh.setText(t.getJ4());
                    }
                    if (test == 5) {
                        viewAttendanceViewHolder.hh.setText(t.getJ5());
                    }
                    if (test == 6) {
                        viewAttendanceViewHolder.hh.setText(t.getJ6());
                    }
                    if (test == 7) {
                        viewAttendanceViewHolder.hh.setText(t.getJ7());
                    }
                    if (test == 8) {
                        viewAttendanceViewHolder.hh.setText(t.getJ8());
                    }
                }
                // Same rule as the mode 1 single-period long press, but on the lateness reference.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Unlike the full-grid paths, the long press here is attached whatever the
                        // account type and test4; only showing the dialog is gated.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Worked case on the lateness record: test 1 with h1 and h4 both
                                // "2". The h4 clause is true, so only h1 is set to "1" and the
                                // record stays.
                                if ((test != 1 && t.getH1().equals("2")) || (test != 2 && t.getH2().equals("2")) || (test != 3 && t.getH3().equals("2")) || (test != 4 && t.getH4().equals("2")) || (test != 5 && t.getH5().equals("2")) || (test != 6 && t.getH6().equals("2")) || (test != 7 && t.getH7().equals("2")) || (test != 8 && t.getH8().equals("2"))) {
                                    map.put("h" + test, "1");
                                    // Writes go through teacherShowAttendanceRef2, using the same
                                    // dash-for-dot key as the absence writes.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    // No other lateness mark remains, so the whole record is
                                    // deleted.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }

                                // The row leaves the list in both cases; t's h fields stay as they
                                // were.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف تأخر الأستاذ " + t.getNom() + " " + t.getPrenom());

                        // Supervisors see the lateness dialog only while delT is 1.
                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }
                        // The press is consumed even when no dialog was shown.
                        return true;
                    }
                });

            } else {

                // Mode 2 full grid. Unlike mode 1, the cell texts come from the adapter's day, so
                // every row uses the same getter family.
                viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);

                // الأحد fills h1 to h8 from getD1 to getD8.
                if (day.equals("الأحد")) {
                    viewAttendanceViewHolder.h1.setText(t.getD1());
                    viewAttendanceViewHolder.h2.setText(t.getD2());
                    viewAttendanceViewHolder.h3.setText(t.getD3());
                    viewAttendanceViewHolder.h4.setText(t.getD4());
                    viewAttendanceViewHolder.h5.setText(t.getD5());
                    viewAttendanceViewHolder.h6.setText(t.getD6());
                    viewAttendanceViewHolder.h7.setText(t.getD7());
                    viewAttendanceViewHolder.h8.setText(t.getD8());
                } else if (day.equals("الإثنين")) {
                    viewAttendanceViewHolder.h1.setText(t.getL1());
                    viewAttendanceViewHolder.h2.setText(t.getL2());
                    viewAttendanceViewHolder.h3.setText(t.getL3());
                    viewAttendanceViewHolder.h4.setText(t.getL4());
                    viewAttendanceViewHolder.h5.setText(t.getL5());
                    viewAttendanceViewHolder.h6.setText(t.getL6());
                    viewAttendanceViewHolder.h7.setText(t.getL7());
                    viewAttendanceViewHolder.h8.setText(t.getL8());
                } else if (day.equals("الثلاثاء")) {
                    viewAttendanceViewHolder.h1.setText(t.getM1());
                    viewAttendanceViewHolder.h2.setText(t.getM2());
                    viewAttendanceViewHolder.h3.setText(t.getM3());
                    viewAttendanceViewHolder.h4.setText(t.getM4());
                    viewAttendanceViewHolder.h5.setText(t.getM5());
                    viewAttendanceViewHolder.h6.setText(t.getM6());
                    viewAttendanceViewHolder.h7.setText(t.getM7());
                    viewAttendanceViewHolder.h8.setText(t.getM8());
                } else if (day.equals("الأربعاء")) {
                    viewAttendanceViewHolder.h1.setText(t.getR1());
                    viewAttendanceViewHolder.h2.setText(t.getR2());
                    viewAttendanceViewHolder.h3.setText(t.getR3());
                    viewAttendanceViewHolder.h4.setText(t.getR4());
                    viewAttendanceViewHolder.h5.setText(t.getR5());
                    viewAttendanceViewHolder.h6.setText(t.getR6());
                    viewAttendanceViewHolder.h7.setText(t.getR7());
                    viewAttendanceViewHolder.h8.setText(t.getR8());
                } else if (day.equals("الخميس")) {
                    viewAttendanceViewHolder.h1.setText(t.getJ1());
                    viewAttendanceViewHolder.h2.setText(t.getJ2());
                    viewAttendanceViewHolder.h3.setText(t.getJ3());
                    viewAttendanceViewHolder.h4.setText(t.getJ4());
                    viewAttendanceViewHolder.h5.setText(t.getJ5());
                    viewAttendanceViewHolder.h6.setText(t.getJ6());
                    viewAttendanceViewHolder.h7.setText(t.getJ7());
                    viewAttendanceViewHolder.h8.setText(t.getJ8());
                }
                // Shows the grid row and hides the single-period row.
                viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
                viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);


                // Lateness grid: "2" paints R.color.late instead of absent, "1" present, and
                // anything else colorBlack.
                if (t.getH1().equals("2")) {
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH1().equals("1")) {
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h1.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }

                // h2 follows the same lateness coloring.
                if (t.getH2().equals("2")) {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH2().equals("1")) {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h2.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h3, same rule.
                if (t.getH3().equals("2")) {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH3().equals("1")) {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h3.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h4, same rule.
                if (t.getH4().equals("2")) {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH4().equals("1")) {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h4.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h5, same rule.
                if (t.getH5().equals("2")) {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH5().equals("1")) {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h5.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }
                // h6, same rule.
                if (t.getH6().equals("2")) {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH6().equals("1")) {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h6.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }

                // h7, same rule.
                if (t.getH7().equals("2")) {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH7().equals("1")) {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h7.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }

                // h8 ends the coloring; each cell is repainted on every bind.
                if (t.getH8().equals("2")) {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else if (t.getH8().equals("1")) {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    viewAttendanceViewHolder.h8.setBackgroundColor(
                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
                }

                // For supervisor accounts with delT 0 this branch attaches nothing, so the card
                // gets no tap, menu or long-press listener from this bind. The spinner is already
                // hidden, so there is nothing to disable.
                if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {

                } else if (test4.equals("A")) {

                    // The same document menu as in mode 1, offered on the lateness list.
                    viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            PopupMenu menu = new PopupMenu(context, v);
                            menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                            menu.show();
                            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    switch (menuItem.getItemId()) {
                                        case R.id.khasm:

                                            // Permission is checked and requested if needed; the
                                            // build below follows regardless.
                                            if (!AdminActivity.checkPermission2(context)) {

                                                AdminActivity.requestPermission(context);
                                            }

                                            teacherList2.clear();
                                            teacherList2.add(t);
                                            try {
                                                // Builds from the same arguments as in mode 1;
                                                // nothing here marks the document as being about
                                                // lateness.
                                                createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                            break;

                                        case R.id.istifsar:

                                            if (!AdminActivity.checkPermission2(context)) {

                                                AdminActivity.requestPermission(context);
                                            }

                                            teacherList2.clear();
                                            teacherList2.add(t);
                                            try {
                                                createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            // Opened under the same title and name-and-date text
                                            // as in mode 1.
                                            Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                            break;
                                    }
                                    return true;
                                }
                            });

                        }
                    });


                    // Lateness h1 toggle. It makes the same decisions as the absence grid, but
                    // writes go to teacherShowAttendanceRef2 and a re-marked cell is painted with
                    // the late color.
                    viewAttendanceViewHolder.h1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH1().equals("2")) {
                                // Any other lateness mark among h2 to h8 keeps the record after h1
                                // is cleared.
                                if (t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    viewAttendanceViewHolder.h1.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    // The message tells the user that all periods were removed and
                                    // the teacher will leave the lateness list.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();

                                            // The row is dropped as soon as the delete is issued.
                                            teacherList.remove(t);
                                            notifyDataSetChanged();

                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }
                                }


                            } else if (t.getH1().equals("1")) {
                                // Re-marking writes "2" and uses the late color.
                                map.put("h1", "2");
                                t.setH1("2");
                                viewAttendanceViewHolder.h1.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h2 lateness toggle: with h2 and h8 "2", a tap clears h2; with h2 alone, the
                    // delete dialog opens.
                    viewAttendanceViewHolder.h2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH2().equals("2")) {
                                if (t.getH1().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    viewAttendanceViewHolder.h2.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    // Delete dialog when h2 was the only lateness mark.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }
                                }

                            } else if (t.getH2().equals("1")) {
                                // Re-marks h2 as late.
                                map.put("h2", "2");
                                t.setH2("2");
                                viewAttendanceViewHolder.h2.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h3 lateness toggle, checking the seven other periods.
                    viewAttendanceViewHolder.h3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH3().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    viewAttendanceViewHolder.h3.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }


                            } else if (t.getH3().equals("1")) {
                                // Re-marks h3 as late.
                                map.put("h3", "2");
                                t.setH3("2");
                                viewAttendanceViewHolder.h3.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h4 lateness toggle.
                    viewAttendanceViewHolder.h4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH4().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    viewAttendanceViewHolder.h4.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }
                            } else if (t.getH4().equals("1")) {
                                // Re-marks h4 as late.
                                map.put("h4", "2");
                                t.setH4("2");
                                viewAttendanceViewHolder.h4.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h5 lateness toggle; clearing it keeps the record only while another of the
                    // eight periods is "2".
                    viewAttendanceViewHolder.h5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH5().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH6().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    viewAttendanceViewHolder.h5.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }
                                }


                            } else if (t.getH5().equals("1")) {
                                // Re-marks h5 as late.
                                map.put("h5", "2");
                                t.setH5("2");
                                viewAttendanceViewHolder.h5.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h6 lateness toggle.
                    viewAttendanceViewHolder.h6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH6().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH7().equals("2") || t.getH8().equals("2")) {
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    viewAttendanceViewHolder.h6.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH6().equals("1")) {
                                // Re-marks h6 as late.
                                map.put("h6", "2");
                                t.setH6("2");
                                viewAttendanceViewHolder.h6.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h7 lateness toggle, checking h1 to h6 and h8.
                    viewAttendanceViewHolder.h7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH7().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH6().equals("2") || t.getH8().equals("2")) {
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    viewAttendanceViewHolder.h7.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();

                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH7().equals("1")) {
                                // Re-marks h7 as late.
                                map.put("h7", "2");
                                t.setH7("2");
                                viewAttendanceViewHolder.h7.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // h8 lateness toggle, the last cell.
                    viewAttendanceViewHolder.h8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (t.getH8().equals("2")) {
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                        .getH6().equals("2") || t.getH7().equals("2")) {
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    viewAttendanceViewHolder.h8.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            teacherShowAttendanceRef2
                                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                                    .removeValue();
                                            teacherList.remove(t);
                                            notifyDataSetChanged();
                                        }
                                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                            " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                    if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                        if (AdminActivity.delT == 1) {
                                            builder.show();
                                        }
                                    } else {
                                        builder.show();

                                    }

                                }

                            } else if (t.getH8().equals("1")) {
                                // Re-marks h8 as late.
                                map.put("h8", "2");
                                t.setH8("2");
                                viewAttendanceViewHolder.h8.setBackgroundColor(
                                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                                teacherShowAttendanceRef2
                                        .child(Double.toString(t.getId()).replace(".", "-"))
                                        .updateChildren(map);
                            }

                        }
                    });

                    // Full-grid lateness long press: confirming deletes the whole lateness record,
                    // whatever periods it marks.
                    viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // The delete goes through teacherShowAttendanceRef2 with the
                                    // dash-for-dot key.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                }
                            }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setMessage("هل أنت متأكد من حذف تأخر الأستاذ " + t.getNom() + " " + t
                                    .getPrenom());
                            // Supervisors see this dialog only while delT is 1.
                            if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                if (AdminActivity.delT == 1) {
                                    builder.show();
                                }
                            } else {
                                builder.show();

                            }
                            // The press is consumed whether or not a dialog appeared.
                            return true;
                        }
                    });

                }
            }
        } else if (test2 == 3) {

            // Mode 3: morning half of the absence list. The spinner, cells h5 to h8 and
            // teacherRepot are hidden, and only h1 to h4 are filled and colored.
            viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);
            viewAttendanceViewHolder.h5.setVisibility(View.GONE);
            viewAttendanceViewHolder.h6.setVisibility(View.GONE);
            viewAttendanceViewHolder.h7.setVisibility(View.GONE);
            viewAttendanceViewHolder.h8.setVisibility(View.GONE);
            viewAttendanceViewHolder.teacherRepot.setVisibility(View.GONE);

            // Uses the adapter's day and fills only the first four getters of the family; for
            // example الخميس gives getJ1 to getJ4.
            if (day.equals("الأحد")) {
                viewAttendanceViewHolder.h1.setText(t.getD1());
                viewAttendanceViewHolder.h2.setText(t.getD2());
                viewAttendanceViewHolder.h3.setText(t.getD3());
                viewAttendanceViewHolder.h4.setText(t.getD4());

            } else if (day.equals("الإثنين")) {
                viewAttendanceViewHolder.h1.setText(t.getL1());
                viewAttendanceViewHolder.h2.setText(t.getL2());
                viewAttendanceViewHolder.h3.setText(t.getL3());
                viewAttendanceViewHolder.h4.setText(t.getL4());
            } else if (day.equals("الثلاثاء")) {
                viewAttendanceViewHolder.h1.setText(t.getM1());
                viewAttendanceViewHolder.h2.setText(t.getM2());
                viewAttendanceViewHolder.h3.setText(t.getM3());
                viewAttendanceViewHolder.h4.setText(t.getM4());
            } else if (day.equals("الأربعاء")) {
                viewAttendanceViewHolder.h1.setText(t.getR1());
                viewAttendanceViewHolder.h2.setText(t.getR2());
                viewAttendanceViewHolder.h3.setText(t.getR3());
                viewAttendanceViewHolder.h4.setText(t.getR4());
            } else if (day.equals("الخميس")) {
                viewAttendanceViewHolder.h1.setText(t.getJ1());
                viewAttendanceViewHolder.h2.setText(t.getJ2());
                viewAttendanceViewHolder.h3.setText(t.getJ3());
                viewAttendanceViewHolder.h4.setText(t.getJ4());
            }

            // The grid row holds the four visible cells; the hh row is hidden.
            viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
            viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);

            // Morning cells use the absence colors: "2" absent, "1" present, and anything else
            // colorBlack.
            if (t.getH1().equals("2")) {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH1().equals("1")) {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }

            // h2, same rule.
            if (t.getH2().equals("2")) {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH2().equals("1")) {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h3, same rule.
            if (t.getH3().equals("2")) {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH3().equals("1")) {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h4, the last visible cell in this mode.
            if (t.getH4().equals("2")) {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH4().equals("1")) {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }


            // Supervisors with delT 0 get no listeners here.
            if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {

            } else if (test4.equals("A")) {

                // This menu builds PDFs without the permission check used in modes 1 and 2.
                viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menu = new PopupMenu(context, v);
                        menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                        menu.show();
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.khasm:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            // The single-teacher list and the bind-time school are
                                            // passed just as in the other modes.
                                            createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Opened with name, first name and date joined by spaces.
                                        Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                        break;

                                    case R.id.istifsar:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            // Same one-element list as the khasm case.
                                            createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                        break;
                                }
                                return true;
                            }
                        });

                    }
                });

                // Morning h1 toggle with three outcomes. If h1 and h2 are "2", h1 is cleared and
                // the row stays. If h1 and h6 are "2", h1 is cleared and the row leaves this
                // morning list while the record stays. If h1 is the only "2", the dialog offers to
                // delete the whole record.
                viewAttendanceViewHolder.h1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH1().equals("2")) {
                            // The check for any other mark still covers all eight periods, evening
                            // included, even though only h1 to h4 are shown.
                            if (t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // no other morning period left: the row leaves the list
                                if (!t.getH2().equals("2") && !t.getH4().equals("2") && !t.getH3().equals("2")) {
                                    // The write clears h1, and the row is removed right away
                                    // without recoloring, since the card is about to disappear.
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // Another morning period is still marked, so the row stays and
                                    // h1 is repainted present.
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    viewAttendanceViewHolder.h1.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {
                                // Only reached when h1 was the last "2" of all eight; confirming
                                // deletes the record and the row.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }


                        } else if (t.getH1().equals("1")) {
                            // Re-marking writes "2" and paints the absent color; the row stays.
                            map.put("h1", "2");
                            t.setH1("2");
                            viewAttendanceViewHolder.h1.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning h2 toggle. With h2 and h5 "2", h2 is cleared and the row leaves; with h2
                // and h3 "2", it stays.
                viewAttendanceViewHolder.h2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH2().equals("2")) {
                            if (t.getH1().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h2 looks at h1, h3 and h4.
                                if (!t.getH1().equals("2") && !t.getH4().equals("2") && !t.getH3().equals("2")) {
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // A morning mark remains, so h2 is only repainted present.
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    viewAttendanceViewHolder.h2.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                // h2 was the last mark anywhere; deleting needs confirmation.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH2().equals("1")) {
                            // Re-marks h2 absent.
                            map.put("h2", "2");
                            t.setH2("2");
                            viewAttendanceViewHolder.h2.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning h3 toggle.
                viewAttendanceViewHolder.h3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH3().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h3 looks at h1, h2 and h4.
                                if (!t.getH2().equals("2") && !t.getH4().equals("2") && !t.getH1().equals("2")) {
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // Another morning mark keeps the row; h3 turns present.
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    viewAttendanceViewHolder.h3.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {
                                // Confirmation when h3 was the sole mark.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }


                            }


                        } else if (t.getH3().equals("1")) {
                            // Re-marks h3 absent.
                            map.put("h3", "2");
                            t.setH3("2");
                            viewAttendanceViewHolder.h3.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning h4 toggle.
                viewAttendanceViewHolder.h4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH4().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h4 looks at h1, h2 and h3.
                                if (!t.getH2().equals("2") && !t.getH1().equals("2") && !t.getH3().equals("2")) {
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // h4 is cleared while another morning mark keeps the row.
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    viewAttendanceViewHolder.h4.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);

                                }
                            } else {

                                // Confirmation when h4 was the sole mark.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }
                        } else if (t.getH4().equals("1")) {
                            // Re-marks h4 absent.
                            map.put("h4", "2");
                            t.setH4("2");
                            viewAttendanceViewHolder.h4.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning long press: clears the whole morning half in one confirmed step, or
                // deletes the record when no evening mark is left.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Worked case: if h6 is "2", the evening half still matters, so h1
                                // to h4 are all written as "1" and the record stays. If h5 to h8
                                // are all other than "2", the record is deleted.
                                if (t.getH5().equals("2") || t.getH6().equals("2") || t.getH7().equals("2") || t.getH8().equals("2")) {

                                    // Clears all four morning periods in one write; map may also
                                    // carry keys from earlier taps on this card.
                                    map.put("h1", "1");
                                    map.put("h2", "1");
                                    map.put("h3", "1");
                                    map.put("h4", "1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    // Local statuses are set after the write so the Teacher object
                                    // matches what was sent.
                                    t.setH1("1");
                                    t.setH2("1");
                                    t.setH3("1");
                                    t.setH4("1");
                                } else {
                                    // No evening mark remains, so the whole record is deleted.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }


                                // The row leaves the morning list in both cases.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف غياب الأستاذ " + t.getNom() + " " + t
                                .getPrenom() + " " + "في الفترة الصباحية");

                        // Supervisors see the dialog only while delT is 1.
                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }

                        // The press is consumed even when no dialog was shown.
                        return true;
                    }
                });

            }
        } else if (test2 == 4) {

            // Mode 4: evening half of the absence list. h1 to h4, the spinner and teacherRepot are
            // hidden, and only h5 to h8 are used.
            viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);
            viewAttendanceViewHolder.h1.setVisibility(View.GONE);
            viewAttendanceViewHolder.h2.setVisibility(View.GONE);
            viewAttendanceViewHolder.h3.setVisibility(View.GONE);
            viewAttendanceViewHolder.h4.setVisibility(View.GONE);
            viewAttendanceViewHolder.teacherRepot.setVisibility(View.GONE);

            // Fills only getters 5 to 8 of the family; for example الأحد gives getD5 to getD8.
            if (day.equals("الأحد")) {
                viewAttendanceViewHolder.h5.setText(t.getD5());
                viewAttendanceViewHolder.h6.setText(t.getD6());
                viewAttendanceViewHolder.h7.setText(t.getD7());
                viewAttendanceViewHolder.h8.setText(t.getD8());

            } else if (day.equals("الإثنين")) {
                viewAttendanceViewHolder.h5.setText(t.getL5());
                viewAttendanceViewHolder.h6.setText(t.getL6());
                viewAttendanceViewHolder.h7.setText(t.getL7());
                viewAttendanceViewHolder.h8.setText(t.getL8());
            } else if (day.equals("الثلاثاء")) {
                viewAttendanceViewHolder.h5.setText(t.getM5());
                viewAttendanceViewHolder.h6.setText(t.getM6());
                viewAttendanceViewHolder.h7.setText(t.getM7());
                viewAttendanceViewHolder.h8.setText(t.getM8());
            } else if (day.equals("الأربعاء")) {
                viewAttendanceViewHolder.h5.setText(t.getR5());
                viewAttendanceViewHolder.h6.setText(t.getR6());
                viewAttendanceViewHolder.h7.setText(t.getR7());
                viewAttendanceViewHolder.h8.setText(t.getR8());
            } else if (day.equals("الخميس")) {
                viewAttendanceViewHolder.h5.setText(t.getJ5());
                viewAttendanceViewHolder.h6.setText(t.getJ6());
                viewAttendanceViewHolder.h7.setText(t.getJ7());
                viewAttendanceViewHolder.h8.setText(t.getJ8());
            }

            // The grid row shows the four evening cells.
            viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
            viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);

            // Evening cells use the absence colors.
            if (t.getH5().equals("2")) {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH5().equals("1")) {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h6, same rule.
            if (t.getH6().equals("2")) {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH6().equals("1")) {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h7, same rule.
            if (t.getH7().equals("2")) {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH7().equals("1")) {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h8, same rule.
            if (t.getH8().equals("2")) {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH8().equals("1")) {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }


            // Read-only for supervisors with delT 0: nothing is attached.
            if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {

            } else if (test4.equals("A")) {

                // Document menu with no permission check, as in mode 3.
                viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menu = new PopupMenu(context, v);
                        menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                        menu.show();
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.khasm:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                        break;

                                    case R.id.istifsar:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                        break;
                                }
                                return true;
                            }
                        });

                    }
                });

                // Evening h5 toggle, mirroring the morning one. With h5 and h2 "2", h5 is cleared
                // and the row leaves this evening list. With h5 and h7 "2", the row stays. With h5
                // alone, the delete dialog opens.
                viewAttendanceViewHolder.h5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH5().equals("2")) {
                            // All eight periods are checked, so a morning mark alone keeps the
                            // record.
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // no other evening period left: the row leaves the list
                                if (!t.getH6().equals("2") && !t.getH7().equals("2") && !t.getH8().equals("2")) {
                                    // The row is removed right away; no repaint is needed.
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // Another evening mark keeps the row; h5 turns present.
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    viewAttendanceViewHolder.h5.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                // h5 was the last mark anywhere; deleting needs confirmation.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }


                        } else if (t.getH5().equals("1")) {
                            // Re-marks h5 absent.
                            map.put("h5", "2");
                            t.setH5("2");
                            viewAttendanceViewHolder.h5.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening h6 toggle.
                viewAttendanceViewHolder.h6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH6().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h6 looks at h5, h7 and h8.
                                if (!t.getH5().equals("2") && !t.getH7().equals("2") && !t.getH8().equals("2")) {
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // h6 is cleared while another evening mark keeps the row.
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    viewAttendanceViewHolder.h6.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                // Confirmation when h6 was the sole mark.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH6().equals("1")) {
                            // Re-marks h6 absent.
                            map.put("h6", "2");
                            t.setH6("2");
                            viewAttendanceViewHolder.h6.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening h7 toggle.
                viewAttendanceViewHolder.h7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH7().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH6().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h7 looks at h5, h6 and h8.
                                if (!t.getH6().equals("2") && !t.getH5().equals("2") && !t.getH8().equals("2")) {
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // h7 is cleared while another evening mark keeps the row.
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    viewAttendanceViewHolder.h7.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {


                                // Confirmation when h7 was the sole mark.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();

                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH7().equals("1")) {
                            // Re-marks h7 absent.
                            map.put("h7", "2");
                            t.setH7("2");
                            viewAttendanceViewHolder.h7.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening h8 toggle.
                viewAttendanceViewHolder.h8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (t.getH8().equals("2")) {

                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH6().equals("2") || t.getH7().equals("2")) {
                                // The row-leaving test for h8 looks at h5, h6 and h7.
                                if (!t.getH6().equals("2") && !t.getH7().equals("2") && !t.getH5().equals("2")) {
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // h8 is cleared while another evening mark keeps the row.
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    viewAttendanceViewHolder.h8.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                // Confirmation when h8 was the sole mark.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة الغيابات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH8().equals("1")) {
                            // Re-marks h8 absent.
                            map.put("h8", "2");
                            t.setH8("2");
                            viewAttendanceViewHolder.h8.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                            teacherShowAttendanceRef
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening long press: clears h5 to h8 in one confirmed step, or deletes the record
                // when no morning mark is left.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Worked case: if h3 is "2", h5 to h8 are written as "1" and the
                                // record stays for the morning list. If h1 to h4 are all other
                                // than "2", the record is deleted.
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2")) {

                                    // One write clears all four evening periods.
                                    map.put("h5", "1");
                                    map.put("h6", "1");
                                    map.put("h7", "1");
                                    map.put("h8", "1");
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    // Local statuses follow the write.
                                    t.setH5("1");
                                    t.setH6("1");
                                    t.setH7("1");
                                    t.setH8("1");
                                } else {
                                    // No morning mark remains, so the record is deleted.
                                    teacherShowAttendanceRef
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }


                                // The row leaves the evening list in both cases.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف غياب الأستاذ " + t.getNom() + " " + t
                                .getPrenom() + " " + "في الفترة المسائية");

                        // Supervisors see the dialog only while delT is 1.
                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }

                        return true;
                    }
                });

            }
        } else if (test2 == 5) {

            // Mode 5: morning half of the lateness list. Same layout as mode 3, with writes
            // through teacherShowAttendanceRef2.
            viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);
            viewAttendanceViewHolder.h5.setVisibility(View.GONE);
            viewAttendanceViewHolder.h6.setVisibility(View.GONE);
            viewAttendanceViewHolder.h7.setVisibility(View.GONE);
            viewAttendanceViewHolder.h8.setVisibility(View.GONE);
            viewAttendanceViewHolder.teacherRepot.setVisibility(View.GONE);

            // Fills h1 to h4 from the first four getters of the day's family.
            if (day.equals("الأحد")) {
                viewAttendanceViewHolder.h1.setText(t.getD1());
                viewAttendanceViewHolder.h2.setText(t.getD2());
                viewAttendanceViewHolder.h3.setText(t.getD3());
                viewAttendanceViewHolder.h4.setText(t.getD4());

            } else if (day.equals("الإثنين")) {
                viewAttendanceViewHolder.h1.setText(t.getL1());
                viewAttendanceViewHolder.h2.setText(t.getL2());
                viewAttendanceViewHolder.h3.setText(t.getL3());
                viewAttendanceViewHolder.h4.setText(t.getL4());
            } else if (day.equals("الثلاثاء")) {
                viewAttendanceViewHolder.h1.setText(t.getM1());
                viewAttendanceViewHolder.h2.setText(t.getM2());
                viewAttendanceViewHolder.h3.setText(t.getM3());
                viewAttendanceViewHolder.h4.setText(t.getM4());
            } else if (day.equals("الأربعاء")) {
                viewAttendanceViewHolder.h1.setText(t.getR1());
                viewAttendanceViewHolder.h2.setText(t.getR2());
                viewAttendanceViewHolder.h3.setText(t.getR3());
                viewAttendanceViewHolder.h4.setText(t.getR4());
            } else if (day.equals("الخميس")) {
                viewAttendanceViewHolder.h1.setText(t.getJ1());
                viewAttendanceViewHolder.h2.setText(t.getJ2());
                viewAttendanceViewHolder.h3.setText(t.getJ3());
                viewAttendanceViewHolder.h4.setText(t.getJ4());
            }

            // Grid row shown, hh row hidden.
            viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
            viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);

            // Lateness colors: "2" late, "1" present, and anything else colorBlack.
            if (t.getH1().equals("2")) {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else if (t.getH1().equals("1")) {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h1.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }

            // h2, same rule.
            if (t.getH2().equals("2")) {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else if (t.getH2().equals("1")) {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h2.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h3, same rule.
            if (t.getH3().equals("2")) {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else if (t.getH3().equals("1")) {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h3.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            // h4, same rule.
            if (t.getH4().equals("2")) {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else if (t.getH4().equals("1")) {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h4.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }


            // Nothing is attached for supervisors with delT 0.
            if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {

            } else if (test4.equals("A")) {

                // Document menu with no permission check.
                viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menu = new PopupMenu(context, v);
                        menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                        menu.show();
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.khasm:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                        break;

                                    case R.id.istifsar:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                        break;
                                }
                                return true;
                            }
                        });

                    }
                });

                // Morning lateness h1 toggle with the same three outcomes as mode 3, on the
                // lateness reference.
                viewAttendanceViewHolder.h1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH1().equals("2")) {
                            if (t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test looks at h2, h3 and h4.
                                if (!t.getH2().equals("2") && !t.getH4().equals("2") && !t.getH3().equals("2")) {
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    // The write clears h1 in the lateness record, and the row then
                                    // leaves this list.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    // A morning lateness mark remains; h1 is repainted present.
                                    map.put("h1", "1");
                                    t.setH1("1");
                                    viewAttendanceViewHolder.h1.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);

                                }
                            } else {


                                // h1 was the last lateness mark; confirming deletes the record.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }


                        } else if (t.getH1().equals("1")) {
                            // Re-marks h1 with the late color.
                            map.put("h1", "2");
                            t.setH1("2");
                            viewAttendanceViewHolder.h1.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning lateness h2 toggle.
                viewAttendanceViewHolder.h2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH2().equals("2")) {
                            if (t.getH1().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h2 looks at h1, h3 and h4.
                                if (!t.getH1().equals("2") && !t.getH4().equals("2") && !t.getH3().equals("2")) {
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h2", "1");
                                    t.setH2("1");
                                    viewAttendanceViewHolder.h2.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }

                        } else if (t.getH2().equals("1")) {
                            // Re-marks h2 late.
                            map.put("h2", "2");
                            t.setH2("2");
                            viewAttendanceViewHolder.h2.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning lateness h3 toggle.
                viewAttendanceViewHolder.h3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH3().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h3 looks at h1, h2 and h4.
                                if (!t.getH2().equals("2") && !t.getH4().equals("2") && !t.getH1().equals("2")) {
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h3", "1");
                                    t.setH3("1");
                                    viewAttendanceViewHolder.h3.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);

                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }


                        } else if (t.getH3().equals("1")) {
                            // Re-marks h3 late.
                            map.put("h3", "2");
                            t.setH3("2");
                            viewAttendanceViewHolder.h3.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning lateness h4 toggle.
                viewAttendanceViewHolder.h4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH4().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH5().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h4 looks at h1, h2 and h3.
                                if (!t.getH2().equals("2") && !t.getH1().equals("2") && !t.getH3().equals("2")) {
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h4", "1");
                                    t.setH4("1");
                                    viewAttendanceViewHolder.h4.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);

                                }
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }
                        } else if (t.getH4().equals("1")) {
                            // Re-marks h4 late.
                            map.put("h4", "2");
                            t.setH4("2");
                            viewAttendanceViewHolder.h4.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Morning lateness long press, same rule as mode 3 on teacherShowAttendanceRef2.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Any evening lateness mark keeps the record with h1 to h4
                                // cleared; otherwise the record is deleted.
                                if (t.getH5().equals("2") || t.getH6().equals("2") || t.getH7().equals("2") || t.getH8().equals("2")) {

                                    map.put("h1", "1");
                                    map.put("h2", "1");
                                    map.put("h3", "1");
                                    map.put("h4", "1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    // Local statuses follow the write.
                                    t.setH1("1");
                                    t.setH2("1");
                                    t.setH3("1");
                                    t.setH4("1");
                                } else {
                                    // No evening lateness mark remains, so the record is deleted.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }


                                // The row leaves the list in both cases.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف تأخر الأستاذ " + t.getNom() + " " + t
                                .getPrenom() + " " + "في الفترة الصباحية");

                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }

                        return true;
                    }
                });

            }
        } else if (test2 == 6) {

            // Mode 6: evening half of the lateness list. Same layout as mode 4, with writes
            // through teacherShowAttendanceRef2.
            viewAttendanceViewHolder.teacherAbsObsSp.setVisibility(View.GONE);
            viewAttendanceViewHolder.h1.setVisibility(View.GONE);
            viewAttendanceViewHolder.h2.setVisibility(View.GONE);
            viewAttendanceViewHolder.h3.setVisibility(View.GONE);
            viewAttendanceViewHolder.h4.setVisibility(View.GONE);
            viewAttendanceViewHolder.teacherRepot.setVisibility(View.GONE);

            // Fills h5 to h8 from getters 5 to 8 of the day's family.
            if (day.equals("الأحد")) {
                viewAttendanceViewHolder.h5.setText(t.getD5());
                viewAttendanceViewHolder.h6.setText(t.getD6());
                viewAttendanceViewHolder.h7.setText(t.getD7());
                viewAttendanceViewHolder.h8.setText(t.getD8());

            } else if (day.equals("الإثنين")) {
                viewAttendanceViewHolder.h5.setText(t.getL5());
                viewAttendanceViewHolder.h6.setText(t.getL6());
                viewAttendanceViewHolder.h7.setText(t.getL7());
                viewAttendanceViewHolder.h8.setText(t.getL8());
            } else if (day.equals("الثلاثاء")) {
                viewAttendanceViewHolder.h5.setText(t.getM5());
                viewAttendanceViewHolder.h6.setText(t.getM6());
                viewAttendanceViewHolder.h7.setText(t.getM7());
                viewAttendanceViewHolder.h8.setText(t.getM8());
            } else if (day.equals("الأربعاء")) {
                viewAttendanceViewHolder.h5.setText(t.getR5());
                viewAttendanceViewHolder.h6.setText(t.getR6());
                viewAttendanceViewHolder.h7.setText(t.getR7());
                viewAttendanceViewHolder.h8.setText(t.getR8());
            } else if (day.equals("الخميس")) {
                viewAttendanceViewHolder.h5.setText(t.getJ5());
                viewAttendanceViewHolder.h6.setText(t.getJ6());
                viewAttendanceViewHolder.h7.setText(t.getJ7());
                viewAttendanceViewHolder.h8.setText(t.getJ8());
            }

            // Grid row shown, hh row hidden.
            viewAttendanceViewHolder.teacherShowLL2.setVisibility(View.VISIBLE);
            viewAttendanceViewHolder.teacherShowLL3.setVisibility(View.GONE);

            // Cells h5 to h8 take R.color.absent for "2", R.color.present for "1", and colorBlack
            // otherwise.
            if (t.getH5().equals("2")) {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH5().equals("1")) {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h5.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            if (t.getH6().equals("2")) {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH6().equals("1")) {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h6.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            if (t.getH7().equals("2")) {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH7().equals("1")) {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h7.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }
            if (t.getH8().equals("2")) {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (t.getH8().equals("1")) {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            } else {
                viewAttendanceViewHolder.h8.setBackgroundColor(
                        Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlack))));
            }


            // Nothing is attached for supervisors with delT 0.
            if (Common.saveUser.getAccountType(context).equals("مشرف التربية") && AdminActivity.delT == 0) {

            } else if (test4.equals("A")) {

                // Document menu with no permission check.
                viewAttendanceViewHolder.teacherShowLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menu = new PopupMenu(context, v);
                        menu.getMenuInflater().inflate(R.menu.pop_menu3, menu.getMenu());
                        menu.show();
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getItemId()) {
                                    case R.id.khasm:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherKhasmPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "اشعارات بالخصم", t.getNom() + " " + t.getPrenom() + " " + date);
                                        break;

                                    case R.id.istifsar:
                                        teacherList2.clear();
                                        teacherList2.add(t);
                                        try {
                                            createTeacherIstifsarPdf(teacherList2, date, context, "1", school, date, "0");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Common.openPdf(context, "الإستفسارات", t.getNom() + " " + t.getPrenom() + " " + date);

                                        break;
                                }
                                return true;
                            }
                        });

                    }
                });

                // Evening lateness h5 toggle: clears, clears and drops the row, or asks to delete,
                // as in mode 4.
                viewAttendanceViewHolder.h5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH5().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH6().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h5 looks at h6, h7 and h8.
                                if (!t.getH6().equals("2") && !t.getH7().equals("2") && !t.getH8().equals("2")) {
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h5", "1");
                                    t.setH5("1");
                                    viewAttendanceViewHolder.h5.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }
                            }


                        } else if (t.getH5().equals("1")) {
                            // Re-marks h5 with the late color.
                            map.put("h5", "2");
                            t.setH5("2");
                            viewAttendanceViewHolder.h5.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening lateness h6 toggle.
                viewAttendanceViewHolder.h6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH6().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH7().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h6 looks at h5, h7 and h8.
                                if (!t.getH5().equals("2") && !t.getH7().equals("2") && !t.getH8().equals("2")) {
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h6", "1");
                                    t.setH6("1");
                                    viewAttendanceViewHolder.h6.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");

                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH6().equals("1")) {
                            map.put("h6", "2");
                            t.setH6("2");
                            viewAttendanceViewHolder.h6.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening lateness h7 toggle.
                viewAttendanceViewHolder.h7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (t.getH7().equals("2")) {
                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH6().equals("2") || t.getH8().equals("2")) {
                                // The row-leaving test for h7 looks at h5, h6 and h8.
                                if (!t.getH6().equals("2") && !t.getH5().equals("2") && !t.getH8().equals("2")) {
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h7", "1");
                                    t.setH7("1");
                                    viewAttendanceViewHolder.h7.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {


                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();

                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH7().equals("1")) {
                            map.put("h7", "2");
                            t.setH7("2");
                            viewAttendanceViewHolder.h7.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening lateness h8 toggle.
                viewAttendanceViewHolder.h8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (t.getH8().equals("2")) {

                            if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2") || t.getH5().equals("2") || t
                                    .getH6().equals("2") || t.getH7().equals("2")) {
                                // The row-leaving test for h8 looks at h5, h6 and h7.
                                if (!t.getH6().equals("2") && !t.getH7().equals("2") && !t.getH5().equals("2")) {
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    teacherList.remove(t);
                                    notifyDataSetChanged();
                                } else {
                                    map.put("h8", "1");
                                    t.setH8("1");
                                    viewAttendanceViewHolder.h8.setBackgroundColor(
                                            Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                }
                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        teacherShowAttendanceRef2
                                                .child(Double.toString(t.getId()).replace(".", "-"))
                                                .removeValue();
                                        teacherList.remove(t);
                                        notifyDataSetChanged();
                                    }
                                }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).setMessage("لقد قمت بحذف جميع الحصص، سيتم حذف الأستاذ  " +
                                        " " + t.getNom() + " " + t.getPrenom() + " " + "من قائمة التأخرات ");
                                if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                                    if (AdminActivity.delT == 1) {
                                        builder.show();
                                    }
                                } else {
                                    builder.show();

                                }

                            }

                        } else if (t.getH8().equals("1")) {
                            map.put("h8", "2");
                            t.setH8("2");
                            viewAttendanceViewHolder.h8.setBackgroundColor(
                                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                            teacherShowAttendanceRef2
                                    .child(Double.toString(t.getId()).replace(".", "-"))
                                    .updateChildren(map);
                        }

                    }
                });

                // Evening lateness long press, same rule as mode 4 on teacherShowAttendanceRef2.
                viewAttendanceViewHolder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // Any morning lateness mark keeps the record with h5 to h8
                                // cleared; otherwise the record is deleted.
                                if (t.getH1().equals("2") || t.getH2().equals("2") || t.getH3().equals("2") || t.getH4().equals("2")) {

                                    map.put("h5", "1");
                                    map.put("h6", "1");
                                    map.put("h7", "1");
                                    map.put("h8", "1");
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .updateChildren(map);
                                    // Local statuses follow the write.
                                    t.setH5("1");
                                    t.setH6("1");
                                    t.setH7("1");
                                    t.setH8("1");
                                } else {
                                    // No morning lateness mark remains, so the record is deleted.
                                    teacherShowAttendanceRef2
                                            .child(Double.toString(t.getId()).replace(".", "-"))
                                            .removeValue();

                                }


                                // The row leaves the list in both cases.
                                teacherList.remove(t);
                                notifyDataSetChanged();
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف تأخر الأستاذ " + t.getNom() + " " + t
                                .getPrenom() + " " + "في الفترة المسائية");

                        if (new SaveUser().getAccountType(context).equals("مشرف التربية")) {

                            if (AdminActivity.delT == 1) {
                                builder.show();
                            }
                        } else {
                            builder.show();

                        }

                        return true;
                    }
                });

            }
        }
    }

    /**
     * Counts the live list, which the delete paths shrink before calling notifyDataSetChanged.
     */
    @Override
    public int getItemCount() {
        return teacherList.size();
    }

    /**
     * Selects the entry matching value, or entry 0 when none does.
     */
    private void selectSpinnerItem(Spinner spinner, String value) {
        spinner.setSelection(getIndex(spinner, value));
    }

    /**
     * Linear, case-insensitive scan over the spinner's entries: with entries x, y and z and value
     * "Y", it returns 1. It returns 0 both when nothing matches and when value is null, because
     * equalsIgnoreCase(null) is false.
     */
    private int getIndex(Spinner spinner, String value) {

        // getItemAtPosition reads through the spinner's adapter, so it sees the obs entries the
        // holder installed.
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        // 0 is both the not-found result and a match on the first entry; callers cannot tell them
        // apart.
        return 0;
    }

    /**
     * Holds the view lookups for one card. As an inner class it reads the adapter's context to
     * build its spinner, so it can only be created from an adapter instance.
     */
    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder {

        TextView teacherShowName;
        /**
         * Hidden in modes 3 to 6; the other modes never touch it.
         */
        LinearLayout teacherRepot;
        TextView teacherName;
        TextView matiere;
        CardView cardView;
        /**
         * Card body; it receives the menu click and the long press.
         */
        LinearLayout teacherShowLL;
        /**
         * Row of period cells, shown whenever the full or half grid is used.
         */
        LinearLayout teacherShowLL2;
        /**
         * Row holding hh, shown only in the single-period branches.
         */
        LinearLayout teacherShowLL3;
        TextView teacherNbr;
        TextView h1;
        TextView h2;
        TextView h3;
        TextView h4;
        TextView h5;
        TextView h6;
        TextView h7;
        TextView h8;
        /**
         * Single-period schedule text, set when test is 1 to 8.
         */
        TextView hh;

        /**
         * Observation spinner whose choice is written as echlon; hidden in every mode except 1.
         */
        Spinner teacherAbsObsSp;
        /**
         * Loaded per holder from R.array.obs; its order defines the indices getIndex returns.
         */
        String[] obsList;
        ArrayAdapter<String> obsAdapter;

        public ViewAttendanceViewHolder(View itemView) {
            super(itemView);

            teacherShowName = itemView.findViewById(R.id.teacherShowName);
            teacherRepot = itemView.findViewById(R.id.teacherRepot);
            teacherName = itemView.findViewById(R.id.teacherShowAttendanceName);
            matiere = itemView.findViewById(R.id.teacherShowAttendanceMatiere);
            cardView = itemView.findViewById(R.id.teacherShowcardView);
            teacherShowLL = itemView.findViewById(R.id.teacherShowLL);
            teacherShowLL2 = itemView.findViewById(R.id.teacherShowLL2);
            teacherShowLL3 = itemView.findViewById(R.id.teacherShowLL3);
            teacherNbr = itemView.findViewById(R.id.teacherShowAttendanceNbr);

            h1 = itemView.findViewById(R.id.h1);
            h2 = itemView.findViewById(R.id.h2);
            h3 = itemView.findViewById(R.id.h3);
            h4 = itemView.findViewById(R.id.h4);
            h5 = itemView.findViewById(R.id.h5);
            h6 = itemView.findViewById(R.id.h6);
            h7 = itemView.findViewById(R.id.h7);
            h8 = itemView.findViewById(R.id.h8);
            hh = itemView.findViewById(R.id.hh);

            teacherAbsObsSp = itemView.findViewById(R.id.teacherAbsObsSp);
            // Read per holder, so each card's spinner has its own adapter over the same entries.
            obsList = context.getResources().getStringArray(R.array.obs);
            // simple_list_item_1 shows each entry as one line of text.
            obsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, obsList);
            teacherAbsObsSp.setAdapter(obsAdapter);

        }
    }

}
