/*
 * Builds a parent's pledge form about a student's violations. The user ticks violation titles in a
 * multi-choice dialog, adds free text, the parent's identity details and a card type, then saves.
 * The ADDTA3AHOD extra chooses how the student is picked: "0" uses the student stored by SaveUser
 * and hides the pickers, and any other value shows class and student spinners filled from
 * AdminActivity.studentListAll. Saving validates the form, writes a row through Common.dbHelper,
 * writes the PDF, reads the rows back to find the row's id, and pushes a StudentTa3ahod under
 * StudentTa3ahod/<date>/<class>. Only a successful push sends the notifications, opens the report
 * list and closes this screen. find() must run first, because it binds the views, sets dateCurrent
 * and creates Common.dialog.
 */
package com.RalteTec.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Ta3ahodActivity extends AppCompatActivity {

    /**
     * Value of the ADDTA3AHOD extra. "0" selects the stored-student mode and any other value
     * selects the picker mode. It is dereferenced with equals, so the extra must be present.
     */
    private String  intentAddTa3ahod;
    /**
     * Today's date as d-M-yyyy in the default locale, set in find(). It is a Firebase path
     * segment, part of the PDF file name, and it is printed in the form and in the notifications.
     */
    private String  dateCurrent;
    /**
     * Class label chosen in the class spinner. It is compared with Common.transfer(student) to
     * find students and is the Firebase child under the date.
     */
    private String  selectedClass;
    /**
     * Spinner text of the chosen student, "Nom Prenom" with one space. It is matched against that
     * same concatenation to find the Student.
     */
    private String  selectedStudent;
    // "1" = national identity card, "2" = driving licence
    private String cardType;


    private Button studentTa3ahodCancelBtn;
    private Button saveTa3ahodBtn;
    private EditText ta3ahodParentDateCarte;
    private EditText ta3ahodParentDaira;
    private EditText ta3ahodParentSakan;
    private EditText ta3ahodParentName;
    private EditText ta3ahodParentNbrCarte;
    private EditText ta3ahodParentdateN;
    private EditText ta3ahodDetailET;
    private LinearLayout ta3ahodClassLL;
    private LinearLayout ta3ahodStudentNameLL;
    private LinearLayout titleTa3ahodLL;
    private Spinner ta3ahodClassSP;
    private Spinner StudentNameTa3ahodSP;
    private RadioButton carteBtn;
    private RadioButton permetBtn;

    /**
     * Items of the student spinner: the placeholder first, then the names in the selected class.
     * It is rebuilt on every class selection.
     */
    private List<String> studentList = new ArrayList<>();
    /**
     * Class labels from Common.saveUser, used as the class spinner's items.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Rows read back from Common.dbHelper after the insert and scanned for the new row's id.
     */
    private List<StudentTa3ahod> studentTa3ahodList = new ArrayList<>();
    /**
     * Chosen violation titles joined with commas in ascending index order. This text is stored in
     * the local row and in the pushed record.
     */
    private StringBuilder stringBuildert = new StringBuilder();
    /**
     * The titles as separate items, obtained from stringBuildert through Common.splitTicks. Each
     * item is printed as its own dash line in the PDF, and its size tells the save checks whether
     * any title was chosen.
     */
    private List<String> selectedTa3ahodList = new ArrayList<>();


    /**
     * Record pushed to Firebase. A save rebuilds it only when a matching local row is found.
     */
    private StudentTa3ahod studentTa3ahod;
    /**
     * School from Common.saveUser. Its baladia is printed beside the date at the foot of the PDF.
     */
    private School school;


    /**
     * PDF state, replaced on every call to createStudentTa3ahodPdf.
     */
    private Document document;
    private File pdfFile;
    private PdfWriter pdfWriter;
    /**
     * Firebase location, assigned again just before each push.
     */
    private DatabaseReference ref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ta3ahod);


        // The school and the class list must be loaded before the class spinner's adapter is built
        // below.
        school= Common.saveUser.getSchool(this);
        classList= Common.saveUser.getClass(this);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.ta3ahodToolbar);
        setSupportActionBar(mToolbar);
        // Shows the Up arrow, which onOptionsItemSelected handles by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        intentAddTa3ahod = intent.getStringExtra("ADDTA3AHOD");

        // find() binds the views, computes dateCurrent and creates Common.dialog, and every later
        // step depends on these.
        try {
            find();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The 30 entries passed to Common.mokhalafa are the dialog's item titles. An index i
        // stands for the same title here, in selectedTa3ahod and in ta3ahodList.
        final String[] ta3ahodTitleList = new String [30];
        Common.mokhalafa(ta3ahodTitleList);

        // These are created once per onCreate, outside the click listener, so the ticks persist
        // and setMultiChoiceItems shows them again when the dialog is reopened. ta3ahodList holds
        // the ticked indices.
        final boolean[] selectedTa3ahod = new boolean[ta3ahodTitleList.length];
        final ArrayList<Integer> ta3ahodList= new ArrayList<>();

        titleTa3ahodLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Ta3ahodActivity.this);
                builder.setTitle("المخالفات المرتكبة");
                // Not cancelable, so the dialog closes only through one of its three buttons.
                builder.setCancelable(false);

                builder.setMultiChoiceItems(ta3ahodTitleList, selectedTa3ahod, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {

                        // The list is sorted after each add, so the joined text follows index
                        // order rather than click order: ticking 7 and then 2 gives [2, 7].
                        // Unticking removes by value through Integer.valueOf, because remove with
                        // a plain int would remove by position.
                        if (b){
                            ta3ahodList.add(i);
                            Collections.sort(ta3ahodList);
                        }else
                        {
                            ta3ahodList.remove(Integer.valueOf(i));
                        }

                    }
                });
                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Save rebuilds the text from scratch. For [2, 7] the builder holds title
                        // 2, a comma, then title 7; no comma follows the last entry. An empty list
                        // gives an empty string.
                        stringBuildert = new StringBuilder();
                        for (int j=0;j<ta3ahodList.size();j++){
                            stringBuildert.append(ta3ahodTitleList [ta3ahodList.get(j)]);
                            if (j!=ta3ahodList.size()-1)
                            {
                                stringBuildert.append(",");
                            }
                        }
                        // The list produced here is the one the PDF prints line by line.
                        selectedTa3ahodList = Common.splitTicks(stringBuildert);
                    }
                });
                // Cancel keeps stringBuildert and selectedTa3ahodList as they were at the last
                // Save. The ticks changed in this session remain in selectedTa3ahod and
                // ta3ahodList.
                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the dialog's checked flags, the chosen index list, the comma
                        // string and selectedTa3ahodList.
                        for (int j = 0; j < selectedTa3ahod.length; j++) {
                            selectedTa3ahod[j] = false;
                            ta3ahodList.clear();                        }
                        stringBuildert = new StringBuilder();
                        selectedTa3ahodList = new ArrayList<>();
                    }});

                final AlertDialog dialog = builder.create();
                // Lays out the Arabic titles right to left, and the first strong character decides
                // the text direction.
                dialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog.show();
            }
        });


        // Stored-student mode: the student is fixed, so only the form and the reasons are filled
        // in.
        if (intentAddTa3ahod.equals("0"))
        {

            // Its parent name and address prefill the form, and its data fills the row, the PDF
            // and the notifications.
            final Student student = new SaveUser().getStudent2(getApplicationContext());

            // A value equal to a single space counts as no value and leaves the field as laid out.
            if (!student.getParentName().equals(" "))
                ta3ahodParentName.setText(student.getParentName());

            if (!student.getAddress().equals(" "))
                ta3ahodParentSakan.setText(student.getAddress());



            // The class and student pickers are hidden because the student is already fixed.
            ta3ahodClassLL.setVisibility(View.GONE);
            ta3ahodStudentNameLL.setVisibility(View.GONE);

            // Firebase location under the date and the class label that Common.transfer gives for
            // this student.
            ref =Common.ref(this).child("StudentTa3ahod").child(dateCurrent).child(Common.transfer(student));

            saveTa3ahodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks run in this order: a reason first (at least one title or non-empty
                    // detail text), then a card type. Each failure shows a toast and writes
                    // nothing.
                    if (selectedTa3ahodList.size()==0&&ta3ahodDetailET.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"اختر سبب التعهد ",Toast.LENGTH_SHORT).show();
                    }else if (!carteBtn.isChecked()&&!permetBtn.isChecked()){
                        Toast.makeText(getApplicationContext(),"اختر نوع البطاقة",Toast.LENGTH_SHORT).show();
                    }else {

                        if(!AdminActivity.checkPermission2(Ta3ahodActivity.this)){//Always check permission first
                            AdminActivity.requestPermission(Ta3ahodActivity.this);
                            // Below Android 11 the save waits for the answer: it is pressed again.
                            if (Build.VERSION.SDK_INT < 30) return;
                        }

                        // One of the two buttons is checked at this point, so cardType is "1" or
                        // "2" from here on.
                        if (carteBtn.isChecked()){
                            cardType="1";
                        }else if (permetBtn.isChecked()){
                            cardType="2";
                        }


                        // Unless the PDF fails, the progress dialog is dismissed only in the
                        // success branch of the Firebase write.
                        Common.dialog.show();

                        // The local row is written first, with the comma text, detail, class
                        // label, student data, form fields, token and cardType. If the PDF then
                        // fails, the handler returns after this insert, so only the Firebase push
                        // is skipped.
                        Common.dbHelper.studentTa3ahodInsertData(dateCurrent ,stringBuildert.toString(),ta3ahodDetailET.getText().toString(),Common.transfer(student) ,student.getId(),student.getNom(),
                                student.getPrenom(), student.getDate(),ta3ahodParentName.getText().toString(),ta3ahodParentdateN.getText().toString(),
                                ta3ahodParentNbrCarte.getText().toString(),ta3ahodParentDateCarte.getText().toString(),ta3ahodParentDaira.getText().toString(),ta3ahodParentSakan.getText().toString(),student.getToken(),cardType);

                    try {
                        // createStudentTa3ahodPdf reads the form fields, cardType and
                        // selectedTa3ahodList, so it runs after cardType is set.
                        createStudentTa3ahodPdf(student);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                        return;
                    }

                        // Looks up the local row id for this student: rows whose getId2 equals the
                        // student's id. The loop does not stop at a match, so the last matching
                        // row wins. Zero means no match, and studentTa3ahod then stays as it was.
                        int studentTa3ahodKey=0;
                        studentTa3ahodList=Common.dbHelper.getStudentTa3ahodData();
                        for (int i = 0; i< studentTa3ahodList.size(); i++) {
                            if (student.getId()==studentTa3ahodList.get(i).getId2()){
                                studentTa3ahodKey=studentTa3ahodList.get(i).getId();
                            }
                        }

                     if (studentTa3ahodKey!=0){
                         studentTa3ahod = new StudentTa3ahod(studentTa3ahodKey,dateCurrent ,stringBuildert.toString(),ta3ahodDetailET.getText().toString(),Common.transfer(student) ,student.getId(),student.getNom(),
                                 student.getPrenom(), student.getDate(),ta3ahodParentName.getText().toString(),ta3ahodParentdateN.getText().toString(),
                                 ta3ahodParentNbrCarte.getText().toString(),ta3ahodParentDateCarte.getText().toString(),ta3ahodParentDaira.getText().toString(),ta3ahodParentSakan.getText().toString(),
                                 student.getToken(),cardType);

                     }
                        // Path StudentTa3ahod/<dateCurrent>/<class label of the student>.
                        ref =Common.ref(Ta3ahodActivity.this).child("StudentTa3ahod").child(dateCurrent).child(Common.transfer(student));

                    // push() makes a new unique child key on the client, so each save adds a
                    // record instead of overwriting one.
                    String key=ref.push().getKey();
                    ref.child(key).setValue(studentTa3ahod).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // On success the student's token is notified, then the first parent
                            // whose id equals the student's id. Setting i to the list size ends
                            // that loop after one match. The report list then opens with TYPE
                            // ta3ahod.
                            if (task.isSuccessful()){
                                Toast.makeText(getApplicationContext(),"تم تسجيل التعهد بنجاح",Toast.LENGTH_LONG).show();
                                Common.sendNotification(student.getToken(),"تم تسجيل تعهد لولي الأمر يوم "+dateCurrent);

                                for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                    if (student.getId()==AdminActivity.parentListAll.get(i).getId())
                                    {
                                        Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تعهد لكم يوم "+dateCurrent);
                                        i=AdminActivity.parentListAll.size();
                                    }
                                }

                                Intent intent =new Intent(getApplicationContext(), StudentReportListActivity.class);
                                intent.putExtra("TYPE","ta3ahod");
                                startActivity(intent);
                                finish();

                                // This still runs after finish(), because finish() only asks for
                                // the activity to be closed.
                                Common.dialog.dismiss();
                            }
                        }
                    });
                    }
                }
            });

        }
        else
        {

            // Picker mode: the class and student spinners choose the student.
            ta3ahodClassLL.setVisibility(View.VISIBLE);
            ta3ahodStudentNameLL.setVisibility(View.VISIBLE);

            // The checks below treat the class placeholder label as no class chosen.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, classList);

            ta3ahodClassSP.setAdapter(adapter);

            ta3ahodClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Each class pick resets ref, rebuilds studentList with the placeholder first,
                    // and rebinds the student spinner and its listener.
                    selectedClass = adapterView.getItemAtPosition(position).toString();

                    ref = Common.ref(Ta3ahodActivity.this).child("StudentTa3ahod").child(dateCurrent).child(selectedClass);


                    studentList.clear();
                    studentList.add("اختر التلميذ");


                    // Only a real class adds students: the entries of AdminActivity.studentListAll
                    // whose Common.transfer equals the class, shown as "Nom Prenom". For the
                    // placeholder, the list holds only the placeholder.
                    if (!selectedClass.equals("اختر القسم")) {

                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {

                            if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());


                            }
                        }
                    }
                    Common.arrayAdapter(getApplicationContext(), studentList, StudentNameTa3ahodSP);
                    // Prefills the parent name and address from the first student matching both
                    // class and name. Setting i to the size stops the scan, so two students with
                    // the same name in one class resolve to the first.
                    StudentNameTa3ahodSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            selectedStudent = adapterView.getItemAtPosition(position).toString();

                            for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                                if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass) && selectedStudent.equals(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom())) {


                                    if (!AdminActivity.studentListAll.get(i).getParentName().equals(" "))
                                        ta3ahodParentName.setText(AdminActivity.studentListAll.get(i).getParentName());

                                    if (!AdminActivity.studentListAll.get(i).getAddress().equals(" "))
                                        ta3ahodParentSakan.setText(AdminActivity.studentListAll.get(i).getAddress());



                                    i = AdminActivity.studentListAll.size();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Binds the student spinner before any class callback has run. The class callback
            // replaces this adapter and the identical listener below.
            Common.arrayAdapter(getApplicationContext(), studentList, StudentNameTa3ahodSP);

            StudentNameTa3ahodSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    selectedStudent = adapterView.getItemAtPosition(position).toString();

                    for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass) && selectedStudent.equals(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom())) {


                            if (!AdminActivity.studentListAll.get(i).getParentName().equals(" "))
                                ta3ahodParentName.setText(AdminActivity.studentListAll.get(i).getParentName());

                            if (!AdminActivity.studentListAll.get(i).getAddress().equals(" "))
                                ta3ahodParentSakan.setText(AdminActivity.studentListAll.get(i).getAddress());


                            i=AdminActivity.studentListAll.size();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            saveTa3ahodBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in this order: class, student, reason, card type. selectedClass
                    // and selectedStudent are set only by the spinner callbacks.
                    if (selectedClass.equals("اختر القسم")) {
                        Toast.makeText(getApplicationContext(), "اختر القسم ", Toast.LENGTH_SHORT).show();
                    } else if (selectedStudent.equals("اختر التلميذ")) {
                        Toast.makeText(getApplicationContext(), "اختر التلميذ ", Toast.LENGTH_SHORT).show();
                    }else if (selectedTa3ahodList.size()==0&&ta3ahodDetailET.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"اختر سبب التعهد ",Toast.LENGTH_SHORT).show();
                    }else if (!carteBtn.isChecked()&&!permetBtn.isChecked()){
                        Toast.makeText(getApplicationContext(),"اختر نوع البطاقة",Toast.LENGTH_SHORT).show();
                    }else {

                        if (!AdminActivity.checkPermission2(Ta3ahodActivity.this)) {//Always check permission first
                            AdminActivity.requestPermission(Ta3ahodActivity.this);
                            // Below Android 11 the save waits for the answer: it is pressed again.
                            if (Build.VERSION.SDK_INT < 30) return;
                        }



                        if (carteBtn.isChecked()) {
                            cardType = "1";
                        } else if (permetBtn.isChecked()) {
                            cardType = "2";
                        }

                        Common.dialog.show();

                        // Finds the Student whose class and name match, inserts its row and writes
                        // its PDF, then stops the scan by setting i to the size.
                        Student student=null;
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {

                             student=AdminActivity.studentListAll.get(i);
                            if (Common.transfer(student).equals(selectedClass) && selectedStudent.equals(student.getNom() + " " + student.getPrenom())) {

                                Common.dbHelper.studentTa3ahodInsertData(dateCurrent ,stringBuildert.toString(),ta3ahodDetailET.getText().toString(),selectedClass ,student.getId(),student.getNom(),
                                        student.getPrenom(), student.getDate(),ta3ahodParentName.getText().toString(),ta3ahodParentdateN.getText().toString(),
                                        ta3ahodParentNbrCarte.getText().toString(),ta3ahodParentDateCarte.getText().toString(),ta3ahodParentDaira.getText().toString(),ta3ahodParentSakan.getText().toString(),student.getToken(),cardType);

                        try {
                            createStudentTa3ahodPdf(student);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Common.dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "PDF not created", Toast.LENGTH_LONG).show();
                            return;
                        }
                                i=AdminActivity.studentListAll.size();
                            }
                        }

                        // Looks up the local row by class, "Nom Prenom" and dateCurrent, and the
                        // last match wins. The record's names, birth date and token come from that
                        // row, and the student id comes from the Student found above.
                        studentTa3ahodList=Common.dbHelper.getStudentTa3ahodData();
                        for (int i = 0; i< studentTa3ahodList.size(); i++) {
                            if ((studentTa3ahodList.get(i).getClassName().equals(selectedClass) &&  selectedStudent.equals(studentTa3ahodList.get(i).getNom() + " " + studentTa3ahodList.get(i).getPrenom()))&&studentTa3ahodList.get(i).getDateT().equals(dateCurrent)){
                                studentTa3ahod = new StudentTa3ahod(studentTa3ahodList.get(i).getId(),dateCurrent ,stringBuildert.toString(),ta3ahodDetailET.getText().toString(),selectedClass ,student.getId(),studentTa3ahodList.get(i).getNom(),
                                        studentTa3ahodList.get(i).getPrenom(), studentTa3ahodList.get(i).getDateN(),ta3ahodParentName.getText().toString(),ta3ahodParentdateN.getText().toString(),
                                        ta3ahodParentNbrCarte.getText().toString(),ta3ahodParentDateCarte.getText().toString(),ta3ahodParentDaira.getText().toString(),ta3ahodParentSakan.getText().toString(),
                                        studentTa3ahodList.get(i).getToken(),cardType);

                            }
                        }

                        // Path StudentTa3ahod/<dateCurrent>/<selectedClass>, with a new push key
                        // per save.
                        ref = Common.ref(Ta3ahodActivity.this).child("StudentTa3ahod").child(dateCurrent).child(selectedClass);

                        String key=ref.push().getKey();


                        // student is reassigned in the loop, so it is copied to an effectively
                        // final local that the callback can use.
                        Student finalS = student;
                        ref.child(key).setValue(studentTa3ahod).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()){
                                    Toast.makeText(getApplicationContext(),"تم تسجيل التعهد بنجاح",Toast.LENGTH_LONG).show();
                                    Common.sendNotification(finalS.getToken(),"تم تسجيل تعهد لولي الأمر يوم "+dateCurrent);
                                    for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                        if (finalS.getId()==AdminActivity.parentListAll.get(i).getId())
                                        {
                                            Common.sendNotification(AdminActivity.parentListAll.get(i).getToken(),"تم تسجيل تعهد لكم يوم "+dateCurrent);
                                            i=AdminActivity.parentListAll.size();
                                        }
                                    }
                                    Intent intent =new Intent(getApplicationContext(), StudentReportListActivity.class);
                                    intent.putExtra("TYPE","ta3ahod");
                                    startActivity(intent);
                                    finish();

                                    Common.dialog.dismiss();

                                }
                            }
                        });

                    }

                }
            });


        }




        // Cancel closes the screen without writing anything.
        studentTa3ahodCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void find () throws ParseException {

        // Creates Common.dialog, which both save handlers show, so this must precede any save.
        Common.Dialog(this,"يرجى الانتظار...");

        ta3ahodParentName=findViewById(R.id.ta3ahodParentName);
        ta3ahodParentdateN=findViewById(R.id.ta3ahodParentdateN);
        ta3ahodParentNbrCarte=findViewById(R.id.ta3ahodParentNbrCarte);
        ta3ahodParentDateCarte=findViewById(R.id.ta3ahodParentDateCarte);
        ta3ahodParentDaira=findViewById(R.id.ta3ahodParentDaira);
        ta3ahodParentSakan=findViewById(R.id.ta3ahodParentSakan);

        // The pattern d-M-yyyy has no leading zeros: day 5 of month 3 gives "5-3-" followed by the
        // year. The dashes keep '/' out of the Firebase path and the file name.
        SimpleDateFormat formater = new SimpleDateFormat("d-M-yyyy",Locale.getDefault());
        dateCurrent= formater.format(new Date());


        ta3ahodClassLL=findViewById(R.id.ta3ahodClassLL);
        ta3ahodStudentNameLL=findViewById(R.id.ta3ahodStudentNameLL);
        ta3ahodClassSP=findViewById(R.id.ta3ahodClassSP);
        StudentNameTa3ahodSP=findViewById(R.id.StudentNameTa3ahodSP);


        titleTa3ahodLL=findViewById(R.id.titleTa3ahodLL);


        ta3ahodDetailET=findViewById(R.id.ta3ahodDetailET);



        saveTa3ahodBtn=findViewById(R.id.saveTa3ahodBtn);
        studentTa3ahodCancelBtn=findViewById(R.id.studentTa3ahodCancelBtn);


        carteBtn=findViewById(R.id.carteBtn);
        permetBtn=findViewById(R.id.permetBtn);

    }


    /**
     * Writes the filled form as an A4 PDF, using the form fields, cardType, selectedTa3ahodList
     * and school. It returns normally once the document is closed and throws IOException when the
     * file or writer cannot be created.
     */
    private void createStudentTa3ahodPdf (Student student) throws IOException {

        // Registers the font file assets/s.ttf under the alias "a". IDENTITY_H with embedding set
        // to true lets iText encode and embed the Arabic glyphs.
        FontFactory.register("assets/s.ttf",  "a");

        Font tajawal = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        FontFactory.getFont("a", BaseFont.IDENTITY_H, true);


        // The folder is <internal storage>/Download/MySchool, then the التعهدات subfolder. mkdirs
        // creates any missing parents, and its result is not checked.
        String myPath = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(this), Environment.DIRECTORY_DOWNLOADS, "MySchool");
        File dir = new File(myPath);
        if(!dir.exists()) {
            dir.mkdirs();

        }
        File dirtwo = new File(dir, "التعهدات");
        if(!dirtwo.exists()) {
            dirtwo.mkdirs();
        }
        // The file is named "Nom Prenom date.pdf", so a second save for the same student on the
        // same day reuses the name, and FileOutputStream replaces the earlier file.
        pdfFile = new File(dirtwo, student.getNom()+" "+student.getPrenom()+" "+dateCurrent+".pdf");
        document = new Document(PageSize.A4);
        // iText's setMargins order is left 35, right 25, top 10, bottom 10, in points.
        document.setMargins(35,25,10,10);
        try {
            // If the writer cannot be created, the error is printed and passed on as IOException.
            pdfWriter=PdfWriter.getInstance(document,new FileOutputStream(pdfFile));
        } catch (DocumentException e) {
            e.printStackTrace();
            throw new IOException(e);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

// The document must be open before the Common helpers add content.
document.open();


// The header from Common.en_tete comes first, then the centred title at size 26.
Common.en_tete(document,this);


Common.addParagraphCenter(document,"تعهد ولي تلميــذ(ة)",tajawal,26,0,15);

// The parent line starts with the student's Nom followed by the typed parent name, then the
// parent's birth date.
Common.addLongParagraphTable(document,tajawal,17,"أنا  الممضي  أسفله  السيد (ة) :       "+student.getNom()+"   "+ta3ahodParentName.getText().toString()+"          المولود (ة)  بتاريخ :      " +ta3ahodParentdateN.getText().toString());

    // Only one of the two card lines is printed; both save handlers set cardType to "1" or "2"
    // before calling this.
    if (cardType.equals("1")){
        Common.addLongParagraphTable(document,tajawal,17,"صاحب  بطاقة  التعريف  الوطنية   - رقم :     " +ta3ahodParentNbrCarte.getText().toString());
    } else if (cardType.equals("2")) {
        Common.addLongParagraphTable(document,tajawal,17,"صاحب  رخصـــة  السيـــاقة   - رقم :     " +ta3ahodParentNbrCarte.getText().toString());
    }

Common.addLongParagraphTable(document,tajawal,17,"الصادرة  بتاريخ   :       "+ta3ahodParentDateCarte.getText().toString()+"          عن  دائرة :       " +ta3ahodParentDaira.getText().toString());

Common.addLongParagraphTable(document,tajawal,17,"الســـاكن  بـ:       "+ta3ahodParentSakan.getText().toString());

Common.addLongParagraphTable(document,tajawal,17,"ولــــي   التلميذ (ة) :       "+student.getNom()+"   "+student.getPrenom()+"          المولود (ة)  بتاريخ :      " +student.getDate());

// Class label from Common.transfer and the school season from Common.saison.
Common.addLongParagraphTable(document,tajawal,17,"مسجل (ة)  بالقسم :       "+Common.transfer(student)+"          خلال  الموسم  الدراسي  :     "+Common.saison(this)+" ");

Common.addLongParagraphTable(document,tajawal,17,"أعترف  أنني  حضرت  للمؤسسة  يوم :       "+dateCurrent);

Common.addParagraphCenter(document,"واطلعت  على  مخالفة  إبني / إبنتي  المتمثلة  في  ما  يلي :       ",tajawal,18,0,5);


// Each chosen title gets its own dash line. The detail text follows, plain when no title was
// chosen and with a dash otherwise, so two titles plus detail give three dash lines.
if (selectedTa3ahodList.size()!=0){
    for (int i=0;i<selectedTa3ahodList.size();i++){
        Common.addParagraphRight(document,"    -        "+selectedTa3ahodList.get(i) ,tajawal,17);
    }
}

if (!ta3ahodDetailET.getText().toString().equals("")){
    if (selectedTa3ahodList.size()==0){
        Common.addLongParagraphTable(document,tajawal,17,ta3ahodDetailET.getText().toString());

    }else {
        Common.addLongParagraphTable(document,tajawal,17,"  - "+ta3ahodDetailET.getText().toString());
    }
}

// An empty centred paragraph spaces the violations from the pledge text.
Common.addParagraphCenter(document,"",tajawal,17,0,15);
Common.addLongParagraphTable(document,tajawal,17,"          و أتعهد   من  جهتي  على  إلزام  إبني - إبنتي   على  احترام  القانون  الداخلي  للمؤسسة ");
Common.addLongParagraphTable(document,tajawal,17,"(   القرار  رقم  65  المؤرخ  في  12  جويلية  2018   )   ومن  جهة  أتقبل  أي  قرار  ضده - ها  في  إطار  القوانين  الساري  المفعول  بها  في  حالة  تكرار  المخالفة .");

Common.addLongParagraphTable(document,tajawal,13," ");

Common.addParagraphRight(document,"         توقيع   الولي .",tajawal,16);
Common.addParagraphRight(document," ",tajawal,13);

// The school's baladia and dateCurrent are placed on the left, before the two-column signature
// row.
Common.addParagraphLeft(document,school.getSchoolBaladia()+"    في      "+dateCurrent,tajawal,16);



Common.addParagraphTable2(document,tajawal,17,"توقيع  التلميذ (ة)","إمضاء المدير (ة)");





        // Closing writes the PDF out to pdfFile, and the toast confirms it.
        document.close();
        Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes this screen, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
    }
