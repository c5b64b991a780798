/*
 * Binds a list of Student records to a RecyclerView in one of two modes, chosen by the test
 * string. Mode "A" shows the name, class and parent phone, plus a popup menu that stores the
 * student through SaveUser and opens another screen. Any other value shows three flag checkboxes,
 * opens an edit dialog on tap and deletes on long press. Edits and deletions go to the local
 * database through Common.dbHelper and to Firebase under Student/<class key>/<id key>, and they
 * also update static lists in AdminActivity and counters in StudentDataFragment. One inflated form
 * view, its widget fields and the spinner selection fields are shared by all rows. A card tap must
 * bind them before the save button calls updateStudent.
 */
package com.RalteTec.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentNote;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.ConvocationActivity;
import com.RalteTec.view.activity.IchaarActivity;
import com.RalteTec.view.activity.OkoubaActivity;
import com.RalteTec.view.activity.Ta3ahodActivity;
import com.RalteTec.view.activity.TeacherReportBehaviorActivity;
import com.RalteTec.view.fragment.StudentDataFragment;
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

/**
 * RecyclerView adapter whose holders carry views from both item layouts; test decides which set is
 * filled. The dialog widgets and selection fields below belong to the adapter rather than to a
 * holder, so only one edit dialog's state exists at a time, and a later card tap overwrites the
 * state of an earlier one.
 */
public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentListViewHolder> {
    /**
     * Rows shown and counted by getItemCount. Deletions remove from this list. setFilter swaps it
     * for a fresh copy, and after that the list passed to the constructor is no longer changed by
     * this adapter.
     */
    private List<Student> studentList;
    private Context context;
    /**
     * Mode switch compared with "A" in onCreateViewHolder and onBindViewHolder. The comparison is
     * case-sensitive, so any other value, including "a", selects the checkbox layout and its edit
     * and delete handlers.
     */
    private String test;
    /**
     * Scratch slot for the item view just inflated; each holder keeps its own reference, so this
     * field is overwritten on every onCreateViewHolder without effect on earlier rows.
     */
    private View view;
    /**
     * Reference to the Student node, set on every bind. The delete, flag-update and edit paths use
     * it to reach Student/<class key>/<id key>, so they rely on at least one bind having run
     * first.
     */
    private DatabaseReference studentRef;
    /**
     * Widgets of the edit form, looked up from v on each card tap. updateStudent reads them, so it
     * works on whatever the most recently tapped card loaded.
     */
    private Spinner studentSexSp, studentSystemSp, studentYearSp, studentBranchSp, studentClassSp;
    private EditText addStudentNom, addStudentPrenom, addStudentDate, addStudentLieu, addStudentEmail, addStudentID, addStudentPhone;
    /**
     * Option arrays and adapters for the five main spinners. They are reloaded from string-array
     * resources and rebuilt on every card tap rather than once.
     */
    private String[] sex;
    private ArrayAdapter<String> sexAdapter;
    private String[] system;
    private ArrayAdapter<String> systemAdapter;
    private String[] year;
    private ArrayAdapter<String> yearAdapter;
    private String[] branch;
    private ArrayAdapter<String> branchAdapter;
    private String[] class_nbr;
    private ArrayAdapter<String> class_nbrAdapter;
    private Button addStudentBtn, cancelStudentBtn;
    /**
     * Edit dialog currently open. The cancel button dismisses it, and so does a successful
     * Firebase write in updateStudent; the save button itself does not close it.
     */
    private AlertDialog mDialog;
    /**
     * Edit form shared by all rows. Every onCreateViewHolder inflates a new one and overwrites
     * this field, so a tapped card uses the form inflated last, not one tied to its own holder.
     */
    private View v;
    /**
     * Texts picked in the five main spinners. updateStudent compares them with fixed literals and
     * copies them into the saved Student. They stay null until a spinner reports a selection.
     */
    private String SelectedSex, SelectedSystem, SelectedYear, SelectedClass_nbr, SelectedBranch;
    /**
     * Nine further spinners, each wired like the five above: a string-array resource, an
     * ArrayAdapter and a listener that stores the picked text.
     */
    private Spinner mo3idSp, yatimSp, moawazSp, fissalSp, kita3Sp, mamnouhSp, khalesSp, maladeSp, zomraSp;

    private String[] mo3id, yatim, moawaz, fissal, kita3, mamnouh, khales, malade, zomra;
    private ArrayAdapter<String> mo3idAdapter, yatimAdapter, moawazAdapter, fissalAdapter, kita3Adapter, mamnouhAdapter, khalesAdapter, maladeAdapter, zomraAdapter;
    /**
     * Free-text fields of the form. updateStudent copies their text into the Student without
     * checks; papaET also becomes the parent's name field.
     */
    private EditText papaET, mamanET, mihnaET, maladeET,  wali2ET;

    /**
     * Partial parent update used when the class key does not change. The map lives on the adapter
     * and is reused across saves; each save overwrites the same two keys.
     */
    private Map<String, Object> map2 = new HashMap<>();
    /**
     * Last StudentIchaar built from the popup menu, stored through SaveUser right before
     * IchaarActivity starts.
     */
    private StudentIchaar studentIchaar;
    /**
     * Values picked in the nine further spinners. updateStudent applies no check to them before
     * copying them into the new Student.
     */
    private String selectedMo3id, selectedYatim, selectedMoawaz, selectedFissal, selectedKita3, selectedMamnouh, selectedKhales,
            selectedMalade, selectedZomra;

    /**
     * Leaves context, list and test unset. onCreateViewHolder, onBindViewHolder and getItemCount
     * all read these fields.
     */
    public StudentListAdapter() {
    }

    /**
     * Takes the context used for inflating, starting activities and showing toasts, plus the rows
     * and the mode string. The list is kept by reference, so deletions here also shrink the
     * caller's list until setFilter replaces it.
     */
    public StudentListAdapter(Context context, List<Student> list, String test) {
        this.context = context;
        this.studentList = list;
        this.test = test;
    }

    /**
     * Inflates the item layout for the mode and, on every call, a fresh edit form into v. The form
     * uses parent only for layout params (attachToRoot false), so it has no parent until a dialog
     * takes it.
     */
    @NonNull
    @Override
    public StudentListAdapter.StudentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Mode "A" uses the layout with the parent phone text and the menu icon; other modes use
        // the layout with the checkboxes and the tappable card.
        if(test.equals("A"))
            view = inflater.inflate(R.layout.item_single_student_layout2, parent, false);
        else
            view = inflater.inflate(R.layout.item_single_student_layout, parent, false);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once per holder, not per tap. With ten holders created, v ends up as the tenth
        // form, and every card's dialog uses that one.
        v = layoutInflater.inflate(R.layout.activity_admin_add_student, parent, false);

        // The holder looks up views from both layouts, so one holder class serves either mode.
        StudentListAdapter.StudentListViewHolder viewHolder = new StudentListAdapter.StudentListViewHolder(view);
        return viewHolder;
    }


    /**
     * Fills one row and sets its listeners. Texts come from studentList at getAdapterPosition,
     * while the number shown is i + 1, so the row at 0 reads "1". The phone, menu, edit and delete
     * handlers use student, captured from position i at bind time. The checkbox handlers look the
     * student up again by position when clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull final StudentListAdapter.StudentListViewHolder studentListViewHolder, final int i) {
        final Student student = studentList.get(i);


        // Fetched again on every bind. The update and delete helpers below read this field instead
        // of building their own reference.
        studentRef = Common.ref(context).child("Student");


        // Only views of the inflated layout are used in each branch; the other layout's holder
        // fields are null here.
        if(test.equals("A")) {
            studentListViewHolder.Student_name2.setText(studentList.get(studentListViewHolder.getAdapterPosition()).getNom() + " " + studentList.get(studentListViewHolder.getAdapterPosition()).getPrenom());
            studentListViewHolder.class_name2.setText(Common.transfer(studentList.get(studentListViewHolder.getAdapterPosition())));
            // Row number is built from the bind index as text, so index 4 shows "5".
            studentListViewHolder.studentNbr2.setText("" + (i + 1));
            studentListViewHolder.studentPhoneParent.setText( studentList.get(studentListViewHolder.getAdapterPosition()).getPhone());
            // Tapping the phone text opens the dialer for the captured student's phone.
            studentListViewHolder.studentPhoneParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The tel: URI takes the phone text unchanged.
                    Intent intent =new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+student.getPhone()));
                    // The context may not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The same flag is added
                    // before every launch in this adapter.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // A new PopupMenu is built on each tap, anchored to the tapped icon. Its click
            // listener is set after show, which works because an item can only be picked once the
            // menu is on screen.
            studentListViewHolder.studentMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popupMenu = new PopupMenu(context, view);
                    popupMenu.getMenuInflater().inflate(R.menu.pop_menu, popupMenu.getMenu());
                    popupMenu.show();

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            // Every case applies the same gate. If the account type from SaveUser
                            // equals the one fixed literal and the AdminActivity counter for that
                            // kind is 0, only a toast appears. Any other account type, or a
                            // non-zero counter, goes ahead. For example, a matching type with okou
                            // at 1 opens OkoubaActivity.
                            switch (menuItem.getItemId()){
                                // Gate uses AdminActivity.okou. If it passes, the student is
                                // stored and OkoubaActivity opens with ADDOKOUBA set to "0".
                                case R.id.punition:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.okou==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير العقوبات", Toast.LENGTH_SHORT).show();

                                    else {
                                        // The intent carries only a "0" flag extra and no student
                                        // fields, so the student is handed over by saving it
                                        // through SaveUser before the launch.
                                        new SaveUser().saveStudent2(context, student);
                                        Intent intent = new Intent(context, OkoubaActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("ADDOKOUBA", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Same pattern for Ta3ahodActivity, gated by AdminActivity.t3ah,
                                // with ADDTA3AHOD set to "0".
                                case R.id.promise:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.t3ah==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير التعهدات" ,Toast.LENGTH_SHORT).show();

                                    else{
                                        new SaveUser().saveStudent2(context, student);
                                        Intent intent = new Intent(context, Ta3ahodActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("ADDTA3AHOD", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Same pattern for ConvocationActivity, gated by
                                // AdminActivity.conv, with ADDCONVOCATION set to "0".
                                case R.id.convocation:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.conv==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير الإستدعاءات", Toast.LENGTH_SHORT).show();

                                    else {
                                        new SaveUser().saveStudent2(context, student);
                                        Intent intent = new Intent(context, ConvocationActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("ADDCONVOCATION", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // The four notice items (ich3ar1, ich3ar2, i3dar, chatb) share the
                                // gate on AdminActivity.noti. Each builds the same StudentIchaar.
                                // They differ only in the dateBeginAbsent extra, which carries the
                                // item's own id name.
                                case R.id.ich3ar1:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.noti==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير الإشعارات", Toast.LENGTH_SHORT).show();

                                    else {
                                        // StudentIchaar holds the ID, both names, the class key
                                        // from Common.transfer, the token, five empty strings and
                                        // the parent name. It goes into the field and then to
                                        // SaveUser.
                                        studentIchaar = new StudentIchaar(
                                                student.getId(),
                                                student.getNom(),
                                                student.getPrenom(),
                                                Common.transfer(student),
                                                student.getToken(),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                student.getParentName()
                                        );

                                        new SaveUser().saveStudentIchaar(context, studentIchaar);
                                        Intent intent = new Intent(context, IchaarActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("dateBeginAbsent", "ich3ar1");
                                        // edit is "0" in all four notice cases; only
                                        // dateBeginAbsent changes between them.
                                        intent.putExtra("edit", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Same as ich3ar1 except that dateBeginAbsent is "ich3ar2".
                                case R.id.ich3ar2:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.noti==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير الإشعارات", Toast.LENGTH_SHORT).show();

                                     else {
                                        studentIchaar = new StudentIchaar(
                                                student.getId(),
                                                student.getNom(),
                                                student.getPrenom(),
                                                Common.transfer(student),
                                                student.getToken(),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                student.getParentName()
                                        );

                                        new SaveUser().saveStudentIchaar(context, studentIchaar);
                                        Intent intent = new Intent(context, IchaarActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("dateBeginAbsent", "ich3ar2");
                                        intent.putExtra("edit", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Same as ich3ar1 except that dateBeginAbsent is "i3dar".
                                case R.id.i3dar:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.noti==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير الإشعارات", Toast.LENGTH_SHORT).show();

                                    else {
                                        studentIchaar = new StudentIchaar(
                                                student.getId(),
                                                student.getNom(),
                                                student.getPrenom(),
                                                Common.transfer(student),
                                                student.getToken(),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                student.getParentName()
                                        );

                                        new SaveUser().saveStudentIchaar(context, studentIchaar);
                                        Intent intent = new Intent(context, IchaarActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("dateBeginAbsent", "i3dar");
                                        intent.putExtra("edit", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Same as ich3ar1 except that dateBeginAbsent is "chatb".
                                case R.id.chatb:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.noti==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير الإشعارات", Toast.LENGTH_SHORT).show();

                                    else {
                                        studentIchaar = new StudentIchaar(
                                                student.getId(),
                                                student.getNom(),
                                                student.getPrenom(),
                                                Common.transfer(student),
                                                student.getToken(),
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                student.getParentName()
                                        );

                                        new SaveUser().saveStudentIchaar(context, studentIchaar);
                                        Intent intent = new Intent(context, IchaarActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("dateBeginAbsent", "chatb");
                                        intent.putExtra("edit", "0");
                                        context.startActivity(intent);
                                    }
                                    break;

                                // Report item gated by AdminActivity.rapp. The student is stored
                                // and TeacherReportBehaviorActivity opens with ADDREPORT set to
                                // "0".
                                case R.id.studentReport:
                                    if(new SaveUser().getAccountType(context).equals("مشرف التربية") && AdminActivity.rapp==0)
                                        Toast.makeText(context, "ليس لديك صلاحيات تحرير التقارير", Toast.LENGTH_SHORT).show();

                                    else {
                                        new SaveUser().saveStudent2(context, student);
                                        Intent intent = new Intent(context, TeacherReportBehaviorActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("ADDREPORT", "0");
                                        context.startActivity(intent);
                                    }
                                    break;
                            }

                            // Returning true marks the click as handled, including for an item
                            // that no case matches.
                            return true;
                        }
                    });
                }
            });




        }
        else {
            // Checkbox mode: name, class key and row number, the three flag boxes, tap to edit and
            // long press to delete.
            studentListViewHolder.Student_name.setText(studentList.get(studentListViewHolder.getAdapterPosition()).getNom() + " " + studentList.get(studentListViewHolder.getAdapterPosition()).getPrenom());
            studentListViewHolder.class_name.setText(Common.transfer(studentList.get(studentListViewHolder.getAdapterPosition())));
            studentListViewHolder.studentNbr.setText("" + (i + 1));


            // Each flag is stored as a string, and only exactly "1" checks its box; "0", "" or any
            // other text clears it. Both states are set explicitly because recycled holders would
            // otherwise keep the previous row's check.
            if (studentList.get(studentListViewHolder.getAdapterPosition()).getChief1().equals("1"))
                studentListViewHolder.chief1ClassBox.setChecked(true);
            else
                studentListViewHolder.chief1ClassBox.setChecked(false);


            if (studentList.get(studentListViewHolder.getAdapterPosition()).getChief2().equals("1"))
                studentListViewHolder.chief2ClassBox.setChecked(true);
            else
                studentListViewHolder.chief2ClassBox.setChecked(false);


            if (studentList.get(studentListViewHolder.getAdapterPosition()).getSport().equals("1"))
                studentListViewHolder.moafaBox.setChecked(true);
            else
                studentListViewHolder.moafaBox.setChecked(false);


            // Builds and shows the edit dialog on the shared form v, loaded with this row's
            // captured student.
            studentListViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                    // A view may have only one parent. If v was shown in an earlier dialog it is
                    // still attached to that dialog's tree, and setView with an attached view
                    // throws, so it is detached first.
                    if(v.getParent() != null){
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    mBuilder.setView(v)
                            .setCancelable(false)
                            .setTitle("تعديل المعلومات");

                    // Widget fields are bound again on every tap, since v may be a different
                    // inflated form than on the previous tap.
                    addStudentNom = v.findViewById(R.id.addStudentNom);
                    addStudentPrenom = v.findViewById(R.id.addStudentPrenom);
                    addStudentDate = v.findViewById(R.id.addStudentDate);
                    // Tapping the date field opens a date picker instead of accepting typed text.
                    addStudentDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A throwaway DatePicker is built only to read the current day, month
                            // and year as the dialog's start values; the stored birth date is not
                            // parsed back into the picker.
                            DatePicker picker = new DatePicker(context);
                            int cDay = picker.getDayOfMonth();
                            int cMonth = picker.getMonth();
                            int cYear = picker.getYear();

                            // The dialog is kept in Common.datePickerDialog, a static slot shared
                            // with other code, and is replaced on each tap.
                            Common.datePickerDialog = new DatePickerDialog(
                                    context,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                                            // onDateSet gives a 0-based month, hence m + 1. The
                                            // text is day-month-year without zero padding: d=7 and
                                            // m=0 give "7-1-" followed by the year.
                                            String day = String.valueOf(d) + "-";
                                            String month = String.valueOf(m + 1) + "-";
                                            String year = String.valueOf(y);

                                            addStudentDate.setText(day + month + year);
                                        }
                                    }, cYear, cMonth, cDay);

                            Common.datePickerDialog.show();
                        }
                    });
                    addStudentLieu = v.findViewById(R.id.addStudentLieu);
                    addStudentID = v.findViewById(R.id.addStudentID);
                    // The ID is shown but cannot be edited, so the ID text read back in
                    // updateStudent is the one set from the stored student below.
                    addStudentID.setEnabled(false);
                    addStudentEmail = v.findViewById(R.id.addStudentEmail);
                    addStudentPhone = v.findViewById(R.id.addStudentPhone);
                    studentSexSp = v.findViewById(R.id.studentSexSp);
                    studentSystemSp = v.findViewById(R.id.studentSystemSp);
                    studentYearSp = v.findViewById(R.id.studentYearSp);
                    studentBranchSp = v.findViewById(R.id.studentBranchSp);
                    studentClassSp = v.findViewById(R.id.studentClassSp);
                    mo3idSp = v.findViewById(R.id.mo3idSp);
                    yatimSp = v.findViewById(R.id.yatimSp);
                    moawazSp = v.findViewById(R.id.moawazSp);
                    fissalSp = v.findViewById(R.id.fissalSp);
                    kita3Sp = v.findViewById(R.id.kita3Sp);
                    mamnouhSp = v.findViewById(R.id.mamnouhSp);
                    khalesSp = v.findViewById(R.id.khalesSp);
                    maladeSp = v.findViewById(R.id.maladeSp);
                    zomraSp = v.findViewById(R.id.zomraSp);
                    mamanET = v.findViewById(R.id.mamanET);
                    papaET = v.findViewById(R.id.papaET);
                    maladeET = v.findViewById(R.id.maladeET);
                    mihnaET = v.findViewById(R.id.mihnaET);
                    wali2ET = v.findViewById(R.id.wali2ET);
                    addStudentBtn = v.findViewById(R.id.addStudentbtn);
                    // The shared form's add button is relabelled for editing. The new label stays
                    // on v.
                    addStudentBtn.setText("تعديل");
                    cancelStudentBtn = v.findViewById(R.id.cancelStudentbtn);

                    // Spinner options come from string-array resources; year1 and branch1 hold the
                    // labels that updateStudent maps to short codes.
                    sex = context.getResources().getStringArray(R.array.sex);
                    system = context.getResources().getStringArray(R.array.system);
                    year = context.getResources().getStringArray(R.array.year1);
                    branch = context.getResources().getStringArray(R.array.branch1);
                    class_nbr = context.getResources().getStringArray(R.array.class_nbr);
                    sexAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sex);
                    studentSexSp.setAdapter(sexAdapter);
                    // Each spinner listener copies the picked item's text into its Selected field.
                    // The save path reads these fields, not the spinners, so a spinner that never
                    // reports a selection leaves its field null.
                    studentSexSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SelectedSex = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    systemAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, system);
                    studentSystemSp.setAdapter(systemAdapter);
                    studentSystemSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SelectedSystem = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, year);
                    studentYearSp.setAdapter(yearAdapter);
                    studentYearSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SelectedYear = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    branchAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, branch);
                    studentBranchSp.setAdapter(branchAdapter);
                    studentBranchSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SelectedBranch = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    class_nbrAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, class_nbr);
                    studentClassSp.setAdapter(class_nbrAdapter);
                    studentClassSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SelectedClass_nbr = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // Option arrays for the nine further spinners, each paired below with an
                    // adapter and a listener that fills its selected field.
                    mo3id = context.getResources().getStringArray(R.array.mo3id);
                    yatim = context.getResources().getStringArray(R.array.yatim);
                    moawaz = context.getResources().getStringArray(R.array.moawaz);
                    fissal = context.getResources().getStringArray(R.array.fissal);
                    kita3 = context.getResources().getStringArray(R.array.kita3);
                    mamnouh = context.getResources().getStringArray(R.array.mamnouh);
                    khales = context.getResources().getStringArray(R.array.khales);
                    malade = context.getResources().getStringArray(R.array.malade);
                    zomra = context.getResources().getStringArray(R.array.zomra);

                    mo3idAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mo3id);
                    mo3idSp.setAdapter(mo3idAdapter);
                    mo3idSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedMo3id = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    yatimAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, yatim);
                    yatimSp.setAdapter(yatimAdapter);
                    yatimSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedYatim = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    moawazAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, moawaz);
                    moawazSp.setAdapter(moawazAdapter);
                    moawazSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedMoawaz = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    fissalAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, fissal);
                    fissalSp.setAdapter(fissalAdapter);
                    fissalSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedFissal = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    kita3Adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, kita3);
                    kita3Sp.setAdapter(kita3Adapter);
                    kita3Sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedKita3 = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    mamnouhAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mamnouh);
                    mamnouhSp.setAdapter(mamnouhAdapter);
                    mamnouhSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedMamnouh = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    khalesAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, khales);
                    khalesSp.setAdapter(khalesAdapter);
                    khalesSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedKhales = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    maladeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, malade);
                    maladeSp.setAdapter(maladeAdapter);
                    maladeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedMalade = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    zomraAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, zomra);
                    zomraSp.setAdapter(zomraAdapter);
                    zomraSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedZomra = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // Text fields are filled from the stored student, overwriting what an earlier
                    // tap left in the shared form. The ID goes through String.valueOf(double), so
                    // 12345.0 shows as "12345.0".
                    addStudentNom.setText(student.getNom());
                    addStudentPrenom.setText(student.getPrenom());
                    addStudentDate.setText(student.getDate());
                    addStudentLieu.setText(student.getLieu());
                    addStudentEmail.setText(student.getEmail());
                    addStudentPhone.setText(student.getPhone());
                    addStudentID.setText(String.valueOf(student.getId()));
                    maladeET.setText(student.getMalade());
                    mamanET.setText(student.getMaman());
                    papaET.setText(student.getParentName());
                    mihnaET.setText(student.getMihna());
                    wali2ET.setText(student.getWali2());

                    // Each spinner moves to the entry matching the stored value, ignoring case, or
                    // to entry 0 if none matches. The spinner's listener then reports that entry,
                    // so the Selected fields start with the stored values unless the user picks
                    // others.
                    setSpinnerSelection(studentSexSp, student.getSex());
                    setSpinnerSelection(studentSystemSp, student.getSystem());
                    setSpinnerSelection(studentYearSp, student.getYear());
                    setSpinnerSelection(studentBranchSp, student.getBranch());
                    // Class number is an int; it is turned into text so it can match an entry of
                    // the class_nbr array, e.g. 3 matches "3".
                    setSpinnerSelection(studentClassSp, String.valueOf(student.getClass_nbr()));

                    // The nine further spinners are looked up from v again before their values are
                    // preset.
                    mo3idSp = v.findViewById(R.id.mo3idSp);
                    yatimSp = v.findViewById(R.id.yatimSp);
                    moawazSp = v.findViewById(R.id.moawazSp);
                    fissalSp = v.findViewById(R.id.fissalSp);
                    kita3Sp = v.findViewById(R.id.kita3Sp);
                    mamnouhSp = v.findViewById(R.id.mamnouhSp);
                    khalesSp = v.findViewById(R.id.khalesSp);
                    maladeSp = v.findViewById(R.id.maladeSp);
                    zomraSp = v.findViewById(R.id.zomraSp);

                    // getRedouble presets the mo3id spinner and getDam the zomra spinner. maladeSp
                    // gets no preset and keeps whatever entry it had.
                    setSpinnerSelection(mo3idSp, student.getRedouble());
                    setSpinnerSelection(yatimSp, student.getYatim());
                    setSpinnerSelection(moawazSp, student.getMoawaz());
                    setSpinnerSelection(fissalSp, student.getFissal());
                    setSpinnerSelection(kita3Sp, student.getKita3());
                    setSpinnerSelection(mamnouhSp, student.getMamnouh());
                    setSpinnerSelection(khalesSp, student.getKhales());
                    setSpinnerSelection(zomraSp, student.getDam());

                    // Created before the button listeners are set so that cancel and a successful
                    // save can dismiss it through mDialog.
                    mDialog = mBuilder.create();
                    cancelStudentBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the dialog and redraws the list. Nothing is saved, and
                            // the form's edits stay in v until the next tap refills it.
                            mDialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });
                    addStudentBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Save passes the row's student as it stood before the edit.
                            // updateStudent uses its ID and class key to find the records to
                            // rewrite and takes from it the fields the form does not show.
                            updateStudent(studentList.get(studentListViewHolder.getAdapterPosition()));
                        }
                    });
                    // The dialog's decor view is laid out right to left. getWindow returns the
                    // window that create has already set up.
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            });


            // Long press asks for confirmation and then deletes the captured student locally and
            // in Firebase.
            studentListViewHolder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Not cancelable, so only the two buttons close the prompt.
                    builder.setCancelable(false);
                    builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Wait dialog shown before the local deletes. The Firebase completion
                            // dismisses it, or the else branch does when no local row was removed.
                            Common.dialog.show();

                            // Parent and note rows are deleted first with the same ID. Only the
                            // student delete's row count decides whether the rest runs.
                            Common.dbHelper.deleteParent(student.getId());

                            Common.dbHelper.deleteStudentNote(student.getId());
                            // x is the number of student rows removed. At 0, nothing in Firebase,
                            // the list or the counters changes.
                            int x = Common.dbHelper.deleteStudent(student.getId());


                            if (x > 0) {
                                // Class list rebuilt from the remaining local students: a fixed
                                // first entry, then each distinct class key in the order first
                                // met. Keys K1, K2, K1 give [first entry, K1, K2], so a class
                                // whose last student was deleted drops out.
                                AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                AdminActivity.classList.clear();
                                AdminActivity.classList.add("الكل");
                                for (int i1 = 0; i1 < AdminActivity.studentListAll.size(); i1++) {
                                    if (!AdminActivity.classList.contains(Common.transfer(AdminActivity.studentListAll.get(i1)))) {
                                        AdminActivity.classList.add(Common.transfer(AdminActivity.studentListAll.get(i1)));
                                    }
                                }
                                Common.saveUser.saveClass(context, AdminActivity.classList);

                                // Firebase keys may not contain '.', so the dot in the ID's text
                                // is replaced: 12345.0 becomes "12345-0". The parent removal is
                                // not awaited; only the student removal's completion shows the
                                // toast and closes the wait dialog.
                                Common.ref(context).child("Parent").child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".", "-")).removeValue();
                                studentRef.child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".", "-")).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {

                                        Toast.makeText(context, "تمت عملية الحذف بنجاح", Toast.LENGTH_LONG).show();
                                        Common.dialog.dismiss();
                                    }
                                });

                                // The captured object is removed from the adapter's list, and the
                                // counters update at once, before Firebase answers.
                                studentList.remove(student);
                                StudentDataFragment.studentTotall.setText("مج " + studentList.size());

                                // StudentDataFragment.sum counts students whose sex equals the
                                // fixed literal; the other count is derived as size minus sum.
                                // With 30 students and sum 18, deleting a matching student gives
                                // 29 and 17, so the other count is 12. Deleting a non-matching one
                                // keeps sum 18, so the other count is 11.
                                if (student.getSex().equals("ذكر")) {
                                    StudentDataFragment.sum = StudentDataFragment.sum - 1;
                                    StudentDataFragment.studentGarçans.setText("-ذكور " + StudentDataFragment.sum);
                                    int sum1 = studentList.size() - StudentDataFragment.sum;
                                    StudentDataFragment.studentFilles.setText("-إناث " + sum1);
                                } else {
                                    int sum1 = studentList.size() - StudentDataFragment.sum;
                                    StudentDataFragment.studentFilles.setText("-إناث " + sum1);
                                }
                                notifyDataSetChanged();

                            } else {
                                // No local row was removed: the wait dialog closes and an error
                                // toast shows.
                                Common.dialog.dismiss();
                                Toast.makeText(context, "لم تتم عملية الحذف", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setMessage("هل أنت متأكد من حذف التلميذ " + student.getNom() + " " + student.getPrenom());
                    builder.show();
                    // Returning true consumes the long press, so the card's normal click does not
                    // fire after it.
                    return true;
                }
            });


            // A CheckBox has already toggled when onClick runs, so isChecked is the new state. The
            // in-memory flag is set to match and updateStudent2 persists it.
            studentListViewHolder.chief1ClassBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (studentListViewHolder.chief1ClassBox.isChecked()) {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setChief1("1");
                        updateStudent2(studentList.get(studentListViewHolder.getAdapterPosition()), "1");
                    } else {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setChief1("0");
                        updateStudent2(studentList.get(studentListViewHolder.getAdapterPosition()), "0");
                    }
                }
            });

            // Same flow for chief2, persisted through updateStudent3.
            studentListViewHolder.chief2ClassBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (studentListViewHolder.chief2ClassBox.isChecked()) {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setChief2("1");
                        updateStudent3(studentList.get(studentListViewHolder.getAdapterPosition()), "1");
                    } else {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setChief2("0");
                        updateStudent3(studentList.get(studentListViewHolder.getAdapterPosition()), "0");
                    }
                }
            });

            // Same flow for the sport flag, persisted through updateStudent4.
            studentListViewHolder.moafaBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (studentListViewHolder.moafaBox.isChecked()) {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setSport("1");
                        updateStudent4(studentList.get(studentListViewHolder.getAdapterPosition()), "1");
                    } else {
                        studentList.get(studentListViewHolder.getAdapterPosition()).setSport("0");
                        updateStudent4(studentList.get(studentListViewHolder.getAdapterPosition()), "0");
                    }
                }
            });

        }


    }

    /**
     * Persists the chief1 flag x in two stores. Locally, the first entry in
     * AdminActivity.studentListAll with the same ID is rewritten in full through
     * studentUpdateData, with x in the chief1 slot and every other value taken from that in-memory
     * entry, which then gets x too. In Firebase, the Student node is read once, the children under
     * the student's class key are searched for the same ID, and only the chief1 child of the first
     * match is updated.
     */
    private void updateStudent2(Student student, String x) {


        // Setting i2 to the size ends the loop after the first match. If no entry matches, nothing
        // local is written, but the Firebase update below still runs.
        for (int i2 = 0; i2 < AdminActivity.studentListAll.size(); i2++) {


            Student s = AdminActivity.studentListAll.get(i2);


            if (s.getId() == student.getId()) {


                // Arguments are positional: x sits where chief1 goes, between the sport and chief2
                // values, and every other value is passed through unchanged.
                Common.dbHelper.studentUpdateData(s.getId(),
                        s.getNom(),
                        s.getPrenom(),
                        s.getSex(),
                        s.getYear(),
                        s.getBranch(),
                        s.getClass_nbr(),
                        s.getSystem(),
                        s.getEmail(),
                        s.getPhone(),
                        s.getPassword(),
                        s.getAcadimy(),
                        s.getEtab(),
                        s.getToken(),
                        s.getH1(),
                        s.getH2(),
                        s.getH3(),
                        s.getH4(),
                        s.getH5(),
                        s.getH6(),
                        s.getH7(),
                        s.getH8(), s.getDate(), s.getLieu(), s.getParentName(), s.getAddress(), s.getRedouble(), s.getSport(), x,
                        s.getChief2(), s.getMalade(), s.getYatim(), s.getMoawaz(), s.getMamnouh(), s.getKhales(), s.getKita3(), s.getFissal(),
                        s.getWali2(), s.getMaman(), s.getDam(), s.getMihna());
                s.setChief1(x);
                i2 = AdminActivity.studentListAll.size();


            }

        }

        // One-key map, so updateChildren changes chief1 alone and leaves the rest of the node as
        // stored.
        Map<String, Object> map = new HashMap<>();
        map.put("chief1", x);
        // A single-value read fetches the whole Student node once. The update is sent from inside
        // the callback, so it happens after this method has returned.
        studentRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Only children of this student's class key are searched; a record stored
                    // under another key is not found and no update is made.
                    for (DataSnapshot classSnapshot : snapshot.child(Common.transfer(student)).getChildren()) {
                        Student s = classSnapshot.getValue(Student.class);
                        if (s.getId() == student.getId()) {
                            String key = classSnapshot.getKey();
                            studentRef.child(Common.transfer(student)).child(key).updateChildren(map);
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





    /**
     * Same flow as updateStudent2 for the chief2 flag: x replaces chief2 in the full local rewrite
     * and is the only key in the Firebase update.
     */
    private void updateStudent3(Student student, String x) {

        for (int i2 = 0; i2 < AdminActivity.studentListAll.size(); i2++) {


            Student s = AdminActivity.studentListAll.get(i2);


            if (s.getId() == student.getId()) {


                // Positional call: x follows the chief1 value, in the slot updateStudent2 leaves
                // to getChief2.
                Common.dbHelper.studentUpdateData(s.getId(),
                        s.getNom(),
                        s.getPrenom(),
                        s.getSex(),
                        s.getYear(),
                        s.getBranch(),
                        s.getClass_nbr(),
                        s.getSystem(),
                        s.getEmail(),
                        s.getPhone(),
                        s.getPassword(),
                        s.getAcadimy(),
                        s.getEtab(),
                        s.getToken(),
                        s.getH1(),
                        s.getH2(),
                        s.getH3(),
                        s.getH4(),
                        s.getH5(),
                        s.getH6(),
                        s.getH7(),
                        s.getH8(), s.getDate(), s.getLieu(), s.getParentName(), s.getAddress(), s.getRedouble(), s.getSport(),
                        s.getChief1(), x, s.getMalade(), s.getYatim(), s.getMoawaz(), s.getMamnouh(), s.getKhales(), s.getKita3(), s.getFissal(),
                        s.getWali2(), s.getMaman(), s.getDam(), s.getMihna());
                s.setChief2(x);
                i2 = AdminActivity.studentListAll.size();


            }

        }
        // One-key map, so only chief2 changes in the matched Firebase child.
        Map<String, Object> map = new HashMap<>();
        map.put("chief2", x);
        studentRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot classSnapshot : snapshot.child(Common.transfer(student)).getChildren()) {
                        Student s = classSnapshot.getValue(Student.class);
                        if (s.getId() == student.getId()) {
                            String key = classSnapshot.getKey();
                            studentRef.child(Common.transfer(student)).child(key).updateChildren(map);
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



    /**
     * Same flow as updateStudent2 for the sport flag: x replaces sport in the full local rewrite,
     * right after the redouble value, and is the only key in the Firebase update.
     */
    private void updateStudent4(Student student, String x) {
        for (int i2 = 0; i2 < AdminActivity.studentListAll.size(); i2++) {


            Student s = AdminActivity.studentListAll.get(i2);


            if (s.getId() == student.getId()) {


                Common.dbHelper.studentUpdateData(s.getId(),
                        s.getNom(),
                        s.getPrenom(),
                        s.getSex(),
                        s.getYear(),
                        s.getBranch(),
                        s.getClass_nbr(),
                        s.getSystem(),
                        s.getEmail(),
                        s.getPhone(),
                        s.getPassword(),
                        s.getAcadimy(),
                        s.getEtab(),
                        s.getToken(),
                        s.getH1(),
                        s.getH2(),
                        s.getH3(),
                        s.getH4(),
                        s.getH5(),
                        s.getH6(),
                        s.getH7(),
                        s.getH8(), s.getDate(), s.getLieu(), s.getParentName(), s.getAddress(), s.getRedouble(), x,
                        s.getChief1(), s.getChief2(), s.getMalade(), s.getYatim(), s.getMoawaz(), s.getMamnouh(), s.getKhales(), s.getKita3(),
                        s.getFissal(), s.getWali2(), s.getMaman(), s.getDam(), s.getMihna());
                s.setSport(x);
                i2 = AdminActivity.studentListAll.size();


            }

        }
        // One-key map, so only sport changes in the matched Firebase child.
        Map<String, Object> map = new HashMap<>();
        map.put("sport", x);
        studentRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot classSnapshot : snapshot.child(Common.transfer(student)).getChildren()) {
                        Student s = classSnapshot.getValue(Student.class);
                        if (s.getId() == student.getId()) {
                            String key = classSnapshot.getKey();
                            studentRef.child(Common.transfer(student)).child(key).updateChildren(map);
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

    /**
     * Row count follows studentList, which shrinks on delete and is swapped wholesale by
     * setFilter.
     */
    @Override
    public int getItemCount() {
        return studentList.size();
    }


    /**
     * Looks up the views of both item layouts. findViewById returns null for ids absent from the
     * inflated layout, so in either mode part of these fields are null, and onBindViewHolder only
     * touches those that exist.
     */
    public static class StudentListViewHolder extends RecyclerView.ViewHolder {
        TextView Student_name, class_name, studentNbr, Student_name2, class_name2, studentNbr2, studentPhoneParent;
        CardView cardView;
        CheckBox chief1ClassBox, chief2ClassBox, moafaBox;
        ImageView studentMenu;

        public StudentListViewHolder(@NonNull View itemView) {
            super(itemView);
            Student_name = itemView.findViewById(R.id.studentNameTV);
            class_name = itemView.findViewById(R.id.studentClassTV);
            studentNbr = itemView.findViewById(R.id.studentNbr);
            cardView = itemView.findViewById(R.id.cardView2);
            chief1ClassBox = itemView.findViewById(R.id.chief1ClassBox);
            chief2ClassBox = itemView.findViewById(R.id.chief2ClassBox);
            moafaBox = itemView.findViewById(R.id.moafaBox);

            Student_name2 = itemView.findViewById(R.id.studentName2TV);
            class_name2 = itemView.findViewById(R.id.studentClass2TV);
            studentNbr2 = itemView.findViewById(R.id.studentNbr2);

            studentPhoneParent = itemView.findViewById(R.id.studentPhoneParentTV);
            studentMenu = itemView.findViewById(R.id.studentMenu);
        }
    }



    /**
     * Replaces the shown rows with a new ArrayList holding the given students and redraws. Later
     * deletions affect only this copy, not the argument or the list from the constructor.
     */
    public void setFilter(ArrayList<Student> students){
        studentList = new ArrayList<>();
        studentList.addAll(students);
        notifyDataSetChanged();
    }



    /**
     * Validates the shared form, then rewrites the student in every store: the three note tables,
     * the local student and parent rows, the class list and the Firebase student and parent nodes.
     * student is the record before the edit. It supplies the ID for lookups, the old class key and
     * the fields the form does not show, such as password, token, the H values, address, sport and
     * both chief flags. The dialogs close only after the Firebase student write succeeds.
     */
    private void updateStudent(Student student) {

        
        // Field texts are read once here, and every later step uses these copies rather than the
        // widgets.
        final String nom = addStudentNom.getText().toString();
        final String prenom = addStudentPrenom.getText().toString();
        final String date = addStudentDate.getText().toString();
        final String lieu = addStudentLieu.getText().toString();
        final String email = addStudentEmail.getText().toString();
        final String id = addStudentID.getText().toString();
        final String phone = addStudentPhone.getText().toString();

        final String maman = mamanET.getText().toString();
        final String papa = papaET.getText().toString();
        final String malade = maladeET.getText().toString();
        final String mihna = mihnaET.getText().toString();
        final String wali2 = wali2ET.getText().toString();



        // Checks run in order and stop at the first failure. That failure gets a field error or a
        // toast, the dialog stays open and nothing is written. Email is optional: empty passes,
        // and anything else must match Patterns.EMAIL_ADDRESS.
        if (nom.equals("")) {
            addStudentNom.setError("Enter student name");
            addStudentNom.requestFocus();
        } else if (prenom.equals("")) {
            addStudentPrenom.setError("أدخل الإسم");
            addStudentPrenom.requestFocus();
        } else if (date.equals("")) {
            addStudentDate.setError("أدخل تاريخ الميلاد");
            addStudentDate.requestFocus();
        }else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            addStudentEmail.setError("أدخل بريد إلكتروني صحيح");
            addStudentEmail.requestFocus();
        }  else if (id.equals("")) {
            addStudentID.setError("Enter valid ID");
            addStudentID.requestFocus();
        }  else if (SelectedYear.equals("السنة")) {
            Toast.makeText(context, "إختر السنة", Toast.LENGTH_LONG).show();
        } else if (SelectedBranch.equals("إختر الشعبة")) {
            Toast.makeText(context, "إختر الشعبة", Toast.LENGTH_LONG).show();
        } else if (SelectedClass_nbr.equals("القسم")) {
            Toast.makeText(context, "إختر القسم", Toast.LENGTH_LONG).show();
        } else if (SelectedSex.equals("الجنس")) {
            Toast.makeText(context, "إختر الجنس", Toast.LENGTH_LONG).show();
        } else if (SelectedSystem.equals("النظام")) {
            Toast.makeText(context, "إختر النظام", Toast.LENGTH_LONG).show();
        } else {


            // Common.Dialog builds the shared wait dialog; it stays up until the Firebase student
            // write succeeds.
            Common.Dialog(context, Common.wait1);
            Common.dialog.show();


            // The ID text came from String.valueOf(double) in a disabled field, so "12345.0"
            // parses back to 12345.0. The class entry passed the literal check above, and
            // Integer.parseInt needs it to be digits.
            final double id1 = Double.parseDouble(id);
            final int class_nbr2 = Integer.parseInt(SelectedClass_nbr);


            String year1, branch1, x;

            // Year and branch labels map to short codes, and x joins year code, branch code and
            // class number. A year coded "3", a branch coded "ر" and class 2 give "3ر2".
            if (SelectedYear.equals("أولى")) {
                year1 = "1";
            } else if (SelectedYear.equals("ثانية")) {
                year1 = "2";
            } else if (SelectedYear.equals("ثالثة")) {
                year1 = "3";
            } else {
                year1 = null;
            }

            if (SelectedBranch.equals("جدع مشترك آداب")) {
                branch1 = "آ";
            } else if (SelectedBranch.equals("جدع مشترك علوم وتكنولوجيا")) {
                branch1 = "ع";
            } else if (SelectedBranch.equals("آداب وفلسفة")) {
                branch1 = "آف";
            } else if (SelectedBranch.equals("تسيير واقتصاد")) {
                branch1 = "ت ق";
            } else if (SelectedBranch.equals("تقني رياضي")) {
                branch1 = "تر";
            } else if (SelectedBranch.equals("علوم تجريبية")) {
                branch1 = "ع";
            } else if (SelectedBranch.equals("لغات أجنبية")) {
                branch1 = "لغ";
            } else if (SelectedBranch.equals("رياضيات")) {
                branch1 = "ر";
            } else {
                branch1 = null;
            }
            // x is the class key the student and parent are stored under from now on, and the
            // value compared with the old key below.
            x = year1 + branch1 + class_nbr2;



            final String nom2 = nom;
            final String prenom2 = prenom;
            // New Student: form values for what the dialog edits, and the old record's values for
            // the rest. acadimy and etab come from Common, not from the old record.
            final Student s = new Student(id1,
                    nom2,
                    prenom2,
                    SelectedSex,
                    SelectedYear,
                    SelectedBranch,
                    class_nbr2,
                    SelectedSystem,
                    email,
                    phone,
                    student.getPassword(),
                    Common.acadimy(context),
                    Common.etab(context),
                    student.getToken(),
                    student.getH1(),
                    student.getH2(),
                    student.getH3(),
                    student.getH4(),
                    student.getH5(),
                    student.getH6(),
                    student.getH7(),
                    student.getH8(),
                    date,
                    lieu,
                    papa,
                    student.getAddress(),
                    selectedMo3id,
                    student.getSport(),
                    student.getChief1(),
                    student.getChief2(),
                    malade,
                    selectedYatim,
                    selectedMoawaz,
                    selectedMamnouh,
                    selectedKhales,
                    selectedKita3,
                    selectedFissal,
                    wali2,
                    maman,
                    selectedZomra,
                    mihna);


            // Parent record built from the ID, surname, father field and phone, with empty strings
            // in its other slots. Only the class-change path fills those slots from the old
            // Firebase parent.
            Parent parent = new Parent(id1, nom2, papa, "", "", phone, "", Common.acadimy(context), Common.etab(context), "", "");

            // map2 holds just the parent's prenom, taken from the father field, and phone, for the
            // unchanged-class path.
            map2.put("prenom", papa);
            map2.put("phone",phone);

            // The note rows are keyed by the old ID and rewritten with the new ID, name and class in
            // three tables. The loop exits once the first matching note is found, by setting y2 to
            // the list size.
            StudentDataFragment.studentNoteList2 = Common.dbHelper.getStudentNoteData();
            for (int y2 = 0; y2 < StudentDataFragment.studentNoteList2.size(); y2++) {
                
                if(StudentDataFragment.studentNoteList2.get(y2).getId() == student.getId()) {

                    StudentNote studentNote = StudentDataFragment.studentNoteList2.get(y2);

                    // First table's row rewritten with the new ID, names and class key x, keeping
                    // every mark from the matched row and the old token.
                    Common.dbHelper.studentNoteUpdateData(id1, nom2, prenom2, student.getToken(),
                            studentNote.getMath1(),
                            studentNote.getMath2(),
                            studentNote.getMath3(),
                            studentNote.getPc1(),
                            studentNote.getPc2(),
                            studentNote.getPc3(),
                            studentNote.getPc4(),
                            studentNote.getAr1(),
                            studentNote.getAr2(),
                            studentNote.getAr3(),
                            studentNote.getAr4(),
                            studentNote.getSc1(),
                            studentNote.getSc2(),
                            studentNote.getSc3(),
                            studentNote.getSc4(),
                            studentNote.getIs1(),
                            studentNote.getIs2(),
                            studentNote.getIs3(),
                            studentNote.getHg1(),
                            studentNote.getHg2(),
                            studentNote.getHg3(),
                            studentNote.getFr1(),
                            studentNote.getFr2(),
                            studentNote.getFr3(),
                            studentNote.getFr4(),
                            studentNote.getEng1(),
                            studentNote.getEng2(),
                            studentNote.getEng3(),
                            studentNote.getEng4(),
                            studentNote.getAmz1(),
                            studentNote.getAmz2(),
                            studentNote.getAmz3(),
                            studentNote.getAmz4(),
                            studentNote.getPh1(),
                            studentNote.getPh2(),
                            studentNote.getPh3(),
                            studentNote.getAlm1(),
                            studentNote.getAlm2(),
                            studentNote.getAlm3(),
                            studentNote.getAlm4(),
                            studentNote.getEsp1(),
                            studentNote.getEsp2(),
                            studentNote.getEsp3(),
                            studentNote.getEsp4(),
                            studentNote.getIt1(),
                            studentNote.getIt2(),
                            studentNote.getIt3(),
                            studentNote.getIt4(),
                            studentNote.getEco1(),
                            studentNote.getEco2(),
                            studentNote.getEco3(),
                            studentNote.getMoh1(),
                            studentNote.getMoh2(),
                            studentNote.getMoh3(),
                            studentNote.getMoh4(),
                            studentNote.getKa1(),
                            studentNote.getKa2(),
                            studentNote.getKa3(),
                            studentNote.getSpr1(),
                            studentNote.getSpr2(),
                            studentNote.getSpr3(),
                            studentNote.getInf1(),
                            studentNote.getInf2(),
                            studentNote.getInf3(),
                            studentNote.getInf4(),
                            studentNote.getMus1(),
                            studentNote.getMus2(),
                            studentNote.getMus3(),
                            studentNote.getMus4(),
                            studentNote.getGc1(),
                            studentNote.getGc2(),
                            studentNote.getGc3(),
                            studentNote.getGc4(),
                            studentNote.getMec1(),
                            studentNote.getMec2(),
                            studentNote.getMec3(),
                            studentNote.getMec4(),
                            studentNote.getElc1(),
                            studentNote.getElc2(),
                            studentNote.getElc3(),
                            studentNote.getElc4(),
                            studentNote.getPr1(),
                            studentNote.getPr2(),
                            studentNote.getPr3(),
                            studentNote.getPr4(),
                            x);


                    // Second table searched separately; the last row with this ID wins. If none
                    // matches, studentNote still holds the first table's row, and its marks are
                    // written instead.
                    for (StudentNote n : Common.dbHelper.getStudentNoteData2()) if (n.getId() == student.getId()) studentNote = n;
                    Common.dbHelper.studentNoteUpdateData2(id1, nom2, prenom2, student.getToken(),
                            studentNote.getMath1(),
                            studentNote.getMath2(),
                            studentNote.getMath3(),
                            studentNote.getPc1(),
                            studentNote.getPc2(),
                            studentNote.getPc3(),
                            studentNote.getPc4(),
                            studentNote.getAr1(),
                            studentNote.getAr2(),
                            studentNote.getAr3(),
                            studentNote.getAr4(),
                            studentNote.getSc1(),
                            studentNote.getSc2(),
                            studentNote.getSc3(),
                            studentNote.getSc4(),
                            studentNote.getIs1(),
                            studentNote.getIs2(),
                            studentNote.getIs3(),
                            studentNote.getHg1(),
                            studentNote.getHg2(),
                            studentNote.getHg3(),
                            studentNote.getFr1(),
                            studentNote.getFr2(),
                            studentNote.getFr3(),
                            studentNote.getFr4(),
                            studentNote.getEng1(),
                            studentNote.getEng2(),
                            studentNote.getEng3(),
                            studentNote.getEng4(),
                            studentNote.getAmz1(),
                            studentNote.getAmz2(),
                            studentNote.getAmz3(),
                            studentNote.getAmz4(),
                            studentNote.getPh1(),
                            studentNote.getPh2(),
                            studentNote.getPh3(),
                            studentNote.getAlm1(),
                            studentNote.getAlm2(),
                            studentNote.getAlm3(),
                            studentNote.getAlm4(),
                            studentNote.getEsp1(),
                            studentNote.getEsp2(),
                            studentNote.getEsp3(),
                            studentNote.getEsp4(),
                            studentNote.getIt1(),
                            studentNote.getIt2(),
                            studentNote.getIt3(),
                            studentNote.getIt4(),
                            studentNote.getEco1(),
                            studentNote.getEco2(),
                            studentNote.getEco3(),
                            studentNote.getMoh1(),
                            studentNote.getMoh2(),
                            studentNote.getMoh3(),
                            studentNote.getMoh4(),
                            studentNote.getKa1(),
                            studentNote.getKa2(),
                            studentNote.getKa3(),
                            studentNote.getSpr1(),
                            studentNote.getSpr2(),
                            studentNote.getSpr3(),
                            studentNote.getInf1(),
                            studentNote.getInf2(),
                            studentNote.getInf3(),
                            studentNote.getInf4(),
                            studentNote.getMus1(),
                            studentNote.getMus2(),
                            studentNote.getMus3(),
                            studentNote.getMus4(),
                            studentNote.getGc1(),
                            studentNote.getGc2(),
                            studentNote.getGc3(),
                            studentNote.getGc4(),
                            studentNote.getMec1(),
                            studentNote.getMec2(),
                            studentNote.getMec3(),
                            studentNote.getMec4(),
                            studentNote.getElc1(),
                            studentNote.getElc2(),
                            studentNote.getElc3(),
                            studentNote.getElc4(),
                            studentNote.getPr1(),
                            studentNote.getPr2(),
                            studentNote.getPr3(),
                            studentNote.getPr4(),
                            x);

                    // Same lookup for the third table. It falls back to whichever row the previous
                    // step left in studentNote.
                    for (StudentNote n : Common.dbHelper.getStudentNoteData3()) if (n.getId() == student.getId()) studentNote = n;
                    Common.dbHelper.studentNoteUpdateData3(id1, nom2, prenom2, student.getToken(),
                            studentNote.getMath1(),
                            studentNote.getMath2(),
                            studentNote.getMath3(),
                            studentNote.getPc1(),
                            studentNote.getPc2(),
                            studentNote.getPc3(),
                            studentNote.getPc4(),
                            studentNote.getAr1(),
                            studentNote.getAr2(),
                            studentNote.getAr3(),
                            studentNote.getAr4(),
                            studentNote.getSc1(),
                            studentNote.getSc2(),
                            studentNote.getSc3(),
                            studentNote.getSc4(),
                            studentNote.getIs1(),
                            studentNote.getIs2(),
                            studentNote.getIs3(),
                            studentNote.getHg1(),
                            studentNote.getHg2(),
                            studentNote.getHg3(),
                            studentNote.getFr1(),
                            studentNote.getFr2(),
                            studentNote.getFr3(),
                            studentNote.getFr4(),
                            studentNote.getEng1(),
                            studentNote.getEng2(),
                            studentNote.getEng3(),
                            studentNote.getEng4(),
                            studentNote.getAmz1(),
                            studentNote.getAmz2(),
                            studentNote.getAmz3(),
                            studentNote.getAmz4(),
                            studentNote.getPh1(),
                            studentNote.getPh2(),
                            studentNote.getPh3(),
                            studentNote.getAlm1(),
                            studentNote.getAlm2(),
                            studentNote.getAlm3(),
                            studentNote.getAlm4(),
                            studentNote.getEsp1(),
                            studentNote.getEsp2(),
                            studentNote.getEsp3(),
                            studentNote.getEsp4(),
                            studentNote.getIt1(),
                            studentNote.getIt2(),
                            studentNote.getIt3(),
                            studentNote.getIt4(),
                            studentNote.getEco1(),
                            studentNote.getEco2(),
                            studentNote.getEco3(),
                            studentNote.getMoh1(),
                            studentNote.getMoh2(),
                            studentNote.getMoh3(),
                            studentNote.getMoh4(),
                            studentNote.getKa1(),
                            studentNote.getKa2(),
                            studentNote.getKa3(),
                            studentNote.getSpr1(),
                            studentNote.getSpr2(),
                            studentNote.getSpr3(),
                            studentNote.getInf1(),
                            studentNote.getInf2(),
                            studentNote.getInf3(),
                            studentNote.getInf4(),
                            studentNote.getMus1(),
                            studentNote.getMus2(),
                            studentNote.getMus3(),
                            studentNote.getMus4(),
                            studentNote.getGc1(),
                            studentNote.getGc2(),
                            studentNote.getGc3(),
                            studentNote.getGc4(),
                            studentNote.getMec1(),
                            studentNote.getMec2(),
                            studentNote.getMec3(),
                            studentNote.getMec4(),
                            studentNote.getElc1(),
                            studentNote.getElc2(),
                            studentNote.getElc3(),
                            studentNote.getElc4(),
                            studentNote.getPr1(),
                            studentNote.getPr2(),
                            studentNote.getPr3(),
                            studentNote.getPr4(),
                            x);

                    y2 = StudentDataFragment.studentNoteList2.size();
                    
                }



            }

            // Local student row rewritten with the form values, keeping the password, token, H
            // values, address, sport and both chief flags from the old record.
            for (int i2 = 0; i2 < AdminActivity.studentListAll.size(); i2++) {


                if (AdminActivity.studentListAll.get(i2).getId() == student.getId()) {


                    Common.dbHelper.studentUpdateData(id1, nom2, prenom2, SelectedSex, SelectedYear, SelectedBranch,
                            class_nbr2, SelectedSystem, email, phone, student.getPassword(),
                            Common.acadimy(context), Common.etab(context), student.getToken(),
                            student.getH1(), student.getH2(), student.getH3(), student.getH4(), student.getH5(), student.getH6(), student.getH7(),
                            student.getH8(), date, lieu,
                            papa,
                            student.getAddress(),
                            selectedMo3id,
                            student.getSport(),
                            student.getChief1(),
                            student.getChief2(),
                            malade,
                            selectedYatim,
                            selectedMoawaz,
                            selectedMamnouh,
                            selectedKhales,
                            selectedKita3,
                            selectedFissal,
                            wali2,
                            maman,
                            selectedZomra,
                            mihna);




                    // Ends the loop after the first matching ID.
                    i2 = AdminActivity.studentListAll.size();

                    // New class key added to AdminActivity.classList and saved when not already
                    // present; stale keys are removed only by the rebuild in the class-change
                    // path.
                    if (!AdminActivity.classList.contains(x)) {
                        AdminActivity.classList.add(x);
                        Common.saveUser.saveClass(context, AdminActivity.classList);
                    }
                }

            }

            // The first local parent with this ID gets the surname, father field and phone from
            // the form, and keeps its other values from AdminActivity.parentListAll.
            for (int i2 = 0; i2 < AdminActivity.parentListAll.size(); i2++) {


                if (AdminActivity.parentListAll.get(i2).getId() == student.getId()) {

                    Common.dbHelper.parentUpdateData(id1,
                            nom2,
                            papa,
                            AdminActivity.parentListAll.get(i2).getAddress(),
                            AdminActivity.parentListAll.get(i2).getEmail(),
                            phone,
                            AdminActivity.parentListAll.get(i2).getPassword(),
                            Common.acadimy(context),
                            Common.etab(context),
                            AdminActivity.parentListAll.get(i2).getToken());

                    i2 = AdminActivity.parentListAll.size();


                }

            }



            // A changed class key means the student and parent nodes must move under a new parent
            // node in Firebase. The parent node is read, written under the new key with its
            // sign-up data and activation kept, and the old nodes are removed. The old key comes
            // from the student as it was before this edit, through Common.transfer.
            if (!Common.transfer(student).equals(x)) {


                // Old parent path from the old class key and the old ID key; kept in a final local
                // so the callback can delete it after reading.
                final DatabaseReference oldParentRef = Common.ref(context).child("Parent").child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".", "-"));
                oldParentRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // snapshot.getValue returns null when no parent exists at the old path.
                        // The parent is then written with the empty slots it was built with.
                        Parent oldParent = snapshot.getValue(Parent.class);
                        if (oldParent != null) {
                            parent.setAddress(oldParent.getAddress());
                            parent.setEmail(oldParent.getEmail());
                            parent.setPassword(oldParent.getPassword());
                            parent.setToken(oldParent.getToken());
                            parent.setActive(oldParent.getActive());
                        }
                        // Written under the new class key. The old node is removed right after
                        // without waiting for this write.
                        Common.ref(context).child("Parent").child(x).child(Double.toString(id1).replace(".", "-")).setValue(parent);
                        oldParentRef.removeValue();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                // Old student node removed at once, in parallel with the new write below; neither
                // call waits for the other.
                studentRef.child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".", "-")).removeValue();

                // Full student written under the new class key with the same ID key.
                studentRef.child(x).child(Double.toString(student.getId()).replace(".", "-")).setValue(s).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Success only: both dialogs close, the local cache reloads and the first
                        // matching row in studentList is patched in place. On failure the dialog
                        // and wait indicator stay open.
                        if (task.isSuccessful()) {
                            Toast.makeText(context, "تمت عملية التعديل بنجاح", Toast.LENGTH_LONG).show();
                            notifyDataSetChanged();
                            AdminActivity.studentListAll = Common.dbHelper.getStudentData();

                            mDialog.dismiss();
                            Common.dialog.dismiss();


                            for (int i = 0; i < studentList.size(); i++) {
                                if (studentList.get(i).getId() == student.getId()) {
                                    studentList.get(i).setId(id1);
                                    studentList.get(i).setNom(nom2);
                                    studentList.get(i).setPrenom(prenom2);
                                    studentList.get(i).setDate(date);
                                    studentList.get(i).setLieu(lieu);
                                    studentList.get(i).setSex(SelectedSex);
                                    studentList.get(i).setYear(SelectedYear);
                                    studentList.get(i).setBranch(SelectedBranch);
                                    studentList.get(i).setClass_nbr(class_nbr2);
                                    studentList.get(i).setSystem(SelectedSystem);
                                    studentList.get(i).setEmail(email);
                                    studentList.get(i).setPhone(phone);

                                    // Ends the scan after the first matching row.
                                    i = studentList.size();
                                }
                            }



                        }
                    }

                });


                // Rebuilt at once from the local rows updated above, not after Firebase answers,
                // so an old key with no students left drops out of the list.
                AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                AdminActivity.classList.clear();
                AdminActivity.classList.add("الكل");
                for (int i1 = 0; i1 < AdminActivity.studentListAll.size(); i1++) {
                    if (!AdminActivity.classList.contains(Common.transfer(AdminActivity.studentListAll.get(i1)))) {
                        AdminActivity.classList.add(Common.transfer(AdminActivity.studentListAll.get(i1)));
                    }
                }
                Common.saveUser.saveClass(context, AdminActivity.classList);



            }
            else{
                // Same key: the parent gets only the two keys in map2 and keeps its other
                // children, while setValue replaces the whole student node.
                Common.ref(context).child("Parent").child(x).child(Double.toString(student.getId()).replace(".", "-")).updateChildren(map2);
                studentRef.child(x).child(Double.toString(student.getId()).replace(".", "-")).setValue(s).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Same success handling as the class-change path: toast, cache reload,
                        // both dialogs closed, list redrawn and the matching row patched.
                        if (task.isSuccessful()) {
                            Toast.makeText(context, "تمت عملية التعديل بنجاح", Toast.LENGTH_LONG).show();

                            AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                            mDialog.dismiss();
                            Common.dialog.dismiss();
                            notifyDataSetChanged();
                            for (int i = 0; i < studentList.size(); i++) {
                                if (studentList.get(i).getId() == student.getId()) {
                                    studentList.get(i).setId(id1);
                                    studentList.get(i).setNom(nom2);
                                    studentList.get(i).setPrenom(prenom2);
                                    studentList.get(i).setDate(date);
                                    studentList.get(i).setLieu(lieu);
                                    studentList.get(i).setSex(SelectedSex);
                                    studentList.get(i).setYear(SelectedYear);
                                    studentList.get(i).setBranch(SelectedBranch);
                                    studentList.get(i).setClass_nbr(class_nbr2);
                                    studentList.get(i).setSystem(SelectedSystem);
                                    studentList.get(i).setEmail(email);
                                    studentList.get(i).setPhone(phone);

                                    // Ends the scan after the first matching row.
                                    i = studentList.size();
                                }
                            }
                        }
                    }
                });




            }

        }
    }


    /**
     * Selects the entry found by getIndex. That is entry 0 when no entry matches, so a missing
     * stored value shows the spinner's first item.
     */
    private void setSpinnerSelection(Spinner spinner, String value) {
        int sexIndex = getIndex(spinner, value);
        spinner.setSelection(sexIndex);
    }

    /**
     * Scans for the first entry whose text equals value, ignoring case. Items [A, b, C] with value
     * "B" give 1. A value matching nothing, or null, gives 0.
     */
    private int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            String currentItem = spinner.getItemAtPosition(i).toString();
            if (currentItem.equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;  // Default value if the string is not found in the array
    }


}
