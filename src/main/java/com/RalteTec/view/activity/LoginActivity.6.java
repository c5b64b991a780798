package com.RalteTec.view.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Teacher;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Login screen: loads the account, wilaya and institution lists into
 * spinners, reacts to selections, and creates a PDF registration form
 * for a teacher.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText loginEemailET,loginPasswordET;
    private Button logInBtn;
    private FirebaseAuth mAuth;
    private DatabaseReference dbRef;
    private Spinner signUpEtab2,signUpAcadimy2;
    private LinearLayout goSignUp;
    /**
     * Only selectedEtab starts at the prompt text, matching the first entry later put into
     * etabList; selectedWillaya stays null until the wilaya spinner reports a selection.
     */
    private String selectedWillaya,selectedEtab = "اختر المؤسسة";
    private List<String> accountList,classList = new ArrayList<>(), willayaList = new ArrayList<>(),etabList = new ArrayList<>();
    private Spinner accountTypeSp;
    private File folder;

    private void loginFind() {

        Common.Dialog(LoginActivity.this,Common.wait1);

        Common.dbHelper = new DbHelper(LoginActivity.this);
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();
        AdminActivity.teacherListAll = Common.dbHelper.getTeacherData();
        AdminActivity.workerListAll = Common.dbHelper.getWorkerData();
        AdminActivity.parentListAll = Common.dbHelper.getParentData();
        // Cleared before the fixed first entry is added, so calling this again does not duplicate
        // entries.
        classList.clear();
        classList.add("الكل");

        signUpAcadimy2 = (findViewById(R.id.signUpAcadimy2));
        signUpEtab2 = findViewById(R.id.signUpEtab2);
        accountTypeSp = (findViewById(R.id.loginAccountType));

        loginEemailET = findViewById(R.id.loginEemailET);
        loginPasswordET = (findViewById(R.id.loginPasswordET));

        logInBtn = (findViewById(R.id.logInBtn));
        goSignUp = (findViewById(R.id.goSignUP));

        accountList = Arrays.asList(getResources().getStringArray(R.array.account));
        Common.arrayAdapter2(LoginActivity.this,accountList,accountTypeSp);

        //*********  Start Spinner Willaya List  ***************************************
        willayaList = Arrays.asList(getResources().getStringArray(R.array.willaya));
        Common.arrayAdapter(LoginActivity.this,willayaList,signUpAcadimy2);

        signUpAcadimy2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWillaya = adapterView.getItemAtPosition(i).toString();
                // The prompt entry selects no Firebase app, so nothing is loaded for it.
                if (selectedWillaya.equals("اختر الولاية")){
                    Toast.makeText(LoginActivity.this,"اختر الولاية",Toast.LENGTH_SHORT).show();
                }else {
                    // Both the auth instance and the database reference are bound to the app
                    // chosen for this wilaya, so a later wilaya change switches both.
                    mAuth = FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(LoginActivity.this,selectedWillaya));
                    dbRef = FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(LoginActivity.this,selectedWillaya)).getReference();

                    Common.Dialog(LoginActivity.this,Common.wait1);
                    Common.dialog.show();
                    // Reset on every wilaya change so institutions from an earlier wilaya never
                    // remain, with the prompt kept at position 0.
                    etabList.clear();
                    etabList.add("اختر المؤسسة");
                    // Reads the root once; each top-level key becomes one institution entry.
                    dbRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){
                                for (DataSnapshot item :snapshot.getChildren()){
                                    etabList.add(item.getKey());
                                }
                                Common.arrayAdapter(getApplicationContext(),etabList,signUpEtab2);
                                Common.dialog.dismiss();
                            }else {
                                Toast.makeText(LoginActivity.this,"لم يتم تسجيل بيانات مؤسستكم بعد",Toast.LENGTH_SHORT).show();
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                    //*********  start Spinner Etab List  ***************************************
                    signUpEtab2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView2, View view, int i, long l) {
                            // Holds the item text as shown, which may still be the prompt entry.
                            selectedEtab = adapterView2.getItemAtPosition(i).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView2) {

                        }
                    });
                        //*********  end Spinner Etab List  ***************************************
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //*********  End Spinner Willaya List  ***************************************
     }

    private void createPdfFileTeacher(Teacher teacher) {
        PdfDocument myPdfDocument = new PdfDocument();
        Paint myPaint = new Paint();

        // 594 x 842 points is close to A4 portrait; the horizontal centre used below is 594/2 =
        // 297.
        PdfDocument.PageInfo myPageInfo2 = new PdfDocument.PageInfo.Builder(594,842,1).create();
        PdfDocument.Page myPage2 = myPdfDocument.startPage(myPageInfo2);
        Canvas canvas2 = myPage2.getCanvas();

        // Passing null here would leave the paint on the default typeface.
        myPaint.setTypeface(PrintListActivity.typeface);
        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setTextSize(16);
        canvas2.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 594/2, 40, myPaint);
        canvas2.drawText("وزارة التربية الوطنية", 594/2, 65, myPaint);


        myPaint.setTextSize(22);
        myPaint.setColor(Color.LTGRAY);
        // The box spans x 200..394, centred on (200+394)/2 = 297, so the centred title at y 140
        // sits inside its 105..160 height.
        canvas2.drawRect(100*2, 105, 394, 160, myPaint);
        myPaint.setColor(Color.BLACK);
        canvas2.drawText("\u0627\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 594/2, 140, myPaint);

        myPaint.setTextSize(15);
        // Right alignment at x 560 makes each line grow leftwards, suiting right-to-left text;
        // lines are spaced 25 points apart.
        myPaint.setTextAlign(Paint.Align.RIGHT);
        canvas2.drawText("أنا الممضي(ة) أسفله السيد(ة):   "+ teacher.getNom() +" "+ teacher.getPrenom(), 560, 200, myPaint);
        canvas2.drawText("المولود(ة) بتاريخ:   "+ teacher.getDate(), 560, 225, myPaint);
        canvas2.drawText("رقم التعريف الوظيفي:   "+ teacher.getId(), 560, 250, myPaint);
        canvas2.drawText("البريد الإلكتروني:   "+ teacher.getEmail(), 560, 275, myPaint);
        canvas2.drawText("أصرح أنني:   "+ teacher.getGrade(), 560, 300, myPaint);
        canvas2.drawText("المؤسسة:   "+teacher.getEtab(), 560, 325, myPaint);
        canvas2.drawText("إمضاء الأستاذ", 170, 360, myPaint);

        // The separator at y 410 divides the page into the form above and the receipt below,
        // running from x 30 to 570.
        canvas2.drawLine(30,410,594-24,410,myPaint);

        ////////////////////////////////////////////////////////////////////////////////////////

        myPaint.setTextAlign(Paint.Align.CENTER);
        myPaint.setTextSize(22);
        myPaint.setColor(Color.LTGRAY);
        // Same box as the title above, shifted to y 415..470, with its label baseline at 415+35 =
        // 450.
        canvas2.drawRect(100*2, 415, 394, 415+55, myPaint);
        myPaint.setColor(Color.BLACK);
        canvas2.drawText("وصل استلام", 594/2, 415+35, myPaint);

        myPaint.setTextSize(15);
        myPaint.setTextAlign(Paint.Align.RIGHT);
        canvas2.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   "+ teacher.getEtab(), 560, 510, myPaint);
        canvas2.drawText("أصرح بأنه تم تأكيد الحساب الخاص بالأستاذ(ة):   "+ teacher.getNom() +" "+ teacher.getPrenom(), 560, 535, myPaint);
        canvas2.drawText("رقم التعريف الوظيفي:   "+ teacher.getId(), 560, 560, myPaint);
        canvas2.drawText("العامل بالمؤسسة برتبة :   "+ teacher.getGrade(), 560, 585, myPaint);
        canvas2.drawText("على مستوى تطبيق: " + " AliSchool      ", 560, 610, myPaint);
        canvas2.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 670, myPaint);

        // Produces "<internal storage>/Download/AliSchool", since DIRECTORY_DOWNLOADS is
        // "Download".
        String targetPdf = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this),
                Environment.DIRECTORY_DOWNLOADS,"AliSchool");
        folder = new File(targetPdf);

        if (!folder.exists()){
            folder.mkdirs();
        }

        // The file name comes only from last and first name, so two teachers with the same names
        // write to the same file.
        File filePath2 = new File(folder,"استمارة التسجيل "+teacher.getNom()+" "+teacher.getPrenom()+".pdf");
        // The page must be finished before writeTo; writing with a page still open throws.
        myPdfDocument.finishPage(myPage2);
        try {
            myPdfDocument.writeTo(new FileOutputStream(filePath2));
            Toast.makeText(LoginActivity.this,"PDF saved successfully",Toast.LENGTH_SHORT).show();
            Common.openPdf1(LoginActivity.this,"استمارة التسجيل "+teacher.getNom()+" "+teacher.getPrenom());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded, releasing the document's resources.
        myPdfDocument.close();
    }
}
