/*
 * Lets an administrator edit the school record, push every locally stored teacher, worker, student
 * and parent to the Firebase database, merge the server copy back into local SQLite, and replace
 * local data from .xlsx spreadsheets. onCreateView binds the form through findView and wires two
 * buttons. The save button runs saveData. The spreadsheet button opens a popup whose choice is
 * stored in test; selectfile turns it into a request code, and onActivityResult routes the result
 * to one of four readers. All lists live in static fields of AdminActivity, and the helpers live
 * in Common, so each reload here replaces what other screens read.
 */
package com.RalteTec.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Keeps only form widgets, the chosen season, the import mode and scratch maps. Every teacher,
 * worker, student, parent and class list it reads or replaces is an AdminActivity static, so each
 * reassignment below is immediately seen by every other reader of those statics.
 */
public class SchoolDataFragment extends Fragment {
    /**
     * Root of the inflated layout. findView looks every widget up from it, so it must be assigned
     * before findView runs.
     */
    private View view;
    /**
     * Read-only labels filled from the saved school in findView. Their text is reused in imports,
     * in the argument positions where other calls pass acadimy and etab.
     */
    private TextView adminSchoolWillaya, adminSchoolName;
    /**
     * Editable school fields. saveData trims each one before storing it both locally and remotely.
     */
    private EditText adminSchoolDaira, adminSchoolBaladia, adminSchoolModir, adminSchoolNader, adminSchoolMostachar, adminSchoolMoktassad;
    private Button adminSchoolSaveDataBtn, dataExcelBtn;
    /**
     * Season choice. Its selection listener is the only place that assigns selectedSaison.
     */
    private Spinner adminSchoolSaison;
    /**
     * Replaced in findView by a fixed-size list built from the saison string array.
     */
    private List<String> saisonList = new ArrayList<>();
    /**
     * References under the root returned by Common.ref. saveData assigns them before any loop uses
     * them, and the callbacks reuse them both for the read-back and for the writes that create
     * missing fields.
     */
    private DatabaseReference teacherRef, studentRef, workerRef, parentRef;
    /**
     * Saved form values, overwritten in findView from the saved school. The constructor seeds them
     * so they are non-null before that load. selectedSaison has no default and stays null until
     * the spinner listener fires.
     */
    private String savedSaison, savedDaira, savedBaladia, savedModir, savedNader, savedMostachar, savedMoktassad,
            savedExtra1, savedExtra2, savedExtra3, selectedSaison;
    /**
     * Import mode chosen in the popup: 1 student, 2 redouble, 3 teacher, 4 parent. selectfile maps
     * these to request codes 102 to 105. It keeps its last value between imports, and 0 means
     * nothing has been chosen yet.
     */
    private int test = 0;
    /**
     * Distinct group keys collected by readStudent and saved as the class list. It is cleared at
     * the start of each build.
     */
    private List<String> classNameList = new ArrayList<>();
    /**
     * Scratch maps reused for every record. Each is cleared and refilled just before the
     * updateChildren call for one record.
     */
    private Map<String, Object> parentMap = new HashMap<>();
    private Map<String, Object> studentMap = new HashMap<>();
    private Map<String, Object> teacherMap = new HashMap<>();
    private Map<String, Object> workerMap = new HashMap<>();
    /**
     * Saved school loaded in findView. saveData builds its own local School and does not read this
     * field.
     */
    private School school;
    /**
     * Seeds every saved value with a single space, and the first extra value with "0", so each is
     * non-null even before findView loads the saved school.
     */
    public SchoolDataFragment() {
        // Required empty public constructor
        savedSaison = " ";
        savedDaira = " ";
        savedBaladia = " ";
        savedModir = " ";
        savedNader = " ";
        savedMostachar = " ";
        savedMoktassad = " ";
        savedExtra1 = "0";
        savedExtra2 = " ";
        savedExtra3 = " ";
    }


    /**
     * Inflates the layout, then calls findView, which must run before the listeners are attached
     * because they go on buttons it looks up. Common.dbHelper is replaced with a helper for this
     * fragment's context, so every later database call from here goes through that helper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_school_data, container, false);
        Common.dbHelper = new DbHelper(getContext());
        // This is only a toast. Nothing else in the fragment is blocked when the receiver's status
        // string reads "disconnected".
        if(InternetReceiver.status.equals("disconnected")){
            Toast.makeText(getContext(),"أنت الآن في وضع عدم الإتصال بالانترنت",Toast.LENGTH_SHORT).show();
        }
        Common.dbHelper = new DbHelper(getContext());
        findView();
        // The save button delegates entirely to saveData, which performs its own season check.
        adminSchoolSaveDataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        dataExcelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Imports also require a chosen season. The literal compared here is the same text
                // the toast shows, and it is treated as the entry meaning no season has been
                // picked.
                if(selectedSaison.equals("إختر الموسم")){
                    Toast.makeText(getContext(), "إختر الموسم",Toast.LENGTH_LONG).show();
                }else{
                    PopupMenu popupMenu = new PopupMenu(getContext(),view);
                    popupMenu.getMenuInflater().inflate(R.menu.pop_menu_excel,popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Every item follows the same three steps: request storage permission
                            // when checkPermission2 reports it missing, record the mode in test,
                            // then open the picker. The picker opens in the same step, without
                            // waiting for the user's answer to the permission request.
                            switch (menuItem.getItemId()){
                                case R.id.student:
                                    if (!AdminActivity.checkPermission2(getContext())) {
                                        AdminActivity.requestPermission(getContext());
                                    }
                                    test = 1;
                                    selectfile();
                                    break;
                                case  R.id.redouble:
                                    if (!AdminActivity.checkPermission2(getContext())) {
                                        AdminActivity.requestPermission(getContext());
                                    }
                                    test = 2;
                                    selectfile();
                                    break;
                                case R.id.teacher:
                                    if (!AdminActivity.checkPermission2(getContext())) {
                                        AdminActivity.requestPermission(getContext());
                                    }
                                    test = 3;
                                    selectfile();
                                    break;
                                case R.id.parent:
                                    if (!AdminActivity.checkPermission2(getContext())) {
                                        AdminActivity.requestPermission(getContext());
                                    }
                                    test = 4;
                                    selectfile();
                                    break;
                            }
                            // Returning true marks any click as handled, including an item id that
                            // matches no case.
                            return true;
                        }
                    });
                }

            }
        });
        return view;
    }

    /**
     * Stores the form as the school row in SQLite and under SchoolData. Then, for teachers,
     * workers, students and parents, it pushes every local row, reads the whole branch back and
     * merges it into SQLite. Each group issues one write per row, and only the completion of the
     * write at the last list index triggers the read-back, so an empty group never reads back or
     * prunes. The wait dialog shown at the start is closed by whichever callback finishes the last
     * non-empty group.
     */
    private void saveData() {

        // All editable fields are trimmed; the willaya label is read without trimming further
        // down.
        String getName = adminSchoolName.getText().toString().trim();
        String getDaira = adminSchoolDaira.getText().toString().trim();
        String getBaladia = adminSchoolBaladia.getText().toString().trim();
        String getModir = adminSchoolModir.getText().toString().trim();
        String getNader = adminSchoolNader.getText().toString().trim();
        String getMostachar = adminSchoolMostachar.getText().toString().trim();
        String getMoktassad = adminSchoolMoktassad.getText().toString().trim();
        // Nothing is shown or written while the season is still the prompt entry.
        if (selectedSaison.equals("إختر الموسم")) {
            Toast.makeText(getContext(), "إختر الموسم", Toast.LENGTH_LONG).show();
        } else {
            Common.dialog.show();
            // The lists are reloaded from SQLite first, so the pushes below send what is stored
            // locally, not whatever the in-memory lists held before.
            AdminActivity.studentListAll = Common.dbHelper.getStudentData();
            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
            AdminActivity.workerListAll = Common.dbHelper.getWorkerData();
            // References are re-created on every save, under the root that Common.ref returns for
            // this context.
            teacherRef = Common.ref(getContext()).child("Teacher");
            studentRef = Common.ref(getContext()).child("Student");
            workerRef = Common.ref(getContext()).child("Worker");
            parentRef = Common.ref(getContext()).child("Parent");
            String getWillaya = adminSchoolWillaya.getText().toString();
            // The school row is written locally before the remote write and regardless of its
            // outcome. The three trailing empty strings fill the extra slots.
            Common.dbHelper.schoolInsertData(getName, selectedSaison, getWillaya, getDaira, getBaladia, getModir, getNader,
                    getMostachar, getMoktassad, "", "", "");
            // This local variable shadows the school field. The callback captures this instance,
            // so preferences receive exactly the record that was sent.
            School school = new School(getName, selectedSaison, adminSchoolWillaya.getText().toString(), getDaira, getBaladia, getModir, getNader,
                    getMostachar, getMoktassad, "", "", "");

            //---- Save School Data ---//
            Common.ref(getContext()).child("SchoolData").setValue(school).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Only a successful write saves the school into preferences. With no students
                    // and no teachers, no other callback will dismiss the dialog, so it is
                    // dismissed here; after a failed write it stays open.
                    if (task.isSuccessful()) {
                        Common.saveUser.saveSchool(getContext(), school);
                        if(AdminActivity.studentListAll.size()==0 && AdminActivity.teacherListAll.size()==0){
                            Common.dialog.dismiss();
                        }
                    }
                }
            });
            //--- loop 1 -> Teacher Data ---//
            for(int a = 0; a<AdminActivity.teacherListAll.size();a++){
                Teacher teacher = AdminActivity.teacherListAll.get(a);
                // updateChildren only writes the keys present in the map. Fields already stored on
                // the server, such as token, email or the lettered slots, therefore survive this
                // push.
                teacherMap.clear();
                teacherMap.put("id",teacher.getId());
                teacherMap.put("nom",teacher.getNom());
                teacherMap.put("prenom",teacher.getPrenom());
                teacherMap.put("grade",teacher.getGrade());
                teacherMap.put("matiere",teacher.getMatiere());
                teacherMap.put("echlon",teacher.getEchlon());
                teacherMap.put("acadimy",teacher.getAcadimy());
                teacherMap.put("etab",teacher.getEtab());
                teacherMap.put("date",teacher.getDate());
                // The loop index is copied into an effectively final local so the callback can
                // compare it with the last index.
                int finalI1 = a;
                // The node key is the id printed as a double with the dot swapped for a dash,
                // because database keys cannot contain '.'. An id of 1234.0 becomes the key
                // 1234-0.
                teacherRef.child(Double.toString(teacher.getId()).replace(".","-")).updateChildren(teacherMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Failed writes are ignored. Only a successful write at index size - 1
                        // starts the read-back; with 3 teachers, only the callback for index 2
                        // does.
                        if (task.isSuccessful()) {
                            if(finalI1 ==  AdminActivity.teacherListAll.size()-1){
                                // Reads the whole Teacher branch once. It now holds the pushed
                                // rows plus any rows that existed only on the server.
                                teacherRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot teacherSnapShoot) {
                                        // An absent branch leaves SQLite, the in-memory list and
                                        // the dialog untouched.
                                        if(teacherSnapShoot.exists()){
                                            for(DataSnapshot teacherDataSnapShoot:teacherSnapShoot.getChildren()){
                                                // Each child is deserialized into Teacher. For each
                                                // optional field below, an existing child supplies
                                                // the value; a missing one is created remotely as an
                                                // empty string, and the local copy uses "" too.
                                                Teacher teacher = teacherDataSnapShoot.getValue(Teacher.class);
                                                String token = "";
                                                String chiefClass = "";
                                                String ccp = "";
                                                String chiefMatiere= "";
                                                String email= "";
                                                String password= "";
                                                String phone= "";
                                                String class_name= "";
                                                // A stored token triggers a notification with the
                                                // fixed update message, so each teacher holding a
                                                // token gets one message per save.
                                                if(teacherDataSnapShoot.hasChild("token")){
                                                    token = teacher.getToken();
                                                    Common.sendNotification(token,"تم تحديث البيانات");
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("token").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("chiefClass")){
                                                    chiefClass = teacher.getChiefClass();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("chiefClass").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("ccp")){
                                                    ccp = teacher.getCcp();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("ccp").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("chiefMatiere")){
                                                    chiefMatiere = teacher.getChiefMatiere();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("chiefMatiere").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("email")){
                                                    email = teacher.getEmail();
                                                }else {
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("email").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("password")){
                                                    password = teacher.getPassword();
                                                }else {
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("password").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("phone")){
                                                    phone = teacher.getPhone();
                                                }else {
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("phone").setValue("");
                                                }
                                                if(teacherDataSnapShoot.hasChild("class_name")){
                                                    class_name = teacher.getClass_name();
                                                }else {
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("class_name").setValue("");
                                                }
                                                // active is only created remotely when missing; it
                                                // is not passed to SQLite.
                                                if(!teacherDataSnapShoot.hasChild("active")){
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("active").setValue("");
                                                }
                                                // Forty slot values follow, each named by a letter
                                                // from d, l, m, r, j and an index from 1 to 8. Every
                                                // one follows the same present-or-create-empty rule
                                                // and is then passed to teacherUpdateData.
                                                String d1,d2,d3,d4,d5,d6,d7,d8,l1,l2,l3,l4,l5,l6,l7,l8,m1,m2,m3,m4,m5,m6,m7,m8,
                                                        r1,r2,r3,r4,r5,r6,r7,r8,j1,j2,j3,j4,j5,j6,j7,j8;
                                                if(teacherDataSnapShoot.hasChild("d1")){
                                                     d1 = teacher.getD1();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d1").setValue("");
                                                    d1 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d2")){
                                                    d2 = teacher.getD2();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d2").setValue("");
                                                    d2 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d3")){
                                                    d3 = teacher.getD3();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d3").setValue("");
                                                    d3 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d4")){
                                                    d4 = teacher.getD4();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d4").setValue("");
                                                    d4 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d5")){
                                                    d5 = teacher.getD5();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d5").setValue("");
                                                    d5 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d6")){
                                                    d6 = teacher.getD6();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d6").setValue("");
                                                    d6 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d7")){
                                                    d7 = teacher.getD7();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d7").setValue("");
                                                    d7 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("d8")){
                                                    d8 = teacher.getD8();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("d8").setValue("");
                                                    d8 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l1")){
                                                    l1 = teacher.getL1();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l1").setValue("");
                                                    l1 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l2")){
                                                    l2 = teacher.getL2();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l2").setValue("");
                                                    l2 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l3")){
                                                    l3 = teacher.getL3();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l3").setValue("");
                                                    l3 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l4")){
                                                    l4 = teacher.getL4();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l4").setValue("");
                                                    l4 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l5")){
                                                    l5 = teacher.getL5();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l5").setValue("");
                                                    l5 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l6")){
                                                    l6 = teacher.getL6();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l6").setValue("");
                                                    l6 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l7")){
                                                    l7 = teacher.getL7();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l7").setValue("");
                                                    l7 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("l8")){
                                                    l8 = teacher.getL8();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("l8").setValue("");
                                                    l8 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m1")){
                                                    m1 = teacher.getM1();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m1").setValue("");
                                                    m1 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m2")){
                                                    m2 = teacher.getM2();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m2").setValue("");
                                                    m2 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m3")){
                                                    m3 = teacher.getM3();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m3").setValue("");
                                                    m3 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m4")){
                                                    m4 = teacher.getM4();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m4").setValue("");
                                                    m4 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m5")){
                                                    m5 = teacher.getM5();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m5").setValue("");
                                                    m5 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m6")){
                                                    m6 = teacher.getM6();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m6").setValue("");
                                                    m6 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m7")){
                                                    m7 = teacher.getM7();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m7").setValue("");
                                                    m7 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("m8")){
                                                    m8 = teacher.getM8();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("m8").setValue("");
                                                    m8 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r1")){
                                                    r1 = teacher.getR1();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r1").setValue("");
                                                    r1 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r2")){
                                                    r2 = teacher.getR2();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r2").setValue("");
                                                    r2 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r3")){
                                                    r3 = teacher.getR3();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r3").setValue("");
                                                    r3 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r4")){
                                                    r4 = teacher.getR4();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r4").setValue("");
                                                    r4 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r5")){
                                                    r5 = teacher.getR5();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r5").setValue("");
                                                    r5 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r6")){
                                                    r6 = teacher.getR6();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r6").setValue("");
                                                    r6 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r7")){
                                                    r7 = teacher.getR7();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r7").setValue("");
                                                    r7 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("r8")){
                                                    r8 = teacher.getR8();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("r8").setValue("");
                                                    r8 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j1")){
                                                    j1 = teacher.getJ1();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j1").setValue("");
                                                    j1 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j2")){
                                                    j2 = teacher.getJ2();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j2").setValue("");
                                                    j2 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j3")){
                                                    j3 = teacher.getJ3();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j3").setValue("");
                                                    j3 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j4")){
                                                    j4 = teacher.getJ4();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j4").setValue("");
                                                    j4 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j5")){
                                                    j5 = teacher.getJ5();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j5").setValue("");
                                                    j5 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j6")){
                                                    j6 = teacher.getJ6();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j6").setValue("");
                                                    j6 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j7")){
                                                    j7 = teacher.getJ7();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j7").setValue("");
                                                    j7 = "";
                                                }
                                                if(teacherDataSnapShoot.hasChild("j8")){
                                                    j8 = teacher.getJ8();
                                                }else{
                                                    teacherRef.child(teacherDataSnapShoot.getKey()).child("j8").setValue("");
                                                    j8 = "";
                                                }
                                                // Matches the remote teacher to a local row by id.
                                                // On a match, the SQLite row is overwritten with the
                                                // server values, b jumps to size to end the loop,
                                                // and stop records that the match happened.
                                                boolean stop = false;
                                                for(int b = 0; b< AdminActivity.teacherListAll.size();b++){
                                                    if(teacher.getId()==AdminActivity.teacherListAll.get(b).getId()){
                                                        // Update Data
                                                        Common.dbHelper.teacherUpdateData(teacher.getId(),teacher.getNom(),teacher.getPrenom(),teacher.getGrade(),teacher.getMatiere(),
                                                                teacher.getEchlon(),email,phone,password,class_name,teacher.getAcadimy(),teacher.getEtab(),
                                                                token,d1,l1,m1,r1,j1,d2,l2,m2,r2,j2,d3,l3,m3,r3,j3,d4,l4,m4,r4,j4,d5,l5,m5,r5,j5,d6,l6,m6,r6,j6,
                                                                d7,l7,m7,r7,j7,d8,l8,m8,r8,j8,teacher.getH1(),teacher.getH2(),teacher.getH3(),teacher.getH4(),
                                                                teacher.getH5(),teacher.getH6(),teacher.getH7(),teacher.getH8(),teacher.getDate(),chiefClass,chiefMatiere,
                                                                ccp);
                                                        b = AdminActivity.teacherListAll.size();
                                                        stop = true;
                                                    }
                                                    // The prune check sits inside the loop after the
                                                    // match test, so it only fires once the last local
                                                    // index has been tested with no match. For local ids
                                                    // 10, 20, 30 and remote id 40, b reaches 2 with stop
                                                    // false and the remote node is removed. After a
                                                    // match, b equals size, so the check is false.
                                                    if(b==AdminActivity.teacherListAll.size()-1 && stop == false){
                                                        teacherRef.child(Double.toString(teacher.getId()).replace(".","-")).removeValue();
                                                    }
                                                }
                                            }
                                            // Reloads from SQLite so the in-memory list holds the
                                            // merged rows.
                                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
                                            // With no students, no parent read-back will run, so
                                            // the teacher path closes the dialog.
                                            if(AdminActivity.studentListAll.size()==0 ){
                                                Common.dialog.dismiss();
                                            }
                                            // The comparator compares the second argument with the
                                            // first, which sorts by matiere in descending order:
                                            // "B" comes before "A".
                                            Collections.sort(AdminActivity.teacherListAll, new Comparator<Teacher>() {
                                                @Override
                                                public int compare(Teacher teacher, Teacher t1) {
                                                    return t1.getMatiere().compareTo(teacher.getMatiere());
                                                }
                                            });
                                            // The subject list is recomputed from the sorted
                                            // teachers, so it must stay after the sort.
                                            Common.matiereList = Common.matiereList(AdminActivity.teacherListAll);
                                        }
                                    }

                                    // Cancellation does nothing, so a cancelled read skips the
                                    // merge and any dismiss inside onDataChange; the same holds
                                    // for every read-back below.
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                            }

                        }
                    }
                });

            }
            //--- loop 2 -> Worker Data ---//
            for(int w = 0; w<AdminActivity.workerListAll.size();w++){
                // Workers follow the teacher pattern with eight pushed fields and the same
                // id-to-key conversion.
                Worker worker = AdminActivity.workerListAll.get(w);
                workerMap.clear();
                workerMap.put("id",worker.getId());
                workerMap.put("nom",worker.getNom());
                workerMap.put("prenom",worker.getPrenom());
                workerMap.put("grade",worker.getGrade());
                workerMap.put("echlon",worker.getEchlon());
                workerMap.put("acadimy",worker.getAcadimy());
                workerMap.put("etab",worker.getEtab());
                workerMap.put("date",worker.getDate());
                int finalW = w;
                workerRef.child(Double.toString(worker.getId()).replace(".","-")).updateChildren(workerMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Only the successful write at the last worker index triggers the
                        // read-back of the Worker branch.
                        if(task.isSuccessful()){
                            if(finalW == AdminActivity.workerListAll.size()-1) {
                                workerRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot workerSnapShoot) {
                                        if(workerSnapShoot.exists()){
                                            for(DataSnapshot workerDataSnapShoot : workerSnapShoot.getChildren()){
                                                // Same present-or-create-empty rule as for teachers.
                                                // A stored token again triggers the update
                                                // notification.
                                                Worker worker = workerDataSnapShoot.getValue(Worker.class);
                                                String token = "";
                                                String class_name = "";
                                                String ccp = "";
                                                String email="";
                                                String password="";
                                                String h1 = "";
                                                if(workerDataSnapShoot.hasChild("class_name")){
                                                    class_name = worker.getClass_name();
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("class_name").setValue("");
                                                }
                                                if(workerDataSnapShoot.hasChild("token")){
                                                    token = worker.getToken();
                                                    Common.sendNotification(token,"تم تحديث البيانات");
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("token").setValue("");
                                                }
                                                if(workerDataSnapShoot.hasChild("email")){
                                                    email = worker.getEmail();
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("email").setValue("");
                                                }
                                                if(workerDataSnapShoot.hasChild("ccp")){
                                                    ccp = worker.getCcp();
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("ccp").setValue("");
                                                }
                                                if(workerDataSnapShoot.hasChild("password")){
                                                    password = worker.getPassword();
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("password").setValue("");
                                                }
                                                if(workerDataSnapShoot.hasChild("active")){
                                                    worker.getActive();
                                                }else{
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("active").setValue("");
                                                }
                                                // Only h1 gets the rule; h2 to h8 are passed
                                                // straight from the deserialized worker.
                                                if(workerDataSnapShoot.hasChild("h1")){
                                                    h1 = worker.getH1();
                                                }else {
                                                    workerRef.child(workerDataSnapShoot.getKey()).child("h1").setValue("");
                                                }
                                                // Same match-or-prune loop as for teachers, with b
                                                // as the match flag. A remote worker whose id
                                                // appears in no local row is removed at its id key.
                                                boolean b = false;
                                                for(int w=0;w<AdminActivity.workerListAll.size();w++){
                                                    if(worker.getId()==AdminActivity.workerListAll.get(w).getId()){
                                                        Common.dbHelper.workerUpdateData(worker.getId(),worker.getNom(),worker.getPrenom(),
                                                                worker.getGrade(),worker.getEchlon(),email,
                                                                worker.getPhone(),password,class_name,worker.getAcadimy(),worker.getEtab(),
                                                                token,h1,worker.getH2(),worker.getH3(),worker.getH4(),worker.getH5(),
                                                                worker.getH6(),worker.getH7(),worker.getH8(),worker.getDate(),ccp);
                                                        w = AdminActivity.workerListAll.size();
                                                        b = true;
                                                    }
                                                    if(w== AdminActivity.workerListAll.size()-1 && b == false){
                                                        workerRef.child(Double.toString(worker.getId()).replace(".","-")).removeValue();
                                                    }
                                                }
                                            }
                                            // The worker path reloads its list but never closes
                                            // the dialog; the school, teacher or parent paths do
                                            // that.
                                            AdminActivity.workerListAll = Common.dbHelper.getWorkerData();
                                        }
                                    }
                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                            }
                        }
                    }
                });
            }
            // ----- loop 3 -> student data ----- //
                for(int s = 0; s<AdminActivity.studentListAll.size();s++) {
                    // Each student produces two writes, one under Student and one under Parent.
                    // Both are placed under the group key from Common.transfer(student) and then
                    // the id key.
                    Student student = AdminActivity.studentListAll.get(s);
                    studentMap.clear();
                    studentMap.put("id", student.getId());
                    studentMap.put("nom",student.getNom());
                    studentMap.put("prenom",student.getPrenom());
                    studentMap.put("sex",student.getSex());
                    studentMap.put("year",student.getYear());
                    studentMap.put("branch",student.getBranch());
                    studentMap.put("class_nbr",student.getClass_nbr());
                    studentMap.put("system",student.getSystem());
                    studentMap.put("acadimy",student.getAcadimy());
                    studentMap.put("etab",student.getEtab());
                    studentMap.put("date",student.getDate());
                    studentMap.put("lieu",student.getLieu());
                    // parentName, address and redouble are sent only when non-empty. An empty
                    // local value therefore never overwrites a value already stored on the server.
                    if(!student.getParentName().equals("")) {
                        studentMap.put("parentName", student.getParentName());
                    }
                    if(!student.getAddress().equals("")) {
                        studentMap.put("address", student.getAddress());
                    }
                    if(!student.getRedouble().equals("")) {
                        studentMap.put("redouble", student.getRedouble());
                    }
                    int finalS = s;
                    // Student nodes sit one level deeper than teacher nodes, at Student, then the
                    // group key, then the id key.
                    studentRef.child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".","-")).updateChildren(studentMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Only the successful write for the last student index reads back
                                // the whole Student branch into local storage.
                                if(finalS == AdminActivity.studentListAll.size()-1){
                                    // get All student and save in phone local storage //
                                    studentRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot studentSnapShoot) {
                                            if(studentSnapShoot.exists()){
                                                // The read walks two levels: group nodes, then the
                                                // student nodes inside each group. studentClass and
                                                // studentKey address the node that receives any
                                                // created field.
                                                for(DataSnapshot studentClassSnapShoot : studentSnapShoot.getChildren()){
                                                    String studentClass= studentClassSnapShoot.getKey();
                                                    for(DataSnapshot studentDataSnapShoot:studentClassSnapShoot.getChildren()){
                                                        String studentKey = studentDataSnapShoot.getKey();
                                                        Student student = studentDataSnapShoot.getValue(Student.class);
                                                        String sport = "";
                                                        String chief1 = "";
                                                        String chief2 = "";
                                                        String email = "";
                                                        String password = "";
                                                        String parent_name = "";
                                                        String phone = "";
                                                        String wali2 = "";
                                                        String address = "";
                                                        String redouble = "";
                                                        String moawaz = "";
                                                        String malade= "";
                                                        String yatim="";
                                                        String mamnouh = "";
                                                        String kita3="";
                                                        String fissal = "";
                                                        String khales="";
                                                        String dam="";
                                                        String maman="";
                                                        String mihna="";
                                                        String token="";
                                                        // Unlike teachers and workers, a student token is
                                                        // only copied; no notification is sent.
                                                        if(studentDataSnapShoot.hasChild("token")){
                                                            token = student.getToken();
                                                        }else{
                                                            studentRef.child(studentClassSnapShoot.getKey()).child(studentKey).child("token").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("chief1")){
                                                            chief1 = student.getChief1();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("chief1").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("chief2")){
                                                            chief2 = student.getChief2();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("chief2").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("sport")){
                                                            sport = student.getSport();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("sport").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("email")){
                                                            email = student.getEmail();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("email").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("password")){
                                                            password = student.getPassword();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("password").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("parentName")){
                                                            parent_name = student.getParentName();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("parentName").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("phone")){
                                                            phone = student.getPhone();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("phone").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("wali2")){
                                                            wali2 = student.getWali2();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("wali2").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("address")){
                                                            address = student.getAddress();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("address").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("redouble")){
                                                            redouble = student.getRedouble();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("redouble").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("moawaz")){
                                                            moawaz = student.getMoawaz();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("moawaz").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("malade")){
                                                            malade = student.getMalade();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("malade").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("yatim")){
                                                            yatim = student.getYatim();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("yatim").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("mamnouh")){
                                                            mamnouh = student.getMamnouh();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("mamnouh").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("kita3")){
                                                            kita3 = student.getKita3();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("kita3").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("fissal")){
                                                            fissal = student.getFissal();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("fissal").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("khales")){
                                                            khales = student.getKhales();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("khales").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("dam")){
                                                            dam = student.getDam();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("dam").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("maman")){
                                                            maman = student.getMaman();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("maman").setValue("");
                                                        }
                                                        if(studentDataSnapShoot.hasChild("mihna")){
                                                            mihna = student.getMihna();
                                                        }else{
                                                            studentRef.child(studentClass).child(studentKey).child("mihna").setValue("");
                                                        }

                                                        // Matches by id against the local list. On a match,
                                                        // every server field is written into SQLite.
                                                        // Otherwise the last-index check removes the remote
                                                        // node, rebuilding its group path from the
                                                        // deserialized student through Common.transfer
                                                        // rather than from studentClass.
                                                        boolean stop = false;
                                                        for(int t=0;t<AdminActivity.studentListAll.size();t++){
                                                            if(student.getId()==AdminActivity.studentListAll.get(t).getId()){
                                                                // save student data
                                                                Common.dbHelper.studentUpdateData(student.getId(),student.getNom(),student.getPrenom(),student.getSex()
                                                                        ,student.getYear(),student.getBranch(),student.getClass_nbr(),student.getSystem()
                                                                        ,email,phone,password,student.getAcadimy(),student.getEtab(),token,student.getH1()
                                                                        ,student.getH2(),student.getH3(),student.getH4(),student.getH5(),student.getH6(),student.getH7(),student.getH8()
                                                                        ,student.getDate(),student.getLieu(),parent_name,address,redouble,sport,chief1,chief2,malade,yatim,moawaz,mamnouh,
                                                                        khales,kita3,fissal,wali2,maman,dam,mihna);
                                                                t=AdminActivity.studentListAll.size();
                                                                stop =true;
                                                            }
                                                            if(t==AdminActivity.studentListAll.size()-1 && stop==false){
                                                                studentRef.child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".","-")).removeValue();
                                                            }
                                                        }



                                                    }
                                                }
                                                // The class list is taken from the copy in
                                                // preferences; it is not rebuilt from the merged
                                                // students.
                                                AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                                                AdminActivity.classList = Common.saveUser.getClass(getContext());
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        }
                    });
                    // ----- loop 3 -> student data for Parent----- //

                    parentMap.clear();
                    // The parent record reuses the student's id and nom. It takes prenom from the
                    // student's parentName and address only when non-empty, and it is written
                    // under Parent with the same group and id keys.
                    parentMap.put("id",student.getId());
                    parentMap.put("nom",student.getNom());
                    if(!student.getParentName().equals("")) {
                        parentMap.put("prenom", student.getParentName());
                    }
                    if(!student.getAddress().equals("")) {
                        parentMap.put("address", student.getAddress());
                    }
                    parentMap.put("acadimy",student.getAcadimy());
                    parentMap.put("etab",student.getEtab());
                    int finalS1 = s;
                    parentRef.child(Common.transfer(student)).child(Double.toString(student.getId()).replace(".","-")).updateChildren(parentMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // The last-index write here triggers the Parent read-back. That
                                // read-back is the final step of a save that has students, and the
                                // one that reports success.
                                if(finalS1 == AdminActivity.studentListAll.size()-1) {
                                    parentRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot parentSnapShoot) {
                                            if(parentSnapShoot.exists()){
                                                for(DataSnapshot classNameSnapShoot: parentSnapShoot.getChildren()){
                                                    String className = classNameSnapShoot.getKey();
                                                    // Two levels again: group, then parent node. token,
                                                    // email, prenom and password follow the
                                                    // present-or-create-empty rule, and active is only
                                                    // created when missing.
                                                    for(DataSnapshot parentDataSnapShoot:classNameSnapShoot.getChildren()){
                                                        String parentKey = parentDataSnapShoot.getKey();
                                                        Parent parent = parentDataSnapShoot.getValue(Parent.class);
                                                        String token = "";
                                                        String prenom = "";
                                                        String email = "";
                                                        String password = "";
                                                        if(parentDataSnapShoot.hasChild("token")){
                                                            token = parent.getToken();
                                                        }else{
                                                            parentRef.child(classNameSnapShoot.getKey()).child(parentKey).child("token").setValue("");
                                                        }
                                                        if(parentDataSnapShoot.hasChild("email")){
                                                            email = parent.getEmail();
                                                        }else{
                                                            parentRef.child(className).child(parentKey).child("email").setValue("");
                                                        }
                                                        if(parentDataSnapShoot.hasChild("prenom")){
                                                            prenom = parent.getPrenom();
                                                        }else{
                                                            parentRef.child(className).child(parentKey).child("prenom").setValue("");
                                                        }
                                                        if(parentDataSnapShoot.hasChild("password")){
                                                            password = parent.getPassword();
                                                        }else{
                                                            parentRef.child(className).child(parentKey).child("password").setValue("");
                                                        }
                                                        if(!parentDataSnapShoot.hasChild("active")){
                                                            parentRef.child(className).child(parentKey).child("active").setValue("");
                                                        }
                                                        // Parents are matched against the student list
                                                        // rather than a parent list, because each parent
                                                        // record carries its student's id. An unmatched
                                                        // parent node is removed at its group and key.
                                                        boolean stop = false;
                                                        for(int t=0;t<AdminActivity.studentListAll.size();t++){
                                                            if(parent.getId()==AdminActivity.studentListAll.get(t).getId()){
                                                                // save parent data
                                                                Common.dbHelper.parentUpdateData(parent.getId(),parent.getNom(),prenom,parent.getAddress()
                                                                        ,email,parent.getPhone(),password,parent.getAcadimy(),parent.getEtab(),token);
                                                                t=AdminActivity.studentListAll.size();
                                                                stop =true;
                                                            }
                                                            if(t==AdminActivity.studentListAll.size()-1 && stop==false){
                                                                parentRef.child(className).child(parentKey).removeValue();
                                                            }
                                                        }
                                                    }
                                                }
                                                // After the merge, the parent list is reloaded, the
                                                // wait dialog closed and the success toast shown.
                                                // This happens only when the Parent branch exists.
                                                AdminActivity.parentListAll = Common.dbHelper.getParentData();
                                                Common.dialog.dismiss();
                                                Toast.makeText(getContext(),"تمت عملية تحميل البيانات بنجاح", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        }
                    });
                }

        }
    }

    /**
     * Looks up every widget, fills the two labels from the saved school, sets up the season
     * spinner, then restores every saved field. The adapter has to be attached before
     * selectSpinnerItem runs, because getIndex scans the adapter's items.
     */
    private void findView() {
        adminSchoolSaison = (Spinner) view.findViewById(R.id.adminSchoolSaison);
        adminSchoolWillaya = (TextView) view.findViewById(R.id.adminSchoolWillaya);
        adminSchoolWillaya.setText(Common.saveUser.getSchool(getContext()).getSchoolWillaya());
        adminSchoolName = (TextView) view.findViewById(R.id.adminSchoolName);
        adminSchoolName.setText(new SaveUser().getSchool(getContext()).getSchoolName());

        adminSchoolDaira = (EditText) view.findViewById(R.id.adminSchoolDaira);
        adminSchoolBaladia = (EditText) view.findViewById(R.id.adminSchoolBaladia);

        adminSchoolModir = (EditText) view.findViewById(R.id.adminSchoolModir);
        adminSchoolModir.setText(new SaveUser().getSchool(getContext()).getSchoolModir());
        adminSchoolNader = (EditText) view.findViewById(R.id.adminSchoolNader);
        adminSchoolMostachar = (EditText) view.findViewById(R.id.adminSchoolMostachar);
        adminSchoolMoktassad = (EditText) view.findViewById(R.id.adminSchoolMoktassad);

        adminSchoolSaveDataBtn = (Button) view.findViewById(R.id.adminSchoolSaveDataBtn);
        dataExcelBtn = (Button) view.findViewById(R.id.dataExcelBtn);

        // Arrays.asList returns a fixed-size view, so this list cannot have entries added or
        // removed.
        saisonList = Arrays.asList(getResources().getStringArray(R.array.saison));

        Common.arrayAdapter(getContext(), saisonList, adminSchoolSaison);

        // selectedSaison is only assigned here. Both buttons therefore depend on this listener
        // having fired for the current selection.
        adminSchoolSaison.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedSaison = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The wait dialog's message is set up here, before saveData can show and dismiss
        // Common.dialog.
        Common.Dialog(getContext(),"يرجى الانتظار...");
        school = Common.saveUser.getSchool(getContext());
        // Saved values overwrite the constructor's single-space defaults and fill the form. The
        // season goes through selectSpinnerItem so the matching spinner row is selected by its
        // text.
        savedSaison = school.getSchoolSaison();
        savedDaira = school.getSchoolDaira();
        savedBaladia = school.getSchoolBaladia();
        savedModir = school.getSchoolModir();
        savedNader = school.getSchoolNader();
        savedMostachar = school.getSchoolMostachar();
        savedMoktassad = school.getSchoolMoktassad();
        if (savedSaison != " ") {
            selectSpinnerItem(adminSchoolSaison, savedSaison);
        }
        if (savedDaira != " ") {
            adminSchoolDaira.setText(savedDaira);
        }
        if (savedBaladia != " ") {
            adminSchoolBaladia.setText(savedBaladia);
        }
        if (savedModir != " ") {
            adminSchoolModir.setText(savedModir);
        }
        if (savedNader != " ") {
            adminSchoolNader.setText(savedNader);
        }
        if (savedMostachar != " ") {
            adminSchoolMostachar.setText(savedMostachar);
        }
        if (savedMoktassad != " ") {
            adminSchoolMoktassad.setText(savedMoktassad);
        }

    }

    /**
     * Selects the row whose text matches, or the first row when getIndex finds none.
     */
    private void selectSpinnerItem(Spinner spinner, String myString) {
        int index = getIndex(spinner, myString);
        spinner.setSelection(index);
    }


    /**
     * Linear, case-insensitive scan over the spinner's items; for items A, b, c, searching "B"
     * returns 1. A miss returns 0 rather than -1, so the caller always gets a valid position when
     * the spinner has items.
     */
    private int getIndex(Spinner spinner, String myString) {
        for (int i = 0, n = spinner.getCount(); i < n; i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Opens the system document picker for any MIME type, restricted to openable documents so a
     * content stream can be read. The request code comes from test; with test at 0 or any other
     * value, no picker is started.
     */
    private void selectfile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Mode 1 uses 102, 2 uses 103, 3 uses 104 and 4 uses 105; onActivityResult matches these
        // same codes.
        if (test == 1) {
            startActivityForResult(Intent.createChooser(intent, "Select File"), 102);
        } else if (test == 2) {
            startActivityForResult(Intent.createChooser(intent, "Select File"), 103);
        } else if (test == 3) {
            startActivityForResult(Intent.createChooser(intent, "Select File"), 104);
        } else if (test == 4) {
            startActivityForResult(Intent.createChooser(intent, "Select File"), 105);
        }

    }


    /**
     * Routes the picked document to its reader by request code. A picker closed with any result
     * other than RESULT_OK does nothing, and unknown codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                readfileStudent(uri);

            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                readfileRedouble(uri);

            }
        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                readfileTeacher(uri);

            }
        }else if(requestCode == 105){
            if(resultCode == Activity.RESULT_OK){
                Uri uri = data.getData();

                readfileParent(uri);
            }
        }
    }

    /**
     * Pre-checks a spreadsheet. The first sheet must have a last row index of at least 0, and
     * every non-null row from firstRow on must have exactly cellsCount physical cells. An
     * IOException or runtime exception while opening or parsing, such as a document that is not an
     * .xlsx workbook, returns false.
     */
    private boolean isValidFile(Uri uri, int firstRow, int cellsCount) {
        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook(inputStream);
            Sheet sheet = xssfWorkbook.getSheetAt(0);
            // getLastRowNum is zero-based, so adding 1 gives the row count; the check below only
            // rejects a negative last index.
            int rowsCount = sheet.getLastRowNum() + 1;
            if (rowsCount <= 0) {
                return false;
            }
            // Rows before firstRow are headers and are not checked. Missing rows are skipped
            // rather than rejected.
            for (int r = firstRow; r < rowsCount; r++) {
                Row row = sheet.getRow(r);
                // Physical cells count only cells that are defined. A 16-column row with one cell
                // never set counts 15 and fails the student check.
                if (row != null && row.getPhysicalNumberOfCells() != cellsCount) {
                    return false;
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces all students. Once the file passes the 16-cell check from row 1, each local
     * student's row, parent row and note row are deleted by id, then readStudent imports the file.
     * A rejected file leaves local data unchanged.
     */
    private void readfileStudent(Uri uri) {
        if (!isValidFile(uri, 1, 16)) {
            Toast.makeText(getContext(), " تأكد من الملف اكسال ", Toast.LENGTH_LONG).show();
            return;
        }
        // clear() empties whichever list object is currently held, then the field is pointed at a
        // fresh list from SQLite.
        AdminActivity.studentListAll.clear();
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        if (AdminActivity.studentListAll.size() > 0) {
            for (int s = 0; s < AdminActivity.studentListAll.size(); s++) {
                Common.dbHelper.deleteStudent(AdminActivity.studentListAll.get(s).getId());
                Common.dbHelper.deleteParent(AdminActivity.studentListAll.get(s).getId());
                Common.dbHelper.deleteStudentNote(AdminActivity.studentListAll.get(s).getId());
                // Calling readStudent at the last index and then breaking keeps it to a single
                // import, after all deletions. With no students, it runs directly instead.
                if(s==AdminActivity.studentListAll.size()-1){
                    readStudent(uri);
                    break;
                }
            }
        }else{
            readStudent(uri);
        }

    }

    /**
     * Updates only the redouble value of existing students from a 12-cell sheet. Each data row
     * takes the numeric id from column 1 and the new value from column 7, and updates the first
     * local student with that id, passing every other field unchanged. The file is not
     * pre-validated, so a row with the wrong cell count stops with a toast after earlier rows are
     * already written.
     */
    private void readfileRedouble(Uri uri) {


        AdminActivity.studentListAll.clear();
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook(inputStream);
            Sheet sheet = xssfWorkbook.getSheetAt(0);
            xssfWorkbook.getCreationHelper().createFormulaEvaluator();
            int rowsCount = sheet.getLastRowNum() + 1;
            if (rowsCount <= 0) {
                Toast.makeText(getContext(), " الملف فارغ ", Toast.LENGTH_LONG).show();
                return;
            } else {

                // Row 0 is the header, and null rows are skipped.
                for (int r = 1; r < rowsCount; r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    if (row.getPhysicalNumberOfCells() != 12) {
                        Toast.makeText(getContext(), " تأكد من الملف اكسال ", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (!row.getCell(1).equals("رقم التعريف")) {
                            // A text id cell yields 0 through getCellNumber, which then only
                            // matches a student whose id is 0.
                            double id = getCellNumber(row, 1);
                            String redouble = getCellText(row, 7);
                            for (int s = 0; s < AdminActivity.studentListAll.size(); s++) {
                                if (id == AdminActivity.studentListAll.get(s).getId()) {
                                    Student student = AdminActivity.studentListAll.get(s);
                                    Common.dbHelper.studentUpdateData(id,student.getNom(),student.getPrenom(),student.getSex(),
                                            student.getYear(),student.getBranch(),student.getClass_nbr(),student.getSystem(),
                                            student.getEmail(),student.getPhone(),student.getPassword(),student.getAcadimy()
                                    ,student.getEtab(),student.getToken(),student.getH1(),student.getH2(),student.getH3(),student.getH4(),
                                            student.getH5(),student.getH6(),student.getH7(),student.getH8(),student.getDate(),student.getLieu(),student.getParentName(),
                                            student.getAddress(),redouble,student.getSport(),student.getChief1(),student.getChief2()
                                    ,student.getMalade(),student.getYatim(),student.getMoawaz(),student.getMamnouh(),student.getKhales(),
                                            student.getKita3(),student.getFissal(),student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                    // Setting s to size ends the search after the first id match.
                                    s = AdminActivity.studentListAll.size();
                                }
                            }

                        }
                    }
                    // The in-memory list is reloaded once, when the last row index is processed.
                    if (r == rowsCount - 1) {
                        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                    }
                }

            }

        } catch (FileNotFoundException fileNotFoundException) {
            // Open and read failures are only logged; the user sees no toast.
            fileNotFoundException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all teachers and workers from a staff sheet that passes the 9-cell check from row
     * 4. Each teacher is deleted with its exam and rendement rows, then each worker with its
     * rendementMochrif row. readTeacherWorker runs once after the last deletion, whichever of the
     * four branches applies: both lists present, teachers only, workers only, or neither.
     */
    private void readfileTeacher(Uri uri) {
        if (!isValidFile(uri, 4, 9)) {
            Toast.makeText(getContext(), " تأكد من صحة الملف", Toast.LENGTH_LONG).show();
            return;
        }
        AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
        AdminActivity.workerListAll = Common.dbHelper.getWorkerData();
        // Both lists are reloaded just above, so the deletions use SQLite's current ids.
        if (AdminActivity.teacherListAll.size() > 0) {
            for (int t = 0; t < AdminActivity.teacherListAll.size(); t++) {
                Common.dbHelper.deleteTeacher(AdminActivity.teacherListAll.get(t).getId());
                Common.dbHelper.deleteExamTeacher(AdminActivity.teacherListAll.get(t).getId());
                Common.dbHelper.deleteRendementTeacher(AdminActivity.teacherListAll.get(t).getId());
                // At the last teacher, the worker deletions run before the import. The outer break
                // then ends the teacher loop after that single import.
                if(t==AdminActivity.teacherListAll.size()-1){
                    if(AdminActivity.workerListAll.size()>0){
                        for (int w = 0; w < AdminActivity.workerListAll.size();w++) {
                            Common.dbHelper.deleteWorker(AdminActivity.workerListAll.get(w).getId());
                            Common.dbHelper.deleteRendementMochrif(AdminActivity.workerListAll.get(w).getId());
                            if(w==AdminActivity.workerListAll.size()-1){
                                readTeacherWorker(uri);
                                break;
                            }
                        }
                    }else{
                        readTeacherWorker(uri);
                    }
                    break;
                }
            }
        } else if (AdminActivity.workerListAll.size() > 0) {
            // No teachers but some workers: only worker rows are deleted before the import.
            for (int w = 0; w < AdminActivity.workerListAll.size(); w++) {
                Common.dbHelper.deleteWorker(AdminActivity.workerListAll.get(w).getId());
                Common.dbHelper.deleteRendementMochrif(AdminActivity.workerListAll.get(w).getId());
                if (w == AdminActivity.workerListAll.size() - 1) {
                    readTeacherWorker(uri);
                    break;
                }
            }
        } else {
            // Neither list has rows, so the import runs at once.
            readTeacherWorker(uri);

        }

    }

    /**
     * Imports staff rows from index 4 on, after four header rows. The grade decides the tables. A
     * grade starting with the two tested letters becomes a teacher plus exam and rendement rows.
     * Any other grade that does not contain the tested word becomes a worker plus a
     * rendementMochrif row. The remaining grades are skipped.
     */
    private void readTeacherWorker(Uri uri) {



        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook(inputStream);
            Sheet sheet = xssfWorkbook.getSheetAt(0);
            xssfWorkbook.getCreationHelper().createFormulaEvaluator();
            int rowsCount = sheet.getLastRowNum() + 1;
            // Shows the raw row count, which includes the header rows.
            Toast.makeText(getContext(), "" + rowsCount, Toast.LENGTH_LONG).show();
            if (rowsCount <= 0) {
                Toast.makeText(getContext(), "الملف فارغ", Toast.LENGTH_LONG).show();
                return;
            } else {
                for (int r = 4; r < rowsCount; r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    // A wrong cell count stops the import midway, and rows already inserted stay.
                    if (row.getPhysicalNumberOfCells() != 9) {
                        Toast.makeText(getContext(), " تأكد من صحة الملف", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Columns used: 1 id, 2 nom, 3 prenom, 4 date, 5 grade, 6 matiere, 7
                        // echlon; column 0 and column 8 are not read.
                        double id = getCellNumber(row, 1);
                        String nom = getCellText(row, 2);
                        String prenom = getCellText(row, 3);
                        String date = getCellDate(row, 4);
                        String grade = getCellText(row, 5);
                        String matiere = getCellText(row, 6);
                        // The echlon value is truncated to an int, so 3.9 becomes 3, then stored
                        // as text.
                        int echlon = (int) getCellNumber(row, 7);
                        if ((grade.charAt(0) == 'أ') && (grade.charAt(1) == 'س')) {
                            // By argument position, a teacher gets empty email, phone and
                            // class_name slots, a fixed default password, the willaya label and
                            // Common.etab. All remaining slots are empty except the date.
                            Common.dbHelper.teacherInsertData(id, nom, prenom, grade, matiere,
                                    String.valueOf(echlon), "", "", "1234", "", adminSchoolWillaya.getText().toString(),
                                    Common.etab(getContext()), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", date, "", "", "");
                            // Each imported teacher also gets an exam row and a rendement row
                            // under the same id, with every score slot empty or zero.
                            Common.dbHelper.examTeacherInsertData(id, nom, prenom, matiere, "", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                            Common.dbHelper.rendementInsertData(id, nom, prenom, grade, matiere,
                                    String.valueOf(echlon), "", "", 0, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, "", "", "", "", "", 0, 0, 0, "", "", "", "");

                        } else {

                            // Grades containing the tested word produce no row at all.
                            if (!grade.contains("مدير")) {
                                // Workers get the school name label as etab, where teachers get
                                // Common.etab.
                                Common.dbHelper.workerInsertData(id, nom, prenom, grade,
                                        String.valueOf(echlon), "", "", "1234", "", adminSchoolWillaya.getText().toString(),
                                        adminSchoolName.getText().toString(), "", "", "", "", "", "", "", "", "", date, "");
                                Common.dbHelper.rendementMochrifInsertData(id, nom, prenom, grade, matiere,
                                        String.valueOf(echlon), "", "", 0, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                        0, 0, 0, 0, 0, 0, "", "", "", "", "", 0, 0, 0, "", "", "", "");
                            }

                        }


                        // Both lists are reloaded once the last row index has been handled.
                        if (r == rowsCount - 1) {
                            AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
                            AdminActivity.workerListAll = Common.dbHelper.getWorkerData();

                        }

                    }
                }
            }

        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills parent details into existing students from a 12-cell sheet whose data starts at row
     * index 6, then rebuilds each parent row from the students. A row updates a student only when
     * nom, prenom and lieu (columns 6, 7 and 9) all match exactly. The first student that matches
     * is updated, and the search ends there.
     */
    private void readfileParent(Uri uri) {
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();

        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook(inputStream);
            Sheet sheet = xssfWorkbook.getSheetAt(0);
            xssfWorkbook.getCreationHelper().createFormulaEvaluator();
            int rowsCount = sheet.getLastRowNum() + 1;
            if (rowsCount <= 0) {
                Toast.makeText(getContext(), " الملف فارغ ", Toast.LENGTH_LONG).show();
                return;
            } else {
                // Rows 0 to 5 are treated as headers, and null rows are skipped.
                for (int r = 6; r < rowsCount; r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    if (row.getPhysicalNumberOfCells() != 12) {
                        Toast.makeText(getContext(), " تأكد من الملف اكسال ", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        String nom = getCellText(row, 6);
                        String prenom = getCellText(row,7);
                        String lieu = getCellText(row,9);
                        // By argument position in the update below, column 10 goes where saveData
                        // passes the parent name, and column 11 where it passes the address. The
                        // student's existing redouble value stays in the redouble slot.
                        String redouble= getCellText(row,10);
                        String ID= getCellText(row,11);

                        for (int s = 0; s < AdminActivity.studentListAll.size(); s++) {
                            if (AdminActivity.studentListAll.get(s).getNom().equals(nom)) {
                                if(AdminActivity.studentListAll.get(s).getPrenom().equals(prenom)) {
                                    if (AdminActivity.studentListAll.get(s).getLieu().equals(lieu)) {
                                        double id = AdminActivity.studentListAll.get(s).getId();
                                        // The update also writes the willaya and school name
                                        // labels into the acadimy and etab slots and clears the
                                        // eight h slots to empty strings. Every other field keeps
                                        // the matched student's value.
                                        Common.dbHelper.studentUpdateData(id, AdminActivity.studentListAll.get(s).getNom(), AdminActivity.studentListAll.get(s).getPrenom()
                                                , AdminActivity.studentListAll.get(s).getSex(), AdminActivity.studentListAll.get(s).getYear(),
                                                AdminActivity.studentListAll.get(s).getBranch(), AdminActivity.studentListAll.get(s).getClass_nbr()
                                                , AdminActivity.studentListAll.get(s).getSystem(), AdminActivity.studentListAll.get(s).getEmail()
                                                , AdminActivity.studentListAll.get(s).getPhone(), AdminActivity.studentListAll.get(s).getPassword()
                                                , adminSchoolWillaya.getText().toString(), adminSchoolName.getText().toString(),
                                                AdminActivity.studentListAll.get(s).getToken(), "", "", "",
                                                "", "", "", "", "",
                                                AdminActivity.studentListAll.get(s).getDate(), lieu, redouble, ID, AdminActivity.studentListAll.get(s).getRedouble()
                                                , AdminActivity.studentListAll.get(s).getSport(), AdminActivity.studentListAll.get(s).getChief1()
                                                , AdminActivity.studentListAll.get(s).getChief2(), AdminActivity.studentListAll.get(s).getMalade()
                                                , AdminActivity.studentListAll.get(s).getYatim(), AdminActivity.studentListAll.get(s).getMoawaz()
                                                , AdminActivity.studentListAll.get(s).getMamnouh(), AdminActivity.studentListAll.get(s).getKhales(),
                                                AdminActivity.studentListAll.get(s).getKita3(), AdminActivity.studentListAll.get(s).getFissal(),
                                                AdminActivity.studentListAll.get(s).getWali2()
                                                , AdminActivity.studentListAll.get(s).getMaman(), AdminActivity.studentListAll.get(s).getDam()
                                                , AdminActivity.studentListAll.get(s).getMihna());
                                        s = AdminActivity.studentListAll.size();
                                    }
                                }
                            }
                        }
                    }

                    // At the last row index, each student's parent row is deleted and re-inserted
                    // from the freshly reloaded students, with empty contact fields and a fixed
                    // default password. The parent list is reloaded after the last one.
                    if (r == rowsCount - 1) {
                        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                        for (int s = 0; s < AdminActivity.studentListAll.size(); s++) {
                            double id = AdminActivity.studentListAll.get(s).getId();
                            Common.dbHelper.deleteParent(id);
                            Common.dbHelper.parentInsertData(id, AdminActivity.studentListAll.get(s).getNom(),
                                    AdminActivity.studentListAll.get(s).getParentName(), AdminActivity.studentListAll.get(s).getAddress()
                                    , "", "", "1234", adminSchoolWillaya.getText().toString(), adminSchoolName.getText().toString(), "");
                            if (s==AdminActivity.studentListAll.size()-1){
                                AdminActivity.parentListAll = Common.dbHelper.getParentData();
                            }
                        }
                    }
                }

            }

        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Imports student rows from index 1, each with 16 cells. Columns used: 0 id, 1 nom, 2 prenom,
     * 3 sex, 4 a date stored as year, 9 branch, 10 class_nbr, 11 system, 12 age, and 13 date kept
     * as text. Each row inserts one student and three note rows tagged with its group key. The
     * last row then builds parents and the class list.
     */
    private void readStudent(Uri uri) {


        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook(inputStream);
            Sheet sheet = xssfWorkbook.getSheetAt(0);
            xssfWorkbook.getCreationHelper().createFormulaEvaluator();
            int rowsCount = sheet.getLastRowNum() + 1;
            // Shows the raw row count, header row included.
            Toast.makeText(getContext(), "" + rowsCount, Toast.LENGTH_LONG).show();
            if (rowsCount <= 0) {
                Toast.makeText(getContext(), " الملف فارغ ", Toast.LENGTH_LONG).show();
                return;
            } else {
                for (int r = 1; r < rowsCount; r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    if (row.getPhysicalNumberOfCells() != 16) {
                        Toast.makeText(getContext(), " تأكد من الملف اكسال ", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        double id = getCellNumber(row, 0);
                        String nom = getCellText(row, 1);
                        String prenom = getCellText(row, 2);
                        String sex = getCellText(row, 3);
                        // The date cell is formatted by getCellDate and stored as the student's
                        // year.
                        String year = getCellDate(row, 4);
                        String branch = getCellText(row, 9);
                        String class_nbr = getCellText(row, 10);
                        String system = getCellText(row, 11);
                        // age is read from the numeric value and truncated to an int.
                        int age = getCellInteger(row, 12);
                        String date = getCellText(row, 13);
                        // A temporary Student is built only so Common.transfer can return this
                        // row's group key, which then tags the three note rows.
                        String save_branch = Common.transfer(new Student(id, nom, prenom, sex, class_nbr, system,
                                age, date, " ", "", "1234", adminSchoolWillaya.getText().toString(),
                                adminSchoolName.getText().toString(), "", "", "", "", "", "", "", "", "",
                                year.replace("/", "-"), branch, "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", ""));

                        Common.dbHelper.studentInsertData(id, nom, prenom, sex, class_nbr, system,
                                age, date, " ", "", "", adminSchoolWillaya.getText().toString(),
                                adminSchoolName.getText().toString(), "", "", "", "", "", "", "", "", "", year, branch,
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                        // Three note tables each get an empty row under the student's id, all
                        // ending with the same group key.
                        Common.dbHelper.studentNoteInsertData(id, nom, prenom, "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", save_branch);
                        Common.dbHelper.studentNoteInsertData2(id, nom, prenom, "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", save_branch);
                        Common.dbHelper.studentNoteInsertData3(id, nom, prenom, "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", save_branch);

                        // Once the last row is stored, parents and the class list are built from
                        // every student now in SQLite. readfileStudent has already deleted the
                        // earlier students by id.
                        if(r==rowsCount-1){
                            classNameList.clear();
                            // The list starts with a fixed first entry, then each distinct group
                            // key in student order; groups X, X, Y give the fixed entry, X, Y.
                            classNameList.add("الكل");
                            AdminActivity.studentListAll = Common.dbHelper.getStudentData();
                            for(int s = 0;s<AdminActivity.studentListAll.size();s++){
                                // Each student gets a parent row with its nom, parent name and
                                // address, empty contact fields and a fixed default password.
                                Common.dbHelper.parentInsertData(AdminActivity.studentListAll.get(s).getId(),
                                        AdminActivity.studentListAll.get(s).getNom(),AdminActivity.studentListAll.get(s).getParentName(),
                                        AdminActivity.studentListAll.get(s).getAddress(),"","","1234",adminSchoolWillaya.getText().toString(),adminSchoolName.getText().toString(),"");
                                String className = Common.transfer(AdminActivity.studentListAll.get(s));
                                if(!classNameList.contains(className)) {
                                    classNameList.add(className);
                                }
                                // After the last student, the parent list is reloaded and the
                                // class list is both saved to preferences and published on
                                // AdminActivity.
                                if(s==AdminActivity.studentListAll.size()-1){
                                    AdminActivity.parentListAll = Common.dbHelper.getParentData();
                                    Common.saveUser.saveClass(getContext(),classNameList);
                                    AdminActivity.classList = classNameList;
                                }
                            }
                        }

                    }

                }
            }

        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //---   Method for Get Cell Data  ---//
    private String getCellText(Row row, int index) {
        // Reads the cell through getStringCellValue and prefixes it with an empty string. Ids,
        // dates and counts go through the numeric and date helpers instead.
        String str;
        String st;
        Cell cell = row.getCell(index);
        str = cell.getStringCellValue();
        st = "" + str;
        return st;
    }

    /**
     * Returns the value only for a NUMERIC cell and 0 otherwise. An id typed as text, such as
     * "123", yields 0, and so does a formula cell, whose type is FORMULA.
     */
    private double getCellNumber(Row row, int index) {
        double number = 0;
        Cell cell = row.getCell(index);
        CellType cellType = cell.getCellType();
        if (cellType.equals(CellType.NUMERIC)) {
            number = cell.getNumericCellValue();
        }
        return number;
    }

    /**
     * Truncates the numeric value toward zero, so 12.9 gives 12.
     */
    private int getCellInteger(Row row, int index) {
        int integer;
        Cell cell = row.getCell(index);
        integer = (int) cell.getNumericCellValue();
        return integer;
    }

    /**
     * Formats the cell's date as day-month-year, joined by dashes with no zero padding: the fifth
     * day of the ninth month prints as 5-9 followed by the four-digit year. A new formatter is
     * built per call, using the device's default locale.
     */
    private String getCellDate(Row row, int index) {
        String st;
        Cell cell = row.getCell(index);
        Date date = cell.getDateCellValue();
        SimpleDateFormat simple = new SimpleDateFormat("d-M-yyyy");
        st = simple.format(date);
        return st;
    }
}
