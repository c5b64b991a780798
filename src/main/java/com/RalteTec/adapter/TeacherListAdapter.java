/*
 * Drives one RecyclerView list whose layout and behaviour are picked by the constructor's `test`
 * value. Values 10, 11 and 12 show activation switches for teachers, admins and workers. Value 0
 * shows a teacher management row with editing, deletion and head-of-class and head-of-subject
 * controls. Value 2 shows a row menu that builds letters and absence reports as PDF files, and any
 * other value shows a class-assignment row. Teacher edits go first to local storage through
 * Common.dbHelper and then to the remote "Teacher" node, where the record is found by scanning
 * children for the same id. The edit form, the spinner selections, the PDF page state and the
 * absence rows are instance fields shared by every row, so the edit dialog must be opened, which
 * binds the form fields, before updateTeacher can read them.
 */
package com.RalteTec.adapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Admin;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.model.School;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.SplashActivity;
import com.RalteTec.view.fragment.TeacherActiveFragment;
import com.RalteTec.view.fragment.TeacherDataFragment;
import com.RalteTec.view.fragment.TeacherShowAttendanceFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherListViewHolder> {

    /**
     * Context used for inflating layouts, building dialogs and toasts, reading resources and
     * reaching the local and remote stores through Common.
     */
    private Context context;
    /**
     * Rows for modes 0, 2, 10 and any unhandled mode. The constructor stores the caller's list
     * itself, and it is only swapped for a private copy by setFilter.
     */
    private List<Teacher> teacherlist;
    /**
     * Mode selector fixed at construction and read by onCreateViewHolder, onBindViewHolder and
     * getItemCount. 10, 11 and 12 are activation lists, 0 and 2 are teacher lists, and every other
     * value falls through to the class-assignment layout and branch.
     */
    private int test;
    /**
     * Edit form for teachers. It is inflated again in every onCreateViewHolder call, so every
     * row's edit dialog uses the form inflated most recently, and that form is detached from any
     * earlier dialog before it is shown again.
     */
    private View addTeacherView;
    /**
     * Save and cancel buttons of the shared edit form. They are looked up again and get new
     * listeners each time a row's edit dialog opens, so they always act on the row opened last.
     */
    private Button addTeacherBtn, cancelTeacherBtn;
    /**
     * Spinners of the edit form. The subject, grade and echelon spinners report into the selected*
     * fields below. The class spinner is hidden in the edit dialog.
     */
    private Spinner TeacherEchlon,teacherGradeSp, addTeacherClass, teacherMatiereSp;
    /**
     * Text fields of the edit form. The card click binds them and updateTeacher reads them, so
     * updateTeacher relies on the dialog having been opened at least once.
     */
    private EditText teacherNomEt, teacherPrenomEt, addTeacherDate, teacherCcpEt, teacherPhoneEt, teacherIdEt;
    /**
     * Resource string arrays that fill the three edit-form spinners. They are reloaded each time
     * the edit dialog opens.
     */
    private String[] echlonList, matiereList2, gradeList;
    /**
     * The first three hold the latest item reported by the edit-form spinners and are written into
     * the edited record by updateTeacher. selectedClassChief holds the latest head-of-class
     * spinner choice of any row.
     */
    private String selectedEchlon, selectedMatiere2, selectedGrade, selectedClassChief;
    /**
     * List with one element that holds only the teacher being exported, because the PDF builders
     * of TeacherShowAttendanceFragment take a list.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();
    /**
     * Rows for mode 11 (admin activation). Like teacherlist, it is the caller's list until
     * setFilterAdmin replaces it with a copy.
     */
    private List<Admin> adminList;
    /**
     * Rows for mode 12 (worker activation). It is the caller's list until setFilterWorker replaces
     * it with a copy.
     */
    private List<Worker> workerList;
    /**
     * Remote "Teacher" node under Common.ref(context). Each teacher-mode bind sets it again, and
     * updateTeacher, updateTeacher2, updateTeacher3, updateTeacher4 and the delete path scan it.
     * Modes 11 and 12 never set it.
     */
    private DatabaseReference teacherRef ;
    /**
     * Reader for the stored session values: school, account type and class names.
     */
    private SaveUser saveUser=new SaveUser();
    /**
     * School loaded from saveUser on every bind and handed to the letter PDF builders in mode 2.
     */
    private School school;
    /**
     * Long month name of the attendance key being examined in createAbsMonth, in English or French
     * to match the names the month menu passes in.
     */
    private String month3;
    /**
     * Canvas of the PDF page being drawn. The report builders set it, and startNextPage replaces
     * it when a new page starts.
     */
    private Canvas canvas;
    /**
     * Size and number of the current PDF page. startNextPage copies the size and adds one to the
     * number.
     */
    private PdfDocument.PageInfo pageInfo;
    /**
     * Current PDF page. It must be finished before the next page starts or the document is
     * written.
     */
    private PdfDocument.Page page;
    /**
     * Font loaded on each bind and set on the Paint of both absence reports.
     */
    private Typeface typeface;
    /**
     * Output locations of the latest absence report: the app folder under Downloads, its absences
     * subfolder, and the PDF file inside it.
     */
    private File file, folder2, folder;
    /**
     * Day-name string of the absence row being drawn. It chooses which timetable getters fill the
     * slot columns.
     */
    private String day;
    /**
     * Absence rows gathered by createAbsMonth or createAbsYear. It is cleared at the start of each
     * report so rows from an earlier report are not carried over.
     */
    private List<Teacher> teacherList=new ArrayList<>();
    /**
     * Choices for the head-of-class spinner. A placeholder comes first, followed by the distinct
     * class names. It is rebuilt on every mode-0 bind.
     */
    private List<String> classList2 =new ArrayList<>();
    /**
     * Remote "TeacherAttendance" node read by both absence reports. The first level of children is
     * keyed by date and the second level by teacher id.
     */
    private DatabaseReference teacherShowAttendanceRef;
    /**
     * Latest teacher edit dialog. Its cancel button closes it, and updateTeacher closes it only
     * after the remote write succeeds.
     */
    private AlertDialog mDialog;
    /**
     * Value passed to SplashActivity.initAndSelectApp to get the database instance in which an
     * admin's node is deleted in mode 11.
     */
    private String selectedMatiere;
    /**
     * Stores references to the caller's lists and the mode. In any one mode only the list that
     * getItemCount reads for that mode needs to be non-null.
     */
    public TeacherListAdapter(Context context, List<Worker> workerList, List<Admin> adminList, List<Teacher> teacherlist, int test, String selectedMatiere) {
        this.context = context;
        this.adminList=adminList;
        this.workerList=workerList;
        this.teacherlist = teacherlist;
        this.test = test;
        this.selectedMatiere=selectedMatiere;
    }

    /**
     * Chooses the row layout for the mode and inflates a fresh copy of the shared teacher edit
     * form.
     */
    @NonNull
    @Override
    public TeacherListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflater for the row view. It is inflated into parent without attaching, as RecyclerView
        // requires.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Modes 0 and 2 share one row layout, and onBindViewHolder hides different widgets in
        // each. The layout choice here must stay in step with the branches of onBindViewHolder.
        if (test == 0||test==2) {
            view = inflater.inflate(R.layout.item_single_teacher_layout, parent, false);
        } else if (test==10||test==11||test==12) {
            // The three activation modes share one layout with a number, a name, a third text
            // column, an email column and a switch.
            view = inflater.inflate(R.layout.item_teacher_active, parent, false);
        } else {
            // Every value other than 0, 2, 10, 11 and 12 uses the class-assignment layout,
            // matching the final else in onBindViewHolder.
            view = inflater.inflate(R.layout.item_single_teacher_layout_affect, parent, false);
        }

        // The edit form is inflated for every new holder and overwrites addTeacherView, so the
        // form used by any row's dialog is the one inflated most recently.
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the form has no parent until an AlertDialog adds it through
        // setView.
        addTeacherView = layoutInflaterAndroid.inflate(R.layout.activity_admin_add_teacher, parent, false);

        // The holder looks up the views of all three layouts, and lookups that miss return null.
        return new TeacherListViewHolder(view);

    }

    /**
     * Binds one row according to `test`. Each branch reads its row from its own list, sets the
     * visible texts, and installs click listeners that capture that row's object.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull TeacherListViewHolder teacherListViewHolder, int position) {
        // Loaded on every bind so the absence reports, which can start from any row, find a font
        // in the field.
        typeface = ResourcesCompat.getFont(context, R.font.a);
        // Refreshed on every bind so the letter PDFs in mode 2 receive the current school.
        school=saveUser.getSchool(context);
        // A list view made on each bind for the assignment dialogs of this row. It is removed from
        // its earlier dialog before each reuse, because a view can have only one parent.
        ListView listView=new ListView(context);
        // Teacher activation: the switch mirrors the active flag, and toggling it writes the flag
        // remotely through updateTeacher4.
        if (test==10) {
            // Captured at bind time and passed to updateTeacher4, which finds the remote record by
            // this object's id.
            Teacher teacher=teacherlist.get(position);
            teacherRef = Common.ref(context).child("Teacher");
            // Row number is one-based, so position 0 shows 1.
            teacherListViewHolder.activeNbrTV.setText((position+1)+"");
            teacherListViewHolder.teacherNameActiveTV.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getNom()+" "+teacherlist.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
            teacherListViewHolder.matiereActiveTV.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere());
            teacherListViewHolder.emailActiveTV.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getEmail());
            // The switch is on only when the flag is exactly "1". Any other string, such as "0",
            // shows it off.
            if (teacherlist.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("1")){
                teacherListViewHolder.activeBox.setChecked(true);
            }else {
                teacherListViewHolder.activeBox.setChecked(false);
            }
            // A Switch changes state before its click listener runs, so isChecked() already
            // reports the new state. The list entry and the remote node then get "1" or "0" to
            // match.
            teacherListViewHolder.activeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teacherListViewHolder.activeBox.isChecked()){
                        teacherlist.get(teacherListViewHolder.getAdapterPosition()).setActive("1");
                        updateTeacher4(teacher,"1");
                    }else {
                        teacherlist.get(teacherListViewHolder.getAdapterPosition()).setActive("0");
                        updateTeacher4(teacher,"0");
                    }
                }
            });
        }else if (test==11) {
            // Admin activation: the name column shows the admin token, the third column is blank,
            // and the switch writes through updateAdmin.
            Admin admin=adminList.get(position);
            teacherListViewHolder.activeNbrTV.setText((position+1)+"");
            // The admin token is shown where teacher modes show the name. The same token names the
            // node that the long-press deletes.
            teacherListViewHolder.teacherNameActiveTV.setText(adminList.get(teacherListViewHolder.getAdapterPosition()).getToken());
            teacherListViewHolder.matiereActiveTV.setText("");
            teacherListViewHolder.emailActiveTV.setText(adminList.get(teacherListViewHolder.getAdapterPosition()).getEmail());
            if (adminList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("1")){
                teacherListViewHolder.activeBox.setChecked(true);
            }else {
                teacherListViewHolder.activeBox.setChecked(false);
            }
            // The in-memory flag and the remote flag are set to match the new switch state, and
            // updateAdmin finds the admin by email and password.
            teacherListViewHolder.activeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teacherListViewHolder.activeBox.isChecked()){
                        adminList.get(teacherListViewHolder.getAdapterPosition()).setActive("1");
                        updateAdmin(admin,"1");
                    }else {
                        adminList.get(teacherListViewHolder.getAdapterPosition()).setActive("0");
                        updateAdmin(admin,"0");
                    }
                }
            });
            // Long-pressing the email asks for confirmation. On confirmation the whole root child
            // named by the admin token is removed in the database instance chosen by
            // SplashActivity.initAndSelectApp with selectedMatiere.
            teacherListViewHolder.emailActiveTV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The shared progress dialog appears before the remote delete and is
                            // dismissed in the success listener.
                            Common.dialog.show();
                            FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(context,selectedMatiere)).getReference().child(admin.getToken()).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // The admin leaves the list and the view refreshes only after
                                    // the remote delete reports success.
                                    adminList.remove(admin);
                                    notifyDataSetChanged();
                                    Common.dialog.dismiss();
                                }
                            });
                        }
                    }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage("هل أنت متأكد من حذف  "+admin.getToken());
                    // Returning true consumes the long-press, so no ordinary click follows it.
                    builder.show();
                    return true;
                }
            });
        }else if (test==12) {
            // Worker activation: the third column shows the worker's school value, and the switch
            // is on only when the flag is "2".
            Worker worker=workerList.get(position);
            teacherListViewHolder.activeNbrTV.setText((position+1)+"");
            teacherListViewHolder.teacherNameActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getNom()+" "+workerList.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
            teacherListViewHolder.matiereActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getEtab());
            teacherListViewHolder.emailActiveTV.setText(workerList.get(teacherListViewHolder.getAdapterPosition()).getEmail());
            // Only "2" shows as on. "1" and every other value show off.
            if (workerList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("2")){
                teacherListViewHolder.activeBox.setChecked(true);
            }else {
                teacherListViewHolder.activeBox.setChecked(false);
            }
            teacherListViewHolder.activeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only workers already at "1" or "2" can be toggled, and a toggle flips
                    // between those two values. For example, a worker at "1" who is switched on
                    // becomes "2", and switching off returns to "1". A worker at "0" gets a toast
                    // and the switch forced back off, with nothing written.
                    if (workerList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("1") || workerList.get(teacherListViewHolder.getAdapterPosition()).getActive().equals("2")){
                        if (teacherListViewHolder.activeBox.isChecked()){
                            workerList.get(teacherListViewHolder.getAdapterPosition()).setActive("2");
                            updateWorker(worker,"2");
                        }else {
                            workerList.get(teacherListViewHolder.getAdapterPosition()).setActive("1");
                            updateWorker(worker,"1");
                        }
                    }else {
                        Toast.makeText(context, "الحساب غير مفعل من طرف مدير المؤسسة", Toast.LENGTH_SHORT).show();
                        // Undoes the change the Switch made before the listener ran, so the row
                        // keeps showing off.
                        teacherListViewHolder.activeBox.setChecked(false);
                    }
                }
            });
        }else {
            // Teacher management row: subject label, head-of-subject checkbox, head-of-class
            // spinner, click to edit and long-press to delete.
            if (test == 0) {
                    Teacher teacher=teacherlist.get(position);
                    teacherRef = Common.ref(context).child("Teacher");
                    // Mode 0 hides the menu and the phone, while mode 2 hides the checkbox and the
                    // spinner in the same layout.
                    teacherListViewHolder.teacherMenu.setVisibility(View.GONE);
                    teacherListViewHolder.teacherPhone.setVisibility(View.GONE);
                    teacherListViewHolder.teacher_name.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getNom() + " " + teacherlist.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
                    teacherListViewHolder.teacherNbr.setText((position + 1) + "");
                // The checkbox is ticked only when the head-of-subject flag is exactly "1".
                if(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getChiefMatiere().equals("1")){
                    teacherListViewHolder.chiefMatiereBox.setChecked(true);
                }else {
                    teacherListViewHolder.chiefMatiereBox.setChecked(false);
                }
                // Shortens the subject label. A teacher whose subject equals the first compared
                // name gets a shorter label. One whose subject equals the second compared name
                // skips both branches and keeps this initial value. Any other subject is shown
                // unchanged.
                String matiere = "علوم الطبيعية";
                if (teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere().equals("التربية البدنية والرياضية")) {
                    matiere = "التربية البدنية";
                } else if (!teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere().equals("علوم الطبيعية والحياة")) {
                    matiere = teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere();
                }
                teacherListViewHolder.matiere.setText(matiere);
                // Opens the shared edit form in a dialog that cannot be cancelled, prefilled from
                // this row's teacher. Saving runs updateTeacher with the captured teacher.
                teacherListViewHolder.teacherCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
                        // The shared form may still sit in an earlier dialog's window. Without
                        // this removal, setView would add a view that already has a parent and
                        // Android would throw.
                        if (addTeacherView.getParent() != null) {
                            ((ViewGroup)addTeacherView.getParent()).removeView(addTeacherView);
                        }
                        // Not cancellable, so only the form's own buttons or a successful save
                        // close the dialog.
                        alertDialogBuilderUserInput.setView(addTeacherView).setCancelable(false).setTitle("تعديل المعلومات");
                        // The form fields are looked up again on each opening so the instance
                        // fields point at the form now shown.
                        teacherNomEt = (EditText) addTeacherView.findViewById(R.id.addTeacherNom);
                        teacherPrenomEt = (EditText) addTeacherView.findViewById(R.id.addTeacherPrenom);
                        addTeacherDate = (EditText) addTeacherView.findViewById(R.id.addTeacherDate);

                        // Tapping the birth-date field opens a date picker that starts on today's
                        // date, read from a freshly made DatePicker, and writes the pick back as
                        // day-month-year.
                        addTeacherDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DatePicker datePicker0=new DatePicker(context);
                                int date=datePicker0.getDayOfMonth();
                                int month=datePicker0.getMonth();
                                int year=datePicker0.getYear();

                                // The picker is kept in the static Common.datePickerDialog, so
                                // each new picker replaces the earlier one there.
                                Common.datePickerDialog = new DatePickerDialog(context,
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {

                                                // monthOfYear counts from 0, so 1 is added. Day 5
                                                // with monthOfYear 2 gives "5-3-" followed by the
                                                // year, with no zero padding.
                                                addTeacherDate.setText(
                                                        dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                            }
                                        }, year, month, date);
                                Common.datePickerDialog.show();


                            }
                        });
                        teacherCcpEt=(EditText)addTeacherView.findViewById(R.id.addTeacherCcp);
                        teacherPhoneEt=(EditText)addTeacherView.findViewById(R.id.addTeacherPhone);
                        teacherIdEt=(EditText)addTeacherView.findViewById(R.id.addTeacherId);
                        // The id is shown but cannot be edited. updateTeacher still parses it back
                        // into a double.
                        teacherIdEt.setEnabled(false);
                        addTeacherBtn = (Button) addTeacherView.findViewById(R.id.addTeacherBtn);
                        teacherMatiereSp = (Spinner) addTeacherView.findViewById(R.id.teacherMatiereSp);
                        addTeacherClass = (Spinner) addTeacherView.findViewById(R.id.addTeacherClass);
                        // Class assignment is not part of this edit form.
                        addTeacherClass.setVisibility(View.GONE);
                        teacherGradeSp = (Spinner) addTeacherView.findViewById(R.id.teacherGradeSp);
                        TeacherEchlon=(Spinner)addTeacherView.findViewById(R.id.TeacherEchlon);
                        // The shared form's submit button reads as an edit action here.
                        addTeacherBtn.setText("تعديل");
                        cancelTeacherBtn = (Button) addTeacherView.findViewById(R.id.cancelTeacherBtn);
                        // The three spinner lists come from string-array resources, and getIndex
                        // matches stored values against them.
                        matiereList2 = context.getResources().getStringArray(R.array.matiere);
                        echlonList = context.getResources().getStringArray(R.array.echlon);
                        gradeList = context.getResources().getStringArray(R.array.grade);

                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                                context, android.R.layout.simple_list_item_1, matiereList2);
                        teacherMatiereSp.setAdapter(spinnerArrayAdapter);
                        // Android reports the initial and programmatic selections too, so after
                        // selectSpinnerItem below, selectedMatiere2 takes the teacher's current
                        // subject without the user touching the spinner.
                        teacherMatiereSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedMatiere2 = parent.getItemAtPosition(position).toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Echelon spinner. Its listener keeps selectedEchlon equal to the shown
                        // item, including the preselected one.
                        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<>(
                                context, android.R.layout.simple_list_item_1, echlonList);
                        TeacherEchlon.setAdapter(spinnerArrayAdapter2);
                        TeacherEchlon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedEchlon = parent.getItemAtPosition(position).toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Grade spinner. Its listener keeps selectedGrade equal to the shown item,
                        // including the preselected one.
                        ArrayAdapter<String> spinnerArrayAdapter3 = new ArrayAdapter<>(
                                context, android.R.layout.simple_list_item_1, gradeList);
                        teacherGradeSp.setAdapter(spinnerArrayAdapter3);
                        teacherGradeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedGrade = parent.getItemAtPosition(position).toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Prefills from the captured teacher. The id is written with
                        // String.valueOf, so an id of 12.0 shows as "12.0".
                        teacherNomEt.setText(teacher.getNom());
                        teacherPrenomEt.setText(teacher.getPrenom());
                        addTeacherDate.setText(teacher.getDate());
                        teacherCcpEt.setText(teacher.getCcp());
                        teacherPhoneEt.setText(teacher.getPhone());
                        teacherIdEt.setText(String.valueOf(teacher.getId()));
                        // Each spinner moves to the first item equal to the stored value, ignoring
                        // case, or to item 0 when none matches.
                        selectSpinnerItem(teacherMatiereSp,teacher.getMatiere());
                        selectSpinnerItem(teacherGradeSp,teacher.getGrade());
                        selectSpinnerItem(TeacherEchlon,teacher.getEchlon());
                         // mDialog points at the dialog now open, which is what the cancel button
                         // and updateTeacher close.
                         mDialog = alertDialogBuilderUserInput.create();
                        cancelTeacherBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // Redraws every row after cancelling so fields edited in place but
                                // not saved are rebound from the list.
                                notifyDataSetChanged();
                            }
                        });
                        // The save button runs validation and every write in updateTeacher. A
                        // failed check leaves the dialog open with an error on the field.
                        addTeacherBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateTeacher(teacher);
                            }
                        });
                        // Lays the dialog out right to left.
                        mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        mDialog.show();
                    }
                });
                // Long-press deletion: after confirmation it deletes the teacher's exam and
                // performance rows and the teacher row locally, then the first remote teacher with
                // the same id, then the list entry.
                teacherListViewHolder.teacherCardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        AlertDialog.Builder builder=new AlertDialog.Builder(context);
                        builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The two dependent local rows are deleted before the teacher row,
                                // whatever the outcome of the teacher delete.
                                Common.dbHelper.deleteExamTeacher(teacher.getId());
                                Common.dbHelper.deleteRendementTeacher(teacher.getId());
                                // The remote delete and the list update run only when the local
                                // delete reports more than zero rows. Otherwise a failure toast is
                                // shown.
                                if (Common.dbHelper.deleteTeacher(teacher.getId()) > 0) {
                                    Common.dialog.show();
                                    // The remote teacher is found by reading the whole "Teacher"
                                    // node once and comparing each child's id.
                                    teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            if (snapshot.exists()) {
                                                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                                                    Teacher teacher2 = snapshot1.getValue(Teacher.class);
                                                    if (teacher2.getId() == teacher.getId()) {
                                                        // Removes only the first child whose id matches,
                                                        // then stops scanning.
                                                        teacherRef.child(snapshot1.getKey()).removeValue();
                                                        Toast.makeText(context, "تمت عملية الحذف بنجاح", Toast.LENGTH_LONG).show();
                                                        Common.dialog.dismiss();
                                                        break;
                                                    }
                                                }
                                            }
                                            // Closes the progress dialog whether or not a match
                                            // was found.
                                            Common.dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {
                                            Common.dialog.dismiss();
                                        }
                                    });
                                    // The list entry is removed straight after the remote read is
                                    // started, without waiting for its result.
                                    teacherlist.remove(teacher);
                                    // Updates the total shown by TeacherDataFragment to the list's
                                    // new size.
                                    TeacherDataFragment.teacherTotall.setText("مج " + teacherlist.size());
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "لم تتم عملية الحذف", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setMessage("هل أنت متأكد من حذف الأستاذ "+teacher.getNom()+" "+teacher.getPrenom());
                        builder.show();

                        return true;
                    }
                });
                     // Rebuilds the head-of-class choices from AdminActivity.classList: the
                     // placeholder first, then each class once, without the all-classes entry. For
                     // example, A, A, B gives the placeholder followed by A and B.
                     classList2.clear();
                classList2.add("اختر");
                for(int a=0;a<AdminActivity.classList.size();a++){
                    if(!classList2.contains(AdminActivity.classList.get(a))&&!AdminActivity.classList.get(a).equals("الكل")){
                        classList2.add(AdminActivity.classList.get(a));
                    }
                }
                // Attaches the choices to this row's spinner through Common.arrayAdapter.
                Common.arrayAdapter(context,classList2,teacherListViewHolder.chiefClassSP);
                // Preselects the stored head-of-class value when it is non-empty. A value missing
                // from the choices selects position 0, the placeholder.
                if(!teacherlist.get(teacherListViewHolder.getAdapterPosition()).getChiefClass().equals("")){
                    selectSpinnerItem(teacherListViewHolder.chiefClassSP,teacherlist.get(teacherListViewHolder.getAdapterPosition()).getChiefClass());
            }
            // The listener is attached after the preselection, so a stored value reported by the
            // spinner is written back through updateTeacher2.
            teacherListViewHolder.chiefClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position2, long id) {
                    selectedClassChief=parent.getItemAtPosition(position2).toString();
                    // Every selection other than the placeholder "اختر" is written to local
                    // storage and the remote node; this listener also fires when the spinner is
                    // first filled.
                    if(!selectedClassChief.equals("اختر")){
                        // updateTeacher2 gets the new class as its own argument, so the local and
                        // remote writes carry it even though the list entry changes only on the
                        // next line.
                        updateTeacher2(teacherlist.get(teacherListViewHolder.getAdapterPosition()),selectedClassChief);
                        teacherlist.get(teacherListViewHolder.getAdapterPosition()).setChiefClass(selectedClassChief);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // A CheckBox is already toggled when its click listener runs. The new state is written
            // as "1" or "0" to the list entry, local storage and the remote record.
            teacherListViewHolder.chiefMatiereBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(teacherListViewHolder.chiefMatiereBox.isChecked()){
                        teacherlist.get(teacherListViewHolder.getAdapterPosition()).setChiefMatiere("1");
                        updateTeacher3(teacherlist.get(teacherListViewHolder.getAdapterPosition()),"1");
                    }else {
                        teacherlist.get(teacherListViewHolder.getAdapterPosition()).setChiefMatiere("0");
                        updateTeacher3(teacherlist.get(teacherListViewHolder.getAdapterPosition()),"0");
                    }
                }
            });
            }
                else if (test == 2) {
                // For the account type compared here the row menu is hidden, so its reports and
                // letters cannot be reached.
                if(saveUser.getAccountType(context).equals("مشرف التربية")){
                    teacherListViewHolder.teacherMenu.setVisibility(View.GONE);
                }
                // Captured at bind time, this teacher feeds the letters and both absence reports.
                Teacher teacher=teacherlist.get(position);
                teacherRef = Common.ref(context).child("Teacher");
                    // Mode 2 shows the phone and the menu, and hides the two head controls that
                    // mode 0 uses.
                    teacherListViewHolder.chiefMatiereBox.setVisibility(View.GONE);
                    teacherListViewHolder.chiefClassSP.setVisibility(View.GONE);
                    teacherListViewHolder.teacher_name.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getNom() + " " + teacherlist.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
                    teacherListViewHolder.teacherPhone.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getPhone());
                    teacherListViewHolder.teacherNbr.setText((position + 1) + "");
                    String matiere = "علوم الطبيعية";
                    if (teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere().equals("التربية البدنية والرياضية")) {
                        matiere = "التربية البدنية";
                    } else if (!teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere().equals("علوم الطبيعية والحياة")) {
                        matiere = teacherlist.get(teacherListViewHolder.getAdapterPosition()).getMatiere();
                    }
                    teacherListViewHolder.matiere.setText(matiere);
                    // The row menu opens a popup with four handled items: two letter dialogs, a
                    // month report and a year report.
                    teacherListViewHolder.teacherMenu.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("NonConstantResourceId")
                        @Override
                        public void onClick(View v) {
                            PopupMenu popupMenu = new PopupMenu(context, v);
                            popupMenu.getMenuInflater().inflate(R.menu.pop_menu_teacher, popupMenu.getMenu());
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        // First letter item: a note dialog with preset text and a
                                        // date. Confirming builds the PDF through
                                        // createTeacherIstifsarPdf and opens it.
                                        case R.id.istifsar:
                                            AlertDialog dialog2=new AlertDialog.Builder(context).create();
                                            // A fresh note layout is inflated for each opening, so
                                            // no parent has to be removed, unlike the shared edit
                                            // form.
                                            View viewIstifsar = LayoutInflater.from(context).inflate(R.layout.obs_text, null);
                                            EditText obsET = (EditText) viewIstifsar.findViewById(R.id.obsET);
                                            obsET.setText("يطلب  منكم  تبرير :");
                                            Button cancleObsBtn = (Button) viewIstifsar.findViewById(R.id.cancleObsBtn);
                                            Button confirmObsBtn = (Button) viewIstifsar.findViewById(R.id.confirmObsBtn);
                                            dialog2.setCancelable(true);
                                            dialog2.setView(viewIstifsar);
                                            dialog2.show();
                                            // Today's date in d-M-yyyy, the format the picker
                                            // writes, so dates typed by code and picked by hand
                                            // look the same.
                                            @SuppressLint("SimpleDateFormat")
                                            String currentDate = new SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(new Date());
                                            EditText dateET5 = (EditText) viewIstifsar.findViewById(R.id.dateET5);
                                            LinearLayout dateLL5 = (LinearLayout) viewIstifsar.findViewById(R.id.dateLL5);
                                            dateET5.setText(currentDate);
                                            // The static TeacherShowAttendanceFragment.date
                                            // carries the chosen date into the PDF builder and the
                                            // file name. It is set now and again on each pick.
                                            TeacherShowAttendanceFragment.date = dateET5.getText().toString();
                                            dateLL5.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // The picker opens on today's date, read from a new
                                                    // DatePicker, not on the date already in the field.
                                                    DatePicker datePicker0 = new DatePicker(context);
                                                    int date0 = datePicker0.getDayOfMonth();
                                                    int month0 = datePicker0.getMonth();
                                                    int year0 = datePicker0.getYear();
                                                    Common.datePickerDialog = new DatePickerDialog(context,
                                                            new DatePickerDialog.OnDateSetListener() {
                                                                @Override
                                                                public void onDateSet(DatePicker view, int year,
                                                                                      int monthOfYear, int dayOfMonth) {
                                                                    dateET5.setText(
                                                                            dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                                    TeacherShowAttendanceFragment.date = dateET5.getText().toString();
                                                                }
                                                            }, year0, month0, date0);


                                                    Common.datePickerDialog.show();


                                                }
                                            });
                                            cancleObsBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog2.dismiss();
                                                }
                                            });
                                            // Confirming checks permission through AdminActivity
                                            // and asks for it when missing, then closes the dialog
                                            // and builds the PDF in the same click.
                                            confirmObsBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if(!AdminActivity.checkPermission2(context)){
                                                        AdminActivity.requestPermission(context);
                                                    }
                                                    dialog2.dismiss();
                                                    // The one-element list is refilled with this row's
                                                    // teacher before each export.
                                                    teacherList2.clear();
                                                    teacherList2.add(teacher);
                                                    try {
                                                        TeacherShowAttendanceFragment.createTeacherIstifsarPdf(teacherList2, obsET.getText().toString(), context, "1",school,TeacherShowAttendanceFragment.date,"2");
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Opens the letter by folder name and by a base name
                                                    // made of the surname with every "/" removed, the
                                                    // first name and the chosen date. A "/" would
                                                    // otherwise read as a path separator.
                                                    Common.openPdf(context,"الإستفسارات",teacher.getNom().replace("/", "")+" "+teacher.getPrenom()+" "+TeacherShowAttendanceFragment.date);
                                                }
                                            });

                                            break;
                                        // Second letter item: same flow as the first, with
                                        // different preset text and createTeacherKhasmPdf, and the
                                        // PDF is opened only when building it did not throw.
                                        case R.id.khasm:
                                            AlertDialog dialog3=new AlertDialog.Builder(context).create();
                                            View viewKhasm = LayoutInflater.from(context).inflate(R.layout.obs_text, null);
                                            EditText obsET2 = (EditText) viewKhasm.findViewById(R.id.obsET);
                                            obsET2.setText("سيتم  خصم  غيابكم  يوم  :");
                                            Button cancleObsBtn2 = (Button) viewKhasm.findViewById(R.id.cancleObsBtn);
                                            Button confirmObsBtn2 = (Button) viewKhasm.findViewById(R.id.confirmObsBtn);
                                            dialog3.setCancelable(true);
                                            dialog3.setView(viewKhasm);
                                            dialog3.show();
                                            @SuppressLint("SimpleDateFormat")
                                            String currentDate2 = new SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(new Date());
                                            // The same layout ids as the first letter, read from
                                            // this dialog's own inflated view.
                                            EditText dateET3 = (EditText) viewKhasm.findViewById(R.id.dateET5);
                                            LinearLayout dateLL3 = (LinearLayout) viewKhasm.findViewById(R.id.dateLL5);
                                            dateET3.setText(currentDate2);
                                            // The shared static date is reset to today when this
                                            // dialog opens, replacing any date left by an earlier
                                            // letter.
                                            TeacherShowAttendanceFragment.date = dateET3.getText().toString();

                                            dateLL3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    DatePicker datePicker0 = new DatePicker(context);
                                                    int date0 = datePicker0.getDayOfMonth();
                                                    int month0 = datePicker0.getMonth();
                                                    int year0 = datePicker0.getYear();
                                                    Common.datePickerDialog = new DatePickerDialog(context,
                                                            new DatePickerDialog.OnDateSetListener() {
                                                                @Override
                                                                public void onDateSet(DatePicker view, int year,
                                                                                      int monthOfYear, int dayOfMonth) {
                                                                    dateET3.setText(
                                                                            dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                                    TeacherShowAttendanceFragment.date = dateET3.getText().toString();
                                                                }
                                                            }, year0, month0, date0);


                                                    Common.datePickerDialog.show();


                                                }
                                            });
                                            cancleObsBtn2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog3.dismiss();
                                                }
                                            });
                                            confirmObsBtn2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if(!AdminActivity.checkPermission2(context)){
                                                        AdminActivity.requestPermission(context);
                                                    }
                                                    dialog3.dismiss();
                                                    teacherList2.clear();
                                                    teacherList2.add(teacher);
                                                    try {
                                                        TeacherShowAttendanceFragment.createTeacherKhasmPdf(teacherList2, obsET2.getText().toString(), context, "1",school,TeacherShowAttendanceFragment.date,"2");
                                                        // Here each "/" in the surname becomes "-" instead
                                                        // of being removed.
                                                        Common.openPdf(context,"اشعارات بالخصم",teacher.getNom().replace("/","-")+" "+teacher.getPrenom()+" "+TeacherShowAttendanceFragment.date);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                            break;
                                        // Month report: a second popup anchored on the same view
                                        // lists months, and each item calls createAbsMonth with a
                                        // lowercase month name and a display label.
                                        case R.id.teacherAbsMonth:
                                            if(!AdminActivity.checkPermission2(context)){
                                                AdminActivity.requestPermission(context);
                                            }
                                            PopupMenu popupMenu = new PopupMenu(context, v);
                                            popupMenu.getMenuInflater().inflate(R.menu.pop_menu_month, popupMenu.getMenu());
                                            popupMenu.show();
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @SuppressLint("NonConstantResourceId")
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    // Eleven month ids are handled. Any other id falls
                                                    // to the default branch and builds nothing.
                                                    switch (item.getItemId()) {
                                                        case R.id.janvier:
                                                            // Devices whose language is "en" pass English names
                                                            // and every other language passes French ones.
                                                            // createAbsMonth chooses its Calendar locale with
                                                            // the same test, so the names must stay lowercase
                                                            // and spelled as Java's long month names, for
                                                            // example "février" or "march".
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("january","جانفي",teacher);
                                                            }else {
                                                                createAbsMonth("janvier","جانفي",teacher);
                                                            }
                                                            break;
                                                        case R.id.fevrier:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("february","فيفري",teacher);
                                                            }else {
                                                                createAbsMonth("février","فيفري",teacher);
                                                            }
                                                            break;
                                                        case R.id.mars:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("march","مارس",teacher);
                                                            }else {
                                                                createAbsMonth("mars","مارس",teacher);
                                                            }
                                                            break;
                                                        case R.id.avril:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("april","أفريل",teacher);
                                                            }else {
                                                                createAbsMonth("avril","أفريل",teacher);
                                                            }
                                                            break;
                                                        case R.id.mai:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("may","ماي",teacher);
                                                            }else {
                                                                createAbsMonth("mai","ماي",teacher);
                                                            }
                                                            break;
                                                        case R.id.juin:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("june","جوان",teacher);
                                                            }else {
                                                                createAbsMonth("juin","جوان",teacher);
                                                            }
                                                            break;
                                                        case R.id.juillet:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("july","جويلية",teacher);
                                                            }else {
                                                                createAbsMonth("juillet","جويلية",teacher);
                                                            }
                                                            break;
                                                        case R.id.september:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("september","سبتمبر",teacher);
                                                            }else {
                                                                createAbsMonth("septembre","سبتمبر",teacher);
                                                            }
                                                            break;
                                                        case R.id.october:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("october","أكتوبر",teacher);
                                                            }else {
                                                                createAbsMonth("octobre","أكتوبر",teacher);
                                                            }
                                                            break;
                                                        case R.id.november:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("november","نوفمبر",teacher);
                                                            }else {
                                                                createAbsMonth("novembre","نوفمبر",teacher);
                                                            }
                                                            break;
                                                        case R.id.december:
                                                            if (Locale.getDefault().getLanguage().equals("en")) {
                                                                createAbsMonth("december","ديسمبر",teacher);
                                                            }else {
                                                                createAbsMonth("décembre","ديسمبر",teacher);
                                                            }
                                                            break;
                                                        // An unmatched id still returns true, so the click
                                                        // counts as handled.
                                                        default:
                                                            break;

                                                    }
                                                    return true;
                                                }
                                            });
                                            break;
                                        // Year report: after the same permission check, it builds
                                        // a report of every absence date of this teacher through
                                        // createAbsYear.
                                        case R.id.teacherAbsYear:
                                            if(!AdminActivity.checkPermission2(context)){
                                                AdminActivity.requestPermission(context);
                                            }
                                            createAbsYear(teacher);

                                            break;
                                        default:
                                            break;
                                    }
                                    return true;
                                }
                            });
                        }
                    });
                }
            else {
                    // Class-assignment row: one tap lists the assigned classes, another opens a
                    // multi-choice dialog whose save writes the new class string to local storage.
                    Teacher teacher=teacherlist.get(position);
                    teacherRef = Common.ref(context).child("Teacher");
                    teacherListViewHolder.teacherNameAffectTV.setText(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getNom() + " " + teacherlist.get(teacherListViewHolder.getAdapterPosition()).getPrenom());
                    // Shows the assigned classes by splitting the teacher's class string on commas
                    // and dropping the two marker entries that the save adds at each end.
                    teacherListViewHolder.classAffectedLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            List<String> listShown=new ArrayList<>();
                            List<String> classNamelist1=new ArrayList<>();
                            // For example, a stored string holding a marker, A, B and the closing
                            // marker shows A and B. Arrays.asList gives a fixed-size view that is
                            // only read.
                            classNamelist1= Arrays.asList(teacherlist.get(teacherListViewHolder.getAdapterPosition()).getClass_name().split(","));
                            for (int j = 0; j < classNamelist1.size(); j++) {
                                if (!classNamelist1.get(j).equals("استقبال") && !classNamelist1.get(j).equals("اختر القسم")) {
                                    listShown.add(classNamelist1.get(j));
                                }
                            }

                            ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,listShown);
                            listView.setAdapter(arrayAdapter);
                            AlertDialog.Builder builder=new AlertDialog.Builder(context);
                            // The per-bind list view may still be inside an earlier dialog, and it
                            // must be removed before setView adds it again.
                            if (listView.getParent() != null) {
                                ((ViewGroup)listView.getParent()).removeView(listView);
                            }
                            builder.setTitle("الأقسام المسندة")
                                    .setCancelable(false)
                                    .setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    }).setView(listView);
                            AlertDialog alertDialog=builder.create();
                            // Text takes its direction from its first strong character, and the
                            // layout is right to left, so Arabic and Latin class names both read
                            // correctly.
                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            alertDialog.show();


                        }
                    });
                    // One-based row number for the assignment layout.
                    teacherListViewHolder.teacherNbr2.setText((position + 1) + "");
                    // The dialog's choices are the class names from saveUser, copied into an array
                    // because setMultiChoiceItems takes String[].
                    List<String> classNamelist1 = saveUser.getClass(context);
                    String[] classNamelist = new String[classNamelist1.size()];
                    // The checked flags and the checked indices belong to this bind, so checks
                    // made in one opening are still there when the dialog opens again, until the
                    // row is bound again. The stored class string does not preset them.
                    boolean[] selectedClass = new boolean[classNamelist1.size()];
                    ArrayList<Integer> classList = new ArrayList<>();
                    for (int j = 0; j < classNamelist1.size(); j++) {
                        classNamelist[j] = classNamelist1.get(j);
                    }
                    teacherListViewHolder.affectLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("إسناد الأقسام")
                                    .setCancelable(false)
                                    .setMultiChoiceItems(classNamelist, selectedClass, new DialogInterface.OnMultiChoiceClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                            if (isChecked) {
                                                // Sorting after each add keeps the saved order equal
                                                // to the order of the source list, not the click
                                                // order. Checking 2 and then 0 gives [0, 2].
                                                classList.add(which);
                                                Collections.sort(classList);
                                            } else
                                                classList.remove(Integer.valueOf(which));
                                        }
                                    })
                                    .setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Builds the stored string: a leading marker and a
                                            // comma, the checked names joined by commas, then a
                                            // comma and a trailing marker. Indices [0, 2] give the
                                            // marker, name 0, name 2 and the marker. With nothing
                                            // checked there is an empty item between the two
                                            // markers.
                                            StringBuilder stringBuilder = new StringBuilder();
                                            stringBuilder.append("اختر القسم".concat(","));
                                            for (int j = 0; j < classList.size(); j++) {
                                                stringBuilder.append(classNamelist[classList.get(j)]);
                                                if (j != classList.size() - 1)
                                                    stringBuilder.append(",");
                                            }
                                            stringBuilder.append(",".concat("استقبال"));

                                                // The class string is written only to local storage,
                                                // and only when AdminActivity.teacherListAll holds
                                                // this teacher's id. The rest of the record comes
                                                // from that cached entry.
                                                for (int k = 0; k < AdminActivity.teacherListAll.size(); k++) {
                                                    if (teacher.getId() == AdminActivity.teacherListAll.get(k).getId()) {
                                                        // Arguments are positional. The eight slots after
                                                        // the timetable are passed as empty strings here,
                                                        // while updateTeacher2 and updateTeacher3 pass the H
                                                        // values in the same place.
                                                        Common.dbHelper.teacherUpdateData(AdminActivity.teacherListAll.get(k).getId(),
                                                                AdminActivity.teacherListAll.get(k).getNom(),
                                                                AdminActivity.teacherListAll.get(k).getPrenom(),
                                                                AdminActivity.teacherListAll.get(k).getGrade(),
                                                                AdminActivity.teacherListAll.get(k).getMatiere(),
                                                                AdminActivity.teacherListAll.get(k).getEchlon(),
                                                                AdminActivity.teacherListAll.get(k).getEmail(),
                                                                AdminActivity.teacherListAll.get(k).getPhone(),
                                                                AdminActivity.teacherListAll.get(k).getPassword(),
                                                                stringBuilder.toString(),
                                                                AdminActivity.teacherListAll.get(k).getAcadimy(),
                                                                AdminActivity.teacherListAll.get(k).getEtab(),
                                                                AdminActivity.teacherListAll.get(k).getToken(),
                                                                AdminActivity.teacherListAll.get(k).getD1(),
                                                                AdminActivity.teacherListAll.get(k).getL1(),
                                                                AdminActivity.teacherListAll.get(k).getM1(),
                                                                AdminActivity.teacherListAll.get(k).getR1(),
                                                                AdminActivity.teacherListAll.get(k).getJ1(),
                                                                AdminActivity.teacherListAll.get(k).getD2(),
                                                                AdminActivity.teacherListAll.get(k).getL2(),
                                                                AdminActivity.teacherListAll.get(k).getM2(),
                                                                AdminActivity.teacherListAll.get(k).getR2(),
                                                                AdminActivity.teacherListAll.get(k).getJ2(),
                                                                AdminActivity.teacherListAll.get(k).getD3(),
                                                                AdminActivity.teacherListAll.get(k).getL3(),
                                                                AdminActivity.teacherListAll.get(k).getM3(),
                                                                AdminActivity.teacherListAll.get(k).getR3(),
                                                                AdminActivity.teacherListAll.get(k).getJ3(),
                                                                AdminActivity.teacherListAll.get(k).getD4(),
                                                                AdminActivity.teacherListAll.get(k).getL4(),
                                                                AdminActivity.teacherListAll.get(k).getM4(),
                                                                AdminActivity.teacherListAll.get(k).getR4(),
                                                                AdminActivity.teacherListAll.get(k).getJ4(),
                                                                AdminActivity.teacherListAll.get(k).getD5(),
                                                                AdminActivity.teacherListAll.get(k).getL5(),
                                                                AdminActivity.teacherListAll.get(k).getM5(),
                                                                AdminActivity.teacherListAll.get(k).getR5(),
                                                                AdminActivity.teacherListAll.get(k).getJ5(),
                                                                AdminActivity.teacherListAll.get(k).getD6(),
                                                                AdminActivity.teacherListAll.get(k).getL6(),
                                                                AdminActivity.teacherListAll.get(k).getM6(),
                                                                AdminActivity.teacherListAll.get(k).getR6(),
                                                                AdminActivity.teacherListAll.get(k).getJ6(),
                                                                AdminActivity.teacherListAll.get(k).getD7(),
                                                                AdminActivity.teacherListAll.get(k).getL7(),
                                                                AdminActivity.teacherListAll.get(k).getM7(),
                                                                AdminActivity.teacherListAll.get(k).getR7(),
                                                                AdminActivity.teacherListAll.get(k).getJ7(),
                                                                AdminActivity.teacherListAll.get(k).getD8(),
                                                                AdminActivity.teacherListAll.get(k).getL8(),
                                                                AdminActivity.teacherListAll.get(k).getM8(),
                                                                AdminActivity.teacherListAll.get(k).getR8(),
                                                                AdminActivity.teacherListAll.get(k).getJ8(),
                                                                "","","","","","","","",
                                                                AdminActivity.teacherListAll.get(k).getDate(),
                                                                AdminActivity.teacherListAll.get(k).getChiefClass(),
                                                                AdminActivity.teacherListAll.get(k).getChiefMatiere(),
                                                                AdminActivity.teacherListAll.get(k).getCcp());
                                                        break;
                                                    }
                                                }
                                                // Rebuilds the shown list from the checked indices,
                                                // because the in-memory teacher's class string is
                                                // not changed by this save.
                                                List<String> className = new ArrayList<>();
                                                for (int a = 0; a < classList.size(); a++) {
                                                    className.add(classNamelist[classList.get(a)]);
                                                }
                                                // The per-bind list view now shows the saved
                                                // classes.
                                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, className);
                                                listView.setAdapter(arrayAdapter);

                                                // Replaces the tap listener so the next tap shows
                                                // the list just saved instead of splitting the class
                                                // string held in memory.
                                                teacherListViewHolder.classAffectedLL.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                        if (listView.getParent() != null) {
                                                            ((ViewGroup) listView.getParent()).removeView(listView);
                                                        }
                                                        builder.setTitle("الأقسام المسندة")
                                                                .setCancelable(false).setView(listView)
                                                                .setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                        dialog.dismiss();
                                                                    }
                                                                });

                                                        AlertDialog alertDialog = builder.create();
                                                        alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                                        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                                        alertDialog.show();
                                                    }
                                                });
                                        }
                                    })
                                    .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Clears every check and the index list. AlertDialog buttons
                                    // close the dialog, so the next opening starts with nothing
                                    // checked.
                                    for (int i = 0; i < selectedClass.length; i++) {
                                        selectedClass[i] = false;
                                        classList.clear();
                                    }
                                }
                            });
                            // The window exists only after create(), so the direction settings
                            // come between create() and show().
                            AlertDialog alertDialog = builder.create();
                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            alertDialog.show();
                        }
                    });
                }
            }
        }

    @Override
    public int getItemCount() {
        // Row count follows the list that the bind branch reads: admins for 11, workers for 12,
        // teachers for everything else, including 10.
        if (test== 11) {
            return adminList.size();
        }else if (test==12){
            return workerList.size();
        }else {
            return teacherlist.size();
        }
    }
    /**
     * Replaces the teacher list with a new copy and redraws. Later deletions and edits in this
     * adapter change only the copy, not the caller's list.
     */
    public void setFilter(List<Teacher> filteredNames) {
        teacherlist=new ArrayList<>();
        teacherlist.addAll(filteredNames);
        notifyDataSetChanged();
    }
    /**
     * Same replacement for the admin list used in mode 11.
     */
    public void setFilterAdmin(List<Admin> filteredNames) {
        adminList=new ArrayList<>();
        adminList.addAll(filteredNames);
        notifyDataSetChanged();
    }
    /**
     * Same replacement for the worker list used in mode 12.
     */
    public void setFilterWorker(List<Worker> filteredNames) {
        workerList=new ArrayList<>();
        workerList.addAll(filteredNames);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of all three row layouts. findViewById returns null for ids absent from the
     * inflated layout, so each bind branch uses only its own layout's views.
     */
    class TeacherListViewHolder extends RecyclerView.ViewHolder {
        private TextView teacherPhone,teacher_name, matiere,teacherNbr,teacherNbr2,teacherNameAffectTV,activeNbrTV,teacherNameActiveTV,matiereActiveTV,emailActiveTV;
        private Switch activeBox;
        private CardView teacherCardView,teacherCardView2;
        private CheckBox chiefMatiereBox;
        private Spinner chiefClassSP;
        private LinearLayout classAffectedLL,affectLL;
        private ImageView teacherMenu;

        /**
         * Every lookup runs whatever the layout, and the ones that miss leave their fields null.
         */
        public TeacherListViewHolder(@NonNull View itemView) {
            super(itemView);


            teacherPhone=(TextView)itemView.findViewById(R.id.teacherPhone);
            teacherMenu=(ImageView)itemView.findViewById(R.id.teacherMenu);
            chiefMatiereBox=(CheckBox)itemView.findViewById(R.id.chiefMatiereBox);
            chiefClassSP=(Spinner)itemView.findViewById(R.id.chiefClassSP);
            teacherCardView2=(CardView) itemView.findViewById(R.id.teacherCardView2);
            teacherCardView = itemView.findViewById(R.id.teacherCardView);
            teacher_name = itemView.findViewById(R.id.teacherNameTV);
            matiere = itemView.findViewById(R.id.teacherMatiereTV);
            teacherNbr=(TextView)itemView.findViewById(R.id.teacherNbr);
            teacherNbr2=(TextView)itemView.findViewById(R.id.teacherNbr2);
            affectLL=(LinearLayout)itemView.findViewById(R.id.affectLL);
            teacherNameAffectTV=(TextView)itemView.findViewById(R.id.teacherNameAffectTV);
            classAffectedLL=(LinearLayout)itemView.findViewById(R.id.classAffectedLL);
            activeNbrTV=(TextView)itemView.findViewById(R.id.activeNbrTV);
            teacherNameActiveTV=(TextView)itemView.findViewById(R.id.teacherNameActiveTV);
            matiereActiveTV=(TextView)itemView.findViewById(R.id.matiereActiveTV);
            emailActiveTV=(TextView)itemView.findViewById(R.id.emailActiveTV);
            activeBox=(Switch)itemView.findViewById(R.id.activeBox);
        }
    }
    /**
     * Selects the item that getIndex finds, and position 0 when nothing matches.
     */
    private void selectSpinnerItem(Spinner spinner,String value){
        spinner.setSelection(getIndex(spinner,value));
    }

    /**
     * Finishes the current page and starts the next one with the same size and the next number,
     * for example page 1 at 594 by 842 followed by page 2 at the same size. The caller must reset
     * its row coordinates, because the new canvas starts empty.
     */
    private void startNextPage(PdfDocument pdfDocument) {
        pdfDocument.finishPage(page);
        // PageInfo cannot be changed, so a new one is built from the previous page's width, height
        // and number plus one.
        pageInfo = new PdfDocument.PageInfo.Builder(pageInfo.getPageWidth(), pageInfo.getPageHeight(), pageInfo.getPageNumber() + 1).create();
        page = pdfDocument.startPage(pageInfo);
        canvas = page.getCanvas();
    }

    /**
     * Linear search for the first item whose text equals the item ignoring case. For items ["x",
     * "Y"] and "y" it returns 1. With no match, or a null item, it returns 0.
     */
    private int getIndex(Spinner spinner, String item) {
        int i=0;
        for (i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(item))
            {
                return i;
            }
        }
        // Falling back to 0 leaves the spinner on its first entry, which in these lists is the
        // placeholder or the first value.
        return 0;
    }
    /**
     * Validates the edit form, then writes in order: the local teacher row, the exam and
     * performance rows with the same id, the in-memory list, and finally the remote record, whose
     * outcome closes the dialogs.
     */
    private void updateTeacher(Teacher oldTeacher){

        // Reads the shared form fields, which the card click bound for the dialog now open.
        String nameS=teacherNomEt.getText().toString();
        String prenomS=teacherPrenomEt.getText().toString();
        String dateS=addTeacherDate.getText().toString();
        String ccpS=teacherCcpEt.getText().toString();
        String phoneS=teacherPhoneEt.getText().toString();
        String idS=teacherIdEt.getText().toString();
        // Checks run in order and only the first failure is reported. Nothing is written until all
        // of them pass.
        if(nameS.equals("")){
            teacherNomEt.setError("أدخل لقب الأستاذ");
            teacherNomEt.requestFocus();
        }else if (prenomS.equals("")){
            teacherPrenomEt.setError("أدخل إسم الأستاذ");
            teacherPrenomEt.requestFocus();
        }else if (dateS.equals("")){
            addTeacherDate.setError("أدخل تاريخ الميلاد");
            addTeacherDate.requestFocus();
        }else if (selectedMatiere2.equals("") || selectedMatiere2.equals("إختر المادة")){
            Toast.makeText(context, "إختر المادة", Toast.LENGTH_LONG).show();
        }
        else if(idS.equals("")){
            // The id field is disabled and prefilled, so it is empty only if the teacher's id was.
            teacherIdEt.setError("Enter ID");
            teacherIdEt.requestFocus();
        }else {

            // The progress dialog stays up until the remote write finishes, fails, or finds no
            // match.
            Common.dialog.show();
            // The disabled field holds String.valueOf of the id, so "12.0" parses back to 12.0. A
            // value that is not a number would throw here.
            double id = Double.parseDouble(idS);
            // Remote copy: classes, timetable and hours come from the old record (email, password and
            // token from the cloud record), while academy and school come from Common for the current context.
            Teacher teacher = new Teacher(id, nameS, prenomS,
                    selectedGrade, selectedMatiere2,
                    selectedEchlon, oldTeacher.getEmail(), phoneS,
                    oldTeacher.getPassword(), oldTeacher.getClass_name(),Common.acadimy(context),Common.etab(context),  oldTeacher.getToken(),
                    oldTeacher.getD1(),oldTeacher.getL1(), oldTeacher.getM1(), oldTeacher.getR1(), oldTeacher.getJ1(),
                    oldTeacher.getD2(),oldTeacher.getL2(), oldTeacher.getM2(), oldTeacher.getR2(), oldTeacher.getJ2(),
                    oldTeacher.getD3(),oldTeacher.getL3(), oldTeacher.getM3(), oldTeacher.getR3(), oldTeacher.getJ3(),
                    oldTeacher.getD4(),oldTeacher.getL4(), oldTeacher.getM4(), oldTeacher.getR4(), oldTeacher.getJ4(),
                    oldTeacher.getD5(),oldTeacher.getL5(), oldTeacher.getM5(), oldTeacher.getR5(), oldTeacher.getJ5(),
                    oldTeacher.getD6(),oldTeacher.getL6(), oldTeacher.getM6(), oldTeacher.getR6(), oldTeacher.getJ6(),
                    oldTeacher.getD7(),oldTeacher.getL7(), oldTeacher.getM7(), oldTeacher.getR7(), oldTeacher.getJ7(),
                    oldTeacher.getD8(),oldTeacher.getL8(), oldTeacher.getM8(), oldTeacher.getR8(), oldTeacher.getJ8(),
                    oldTeacher.getH1(),   oldTeacher.getH2(),   oldTeacher.getH3(),   oldTeacher.getH4(),   oldTeacher.getH5(), oldTeacher.getH6(),  oldTeacher.getH7(),  oldTeacher.getH8(),dateS,oldTeacher.getChiefClass(),
                    oldTeacher.getChiefMatiere(),"","","",ccpS);
            // The local teacher row is rewritten only when the cached AdminActivity.teacherListAll
            // holds this id. The timetable, classes and credentials are kept from the old record.
            for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                if (AdminActivity.teacherListAll.get(i).getId() == oldTeacher.getId()) {

                    // Academy and school come from Common for the current context, the same values
                    // the remote copy receives.
                    Common.dbHelper.teacherUpdateData(id, nameS, prenomS, selectedGrade, selectedMatiere2, selectedEchlon, oldTeacher.getEmail(),
                            phoneS, oldTeacher.getPassword(), oldTeacher.getClass_name(), Common.acadimy(context), Common.etab(context), oldTeacher.getToken(),
                            oldTeacher.getD1(), oldTeacher.getL1(), oldTeacher.getM1(), oldTeacher.getR1(), oldTeacher.getJ1(),
                            oldTeacher.getD2(), oldTeacher.getL2(), oldTeacher.getM2(), oldTeacher.getR2(), oldTeacher.getJ2(),
                            oldTeacher.getD3(), oldTeacher.getL3(), oldTeacher.getM3(), oldTeacher.getR3(), oldTeacher.getJ3(),
                            oldTeacher.getD4(), oldTeacher.getL4(), oldTeacher.getM4(), oldTeacher.getR4(), oldTeacher.getJ4(),
                            oldTeacher.getD5(), oldTeacher.getL5(), oldTeacher.getM5(), oldTeacher.getR5(), oldTeacher.getJ5(),
                            oldTeacher.getD6(), oldTeacher.getL6(), oldTeacher.getM6(), oldTeacher.getR6(), oldTeacher.getJ6(),
                            oldTeacher.getD7(), oldTeacher.getL7(), oldTeacher.getM7(), oldTeacher.getR7(), oldTeacher.getJ7(),
                            oldTeacher.getD8(), oldTeacher.getL8(), oldTeacher.getM8(), oldTeacher.getR8(), oldTeacher.getJ8(),
                            oldTeacher.getH1(), oldTeacher.getH2(), oldTeacher.getH3(), oldTeacher.getH4(), oldTeacher.getH5(), oldTeacher.getH6(), oldTeacher.getH7(), oldTeacher.getH8(),
                            dateS, oldTeacher.getChiefClass(), oldTeacher.getChiefMatiere(), ccpS);

                    break;
                }
            }
            // The first exam row with the old id gets the new id, names and subject. Its timetable
            // fields are copied back unchanged.
            List<ExamTeacher> examTeacherList=new ArrayList<>();
            examTeacherList=Common.dbHelper.getExamTeacherData();
                for (int i = 0; i < examTeacherList.size(); i++) {
                    ExamTeacher examTeacher=examTeacherList.get(i);
                    if (examTeacher.getId() ==oldTeacher.getId()) {

                        Common.dbHelper.examTeacherUpdateData(id, nameS,prenomS, selectedMatiere2,
                                examTeacher.getD1(),examTeacher.getL1(), examTeacher.getM1(),examTeacher.getR1(), examTeacher.getJ1(),
                                examTeacher.getD2(),examTeacher.getL2(), examTeacher.getM2(),examTeacher.getR2(), examTeacher.getJ2(),
                                examTeacher.getD3(),examTeacher.getL3(), examTeacher.getM3(),examTeacher.getR3(), examTeacher.getJ3(),
                                examTeacher.getD4(),examTeacher.getL4(), examTeacher.getM4(),examTeacher.getR4(), examTeacher.getJ4()
                        );

                        break;
                    }
                }

            // The first performance row with the old id gets the edited identity fields and the
            // postal account value. Its scores, absences, notes and observations are copied back
            // unchanged.
            List<RendementTeacher> rendementTeacherList=new ArrayList<>();
                rendementTeacherList=Common.dbHelper.getRendementData();
                for (int i = 0; i < rendementTeacherList.size(); i++) {
                    RendementTeacher rendementTeacher= rendementTeacherList.get(i);
                    if (rendementTeacher.getId() ==oldTeacher.getId()) {

                        // A long positional argument list, so the order must match
                        // rendementUpdateData exactly.
                        Common.dbHelper.rendementUpdateData(id, nameS,prenomS, selectedGrade,
                                selectedMatiere2,selectedEchlon,
                                rendementTeacher.getSinf(),ccpS,rendementTeacher.getNote(),rendementTeacher.getRotba(),
                                rendementTeacher.getN1_1(),rendementTeacher.getN1_2(),rendementTeacher.getN1_3(),
                                rendementTeacher.getN2_1(),rendementTeacher.getN2_2(),rendementTeacher.getN2_3(),
                                rendementTeacher.getN3_1(),rendementTeacher.getN3_2(),rendementTeacher.getN3_3(),
                                rendementTeacher.getN4_1(),rendementTeacher.getN4_2(),rendementTeacher.getN4_3(),
                                rendementTeacher.getN5_1(),rendementTeacher.getN5_2(),rendementTeacher.getN5_3(),
                                rendementTeacher.getN6_1(),rendementTeacher.getN6_2(),rendementTeacher.getN6_3(),
                                rendementTeacher.getN7_1(),rendementTeacher.getN7_2(),rendementTeacher.getN7_3(),
                                rendementTeacher.getN21_1(),rendementTeacher.getN21_2(),rendementTeacher.getN21_3(),
                                rendementTeacher.getN22_1(),rendementTeacher.getN22_2(),rendementTeacher.getN22_3(),
                                rendementTeacher.getN23_1(),rendementTeacher.getN23_2(),rendementTeacher.getN23_3(),
                                rendementTeacher.getN24_1(),rendementTeacher.getN24_2(),rendementTeacher.getN24_3(),
                                rendementTeacher.getN25_1(),rendementTeacher.getN25_2(),rendementTeacher.getN25_3(),
                                rendementTeacher.getN26_1(),rendementTeacher.getN26_2(),rendementTeacher.getN26_3(),
                                rendementTeacher.getN27_1(),rendementTeacher.getN27_2(),rendementTeacher.getN27_3(),

                                rendementTeacher.getN31_1(),rendementTeacher.getN31_2(),rendementTeacher.getN31_3(),
                                rendementTeacher.getN32_1(),rendementTeacher.getN32_2(),rendementTeacher.getN32_3(),
                                rendementTeacher.getN33_1(),rendementTeacher.getN33_2(),rendementTeacher.getN33_3(),
                                rendementTeacher.getN34_1(),rendementTeacher.getN34_2(),rendementTeacher.getN34_3(),
                                rendementTeacher.getN35_1(),rendementTeacher.getN35_2(),rendementTeacher.getN35_3(),
                                rendementTeacher.getN36_1(),rendementTeacher.getN36_2(),rendementTeacher.getN36_3(),
                                rendementTeacher.getN37_1(),rendementTeacher.getN37_2(),rendementTeacher.getN37_3(),
                                rendementTeacher.getN41_1(),rendementTeacher.getN41_2(),rendementTeacher.getN41_3(),
                                rendementTeacher.getN42_1(),rendementTeacher.getN42_2(),rendementTeacher.getN42_3(),
                                rendementTeacher.getN43_1(),rendementTeacher.getN43_2(),rendementTeacher.getN43_3(),
                                rendementTeacher.getN44_1(),rendementTeacher.getN44_2(),rendementTeacher.getN44_3(),
                                rendementTeacher.getN45_1(),rendementTeacher.getN45_2(),rendementTeacher.getN45_3(),
                                rendementTeacher.getN46_1(),rendementTeacher.getN46_2(),rendementTeacher.getN46_3(),
                                rendementTeacher.getN47_1(),rendementTeacher.getN47_2(),rendementTeacher.getN47_3(),
                                rendementTeacher.getNbrAbs(),rendementTeacher.getNbrAbs2(),rendementTeacher.getNbrAbs3(),
                                rendementTeacher.getNbrAbs4(),rendementTeacher.getToken(),
                                rendementTeacher.getNote2(),
                                rendementTeacher.getNote3(),
                                rendementTeacher.getNote4(),
                                rendementTeacher.getObs1(),
                                rendementTeacher.getObs2(),
                                rendementTeacher.getObs3(),
                                rendementTeacher.getObs4()
                        );

                        break;
                    }
                }

                // Patches the matching list entry in place so the row shows the edit at once,
                // before the remote result.
                for (int i = 0; i < teacherlist.size(); i++) {
                    if (teacherlist.get(i).getId() == oldTeacher.getId()) {

                        teacherlist.get(i).setId(id);
                        teacherlist.get(i).setNom(nameS);
                        teacherlist.get(i).setPrenom(prenomS);
                        teacherlist.get(i).setDate(dateS);
                        teacherlist.get(i).setCcp(ccpS);
                        teacherlist.get(i).setPhone(phoneS);
                        teacherlist.get(i).setGrade(selectedGrade);
                        teacherlist.get(i).setMatiere(selectedMatiere2);
                        teacherlist.get(i).setEchlon(selectedEchlon);
                        break;
                    }
                }
            // Redraws now, while the remote write continues after this method returns.
            notifyDataSetChanged();
            // Reads the whole "Teacher" node once and replaces the first child whose id matches.
            teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Stays false when no child matches or the node is empty, which leads to a
                    // single failure toast.
                    boolean found = false;
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                            // Remote teachers are found by scanning every child for the id; only
                            // the first match is overwritten with the whole record, keeping its active flag,
                            // email, password and token.
                            if (teacher1.getId()==oldTeacher.getId()) {
                                found = true;
                                teacher.setActive(teacher1.getActive());
                                teacher.setEmail(teacher1.getEmail());
                                teacher.setPassword(teacher1.getPassword());
                                teacher.setToken(teacher1.getToken());
                                // setValue replaces the whole remote child with the rebuilt
                                // object, after the four remote-only fields above have been copied
                                // into it.
                                teacherRef.child(dataSnapshot.getKey()).setValue(teacher).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Toast.makeText(context, "تمت عملية التعديل بنجاح", Toast.LENGTH_LONG).show();
                                            // The cache is reloaded from local storage and sorted
                                            // by subject in descending order; the edit dialog
                                            // closes only on success.
                                            AdminActivity.teacherListAll=Common.dbHelper.getTeacherData();
                                            Collections.sort(AdminActivity.teacherListAll, new Comparator<Teacher>() {
                                                @Override
                                                public int compare(Teacher teacher1, Teacher teacher2) {
                                                    return teacher2.getMatiere().compareTo(teacher1.getMatiere());
                                                }
                                            });
                                            mDialog.dismiss();
                                            Common.dialog.dismiss();
                                        } else {
                                            Toast.makeText(context, "لم تتم عملية التعديل", Toast.LENGTH_LONG).show();
                                            Common.dialog.dismiss();
                                        }
                                    }
                                });
                                break;
                            }
                        }
                    }
                    // No match means no remote write: a failure toast appears and the edit dialog
                    // stays open.
                    if (!found) {
                        Toast.makeText(context, "لم تتم عملية التعديل", Toast.LENGTH_LONG).show();
                        Common.dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A failed read is reported like a failed write and leaves the edit dialog
                    // open.
                    Toast.makeText(context, "لم تتم عملية التعديل", Toast.LENGTH_LONG).show();
                    Common.dialog.dismiss();
                }
            });
        }

    }
    /**
     * Writes a new head-of-class value: the full local row with classP in the chief-class
     * position, then the single "chiefClass" field on the first remote teacher with the same id.
     */
    private void updateTeacher2(Teacher oldTeacher,String classP){
        // A one-key map, so updateChildren changes only this field and leaves the rest of the
        // remote record as it is.
        Map<String, Object> map = new HashMap<>();
        map.put("chiefClass", classP);
            // The local write runs only when AdminActivity.teacherListAll holds this id, and it
            // takes every other field from the passed record.
            for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                if (AdminActivity.teacherListAll.get(i).getId() ==oldTeacher.getId()) {
                    Common.dbHelper.teacherUpdateData(oldTeacher.getId(), oldTeacher.getNom(),oldTeacher.getPrenom(), oldTeacher.getGrade(),
                            oldTeacher.getMatiere(),oldTeacher.getEchlon(), oldTeacher.getEmail(),oldTeacher.getPhone(), oldTeacher.getPassword(),
                            oldTeacher.getClass_name(),oldTeacher.getAcadimy(), oldTeacher.getEtab(), oldTeacher.getToken(),
                            oldTeacher.getD1(),oldTeacher.getL1(), oldTeacher.getM1(),oldTeacher.getR1(), oldTeacher.getJ1(),
                            oldTeacher.getD2(),oldTeacher.getL2(), oldTeacher.getM2(),oldTeacher.getR2(), oldTeacher.getJ2(),
                            oldTeacher.getD3(),oldTeacher.getL3(), oldTeacher.getM3(),oldTeacher.getR3(), oldTeacher.getJ3(),
                            oldTeacher.getD4(),oldTeacher.getL4(), oldTeacher.getM4(),oldTeacher.getR4(), oldTeacher.getJ4(),
                            oldTeacher.getD5(),oldTeacher.getL5(), oldTeacher.getM5(),oldTeacher.getR5(), oldTeacher.getJ5(),
                            oldTeacher.getD6(),oldTeacher.getL6(), oldTeacher.getM6(),oldTeacher.getR6(), oldTeacher.getJ6(),
                            oldTeacher.getD7(),oldTeacher.getL7(), oldTeacher.getM7(),oldTeacher.getR7(), oldTeacher.getJ7(),
                            oldTeacher.getD8(),oldTeacher.getL8(), oldTeacher.getM8(),oldTeacher.getR8(), oldTeacher.getJ8(),
                            oldTeacher.getH1(),oldTeacher.getH2(), oldTeacher.getH3(),oldTeacher.getH4(), oldTeacher.getH5(),oldTeacher.getH6(), oldTeacher.getH7(),oldTeacher.getH8(),
                            oldTeacher.getDate(),classP, oldTeacher.getChiefMatiere(), oldTeacher.getCcp());
                    break;
                }
            }

            // No progress dialog and no error reporting: a failed or unmatched read simply leaves
            // the remote record unchanged.
            teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                            if (teacher1.getId() ==oldTeacher.getId()) {

                                // updateChildren merges the map into the child and does not
                                // replace it.
                                teacherRef.child(dataSnapshot.getKey()).updateChildren(map);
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
     * Same two-step write as updateTeacher2, for the head-of-subject flag, with chief in its
     * position locally and under the "chiefMatiere" key remotely.
     */
    private void updateTeacher3(Teacher oldTeacher,String chief){
        Map<String, Object> map = new HashMap<>();
        map.put("chiefMatiere", chief);
        for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
            if (AdminActivity.teacherListAll.get(i).getId() ==oldTeacher.getId()) {
                Common.dbHelper.teacherUpdateData(oldTeacher.getId(), oldTeacher.getNom(),oldTeacher.getPrenom(), oldTeacher.getGrade(),
                    oldTeacher.getMatiere(),oldTeacher.getEchlon(), oldTeacher.getEmail(),oldTeacher.getPhone(), oldTeacher.getPassword(),
                    oldTeacher.getClass_name(),oldTeacher.getAcadimy(), oldTeacher.getEtab(), oldTeacher.getToken(),
                    oldTeacher.getD1(),oldTeacher.getL1(), oldTeacher.getM1(),oldTeacher.getR1(), oldTeacher.getJ1(),
                    oldTeacher.getD2(),oldTeacher.getL2(), oldTeacher.getM2(),oldTeacher.getR2(), oldTeacher.getJ2(),
                    oldTeacher.getD3(),oldTeacher.getL3(), oldTeacher.getM3(),oldTeacher.getR3(), oldTeacher.getJ3(),
                    oldTeacher.getD4(),oldTeacher.getL4(), oldTeacher.getM4(),oldTeacher.getR4(), oldTeacher.getJ4(),
                    oldTeacher.getD5(),oldTeacher.getL5(), oldTeacher.getM5(),oldTeacher.getR5(), oldTeacher.getJ5(),
                    oldTeacher.getD6(),oldTeacher.getL6(), oldTeacher.getM6(),oldTeacher.getR6(), oldTeacher.getJ6(),
                    oldTeacher.getD7(),oldTeacher.getL7(), oldTeacher.getM7(),oldTeacher.getR7(), oldTeacher.getJ7(),
                    oldTeacher.getD8(),oldTeacher.getL8(), oldTeacher.getM8(),oldTeacher.getR8(), oldTeacher.getJ8(),
                    oldTeacher.getH1(),oldTeacher.getH2(), oldTeacher.getH3(),oldTeacher.getH4(), oldTeacher.getH5(),oldTeacher.getH6(), oldTeacher.getH7(),oldTeacher.getH8(),
                    oldTeacher.getDate(),oldTeacher.getChiefClass(), chief, oldTeacher.getCcp());
                break;
                }
            }

            teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                            if (teacher1.getId() ==oldTeacher.getId()) {

                                teacherRef.child(dataSnapshot.getKey()).updateChildren(map);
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
     * Remote-only activation write: nothing changes in local storage. The first remote teacher
     * with the same id gets its "active" field merged.
     */
    private void updateTeacher4(Teacher oldTeacher,String active){
        Map<String, Object> map = new HashMap<>();
        map.put("active", active);
        teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        Teacher teacher1 = dataSnapshot.getValue(Teacher.class);
                        if (teacher1.getId() == oldTeacher.getId()) {
                            // Activation to "1" first sends a notification to the token stored on
                            // the remote record, then updates the flag. Deactivation sends
                            // nothing.
                            if(active.equals("1")){
                                Common.sendNotification(teacher1.getToken(),"تم تفعيل حسابكم في تطبيق AliSchool");
                            }
                                // Merges only "active" into the matched child and stops the scan.
                                teacherRef.child(dataSnapshot.getKey()).updateChildren(map);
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
     * Scans every child of TeacherActiveFragment.ref that has an "Admin" sub-node and merges the
     * flag into each admin whose email and password both match.
     */
    private void updateAdmin(Admin oldAdmin,String active){
        Map<String, Object> map = new HashMap<>();
        map.put("active", active);
        TeacherActiveFragment.ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        // Children without an "Admin" sub-node are skipped and never deserialized.
                        if (dataSnapshot.hasChild("Admin")) {
                            Admin admin1 = dataSnapshot.child("Admin").getValue(Admin.class);
                            // There is no break, so every matching admin under any child gets the
                            // flag, not only the first.
                            if (admin1.getEmail().equals(oldAdmin.getEmail()) && admin1.getPassword().equals(oldAdmin.getPassword())) {
                                TeacherActiveFragment.ref.child(dataSnapshot.getKey()).child("Admin").updateChildren(map);
                            }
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
     * Two-level scan: for each child of TeacherActiveFragment.ref, walk its "Worker" children and
     * merge the flag into the worker whose id matches.
     */
    private void updateWorker(Worker oldWorker,String active){
        Map<String, Object> map = new HashMap<>();
        map.put("active", active);
        TeacherActiveFragment.ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        for (DataSnapshot dataSnapshot2 : dataSnapshot.child("Worker").getChildren()) {
                            Worker worker = dataSnapshot2.getValue(Worker.class);
                            if (worker.getId() == oldWorker.getId() ){
                                TeacherActiveFragment.ref.child(dataSnapshot.getKey()).child("Worker").child(dataSnapshot2.getKey()).updateChildren(map);
                                // break leaves only the inner loop, so each top-level child can
                                // still contribute one match.
                                break;
                            }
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
     * Builds a one-page absence report for one teacher and one month. The header is drawn at once,
     * the attendance node is read, the matching dates become rows sorted newest first, and the
     * file is written and opened when the last row is drawn.
     */
    private void createAbsMonth(String monthEn,String monthAr,Teacher teacher){

        // Builds the shared wait dialog through Common.Dialog before showing it, and the data
        // callbacks below dismiss it.
        Common.Dialog(context,Common.wait1);
        Common.dialog.show();

        // The rows field is shared with createAbsYear, so a report must finish before another one
        // starts.
        teacherList.clear();
        teacherShowAttendanceRef= Common.ref(context).child("TeacherAttendance");
        // A fresh document for each report. It is closed after writing.
        PdfDocument pdfDocument=new PdfDocument();
        Paint paint=new Paint();
        // One page of 594 by 842 points, numbered 1. createAbsMonth never adds a second page.
        pageInfo=new PdfDocument.PageInfo.Builder(594,842, 1).create();
        page=pdfDocument.startPage(pageInfo);
        canvas=page.getCanvas();
        paint.setTypeface(typeface);
        // Common.entete1 paints onto the page before the title, using the paint and canvas set up
        // here.
        Common.entete1(paint,canvas,14,25,15,context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
        // Centered at x = 297, half the page width.
        canvas.drawText("كشف غياب فردي للأساتذة لشهر "+monthAr,  297, 90, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(14);
        // Right-aligned at x = 560, so the teacher line ends near the right margin. The subject
        // line ends at x = 360 on the same baseline.
        canvas.drawText("الأستاذ(ة):   "+teacher.getNom()+" "+teacher.getPrenom(), 560, 112, paint);
        canvas.drawText("المادة:   "+teacher.getMatiere(), 360, 112, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13);
        // Header row from y = 120 to 140. Reading right to left: number (530 to 570), date (440 to
        // 530), eight slot columns 40 points wide from 440 down to 120, and the note (30 to 120).
        canvas.drawLine(30, 120, 570, 120, paint);
        canvas.drawLine(30, 140, 570, 140, paint);
        canvas.drawLine(30, 120, 30, 140, paint);
        // Each label sits midway between its two rules, for example the first slot label at 420,
        // between 400 and 440.
        canvas.drawLine(120, 120, 120, 140, paint);
        canvas.drawText("الملاحظة", 75, 132, paint);
        canvas.drawLine(160, 120, 160, 140, paint);
        canvas.drawText("ح8", 140, 132, paint);
        canvas.drawLine(200, 120, 200, 140, paint);
        canvas.drawText("ح7", 180, 132, paint);
        canvas.drawLine(240, 120, 240, 140, paint);
        canvas.drawText("ح6", 220, 132, paint);
        canvas.drawLine(280, 120, 280, 140, paint);
        canvas.drawText("ح5", 260, 132, paint);
        canvas.drawLine(320, 120, 320, 140, paint);
        canvas.drawText("ح4", 300, 132, paint);
        canvas.drawLine(360, 120, 360, 140, paint);
        canvas.drawText("ح3", 340, 132, paint);
        canvas.drawLine(400, 120, 400, 140, paint);
        canvas.drawText("ح2", 380, 132, paint);
        canvas.drawLine(440, 120, 440, 140, paint);
        canvas.drawText("ح1", 420, 132, paint);
        canvas.drawLine(530, 120, 530, 140, paint);
        canvas.drawText("التاريخ", 485, 132, paint);
        canvas.drawText("الرقم", 550, 132, paint);
        canvas.drawLine(570, 120, 570, 140, paint);
        // The read is asynchronous, so everything from gathering rows to writing the file runs
        // later in this callback, after createAbsMonth has returned.
        teacherShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node leads to the no-absences toast at the end.
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Each first-level key is a date string in d-M-yyyy form.
                        String  date0= snapshot.getKey();
                        // A new SimpleDateFormat is made for each key, and the parsed date is
                        // stored in the shared static Common.selectedDate.
                        try {
                            // A key that does not parse leaves Common.selectedDate at its previous value, so
                            // that day is judged by the last parsed date.
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date0);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The shared static calendar is set to the key's date so its month can be
                        // named. For example, a key for day 5 of month 3 gives "mars" in French.
                        Common.calendar.setTime(Common.selectedDate);
                        // Only the month is compared, so keys from any year in that month are
                        // included.
                        month3 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault().getLanguage().equals("en") ? Locale.ENGLISH : Locale.FRENCH);

                        // month3 is the English long month name on an English device, else the French one, as the callers pass.
                        if (monthEn.equals(month3.toLowerCase(Locale.ROOT))) {
                            // Under a matching date, each child key is a teacher id with "."
                            // replaced by "-", because Realtime Database keys cannot contain ".".
                            for (DataSnapshot snapshot1 : snapshot.getChildren()) {

                                Teacher teacher0 = snapshot1.getValue(Teacher.class);
                                // For example, id 12.0 gives Double.toString "12.0", which becomes
                                // the key "12-0".
                                if (Double.toString(teacher.getId()).replace(".","-").equals(snapshot1.getKey())) {
                                    // Profile and timetable come from the cached
                                    // AdminActivity.teacherListAll entry, while the eight H values
                                    // come from the attendance entry. A teacher missing from the
                                    // cache adds no row.
                                    for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                        if (AdminActivity.teacherListAll.get(j).getId() == teacher.getId()) {
                                         Teacher tch = AdminActivity.teacherListAll.get(j);
                                            // The date key date0 is passed into the new record,
                                            // and the sort and rows below read each entry's date
                                            // through getDateAbs.
                                            Teacher teacher2 = new Teacher(tch.getId(), tch.getNom(), tch.getPrenom(),
                                            tch.getGrade(), tch.getMatiere(), tch.getEchlon(), tch.getEmail(), tch.getPhone(),
                                            tch.getPassword(), tch.getClass_name(), tch.getAcadimy(), tch.getEtab(), tch.getToken(),
                                            tch.getD1(), tch.getL1(), tch.getM1(), tch.getR1(), tch.getJ1(),
                                            tch.getD2(), tch.getL2(), tch.getM2(), tch.getR2(), tch.getJ2(),
                                            tch.getD3(), tch.getL3(), tch.getM3(), tch.getR3(), tch.getJ3(),
                                            tch.getD4(), tch.getL4(), tch.getM4(), tch.getR4(), tch.getJ4(),
                                            tch.getD5(), tch.getL5(), tch.getM5(), tch.getR5(), tch.getJ5(),
                                            tch.getD6(), tch.getL6(), tch.getM6(), tch.getR6(), tch.getJ6(),
                                            tch.getD7(), tch.getL7(), tch.getM7(), tch.getR7(), tch.getJ7(),
                                            tch.getD8(), tch.getL8(), tch.getM8(), tch.getR8(), tch.getJ8(),
                                            teacher0.getH1(), teacher0.getH2(), teacher0.getH3(), teacher0.getH4(), teacher0.getH5(),
                                            teacher0.getH6(), teacher0.getH7(), teacher0.getH8(), tch.getDate(),
                                            tch.getChiefClass(), tch.getChiefMatiere(), "", "", date0, "");
                                            teacherList.add(teacher2);

                                            // Setting j to the size ends the loop, so only the
                                            // first cached match adds a row for this date.
                                            j = AdminActivity.teacherListAll.size();
                                        }
                                    }
                                }
                            }
                        }  }
                    // Newest first: the comparator returns -1 when o1's date is later and 1
                    // otherwise. A date that does not parse throws out of the callback as a
                    // RuntimeException.
                    Collections.sort(teacherList, new Comparator<Teacher>() {
                        DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");
                        @Override
                        public int compare(Teacher o1, Teacher o2) {
                            try {
                                if (dateFormat.parse(o1.getDateAbs()).after(dateFormat.parse(o2.getDateAbs()))) {
                                    return -1;
                                }else {
                                    return 1;
                                }
                            } catch (ParseException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    // With no matching rows the callback ends in the no-absences toast and the
                    // wait dialog closes.
                    if (teacherList.size() > 0) {
                        // The first data row spans y = 140 to 160, with its text baseline at
                        // textTop + 20 = 152. Each row then moves down 20, so row index 2 spans
                        // 180 to 200.
                        int rowTop=140;//initial height
                        int textTop=132;//initial height
                        int absJustifie = 0;
                // Each iteration draws one row, and the last iteration also draws the footer and
                // writes the file.
                int size = teacherList.size();
                for (int i = 0; i < size; i++) {
                    Teacher teacher1 = teacherList.get(i);
                    try {
                        // Parses the row's date again to find its weekday, using the shared static
                        // calendar once more.
                        Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(teacher1.getDateAbs());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Common.calendar.setTime(Common.selectedDate);
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
                    // an index from 0 to 6 into Common.days.
                    day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

                    // Counts, over all rows, every slot whose flag is exactly "2". A row with "2"
                    // in slots 1 and 3 and a later row with "2" in slot 5 give a footer total of
                    // 3.
                    if (teacher1.getH1().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH2().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH3().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH4().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH5().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH6().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH7().equals("2")) {
                        absJustifie++;
                    }
                    if (teacher1.getH8().equals("2")) {
                        absJustifie++;
                    }
                    // Row rules mirror the header columns, shifted down by rowTop - 120.
                    canvas.drawLine(30, rowTop, 570, rowTop, paint);
                    canvas.drawLine(30, rowTop + 20, 570, rowTop + 20, paint);
                    canvas.drawLine(30, rowTop, 30, rowTop + 20, paint);
                    canvas.drawLine(120, rowTop, 120, rowTop + 20, paint);
                    // The note column is left empty.
                    canvas.drawText("", 75, textTop + 20, paint);
                    canvas.drawLine(160, rowTop, 160, rowTop + 20, paint);
                    // In every slot column the day name chooses which timetable getter family (D,
                    // L, M, R or J) supplies the text, paired with that slot's flag in
                    // Common.firstPartIfMarked. A day that matches none of the five compared names
                    // leaves the cell empty.
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD8(), teacher1.getH8()), 140, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL8(), teacher1.getH8()), 140, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM8(), teacher1.getH8()), 140, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR8(), teacher1.getH8()), 140, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ8(), teacher1.getH8()), 140, textTop + 20, paint);
                    }
                    // The column from 160 to 200 carries slot 7, and slot numbers grow toward the
                    // right.
                    canvas.drawLine(200, rowTop, 200, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD7(), teacher1.getH7()), 180, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL7(), teacher1.getH7()), 180, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM7(), teacher1.getH7()), 180, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR7(), teacher1.getH7()), 180, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ7(), teacher1.getH7()), 180, textTop + 20, paint);
                    }
                    canvas.drawLine(240, rowTop, 240, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD6(), teacher1.getH6()), 220, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL6(), teacher1.getH6()), 220, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM6(), teacher1.getH6()), 220, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR6(), teacher1.getH6()), 220, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ6(), teacher1.getH6()), 220, textTop + 20, paint);
                    }
                    canvas.drawLine(280, rowTop, 280, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD5(), teacher1.getH5()), 260, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL5(), teacher1.getH5()), 260, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM5(), teacher1.getH5()), 260, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR5(), teacher1.getH5()), 260, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ5(), teacher1.getH5()), 260, textTop + 20, paint);
                    }
                    canvas.drawLine(320, rowTop, 320, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD4(), teacher1.getH4()), 300, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL4(), teacher1.getH4()), 300, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM4(), teacher1.getH4()), 300, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR4(), teacher1.getH4()), 300, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ4(), teacher1.getH4()), 300, textTop + 20, paint);
                    }
                    canvas.drawLine(360, rowTop, 360, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD3(), teacher1.getH3()), 340, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL3(), teacher1.getH3()), 340, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM3(), teacher1.getH3()), 340, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR3(), teacher1.getH3()), 340, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ3(), teacher1.getH3()), 340, textTop + 20, paint);
                    }
                    canvas.drawLine(400, rowTop, 400, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD2(), teacher1.getH2()), 380, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL2(), teacher1.getH2()), 380, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM2(), teacher1.getH2()), 380, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR2(), teacher1.getH2()), 380, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ2(), teacher1.getH2()), 380, textTop + 20, paint);
                    }
                    // The slot 1 column sits between 400 and 440, next to the date column.
                    canvas.drawLine(440, rowTop, 440, rowTop + 20, paint);
                    if (day.equals("الأحد")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getD1(), teacher1.getH1()), 420, textTop + 20, paint);
                    } else if (day.equals("الإثنين")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getL1(), teacher1.getH1()), 420, textTop + 20, paint);
                    } else if (day.equals("الثلاثاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getM1(), teacher1.getH1()), 420, textTop + 20, paint);
                    } else if (day.equals("الأربعاء")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getR1(), teacher1.getH1()), 420, textTop + 20, paint);
                    } else if (day.equals("الخميس")) {
                        canvas.drawText(Common.firstPartIfMarked(teacher1.getJ1(), teacher1.getH1()), 420, textTop + 20, paint);
                    }
                    canvas.drawLine(530, rowTop, 530, rowTop + 20, paint);
                    // The absence date sits centered at 485, and the one-based row number at 550.
                    canvas.drawText(teacher1.getDateAbs(), 485, textTop + 20, paint);
                    canvas.drawText(i + 1 + "", 550, textTop + 20, paint);
                    canvas.drawLine(570, rowTop, 570, rowTop + 20, paint);

                    // On the last row, adds the footer: a total box from x = 250 to 570 between
                    // rowTop + 23 and rowTop + 43, the label and count, and a signature caption at
                    // textTop + 65. For three rows the last rowTop is 180, so the box spans 203 to
                    // 223.
                    if (i == teacherList.size() - 1) {
                        paint.setTextSize(15);
                        canvas.drawLine(250, rowTop + 23, 570, rowTop + 23, paint);
                        canvas.drawLine(250, rowTop + 43, 570, rowTop + 43, paint);
                        canvas.drawLine(250, rowTop + 23, 250, rowTop + 43, paint);
                        canvas.drawLine(340, rowTop + 23, 340, rowTop + 43, paint);
                        canvas.drawLine(570, rowTop + 23, 570, rowTop + 43, paint);
                        // The label is centered at 455 in the right cell (340 to 570), and the
                        // count at 295 in the left cell (250 to 340).
                        canvas.drawText("مجموع الحصص الضائعة", 455, textTop + 45, paint);
                        canvas.drawText(absJustifie + "", 295, textTop + 47, paint);
                        canvas.drawText("إمضاء المدير(ة)", 120, textTop + 65, paint);

                        // The page is finished before writing, as PdfDocument requires. The wait
                        // dialog closes now, before the file is written.
                        pdfDocument.finishPage(page);
                        Common.dialog.dismiss();
                        // Folder path: the result of Common.getInternalStorageDirectoryPath, then
                        // Downloads, then the app folder. Missing folders are created with mkdirs.
                        String folder_main = String.format("%1s/%2s/%3s",
                                Common.getInternalStorageDirectoryPath(context),
                                Environment.DIRECTORY_DOWNLOADS,
                                "SchoolApp");
                        folder = new File(folder_main);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // Absence reports go into their own subfolder of the app folder.
                        folder2 = new File(folder, "الغيابات");
                        if (!folder2.exists()) {
                            folder2.mkdirs();
                        }

                        // The file name holds the report prefix, the month label, the surname with
                        // "/" removed and the first name. The same base, without ".pdf", is passed
                        // to Common.openPdf.
                        file = new File(folder2,
                                "كشف غياب شهر "+monthAr+" " + teacher.getNom().replace("/", "") + " " +
                                        teacher.getPrenom() + ".pdf");
                        try {
                            // FileOutputStream truncates an existing file of the same name, so
                            // running the report again replaces the earlier PDF.
                            pdfDocument.writeTo(new FileOutputStream(file));
                            Common.openPdf(context,"الغيابات","كشف غياب شهر "+monthAr+" " + teacher.getNom().replace("/", "") + " " +
                                    teacher.getPrenom());
                            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The document is closed after the write attempt, whether or not it
                        // succeeded.
                        pdfDocument.close();

                    }
                    // Moves to the next row's band, 20 points lower.
                    rowTop = 20 + rowTop;
                    textTop = 20 + textTop;
                }
            }else{
                // The node exists but no date in the chosen month holds this teacher.
                Toast.makeText(context, "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                        Common.dialog.dismiss();
                    }
                }
                else {
                    // The whole attendance node is missing.
                    Toast.makeText(context, "لا يوجد غيابات في هذا الشهر", Toast.LENGTH_SHORT).show();
                    Common.dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
    /**
     * Builds a multi-page report of every absence date of one teacher, in every month and year.
     * The layout matches createAbsMonth, plus page breaks and a file written after the loop.
     */
    private void createAbsYear(Teacher teacher){

        Common.Dialog(context,Common.wait1);
        Common.dialog.show();

        // Shares the rows field with createAbsMonth and clears it first.
        teacherList.clear();
        teacherShowAttendanceRef=Common.ref(context).child("TeacherAttendance");
        PdfDocument pdfDocument=new PdfDocument();
        Paint paint=new Paint();
        pageInfo=new PdfDocument.PageInfo.Builder(594,842, 1).create();
        page=pdfDocument.startPage(pageInfo);
        canvas=page.getCanvas();
        paint.setTypeface(typeface);
        Common.entete1(paint,canvas,14,25,15,context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
        canvas.drawText("كشف غياب فردي سنوي",  297, 90, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(14);
        canvas.drawText("الأستاذ(ة):   "+teacher.getNom()+" "+teacher.getPrenom(), 560, 112, paint);
        canvas.drawText("المادة:   "+teacher.getMatiere(), 360, 112, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13);
        canvas.drawLine(30, 120, 570, 120, paint);
        canvas.drawLine(30, 140, 570, 140, paint);
        canvas.drawLine(30, 120, 30, 140, paint);
        canvas.drawLine(120, 120, 120, 140, paint);
        canvas.drawText("الملاحظة", 75, 132, paint);
        canvas.drawLine(160, 120, 160, 140, paint);
        canvas.drawText("ح8", 140, 132, paint);
        canvas.drawLine(200, 120, 200, 140, paint);
        canvas.drawText("ح7", 180, 132, paint);
        canvas.drawLine(240, 120, 240, 140, paint);
        canvas.drawText("ح6", 220, 132, paint);
        canvas.drawLine(280, 120, 280, 140, paint);
        canvas.drawText("ح5", 260, 132, paint);
        canvas.drawLine(320, 120, 320, 140, paint);
        canvas.drawText("ح4", 300, 132, paint);
        canvas.drawLine(360, 120, 360, 140, paint);
        canvas.drawText("ح3", 340, 132, paint);
        canvas.drawLine(400, 120, 400, 140, paint);
        canvas.drawText("ح2", 380, 132, paint);
        canvas.drawLine(440, 120, 440, 140, paint);
        canvas.drawText("ح1", 420, 132, paint);
        canvas.drawLine(530, 120, 530, 140, paint);
        canvas.drawText("التاريخ", 485, 132, paint);

        canvas.drawText("الرقم", 550, 132, paint);
        canvas.drawLine(570, 120, 570, 140, paint);

        // Asynchronous like the month report, so all the work below happens in the callback.
        teacherShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        // Every date key is used, with no month or year filter.
                        String  date0= snapshot.getKey();

                            for (DataSnapshot snapshot1 : snapshot.getChildren()) {

                                Teacher teacher0 = snapshot1.getValue(Teacher.class);
                                // Child keys follow the same id form, so 12.0 matches "12-0".
                                if (Double.toString(teacher.getId()).replace(".","-").equals(snapshot1.getKey())) {
                                    for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                        if (AdminActivity.teacherListAll.get(j).getId() == teacher.getId()) {
                                            Teacher tch = AdminActivity.teacherListAll.get(j);
                                            Teacher teacher2 = new Teacher(tch.getId(), tch.getNom(), tch.getPrenom(),
                                                    tch.getGrade(), tch.getMatiere(), tch.getEchlon(), tch.getEmail(), tch.getPhone(),
                                                    tch.getPassword(), tch.getClass_name(), tch.getAcadimy(), tch.getEtab(), tch.getToken(),
                                                    tch.getD1(), tch.getL1(), tch.getM1(), tch.getR1(), tch.getJ1(),
                                                    tch.getD2(), tch.getL2(), tch.getM2(), tch.getR2(), tch.getJ2(),
                                                    tch.getD3(), tch.getL3(), tch.getM3(), tch.getR3(), tch.getJ3(),
                                                    tch.getD4(), tch.getL4(), tch.getM4(), tch.getR4(), tch.getJ4(),
                                                    tch.getD5(), tch.getL5(), tch.getM5(), tch.getR5(), tch.getJ5(),
                                                    tch.getD6(), tch.getL6(), tch.getM6(), tch.getR6(), tch.getJ6(),
                                                    tch.getD7(), tch.getL7(), tch.getM7(), tch.getR7(), tch.getJ7(),
                                                    tch.getD8(), tch.getL8(), tch.getM8(), tch.getR8(), tch.getJ8(),
                                                    teacher0.getH1(), teacher0.getH2(), teacher0.getH3(), teacher0.getH4(), teacher0.getH5(),
                                                    teacher0.getH6(), teacher0.getH7(), teacher0.getH8(), tch.getDate(),
                                                    tch.getChiefClass(), tch.getChiefMatiere(), "", "", date0, "");
                                            teacherList.add(teacher2);

                                            j = AdminActivity.teacherListAll.size();
                                        }
                                    }
                                }
                            }

                    }
                    // Same newest-first ordering as the month report, and it throws on a date that
                    // does not parse.
                    Collections.sort(teacherList, new Comparator<Teacher>() {
                        DateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");
                        @Override
                        public int compare(Teacher o1, Teacher o2) {
                            try {
                                if (dateFormat.parse(o1.getDateAbs()).after(dateFormat.parse(o2.getDateAbs()))) {
                                    return -1;
                                }else {
                                    return 1;
                                }
                            } catch (ParseException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    // Rows are drawn only when at least one date matched. Otherwise a toast is
                    // shown and the wait dialog closes.
                    if (teacherList.size() > 0) {
                        int rowTop=140;//initial height
                        int textTop=132;//initial height
                        int absJustifie = 0;
                        int size = teacherList.size();
                        // The same row loop as the month report, with a page-break check before
                        // each row and one before the footer.
                        for (int i = 0; i < size; i++) {
                            // A row that would end below 842 moves to a new page, restarting at
                            // rowTop 140. Rows start at 140, 160 and so on up to 820, so 35 rows
                            // fit per page and the 36th starts page 2. The new page gets no header
                            // or column titles.
                            if (rowTop + 20 > pageInfo.getPageHeight()) {
                                startNextPage(pdfDocument);
                                rowTop = 140;
                                textTop = 132;
                            }
                            Teacher teacher1 = teacherList.get(i);
                            try {
                                // The weekday is found the same way as in the month report,
                                // through the shared static calendar.
                                Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(teacher1.getDateAbs());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Common.calendar.setTime(Common.selectedDate);
                            day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];

                            // The count of "2" flags runs across all pages and ends up in the
                            // footer.
                            if (teacher1.getH1().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH2().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH3().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH4().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH5().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH6().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH7().equals("2")) {
                                absJustifie++;
                            }
                            if (teacher1.getH8().equals("2")) {
                                absJustifie++;
                            }
                            canvas.drawLine(30, rowTop, 570, rowTop, paint);
                            canvas.drawLine(30, rowTop + 20, 570, rowTop + 20, paint);
                            canvas.drawLine(30, rowTop, 30, rowTop + 20, paint);
                            canvas.drawLine(120, rowTop, 120, rowTop + 20, paint);
                            canvas.drawText("", 75, textTop + 20, paint);
                            canvas.drawLine(160, rowTop, 160, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD8(), teacher1.getH8()), 140, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL8(), teacher1.getH8()), 140, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM8(), teacher1.getH8()), 140, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR8(), teacher1.getH8()), 140, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ8(), teacher1.getH8()), 140, textTop + 20, paint);
                            }
                            canvas.drawLine(200, rowTop, 200, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD7(), teacher1.getH7()), 180, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL7(), teacher1.getH7()), 180, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM7(), teacher1.getH7()), 180, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR7(), teacher1.getH7()), 180, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ7(), teacher1.getH7()), 180, textTop + 20, paint);
                            }
                            canvas.drawLine(240, rowTop, 240, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD6(), teacher1.getH6()), 220, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL6(), teacher1.getH6()), 220, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM6(), teacher1.getH6()), 220, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR6(), teacher1.getH6()), 220, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ6(), teacher1.getH6()), 220, textTop + 20, paint);
                            }
                            canvas.drawLine(280, rowTop, 280, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD5(), teacher1.getH5()), 260, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL5(), teacher1.getH5()), 260, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM5(), teacher1.getH5()), 260, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR5(), teacher1.getH5()), 260, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ5(), teacher1.getH5()), 260, textTop + 20, paint);
                            }
                            canvas.drawLine(320, rowTop, 320, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD4(), teacher1.getH4()), 300, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL4(), teacher1.getH4()), 300, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM4(), teacher1.getH4()), 300, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR4(), teacher1.getH4()), 300, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ4(), teacher1.getH4()), 300, textTop + 20, paint);
                            }
                            canvas.drawLine(360, rowTop, 360, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD3(), teacher1.getH3()), 340, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL3(), teacher1.getH3()), 340, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM3(), teacher1.getH3()), 340, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR3(), teacher1.getH3()), 340, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ3(), teacher1.getH3()), 340, textTop + 20, paint);
                            }
                            canvas.drawLine(400, rowTop, 400, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD2(), teacher1.getH2()), 380, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL2(), teacher1.getH2()), 380, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM2(), teacher1.getH2()), 380, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR2(), teacher1.getH2()), 380, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ2(), teacher1.getH2()), 380, textTop + 20, paint);
                            }
                            canvas.drawLine(440, rowTop, 440, rowTop + 20, paint);
                            if (day.equals("الأحد")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getD1(), teacher1.getH1()), 420, textTop + 20, paint);
                            } else if (day.equals("الإثنين")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getL1(), teacher1.getH1()), 420, textTop + 20, paint);
                            } else if (day.equals("الثلاثاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getM1(), teacher1.getH1()), 420, textTop + 20, paint);
                            } else if (day.equals("الأربعاء")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getR1(), teacher1.getH1()), 420, textTop + 20, paint);
                            } else if (day.equals("الخميس")) {
                                canvas.drawText(Common.firstPartIfMarked(teacher1.getJ1(), teacher1.getH1()), 420, textTop + 20, paint);
                            }
                            canvas.drawLine(530, rowTop, 530, rowTop + 20, paint);
                            canvas.drawText(teacher1.getDateAbs(), 485, textTop + 20, paint);
                            canvas.drawText(i + 1 + "", 550, textTop + 20, paint);
                            canvas.drawLine(570, rowTop, 570, rowTop + 20, paint);

                            // On the last row, the footer is drawn on the current page, or on a
                            // new one if it would not fit.
                            if (i == teacherList.size() - 1) {
                                // The footer's lowest text sits at textTop + 65. textTop is rowTop
                                // - 8, so a last row at rowTop 800 gives 857, which is more than
                                // 842 and moves the footer to a fresh page at rowTop 140.
                                if (textTop + 65 > pageInfo.getPageHeight()) {
                                    startNextPage(pdfDocument);
                                    rowTop = 140;
                                    textTop = 132;
                                }
                                paint.setTextSize(15);
                                canvas.drawLine(250, rowTop + 23, 570, rowTop + 23, paint);
                                canvas.drawLine(250, rowTop + 43, 570, rowTop + 43, paint);
                                canvas.drawLine(250, rowTop + 23, 250, rowTop + 43, paint);
                                canvas.drawLine(340, rowTop + 23, 340, rowTop + 43, paint);
                                canvas.drawLine(570, rowTop + 23, 570, rowTop + 43, paint);
                                canvas.drawText("مجموع الحصص الضائعة", 455, textTop + 45, paint);
                                canvas.drawText(String.valueOf(absJustifie), 295, textTop + 47, paint);
                                canvas.drawText("إمضاء المدير(ة)", 120, textTop + 65, paint);

                                // Finishes whichever page holds the footer. Every earlier page was
                                // finished by startNextPage.
                                pdfDocument.finishPage(page);
                                Common.dialog.dismiss();

                            }
                            rowTop = 20 + rowTop;
                            textTop = 20 + textTop;
                        }
                        // The file is written after the loop, once every page is finished, in the
                        // same folders as the month report.
                        String folder_main = String.format("%1s/%2s/%3s",
                                Common.getInternalStorageDirectoryPath(context),
                                Environment.DIRECTORY_DOWNLOADS,
                                "SchoolApp");
                        folder = new File(folder_main);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        folder2 = new File(folder, "الغيابات");
                        if (!folder2.exists()) {
                            folder2.mkdirs();
                        }

                        // The file name holds the yearly prefix, the surname with "/" removed and
                        // the first name, so each run replaces that teacher's earlier yearly file.
                        file = new File(folder2,
                                "كشف غياب سنوي للأستاذ " + teacher.getNom().replace("/", "") + " " +
                                        teacher.getPrenom() + ".pdf");
                        try {
                            pdfDocument.writeTo(new FileOutputStream(file));
                            Common.openPdf(context,"الغيابات","كشف غياب سنوي للأستاذ " + teacher.getNom().replace("/", "") + " " +
                                    teacher.getPrenom());
                            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Closing releases the document after the write attempt.
                        pdfDocument.close();

                    }else{
                        // The node exists but no date holds this teacher.
                        Toast.makeText(context, "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                        Common.dialog.dismiss();
                    }
                }
                else {
                    // The attendance node is missing altogether.
                    Toast.makeText(context, "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                    Common.dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
}
