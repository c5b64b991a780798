/*
 * Binds one row per exam teacher, showing the teacher's name, a 1-based row number and four slot
 * spinners whose column group (D, L, M, R or J) is chosen by the constructor's p. When a spinner
 * reports a selection, its listener rereads every teacher from dbHelper into the shared static
 * examTeacherCopy, writes the chosen text into that teacher's matching column through
 * examTeacherUpdateData, and rereads again. It then splits the slot's option string from the
 * ExamData fetched at bind time and counts how many teachers hold each option. It tags double and
 * triple-or-more bookings and colours the spinner blue, red, green or white. Binding registers the
 * listeners first and then restores each spinner from the stored columns, so a selection event
 * raised by the restore runs the same save-and-colour path, while selectSpinnerValue and
 * takeRestoreMismatch keep a value absent from the items from being overwritten.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.view.fragment.ExamTeacherListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.RalteTec.Common.dbHelper;
import static com.RalteTec.view.fragment.ExamTeacherListFragment.examTeacherCopy;

/**
 * Rows correspond one-to-one with teacherlist2 by position. Per-row state lives only in the
 * holder's views and in the listener closures, which capture the row's ExamTeacher and the
 * ExamData read at bind time. The booking data itself is not kept in the adapter: each listener
 * reads it again from dbHelper before writing and again before counting.
 */
public class ExamTeacherListAdapter extends RecyclerView.Adapter<ExamTeacherListAdapter.TeacherListViewHolder> {

    /**
     * Used to inflate rows, resolve the colour resources, fetch ExamData through Common.saveUser
     * and hand to Common.arrayAdapter. It is held for the adapter's whole life.
     */
    private Context context;
    /**
     * Supplies the row count, each row's displayed name and the id that links a row to its
     * database record. The spinner values are restored from a fresh dbHelper read, not from this
     * list's slot columns, so only the name and id of these objects matter here.
     */
    private List<ExamTeacher> teacherlist2;

    /**
     * Fixed at construction and never reassigned in this class, so showing another day group needs
     * a new adapter instance.
     */
    private int p;

    /**
     * Each field receives the text chosen in the spinner of the same number, for whichever row
     * fired last, since every row shares one adapter instance. The value is read only by the
     * update call that follows within the same listener, so nothing depends on it surviving
     * between events.
     */
    private String sundaySelection1, sundaySelection2, sundaySelection3, sundaySelection4;
    /**
     * These instance lists are reassigned in the listeners to the comma split of the matching
     * ExamData option string. They are separate from the same-named static lists in
     * ExamTeacherListFragment that supply the spinner items, and the ArrayList created here is
     * replaced at the first selection on that slot.
     */
    private List<String> sundayOptions1 = new ArrayList<String>();
    private List<String> sundayOptions2 = new ArrayList<String>();
    private List<String> sundayOptions3 = new ArrayList<String>();
    private List<String> sundayOptions4 = new ArrayList<String>();

    private String mondaySelection1, mondaySelection2, mondaySelection3, mondaySelection4;
    /**
     * Monday counterparts of the Sunday lists, reassigned from getLun1 to getLun4 and used only
     * for counting inside the listener that reassigned them.
     */
    private List<String> mondayOptions1 = new ArrayList<String>();
    private List<String> mondayOptions2 = new ArrayList<String>();
    private List<String> mondayOptions3 = new ArrayList<String>();
    private List<String> mondayOptions4 = new ArrayList<String>();

    private String tuesdaySelection1, tuesdaySelection2, tuesdaySelection3, tuesdaySelection4;
    /**
     * Reassigned from getMar1 to getMar4. Arrays.asList returns a fixed-size list backed by the
     * split array, so adding to one of these lists after a selection would throw
     * UnsupportedOperationException.
     */
    private List<String> tuesdayOptions1 = new ArrayList<String>();
    private List<String> tuesdayOptions2 = new ArrayList<String>();
    private List<String> tuesdayOptions3 = new ArrayList<String>();
    private List<String> tuesdayOptions4 = new ArrayList<String>();

    private String wednesdaySelection1, wednesdaySelection2, wednesdaySelection3, wednesdaySelection4;
    /**
     * Reassigned from getMer1 to getMer4 before each count, so a value left from an earlier
     * selection is never read.
     */
    private List<String> wednesdayOptions1 = new ArrayList<String>();
    private List<String> wednesdayOptions2 = new ArrayList<String>();
    private List<String> wednesdayOptions3 = new ArrayList<String>();
    private List<String> wednesdayOptions4 = new ArrayList<String>();

    private String thursdaySelection1, thursdaySelection2, thursdaySelection3, thursdaySelection4;
    /**
     * Reassigned from getJeu1 to getJeu4. In the counting loops the option index n addresses both
     * this list and the counter array, which is built from this list's size, so the two always
     * have the same length.
     */
    private List<String> thursdayOptions1 = new ArrayList<String>();
    private List<String> thursdayOptions2 = new ArrayList<String>();
    private List<String> thursdayOptions3 = new ArrayList<String>();
    private List<String> thursdayOptions4 = new ArrayList<String>();

    private List<String> classListNbr;


    /**
     * p selects the branch used in onBindViewHolder: 0 uses the sundayOptions lists with the D
     * columns and getDim, 1 uses mondayOptions with L and getLun, 2 uses tuesdayOptions with M and
     * getMar, 3 uses wednesdayOptions with R and getMer, and 4 uses thursdayOptions with J and
     * getJeu. Any other value binds only the name and the row number.
     */
    public ExamTeacherListAdapter(Context context, List<ExamTeacher> teacherlist2, int p, List<String> classListNbr) {
        this.context = context;
        // The reference is stored as given, not copied, so getItemCount and each bind read
        // whatever the caller's list holds at that moment.
        this.teacherlist2 = teacherlist2;
        this.p = p;
        this.classListNbr = classListNbr;
    }


    /**
     * Inflates item_exam_teacher_layout against parent with attachToRoot false, because
     * RecyclerView attaches the row view itself. The holder then resolves the name, number and
     * four spinner views once, so later binds on a recycled row reuse them without searching the
     * layout again.
     */
    @Override
    public TeacherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View teacherListItemLayoutView = layoutInflater.inflate(R.layout.item_exam_teacher_layout, parent, false);
        return new TeacherListViewHolder(teacherListItemLayoutView);
    }

    /**
     * Called for each position that comes into view, often on a holder recycled from another row.
     * So every piece set here (texts, spinner items, listeners and restored selections) is set
     * again on each call. Spinner background colours are set only inside the listeners, not
     * directly by this method.
     */
    @Override
    public void onBindViewHolder(final TeacherListViewHolder holder, final int position) {

        // Final so the anonymous listeners can capture it. Inside them only its id is used, to
        // find this row's record in examTeacherCopy after each reread.
        final ExamTeacher elementTeacher = teacherlist2.get(position);
        // Displays nom and prenom joined by a single space, both read through the holder's adapter
        // position.
        holder.examTeacherName.setText(teacherlist2.get(holder.getAdapterPosition()).getNom() + " " + teacherlist2.get(holder.getAdapterPosition()).getPrenom());
        // Addition runs left to right, so position + 1 is computed as a number before the empty
        // string turns it into text. Position 0 shows 1 and position 9 shows 10, not 91.
        holder.examTeachernbr.setText(position + 1 + "");

        // Fetched once per bind and captured by every listener in this row, so the option strings
        // split during counting are the ones present when the row was bound. A later change to
        // ExamData reaches these listeners only after the row is bound again.
        final ExamData elementExamData = Common.saveUser.getExamData(context);

        // notifyDataSetChanged rebinds every visible row. That rereads the database, restores all
        // spinners and lets their listeners recompute colours from the current bookings. It is the
        // only refresh started from inside a row in this class.
        holder.examTeacherName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyDataSetChanged();
            }
        });

        // Exactly one day branch runs per bind. Each branch sets the spinner items, then registers
        // the four listeners, then restores selections. That order lets a selection event raised
        // by the restore pass through listeners already bound to this row's teacher.
        if (p == 0) {

            // The four spinners take their items from the sundayOptions lists held statically by
            // ExamTeacherListFragment. A value missing from its list cannot be restored, and
            // getIndex then falls back to item 0.
            Common.arrayAdapter(context, ExamTeacherListFragment.sundayOptions1, holder.slotSpinner1);
            Common.arrayAdapter(context, ExamTeacherListFragment.sundayOptions2, holder.slotSpinner2);
            Common.arrayAdapter(context, ExamTeacherListFragment.sundayOptions3, holder.slotSpinner3);
            Common.arrayAdapter(context, ExamTeacherListFragment.sundayOptions4, holder.slotSpinner4);


            // setOnItemSelectedListener replaces any listener a recycled holder still carried, so
            // only this closure, holding this row's teacher, reacts to slotSpinner1. The steps
            // below run in a fixed order: take the text, reread, save, reread, count, tag, colour.
            holder.slotSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Text of the chosen item. It is later compared with exact equals against the
                    // Dim1 options, while getIndex matches ignoring case, so only an exact
                    // spelling adds to a counter.
                    sundaySelection1 = adapterView.getItemAtPosition(i).toString();

                    // Reread first so the update below copies back the latest stored values of
                    // every other column rather than values cached in an earlier bind.
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        // The mark check comes after the id test, so with && it runs, and consumes
                        // the mark, only when the row's own record is found. If the restore fell
                        // back to item 0 because D1 was not among the items, the update is skipped
                        // and D1 keeps its stored value. The counting and colouring below still
                        // run.
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // examTeacherUpdateData takes id, nom, prenom and matiere, then the D,
                            // L, M, R and J columns of slot 1, slot 2, slot 3 and slot 4: 24
                            // arguments in all. Here the fifth position, D1, gets the new text and
                            // the rest are copied from st, so the call rewrites the whole record
                            // with one column changed.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), sundaySelection1, st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            // Setting j to the list size ends the scan after the first record
                            // carrying this id.
                            j = examTeacherCopy.size();
                        }
                    }

                    // Read again so this teacher's D1 reflects the value just written. The list
                    // from the first read still holds the old value and would count the teacher
                    // under the option it just left.
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // Splits the Sunday slot-1 option string at commas. String.split drops
                    // trailing empty parts, so a string made only of commas gives an empty list.
                    // The check below then skips counting and leaves the spinner's colour
                    // unchanged.
                    sundayOptions1 = Arrays.asList(elementExamData.getDim1().split(","));

                    if (sundayOptions1.size() > 0) {

                        int nbrSundayOptions = sundayOptions1.size();


                        // One counter per option position, parallel to sundayOptions1. Java
                        // zero-fills a new int array, so the counters start at 0.
                        int arr[] = new int[nbrSundayOptions];
                        for (int k = 0; k < nbrSundayOptions; k++) {
                            arr[k] = 0;
                        }

                        // Counts, for each option, how many teachers hold it in D1. Each match may
                        // rescan the whole list, so the cost grows with the square of the teacher
                        // count. Example: options A,B,C and D1 values A, B, A give arr [1,0,0],
                        // then [1,1,0], then [2,1,0]. The third teacher's match raises arr[0] to 2
                        // and starts the tagging.
                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < sundayOptions1.size(); n++) {


                                // Exact, case-sensitive equality. A D1 value that matches no
                                // option is counted nowhere. If the option string lists the same
                                // text twice, one teacher raises both of those positions.
                                if (currentTeacher.getD1().equals(sundayOptions1.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    // At the second holder of a value, every teacher with the same
                                    // D1 is tagged d1_2. That includes the first holder, whose own
                                    // pass ran before any tag existed, because the inner loop
                                    // scans the whole list rather than only the teachers counted
                                    // so far.
                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("d1_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD1().equals(currentTeacher.getD1())) {
                                                examTeacherCopy.get(h).setMatiere("d1_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        // The tags are set on the objects in examTeacherCopy through setMatiere
                                        // and are read back only from examTeacherCopy in this method.
                                        currentTeacher.setMatiere("d1_3");
                                        // At the third and later holders every teacher sharing the
                                        // value is retagged d1_3. Example: D1 values A, A, A tag
                                        // the first two d1_2 after the second teacher, then all
                                        // three d1_3 after the third. A fourth A leaves them at
                                        // d1_3, since nothing in this pass lowers a tag.
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD1().equals(currentTeacher.getD1())) {
                                                examTeacherCopy.get(h).setMatiere("d1_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // Becomes false as soon as one option has count 0. It only decides the
                        // fallback colour of an untagged teacher: green when every option is held,
                        // white otherwise.
                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrSundayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            // The decision waits for the last counter so that allOptionsUsed has
                            // seen every option. With a single option, k = 0 both updates the flag
                            // and decides the colour.
                            if (k == nbrSundayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    // Finds this row's teacher in the tagged list by id. Because
                                    // the list was reread in this listener, only the d1_ tags set
                                    // just above, or a matiere stored in the database, can match.
                                    // Example: options A,B and D1 values A, A, B give arr [2,1],
                                    // so an A row turns blue and the B row green.
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d1_2")) {
                                                // ContextCompat.getColor returns an ARGB int. For an
                                                // opaque colour Integer.toHexString gives eight hex
                                                // digits, and Color.parseColor reads '#' plus those
                                                // digits back as the same value.
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    // Some option has no holder, so an untagged teacher shows
                                    // white, not green, while doubles and triples still show blue
                                    // and red. Example: options A,B,C with D1 values A, B, B give
                                    // arr [1,2,0]: a B row turns blue and the A row white.
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }


                }

                // Nothing happens when the selection clears. D1 in the database and the spinner's
                // background stay as they were.
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 2 repeats the slot-1 flow on D2, getDim2 and the tags d2_2 and d2_3. Here the
            // reread comes before the chosen text is taken, which changes nothing because neither
            // step uses the other.
            holder.slotSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    sundaySelection2 = adapterView.getItemAtPosition(i).toString();


                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        // As in slot 1, a restore mark on slotSpinner2 blocks only the write. The
                        // D2 count below still runs and sets the colour from the values already
                        // stored.
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // D2 is the tenth argument, after id, nom, prenom, matiere and the
                            // five slot-1 columns. sundaySelection2 fills that position and every
                            // other argument is copied from st.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), sundaySelection2, st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // The slot-2 count uses the getDim2 string. If slots are ever remapped, this
                    // getter and the D2 column read below must change together, or values would be
                    // counted against another slot's options.
                    sundayOptions2 = Arrays.asList(elementExamData.getDim2().split(","));

                    if (sundayOptions2.size() > 0) {

                        int nbrSundayOptions = sundayOptions2.size();


                        int arr[] = new int[nbrSundayOptions];
                        for (int k = 0; k < nbrSundayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < sundayOptions2.size(); n++) {


                                // Example for slot 2 with options X,Y and D2 values Y, X, Y, Y:
                                // arr moves through [0,1], [1,1], [1,2] and [1,3]. The third
                                // teacher tags both earlier Y holders d2_2, and the fourth retags
                                // all three Y holders d2_3.
                                if (currentTeacher.getD2().equals(sundayOptions2.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("d2_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD2().equals(currentTeacher.getD2())) {
                                                examTeacherCopy.get(h).setMatiere("d2_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("d2_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD2().equals(currentTeacher.getD2())) {
                                                examTeacherCopy.get(h).setMatiere("d2_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // Whether all options are used is judged on the slot-2 counts alone.
                        // Bookings in the other slots play no part in this spinner's colour.
                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrSundayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrSundayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    // With every option taken, an untagged teacher shows green.
                                    // Example: options X,Y and D2 values X, Y give arr [1,1] with
                                    // no tags, so each row is green once its listener runs.
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 3 applies the same steps to D3, with getDim3 and the tags d3_2 and d3_3, and
            // colours slotSpinner3 only.
            holder.slotSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    sundaySelection3 = adapterView.getItemAtPosition(i).toString();


                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        // The restore mark is stored per spinner, so a mismatch on slotSpinner3
                        // does not block writes from the other three spinners of this row.
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // D3 sits at the fifteenth position, after the five slot-2 columns,
                            // and sundaySelection3 goes there.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), sundaySelection3, st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // The option string comes from the captured elementExamData, so getDim3 here
                    // is the value present when the row was bound, whatever has changed since.
                    sundayOptions3 = Arrays.asList(elementExamData.getDim3().split(","));

                    if (sundayOptions3.size() > 0) {

                        int nbrSundayOptions = sundayOptions3.size();


                        int arr[] = new int[nbrSundayOptions];
                        for (int k = 0; k < nbrSundayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < sundayOptions3.size(); n++) {


                                // Example with options P,Q,R and D3 values R, R, P, Q: arr reaches
                                // [0,0,2] at the second teacher, tagging both R holders d3_2, then
                                // ends at [1,1,2]. Every option is held, so the P and Q rows get
                                // green and the R rows blue.
                                if (currentTeacher.getD3().equals(sundayOptions3.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("d3_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD3().equals(currentTeacher.getD3())) {
                                                examTeacherCopy.get(h).setMatiere("d3_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        // Once a value's count passes 2 its holders stay at d3_3
                                        // for the rest of this pass. Later matches only repeat the
                                        // same retagging.
                                        currentTeacher.setMatiere("d3_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD3().equals(currentTeacher.getD3())) {
                                                examTeacherCopy.get(h).setMatiere("d3_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrSundayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrSundayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    // Only the entry whose id matches this row decides this
                                    // spinner's colour. Other rows sharing the value get their
                                    // colour when their own listener runs, for example after the
                                    // name click rebinds them.
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 4 applies the same steps to D4, with getDim4 and the tags d4_2 and d4_3. The
            // chosen text is taken before the reread, which has no effect on the result.
            holder.slotSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    sundaySelection4 = adapterView.getItemAtPosition(i).toString();
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // D4 is the twentieth argument, after the slot-3 columns. The last
                            // four arguments, L4, M4, R4 and J4, are copied from st.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), sundaySelection4, st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // When getDim4 splits into no items, nothing after this runs and slotSpinner4
                    // keeps the background it had, even though D4 was already saved.
                    sundayOptions4 = Arrays.asList(elementExamData.getDim4().split(","));

                    if (sundayOptions4.size() > 0) {

                        int nbrSundayOptions = sundayOptions4.size();


                        int arr[] = new int[nbrSundayOptions];
                        for (int k = 0; k < nbrSundayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < sundayOptions4.size(); n++) {


                                // Example with the single option Z and D4 values Z, Z: arr goes to
                                // [1] and then [2], so both holders are tagged d4_2 and shown
                                // blue. allOptionsUsed is true, but a tag takes precedence over
                                // green.
                                if (currentTeacher.getD4().equals(sundayOptions4.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("d4_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD4().equals(currentTeacher.getD4())) {
                                                examTeacherCopy.get(h).setMatiere("d4_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("d4_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getD4().equals(currentTeacher.getD4())) {
                                                examTeacherCopy.get(h).setMatiere("d4_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrSundayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrSundayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("d4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("d4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }



                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Reread after the four listeners are set. The stored columns restored below come from
            // this read, not from teacherlist2, so values saved by earlier selections appear even
            // when that list predates them.
            examTeacherCopy = dbHelper.getExamTeacherData();

            // When no record has this row's id, no selection is restored and no spinner is marked.
            for (int j = 0; j < examTeacherCopy.size(); j++) {
                if (examTeacherCopy.get(j).getId() == elementTeacher.getId()) {
                    ExamTeacher st = examTeacherCopy.get(j);

                    // Restores D1 to D4 in slot order. The colours of a freshly bound row come
                    // from the listeners above reacting to these restored selections, since the
                    // bind itself sets no background.
                    selectSpinnerValue(holder.slotSpinner1, st.getD1());
                    selectSpinnerValue(holder.slotSpinner2, st.getD2());
                    selectSpinnerValue(holder.slotSpinner3, st.getD3());
                    selectSpinnerValue(holder.slotSpinner4, st.getD4());

                }
            }

        }else if(p==1){

            // Day branch 1: the mondayOptions lists feed the spinners, and the L columns with the getLun
            // option strings drive saving and colour. The structure is the same as branch 0.
            Common.arrayAdapter(context, ExamTeacherListFragment.mondayOptions1, holder.slotSpinner1);
            Common.arrayAdapter(context, ExamTeacherListFragment.mondayOptions2, holder.slotSpinner2);
            Common.arrayAdapter(context, ExamTeacherListFragment.mondayOptions3, holder.slotSpinner3);
            Common.arrayAdapter(context, ExamTeacherListFragment.mondayOptions4, holder.slotSpinner4);


            // Slot 1 of branch 1 works on L1. It saves into L1, counts L1 against getLun1, and
            // tags l1_2 or l1_3 to colour slotSpinner1.
            holder.slotSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    mondaySelection1 = adapterView.getItemAtPosition(i).toString();




                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        // A mark set by the restore at the end of this branch, when L1 was not
                        // among the items, stops this write once. The mark is read only here and
                        // cleared in the same call.
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // L1 is the sixth argument, right after D1. mondaySelection1 fills it,
                            // and D1 and every later column are copied from st.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), mondaySelection1, st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    // Without this second read the count would still see this teacher's previous
                    // L1 and credit the option it just left.
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // Options come from getLun1 of the captured ExamData, while the spinner's
                    // items came from the fragment's static mondayOptions1. A chosen item adds to
                    // a counter only if it also appears, spelled exactly, in this string.
                    mondayOptions1 = Arrays.asList(elementExamData.getLun1().split(","));

                    if (mondayOptions1.size() > 0) {

                        int nbrMondayOptions = mondayOptions1.size();


                        int arr[] = new int[nbrMondayOptions];
                        for (int k = 0; k < nbrMondayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < mondayOptions1.size(); n++) {


                                // Example: options E,F and L1 values E, E, F, E give arr [1,0],
                                // [2,0], [2,1], [3,1]. The E holders are tagged l1_2 at the second
                                // teacher and l1_3 at the fourth. Both options are held, so the F
                                // row shows green and the E rows red.
                                if (currentTeacher.getL1().equals(mondayOptions1.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("l1_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL1().equals(currentTeacher.getL1())) {
                                                examTeacherCopy.get(h).setMatiere("l1_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("l1_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL1().equals(currentTeacher.getL1())) {
                                                examTeacherCopy.get(h).setMatiere("l1_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // Starts true and can only turn false, so a single zero counter anywhere
                        // is enough to select the white fallback.
                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrMondayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrMondayOptions - 1) {
                                // Both branches below give blue for l1_2 and red for l1_3. They
                                // differ only in the colour of an untagged teacher.
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }




                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 2 of branch 1 saves into L2 and counts against getLun2, tagging l2_2 or l2_3
            // and colouring slotSpinner2.
            holder.slotSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    mondaySelection2 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // L2 is the eleventh argument, directly after D2, and mondaySelection2
                            // goes there.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), mondaySelection2, st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    mondayOptions2 = Arrays.asList(elementExamData.getLun2().split(","));

                    if (mondayOptions2.size() > 0) {

                        int nbrMondayOptions = mondayOptions2.size();


                        int arr[] = new int[nbrMondayOptions];
                        for (int k = 0; k < nbrMondayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < mondayOptions2.size(); n++) {


                                // Example: options G,H,K and L2 values H, G give arr [1,1,0]. No
                                // value has two holders, so nothing is tagged, and K is unheld, so
                                // both rows are white.
                                if (currentTeacher.getL2().equals(mondayOptions2.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    // The teacher at which a count reaches 2 triggers tagging of
                                    // every holder of that value, earlier and later ones alike,
                                    // because the inner loop compares L2 across the whole list.
                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("l2_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL2().equals(currentTeacher.getL2())) {
                                                examTeacherCopy.get(h).setMatiere("l2_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("l2_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL2().equals(currentTeacher.getL2())) {
                                                examTeacherCopy.get(h).setMatiere("l2_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrMondayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrMondayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    // This side runs when at least one getLun2 option has no
                                    // holder among all teachers.
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 3 of branch 1 saves into L3 and counts against getLun3, with tags l3_2 and l3_3
            // on slotSpinner3.
            holder.slotSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    mondaySelection3 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // L3 is the sixteenth argument, after D3, and mondaySelection3 fills
                            // it.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), mondaySelection3, st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    // An option string without commas gives a single option, so every matching L3
                    // holder lands in arr[0], and any two holders are tagged.
                    mondayOptions3 = Arrays.asList(elementExamData.getLun3().split(","));

                    if (mondayOptions3.size() > 0) {

                        int nbrMondayOptions = mondayOptions3.size();


                        int arr[] = new int[nbrMondayOptions];
                        for (int k = 0; k < nbrMondayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < mondayOptions3.size(); n++) {


                                // Example with the single option N and L3 values N, N, N: arr goes
                                // 1, 2, 3. The run ends with all three holders tagged l3_3 and
                                // shown red.
                                if (currentTeacher.getL3().equals(mondayOptions3.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("l3_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL3().equals(currentTeacher.getL3())) {
                                                examTeacherCopy.get(h).setMatiere("l3_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("l3_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL3().equals(currentTeacher.getL3())) {
                                                examTeacherCopy.get(h).setMatiere("l3_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrMondayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrMondayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }




                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 4 of branch 1 saves into L4 and counts against getLun4, tagging l4_2 or l4_3 on
            // slotSpinner4.
            holder.slotSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    mondaySelection4 = adapterView.getItemAtPosition(i).toString();
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // L4 is the twenty-first argument, right after D4, and
                            // mondaySelection4 fills it.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), mondaySelection4, st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    mondayOptions4 = Arrays.asList(elementExamData.getLun4().split(","));

                    if (mondayOptions4.size() > 0) {

                        int nbrMondayOptions = mondayOptions4.size();


                        int arr[] = new int[nbrMondayOptions];
                        for (int k = 0; k < nbrMondayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < mondayOptions4.size(); n++) {


                                // Example: options S,T and L4 values S, T, U. U matches no option
                                // and is counted nowhere, so arr ends [1,1]. The S and T rows show
                                // green, and the untagged U row also shows green when its own
                                // listener runs, since allOptionsUsed looks only at the options.
                                if (currentTeacher.getL4().equals(mondayOptions4.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("l4_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL4().equals(currentTeacher.getL4())) {
                                                examTeacherCopy.get(h).setMatiere("l4_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("l4_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getL4().equals(currentTeacher.getL4())) {
                                                examTeacherCopy.get(h).setMatiere("l4_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrMondayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrMondayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("l4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("l4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }


                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Reread before restoring L1 to L4, so the restore shows values this row's listeners
            // saved since the last bind.
            examTeacherCopy = dbHelper.getExamTeacherData();

            for (int j = 0; j < examTeacherCopy.size(); j++) {
                if (examTeacherCopy.get(j).getId() == elementTeacher.getId()) {
                    ExamTeacher st = examTeacherCopy.get(j);

                    // getIndex compares ignoring case, so a stored L1 that differs from an item
                    // only in case is restored to that item without a mark. When the listener then
                    // runs, it saves the item's own spelling.
                    selectSpinnerValue(holder.slotSpinner1, st.getL1());
                    selectSpinnerValue(holder.slotSpinner2, st.getL2());
                    selectSpinnerValue(holder.slotSpinner3, st.getL3());
                    selectSpinnerValue(holder.slotSpinner4, st.getL4());

                }
            }

        }else if(p==2){

            // Day branch 2: the tuesdayOptions lists, the M columns and the getMar option strings. The flow
            // is the same as branch 0.
            Common.arrayAdapter(context, ExamTeacherListFragment.tuesdayOptions1, holder.slotSpinner1);
            Common.arrayAdapter(context, ExamTeacherListFragment.tuesdayOptions2, holder.slotSpinner2);
            Common.arrayAdapter(context, ExamTeacherListFragment.tuesdayOptions3, holder.slotSpinner3);
            Common.arrayAdapter(context, ExamTeacherListFragment.tuesdayOptions4, holder.slotSpinner4);


            // Slot 1 of branch 2 writes M1, counts against getMar1, and tags m1_2 or m1_3 on
            // slotSpinner1.
            holder.slotSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    tuesdaySelection1 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // M1 is the seventh argument, after D1 and L1, and tuesdaySelection1
                            // fills it.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), tuesdaySelection1, st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    tuesdayOptions1 = Arrays.asList(elementExamData.getMar1().split(","));

                    if (tuesdayOptions1.size() > 0) {

                        int nbrTuesdayOptions = tuesdayOptions1.size();


                        int arr[] = new int[nbrTuesdayOptions];
                        for (int k = 0; k < nbrTuesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < tuesdayOptions1.size(); n++) {


                                // Example: options V,W and M1 values W, W give arr [0,2]. Both W
                                // holders are tagged m1_2 and shown blue, and V stays unheld.
                                if (currentTeacher.getM1().equals(tuesdayOptions1.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("m1_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM1().equals(currentTeacher.getM1())) {
                                                examTeacherCopy.get(h).setMatiere("m1_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("m1_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM1().equals(currentTeacher.getM1())) {
                                                examTeacherCopy.get(h).setMatiere("m1_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrTuesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrTuesdayOptions - 1) {
                                // Green needs both no tag and every getMar1 option held.
                                // allOptionsUsed is checked only once all counters are final.
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 2 of branch 2 writes M2, counts it against getMar2, and tags m2_2 or m2_3 to
            // colour slotSpinner2.
            holder.slotSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    tuesdaySelection2 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // M2 is the twelfth argument, after D2 and L2.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), tuesdaySelection2, st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    tuesdayOptions2 = Arrays.asList(elementExamData.getMar2().split(","));

                    if (tuesdayOptions2.size() > 0) {

                        int nbrTuesdayOptions = tuesdayOptions2.size();


                        int arr[] = new int[nbrTuesdayOptions];
                        for (int k = 0; k < nbrTuesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < tuesdayOptions2.size(); n++) {


                                // Example: options A,B,C,D and M2 values A, B, C, D, A give arr
                                // [2,1,1,1] after the fifth teacher. Every option is held, so the
                                // A rows are blue and the others green.
                                if (currentTeacher.getM2().equals(tuesdayOptions2.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("m2_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM2().equals(currentTeacher.getM2())) {
                                                examTeacherCopy.get(h).setMatiere("m2_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("m2_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM2().equals(currentTeacher.getM2())) {
                                                examTeacherCopy.get(h).setMatiere("m2_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrTuesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrTuesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 3 of branch 2 writes M3 and counts against getMar3, with the tags m3_2 and
            // m3_3.
            holder.slotSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    tuesdaySelection3 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // M3 is the seventeenth argument, after D3 and L3.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), tuesdaySelection3, st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    tuesdayOptions3 = Arrays.asList(elementExamData.getMar3().split(","));

                    if (tuesdayOptions3.size() > 0) {

                        int nbrTuesdayOptions = tuesdayOptions3.size();


                        int arr[] = new int[nbrTuesdayOptions];
                        for (int k = 0; k < nbrTuesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < tuesdayOptions3.size(); n++) {


                                // A teacher whose M3 holds text not listed in getMar3 adds to no
                                // counter. Unless its stored matiere equals a tag, that teacher
                                // shows the fallback colour.
                                if (currentTeacher.getM3().equals(tuesdayOptions3.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("m3_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM3().equals(currentTeacher.getM3())) {
                                                examTeacherCopy.get(h).setMatiere("m3_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("m3_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM3().equals(currentTeacher.getM3())) {
                                                examTeacherCopy.get(h).setMatiere("m3_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrTuesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrTuesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 4 of branch 2 writes M4 and counts against getMar4, with the tags m4_2 and
            // m4_3.
            holder.slotSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    tuesdaySelection4 = adapterView.getItemAtPosition(i).toString();
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // M4 is the twenty-second argument, after D4 and L4.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), tuesdaySelection4, st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    tuesdayOptions4 = Arrays.asList(elementExamData.getMar4().split(","));

                    if (tuesdayOptions4.size() > 0) {

                        int nbrTuesdayOptions = tuesdayOptions4.size();


                        int arr[] = new int[nbrTuesdayOptions];
                        for (int k = 0; k < nbrTuesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < tuesdayOptions4.size(); n++) {


                                // Example: options J,K and M4 values J, K, K, K, J give arr [2,3]
                                // at the end. The J rows are blue and the K rows red.
                                if (currentTeacher.getM4().equals(tuesdayOptions4.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("m4_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM4().equals(currentTeacher.getM4())) {
                                                examTeacherCopy.get(h).setMatiere("m4_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("m4_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getM4().equals(currentTeacher.getM4())) {
                                                examTeacherCopy.get(h).setMatiere("m4_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrTuesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrTuesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("m4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("m4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Reread before restoring M1 to M4 from the record that has this row's id.
            examTeacherCopy = dbHelper.getExamTeacherData();

            for (int j = 0; j < examTeacherCopy.size(); j++) {
                if (examTeacherCopy.get(j).getId() == elementTeacher.getId()) {
                    ExamTeacher st = examTeacherCopy.get(j);

                    // For a restored value absent from the spinner's items, the spinner shows item
                    // 0 while the database keeps the stored value.
                    selectSpinnerValue(holder.slotSpinner1, st.getM1());
                    selectSpinnerValue(holder.slotSpinner2, st.getM2());
                    selectSpinnerValue(holder.slotSpinner3, st.getM3());
                    selectSpinnerValue(holder.slotSpinner4, st.getM4());

                }
            }



        }else if(p==3){

            // Day branch 3: the wednesdayOptions lists, the R columns and the getMer option strings. The flow
            // is the same as branch 0.
            Common.arrayAdapter(context, ExamTeacherListFragment.wednesdayOptions1, holder.slotSpinner1);
            Common.arrayAdapter(context, ExamTeacherListFragment.wednesdayOptions2, holder.slotSpinner2);
            Common.arrayAdapter(context, ExamTeacherListFragment.wednesdayOptions3, holder.slotSpinner3);
            Common.arrayAdapter(context, ExamTeacherListFragment.wednesdayOptions4, holder.slotSpinner4);


            // Slot 1 of branch 3 writes R1, counts against getMer1, and tags r1_2 or r1_3 on
            // slotSpinner1.
            holder.slotSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    wednesdaySelection1 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // R1 is the eighth argument, between M1 and J1, and
                            // wednesdaySelection1 fills it.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), wednesdaySelection1, st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    wednesdayOptions1 = Arrays.asList(elementExamData.getMer1().split(","));

                    if (wednesdayOptions1.size() > 0) {

                        int nbrWednesdayOptions = wednesdayOptions1.size();


                        int arr[] = new int[nbrWednesdayOptions];
                        for (int k = 0; k < nbrWednesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < wednesdayOptions1.size(); n++) {


                                // Example: options A,B and R1 values B, A, B give arr [0,1],
                                // [1,1], [1,2]. The third teacher tags both B holders r1_2. The A
                                // row stays untagged and shows green, since both options are held.
                                if (currentTeacher.getR1().equals(wednesdayOptions1.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("r1_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR1().equals(currentTeacher.getR1())) {
                                                examTeacherCopy.get(h).setMatiere("r1_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("r1_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR1().equals(currentTeacher.getR1())) {
                                                examTeacherCopy.get(h).setMatiere("r1_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrWednesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrWednesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 2 of branch 3 writes R2 and counts against getMer2, tagging r2_2 or r2_3.
            holder.slotSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    wednesdaySelection2 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // R2 is the thirteenth argument, after M2.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), wednesdaySelection2, st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    wednesdayOptions2 = Arrays.asList(elementExamData.getMer2().split(","));

                    if (wednesdayOptions2.size() > 0) {

                        int nbrWednesdayOptions = wednesdayOptions2.size();


                        int arr[] = new int[nbrWednesdayOptions];
                        for (int k = 0; k < nbrWednesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < wednesdayOptions2.size(); n++) {


                                // Example: options C,D,E and R2 values C, C give arr [2,0,0]. The
                                // C rows are blue, and any untagged row would show white because D
                                // and E are unheld.
                                if (currentTeacher.getR2().equals(wednesdayOptions2.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("r2_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR2().equals(currentTeacher.getR2())) {
                                                examTeacherCopy.get(h).setMatiere("r2_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("r2_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR2().equals(currentTeacher.getR2())) {
                                                examTeacherCopy.get(h).setMatiere("r2_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrWednesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrWednesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 3 of branch 3 writes R3 and counts against getMer3, with the tags r3_2 and
            // r3_3.
            holder.slotSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    wednesdaySelection3 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // R3 is the eighteenth argument, after M3.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), wednesdaySelection3, st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    wednesdayOptions3 = Arrays.asList(elementExamData.getMer3().split(","));

                    if (wednesdayOptions3.size() > 0) {

                        int nbrWednesdayOptions = wednesdayOptions3.size();


                        int arr[] = new int[nbrWednesdayOptions];
                        for (int k = 0; k < nbrWednesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < wednesdayOptions3.size(); n++) {


                                // Two holders of one option give blue and three or more give red,
                                // whatever the number of options. The thresholds do not scale with
                                // the option count.
                                if (currentTeacher.getR3().equals(wednesdayOptions3.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("r3_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR3().equals(currentTeacher.getR3())) {
                                                examTeacherCopy.get(h).setMatiere("r3_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("r3_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR3().equals(currentTeacher.getR3())) {
                                                examTeacherCopy.get(h).setMatiere("r3_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrWednesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrWednesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 4 of branch 3 writes R4 and counts against getMer4, tagging r4_2 or r4_3.
            holder.slotSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    wednesdaySelection4 = adapterView.getItemAtPosition(i).toString();
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // R4 is the twenty-third argument, the one before J4.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), wednesdaySelection4, st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    wednesdayOptions4 = Arrays.asList(elementExamData.getMer4().split(","));

                    if (wednesdayOptions4.size() > 0) {

                        int nbrWednesdayOptions = wednesdayOptions4.size();


                        int arr[] = new int[nbrWednesdayOptions];
                        for (int k = 0; k < nbrWednesdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < wednesdayOptions4.size(); n++) {


                                // Example: options F,G,H and R4 values F, G, H, F, G give arr
                                // [2,2,1]. The F and G rows are blue, and the H row is green since
                                // every option is held.
                                if (currentTeacher.getR4().equals(wednesdayOptions4.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("r4_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR4().equals(currentTeacher.getR4())) {
                                                examTeacherCopy.get(h).setMatiere("r4_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("r4_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getR4().equals(currentTeacher.getR4())) {
                                                examTeacherCopy.get(h).setMatiere("r4_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrWednesdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrWednesdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("r4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("r4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Reread before restoring R1 to R4. The colours appear only once the listeners react
            // to the restored selections.
            examTeacherCopy = dbHelper.getExamTeacherData();

            for (int j = 0; j < examTeacherCopy.size(); j++) {
                if (examTeacherCopy.get(j).getId() == elementTeacher.getId()) {
                    ExamTeacher st = examTeacherCopy.get(j);

                    selectSpinnerValue(holder.slotSpinner1, st.getR1());
                    selectSpinnerValue(holder.slotSpinner2, st.getR2());
                    selectSpinnerValue(holder.slotSpinner3, st.getR3());
                    selectSpinnerValue(holder.slotSpinner4, st.getR4());

                }
            }



        }else if(p==4){

            // Day branch 4: the thursdayOptions lists, the J columns and the getJeu option strings. The flow
            // is the same as branch 0.
            Common.arrayAdapter(context, ExamTeacherListFragment.thursdayOptions1, holder.slotSpinner1);
            Common.arrayAdapter(context, ExamTeacherListFragment.thursdayOptions2, holder.slotSpinner2);
            Common.arrayAdapter(context, ExamTeacherListFragment.thursdayOptions3, holder.slotSpinner3);
            Common.arrayAdapter(context, ExamTeacherListFragment.thursdayOptions4, holder.slotSpinner4);


            // Slot 1 of branch 4 writes J1, counts against getJeu1, and tags j1_2 or j1_3 on
            // slotSpinner1.
            holder.slotSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    thursdaySelection1 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // J1 is the ninth argument, closing the slot-1 group, and
                            // thursdaySelection1 fills it.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), thursdaySelection1, st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    thursdayOptions1 = Arrays.asList(elementExamData.getJeu1().split(","));

                    if (thursdayOptions1.size() > 0) {

                        int nbrThursdayOptions = thursdayOptions1.size();


                        int arr[] = new int[nbrThursdayOptions];
                        for (int k = 0; k < nbrThursdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < thursdayOptions1.size(); n++) {


                                // Example: options A,B,C and J1 values A, B, C give arr [1,1,1].
                                // There are no tags and every option is held, so each untagged row
                                // shows green as its listener runs.
                                if (currentTeacher.getJ1().equals(thursdayOptions1.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("j1_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ1().equals(currentTeacher.getJ1())) {
                                                examTeacherCopy.get(h).setMatiere("j1_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("j1_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ1().equals(currentTeacher.getJ1())) {
                                                examTeacherCopy.get(h).setMatiere("j1_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrThursdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrThursdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j1_2")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j1_3")) {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner1.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 2 of branch 4 writes J2 and counts against getJeu2, with the tags j2_2 and
            // j2_3.
            holder.slotSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    thursdaySelection2 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // J2 is the fourteenth argument, closing the slot-2 group.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), thursdaySelection2, st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    thursdayOptions2 = Arrays.asList(elementExamData.getJeu2().split(","));

                    if (thursdayOptions2.size() > 0) {

                        int nbrThursdayOptions = thursdayOptions2.size();


                        int arr[] = new int[nbrThursdayOptions];
                        for (int k = 0; k < nbrThursdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < thursdayOptions2.size(); n++) {


                                // Example: options A,B and J2 values A, A, A, B: arr reaches [3,0]
                                // and then [3,1]. The A rows end tagged j2_3 and red, and the B
                                // row is green.
                                if (currentTeacher.getJ2().equals(thursdayOptions2.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("j2_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ2().equals(currentTeacher.getJ2())) {
                                                examTeacherCopy.get(h).setMatiere("j2_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("j2_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ2().equals(currentTeacher.getJ2())) {
                                                examTeacherCopy.get(h).setMatiere("j2_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrThursdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrThursdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j2_2")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j2_3")) {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner2.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 3 of branch 4 writes J3 and counts against getJeu3, tagging j3_2 or j3_3.
            holder.slotSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    thursdaySelection3 = adapterView.getItemAtPosition(i).toString();


                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // J3 is the nineteenth argument, closing the slot-3 group.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), thursdaySelection3, st.getD4(), st.getL4(), st.getM4(), st.getR4(), st.getJ4());
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    thursdayOptions3 = Arrays.asList(elementExamData.getJeu3().split(","));

                    if (thursdayOptions3.size() > 0) {

                        int nbrThursdayOptions = thursdayOptions3.size();


                        int arr[] = new int[nbrThursdayOptions];
                        for (int k = 0; k < nbrThursdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < thursdayOptions3.size(); n++) {


                                // The tags exist only on the objects of this reread. The next
                                // listener to run replaces examTeacherCopy and starts again from
                                // the matiere values stored in the database.
                                if (currentTeacher.getJ3().equals(thursdayOptions3.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("j3_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ3().equals(currentTeacher.getJ3())) {
                                                examTeacherCopy.get(h).setMatiere("j3_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("j3_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ3().equals(currentTeacher.getJ3())) {
                                                examTeacherCopy.get(h).setMatiere("j3_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrThursdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrThursdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j3_2")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j3_3")) {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner3.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Slot 4 of branch 4 writes J4 and counts against getJeu4, tagging j4_2 or j4_3.
            holder.slotSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    thursdaySelection4 = adapterView.getItemAtPosition(i).toString();
                    examTeacherCopy = dbHelper.getExamTeacherData();

                    for (int j = 0; j < examTeacherCopy.size(); j++) {
                        if (examTeacherCopy.get(j).getId() == elementTeacher.getId() && !takeRestoreMismatch(adapterView)) {
                            ExamTeacher st = examTeacherCopy.get(j);
                            // J4 is the last of the 24 arguments. thursdaySelection4 fills it, and
                            // the 23 before it are copied from st.
                            dbHelper.examTeacherUpdateData(st.getId(), st.getNom(), st.getPrenom(), st.getMatiere(), st.getD1(), st.getL1(), st.getM1(), st.getR1(), st.getJ1(), st.getD2(), st.getL2(), st.getM2(), st.getR2(), st.getJ2(), st.getD3(), st.getL3(), st.getM3(), st.getR3(), st.getJ3(), st.getD4(), st.getL4(), st.getM4(), st.getR4(), thursdaySelection4);
                            j = examTeacherCopy.size();
                        }
                    }

                    examTeacherCopy = dbHelper.getExamTeacherData();

                    thursdayOptions4 = Arrays.asList(elementExamData.getJeu4().split(","));

                    if (thursdayOptions4.size() > 0) {

                        int nbrThursdayOptions = thursdayOptions4.size();


                        int arr[] = new int[nbrThursdayOptions];
                        for (int k = 0; k < nbrThursdayOptions; k++) {
                            arr[k] = 0;
                        }

                        for (int k = 0; k < examTeacherCopy.size(); k++) {

                            ExamTeacher currentTeacher = examTeacherCopy.get(k);

                            for (int n = 0; n < thursdayOptions4.size(); n++) {


                                // Example: options M,N and J4 values M, N, N, O. O is counted
                                // nowhere and arr ends [1,2], so the N rows are blue and the M row
                                // green.
                                if (currentTeacher.getJ4().equals(thursdayOptions4.get(n))) {

                                    arr[n] = arr[n] + 1;

                                    if (arr[n] == 2) {
                                        currentTeacher.setMatiere("j4_2");

                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ4().equals(currentTeacher.getJ4())) {
                                                examTeacherCopy.get(h).setMatiere("j4_2");
                                            }
                                        }

                                    } else if (arr[n] > 2) {
                                        currentTeacher.setMatiere("j4_3");
                                        for (int h = 0; h < examTeacherCopy.size(); h++) {
                                            if (examTeacherCopy.get(h).getJ4().equals(currentTeacher.getJ4())) {
                                                examTeacherCopy.get(h).setMatiere("j4_3");
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        boolean allOptionsUsed = true;

                        for (int k = 0; k < nbrThursdayOptions; k++) {

                            if (arr[k] == 0) {
                                allOptionsUsed = false;
                            }

                            if (k == nbrThursdayOptions - 1) {
                                if (allOptionsUsed == true) {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorGreen))));
                                            }
                                        }
                                    }
                                } else {
                                    for (int n = 0; n < examTeacherCopy.size(); n++) {
                                        if (examTeacherCopy.get(n).getId() == elementTeacher.getId()) {
                                            if (examTeacherCopy.get(n).getMatiere().equals("j4_2")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorBlue))));
                                            } else if (examTeacherCopy.get(n).getMatiere().equals("j4_3")) {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRed))));
                                            } else {
                                                holder.slotSpinner4.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }



                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Reread before restoring J1 to J4 from the record that has this row's id.
            examTeacherCopy = dbHelper.getExamTeacherData();

            for (int j = 0; j < examTeacherCopy.size(); j++) {
                if (examTeacherCopy.get(j).getId() == elementTeacher.getId()) {
                    ExamTeacher st = examTeacherCopy.get(j);

                    selectSpinnerValue(holder.slotSpinner1, st.getJ1());
                    selectSpinnerValue(holder.slotSpinner2, st.getJ2());
                    selectSpinnerValue(holder.slotSpinner3, st.getJ3());
                    selectSpinnerValue(holder.slotSpinner4, st.getJ4());

                }
            }



        }

    }


    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor, not the data reread into examTeacherCopy.
        return teacherlist2.size();
    }

    /**
     * Holds the views found once per inflated row, so each bind reuses them instead of searching
     * the layout again.
     */
    class TeacherListViewHolder extends RecyclerView.ViewHolder {
        TextView examTeacherName, examTeachernbr;
        Spinner slotSpinner1, slotSpinner2, slotSpinner3, slotSpinner4;
        LinearLayout rowLayout;

        public TeacherListViewHolder(View itemView) {
            super(itemView);
            examTeacherName = itemView.findViewById(R.id.examTeacherName);
            examTeachernbr = itemView.findViewById(R.id.examTeachernbr);
            // Spinners f1 to f4 serve slots 1 to 4. The id R.id.f1 is also the key of the restore
            // mark set on every spinner; setTag with a key requires a resource id, and any id
            // resource works as that key.
            slotSpinner1 = (Spinner) itemView.findViewById(R.id.f1);
            slotSpinner2 = (Spinner) itemView.findViewById(R.id.f2);
            slotSpinner3 = (Spinner) itemView.findViewById(R.id.f3);
            slotSpinner4 = (Spinner) itemView.findViewById(R.id.f4);
        }
    }

    /**
     * Selects the item matching myString, falling back to index 0 when there is no match. On no
     * match the spinner is marked so the resulting selection event keeps the stored value.
     */
    private void selectSpinnerValue(Spinner spinner, String myString) {
        // getIndex returns 0 both for a match at position 0 and for no match, so the next line
        // checks the item itself to tell the two apart.
        int index = getIndex(spinner, myString);
        // The count test comes first, so an empty spinner is marked without reading position 0.
        // The compare ignores case, like getIndex. Example: with items A,B,C, a stored b gives
        // index 1 and no mark, while a stored D gives index 0, item A differs, and the spinner is
        // marked.
        boolean missing = spinner.getCount() == 0 || !spinner.getItemAtPosition(index).toString().equalsIgnoreCase(myString);
        // Setting null clears a mark left on this view by an earlier bind of a recycled holder, so
        // a matched restore lets the listener save normally.
        spinner.setTag(R.id.f1, missing ? Boolean.TRUE : null);
        // A selection event raised here reaches the listener registered in the branch above, which
        // reads the mark through takeRestoreMismatch.
        spinner.setSelection(index);
    }

    /**
     * Reads and clears the restore mark in one step, so a mark affects only the next selection
     * event that reaches this check for a found row. Later choices on the same spinner then save
     * normally. Any tag other than Boolean.TRUE, including none, reads as false.
     */
    private boolean takeRestoreMismatch(AdapterView<?> view) {
        boolean missing = Boolean.TRUE.equals(view.getTag(R.id.f1));
        view.setTag(R.id.f1, null);
        return missing;
    }


    /**
     * Linear scan returning the first item equal to myString ignoring case, or 0 when nothing
     * matches or the spinner is empty. With duplicate items the earliest one wins, and a null
     * myString never matches, since equalsIgnoreCase returns false for null.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }


}
