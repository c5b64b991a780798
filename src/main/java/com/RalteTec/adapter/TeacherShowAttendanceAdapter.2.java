package com.RalteTec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.RalteTec.R;
import com.RalteTec.model.Teacher;
import java.util.ArrayList;
import java.util.List;

public class TeacherShowAttendanceAdapter extends RecyclerView.Adapter<TeacherShowAttendanceAdapter.ViewAttendanceViewHolder> {

    private Context context;
    private List<Teacher> teacherList = new ArrayList<>();

    @Override
    public int getItemCount() {
        // teacherList starts empty rather than null, so the count is 0 until teachers are added.
        return teacherList.size();
    }

    /**
     * Selects the spinner entry whose text equals value, ignoring case. Any value with no match
     * selects the first entry.
     */
    private void selectSpinnerItem(Spinner spinner, String value) {
        spinner.setSelection(getIndex(spinner, value));
    }

    private int getIndex(Spinner spinner, String value) {

        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        // No match falls back to position 0, so an unknown or unlisted value shows the first entry
        // instead of failing.
        return 0;
    }

    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder {

        TextView teacherShowName;
        LinearLayout teacherRepot;
        TextView teacherName;
        TextView matiere;
        CardView cardView;
        LinearLayout teacherShowLL;
        LinearLayout teacherShowLL2;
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
        TextView hh;

        Spinner teacherAbsObsSp;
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
            // Reads the outer adapter's context, so context must be non-null before any holder is
            // created, or this line throws.
            obsList = context.getResources().getStringArray(R.array.obs);
            // Each holder builds its own adapter over the same obs array, so all rows offer
            // identical choices.
            obsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, obsList);
            teacherAbsObsSp.setAdapter(obsAdapter);

        }
    }
}
