/*
 * Lists Worker records in a RecyclerView in one of two modes, chosen by the constructor's test
 * value. With test equal to 10, each row has a switch that writes an active flag to Firebase.
 * Otherwise a tap opens an edit dialog and a long press asks to confirm a delete. Edits and
 * deletes go first to the Common.dbHelper store, then to the Firebase child under the Worker node
 * whose id matches, found by scanning every child. All rows share one edit form view and its
 * widget fields, so updateWorker reads whatever the last opened dialog holds, including the
 * spinner values kept in selectedGrade and selectedEchlon.
 */
package com.RalteTec.adapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.model.Worker;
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

/**
 * Each row is bound either to the active-switch layout or to the editable card layout, and the
 * holder looks up only the views of the layout it was given.
 */
public class WorkerListAdapter extends RecyclerView.Adapter<WorkerListAdapter.TeacherListViewHolder> {

    private Context context;
    /**
     * Holds the list passed to the constructor until setFilter swaps in a new copy; removals and
     * in-place edits below act on whichever list is current.
     */
    private List<Worker> workerList;
    /**
     * Reassigned to the Worker node on every bind; the Firebase writes in the click handlers,
     * updateWorker and updateWorker2 all read it from here.
     */
    private DatabaseReference workerRef;
    /**
     * Widgets of the shared edit form, looked up again each time a dialog opens and then read by
     * updateWorker when the save button is pressed.
     */
    private EditText teacherNomEt,teacherPrenomEt,teacherPhoneEt,addTeacherDate,teacherIdEt,teacherCcp;
    private Spinner teacherGradeSp,teacherMatiereSp,addTeacherClass,TeacherEchlon;
    private Button addTeacherBtn,cancelTeacherBtn;
    /**
     * Overwritten by every onCreateViewHolder call, so every row's dialog uses the form inflated
     * for the most recently created holder.
     */
    private View addTeacherView;
    /**
     * Mode switch: 10 selects the active-flag layout and binding; any other value selects the edit
     * and delete card.
     */
    private int test;
    private String[] echlonList;
    private String[] gradeList;
    /**
     * The open edit dialog; updateWorker dismisses it from its Firebase callbacks, so it must be
     * created before the save button can be pressed.
     */
    private AlertDialog mDialog;
    /**
     * Filled only by the spinner listeners; updateWorker compares it and writes it, so a spinner
     * must have reported a selection before saving.
     */
    private String selectedGrade;
    private String selectedEchlon;
    private DatePickerDialog datePickerDialog;



    /**
     * The list is stored as given, not copied, so removing a worker here also removes it from the
     * caller's list until setFilter replaces it.
     */
    public WorkerListAdapter(Context context, List<Worker> workerList, int test) {
        this.context = context;
        this.workerList = workerList;
        this.test = test;
    }




    /**
     * Picks the row layout from test and, on every call, inflates a fresh edit form into
     * addTeacherView with attachToRoot false, so the form takes layout params from the parent but
     * stays detached until a dialog shows it.
     */
    @NonNull
    @Override
    public TeacherListViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);

        if (test == 10) {
            view = inflater.inflate(R.layout.item_teacher_active,parent,false);
        }else {
            view = inflater.inflate(R.layout.item_single_teacher_layout,parent,false);
        }

        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addTeacherView = inflater1.inflate(R.layout.activity_admin_add_teacher,parent,false);

        return new TeacherListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  TeacherListViewHolder teacherListViewHolder,
                                 @SuppressLint("RecyclerView") int position) {

        // Bound here rather than in the constructor, which means a row must have been bound before
        // any handler that uses workerRef can run; row clicks always satisfy this.
        workerRef = Common.ref(context).child("Worker");


        // The handlers below update or delete this captured Worker, while the displayed text is
        // read through the holder's adapter position.
        Worker worker = workerList.get(position);
        if (test == 10) {
            // Row numbers are one-based: position 0 shows "1", position 4 shows "5".
            teacherListViewHolder.activeNbrTV.setText((position+1) + "");
            teacherListViewHolder.teacherNameActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getNom()
                    +" " + workerList.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
            teacherListViewHolder.matiereActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getGrade());
            teacherListViewHolder.emailActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getEmail());
            // Both "1" and "2" show as checked; any other value, including "0", shows as
            // unchecked.
            if (workerList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("1")
                    || workerList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("2")) {
                teacherListViewHolder.activeBox.setChecked(true);
            }else {
                teacherListViewHolder.activeBox.setChecked(false);
            }

            // By the time onClick runs, the switch has already toggled, so isChecked gives the new
            // state. A worker stored as "2" becomes "0" when unchecked and "1" when checked again.
            teacherListViewHolder.activeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teacherListViewHolder.activeBox.isChecked()) {
                        workerList.get(teacherListViewHolder.getAdapterPosition()).setActive("1");
                        updateWorker2(worker,"1");
                    }else {
                        workerList.get(teacherListViewHolder.getAdapterPosition()).setActive("0");
                        updateWorker2(worker,"0");
                    }
                }
            });

        }else {
            // The menu icon is hidden in this mode; the whole card handles the tap and the long
            // press instead.
            teacherListViewHolder.teacherMenu.setVisibility(View.GONE);
            teacherListViewHolder.teacher_name.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getNom()
                    +" " + workerList.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
            teacherListViewHolder.teacherNbr.setText((position+1) + "");
            teacherListViewHolder.matiere.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getGrade());
            teacherListViewHolder.teacherPhone.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getPhone());

            // Opens the shared form prefilled with this row's worker; the save button calls
            // updateWorker, which validates the fields and writes to both stores.
            teacherListViewHolder.teacherCardView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The shared form may still be attached to the window of an earlier dialog,
                    // and a view that already has a parent cannot be added to another, so it is
                    // detached first.
                    if(addTeacherView.getParent() != null){
                        ((ViewGroup) addTeacherView.getParent()).removeView(addTeacherView);
                    }
                    builder.setView(addTeacherView)
                            .setCancelable(false)
                            .setTitle("تعديل المعلومات");

                    // Widgets are looked up on the current addTeacherView every time, because that
                    // view may have been replaced since the last dialog opened.
                    teacherNomEt = addTeacherView.findViewById(R.id.addTeacherNom);
                    teacherPrenomEt = addTeacherView.findViewById(R.id.addTeacherPrenom);

                    addTeacherDate = addTeacherView.findViewById(R.id.addTeacherDate);

                    // Tapping the date field opens a picker. Its result replaces the field text as
                    // day-month-year.
                    addTeacherDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A newly built DatePicker starts at today's date, so its day, month
                            // and year become the picker's starting values.
                            DatePicker datePickerDialog1 = new DatePicker(context);
                            int day = datePickerDialog1.getDayOfMonth();
                            int month = datePickerDialog1.getMonth();
                            int year = datePickerDialog1.getYear();

                            datePickerDialog = new DatePickerDialog(context,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                            // DatePicker months are zero-based, hence month+1, and
                                            // nothing is zero-padded: day 5, month index 2, year
                                            // 2020 gives "5-3-2020".
                                            String d = day+"-";
                                            String m = (month+1)+"-";
                                            String y = year+"";
                                            addTeacherDate.setText(d+m+y);
                                        }
                                    },
                                    year, month, day);

                            datePickerDialog.show();
                        }
                    });
                    teacherCcp = addTeacherView.findViewById(R.id.addTeacherCcp);

                    teacherPhoneEt = addTeacherView.findViewById(R.id.addTeacherPhone);

                    teacherIdEt = addTeacherView.findViewById(R.id.addTeacherId);
                    // The id is shown but locked; updateWorker still parses it from this field and
                    // uses it as the new id.
                    teacherIdEt.setEnabled(false);

                    addTeacherBtn = addTeacherView.findViewById(R.id.addTeacherBtn);
                    teacherMatiereSp = addTeacherView.findViewById(R.id.teacherMatiereSp);
                    // The subject spinner and the class spinner are hidden in edit mode, and
                    // updateWorker reads neither.
                    teacherMatiereSp.setVisibility(View.GONE);
                    addTeacherClass = addTeacherView.findViewById(R.id.addTeacherClass);
                    addTeacherClass.setVisibility(View.GONE);
                    teacherGradeSp= addTeacherView.findViewById(R.id.teacherGradeSp);
                    TeacherEchlon= addTeacherView.findViewById(R.id.TeacherEchlon);
                    // The add-form button is relabelled for editing, and its click listener below
                    // is replaced with one that calls updateWorker.
                    addTeacherBtn.setText("تعديل");
                    cancelTeacherBtn = addTeacherView.findViewById(R.id.cancelTeacherBtn);

                    // Both spinners get new adapters from the echlon and grade3 string arrays each
                    // time a dialog opens.
                    echlonList = context.getResources().getStringArray(R.array.echlon);
                    gradeList = context.getResources().getStringArray(R.array.grade3);

                    //spinner echlon handler
                    ArrayAdapter echlonAdapter = new ArrayAdapter(context,android.R.layout.simple_list_item_1,echlonList);
                    TeacherEchlon.setAdapter(echlonAdapter);

                    TeacherEchlon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // setSpinnerValue below also triggers this listener, so selectedEchlon
                            // starts as the worker's current echlon, or the first array entry when
                            // nothing matches.
                            selectedEchlon = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    //spinner grade handler
                    ArrayAdapter gradeAdapter = new ArrayAdapter(context,android.R.layout.simple_list_item_1,gradeList);
                    teacherGradeSp.setAdapter(gradeAdapter);

                    teacherGradeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Set the same way as selectedEchlon. updateWorker rejects the save
                            // while this holds the prompt entry.
                            selectedGrade = adapterView.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Prefills from the Worker captured at bind time, not from the list, so it
                    // reflects any in-place edits made to that object.
                    teacherNomEt.setText(worker.getNom());
                    teacherPrenomEt.setText(worker.getPrenom());

                    addTeacherDate.setText(worker.getDate());
                    teacherCcp.setText(worker.getCcp());
                    teacherPhoneEt.setText(worker.getPhone());
                    teacherIdEt.setText(String.valueOf(worker.getId()));
                    // Selects the first entry matching the stored value, ignoring case, or index 0
                    // when none matches.
                    setSpinnerValue(teacherGradeSp,worker.getGrade());

                    setSpinnerValue(TeacherEchlon,worker.getEchlon());


                    // Created before the button listeners are set so that cancel and updateWorker
                    // can dismiss it through the mDialog field.
                    mDialog = builder.create();

                    cancelTeacherBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes without saving. The refresh redraws rows, but the local and
                            // remote data stay as they were.
                            mDialog.dismiss();
                            notifyDataSetChanged();
                        }
                    });

                    addTeacherBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saving may leave the dialog open: a validation error keeps it up,
                            // and so does a failed Firebase write.
                            updateWorker(worker);
                        }
                    });

                    // create() has built the window by now, so getWindow returns it.
                    Window window = mDialog.getWindow();

                    View decorView = window.getDecorView();
                    // Setting RTL on the decor view lays out the whole dialog, title and form
                    // alike, right to left.
                    decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    mDialog.show();

                }
            });

            // A long press asks for confirmation, then deletes from the Common.dbHelper store,
            // from Firebase and from the adapter list.
            teacherListViewHolder.teacherCardView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder mdialog = new AlertDialog.Builder(context);
                    mdialog.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Progress dialog shown for the delete. It is dismissed once the
                            // Firebase read finishes.
                            Common.dialog.show();

                            // The worker's rendement rows are removed before the worker itself.
                            // The delete counts as done only when deleteWorker returns more than
                            // zero.
                            Common.dbHelper.deleteRendementMochrif(worker.getId());
                            int active = Common.dbHelper.deleteWorker(worker.getId());


                            if (active > 0) {

                                // Reads the whole Worker node once and removes the first child
                                // with the same id. The progress dialog is dismissed whether a
                                // match is found or the read is cancelled.
                                workerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull  DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            for (DataSnapshot ds : snapshot.getChildren()) {
                                                Worker worker1 =ds.getValue(Worker.class);
                                                if (worker1.getId() == worker.getId()) {
                                                    workerRef.child(ds.getKey()).removeValue();
                                                    Toast.makeText(context,"تمت عملية الحذف بنجاح",
                                                            Toast.LENGTH_LONG).show();
                                                    Common.dialog.dismiss();
                                                    break;
                                                }
                                            }
                                        }
                                        // Also covers an empty node or no matching id; a second
                                        // dismiss after the in-loop one does nothing.
                                        Common.dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelled(@NonNull  DatabaseError error) {
                                        Common.dialog.dismiss();
                                    }
                                });

                                // Runs right after the Firebase read is queued, before it answers,
                                // so the row disappears from the list whatever the remote result.
                                workerList.remove(worker);
                                notifyDataSetChanged();

                            }else {
                                // A zero count from deleteWorker leaves the list, Firebase and the
                                // rendement deletion already made as they are.
                                Toast.makeText(context,"لم تتم عملية الحذف",Toast.LENGTH_SHORT).show();
                                Common.dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }

                    }).setMessage("هل أنت متأكد من حذف الأستاذ " + worker.getNom() + " " + worker.getPrenom());

                    mdialog.show();
                    // Returning true consumes the long press, so the tap handler does not also
                    // open the edit dialog.
                    return true;
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        return workerList.size();
    }


    //search filter method
    public void setFilter(ArrayList<Worker> newList) {

        // Replaces the list with a new copy, so later removals affect neither newList nor the list
        // given to the constructor.
        workerList  = new ArrayList<>();

        workerList.addAll(newList);

        notifyDataSetChanged();
    }

    /**
     * An inner class, so it reads the adapter's test field to decide which set of view ids exists
     * in the inflated layout.
     */
    class TeacherListViewHolder extends RecyclerView.ViewHolder {

        ImageView teacherMenu;
        TextView teacherPhone;
        CheckBox chiefMatiereBox;
        Spinner chiefClassBox;
        TextView teacher_name,matiere,teacherNbr,teacherNbr2,teacherMatiereAffectTV,activeNbrTV,
                teacherNameActiveTV,matiereActiveTV,emailActiveTV;
        CardView teacherCardView,teacherCardView2;
        LinearLayout affectLL;
        Switch activeBox;

        TextView teacherNameAffectTV;

        public TeacherListViewHolder(@NonNull  View itemView) {
            super(itemView);

            if (test != 10) {
                teacherMenu = itemView.findViewById(R.id.teacherMenu);
                teacherPhone = itemView.findViewById(R.id.teacherPhone);
                chiefMatiereBox = itemView.findViewById(R.id.chiefMatiereBox);
                // The chief-subject checkbox and the class spinner belong to the shared card
                // layout but are always hidden here.
                chiefMatiereBox.setVisibility(View.GONE);
                chiefClassBox = itemView.findViewById(R.id.chiefClassSP);
                chiefClassBox.setVisibility(View.GONE);
                teacherCardView2 = itemView.findViewById(R.id.teacherCardView2);
                teacherCardView = itemView.findViewById(R.id.teacherCardView);
                teacher_name = itemView.findViewById(R.id.teacherNameTV);
                matiere = itemView.findViewById(R.id.teacherMatiereTV);
                teacherNbr = itemView.findViewById(R.id.teacherNbr);
                teacherNbr2 = itemView.findViewById(R.id.teacherNbr2);
                affectLL = itemView.findViewById(R.id.affectLL);
                teacherNameAffectTV = itemView.findViewById(R.id.teacherNameAffectTV);
            }else {
                activeNbrTV = itemView.findViewById(R.id.activeNbrTV);
                teacherNameActiveTV = itemView.findViewById(R.id.teacherNameActiveTV);
                matiereActiveTV = itemView.findViewById(R.id.matiereActiveTV);
                emailActiveTV = itemView.findViewById(R.id.emailActiveTV);
                activeBox = itemView.findViewById(R.id.activeBox);
            }

        }
    }

    //spinner set value method
    private void setSpinnerValue(Spinner spinner,String myString){
        // getIndex falls back to 0 on no match, so an unknown stored value silently selects the
        // first entry.
        int index = getIndex(spinner,myString);
        spinner.setSelection(index);
    }

    //index of the spinner item matching the text, 0 if none
    private int getIndex(Spinner spinner, String myString){

        // A linear scan that stops at the first case-insensitive match: with items "A","b","B",
        // the value "B" gives index 1.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Validates the form fields in a fixed order and stops at the first failure. On success it
     * writes the same values to the Common.dbHelper worker row and to the worker's rendement row,
     * then to the in-memory list, and finally to Firebase.
     */
    private void updateWorker(Worker oldWorker) {

        String nom = teacherNomEt.getText().toString();
        String prenom = teacherPrenomEt.getText().toString();
        String date = addTeacherDate.getText().toString();
        String ccp = teacherCcp.getText().toString();
        String phone = teacherPhoneEt.getText().toString();

        // Only the first empty or invalid field gets an error and focus; the checks run as
        // surname, first name, date, grade, id.
        if (nom.equals("")) {
            teacherNomEt.setError("أدخل لقب الموظف");
            teacherNomEt.requestFocus();
        }else if (prenom.equals("")) {
            teacherPrenomEt.setError("أدخل إسم الموظف");
            teacherPrenomEt.requestFocus();
        }
        else if (date.isEmpty()) {
            addTeacherDate.setError("أدخل تاريخ الميلاد");
            addTeacherDate.requestFocus();
        }

        else if (selectedGrade.equals("إختر الرتبة")) {
            Toast.makeText(context,"إختر الرتبة",Toast.LENGTH_LONG).show();
        }else if (teacherIdEt.getText().toString().isEmpty()) {
            teacherIdEt.setError("Enter ID");
            teacherIdEt.requestFocus();
        }else {
            // The id comes from the locked field, so it normally equals the old id; matches below
            // still use oldWorker's id, in case it differs.
            double id = Double.parseDouble(teacherIdEt.getText().toString());

            // Dismissed by whichever Firebase callback ends the save: success, failure, no match
            // or cancel.
            Common.dialog.show();

            String grade = selectedGrade;
            String echlon = selectedEchlon;
            // Class and h2..h8 are carried over from the old record unchanged (h1, email, password and token
            // from the cloud record). Academy and etab are taken from Common, not from the old record.
            String email = oldWorker.getEmail();
            String pass = oldWorker.getPassword();
            String class_name = oldWorker.getClass_name();
            String academy = Common.acadimy(context);
            String etab = Common.etab(context);
            String token = oldWorker.getToken();
            String h1 = oldWorker.getH1();
            String h2 = oldWorker.getH2();
            String h3 = oldWorker.getH3();
            String h4 = oldWorker.getH4();
            String h5 = oldWorker.getH5();
            String h6 = oldWorker.getH6();
            String h7 = oldWorker.getH7();
            String h8 = oldWorker.getH8();
            String active = oldWorker.getActive();
            // The rebuilt Worker carries empty values for these two fields, and setValue below
            // writes them to Firebase.
            String chrifCls = "";
            String classMatier = "";
            String ccp2 = ccp;

            // This object is only for the Firebase write. The dbHelper call below passes the same
            // values as separate arguments, with no active, chrifCls or classMatier.
            Worker worker = new Worker(id, nom, prenom, grade,echlon, email, phone, pass,class_name,
                    academy, etab, token, h1, h2, h3, h4, h5, h6, h7, h8, date, active, chrifCls, classMatier, ccp2);

            Common.dbHelper.workerUpdateData(
                    id, nom, prenom,selectedGrade, selectedEchlon,
                    oldWorker.getEmail(), phone, oldWorker.getPassword(),
                    oldWorker.getClass_name(), Common.acadimy(context), Common.etab(context)
                    , oldWorker.getToken(), oldWorker.getH1(), oldWorker.getH2(), oldWorker.getH3(),
                    oldWorker.getH4(), oldWorker.getH5(), oldWorker.getH6(),
                    oldWorker.getH7(), oldWorker.getH8(), date,ccp);


            //update the worker's rendement sheet
            List<RendementTeacher> rendementTeacherModelList = new ArrayList<>();
            // Updates at most one rendement row: the first whose id equals the old id. The new id,
            // names, grade, echlon and ccp go in with an empty fifth argument, and every score,
            // absence, note and observation field is copied unchanged.
            rendementTeacherModelList = Common.dbHelper.getRendementMochrifData();
            for (int i=0; i<rendementTeacherModelList.size(); i++) {
                if (rendementTeacherModelList.get(i).getId() == oldWorker.getId()) {

                    RendementTeacher rendementTeacherModel2 = rendementTeacherModelList.get(i);

                    Common.dbHelper.rendementMochrifUpdateData(
                            id,nom,prenom,selectedGrade,"",selectedEchlon,rendementTeacherModel2.getSinf(),
                            ccp,rendementTeacherModel2.getNote(),rendementTeacherModel2.getRotba(),
                            rendementTeacherModel2.getN1_1(),rendementTeacherModel2.getN1_2(), rendementTeacherModel2.getN1_3(),
                            rendementTeacherModel2.getN2_1(), rendementTeacherModel2.getN2_2(), rendementTeacherModel2.getN2_3(),
                            rendementTeacherModel2.getN3_1(), rendementTeacherModel2.getN3_2(), rendementTeacherModel2.getN3_3(),
                            rendementTeacherModel2.getN4_1(), rendementTeacherModel2.getN4_2(), rendementTeacherModel2.getN4_3(),
                            rendementTeacherModel2.getN5_1(), rendementTeacherModel2.getN5_2(), rendementTeacherModel2.getN5_3(),
                            rendementTeacherModel2.getN6_1(), rendementTeacherModel2.getN6_2(), rendementTeacherModel2.getN6_3(),
                            rendementTeacherModel2.getN7_1(), rendementTeacherModel2.getN7_2(), rendementTeacherModel2.getN7_3(),
                            rendementTeacherModel2.getN21_1(), rendementTeacherModel2.getN21_2(), rendementTeacherModel2.getN21_3(),
                            rendementTeacherModel2.getN22_1(), rendementTeacherModel2.getN22_2(), rendementTeacherModel2.getN22_3(),
                            rendementTeacherModel2.getN23_1(), rendementTeacherModel2.getN23_2(), rendementTeacherModel2.getN23_3(),
                            rendementTeacherModel2.getN24_1(), rendementTeacherModel2.getN24_2(), rendementTeacherModel2.getN24_3(),
                            rendementTeacherModel2.getN25_1(), rendementTeacherModel2.getN25_2(), rendementTeacherModel2.getN25_3(),
                            rendementTeacherModel2.getN26_1(), rendementTeacherModel2.getN26_2(), rendementTeacherModel2.getN26_3(),
                            rendementTeacherModel2.getN27_1(), rendementTeacherModel2.getN27_2(), rendementTeacherModel2.getN27_3(),
                            rendementTeacherModel2.getN31_1(), rendementTeacherModel2.getN31_2(), rendementTeacherModel2.getN31_3(),
                            rendementTeacherModel2.getN32_1(), rendementTeacherModel2.getN32_2(), rendementTeacherModel2.getN32_3(),
                            rendementTeacherModel2.getN33_1(), rendementTeacherModel2.getN33_2(), rendementTeacherModel2.getN33_3(),
                            rendementTeacherModel2.getN34_1(), rendementTeacherModel2.getN34_2(), rendementTeacherModel2.getN34_3(),
                            rendementTeacherModel2.getN35_1(), rendementTeacherModel2.getN35_2(), rendementTeacherModel2.getN35_3(),
                            rendementTeacherModel2.getN36_1(), rendementTeacherModel2.getN36_2(), rendementTeacherModel2.getN36_3(),
                            rendementTeacherModel2.getN37_1(), rendementTeacherModel2.getN37_2(), rendementTeacherModel2.getN37_3(),
                            rendementTeacherModel2.getN41_1(), rendementTeacherModel2.getN41_2(), rendementTeacherModel2.getN41_3(),
                            rendementTeacherModel2.getN42_1(), rendementTeacherModel2.getN42_2(), rendementTeacherModel2.getN42_3(),
                            rendementTeacherModel2.getN43_1(), rendementTeacherModel2.getN43_2(), rendementTeacherModel2.getN43_3(),
                            rendementTeacherModel2.getN44_1(), rendementTeacherModel2.getN44_2(), rendementTeacherModel2.getN44_3(),
                            rendementTeacherModel2.getN45_1(), rendementTeacherModel2.getN45_2(), rendementTeacherModel2.getN45_3(),
                            rendementTeacherModel2.getN46_1(), rendementTeacherModel2.getN46_2(), rendementTeacherModel2.getN46_3(),
                            rendementTeacherModel2.getN47_1(), rendementTeacherModel2.getN47_2(), rendementTeacherModel2.getN47_3(),
                            rendementTeacherModel2.getNbrAbs(), rendementTeacherModel2.getNbrAbs2(), rendementTeacherModel2.getNbrAbs3(),
                            rendementTeacherModel2.getNbrAbs4(),
                            rendementTeacherModel2.getToken(),rendementTeacherModel2.getNote2(),
                            rendementTeacherModel2.getNote3(),rendementTeacherModel2.getNote4(),
                            rendementTeacherModel2.getObs1(),rendementTeacherModel2.getObs2(),
                            rendementTeacherModel2.getObs3(),rendementTeacherModel2.getObs4()
                    );

                    break;
                }
            }




            // Updates the matching list entry in place instead of rebuilding it, so the row and
            // the Worker captured by its listeners show the new values at once.
            for(int i=0; i<workerList.size(); i++) {
                if (workerList.get(i).getId() == oldWorker.getId()) {
                    workerList.get(i).setId(id);
                    workerList.get(i).setNom(nom);
                    workerList.get(i).setPrenom(prenom);
                    workerList.get(i).setDate(date);
                    workerList.get(i).setCcp(ccp);
                    workerList.get(i).setPhone(phone);
                    workerList.get(i).setGrade(selectedGrade);
                    workerList.get(i).setEchlon(selectedEchlon);
                    break;
                }
            }
            notifyDataSetChanged();

            // The remote write happens last, after the local store and the list are already
            // updated, so a remote failure leaves the two sides different.
            workerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull  DataSnapshot snapshot) {

                    boolean found = false;
                    if (snapshot.exists()) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            Worker worker1 = ds.getValue(Worker.class);

                            // Matched by the old id, because the remote record still holds the old
                            // id until setValue replaces it.
                            if (worker1.getId() == oldWorker.getId()) {
                                // setValue replaces the whole child with the rebuilt Worker, so every field in that
                                // object but the kept active flag, h1, email, password and token overwrites the remote copy.
                                found = true;
                                worker.setActive(worker1.getActive());
                                worker.setH1(worker1.getH1());
                                worker.setEmail(worker1.getEmail());
                                worker.setPassword(worker1.getPassword());
                                worker.setToken(worker1.getToken());
                                workerRef.child(ds.getKey()).setValue(worker).addOnCompleteListener(
                                        new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {

                                                // The edit dialog closes only on success. On failure it
                                                // stays open.
                                                if (task.isSuccessful()) {
                                                    Toast.makeText(context,"تمت العملية بنجاح",Toast.LENGTH_LONG).show();

                                                    // After a successful write, the static worker list
                                                    // in AdminActivity is reloaded from the
                                                    // Common.dbHelper store.
                                                    AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                                                    mDialog.dismiss();

                                                    Common.dialog.dismiss();


                                                } else {
                                                    Toast.makeText(context,"لم تتم العملية",Toast.LENGTH_LONG).show();
                                                    Common.dialog.dismiss();
                                                }
                                            }
                                        });

                                break;
                            }
                        }

                    }
                    // If no remote child has the old id, both dialogs close without any Firebase
                    // write, while the local changes made above remain.
                    if (!found) {
                        mDialog.dismiss();
                        Common.dialog.dismiss();
                    }

                }

                @Override
                public void onCancelled(@androidx.annotation.NonNull DatabaseError error) {
                    // A cancelled read closes both dialogs as if the save had finished, with no
                    // message shown.
                    mDialog.dismiss();
                    Common.dialog.dismiss();
                }
            });
        }
    }

    /**
     * Changes only the "active" key of the matching Firebase child.
     */
    private void updateWorker2(Worker targetWorker,String active) {
        // updateChildren with a map holding only "active" changes that one key and leaves the rest
        // of the child untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("active", active);
        workerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull  DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        Worker worker = ds.getValue(Worker.class);
                        if (worker.getId() == targetWorker.getId()) {
                            // The notification goes only when activating, to the token stored in
                            // the remote record; deactivating sends nothing.
                            if (active.equals("1")) {
                                Common.sendNotification(worker.getToken(),
                                        "تم تفعيل حسابكم في تطبيق SchoolApp");

                            }
                            // Only the first child whose id matches is updated; any later
                            // duplicates with the same id are left as they are.
                            workerRef.child(ds.getKey()).updateChildren(map);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError error) {

            }
        });
    }
}
