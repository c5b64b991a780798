/*
 * Binds a list of Student rows into one of three row layouts, chosen by the mode string given to
 * the constructor. "mocharaka" rows carry two check boxes, "contine" rows carry present/absent
 * radio buttons that write to the database, and any other mode carries present/late/absent radio
 * buttons. Each click updates the student's system field, tints the row's card and moves the
 * student between the static public lists presentList, absentList, lateList, mokafaaList and
 * moakabaList, which any class can read. The student list is static too, so the constructor and
 * setFilteredList replace it for every reader. Binding first attaches the click listeners and then
 * restores the controls and card color from the student's current system value.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.R;
import com.RalteTec.model.Student;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.fragment.ContineFragment;

import java.util.ArrayList;
import java.util.List;

public class TakeAttendanceRVAdapter extends RecyclerView.Adapter<TakeAttendanceRVAdapter.TakeAttendanceRVViewHolder> {

    /**
     * Used to inflate rows, resolve color resources, read the account type and show toasts; the
     * no-argument constructor leaves it null.
     */
    private Context context;
    /**
     * Shared by every instance and by outside code; getItemCount and every handler read it, so
     * whichever list was set last defines the rows.
     */
    public static List<Student> studentList = new ArrayList<>();
    public static List<Student> presentList = new ArrayList<>(); //حاضر
    public static List <Student> absentList = new ArrayList<>(); //خارج القسم
    /**
     * Filled only in the three-choice mode, though the contine absent handler also removes from
     * it.
     */
    public static List<Student> lateList = new ArrayList<>();
    /**
     * Filled only by the mocharaka check boxes; the handlers keep each student in at most one of
     * these two lists.
     */
    public static List<Student> mokafaaList = new ArrayList<>();
    public static List<Student> moakabaList = new ArrayList<>();
    /**
     * Set once in the constructor; both onCreateViewHolder and onBindViewHolder compare it to
     * "mocharaka" and "contine", and any other value selects the three-choice attendance layout.
     */
    private String test;

    /**
     * Stores the given list in the static field as is, so creating a second adapter changes the
     * rows the first one reports.
     */
    public TakeAttendanceRVAdapter(Context context, List<Student> studentList, String test) {
        this.context = context;
        this.studentList = studentList;
        this.test = test;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, and row numbers restart from 1 over the new
     * list; the shared marking lists are left as they are, so students outside the filter keep
     * their marks.
     */
    public void setFilteredList(List<Student> filteredList) {
        this.studentList = filteredList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TakeAttendanceRVAdapter.TakeAttendanceRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        // Every holder this adapter builds uses the same layout, because the mode field is private
        // and assigned only in the constructor.
        if(test.equals("mocharaka")) {
            view = inflater.inflate(R.layout.item_mocharaka_layout, parent, false);
        }
        else if(test.equals("contine")){
            view = inflater.inflate(R.layout.item_take_attendance_contine, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.item_take_attendance_layout, parent,false);
        }
        return new TakeAttendanceRVViewHolder(view);
    }

    /**
     * Listeners are attached anew on every bind because holders are recycled; inside them
     * holder.getAdapterPosition() is read at click time, so a click acts on the student the row
     * shows now, not on the position captured at bind.
     */
    @Override
    public void onBindViewHolder(@NonNull TakeAttendanceRVAdapter.TakeAttendanceRVViewHolder holder, int position) {

        if(test.equals("mocharaka")){
            holder.mocharakaStudentName.setText(studentList.get(holder.getAdapterPosition()).getNom() + " " + studentList.get(holder.getAdapterPosition()).getPrenom());
            // Row numbers are 1-based: position 0 shows "1", position 9 shows "10".
            holder.mocharacaStudentNbr.setText((position + 1) + "");

            holder.mokafaaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any single change unchecks the static mokafaaAll and moakabaAll check boxes
                    // of TeacherStudentSuiviActivity, as the moakaba handler also does.
                    com.RalteTec.view.activity.TeacherStudentSuiviActivity.mokafaaAll.setChecked(false);
                    com.RalteTec.view.activity.TeacherStudentSuiviActivity.moakabaAll.setChecked(false);

                    // The two boxes are kept mutually exclusive in code: checking mokafaa unchecks
                    // moakaba, moves the student from moakabaList to mokafaaList and stores system
                    // "1". The contains checks keep each student in a list at most once, as judged
                    // by Student.equals.
                    if(holder.mokafaaBtn.isChecked()){
                        holder.moakabaBtn.setChecked(false);

                        if(moakabaList.contains(studentList.get(holder.getAdapterPosition())))moakabaList.remove(studentList.get(holder.getAdapterPosition()));
                        if(!mokafaaList.contains(studentList.get(holder.getAdapterPosition())))mokafaaList.add(studentList.get(holder.getAdapterPosition()));

                        studentList.get(holder.getAdapterPosition()).setSystem("1");
                        // ContextCompat returns an ARGB int, and toHexString gives its hex digits,
                        // e.g. 0xFF336699 becomes "#ff336699", which parseColor reads as AARRGGBB
                        // back to the same color.
                        holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                    }
                    else{
                        holder.moakabaBtn.setChecked(false);
                        studentList.get(holder.getAdapterPosition()).setSystem("0");
                        holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));

                        if(mokafaaList.contains(studentList.get(holder.getAdapterPosition())))mokafaaList.remove(studentList.get(holder.getAdapterPosition()));
                        if(moakabaList.contains(studentList.get(holder.getAdapterPosition())))moakabaList.remove(studentList.get(holder.getAdapterPosition()));
                    }
                }
            });

            holder.moakabaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.RalteTec.view.activity.TeacherStudentSuiviActivity.mokafaaAll.setChecked(false);
                    com.RalteTec.view.activity.TeacherStudentSuiviActivity.moakabaAll.setChecked(false);

                    // Mirrors the mokafaa handler: when checked it stores "-1" with the absent
                    // color and leaves the student only in moakabaList.
                    if(holder.moakabaBtn.isChecked()){
                        holder.mokafaaBtn.setChecked(false);

                        if(mokafaaList.contains(studentList.get(holder.getAdapterPosition())))mokafaaList.remove(studentList.get(holder.getAdapterPosition()));

                        studentList.get(holder.getAdapterPosition()).setSystem("-1");
                        holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                        if(!moakabaList.contains(studentList.get(holder.getAdapterPosition()))) moakabaList.add(studentList.get(holder.getAdapterPosition()));
                    }
                    else{
                        holder.mokafaaBtn.setChecked(false);
                        studentList.get(holder.getAdapterPosition()).setSystem("0");
                        holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));

                        if(mokafaaList.contains(studentList.get(holder.getAdapterPosition())))mokafaaList.remove(studentList.get(holder.getAdapterPosition()));
                        if(moakabaList.contains(studentList.get(holder.getAdapterPosition())))moakabaList.remove(studentList.get(holder.getAdapterPosition()));
                    }
                }
            });

            if(!studentList.equals(null)) {
                // Restores the row from the stored value: "1" checks mokafaa, "-1" checks moakaba,
                // any other value clears both. Both boxes are set explicitly because a recycled
                // holder still shows the previous row's boxes.
                if (studentList.get(position).getSystem().equals("1")) {
                    holder.mokafaaBtn.setChecked(true);
                    holder.moakabaBtn.setChecked(false);
                    holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else if (studentList.get(position).getSystem().equals("-1")) {
                    holder.moakabaBtn.setChecked(true);
                    holder.mokafaaBtn.setChecked(false);
                    holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else {
                    holder.moakabaBtn.setChecked(false);
                    holder.mokafaaBtn.setChecked(false);
                    holder.mocharakaCV.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorWhite))));
                }
            }
        }
        else if(test.equals("contine")){
            holder.contineName.setText(studentList.get(holder.getAdapterPosition()).getNom() + " " + studentList.get(holder.getAdapterPosition()).getPrenom());
            holder.contineNbr.setText((position + 1) + "");

            // Sync the present/absent lists with each student's current state
            for (int i = 0; i < studentList.size(); i++) {
                // Only the exact value "present" counts as present; any other string, "late"
                // included, puts the student in absentList. The whole list is scanned on every row
                // bind, not only the row being bound.
                if (studentList.get(i).getSystem().equals("present")) {
                    if (!presentList.contains(studentList.get(i))) presentList.add(studentList.get(i));
                    if (absentList.contains(studentList.get(i))) absentList.remove(studentList.get(i));
                }
                else {
                    if (!absentList.contains(studentList.get(i))) absentList.add(studentList.get(i));
                    if (presentList.contains(studentList.get(i))) presentList.remove(studentList.get(i));
                }
            }

            holder.continePresentRBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accounts whose stored type equals the fixed label checked here may mark only
                    // when AdminActivity.addAbsContine is nonzero; otherwise a toast is shown and
                    // nothing is written or changed.
                    String accountType = new SaveUser().getAccountType(context);
                    if(accountType.equals("مشرف التربية") && AdminActivity.addAbsContine == 0){
                        Toast.makeText(context, "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Reloads all rows from the database before searching, so a row written by
                        // an earlier click is found and updated instead of inserted again.
                        ContineFragment.contineList = com.RalteTec.Common.dbHelper.getContineData();
                        int z = 0;

                        // Looks for this student's row on ContineFragment.date. On a match it
                        // rewrites that row with its own identity fields, ContineFragment.nameHWO
                        // and "1", then sets i to the size to end the loop and z to 1 so no insert
                        // follows. Example: with rows for this student on two dates, only the one
                        // whose date equals ContineFragment.date is updated.
                        for (int i = 0; i < ContineFragment.contineList.size(); i++) {
                            if (ContineFragment.contineList.get(i).getDate().equals(ContineFragment.date) && ContineFragment.contineList.get(i).getId2() == studentList.get(holder.getAdapterPosition()).getId()) {
                                com.RalteTec.Common.dbHelper.contineUpdateData(ContineFragment.contineList.get(i).getId(), ContineFragment.contineList.get(i).getId2(), ContineFragment.contineList.get(i).getNom(), ContineFragment.contineList.get(i).getPrenom(), ContineFragment.contineList.get(i).getClassName(),
                                        ContineFragment.contineList.get(i).getDate(), ContineFragment.nameHWO, "1");
                                i = ContineFragment.contineList.size();
                                z = 1;
                            }
                        }
                        // No row for this date was found, so a new one is inserted from the
                        // student's id, names and Common.transfer(student), with flag "1".
                        if (z == 0)
                            com.RalteTec.Common.dbHelper.contineInsertData(studentList.get(holder.getAdapterPosition()).getId(), studentList.get(holder.getAdapterPosition()).getNom(), studentList.get(holder.getAdapterPosition()).getPrenom(),
                                    com.RalteTec.Common.transfer(studentList.get(holder.getAdapterPosition())), ContineFragment.date, ContineFragment.nameHWO, "1");
                        // The database write happens before any UI change; after it,
                        // ContineFragment's own two radio buttons are unchecked, then the row, the
                        // card color and the lists are updated.
                        ContineFragment.continePresentRadioBtn.setChecked(false);
                        ContineFragment.contineAbsentRadioBtn.setChecked(false);
                        holder.continePresentRBtn.setChecked(true);
                        studentList.get(holder.getAdapterPosition()).setSystem("present");
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                        if (!presentList.contains(studentList.get(holder.getAdapterPosition())))
                            presentList.add(studentList.get(holder.getAdapterPosition()));
                        if (absentList.contains(studentList.get(holder.getAdapterPosition())))
                            absentList.remove(studentList.get(holder.getAdapterPosition()));
                    }
                }
            });

            // Same lookup-then-insert as the present handler, writing "0" and moving the student
            // into absentList; it removes the student from lateList only when it was not in
            // presentList.
            holder.contineAbsentRBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String accountType = new SaveUser().getAccountType(context);
                    if(accountType.equals("مشرف التربية") && AdminActivity.addAbsContine == 0){
                        Toast.makeText(context, "ليس لديك صلاحيات تسجيل غيابات المطعم", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ContineFragment.contineList = com.RalteTec.Common.dbHelper.getContineData();
                        int z = 0;

                        for (int i = 0; i < ContineFragment.contineList.size(); i++) {
                            if (ContineFragment.contineList.get(i).getDate().equals(ContineFragment.date) && ContineFragment.contineList.get(i).getId2() == studentList.get(holder.getAdapterPosition()).getId()) {
                                com.RalteTec.Common.dbHelper.contineUpdateData(ContineFragment.contineList.get(i).getId(), ContineFragment.contineList.get(i).getId2(), ContineFragment.contineList.get(i).getNom(), ContineFragment.contineList.get(i).getPrenom(),  ContineFragment.contineList.get(i).getClassName(),
                                        ContineFragment.contineList.get(i).getDate(), ContineFragment.nameHWO, "0");
                                i = ContineFragment.contineList.size();
                                z = 1;
                            }
                        }
                        if (z == 0)
                            com.RalteTec.Common.dbHelper.contineInsertData(studentList.get(holder.getAdapterPosition()).getId(), studentList.get(holder.getAdapterPosition()).getNom(), studentList.get(holder.getAdapterPosition()).getPrenom(),
                                    com.RalteTec.Common.transfer(studentList.get(holder.getAdapterPosition())), ContineFragment.date, ContineFragment.nameHWO, "0");
                        ContineFragment.continePresentRadioBtn.setChecked(false);
                        ContineFragment.contineAbsentRadioBtn.setChecked(false);
                        holder.contineAbsentRBtn.setChecked(true);
                        studentList.get(holder.getAdapterPosition()).setSystem("absent");
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                        if (!absentList.contains(studentList.get(holder.getAdapterPosition())))
                            absentList.add(studentList.get(holder.getAdapterPosition()));
                        if (presentList.contains(studentList.get(holder.getAdapterPosition())))
                            presentList.remove(studentList.get(holder.getAdapterPosition()));
                        else if (lateList.contains(studentList.get(holder.getAdapterPosition())))
                            lateList.remove(studentList.get(holder.getAdapterPosition()));
                    }
                }
            });

            if(!studentList.equals(null)) {
                // Only "present" shows as present; every other value checks absent, matching the
                // scan above.
                if (studentList.get(position).getSystem().equals("present")) {
                    holder.continePresentRBtn.setChecked(true);
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                } else {
                    holder.contineAbsentRBtn.setChecked(true);
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                }
            }
        }
        else {
            holder.Student_name.setText(studentList.get(holder.getAdapterPosition()).getNom() + " " + studentList.get(holder.getAdapterPosition()).getPrenom());
            holder.takeattendanceStudentNbr.setText((position + 1) + "");

            // This mode writes nothing to the database: each click only sets the system value,
            // tints the card and moves the student between the three static lists.
            holder.presentRBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.presentRBtn.setChecked(true);
                    studentList.get(holder.getAdapterPosition()).setSystem("present");
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));

                    if (!presentList.contains(studentList.get(holder.getAdapterPosition())))
                        presentList.add(studentList.get(holder.getAdapterPosition()));
                    // The else-if removes from at most one other list: a student found in
                    // absentList is not also looked up in lateList.
                    if (absentList.contains(studentList.get(holder.getAdapterPosition())))
                        absentList.remove(studentList.get(holder.getAdapterPosition()));
                    else if (lateList.contains(studentList.get(holder.getAdapterPosition())))
                        lateList.remove(studentList.get(holder.getAdapterPosition()));
                }
            });

            // Stores "late" with the late color and moves the student into lateList, with the same
            // one-removal rule as the present handler.
            holder.lateRBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.lateRBtn.setChecked(true);
                    studentList.get(holder.getAdapterPosition()).setSystem("late");
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));

                    if (!lateList.contains(studentList.get(holder.getAdapterPosition())))
                        lateList.add(studentList.get(holder.getAdapterPosition()));
                    if (absentList.contains(studentList.get(holder.getAdapterPosition())))
                        absentList.remove(studentList.get(holder.getAdapterPosition()));
                    else if (presentList.contains(studentList.get(holder.getAdapterPosition())))
                        presentList.remove(studentList.get(holder.getAdapterPosition()));
                }
            });

            // Stores "absent" with the absent color and moves the student into absentList,
            // removing it from presentList or else from lateList.
            holder.absentRBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.absentRBtn.setChecked(true);
                    studentList.get(holder.getAdapterPosition()).setSystem("absent");
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));

                    if (!absentList.contains(studentList.get(holder.getAdapterPosition())))
                        absentList.add(studentList.get(holder.getAdapterPosition()));
                    if (presentList.contains(studentList.get(holder.getAdapterPosition())))
                        presentList.remove(studentList.get(holder.getAdapterPosition()));
                    else if (lateList.contains(studentList.get(holder.getAdapterPosition())))
                        lateList.remove(studentList.get(holder.getAdapterPosition()));
                }
            });

            if(!studentList.equals(null)) {
                // Binding also counts as marking: a student whose value is neither "absent" nor
                // "late" is put in presentList and shown as present. So presentList grows as rows
                // are bound; for example, an unmarked student scrolled into view joins it without
                // a click.
                if (studentList.get(position).getSystem().equals("absent")) {
                    holder.absentRBtn.setChecked(true);
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.absent))));
                } else if (studentList.get(position).getSystem().equals("late")) {
                    holder.lateRBtn.setChecked(true);
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.late))));
                } else {
                    if (!presentList.contains(studentList.get(position)))
                        presentList.add(studentList.get(position));
                    if (absentList.contains(studentList.get(position)))
                        absentList.remove(studentList.get(position));
                    else if (lateList.contains(studentList.get(position)))
                        lateList.remove(studentList.get(position));
                    holder.presentRBtn.setChecked(true);
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.present))));
                }
            }
            else{
                Toast.makeText(context, "لم يتم إسناد الأقسام الخاصة بكم", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so it reflects the last list set by any instance.
        return studentList.size();
    }

    /**
     * One holder type serves all three layouts.
     */
    class TakeAttendanceRVViewHolder extends RecyclerView.ViewHolder {

        TextView Student_name, takeattendanceStudentNbr;
        RadioButton presentRBtn, absentRBtn, lateRBtn;
        RadioGroup radioGroupId;
        CardView cardView;
        CheckBox mokafaaBtn, moakabaBtn;
        TextView mocharakaStudentName, mocharacaStudentNbr;
        CardView mocharakaCV;
        TextView contineName, contineNbr;
        RadioButton continePresentRBtn, contineAbsentRBtn;


        /**
         * Looks up the view ids of all three layouts. findViewById returns null for ids the
         * inflated layout lacks, so each bind branch touches only the fields of its own layout.
         */
        public TakeAttendanceRVViewHolder(@NonNull View itemView) {
            super(itemView);

            contineName = itemView.findViewById(R.id.contineName);
            contineNbr = itemView.findViewById(R.id.contineNbr);
            continePresentRBtn = itemView.findViewById(R.id.continePresentRadioBtn);
            contineAbsentRBtn = itemView.findViewById(R.id.contineAbsentRadioBtn);
            Student_name = itemView.findViewById(R.id.takeattendanceTeacherName);
            presentRBtn = itemView.findViewById(R.id.presentRadioBtn);
            absentRBtn = itemView.findViewById(R.id.absentRadioBtn);
            lateRBtn = itemView.findViewById(R.id.lateRadioBtn);
            radioGroupId = itemView.findViewById(R.id.radioGroupId);
            cardView = itemView.findViewById(R.id.cardView);
            takeattendanceStudentNbr = itemView.findViewById(R.id.takeattendanceTeacherNbr);
            mocharakaStudentName = itemView.findViewById(R.id.mocharakaStudentName);
            mocharacaStudentNbr = itemView.findViewById(R.id.mocharacaStudentNbr);
            mokafaaBtn = itemView.findViewById(R.id.mokafaaBtn);
            moakabaBtn = itemView.findViewById(R.id.moakabaBtn);
            mocharakaCV = itemView.findViewById(R.id.mocharakaCV);
        }
    }

    /**
     * Leaves context and mode unset and does not touch the static lists.
     */
    public TakeAttendanceRVAdapter() {
    }
}
