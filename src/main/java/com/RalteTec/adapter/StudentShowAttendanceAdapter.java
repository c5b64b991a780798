package com.RalteTec.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.fragment.ContineShowAttendanceFragment;
import com.RalteTec.view.fragment.StudentShowAttendanceFragment;
import com.RalteTec.view.fragment.StudentShowLateFragment;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of students' absences, lates or canteen absences of one date. A long press deletes the
 * record (or only the hours the row stands for); the observation spinner of an absence row writes
 * its justification into "obs". Records live at Attendance|Late/<date>/<class>/<id key> and
 * Contine/<date>/<class>/<"nom prenom">, through the date references of the showing fragments.
 */
public class StudentShowAttendanceAdapter extends RecyclerView.Adapter<StudentShowAttendanceAdapter.ViewAttendanceViewHolder> {

    private Context context;
    private List<StudentAbsent> studentList = new ArrayList<>();
    private int test2;
    private int test;
    /**
     * The hour of each row of a teacher's list, in step with studentList; null in the other lists.
     */
    private List<Integer> hours;

    public StudentShowAttendanceAdapter() {
    }

    /**
     * test2 picks the mode: absences of one class 1, of all classes 2, morning 9, evening 10;
     * lates 3, 4, 11, 12 in the same order; canteen absences 13. In modes 1 to 4 test is the hour
     * shown (1 to 8) or 0 for the whole day; in modes 9 to 12 it is 1 for one class, 0 for all.
     */
    public StudentShowAttendanceAdapter(Context context, List<StudentAbsent> studentList, int test2, int test) {
        this.context = context;
        this.studentList = studentList;
        this.test2 = test2;
        this.test = test;
    }

    /**
     * A teacher's list of one class (mode 1), where each row stands for its own hour.
     */
    public StudentShowAttendanceAdapter(Context context, List<StudentAbsent> studentList, List<Integer> hours) {
        this(context, studentList, 1, 0);
        this.hours = hours;
    }

    @NonNull
    @Override
    public ViewAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shwo_attendance_single_teacher, parent, false);
        return new ViewAttendanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAttendanceViewHolder holder, int position) {
        StudentAbsent s = studentList.get(position);
        int test = hours == null ? this.test : hours.get(position);
        boolean supervisor = Common.saveUser.getAccountType(context).equals("مشرف التربية");

        holder.teacherNbr.setText((position + 1) + "");
        holder.teacherName.setText(s.getNom() + " " + s.getPrenom());
        // token holds the name of whoever recorded the absence.
        holder.teacherShowName.setText(s.getToken());
        // The class is shown only when the list mixes classes.
        boolean allClasses = test2 == 2 || test2 == 4 || test2 == 13 || (test2 >= 9 && test == 0);
        holder.matiere.setText(allClasses ? s.getClass_name() : "");

        if (test2 == 13) {
            holder.teacherShowLL2.setVisibility(View.GONE);
            holder.teacherShowLL3.setVisibility(View.GONE);
            holder.teacherAbsObsSp.setVisibility(View.GONE);
            holder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (supervisor && AdminActivity.delAbsContine == 0) {
                        Toast.makeText(context, "ليس لديك صلاحيات حذف غيابات المطعم", Toast.LENGTH_SHORT).show();
                    } else {
                        confirm("هل أنت متأكد من حذف غياب التلميذ " + s.getNom() + " " + s.getPrenom() + " عن المطعم", s,
                                ContineShowAttendanceFragment.contineShowAttendanceRef.child(s.getClass_name()).child(s.getNom() + " " + s.getPrenom()), null);
                    }
                    return true;
                }
            });
            return;
        }

        boolean late = test2 == 3 || test2 == 4 || test2 == 11 || test2 == 12;
        // Absences are stored as "2", lates as "3"; "1" is an hour attended.
        String mark = late ? "3" : "2";
        DatabaseReference ref = (late ? StudentShowLateFragment.studentShowAttendanceRef2 : StudentShowAttendanceFragment.studentShowAttendanceRef)
                .child(s.getClass_name()).child(Double.toString(s.getId()).replace(".", "-"));
        String[] h = {s.getH1(), s.getH2(), s.getH3(), s.getH4(), s.getH5(), s.getH6(), s.getH7(), s.getH8()};

        // Hours this row stands for: one hour, the morning (1-4), the evening (5-8) or the day.
        int from = 1, to = 8;
        if (test2 <= 4 && test != 0) {
            from = test;
            to = test;
        } else if (test2 == 9 || test2 == 11) {
            to = 4;
        } else if (test2 == 10 || test2 == 12) {
            from = 5;
        }

        if (test2 <= 4 && test != 0) {
            holder.teacherShowLL2.setVisibility(View.GONE);
            holder.teacherShowLL3.setVisibility(View.VISIBLE);
            holder.hh.setText("الحصة " + test);
        } else {
            holder.teacherShowLL2.setVisibility(View.VISIBLE);
            holder.teacherShowLL3.setVisibility(View.GONE);
            for (int i = 0; i < 8; i++) {
                holder.h[i].setBackgroundColor(ContextCompat.getColor(context,
                        h[i].equals(mark) ? (late ? R.color.late : R.color.absent) : h[i].equals("1") ? R.color.present : R.color.colorBlack));
            }
        }

        // Delete: the row's hours go back to "1" while another hour still holds the mark;
        // otherwise the whole record is removed.
        Map<String, Object> map = new HashMap<>();
        boolean other = false;
        for (int i = 1; i <= 8; i++) {
            if (h[i - 1].equals(mark)) {
                if (i >= from && i <= to) map.put("h" + i, "1");
                else other = true;
            }
        }
        Map<String, Object> map2 = other ? map : null;
        holder.teacherShowLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (supervisor && AdminActivity.delS == 0) {
                    Toast.makeText(context, "ليس لديك صلاحيات حذف الغيابات", Toast.LENGTH_SHORT).show();
                } else {
                    confirm("هل أنت متأكد من حذف " + (late ? "تأخر" : "غياب") + " التلميذ " + s.getNom() + " " + s.getPrenom(), s, ref, map2);
                }
                return true;
            }
        });

        // Justification, for absences only: the chosen observation is written to "obs".
        if (late) {
            holder.teacherAbsObsSp.setVisibility(View.GONE);
            return;
        }
        holder.teacherAbsObsSp.setVisibility(View.VISIBLE);
        holder.teacherAbsObsSp.setOnItemSelectedListener(null);
        holder.teacherAbsObsSp.setSelection(getIndex(holder.teacherAbsObsSp, s.getObs()), false);
        holder.teacherAbsObsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int current = getIndex(holder.teacherAbsObsSp, s.getObs());
                // The callback also fires for the selection set above; only a change is written.
                if (i == current) return;
                if (supervisor && AdminActivity.jusS == 0) {
                    Toast.makeText(context, "ليس لديك صلاحيات تبرير الغيابات", Toast.LENGTH_SHORT).show();
                    holder.teacherAbsObsSp.setSelection(current);
                } else {
                    s.setObs(adapterView.getItemAtPosition(i).toString());
                    ref.child("obs").setValue(s.getObs());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Asks for confirmation, then writes map (or removes the record when map is null) and drops
     * the row; the list changes at once, without waiting for the server.
     */
    private void confirm(String message, StudentAbsent s, DatabaseReference ref, Map<String, Object> map) {
        new AlertDialog.Builder(context).setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (map == null) ref.removeValue();
                else ref.updateChildren(map);
                int row = studentList.indexOf(s);
                studentList.remove(row);
                if (hours != null) hours.remove(row);
                notifyDataSetChanged();
            }
        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setMessage(message).show();
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    /**
     * Position of the entry equal to value, ignoring case; 0 when none matches.
     */
    private int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        return 0;
    }

    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder {

        TextView teacherShowName, teacherName, matiere, teacherNbr, hh;
        LinearLayout teacherShowLL, teacherShowLL2, teacherShowLL3;
        TextView[] h;
        Spinner teacherAbsObsSp;

        public ViewAttendanceViewHolder(View itemView) {
            super(itemView);

            teacherShowName = itemView.findViewById(R.id.teacherShowName);
            teacherName = itemView.findViewById(R.id.teacherShowAttendanceName);
            matiere = itemView.findViewById(R.id.teacherShowAttendanceMatiere);
            teacherShowLL = itemView.findViewById(R.id.teacherShowLL);
            teacherShowLL2 = itemView.findViewById(R.id.teacherShowLL2);
            teacherShowLL3 = itemView.findViewById(R.id.teacherShowLL3);
            teacherNbr = itemView.findViewById(R.id.teacherShowAttendanceNbr);
            h = new TextView[]{itemView.findViewById(R.id.h1), itemView.findViewById(R.id.h2), itemView.findViewById(R.id.h3), itemView.findViewById(R.id.h4),
                    itemView.findViewById(R.id.h5), itemView.findViewById(R.id.h6), itemView.findViewById(R.id.h7), itemView.findViewById(R.id.h8)};
            hh = itemView.findViewById(R.id.hh);

            teacherAbsObsSp = itemView.findViewById(R.id.teacherAbsObsSp);
            teacherAbsObsSp.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, context.getResources().getStringArray(R.array.obs)));
        }
    }
}
