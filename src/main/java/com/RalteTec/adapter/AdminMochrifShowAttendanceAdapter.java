/*
 * Lists workers in one of two modes, chosen by the test4 string passed to the constructor. In mode
 * "A" each row shows the worker's name, a number starting at one and the grade. A long press in
 * that mode asks for confirmation, then deletes the worker's entry under
 * AdminWorkerShowAttendanceFragment.mochrifShowAttendanceRef and removes the worker from the list.
 * In mode "W" each row shows a day and an absence date instead; for any other value the text views
 * keep what was inflated or what the last binding set.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;
import com.RalteTec.model.Worker;
import com.RalteTec.view.fragment.AdminWorkerShowAttendanceFragment;

import java.util.ArrayList;
import java.util.List;

public class AdminMochrifShowAttendanceAdapter extends RecyclerView.Adapter<AdminMochrifShowAttendanceAdapter.ViewAttendanceViewHolder> {
    private Context context;
    private String test4;

    private List<Worker> mochrifList = new ArrayList<>();

    /**
     * Leaves mochrifList empty, so no rows are bound.
     */
    public AdminMochrifShowAttendanceAdapter() {
    }

    public AdminMochrifShowAttendanceAdapter(Context context, List<Worker> workerList, String test4) {
        this.context = context;
        this.mochrifList = workerList;
        this.test4 = test4;
    }

    @NonNull
    @Override
    public ViewAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shwo_attendance_single_teacher, parent, false);
        return new ViewAttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAttendanceViewHolder holder, int position) {
        // The row's worker is captured here so the delete dialog removes that same object even if
        // positions shift before it is confirmed.
        Worker t = mochrifList.get(position);
        // The RL section is hidden in every mode.
        holder.RL.setVisibility(View.GONE);
        if (test4.equals("A")) {

            holder.teacherName.setText(mochrifList.get(holder.getAdapterPosition()).getNom() + " " + mochrifList.get(holder.getAdapterPosition()).getPrenom());
            holder.teacherNbr.setText(position + 1 + "");
            holder.grade.setText(mochrifList.get(holder.getAdapterPosition()).getGrade());

            holder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The child key is the id written as a double with its dot replaced by
                            // a dash: id 12 becomes "12.0" and then "12-0".
                            AdminWorkerShowAttendanceFragment.mochrifShowAttendanceRef.child(Double.toString(t.getId()).replace(".", "-")).removeValue();
                            // The worker is removed by object, then notifyDataSetChanged rebinds
                            // every row so the numbering has no gap.
                            mochrifList.remove(t);
                            notifyDataSetChanged();
                        }
                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setMessage("هل أنت متأكد من حذف  " + t.getNom() + " " + t.getPrenom());
                    alert.show();
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        } else if (test4.equals("W")) {
            // In this mode the name view holds the day label and the grade view holds the absence
            // date.
            holder.teacherName.setText("يوم  " + mochrifList.get(holder.getAdapterPosition()).getDay());
            holder.teacherNbr.setText(position + 1 + "");
            holder.grade.setText(mochrifList.get(holder.getAdapterPosition()).getDateAbs());

        }


    }

    @Override
    public int getItemCount() {
        return mochrifList.size();
    }

    /**
     * The teacherShowName text view and the spinner are hidden once, when the holder is created,
     * so neither mode shows them.
     */
    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder {
        TextView teacherName, grade, teacherNbr, teacherShowName;
        LinearLayout teacherShowLL;
        RelativeLayout RL;
        Spinner teacherAbsObsSp;

        public ViewAttendanceViewHolder(@NonNull View itemView) {
            super(itemView);

            teacherShowName = itemView.findViewById(R.id.teacherShowName);
            teacherShowName.setVisibility(View.GONE);
            teacherName = itemView.findViewById(R.id.teacherShowAttendanceName);
            grade = itemView.findViewById(R.id.teacherShowAttendanceMatiere);
            teacherShowLL = itemView.findViewById(R.id.teacherShowLL);
            teacherNbr = itemView.findViewById(R.id.teacherShowAttendanceNbr);
            RL = itemView.findViewById(R.id.RL);
            teacherAbsObsSp = itemView.findViewById(R.id.teacherAbsObsSp);
            teacherAbsObsSp.setVisibility(View.GONE);
        }
    }


}
