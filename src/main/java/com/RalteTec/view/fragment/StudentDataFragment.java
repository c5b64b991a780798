/*
 * Shows the admin's student list with boy, girl and total counters, a class filter, a name search
 * and a dialog for adding a student. onCreateView calls findStudent first to bind the fragment
 * views and replace the shared dbHelper. It then fills the list from AdminActivity.studentListAll
 * and wires the class spinner to rebuild the list and counters. findAlertDialog builds one
 * add-student dialog, which the floating button reopens with cleared fields. Saving validates the
 * form, writes local rows and two Firebase nodes keyed by the class key from transfer and the ID,
 * and shows the new row at once.
 */
package com.RalteTec.view.fragment;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.view.View.LAYOUT_DIRECTION_RTL;
import static com.RalteTec.Common.acadimy;
import static com.RalteTec.Common.arrayAdapter;
import static com.RalteTec.Common.datePickerDialog;
import static com.RalteTec.Common.dbHelper;
import static com.RalteTec.Common.dialog;
import static com.RalteTec.Common.etab;
import static com.RalteTec.Common.ref;
import static com.RalteTec.Common.saveUser;
import static com.RalteTec.Common.transfer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentListAdapter;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class StudentDataFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * view is the fragment's own layout; v is the add-student form inflated separately and placed
     * inside the AlertDialog built in findAlertDialog.
     */
    private View view, v;
    private RecyclerView studentListRV;
    private List<Student> studentList = new ArrayList<>();
    /**
     * Public and static, so other classes read the note rows loaded in onCreateView through this
     * field rather than through the fragment instance.
     */
    public static List<StudentNote> studentNoteList2 = new ArrayList<>();
    private StudentListAdapter studentListAdapter;
    private SearchView studentSearchView;
    private LinearLayout studentListLL2, studentListLL3;
    private FloatingActionButton addStudentFAB;
    private DatabaseReference studentRef;
    private EditText addStudentNom, addStudentPrenom, addStudentDate
            , addStudentLieu, addStudentID, addStudentEmail, addStudentPhone;
    private EditText mamanET, papaET, maladeET, mihnaET, wali2ET;
    private Spinner  studentClassSp, studentSystemSp
            , studentYearSp, studentBranchSp, studentClass1, studentSexSp
    , mo3idSp, yatimSp, moawazSp, fissalSp, kita3Sp, mamnouhSp, khalesSp, maladeSp
    , zomraSp;
    /**
     * The class filter's value for no filtering: while it equals "الكل", the spinner listener
     * shows every student in AdminActivity.studentListAll.
     */
    private String SelectedSex, SelectedSystem, SelectedYear, SelectedBranch, SelectedClass_nbr, SelectedClass="الكل";
    private Button addStudentBtn, cancelStudentBtn;
    private ArrayAdapter<String> sexAdapter, systemAdapter, yearAdapter
            , branchAdapter, class_nbrAdapter;
    private ArrayAdapter<String> khalesAdapter, moawazAdapter, yatimAdapter, maladeAdapter
            , zomraAdapter, kita3Adapter, fissalAdapter, mamnouhAdapter, mo3idAdapter;
    private String[] sex, system, year, branch, class_nbr;
    private String[] khales, moawaz, yatim, malade, zomra, kita3, fissal, mamnouh, mo3id;
    private String selectedKhales, selectedMoawaz, selectedYatim, selectedMalade, selectedZomra
            , selectedKita3, selectedFissal, selectedMamnouh, selectedMo3id;
    private AlertDialog.Builder builder;
    /**
     * Static counters shared outside the fragment; findStudent rebinds them to this fragment's
     * views each time the layout is created.
     */
    public static TextView studentGarçans, studentFilles, studentTotall;
    private List<String> classList3 = new ArrayList<>();
    /**
     * Count of students whose sex is exactly "ذكر" in the list currently shown; every recount
     * resets it to 0, and a new male student adds 1.
     */
    public static int sum = 0;


    /**
     * Order matters here: findStudent binds the views and creates dbHelper, both of which every
     * later step uses, and findAlertDialog must run before the dialog is created and its buttons
     * are wired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_data, container, false);
        v = ((LayoutInflater)  getContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_admin_add_student, container, false);

        findStudent();
        // Runs after findStudent because findStudent is what assigns the shared dbHelper used for
        // this query.
        studentNoteList2 = dbHelper.getStudentNoteData();

        // The class spinner only gets AdminActivity.classList through the Common helper when at
        // least one student is loaded; with none, it is left without this list.
        if (AdminActivity.studentListAll.size()>0) {
            arrayAdapter(getContext(), AdminActivity.classList, studentClass1);
        }

        // Copies every loaded student into the shown list. The second counter is total minus sum,
        // so any sex value other than "ذكر" counts there, e.g. 40 students with 22 "ذكر" show 22,
        // 18 and 40.
        studentList.clear();
        sum = 0;
        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
            studentList.add(AdminActivity.studentListAll.get(i));
            if (AdminActivity.studentListAll.get(i).getSex().equals("ذكر")) {
                sum = sum + 1;
            }
        }
        studentGarçans.setText("-ذكور " + sum);
        studentFilles.setText("-إناث " + (AdminActivity.studentListAll.size() - sum));
        studentTotall.setText("مج " + AdminActivity.studentListAll.size());
        // The adapter is handed studentList itself, so later edits to that list show after
        // notifyDataSetChanged or a new adapter.
        studentListAdapter = new StudentListAdapter(getContext(), studentList, "");
        studentListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        studentListAdapter.notifyDataSetChanged();
        studentListRV.setAdapter(studentListAdapter);

        // Each selection rebuilds studentList from the full list and recounts. A class matches
        // when transfer(student) equals the chosen text; e.g. a class with 30 students of whom 12
        // are "ذكر" shows 12, 18 and 30.
        studentClass1.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedClass = arg0.getItemAtPosition(position).toString();
                        studentList.clear();
                        sum = 0;
                        if (!SelectedClass.equals("الكل")){
                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                if (SelectedClass.equals(transfer(AdminActivity.studentListAll.get(i)))) {
                                    studentList.add(AdminActivity.studentListAll.get(i));

                                    if (AdminActivity.studentListAll.get(i).getSex().equals("ذكر")) {
                                        sum = sum + 1;
                                    }
                                }
                            }
                            studentGarçans.setText("-ذكور " + sum);
                            studentFilles.setText("-إناث " + (studentList.size() - sum));

                        }else{

                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                    studentList.add(AdminActivity.studentListAll.get(i));
                                    if (AdminActivity.studentListAll.get(i).getSex().equals("ذكر")) {
                                        sum = sum + 1;
                                    }
                            }
                            studentGarçans.setText("-ذكور " + sum);
                            studentFilles.setText("-إناث " + (studentList.size() - sum));
                        }
                        studentTotall.setText("مج " + studentList.size());
                        // A fresh adapter and layout manager are set on every selection rather
                        // than updating the old adapter in place.
                        studentListAdapter = new StudentListAdapter(getContext(), studentList, "");
                        studentListRV.setLayoutManager(new LinearLayoutManager(getContext()));
                        studentListAdapter.notifyDataSetChanged();
                        studentListRV.setAdapter(studentListAdapter);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
        findAlertDialog();
        // The dialog is created once and reused for every add, so the form widgets bound in
        // findAlertDialog keep their state between openings until the FAB clears them.
        final AlertDialog mDialog = builder.create();
        // Forces right-to-left layout on the dialog window; getWindow is available because the
        // dialog has already been created.
        mDialog.getWindow().getDecorView().setLayoutDirection(LAYOUT_DIRECTION_RTL);
        cancelStudentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built non-cancelable, so this button and a successful save are the
                // ways it closes.
                mDialog.cancel();
            }
        });

        addStudentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStudent(mDialog);
            }
        });


        // Shows the same dialog, then blanks each text field and puts every spinner back to its
        // first entry so no values from the previous student remain.
        addStudentFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.show();
                addStudentNom.setText("");
                addStudentPrenom.setText("");
                addStudentDate.setText("");
                addStudentLieu.setText("");
                addStudentID.setText("");
                addStudentEmail.setText("");
                addStudentPhone.setText("");
                studentSexSp.setSelection(0);
                studentSystemSp.setSelection(0);
                studentYearSp.setSelection(0);
                studentBranchSp.setSelection(0);
                studentClassSp.setSelection(0);
                mo3idSp.setSelection(0);
                yatimSp.setSelection(0);
                moawazSp.setSelection(0);
                fissalSp.setSelection(0);
                kita3Sp.setSelection(0);
                mamnouhSp.setSelection(0);
                khalesSp.setSelection(0);
                maladeSp.setSelection(0);
                zomraSp.setSelection(0);
                mamanET.setText("");
                papaET.setText("");
                maladeET.setText("");
                mihnaET.setText("");
                wali2ET.setText("");
            }
        });

        return view;
    }

    /**
     * Reads the form, stops at the first failed check, and otherwise writes the parent, student
     * and three note rows locally before starting the Firebase writes; the list and counters are
     * updated right away, without waiting for Firebase.
     */
    private void addStudent(AlertDialog mDialog) {
        final String nom = addStudentNom.getText().toString();
        final String prenom = addStudentPrenom.getText().toString();
        final String date = addStudentDate.getText().toString();
        final String lieu = addStudentLieu.getText().toString();
        String email = addStudentEmail.getText().toString();
        final String id = addStudentID.getText().toString();
        final String phone = addStudentPhone.getText().toString();
        final String maman =  mamanET.getText().toString();
        final String papa =  papaET.getText().toString();

        final String malade =  maladeET.getText().toString();
        final String mihna =  mihnaET.getText().toString();
        final String wali2 =  wali2ET.getText().toString();

        // Checks run in this order and only the first failure is reported: surname, first name,
        // birth date, email, ID, then the five spinners. Email may be left empty, but any text
        // entered must match Patterns.EMAIL_ADDRESS.
        if (nom.equals("")) {
            addStudentNom.setError("أدخل لقب التلميذ");
            addStudentNom.requestFocus();
        } else if (prenom.equals("")) {
            addStudentPrenom.setError("أدخل الإسم");
            addStudentPrenom.requestFocus();
        } else if (date.equals("")) {
            addStudentDate.setError("أدخل تاريخ الميلاد");
            addStudentDate.requestFocus();
        } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            addStudentEmail.setError("أدخل بريد إلكتروني صحيح");
            addStudentEmail.requestFocus();
        } else if (id.equals("")) {
            addStudentID.setError("Enter valid ID");
            addStudentID.requestFocus();
        } else if (SelectedYear.equals("السنة")) {
            Toast.makeText(getContext(), "إختر السنة", Toast.LENGTH_LONG).show();
        } else if (SelectedBranch.equals("إختر الشعبة")) {
            Toast.makeText(getContext(), "إختر الشعبة", Toast.LENGTH_LONG).show();
        } else if (SelectedClass_nbr.equals("القسم")) {
            Toast.makeText(getContext(), "إختر القسم", Toast.LENGTH_LONG).show();
        } else if (SelectedSex.equals("الجنس")) {
            Toast.makeText(getContext(), "إختر الجنس", Toast.LENGTH_LONG).show();
        } else if (SelectedSystem.equals("النظام")) {
            Toast.makeText(getContext(), "إختر النظام", Toast.LENGTH_LONG).show();
        } else {
            // The ID must be numeric; text like "12a" is rejected here before anything is shown or
            // written. SelectedClass_nbr below is parsed as an int.
            double id2;
            try {
                // Double.parseDouble also accepts forms such as "1e3", which becomes 1000.0 and is
                // stored under the key "1000-0".
                id2 = Double.parseDouble(id);
            } catch (NumberFormatException e) {
                addStudentID.setError("Enter valid ID");
                addStudentID.requestFocus();
                return;
            }
            // The shared progress dialog opened here is dismissed in both branches of the Firebase
            // completion listener.
            dialog.show();
            // Field values and their order, including the empty-string slots, match the
            // studentInsertData call below, so the Firebase node and the local row hold the same
            // data.
            Student student = new Student(id2, nom, prenom, SelectedSex
                    , SelectedYear, SelectedBranch, Integer.parseInt(SelectedClass_nbr), SelectedSystem
                    , email, phone, "", acadimy(getContext()), etab(getContext()),"","","","",""
                    ,"","","","",date,lieu,papa,"",selectedMo3id,
                    "","","",malade,selectedYatim, selectedMoawaz
                    ,selectedMamnouh, selectedKhales,selectedKita3,selectedFissal,
                    wali2, maman,selectedZomra,mihna);

            Parent parent = new Parent(id2, nom,papa,"","",phone,"",acadimy(getContext()),etab(getContext()),"","");
            // The class key from transfer groups the student: it names the Firebase child, tags
            // the note rows and is the value the class filter compares against.
            String key = transfer(student);
            // The loaded list already starts with "الكل"; it is saved back only when the key is new.
            classList3 = saveUser.getClass(getContext());
            // The class list is written back only when the key was missing, so repeated adds to
            // the same class leave the saved list unchanged.
            if (!classList3.contains(key)
            ) {
                classList3.add(key);
                saveUser.saveClass(getContext(), classList3);
            }
            // Local rows are written before Firebase answers; if the student write fails, the
            // completion listener deletes them again by the same numeric ID.
            dbHelper.parentInsertData(id2, nom,papa,"","",phone,"",acadimy(getContext()),etab(getContext()),"");
            dbHelper.studentInsertData(id2, nom, prenom,SelectedSex, SelectedYear, SelectedBranch,
                    Integer.parseInt(SelectedClass_nbr), SelectedSystem, email, phone,"",acadimy(getContext()),
                    etab(getContext()),"","","","","","",
                    "","","",date,lieu,papa,"",selectedMo3id,"","",""
                    ,malade,selectedYatim,
                    selectedMoawaz,selectedMamnouh, selectedKhales,selectedKita3,selectedFissal,
                    wali2, maman,selectedZomra,mihna);
            // The three note inserts create rows with blank note fields, each ending with the
            // class key, so that later note entry has a row to update for this student.
            dbHelper.studentNoteInsertData(id2, nom, prenom, "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", key);
            dbHelper.studentNoteInsertData2(id2, nom, prenom, "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", key);
            dbHelper.studentNoteInsertData3(id2, nom, prenom, "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", key);
            // The parent write has no completion listener; only the student write below decides
            // success or rollback.
            ref(getContext())
                    .child("Parent")
                    .child(key)
                    .child(Double.toString(id2).replace(".", "-"))
                    .setValue(parent);

            studentRef
                    .child(key)
                    .child(Double.toString(id2).replace(".", "-"))
                    .setValue(student).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    // The form is closed only on success. On failure the local rows written
                    // above are dropped and the form stays open.
                    if (task.isSuccessful()) {
                        Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                        // On success the full list is reloaded from the local database, so the
                        // next class filter also includes the new student.
                        AdminActivity.studentListAll = dbHelper.getStudentData();
                        dialog.dismiss();
                        mDialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // Rollback uses the same id2 that the inserts above used, then takes the
                        // student out of the shown list.
                        dbHelper.deleteParent(id2);
                        dbHelper.deleteStudentNote(id2);
                        dbHelper.deleteStudent(id2);
                        studentList.remove(student);
                        studentListAdapter.notifyDataSetChanged();
                        Toast.makeText(getContext(), "فشلت العملية", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Runs right after the write is started, before onComplete, so the student appears
            // while the Firebase write is still pending.
            studentList.add(student);
            if (student.getSex().equals("ذكر")) {
                sum = sum + 1;
            }
            studentGarçans.setText("-ذكور " + sum);
            // Same rule as elsewhere: the second figure is the shown size minus sum, so adding a
            // non-"ذكر" student raises only that figure and the total.
            studentFilles.setText("-إناث " + (studentList.size() - sum));
            studentTotall.setText("مج " + studentList.size());
            // Replaces the adapter as the class filter does, rather than only notifying the
            // existing one.
            studentListAdapter = new StudentListAdapter(getContext(), studentList, "");
            studentListRV.setLayoutManager(new LinearLayoutManager(getContext()));
            studentListAdapter.notifyDataSetChanged();
            studentListRV.setAdapter(studentListAdapter);
        }
    }

    /**
     * Binds the fragment views and sets studentRef to the Student child of ref; it also assigns a
     * new DbHelper to the shared Common field, replacing any instance other code held there.
     */
    private void findStudent(){

        studentRef = ref(getContext()).child("Student");
        dbHelper = new DbHelper(getContext());

        Toolbar toolbar = view.findViewById(R.id.student_list_toolbar);
        // The toolbar and the two extra layouts are hidden in this screen.
        toolbar.setVisibility(View.GONE);

        addStudentFAB = view.findViewById(R.id.addStudentBtn2);
        studentSearchView = view.findViewById(R.id.studentSearchView);
        // Keeps the search field from holding focus when the screen opens; the fragment itself
        // handles query changes.
        studentSearchView.clearFocus();
        studentSearchView.setOnQueryTextListener(this);
        studentListRV = view.findViewById(R.id.StudentListRV);
        studentClass1 = view.findViewById(R.id.studentClass1);
        studentTotall = view.findViewById(R.id.studentTotall);
        studentGarçans = view.findViewById(R.id.studentGarçans);
        studentFilles = view.findViewById(R.id.studentFilles);
        studentListLL2 = view.findViewById(R.id.studentListLL2);
        studentListLL2.setVisibility(View.GONE);
        studentListLL3 = view.findViewById(R.id.studentListLL3);
        studentListLL3.setVisibility(View.GONE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the shown studentList, so a search only covers the chosen class. The match is a
        // case-insensitive substring of surname or first name, and an empty query matches every
        // student.
        newText = newText.toLowerCase();
        ArrayList<Student> filteredList = new ArrayList<>();
        for (Student student : studentList) {
            final String nom1 = student.getNom().toLowerCase();
            final String prenom1 = student.getPrenom().toLowerCase();
            if (nom1.contains(newText)
                    || prenom1.contains(newText)
            ) {
                filteredList.add(student);
            }
        }
        // Only the adapter's displayed list is replaced; studentList keeps all students of the
        // class for the next query.
        studentListAdapter.setFilter(filteredList);

        return true;
    }

    /**
     * Builds the dialog around the form view v, binds each form widget, attaches the date picker
     * and gives every spinner its resource array and a listener that stores the chosen text in a
     * field read by addStudent.
     */
    private void findAlertDialog(){

        builder = new AlertDialog.Builder(getContext());
        // setCancelable(false) means back presses and outside touches do not close the form.
        builder.setView(v)
                .setCancelable(false)
                .setTitle("إضافة تلميذ جديد");

        addStudentNom = v.findViewById(R.id.addStudentNom);
        addStudentPrenom = v.findViewById(R.id.addStudentPrenom);
        addStudentDate = v.findViewById(R.id.addStudentDate);
        addStudentLieu = v.findViewById(R.id.addStudentLieu);
        addStudentID = v.findViewById(R.id.addStudentID);
        addStudentEmail= v.findViewById(R.id.addStudentEmail);
        addStudentPhone = v.findViewById(R.id.addStudentPhone);

        studentSexSp = v.findViewById(R.id.studentSexSp);
        studentSystemSp = v.findViewById(R.id.studentSystemSp);
        studentYearSp = v.findViewById(R.id.studentYearSp);
        studentBranchSp = v.findViewById(R.id.studentBranchSp);
        studentClassSp = v.findViewById(R.id.studentClassSp);
        addStudentBtn = v.findViewById(R.id.addStudentbtn);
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

        addStudentBtn.setText("إضافة");
        cancelStudentBtn = v.findViewById(R.id.cancelStudentbtn);

        addStudentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new DatePicker starts at the current date, so its day, month and year seed the
                // dialog's initial date.
                DatePicker picker = new DatePicker(getContext());
                int cDay = picker.getDayOfMonth();
                int cMonth = picker.getMonth();
                int cYear = picker.getYear();

                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The month from the picker counts from 0, hence the +1; the text has no
                        // zero padding, e.g. 5 March 2010 becomes "5-3-2010".
                        String date = dayOfMonth + "-";
                        String month2 = month + 1 + "-";
                        addStudentDate.setText(date +month2+ year);
                    }
                }, cYear, cMonth, cDay);

                datePickerDialog.show();
            }
        });

        // Each array feeds one spinner below; the validation in addStudent compares the chosen
        // text of five of them against fixed literals.
        sex = getContext().getResources().getStringArray(R.array.sex);
        system = getContext().getResources().getStringArray(R.array.system);
        year = getContext().getResources().getStringArray(R.array.year1);
        branch = getContext().getResources().getStringArray(R.array.branch1);
        class_nbr = getContext().getResources().getStringArray(R.array.class_nbr);

        mo3id = getContext().getResources().getStringArray(R.array.mo3id);
        yatim = getContext().getResources().getStringArray(R.array.yatim);
        moawaz = getContext().getResources().getStringArray(R.array.moawaz);
        fissal = getContext().getResources().getStringArray(R.array.fissal);
        kita3 = getContext().getResources().getStringArray(R.array.kita3);
        mamnouh = getContext().getResources().getStringArray(R.array.mamnouh);
        khales = getContext().getResources().getStringArray(R.array.khales);
        malade = getContext().getResources().getStringArray(R.array.malade);
        zomra = getContext().getResources().getStringArray(R.array.zomra);

        // The nine spinners set up from here on are never validated in addStudent; whatever text
        // is selected goes straight into the Student object and the local row.
        mo3idAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mo3id);
        mo3idSp.setAdapter(mo3idAdapter);
        mo3idSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedMo3id = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        yatimAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, yatim);
        yatimSp.setAdapter(yatimAdapter);
        yatimSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedYatim = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        moawazAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, moawaz);
        moawazSp.setAdapter(moawazAdapter);
        moawazSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedMoawaz = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        fissalAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, fissal);
        fissalSp.setAdapter(fissalAdapter);
        fissalSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedFissal = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        kita3Adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, kita3);
        kita3Sp.setAdapter(kita3Adapter);
        kita3Sp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedKita3 = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        mamnouhAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mamnouh);
        mamnouhSp.setAdapter(mamnouhAdapter);
        mamnouhSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedMamnouh = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        khalesAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, khales);
        khalesSp.setAdapter(khalesAdapter);
        khalesSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedKhales = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        maladeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, malade);
        maladeSp.setAdapter(maladeAdapter);
        maladeSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedMalade = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        zomraAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, zomra);
        zomraSp.setAdapter(zomraAdapter);
        zomraSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        selectedZomra = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        // Sex, system, year, branch and class number are the spinners whose stored values
        // addStudent checks before saving.
        sexAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, sex);
        studentSexSp.setAdapter(sexAdapter);
        studentSexSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedSex = arg0.getItemAtPosition(position).toString();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        systemAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, system);
        studentSystemSp.setAdapter(systemAdapter);
        studentSystemSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedSystem = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        yearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, year);
        studentYearSp.setAdapter(yearAdapter);
        studentYearSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedYear = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        branchAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, branch);
        studentBranchSp.setAdapter(branchAdapter);
        studentBranchSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedBranch = arg0.getItemAtPosition(position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        // The class number chosen here is converted with Integer.parseInt when the student is
        // built and inserted, so the entries reaching that point are expected to be whole numbers.
        class_nbrAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, class_nbr);
        studentClassSp.setAdapter(class_nbrAdapter);
        studentClassSp.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0,
                                               View arg1, int position, long id) {
                        SelectedClass_nbr = arg0.getItemAtPosition(position).toString();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }
}
