/*
 * Shows the teachers of AdminActivity.teacherListAll, filtered by the subject spinner and then by
 * a name search, and adds teachers through a dialog. The dialog's view is inflated once in
 * onCreateView and its fields are found in findAlertDialog. The dialog is built once; the floating
 * button resets its fields and shows it again. A valid add writes a teacher row, a blank exam row
 * and a blank performance row locally, shows the teacher, then writes it to the Teacher node. If
 * that write fails, the three local rows are deleted and the teacher is removed from the list.
 */
package com.RalteTec.view.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherListAdapter;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Admin list of the local teachers (AdminActivity.teacherListAll) filtered by subject and name.
 * TeacherListAdapter mode 0 edits, deletes and sets the chief class and chief subject of a row;
 * the add button writes a new teacher locally and to the "Teacher" node.
 */
public class TeacherDataFragment extends Fragment implements SearchView.OnQueryTextListener {

    //variables&initialisation
    private View view, v;
    private SearchView teacherSearchView;
    private Spinner teacherMatiereSP;
    private RecyclerView teacherListRv;
    private FloatingActionButton addTeacherFAB;
    /**
     * The spinner-filtered list that is shown and searched. It is rebuilt from teacherListAll on
     * each subject choice and extended by a successful add.
     */
    private List<Teacher> teacherlist = new ArrayList<>();
    /**
     * Passed to every adapter; nothing in this fragment adds to it.
     */
    private List<Worker> workerList = new ArrayList<>();
    private TeacherListAdapter teacherListAdapter;
    /**
     * Set by the subject spinner and passed to each new adapter; null until the first selection.
     */
    private String SelectedMatiere;
    /**
     * Static because TeacherListAdapter updates the count after a delete.
     */
    public static TextView teacherTotall;

    //Add Teacher
    private Button addTeacherBtn, cancelTeacherBtn;
    /**
     * These fields belong to the add dialog's view v, not to the list layout.
     */
    private EditText addTeacherDate, teacherNomEt, teacherPrenomEt, teacherPhoneEt, teacherIdEt, teacherCcp;
    private Spinner addTeacherClass, teacherMatiereSp, TeacherEchlon, teacherGradeSp;
    /**
     * Read again from the dialog's spinners on each add.
     */
    private String selectedMatiere2, selectedGrade, selectedEchlon;
    private AlertDialog.Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_data, container, false);
        // Inflated once with attachToRoot false, so it can be given to the dialog's setView. The
        // same view instance serves every opening of the dialog.
        v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_admin_add_teacher, container, false);
        // Must run after the list layout is inflated above, since it looks up its views in view.
        teacherFind();

        // The adapter's edit and delete use the shared helper.
        Common.dbHelper = new DbHelper(getContext());

        // The spinner reports its first selection by itself once laid out, so the list is filled
        // and the adapter set without a tap.
        Common.arrayAdapter(getContext(), Common.matiereList, teacherMatiereSP);
        teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedMatiere = parent.getItemAtPosition(position).toString();
                // "كل المواد" keeps every teacher; any other entry keeps that subject only.
                teacherlist.clear();
                for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                    if (SelectedMatiere.equals("كل المواد") || SelectedMatiere.equals(AdminActivity.teacherListAll.get(i).getMatiere())) {
                        teacherlist.add(AdminActivity.teacherListAll.get(i));
                    }
                }
                showList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pop Up Teacher Add, built once and reused on every click of the add button.
        findAlertDialog();
        // Built once from the builder. Setting the decor view to right-to-left lays the dialog out
        // that way whatever the device locale.
        AlertDialog mDialog = builder.create();
        mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        cancelTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the dialog; the entered text stays in the fields until the
                // floating button clears them.
                mDialog.cancel();
            }
        });
        addTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open when a check fails; addTeacher dismisses it only after the
                // Teacher write succeeds.
                addTeacher(mDialog);
            }
        });
        addTeacherFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same dialog view is reused, so every field is emptied and each spinner goes
                // back to index 0 before the dialog is shown.
                teacherNomEt.setText("");
                teacherPrenomEt.setText("");
                addTeacherDate.setText("");
                teacherCcp.setText("");
                teacherPhoneEt.setText("");
                teacherIdEt.setText("");
                teacherMatiereSp.setSelection(0);
                teacherGradeSp.setSelection(0);
                TeacherEchlon.setSelection(0);
                mDialog.show();
            }
        });

        return view;
    }

    private void teacherFind() {
        teacherSearchView = view.findViewById(R.id.teacherSearchView);
        teacherSearchView.clearFocus();
        teacherSearchView.setOnQueryTextListener(this);
        teacherMatiereSP = view.findViewById(R.id.teacherMatiereSP);
        // The static field points to this view's TextView, and is replaced each time the view is
        // built.
        teacherTotall = view.findViewById(R.id.teacherTotall);
        teacherListRv = view.findViewById(R.id.teacherListRV);
        addTeacherFAB = view.findViewById(R.id.addTeacherFAB);
    }

    /**
     * A new adapter is set each time, so a search typed before is dropped.
     */
    private void showList() {
        // For example, 12 teachers in the list give "مج 12".
        teacherTotall.setText("مج " + teacherlist.size());
        // Called after each subject choice, each add and each failed add. Each call builds a new
        // adapter over teacherlist with the current subject.
        teacherListAdapter = new TeacherListAdapter(getContext(), workerList, Common.adminList, teacherlist, 0, SelectedMatiere);
        teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherListAdapter.notifyDataSetChanged();
        teacherListRv.setAdapter(teacherListAdapter);
    }

    // search view - filter teachers by name
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Lowercasing both sides makes the match case-insensitive for Latin names. An empty query
        // matches every teacher, which restores the subject-filtered list.
        String text = newText.toLowerCase();
        ArrayList<Teacher> newList = new ArrayList<>();
        // The search runs over teacherlist, so it only narrows the current subject.
        for (Teacher teacher : teacherlist) {
            if (teacher.getNom().toLowerCase().contains(text) || teacher.getPrenom().toLowerCase().contains(text)) {
                newList.add(teacher);
            }
        }
        // Relies on showList having set the adapter, which the spinner's first selection does.
        teacherListAdapter.setFilter(newList);
        return true;
    }

    // teacher add
    private void findAlertDialog() {
        builder = new AlertDialog.Builder(getContext());
        // With setCancelable(false), back and outside touches do not close the dialog; only the
        // cancel button or a successful add does.
        builder.setView(v)
                .setCancelable(false)
                .setTitle("إضافة أستاذ جديد");

        teacherNomEt = v.findViewById(R.id.addTeacherNom);
        teacherPrenomEt = v.findViewById(R.id.addTeacherPrenom);
        addTeacherDate = v.findViewById(R.id.addTeacherDate);
        addTeacherDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DatePicker holds today's date, so the dialog opens on today.
                DatePicker datePicker = new DatePicker(getContext());
                // The shared static Common.datePickerDialog holds the picker opened last.
                Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The month comes zero-based, hence the +1. For example, 5 March 1980 is
                        // written as "5-3-1980", with no zero padding.
                        addTeacherDate.setText(day + "-" + (month + 1) + "-" + year);
                    }
                }, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Common.datePickerDialog.show();
            }
        });
        teacherCcp = v.findViewById(R.id.addTeacherCcp);
        teacherPhoneEt = v.findViewById(R.id.addTeacherPhone);
        teacherIdEt = v.findViewById(R.id.addTeacherId);
        addTeacherBtn = v.findViewById(R.id.addTeacherBtn);
        addTeacherBtn.setText("إضافة");
        cancelTeacherBtn = v.findViewById(R.id.cancelTeacherBtn);
        addTeacherClass = v.findViewById(R.id.addTeacherClass);
        // The class spinner is hidden, so no class is chosen when adding.
        addTeacherClass.setVisibility(View.GONE);

        teacherMatiereSp = v.findViewById(R.id.teacherMatiereSp);
        teacherGradeSp = v.findViewById(R.id.teacherGradeSp);
        TeacherEchlon = v.findViewById(R.id.TeacherEchlon);
        // The dialog's spinners read resource arrays, not Common.matiereList, so their entries can
        // differ from the filter spinner's.
        teacherMatiereSp.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.matiere)));
        teacherGradeSp.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.grade)));
        TeacherEchlon.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.echlon)));
    }

    /**
     * Same checks as the adapter's edit; the first failure is reported and nothing is saved.
     */
    private void addTeacher(AlertDialog mDialog) {
        // The texts are not trimmed, so a name made only of spaces passes the empty checks below.
        String nom = teacherNomEt.getText().toString();
        String prenom = teacherPrenomEt.getText().toString();
        String date = addTeacherDate.getText().toString();
        String ccp = teacherCcp.getText().toString();
        String phone = teacherPhoneEt.getText().toString();
        String id = teacherIdEt.getText().toString();
        selectedMatiere2 = teacherMatiereSp.getSelectedItem().toString();
        selectedGrade = teacherGradeSp.getSelectedItem().toString();
        selectedEchlon = TeacherEchlon.getSelectedItem().toString();

        // Checks run in order: surname, first name, birth date, subject, id. Only the first
        // missing one is flagged. Phone and ccp may stay empty.
        if (nom.equals("")) {
            teacherNomEt.setError("أدخل لقب الأستاذ");
            teacherNomEt.requestFocus();
        } else if (prenom.equals("")) {
            teacherPrenomEt.setError("أدخل إسم الأستاذ");
            teacherPrenomEt.requestFocus();
        } else if (date.isEmpty()) {
            addTeacherDate.setError("أدخل تاريخ الميلاد");
            addTeacherDate.requestFocus();
        } else if (selectedMatiere2.equals("إختر المادة")) {
            Toast.makeText(getContext(), "إختر المادة", Toast.LENGTH_LONG).show();
        } else if (id.equals("")) {
            teacherIdEt.setError("أدخل رقم التعريف");
            teacherIdEt.requestFocus();
        } else {
            // The id is parsed as a double; its text with '.' turned into '-' is the record key.
            double numbre;
            try {
                // For example, "123" parses to 123.0 and gives the key "123-0", and "12.5" gives
                // "12-5". parseDouble also accepts surrounding spaces and forms such as "1e3",
                // which gives 1000.0 and "1000-0".
                numbre = Double.parseDouble(id);
            } catch (NumberFormatException e) {
                teacherIdEt.setError("Enter valid ID");
                teacherIdEt.requestFocus();
                return;
            }

            // The loading dialog stays up until the Teacher write reports back.
            Common.dialog.show();

            // The arguments are positional, so their order must match the Teacher constructor. The
            // local insert below takes its own, different list.
            Teacher teacher = new Teacher(numbre, nom, prenom, selectedGrade, selectedMatiere2, selectedEchlon, "", phone, "", "",
                    Common.acadimy(getContext()), Common.etab(getContext()), "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", date, "", "", "", "", "", ccp);

            // Local rows first: the teacher, a blank exam timetable and a blank performance row.
            Common.dbHelper.teacherInsertData(numbre, nom, prenom, selectedGrade, selectedMatiere2, selectedEchlon, "", phone, "", "",
                    Common.acadimy(getContext()), Common.etab(getContext()), "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", date, "", "", ccp);
            // The blank exam row is keyed by the same id as the teacher row.
            Common.dbHelper.examTeacherInsertData(numbre, nom, prenom, selectedMatiere2, "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
            // The performance row starts with its numeric fields at zero.
            Common.dbHelper.rendementInsertData(numbre, nom, prenom, selectedGrade, selectedMatiere2,
                    selectedEchlon, "", ccp, 0, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, "", "", "", "", "", 0, 0, 0, "", "", "", "");

            // Appended at the end of the shown list until the subject is chosen again.
            teacherlist.add(teacher);
            // Rebuilding the adapter shows the new teacher, and the count goes up by one before
            // the server replies.
            showList();

            // The key is derived as in the check above. setValue replaces any record already
            // stored under that key.
            Common.ref(getContext()).child("Teacher").child(Double.toString(numbre).replace(".", "-")).setValue(teacher).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_LONG).show();
                        // Rereads the local table so the new teacher stays in the list after the
                        // next subject choice.
                        AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
                        mDialog.dismiss();
                        Common.dialog.dismiss();
                    } else {
                        Common.dialog.dismiss();
                        // On failure the three local rows are deleted by id, undoing the inserts.
                        // The dialog stays open with its entries.
                        Common.dbHelper.deleteTeacher(numbre);
                        Common.dbHelper.deleteExamTeacher(numbre);
                        Common.dbHelper.deleteRendementTeacher(numbre);
                        // remove(Object) takes out the first element equal to teacher, and
                        // showList then restores the previous count.
                        teacherlist.remove(teacher);
                        showList();
                        Toast.makeText(getContext(), "فشلت العملية", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
