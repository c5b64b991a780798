package com.RalteTec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.RalteTec.R;
import com.RalteTec.model.RendementTeacher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds RendementTeacher rows, each showing a name, a number and seven spinners e1..e7;
 * teacherlist2 must be set through setFilter before the first layout, since getItemCount reads it
 * unguarded.
 */
public class RendementListAdapter extends RecyclerView.Adapter<RendementListAdapter.TeacherListViewHolder> {
    private List<String> rendementListNbr12=new ArrayList<>();
    private List<String> rendementListNbr6=new ArrayList<>();
    private List<String> rendementListNbr4=new ArrayList<>();
    private List<String> rendementListNbr2=new ArrayList<>();
    private List<String> rendementListNbr7=new ArrayList<>();
    private List<String> rendementListNbr8=new ArrayList<>();
    private List<String> rendementListNbr10=new ArrayList<>();
    private Context context;
    private List<RendementTeacher> teacherlist2;

    @Override
    public int getItemCount() {
        return teacherlist2.size();
    }

    public void setFilter(ArrayList<RendementTeacher> teacherlist3){
        // A fresh list is built rather than cleared, so the caller's list and the old list are
        // never shared with or changed by the adapter.
        teacherlist2 = new ArrayList<>();
        teacherlist2.addAll(teacherlist3);
        // Full refresh: every visible row rebinds, with no per-item change animation.
        notifyDataSetChanged();
    }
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
            // Each holder reassigns these adapter-wide fields, so they always hold the lists read
            // by the latest holder; context must be non-null before the first holder is made.
            rendementListNbr6 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr6));
            rendementListNbr4 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr4));
            rendementListNbr2 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr2));
            rendementListNbr7 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr7));
            rendementListNbr8 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr8));
            rendementListNbr10 = Arrays.asList(context.getResources().getStringArray(R.array.classNbr10));

        }
    }
    /**
     * An item not found selects position 0, so a missing value shows as the first option rather
     * than failing.
     */
    private void selectSpinnerItem(Spinner sp, String item) {
        int index = getIndex(sp, item);
        sp.setSelection(index);
    }
    // Returns the position of the first item matching ignoring case, or 0 if none matches
    private int getIndex(Spinner sp, String item) {
        for (int i=0; i<sp.getCount(); i++) {
            // Throws if item is null or a spinner entry is null, since toString is called on the
            // entry.
            if (sp.getItemAtPosition(i).toString().equalsIgnoreCase(item)){
                return i;
            }
        }
        return 0;
    }
}
