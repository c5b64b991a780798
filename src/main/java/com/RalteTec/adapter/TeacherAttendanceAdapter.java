/*
 * Binds a list of teachers to attendance rows, each with present, absent and late radio buttons,
 * and records each choice in two places: the teacher's echlon value and three public static lists.
 * A click sets the echlon, recolours the card and moves the teacher into the matching list while
 * taking it out of another. Binding restores the button and colour from the echlon, and any value
 * other than absent or late counts as present and is added to presentList. Because the lists are
 * static, they outlive any one adapter and are shared by every instance.
 */
package com.RalteTec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;
import com.RalteTec.model.Teacher;

import java.util.ArrayList;
import java.util.List;

public class TeacherAttendanceAdapter extends RecyclerView.Adapter<TeacherAttendanceAdapter.TakeAttendanceRVViewHolder>  {
    /**
     * The two-argument constructor keeps the caller's list reference, so setEchlon calls from the
     * listeners change the caller's Teacher objects.
     */
    private List<Teacher> teacherList;
    private Context context;
    //Attendance lists
    public static List<Teacher> presentList = new ArrayList<Teacher>();
    public static List<Teacher> absentList = new ArrayList<Teacher>();
    public static List<Teacher> lateList = new ArrayList<Teacher>();

    /**
     * Starts with an empty list, so getItemCount returns 0; context stays null.
     */
    public TeacherAttendanceAdapter(){
        this.teacherList = new ArrayList<>();
    }
    public TeacherAttendanceAdapter(Context context, List<Teacher> teacherList){
        this.teacherList = new ArrayList<>();
        this.context = context;
        this.teacherList = teacherList;
    }

    @NonNull
    @Override
    public TakeAttendanceRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_take_attendance_layout, parent, false);
        return new TakeAttendanceRVViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TeacherAttendanceAdapter.TakeAttendanceRVViewHolder holder, int position) {
        //show teacher's name with prenom
        holder.teacher_name.setText(teacherList.get(holder.getAdapterPosition()).getNom() + " " + teacherList.get(holder.getAdapterPosition()).getPrenom());
        // Row numbers are 1-based: position 0 shows "1".
        holder.takeattendanceTeacherNbr.setText(""+(position+1));
        // Listeners are reattached on every bind and read holder.getAdapterPosition() at click
        // time, not the bound position, so they act on whichever teacher the recycled holder shows
        // now.
        holder.presentRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.presentRBtn.setChecked(true);
                teacherList.get(holder.getAdapterPosition()).setEchlon("present");
                // The colour resource becomes an ARGB int, then hex, then is parsed back; an
                // opaque 0xFF4CAF50 gives "#ff4caf50", which parseColor reads as the same value.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                // contains and remove rely on Teacher.equals; the add is skipped when already
                // listed, and only one other list is cleared: absentList if it holds the teacher,
                // otherwise lateList.
                if (!TeacherAttendanceAdapter.presentList.contains(teacherList.get(holder.getAdapterPosition()))){ TeacherAttendanceAdapter.presentList.add(teacherList.get(holder.getAdapterPosition())); }
                if (TeacherAttendanceAdapter.absentList.contains(teacherList.get(holder.getAdapterPosition()))){ TeacherAttendanceAdapter.absentList.remove(teacherList.get(holder.getAdapterPosition())); }
                else if (TeacherAttendanceAdapter.lateList.contains(teacherList.get(holder.getAdapterPosition()))) TeacherAttendanceAdapter.lateList.remove(teacherList.get(holder.getAdapterPosition()));
            }
        });
        holder.absentRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.absentRBtn.setChecked(true);
                teacherList.get(holder.getAdapterPosition()).setEchlon("absent");
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                if (!TeacherAttendanceAdapter.absentList.contains(teacherList.get(holder.getAdapterPosition()))){ TeacherAttendanceAdapter.absentList.add(teacherList.get(holder.getAdapterPosition())); }
                if (TeacherAttendanceAdapter.presentList.contains(teacherList.get(holder.getAdapterPosition()))){ TeacherAttendanceAdapter.presentList.remove(teacherList.get(holder.getAdapterPosition())); }
                else if (TeacherAttendanceAdapter.lateList.contains(teacherList.get(holder.getAdapterPosition()))) TeacherAttendanceAdapter.lateList.remove(teacherList.get(holder.getAdapterPosition()));
            }
        });
        holder.lateRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.lateRBtn.setChecked(true);
                teacherList.get(holder.getAdapterPosition()).setEchlon("late");
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                // Same steps as the present listener, with lateList as the target and presentList,
                // then absentList, as the list to leave.
                if (!lateList.contains(teacherList.get(holder.getAdapterPosition()))){ lateList.add(teacherList.get(holder.getAdapterPosition())); }
                if (presentList.contains(teacherList.get(holder.getAdapterPosition()))){ presentList.remove(teacherList.get(holder.getAdapterPosition())); }
                else if (absentList.contains(teacherList.get(holder.getAdapterPosition()))){ absentList.remove(teacherList.get(holder.getAdapterPosition())); }
            }
        });
        // Restores the row from the stored echlon; setChecked does not fire the click listeners
        // set above, so only the else branch edits a list here.
        if (!teacherList.equals(null)){
            if (teacherList.get(position).getEchlon().equals("absent")){
                holder.absentRBtn.setChecked(true);
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if(teacherList.get(position).getEchlon().equals("late")){
                holder.lateRBtn.setChecked(true);
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else{
                // A teacher whose echlon is neither absent nor late joins presentList just by
                // being bound, without any click.
                if (!presentList.contains(teacherList.get(position))){ presentList.add(teacherList.get(position)); }
                if (absentList.contains(teacherList.get(position))){ absentList.remove(teacherList.get(position)); }
                else if (lateList.contains(teacherList.get(position)))lateList.remove(teacherList.get(position));
                holder.presentRBtn.setChecked(true);
                holder.cardView.setCardBackgroundColor(Color.parseColor("#"+Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            }
        }else { Toast.makeText(context,"لم يتم إسناد الأقسام الخاصة بكم",Toast.LENGTH_LONG).show(); }


    }
    @Override
    public int getItemCount() { return teacherList.size(); }

    /**
     * Holds the row views; presentRBtn starts checked when the holder is made, and
     * onBindViewHolder then checks the button matching the teacher.
     */
    class TakeAttendanceRVViewHolder extends RecyclerView.ViewHolder{
        TextView teacher_name, takeattendanceTeacherNbr;
        CardView cardView;
        RadioGroup radioGroupId;
        RadioButton presentRBtn, absentRBtn, lateRBtn;
        public TakeAttendanceRVViewHolder(@NonNull View itemView) {
            super(itemView);
            teacher_name = itemView.findViewById(R.id.takeattendanceTeacherName);
            takeattendanceTeacherNbr = itemView.findViewById(R.id.takeattendanceTeacherNbr);
            presentRBtn = itemView.findViewById(R.id.presentRadioBtn);
            presentRBtn.setChecked(true);
            absentRBtn = itemView.findViewById(R.id.absentRadioBtn);
            lateRBtn = itemView.findViewById(R.id.lateRadioBtn);
            radioGroupId = itemView.findViewById(R.id.radioGroupId);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    // Replaces the shown teachers with the given filtered list
    @SuppressLint("NotifyDataSetChanged")
    public void setFilterTeacherAttendance(ArrayList<Teacher> filteredTeacherAttendance) {
        // A fresh list is filled, so the caller's filtered list is not changed in structure;
        // notifyDataSetChanged rebinds every visible row, which adds the present-by-default
        // teachers to presentList again if missing.
        teacherList = new ArrayList<>();
        teacherList.addAll(filteredTeacherAttendance);
        notifyDataSetChanged();
    }



}
