/*
 * Shows one page of a month's marks: each item holds a person's name, a row number and seven
 * spinners, one per criterion, for the selected trimester. The constructor fixes the month and
 * trimester. key() joins them with a criterion into a field suffix. getNote and setNote reach that
 * field by reflection on RendementTeacher. A new spinner choice updates the bound object, then
 * rereads the person's row through Common.dbHelper and writes the whole row back through save. The
 * option lists are shared fields that each new view holder fills from resources, so they are
 * loaded before the first bind.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.view.activity.RendementActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RendementListAdapter extends RecyclerView.Adapter<RendementListAdapter.TeacherListViewHolder> {
    /**
     * These lists serve criteria 1 to 7 in declaration order, as the lists array in
     * onBindViewHolder shows. They start empty, and each TeacherListViewHolder constructor
     * replaces them with the resource arrays.
     */
    private List<String> rendementListNbr12=new ArrayList<>();
    private List<String> rendementListNbr6=new ArrayList<>();
    private List<String> rendementListNbr4=new ArrayList<>();
    private List<String> rendementListNbr2=new ArrayList<>();
    private List<String> rendementListNbr7=new ArrayList<>();
    private List<String> rendementListNbr8=new ArrayList<>();
    private List<String> rendementListNbr10=new ArrayList<>();
    private Context context;
    private List<RendementTeacher> teacherlist2;
    /**
     * month is the page (0 to 2); trimestre is the selected trimester's place in R.array.trimestre2
     * (1 for the first). Together they name the fields a row edits: n<c>_<month+1> for the first
     * trimester, n<trimestre><c>_<month+1> for the others, c being the criterion 1 to 7.
     */
    private int month, trimestre;

    public RendementListAdapter(Context context, List<RendementTeacher> teacherlist2, int month) {
        this.context = context;
        this.teacherlist2 = teacherlist2;
        this.month = month;
        // The trimester is read once, here, so a trimester chosen later in RendementActivity only
        // takes effect in a new adapter. The month is also fixed per adapter, one for each page.
        trimestre = Arrays.asList(context.getResources().getStringArray(R.array.trimestre2)).indexOf(RendementActivity.selectTrimestre);
    }

    @Override
    public TeacherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is not attached here (attachToRoot is false); RecyclerView adds it to the
        // parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rendement, parent, false);
        return new TeacherListViewHolder(view);
    }

    /**
     * Each spinner shows the person's mark for its criterion in this month, and a new choice is
     * saved at once in the category's table.
     */
    @Override
    public void onBindViewHolder(final TeacherListViewHolder holder, int position) {
        final RendementTeacher teacher = teacherlist2.get(position);
        holder.rendementTeacherName.setText(teacher.getNom() + " " + teacher.getPrenom());
        // The number shown is the 1-based place in the current list, so it follows the filter, not
        // the stored row.
        holder.rendementTeachernbr.setText(position + 1 + "");

        Spinner[] spinners = {holder.e1, holder.e2, holder.e3, holder.e4, holder.e5, holder.e6, holder.e7};
        // List c feeds spinner e(c+1): e1 gets classNbr, e2 gets classNbr6, and so on in field
        // order.
        List<List<String>> lists = Arrays.asList(rendementListNbr12, rendementListNbr6, rendementListNbr4, rendementListNbr2,
                rendementListNbr7, rendementListNbr8, rendementListNbr10);
        for (int c = 0; c < 7; c++) {
            // Example: with trimestre 2, month 1 and c 0 the key is "21_2", which reaches getN21_2
            // and setN21_2.
            final String key = key(c);
            Common.arrayAdapter(context, lists.get(c), spinners[c]);
            // The stored mark is preselected. If it is not among the options, getIndex gives 0 and
            // the first option shows.
            selectSpinnerItem(spinners[c], String.valueOf(getNote(teacher, key)));
            // Each bind sets a new listener, which replaces the old one, so a recycled holder only
            // writes to the row bound to it now.
            spinners[c].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    // The option texts must be whole numbers; any other text throws
                    // NumberFormatException here.
                    int note = Integer.parseInt(parent.getItemAtPosition(i).toString());
                    // Choosing the mark already stored, including the selection made while
                    // binding, writes nothing.
                    if (note == getNote(teacher, key))
                        return;
                    // A stored mark missing from the options is shown as the first one; showing it
                    // is not a choice, so nothing is written.
                    if (i == 0 && getIndex((Spinner) parent, String.valueOf(getNote(teacher, key))) == 0)
                        return;
                    // The bound object is updated too, so a later rebind shows the new mark
                    // without reloading the list.
                    setNote(teacher, key, note);
                    // The row is reread before the write, so the marks saved from the other
                    // months' pages are kept.
                    boolean teachers = RendementActivity.selectGrade.equals("الأساتذة");
                    // The match is by id, and the loop stops at the first hit. If no row has this
                    // id, only the in-memory object changes.
                    for (RendementTeacher t : teachers ? Common.dbHelper.getRendementData() : Common.dbHelper.getRendementMochrifData()) {
                        if (t.getId() == teacher.getId()) {
                            setNote(t, key, note);
                            save(t, teachers);
                            break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private String key(int c) {
        // With trimestre 1, c 2 and month 0 the key is "3_1". With trimestre 3, c 6 and month 2 it
        // is "37_3".
        return (trimestre == 1 ? "" : String.valueOf(trimestre)) + (c + 1) + "_" + (month + 1);
    }

    /**
     * The seven marks the row holds for this month, criterion 1 to 7.
     */
    public List<String> marks(RendementTeacher t) {
        // The list follows the spinners' order, e1 to e7, and holds the stored values as text,
        // whether or not they appear among the options.
        List<String> marks = new ArrayList<>();
        for (int c = 0; c < 7; c++)
            marks.add(String.valueOf(getNote(t, key(c))));
        return marks;
    }

    private int getNote(RendementTeacher t, String key) {
        try {
            // The getter's Integer result is unboxed by the cast, so the name built from the key
            // must match an int getter.
            return (int) RendementTeacher.class.getMethod("getN" + key).invoke(t);
        } catch (Exception e) {
            // Any reflection failure, such as no getter for the key, comes out as
            // IllegalArgumentException. Nothing here catches it, so it escapes from binding or
            // from the listener.
            throw new IllegalArgumentException(e);
        }
    }

    private void setNote(RendementTeacher t, String key, int note) {
        try {
            // The lookup needs a setter that takes a primitive int; one that takes Integer would
            // not match and would fail here.
            RendementTeacher.class.getMethod("setN" + key, int.class).invoke(t, note);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Writes the whole row back: rendement for the teachers, rendement_mochrif for the others.
     */
    private void save(RendementTeacher t, boolean teachers) {
        // Every mark of every trimester and month is passed along with the other columns. So the
        // fresh row read in the listener is what keeps the values edited elsewhere, and the
        // argument order must match the update method's parameters.
        if (teachers)
            Common.dbHelper.rendementUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getSinf(), t.getCcp(), t.getNote(), t.getRotba(),
                    t.getN1_1(), t.getN1_2(), t.getN1_3(), t.getN2_1(), t.getN2_2(), t.getN2_3(), t.getN3_1(), t.getN3_2(), t.getN3_3(),
                    t.getN4_1(), t.getN4_2(), t.getN4_3(), t.getN5_1(), t.getN5_2(), t.getN5_3(), t.getN6_1(), t.getN6_2(), t.getN6_3(),
                    t.getN7_1(), t.getN7_2(), t.getN7_3(), t.getN21_1(), t.getN21_2(), t.getN21_3(), t.getN22_1(), t.getN22_2(), t.getN22_3(),
                    t.getN23_1(), t.getN23_2(), t.getN23_3(), t.getN24_1(), t.getN24_2(), t.getN24_3(), t.getN25_1(), t.getN25_2(), t.getN25_3(),
                    t.getN26_1(), t.getN26_2(), t.getN26_3(), t.getN27_1(), t.getN27_2(), t.getN27_3(), t.getN31_1(), t.getN31_2(), t.getN31_3(),
                    t.getN32_1(), t.getN32_2(), t.getN32_3(), t.getN33_1(), t.getN33_2(), t.getN33_3(), t.getN34_1(), t.getN34_2(), t.getN34_3(),
                    t.getN35_1(), t.getN35_2(), t.getN35_3(), t.getN36_1(), t.getN36_2(), t.getN36_3(), t.getN37_1(), t.getN37_2(), t.getN37_3(),
                    t.getN41_1(), t.getN41_2(), t.getN41_3(), t.getN42_1(), t.getN42_2(), t.getN42_3(), t.getN43_1(), t.getN43_2(), t.getN43_3(),
                    t.getN44_1(), t.getN44_2(), t.getN44_3(), t.getN45_1(), t.getN45_2(), t.getN45_3(), t.getN46_1(), t.getN46_2(), t.getN46_3(),
                    t.getN47_1(), t.getN47_2(), t.getN47_3(), t.getNbrAbs(), t.getNbrAbs2(), t.getNbrAbs3(), t.getNbrAbs4(), t.getToken(),
                    t.getNote2(), t.getNote3(), t.getNote4(), t.getObs1(), t.getObs2(), t.getObs3(), t.getObs4());
        else
            Common.dbHelper.rendementMochrifUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getSinf(), t.getCcp(), t.getNote(), t.getRotba(),
                    t.getN1_1(), t.getN1_2(), t.getN1_3(), t.getN2_1(), t.getN2_2(), t.getN2_3(), t.getN3_1(), t.getN3_2(), t.getN3_3(),
                    t.getN4_1(), t.getN4_2(), t.getN4_3(), t.getN5_1(), t.getN5_2(), t.getN5_3(), t.getN6_1(), t.getN6_2(), t.getN6_3(),
                    t.getN7_1(), t.getN7_2(), t.getN7_3(), t.getN21_1(), t.getN21_2(), t.getN21_3(), t.getN22_1(), t.getN22_2(), t.getN22_3(),
                    t.getN23_1(), t.getN23_2(), t.getN23_3(), t.getN24_1(), t.getN24_2(), t.getN24_3(), t.getN25_1(), t.getN25_2(), t.getN25_3(),
                    t.getN26_1(), t.getN26_2(), t.getN26_3(), t.getN27_1(), t.getN27_2(), t.getN27_3(), t.getN31_1(), t.getN31_2(), t.getN31_3(),
                    t.getN32_1(), t.getN32_2(), t.getN32_3(), t.getN33_1(), t.getN33_2(), t.getN33_3(), t.getN34_1(), t.getN34_2(), t.getN34_3(),
                    t.getN35_1(), t.getN35_2(), t.getN35_3(), t.getN36_1(), t.getN36_2(), t.getN36_3(), t.getN37_1(), t.getN37_2(), t.getN37_3(),
                    t.getN41_1(), t.getN41_2(), t.getN41_3(), t.getN42_1(), t.getN42_2(), t.getN42_3(), t.getN43_1(), t.getN43_2(), t.getN43_3(),
                    t.getN44_1(), t.getN44_2(), t.getN44_3(), t.getN45_1(), t.getN45_2(), t.getN45_3(), t.getN46_1(), t.getN46_2(), t.getN46_3(),
                    t.getN47_1(), t.getN47_2(), t.getN47_3(), t.getNbrAbs(), t.getNbrAbs2(), t.getNbrAbs3(), t.getNbrAbs4(), t.getToken(),
                    t.getNote2(), t.getNote3(), t.getNote4(), t.getObs1(), t.getObs2(), t.getObs3(), t.getObs4());
    }

    @Override
    public int getItemCount() {
        // The count follows the list set last, by the constructor or by setFilter.
        return teacherlist2.size();
    }

    public void setFilter(ArrayList<RendementTeacher> teacherlist3){
        // The caller's list is copied, so later changes to it do not reach the adapter.
        // notifyDataSetChanged then rebinds every row, with new row numbers.
        teacherlist2 = new ArrayList<>();
        teacherlist2.addAll(teacherlist3);
        notifyDataSetChanged();
    }
    /**
     * The holder keeps the seven spinners in criterion order, e1 to e7, matching the lists and the
     * key suffixes.
     */
    class TeacherListViewHolder extends RecyclerView.ViewHolder{
        TextView rendementTeacherName,rendementTeachernbr;
        Spinner e1,e2,e3,e4,e5,e6,e7;

        public TeacherListViewHolder(View itemView) {
            super(itemView);

            rendementTeacherName = (TextView) itemView.findViewById(R.id.rendementTeacherName);
            rendementTeachernbr = (TextView) itemView.findViewById(R.id.rendementTeachernbr);

            e1 = (Spinner) itemView.findViewById(R.id.e1);
            e2 = (Spinner) itemView.findViewById(R.id.e2);
            e3 = (Spinner) itemView.findViewById(R.id.e3);
            e4 = (Spinner) itemView.findViewById(R.id.e4);
            e5 = (Spinner) itemView.findViewById(R.id.e5);
            e6 = (Spinner) itemView.findViewById(R.id.e6);
            e7 = (Spinner) itemView.findViewById(R.id.e7);

            // Load the spinner option lists from resources into the adapter's fields
            rendementListNbr12 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr));
            rendementListNbr6 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr6));
            rendementListNbr4 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr4));
            rendementListNbr2 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr2));
            rendementListNbr7 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr7));
            rendementListNbr8 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr8));
            rendementListNbr10 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr10));

        }
    }
    private void selectSpinnerItem(Spinner sp, String item) {
        int index = getIndex(sp, item);
        // A stored value with no matching option selects the first item, as getIndex returns 0.
        sp.setSelection(index);
    }
    // Returns the position of the first item matching ignoring case, or 0 if none matches
    private int getIndex(Spinner sp, String item) {
        // This is a linear scan over the spinner's adapter items. A result of 0 covers both a
        // match at the first item and no match at all, and the listener's check treats it that
        // way.
        for (int i=0; i<sp.getCount(); i++) {
            if (sp.getItemAtPosition(i).toString().equalsIgnoreCase(item)){
                return i;
            }
        }
        return 0;
    }
}
