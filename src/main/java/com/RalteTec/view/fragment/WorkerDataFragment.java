/*
 * Lists workers for an admin, ordered by grade, lets the user filter them by name, and adds new
 * workers through a dialog. onCreateView inflates the list layout and, separately, the add form.
 * It builds workersByGrade from AdminActivity.workerListAll in a fixed series of keyword passes,
 * binds the adapter, and wires the search field and the dialog. Saving validates the form, inserts
 * the worker into two local DbHelper tables and the shown list, then writes it to the "Worker"
 * node under a key derived from the numeric id; on failure the local rows and the list entry are
 * removed. workersByGrade is static and is rebuilt each time the view is created.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.WorkerListAdapter;
import com.RalteTec.model.Worker;
import com.RalteTec.view.activity.AdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class WorkerDataFragment extends Fragment implements SearchView.OnQueryTextListener {

    //variables&initialisation
    public static List<Worker> workerBuffer = new ArrayList<>();
    /**
     * Static list that backs the adapter and the name search; it is rebuilt in onCreateView and
     * appended to by addWorker.
     */
    public static List<Worker> workersByGrade = new ArrayList<>();
    private WorkerListAdapter workerListAdapter;

    private DatabaseReference workerRef;
    private View view;
    /**
     * Holds the add-worker form, inflated on its own so that findAlertDialog can set it as the
     * dialog's content view.
     */
    private View v;

    //Add & Edit Workers
    private Button addTeacherBtn,cancelTeacherBtn;
    private EditText addTeacherDate,teacherNomEt,teacherPrenomEt,teacherPhoneEt,teacherIdEt,teacherCcp;
    private DatePickerDialog datePickerDialog;
    /**
     * Set only by the spinner selection callbacks, so addWorker saves whatever the spinners last
     * reported.
     */
    private String selectedGrade,selectedEchlon;
    private Spinner addTeacherClass,teacherMatiereSp,TeacherEchlon,teacherGradeSp;
    private String[] gradeList,echlonList;
    private AlertDialog.Builder builder;

    //Workers Find By ID
    private SearchView workerSearchView;
    private RecyclerView workerListRv;
    private FloatingActionButton addWorkerFAB;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_worker_data,container,false);
        LayoutInflater myinflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the container only for layout parameters and not attached, so it can be
        // handed to the dialog builder instead.
        v = myinflater.inflate(R.layout.activity_admin_add_teacher, container, false);

        // teacher cast and initialisation
        teacherFind();

        // db variables
        workerRef = Common.ref(getContext()).child("Worker");

        // Replaces the helper held statically in Common; addWorker and its completion callback use
        // this instance for inserts, deletes and the reload.
        Common.dbHelper = new DbHelper(getContext());

        // Emptied first because the static list would otherwise keep the entries from a previous
        // view.
        workersByGrade.clear();
        //نواظر
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            // Each pass appends every worker whose grade contains one keyword, so the pass order
            // sets the display order. The مقتصد pass leaves نائب مقتصد to its own pass below.
            if(AdminActivity.workerListAll.get(i).getGrade().contains("ناظر")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //مستشار التربية
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("مستشار التربية")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //مقتصد
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("مقتصد") && !AdminActivity.workerListAll.get(i).getGrade().contains("نائب مقتصد")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //توجيه
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("توجيه")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //نائب مقتصد
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("نائب مقتصد")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //مشرف أو مساعد
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            // One condition covers both keywords, so a grade containing both is still appended
            // only once by this pass.
            if(AdminActivity.workerListAll.get(i).getGrade().contains("مشرف") || AdminActivity.workerListAll.get(i).getGrade().contains("مساعد")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //عون إدارة
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("عون إدارة")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //عون حفظ البيانات
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("عون حفظ البيانات")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //ملحق بالمخابر
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            if(AdminActivity.workerListAll.get(i).getGrade().contains("ملحق بالمخابر")) {
                workersByGrade.add(AdminActivity.workerListAll.get(i));
            }
        }

        //بقية الرتب
        for (int i = 0; i < AdminActivity.workerListAll.size(); i++) {
            // Only this final pass checks membership, using List.contains and therefore
            // Worker.equals; workers that no keyword pass placed are appended in their
            // workerListAll order.
            if(!workersByGrade.contains(AdminActivity.workerListAll.get(i))) workersByGrade.add(AdminActivity.workerListAll.get(i));
        }


        // The adapter keeps the same list object, so the addWorker rollback can remove from
        // workersByGrade and then just notify it.
        workerListAdapter = new WorkerListAdapter(getContext(), workersByGrade,0);
        workerListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        workerListAdapter.notifyDataSetChanged();
        workerListRv.setAdapter(workerListAdapter);

        // The fragment itself receives every keystroke, via onQueryTextChange.
        workerSearchView.setOnQueryTextListener(this);

        // Pop Up Workers Add & Edit
        findAlertDialog();
        // Created once per view and captured by the listeners below, so each opening reuses the
        // same form; only the FAB clears it.
        AlertDialog mDialog = builder.create();
        // Forces a right-to-left layout direction on the dialog window, regardless of the device
        // locale.
        mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        cancelTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without saving; the fields keep their text until the FAB
                // resets them.
                mDialog.cancel();
            }
        });

        addTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addWorker dismisses the dialog only after a successful remote write, so a
                // validation error or a failed write leaves it open.
                addWorker(mDialog);
            }
        });

        addWorkerFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanks every text field and puts all three visible-or-hidden spinners back at
                // position 0, so each add starts from an empty form.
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
        // workers find by id
        workerSearchView = view.findViewById(R.id.workerSearchView);
        workerSearchView.clearFocus();

        workerListRv = view.findViewById(R.id.workerListRV);

        addWorkerFAB = view.findViewById(R.id.addWorkerFAB);
    }

    // search view - filter workers by name
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both the query and the names are lowercased, so matching ignores case; e.g. "ben"
        // matches a surname "Benali" or a first name "Benjamin".
        String userinput = newText.toLowerCase();
        ArrayList<Worker> newList = new ArrayList<>();
        // Always filters the full workersByGrade list, not the previous result, so deleting
        // characters widens the match again; workers added by addWorker are included.
        for (Worker worker : workersByGrade) {
            if (worker.getNom().toLowerCase().contains(userinput) || worker.getPrenom().toLowerCase().contains(userinput)) {
                newList.add(worker);
            }
        }

        // The adapter is given a new list, and workersByGrade itself is left unchanged.
        workerListAdapter.setFilter(newList);
        return true;
    }

    // workers add & edit
    private void findAlertDialog() {
        builder = new AlertDialog.Builder(getContext());
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the cancel button or a successful save does.
        builder.setView(v)
                .setCancelable(false)
                .setTitle("إضافة موظف جديد");

        teacherNomEt = v.findViewById(R.id.addTeacherNom);
        teacherPrenomEt = v.findViewById(R.id.addTeacherPrenom);

        addTeacherDate = v.findViewById(R.id.addTeacherDate);
        addTeacherDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This DatePicker is never shown; it only supplies its default (current) date as
                // the dialog's starting value.
                int day,month,year;
                final DatePicker datePicker = new DatePicker(getContext());
                day = datePicker.getDayOfMonth();
                month = datePicker.getMonth();
                year = datePicker.getYear();

                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String tempDay = "";
                        String tempMonth = "";
                        tempDay = day + "-";
                        // DatePickerDialog reports months starting at zero, hence the +1; e.g. 5
                        // March 2020 arrives as (2020, 2, 5) and is written "5-3-2020", with no
                        // zero padding.
                        tempMonth = month + 1 + "-";
                        addTeacherDate.setText(tempDay + tempMonth + year);
                    }
                },year,month,day);
                datePickerDialog.show();
            }
        });

        teacherCcp = v.findViewById(R.id.addTeacherCcp);

        teacherPhoneEt = v.findViewById(R.id.addTeacherPhone);
        teacherIdEt = v.findViewById(R.id.addTeacherId);
        addTeacherBtn = v.findViewById(R.id.addTeacherBtn);

        teacherMatiereSp = v.findViewById(R.id.teacherMatiereSp);
        // The subject and class spinners are hidden on this form; addWorker reads only the grade
        // and echelon selections.
        teacherMatiereSp.setVisibility(View.GONE);
        addTeacherClass = v.findViewById(R.id.addTeacherClass);
        addTeacherClass.setVisibility(View.GONE);
        teacherGradeSp = v.findViewById(R.id.teacherGradeSp);
        TeacherEchlon = v.findViewById(R.id.TeacherEchlon);

        addTeacherBtn.setText("إضافة");

        cancelTeacherBtn = v.findViewById(R.id.cancelTeacherBtn);

        echlonList = getResources().getStringArray(R.array.echlon);
        gradeList = getResources().getStringArray(R.array.grade3);
        //Echlon Spinner
        ArrayAdapter<String> adapterEchlon = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,echlonList);
        TeacherEchlon.setAdapter(adapterEchlon);
        TeacherEchlon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the displayed text of the chosen entry, which addWorker saves unchanged
                // into the worker record and both local tables.
                selectedEchlon = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Grade Spinner
        ArrayAdapter<String> adapterGrade = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,gradeList);
        teacherGradeSp.setAdapter(adapterGrade);
        teacherGradeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedGrade = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void addWorker(AlertDialog mDialog) {
        String nom = teacherNomEt.getText().toString();
        String prenom = teacherPrenomEt.getText().toString();
        String date = addTeacherDate.getText().toString();
        String ccp = teacherCcp.getText().toString();
        String phone = teacherPhoneEt.getText().toString();
        String id = teacherIdEt.getText().toString();

        // The checks run in order and stop at the first failure; e.g. with both surname and phone
        // empty, only the surname field gets the error and focus. The CCP field is not checked
        // here.
        if (nom.equals("")){
            teacherNomEt.setError("أدخل لقب الأستاذ");
            teacherNomEt.requestFocus();
        } else if (prenom.equals("")){
            teacherPrenomEt.setError("أدخل إسم الأستاذ");
            teacherPrenomEt.requestFocus();
        } else if (date.isEmpty()){
            addTeacherDate.setError("أدخل تاريخ الميلاد");
            addTeacherDate.requestFocus();
        } else if (phone.equals("")){
            teacherPhoneEt.setError("أدخل رقم الهاتف");
            teacherPhoneEt.requestFocus();
        } else if (selectedGrade.equals("إختر الرتبة")){
            Toast.makeText(getContext(), "إختر الرتبة", Toast.LENGTH_LONG).show();
        } else if (id.equals("")){
            teacherIdEt.setError("أدخل رقم التعريف");
            teacherIdEt.requestFocus();
        } else {
            // The identifier is parsed as a double and becomes both the record key and the
            // database id. Non-numeric input is rejected here before anything is shown or written.
            double numbre;
            try {
                numbre = Double.parseDouble(id);
            } catch (NumberFormatException e) {
                teacherIdEt.setError("Enter valid ID");
                teacherIdEt.requestFocus();
                return;
            }

            // Fetched again on each save, using the same node path as onCreateView.
            workerRef = Common.ref(getContext()).child("Worker");

            //show pop up
            Common.dialog.show();

            // Academy and establishment come from Common for the current context; every other
            // field this form does not collect is saved as an empty string.
            Worker worker = new Worker(numbre,nom,prenom,selectedGrade,selectedEchlon,"",phone,"", "", Common.acadimy(getContext()),Common.etab(getContext()),"","","","","","","","","",date,"","","",ccp);

            // The local insert happens before the remote write is known to succeed; the failure
            // branch deletes it again by the same numeric id.
            Common.dbHelper.workerInsertData(numbre,nom,prenom,selectedGrade,selectedEchlon,"",phone,"", "", Common.acadimy(getContext()),Common.etab(getContext()),"","","","","","","","","",date,ccp);

            // A companion row with the same id, names, grade, echelon and CCP, with all counters
            // zeroed; it is removed together with the worker row on failure.
            Common.dbHelper.rendementMochrifInsertData(numbre, nom, prenom, selectedGrade, "", selectedEchlon, "", ccp, 0,
                    "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "", "", 0, 0, 0, "", "", "",
                    "");

            // Added before the write completes and appended at the end rather than in its grade
            // position; the grade order is rebuilt only on the next onCreateView.
            workersByGrade.add(worker);
            workerListAdapter = new WorkerListAdapter(getContext(), workersByGrade,0);
            workerListRv.setLayoutManager(new LinearLayoutManager(getContext()));
            workerListAdapter.notifyDataSetChanged();
            workerListRv.setAdapter(workerListAdapter);

            // The key is Double.toString with dots replaced by hyphens, because Firebase keys
            // cannot contain "."; e.g. id "1234" becomes 1234.0 and then "1234-0", and 12345678
            // becomes "1-2345678E7".
            workerRef.child(Double.toString(numbre).replace(".","-")).setValue(worker).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // On failure the dialog stays open, the loading popup closes, and the list
                    // entry and the local insert are removed.
                    if (task.isSuccessful()){
                        Toast.makeText(getContext(), "تمت العملية بنجاح", Toast.LENGTH_LONG).show();

                        // Reloads the shared list from the local database, so the next rebuild of
                        // workersByGrade places the new worker under its grade.
                        AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                        mDialog.dismiss();

                        //hide pop up
                        Common.dialog.dismiss();
                    } else {
                        Common.dialog.dismiss();
                        Common.dbHelper.deleteWorker(numbre);
                        Common.dbHelper.deleteRendementMochrif(numbre);
                        workersByGrade.remove(worker);
                        // Only the existing adapter is notified; the open dialog still holds the
                        // entered values, so pressing add again resubmits them.
                        workerListAdapter.notifyDataSetChanged();
                        Toast.makeText(getContext(), "فشلت العملية", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

    }



}
