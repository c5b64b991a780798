/*
 * Shows a list of remark strings, one per row, each inflated from item_exam_remarque with its text
 * bound into a single TextView. The list is kept by reference, so its size drives the row count.
 * Changes to it appear only after the caller notifies the adapter.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;

import java.util.List;

public class ExamRemarqueAdapter extends RecyclerView.Adapter<ExamRemarqueAdapter.TeacherListViewHolder> {

    private Context context;
    private List<String> remarques;

    public ExamRemarqueAdapter(Context context, List<String> remarques) {
        this.context = context;
        this.remarques = remarques;
    }

    @Override
    public TeacherListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_exam_remarque, viewGroup,false);
        return new TeacherListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeacherListViewHolder holder, int i) {

        // The text is taken from the holder's current adapter position rather than the passed
        // index.
        holder.examRemarque.setText(remarques.get(holder.getAdapterPosition()));

    }

    @Override
    public int getItemCount() {
        return remarques.size();
    }

    class TeacherListViewHolder extends RecyclerView.ViewHolder {
        TextView examRemarque;

        public TeacherListViewHolder(View itemView) {
            super(itemView);
            // The id must exist in item_exam_remarque, or findViewById returns null and setText
            // fails on bind.
            examRemarque = itemView.findViewById(R.id.examRemarque);
        }
    }
}
