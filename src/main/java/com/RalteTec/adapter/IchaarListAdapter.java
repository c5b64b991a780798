/*
 * Lists students in a RecyclerView from three parallel lists: StudentIchaar records, a first-date
 * string and a Long day sum. All three are read at the same position, so they must match in length
 * and order, while the row count comes from the student list alone. Tapping a row's card stores
 * that student through SaveUser, then opens IchaarActivity with the row's date and an "edit" extra
 * of "0".
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.IchaarActivity;

import java.util.ArrayList;
import java.util.List;

public class IchaarListAdapter extends RecyclerView.Adapter<IchaarListAdapter.CourseListViewHolder>  {

    private Context context;
    /**
     * Starts as an empty list, so the no-argument constructor gives zero rows; the four-argument
     * constructor replaces it.
     */
    private List<StudentIchaar> studentAbsentList = new ArrayList<>();
    /**
     * Stays null under the no-argument constructor, but it is never read there because the count
     * is zero.
     */
    private List<String> firstDateList;
    private List<Long> sumDayList = new ArrayList<>();

    public IchaarListAdapter(Context context, List<StudentIchaar> studentAbsentList,List<String> firstDateList,List<Long> sumDayList) {
        this.context = context;
        this.studentAbsentList = studentAbsentList;
        this.firstDateList = firstDateList;
        this.sumDayList = sumDayList;
    }

    /**
     * Context stays null and the student list empty, so no rows are ever created or bound.
     */
    public IchaarListAdapter() {
    }

    @Override
    public CourseListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_student_ichaar, viewGroup,false);
        return new CourseListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CourseListViewHolder holder, final int i) {

        final StudentIchaar studentAbsent = studentAbsentList.get(i);
        // Row numbers are one-based: position 0 shows "1".
        holder.studentNbr.setText((i+1)+"");
        // The displayed name is nom and prenom joined by a single space.
        holder.studentNameTV.setText(studentAbsentList.get(holder.getAdapterPosition()).getNom() + " " + studentAbsentList.get(holder.getAdapterPosition()).getPrenom());
        holder.studentClassTV.setText(studentAbsentList.get(holder.getAdapterPosition()).getClass_name());
        holder.ichaarDateTV.setText(firstDateList.get(holder.getAdapterPosition()));
        // Entries in sumDayList must be non-null, since toString is called on them.
        holder.modatghiab.setText(sumDayList.get(holder.getAdapterPosition()).toString());

        holder.ichaarCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student captured at bind time is saved before the activity is started, so it
                // is already stored when the launch happens.
                new SaveUser().saveStudentIchaar(context,studentAbsent);
                Intent intent = new Intent(context, IchaarActivity.class);
                // The date is looked up by the adapter position at click time, while the saved
                // student comes from the index used at bind time.
                intent.putExtra("dateBeginAbsent",firstDateList.get(holder.getAdapterPosition()));
                intent.putExtra("edit","0");
                // Starting an activity from a context that is not an Activity requires this
                // new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentAbsentList.size();
    }

    class CourseListViewHolder extends RecyclerView.ViewHolder {
        TextView studentNbr , studentNameTV, studentClassTV ,ichaarDateTV,modatghiab;
        CardView ichaarCV;

        public CourseListViewHolder(View itemView) {
            super(itemView);
            studentNbr = itemView.findViewById(R.id.studentNbr);
            studentNameTV = itemView.findViewById(R.id.studentNameTV);
            studentClassTV = itemView.findViewById(R.id.studentClassTV);
            ichaarDateTV = itemView.findViewById(R.id.ichaarDateTV);
            modatghiab = itemView.findViewById(R.id.modatghiab);
            ichaarCV = itemView.findViewById(R.id.ichaarCV);

        }
    }
}
