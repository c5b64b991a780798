/*
 * Shows students with their parents in one of two modes, picked by the test string. With "10",
 * each row lists the student, parent name, class and parent email, with a switch that writes the
 * parent's active flag to the Firebase Parent node and sends a notification to the parent's token
 * on activation. Otherwise each row shows the parent's name and phone, and tapping it opens an
 * edit dialog whose save writes name, phone and address to SQLite, the in-memory list and the
 * Firebase Student and Parent nodes. The handlers share the parentRef and studentRef fields, which
 * must point at the clicked student's class node before updateStudent or updateParent2 runs.
 */
package com.RalteTec.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentListAdapter extends RecyclerView.Adapter<ParentListAdapter.StudentListViewHolder>{

    private Context context;
    private List<Student> studentList;
    private List<Parent> parentList;
    /**
     * Selects the mode; it must not be null, because onCreateViewHolder and onBindViewHolder call
     * equals on it.
     */
    private String test;
    private TextView studentName,studentClass;
    /**
     * These widgets point into the form view v; they are looked up again each time an edit dialog
     * opens and are read by updateStudent.
     */
    private EditText nameParentET,parentPhoneET,parentAddressET;
    private Button exitParentBtn,saveParentBtn;
    /**
     * The edit dialog currently open; the save path dismisses it when the Student write succeeds.
     */
    private AlertDialog mDialog;
    private DatabaseReference parentRef,studentRef;
    /**
     * Both maps are reused across updateStudent calls; updateParent2 builds its own map.
     */
    Map<String,Object> map = new HashMap<>();
    Map<String,Object> map2 = new HashMap<>();
    /**
     * v is the edit form, inflated anew in each onCreateViewHolder call, so every dialog uses the
     * form of the most recently created holder.
     */
    private View view,v;

    public ParentListAdapter() {
    }

    public ParentListAdapter(Context context, List<Student> studentList, List<Parent> parentList, String test) {
        this.context = context;
        this.studentList = studentList;
        this.parentList = parentList;
        this.test = test;
    }

    @NonNull
    @Override
    public StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both layouts share one view holder class; views missing from the chosen layout stay null
        // and are not touched in that mode.
        if(test.equals("10")) view = inflater.inflate(R.layout.item_parent_active,parent,false);
        else view = inflater.inflate(R.layout.item_single_parent_layout,parent,false);

        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without being attached; the card click later places it in a dialog.
        v = inflater2.inflate(R.layout.activity_admin_add_parent, parent, false);

        return new ParentListAdapter.StudentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentListViewHolder holder, int position) {

        Student student = studentList.get(position);

        // Kept in a field and overwritten on every bind; the click handlers set it again for the
        // clicked row's class.
        parentRef = Common.ref(context).child("Parent").child(Common.transfer(student));

        if(test.equals("10")){

            // parentList is indexed with the same position as studentList, so in this mode the two
            // lists must line up and parentList must be at least as long.
            Parent parent = parentList.get(position);

            // Row numbers are one-based: position 0 shows 1.
            holder.activeNbrTV.setText(position+1+"");
            holder.studentNameActiveTV.setText(studentList.get(holder.getAdapterPosition()).getNom()+" "+studentList.get(holder.getAdapterPosition()).getPrenom());
            holder.parentNameActiveTV.setText(studentList.get(holder.getAdapterPosition()).getParentName());
            holder.classActiveTV.setText(Common.transfer(studentList.get(holder.getAdapterPosition())));
            holder.emailActiveTV.setText(parentList.get(holder.getAdapterPosition()).getEmail());

            // Only the string "1" counts as active; any other value leaves the switch off.
            if(parentList.get(holder.getAdapterPosition()).getActive().equals("1")) holder.activeBox.setChecked(true);
            else holder.activeBox.setChecked(false);

            holder.activeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // parentRef is pointed at this student's class before updateParent2 copies it,
                    // because binds of other rows overwrite the field.
                    parentRef = Common.ref(context).child("Parent").child(Common.transfer(student));
                    // By the time onClick runs the switch has already toggled, so isChecked is the
                    // new state the user chose.
                    if(holder.activeBox.isChecked()){

                        // The local flag changes before the remote write and stays changed even if
                        // no matching parent is found online.
                        parentList.get(holder.getAdapterPosition()).setActive("1");

                        updateParent2(parent,"1");

                    }
                    else {

                        parentList.get(holder.getAdapterPosition()).setActive("0");

                        updateParent2(parent,"0");
                    }

                }
            });
        }
        else {

            holder.Student_name.setText(studentList.get(holder.getAdapterPosition()).getNom()+" "+studentList.get(holder.getAdapterPosition()).getPrenom());
            holder.parentNameTV.setText(studentList.get(holder.getAdapterPosition()).getParentName());
            holder.parentPhoneTV.setText(studentList.get(holder.getAdapterPosition()).getPhone());
            holder.class_name.setText(Common.transfer(studentList.get(holder.getAdapterPosition())));
            holder.parentStudentNbrTV.setText(position+1+"");

            // Kept in a field like parentRef and set again by the save button.
            studentRef = Common.ref(context).child("Student").child(Common.transfer(student));

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    // A view can have only one parent, so the form is detached from the previous
                    // dialog before it is set on a new one; otherwise setView would fail when the
                    // dialog is shown.
                    if(v.getParent() != null){
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    alertDialog.setView(v).setCancelable(false).setTitle("تعديل المعلومات");

                    studentName = v.findViewById(R.id.studentName);
                    studentClass = v.findViewById(R.id.studentClass);
                    nameParentET = v.findViewById(R.id.nameParentET);
                    parentPhoneET = v.findViewById(R.id.parentPhoneET);
                    parentAddressET = v.findViewById(R.id.parentAddressET);
                    exitParentBtn = v.findViewById(R.id.exitParentBtn);
                    saveParentBtn = v.findViewById(R.id.saveParentBtn);

                    studentName.setText(student.getNom()+" "+student.getPrenom());
                    studentClass.setText(Common.transfer(student));

                    nameParentET.setText(student.getParentName());
                    parentPhoneET.setText(student.getPhone());
                    parentAddressET.setText(student.getAddress());

                    // The dialog is created before the listeners are wired because the handlers
                    // close mDialog; the buttons belong to the form, not to the dialog's own
                    // button bar.
                    mDialog = alertDialog.create();

                    exitParentBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing writes nothing; the rebind just redraws every row.
                            mDialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });

                    saveParentBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both references are rebuilt from the clicked student, so
                            // updateStudent writes under this student's class whichever row was
                            // bound last.
                            parentRef = Common.ref(context).child("Parent").child(Common.transfer(student));
                            studentRef = Common.ref(context).child("Student").child(Common.transfer(student));
                            updateStudent(student);
                        }
                    });

                    // Lets each text take its direction from its first strong character, on top of
                    // the right-to-left layout set below.
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);  // all views with rtl, also buttons and title

                    mDialog.show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }


    public static class StudentListViewHolder extends RecyclerView.ViewHolder{

        // widgets
        TextView Student_name;
        TextView class_name,parentNameTV,parentPhoneTV,parentStudentNbrTV,activeNbrTV,studentNameActiveTV,parentNameActiveTV,classActiveTV,emailActiveTV;
        CardView cardView;
        Switch activeBox;

        public StudentListViewHolder(@NonNull View itemView) {
            super(itemView);

            Student_name = itemView.findViewById(R.id.parentStudentNameTV);
            class_name = itemView.findViewById(R.id.parentStudentClassTV);
            parentNameTV = itemView.findViewById(R.id.parentNameTV);
            parentPhoneTV = itemView.findViewById(R.id.parentPhoneTV);
            parentStudentNbrTV = itemView.findViewById(R.id.parentStudentNbrTV);
            cardView = itemView.findViewById(R.id.parentCardView);

            activeNbrTV = itemView.findViewById(R.id.activeNbrTV);
            studentNameActiveTV = itemView.findViewById(R.id.studentNameActiveTV);
            parentNameActiveTV = itemView.findViewById(R.id.parentNameActiveTV);
            classActiveTV = itemView.findViewById(R.id.classActiveTV);
            emailActiveTV = itemView.findViewById(R.id.emailActiveTV);
            activeBox = itemView.findViewById(R.id.activeBox);
        }
    }

    /**
     * Only studentList is replaced, by a copy of list; parentList is left as it is.
     */
    public void setFilter(ArrayList<Student> list){

        studentList = new ArrayList<>();
        studentList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Reads the three form fields. An empty parent name sets an error on its field and writes
     * nothing, while an empty phone or address is accepted. Valid input goes first to SQLite, then
     * to the list shown here, then to Firebase, where only the Student write's result decides what
     * happens to the dialogs.
     */
    private void updateStudent(Student student){

        String name = nameParentET.getText().toString();
        String phone = parentPhoneET.getText().toString();
        String address = parentAddressET.getText().toString();

        // check if input is valid
        if(name.isEmpty()){

            nameParentET.setError("أدخل إسم الولي");
            nameParentET.requestFocus();
        }

        else {

            // update one student
            Common.dialog.show();

            // map carries the Student node's field names; map2 carries the same values for the
            // Parent node, where the parent name is stored under prenom. Because both maps are
            // reused, each save overwrites the same three keys.
            map.put("parentName",name);
            map.put("address",address);
            map.put("phone",phone);

            map2.put("prenom",name);
            map2.put("address",address);
            map2.put("phone",phone);

            // update in sqlitedatabase
            Common.dbHelper.parentUpdateData(student.getId(),student.getNom(),name,address,"",phone,"1234",student.getAcadimy(),student.getEtab(),"");

            // Every student field is passed back unchanged except phone, parent name and address,
            // which take the form values.
            Common.dbHelper.studentUpdateData(student.getId(),student.getNom(),student.getPrenom(),student.getSex(),student.getYear(),
                    student.getBranch(),student.getClass_nbr(),student.getSystem(),student.getEmail(),
                    phone,student.getPassword(),student.getAcadimy(),student.getEtab(),student.getToken(),student.getH1(),
                    student.getH2() ,student.getH3() ,student.getH4() ,student.getH5() ,student.getH6(),
                    student.getH7(),student.getH8(),student.getDate(),student.getLieu(),name,address,student.getRedouble(),
                    student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),student.getYatim(),
                    student.getMoawaz(),student.getMamnouh(),student.getKhales(),student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),
                    student.getDam(),student.getMihna());

            // update Recyclerview
            for (int i = 0; i < studentList.size(); i++) {
                // Ids are compared with ==, and setting i to the size ends the loop after the
                // first match, like a break.
                if (studentList.get(i).getId() == student.getId()) {
                    studentList.get(i).setParentName(name);
                    studentList.get(i).setPhone(phone);
                    studentList.get(i).setAddress(address);
                    i = studentList.size();
                }
            }

            // The list is redrawn before the Firebase writes complete, so the row shows the new
            // values even if the remote save later fails.
            notifyDataSetChanged();

            // The child key is the id printed as a double with the dot replaced by a hyphen, since
            // Firebase keys cannot contain dots: id 12 becomes 12.0 and then 12-0.
            studentRef.child(Double.toString(student.getId()).replace(".","-")).updateChildren(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if(task.isSuccessful()){

                        Toast.makeText(context, "تمت عملية التعديل بنجاح", Toast.LENGTH_LONG).show();

                        // Both static lists in AdminActivity are reloaded from SQLite, which
                        // already holds the new values.
                        AdminActivity.parentListAll = Common.dbHelper.getParentData();

                        AdminActivity.studentListAll = Common.dbHelper.getStudentData();

                        Common.dialog.dismiss();
                        // The edit dialog only closes on success; on failure it stays open
                        // and the wait dialog is closed.
                        mDialog.dismiss();

                    }
                    else {

                        // The edit dialog keeps the entered values, so saving again repeats the
                        // whole sequence, SQLite write included.
                        Common.dialog.dismiss();

                        Toast.makeText(context, "حدث خطأ، حاول مرة أخرى", Toast.LENGTH_LONG).show();
                    }


                } // onComplete method
            });

            // The Parent node is written in parallel with the Student node, under the same key;
            // its outcome changes neither the dialogs nor the messages.
            parentRef.child(Double.toString(student.getId()).replace(".","-")).updateChildren(map2).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if(task.isSuccessful()){

                    }
                }
            });

        }
    }

    /**
     * Reads the whole class node under parentRef once, finds the first child whose id equals
     * parent's id and sets its active field to activate; a value of "1" also sends an activation
     * notification to that parent's token. If the node is empty or no child matches, nothing is
     * written.
     */
    private void updateParent2(Parent parent,String activate){

        Map<String,Object> map = new HashMap<>();
        map.put("active",activate);

        // parentRef is copied to a final local so the callback writes under the node chosen now,
        // even if later binds or clicks reassign the field before the read returns.
        final DatabaseReference ref = parentRef;

        ref
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        if(snapshot.exists()){

                            for (DataSnapshot snapshot1 : snapshot.getChildren()){

                                Parent parent1 = snapshot1.getValue(Parent.class);

                                // The match is by the id field, not by the child key, which is why
                                // every child of the class node has to be read.
                                if(parent1.getId() == parent.getId()){

                                    if(activate.equals("1")) Common.sendNotification(parent1.getToken(),"تم تفعيل حسابكم في تطبيق AliSchool");

                                    // updateChildren changes only the active field of the matched
                                    // child and leaves its other fields untouched.
                                    ref.child(snapshot1.getKey()).updateChildren(map);

                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {


                    }
                });

    }
}
