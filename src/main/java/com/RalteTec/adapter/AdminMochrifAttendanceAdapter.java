/*
 * Shows a list of workers, each with present, absent and late radio buttons. A choice is recorded
 * in two places: on the worker through setEchlon, and in three static lists that every instance of
 * the adapter shares and that outside code can read. Clicking a button checks it, tints the card
 * with the matching color resource, adds the worker to that status's list and takes it out of one
 * other list. Binding a row restores its radio button and tint from the worker's stored status
 * and, for any status other than "absent" or "late", counts the worker as present.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;
import com.RalteTec.model.Worker;

import java.util.ArrayList;
import java.util.List;

public class AdminMochrifAttendanceAdapter extends RecyclerView.Adapter<AdminMochrifAttendanceAdapter.TakeAttendanceRVViewHolder> {
    private Context context;
    private List<Worker> workerList = new ArrayList<>();
    /**
     * Static, so the lists keep their contents across adapter instances until something else
     * clears them; contains and remove rely on Worker's equals.
     */
    public static List<Worker> presentList = new ArrayList<>();
    public static List<Worker> absentList = new ArrayList<>();
    public static List<Worker> lateList = new ArrayList<>();

    /**
     * Leaves workerList empty, so an adapter built this way shows no rows.
     */
    public AdminMochrifAttendanceAdapter() {
    }

    public AdminMochrifAttendanceAdapter(Context context, List<Worker> workerList) {
        this.context = context;
        this.workerList = workerList;
    }

    @NonNull
    @Override
    public TakeAttendanceRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_take_attendance_layout, parent, false);

        return new TakeAttendanceRVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TakeAttendanceRVViewHolder takeAttendanceRVViewHolder, int i) {
        // Joins getNom and getPrenom with a space. The listeners below call getAdapterPosition
        // when clicked, so they act on the row's current position rather than the one it had at
        // bind time.
        takeAttendanceRVViewHolder.teacher_name.setText(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()).getNom() + " " + workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()).getPrenom());
        // Row numbers start at one: position 0 shows "1".
        takeAttendanceRVViewHolder.takeattendanceMochrifNbr.setText(i + 1 + "");


        takeAttendanceRVViewHolder.presentRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAttendanceRVViewHolder.presentRBtn.setChecked(true);
                workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()).setEchlon("present");
                // The color int is turned into a hex string and parsed back; an opaque color gives
                // eight digits starting with "ff", which parseColor reads as alpha, red, green,
                // blue.
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                if (!presentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    presentList.add(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
                // Only one other list is cleaned: if the worker is in absentList it is removed
                // there and lateList is not checked.
                if (absentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    absentList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                } else if (lateList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    lateList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
            }
        });

        takeAttendanceRVViewHolder.absentRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAttendanceRVViewHolder.absentRBtn.setChecked(true);
                workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()).setEchlon("absent");
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                if (!absentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    absentList.add(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
                if (presentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    presentList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                } else if (lateList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    lateList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
            }
        });

        takeAttendanceRVViewHolder.lateRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeAttendanceRVViewHolder.lateRBtn.setChecked(true);
                // "late" is the status string that onBindViewHolder checks when the row is bound
                // again.
                workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()).setEchlon("late");
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                if (!lateList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    lateList.add(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
                if (presentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    presentList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                } else if (absentList.contains(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()))) {
                    absentList.remove(workerList.get(takeAttendanceRVViewHolder.getAdapterPosition()));
                }
            }
        });

        if (!workerList.equals(null)) {
            // Binding indexes with i, the position passed in, while the click handlers use
            // getAdapterPosition.
            if (workerList.get(i).getEchlon().equals("absent")) {
                takeAttendanceRVViewHolder.absentRBtn.setChecked(true);
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
            } else if (workerList.get(i).getEchlon().equals("late")) {
                takeAttendanceRVViewHolder.lateRBtn.setChecked(true);
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
            } else {
                if (!presentList.contains(workerList.get(i))) {
                    presentList.add(workerList.get(i));
                }
                if (absentList.contains(workerList.get(i))) {
                    absentList.remove(workerList.get(i));
                } else if (lateList.contains(workerList.get(i))) {
                    lateList.remove(workerList.get(i));
                }
                // Checking the radio button in code does not fire its click listener, so only the
                // lines above update the lists.
                takeAttendanceRVViewHolder.presentRBtn.setChecked(true);
                takeAttendanceRVViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
            }
        }


    }

    @Override
    public int getItemCount() {
        return workerList.size();
    }

    /**
     * Holds the views of one row. They are looked up once for each inflated view, so rebinding
     * does not search the layout again.
     */
    class TakeAttendanceRVViewHolder extends RecyclerView.ViewHolder {
        TextView teacher_name, takeattendanceMochrifNbr;
        RadioButton presentRBtn, absentRBtn, lateRBtn;
        RadioGroup radioGroupId;
        CardView cardView;

        public TakeAttendanceRVViewHolder(@NonNull View itemView) {
            super(itemView);

            teacher_name = (TextView) itemView.findViewById(R.id.takeattendanceTeacherName);
            takeattendanceMochrifNbr = (TextView) itemView.findViewById(R.id.takeattendanceTeacherNbr);
            presentRBtn = (RadioButton) itemView.findViewById(R.id.presentRadioBtn);
            absentRBtn = (RadioButton) itemView.findViewById(R.id.absentRadioBtn);
            radioGroupId = (RadioGroup) itemView.findViewById(R.id.radioGroupId);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            lateRBtn = (RadioButton) itemView.findViewById(R.id.lateRadioBtn);

        }
    }
}
