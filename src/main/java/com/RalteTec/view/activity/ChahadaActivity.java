/*
 * Edits and prints school certificates for students stored in the local database. onCreate loads
 * every record through Common.dbHelper and fills a spinner with a placeholder followed by one "nom
 * prenom" label per record. Picking a label copies that record into the nine text fields. The save
 * button checks that all nine fields are filled, draws a one-page PDF certificate from them with
 * createChahada, then updates the record with the same matricule or inserts a new one. The delete
 * button runs the same checks, asks for confirmation and deletes the matched record by id, and
 * each write rebuilds the list and spinner from the database.
 */
package com.RalteTec.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Chahada;
import com.google.firebase.database.DatabaseReference;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChahadaActivity extends AppCompatActivity {
    private EditText nameEt, prenomEt, classET, anneeEt, lieuEt, matriculEt, dateSorterEt, nameFrEt, dateEt;
    private Spinner studentChahadaSp;
    private Button saveChahadaBtn, deleteChahadaBtn;
    /**
     * Records mirrored from the database and reloaded before each save or delete, so matching by
     * matricule sees the stored rows rather than the startup load; being public static, the list
     * outlives this activity instance.
     */
    public static List<Chahada> chahadaList = new ArrayList<>();
    /**
     * Spinner labels: index 0 is the placeholder and index k+1 is the label of chahadaList entry
     * k, as long as both come from the same reload.
     */
    public static List<String> chahadaList2 = new ArrayList<>();
    private String selectedStudent;
    private DatabaseReference ref;
    private File pdfFile;
    private PdfWriter pdfWriter;
    private Document document;
    /**
     * Calendar year of Common.dateCurrent, printed after the blank reference number on the
     * certificate.
     */
    private int year;
    private Date currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chahada);

        // find must run first, because it binds every view that the listeners and createChahada
        // read.
        find();
        Common.dbHelper = new DbHelper(ChahadaActivity.this);
        // The font is kept in PrintListActivity's static field, which createChahada reads to draw
        // the PDF text.
        PrintListActivity.typeface = ResourcesCompat.getFont(ChahadaActivity.this, R.font.a);
        try {
            // The pattern is day-month-year with unpadded fields; Common.calendar is set to the
            // result only so the year can be read from it.
            currentDate = new SimpleDateFormat("d-M-yyyy").parse(Common.dateCurrent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Common.calendar.setTime(currentDate);
        year = Common.calendar.get(Calendar.YEAR);
        chahadaList = Common.dbHelper.getChahadaData();
        // The label list is cleared and refilled in place rather than replaced by a new list.
        chahadaList2.clear();
        chahadaList2.add("بحث...");
        for (int i = 0; i < chahadaList.size(); i++)
            chahadaList2.add(chahadaList.get(i).getNom() + " " + chahadaList.get(i).getPrenom());
        Common.arrayAdapter(getApplicationContext(), chahadaList2, studentChahadaSp);

        studentChahadaSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedStudent = adapterView.getItemAtPosition(i).toString();
                // The placeholder fills nothing, so the fields keep whatever text they already
                // hold.
                if (!selectedStudent.equals("بحث...")) {
                    for (int j = 0; j < chahadaList.size(); j++)
                        if (selectedStudent.equals(chahadaList.get(j).getNom() + " " + chahadaList.get(j).getPrenom())) {
                            anneeEt.setText(chahadaList.get(j).getAnnee());
                            classET.setText(chahadaList.get(j).getClas());
                            nameEt.setText(chahadaList.get(j).getNom());
                            prenomEt.setText(chahadaList.get(j).getPrenom());
                            dateEt.setText(chahadaList.get(j).getDate());
                            lieuEt.setText(chahadaList.get(j).getLieu());
                            matriculEt.setText(chahadaList.get(j).getMatricule());
                            dateSorterEt.setText(chahadaList.get(j).getDateSorter());
                            nameFrEt.setText(chahadaList.get(j).getNameFr());
                            // Setting j to the size ends the loop after the first match.
                            j = chahadaList.size();
                        }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        saveChahadaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloaded here so the matricule check below runs against what is stored now.
                chahadaList = Common.dbHelper.getChahadaData();
                // Checks run in field order and stop at the first empty field, which gets the
                // error and focus; text made only of spaces counts as filled.
                if (anneeEt.getText().toString().equals("")) {
                    anneeEt.setError("أدخل السنة الدراسية");
                    anneeEt.requestFocus();
                } else if (classET.getText().toString().equals("")) {
                    classET.setError("أدخل القسم");
                    classET.requestFocus();
                } else if (nameEt.getText().toString().equals("")) {
                    nameEt.setError("أدخل اللقب");
                    nameEt.requestFocus();
                } else if (prenomEt.getText().toString().equals("")) {
                    prenomEt.setError("أدخل الإسم");
                    prenomEt.requestFocus();
                } else if (dateEt.getText().toString().equals("")) {
                    dateEt.setError("أدخل تاريخ الميلاد");
                    dateEt.requestFocus();
                } else if (lieuEt.getText().toString().equals("")) {
                    lieuEt.setError("أدخل مكان الميلاد");
                    lieuEt.requestFocus();
                } else if (matriculEt.getText().toString().equals("")) {
                    matriculEt.setError("أدخل رقم التسجيل");
                    matriculEt.requestFocus();
                } else if (dateSorterEt.getText().toString().equals("")) {
                    dateSorterEt.setError("أدخل تاريخ الخروج");
                    dateSorterEt.requestFocus();
                } else if (nameFrEt.getText().toString().equals("")) {
                    nameFrEt.setError("أدخل الإسم واللقب باللغة الفرنسية");
                    nameFrEt.requestFocus();
                } else {
                    // The PDF is drawn from the field text before the database write, so it is
                    // produced whether the record is then updated or inserted.
                    createChahada();
                    boolean b = false;
                    for (int j = 0; j < chahadaList.size(); j++)
                        if (chahadaList.get(j).getMatricule().equals(matriculEt.getText().toString())) {
                            b = true;
                            Common.dbHelper.chahadaUpdateData(chahadaList.get(j).getId(), anneeEt.getText().toString(), classET.getText().toString(), nameEt.getText().toString(), prenomEt.getText().toString(), dateEt.getText().toString(), lieuEt.getText().toString(), matriculEt.getText().toString(), dateSorterEt.getText().toString(), nameFrEt.getText().toString());
                            j = chahadaList.size();
                        }
                    if (!b)
                        Common.dbHelper.chahadaInsertData(anneeEt.getText().toString(), classET.getText().toString(), nameEt.getText().toString(), prenomEt.getText().toString(), dateEt.getText().toString(), lieuEt.getText().toString(), matriculEt.getText().toString(), dateSorterEt.getText().toString(), nameFrEt.getText().toString());

                    // Rebuilt after the write so the spinner shows a newly added or renamed
                    // student.
                    chahadaList = Common.dbHelper.getChahadaData();
                    chahadaList2.clear();
                    chahadaList2.add("بحث...");
                    for (int m = 0; m < chahadaList.size(); m++)
                        chahadaList2.add(chahadaList.get(m).getNom() + " " + chahadaList.get(m).getPrenom());

                    Common.arrayAdapter(getApplicationContext(), chahadaList2, studentChahadaSp);
                }
            }
        });

        deleteChahadaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same nine-field check as save, so every field must be filled even though only
                // the matricule decides which record is deleted.
                chahadaList = Common.dbHelper.getChahadaData();
                if (anneeEt.getText().toString().equals("")) {
                    anneeEt.setError("أدخل السنة الدراسية");
                    anneeEt.requestFocus();
                } else if (classET.getText().toString().equals("")) {
                    classET.setError("أدخل القسم");
                    classET.requestFocus();
                } else if (nameEt.getText().toString().equals("")) {
                    nameEt.setError("أدخل اللقب");
                    nameEt.requestFocus();
                } else if (prenomEt.getText().toString().equals("")) {
                    prenomEt.setError("أدخل الإسم");
                    prenomEt.requestFocus();
                } else if (dateEt.getText().toString().equals("")) {
                    dateEt.setError("أدخل تاريخ الميلاد");
                    dateEt.requestFocus();
                } else if (lieuEt.getText().toString().equals("")) {
                    lieuEt.setError("أدخل مكان الميلاد");
                    lieuEt.requestFocus();
                } else if (matriculEt.getText().toString().equals("")) {
                    matriculEt.setError("أدخل رقم التسجيل");
                    matriculEt.requestFocus();
                } else if (dateSorterEt.getText().toString().equals("")) {
                    dateSorterEt.setError("أدخل تاريخ الخروج");
                    dateSorterEt.requestFocus();
                } else if (nameFrEt.getText().toString().equals("")) {
                    nameFrEt.setError("أدخل الإسم واللقب باللغة الفرنسية");
                    nameFrEt.requestFocus();
                } else {
                    boolean b = false;
                    for (int j = 0; j < chahadaList.size(); j++)
                        if (chahadaList.get(j).getMatricule().equals(matriculEt.getText().toString())) {
                            b = true;
                            AlertDialog.Builder builder = new AlertDialog.Builder(ChahadaActivity.this);
                            builder.setCancelable(false);
                            // The index is copied into a final variable for the listener, since
                            // the dialog is answered only after this loop has ended.
                            final int finalJ = j;
                            builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Deletes by the id of the entry at the captured index in
                                    // chahadaList as that list stands when the Yes button is
                                    // pressed.
                                    Common.dbHelper.deleteChahada(chahadaList.get(finalJ).getId());
                                    Toast.makeText(ChahadaActivity.this, "تمت عملية الحذف بنجاح", Toast.LENGTH_LONG).show();

                                    // Reload and rebuild so the deleted student disappears from
                                    // the spinner.
                                    chahadaList = Common.dbHelper.getChahadaData();
                                    chahadaList2.clear();
                                    chahadaList2.add("بحث...");
                                    for (int m = 0; m < chahadaList.size(); m++)
                                        chahadaList2.add(chahadaList.get(m).getNom() + " " + chahadaList.get(m).getPrenom());
                                    Common.arrayAdapter(getApplicationContext(), chahadaList2, studentChahadaSp);
                                }
                            });
                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.setMessage("هل أنت متأكد من حذف التلميذ " + chahadaList.get(j).getNom() + " " + chahadaList.get(j).getPrenom());
                            builder.show();
                            j = chahadaList.size();
                        }
                    // b stays false only when no stored record carries the typed matricule, and
                    // then the user is told the student is not in the database.
                    if (!b)
                        Toast.makeText(ChahadaActivity.this, "هذا الطالب غير مسجل في قاعدة البيانات", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void createChahada() {
        // One page of 594 by 842 PostScript points is drawn with a single Paint whose alignment,
        // size and color are switched before each group of lines.
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint();
        paint.setTypeface(PrintListActivity.typeface);
        paint.setStrokeWidth(1.2f);
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(594, 842, 1).create();
        PdfDocument.Page page = document.startPage(info);
        Canvas canvas = page.getCanvas();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
        // Centered lines use x 297, half the page width.
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, 60, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, 85, paint);
        // With RIGHT alignment x is where the text ends, so the right column ends at 570 or 540
        // and the second column on the same baseline ends at 250.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(ChahadaActivity.this), 570, 110, paint);
        canvas.drawText(Common.etab(ChahadaActivity.this), 570, 135, paint);
        // Prints the reference line with its number left blank, followed by the year taken in
        // onCreate.
        canvas.drawText("الرقم : ......../" + year, 570, 160, paint);
        paint.setTextSize(28);
        // The grey color and size 28 are set before the box so that the rectangle is filled grey;
        // the color returns to black before the title.
        paint.setColor(Color.LTGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The box spans x 190 to 407 and y 190 to 240; the title at baseline 220 is drawn after
        // it, so it sits on top of the grey.
        canvas.drawRect(190, 190, 407, 240, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("شهادة مدرسية", 297, 220, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(20);
        canvas.drawText("يشهد السيد(ة) مدير(ة) الثانوية أن التلميذ(ة) :", 540, 280, paint);
        canvas.drawText("اللقب : " + nameEt.getText().toString(), 540, 320, paint);
        canvas.drawText("الإسم : " + prenomEt.getText().toString(), 250, 320, paint);
        canvas.drawText("تاريخ الميلاد : " + dateEt.getText().toString(), 540, 350, paint);
        canvas.drawText("بـ : " + lieuEt.getText().toString(), 250, 350, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(22);
        canvas.drawText("تابع(ت) دراسته(ها)", 297, 405, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // These lines keep size 22 from the heading above, since the size is not reset after it.
        canvas.drawText("القسم : " + classET.getText().toString(), 540, 440, paint);
        canvas.drawText("السنة الدراسية : " + anneeEt.getText().toString(), 540, 470, paint);
        canvas.drawText("رقم التسجيل : " + matriculEt.getText().toString(), 540, 500, paint);
        canvas.drawText("تاريخ الخروج : " + dateSorterEt.getText().toString(), 250, 500, paint);
        canvas.drawText("الكتابة السابقة للإسم واللقب : ", 540, 580, paint);
        canvas.drawText(nameFrEt.getText().toString(), 540, 610, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        // Place, date and director are centered at x 150, in the left part of the page.
        canvas.drawText("حرر بـ : " + Common.saveUser.getSchool(ChahadaActivity.this).getSchoolBaladia() + " : " + Common.dateCurrent, 150, 640, paint);
        canvas.drawText("مدير(ة) : " + Common.saveUser.getSchool(ChahadaActivity.this).getSchoolModir(), 150, 670, paint);
        // The page must be finished before the document is handed to Common.end.
        document.finishPage(page);
        // The file name is nom followed by prenom with no separator, e.g. nom Ali and prenom Said
        // give AliSaid; the same folder label and name are passed to Common.end and to
        // Common.openPdf.
        Common.end(document, Common.folder, Common.folder2, ChahadaActivity.this, "الشهادات المدرسية", nameEt.getText().toString() + prenomEt.getText().toString());
        Common.openPdf(ChahadaActivity.this, "الشهادات المدرسية", nameEt.getText().toString() + prenomEt.getText().toString());
    }

    private void find() {
        Common.Dialog(ChahadaActivity.this, Common.wait1);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.chahadaToolbar);
        setSupportActionBar(myToolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        studentChahadaSp = findViewById(R.id.studentChahadaSp);
        anneeEt = findViewById(R.id.anneeEt);
        classET = findViewById(R.id.classET);
        nameEt = findViewById(R.id.nameEt);
        dateEt = findViewById(R.id.dateEt);
        lieuEt = findViewById(R.id.lieuEt);
        matriculEt = findViewById(R.id.matriculEt);
        dateSorterEt = findViewById(R.id.dateSorterEt);
        nameFrEt = findViewById(R.id.nameFrEt);
        prenomEt = findViewById(R.id.prenomEt);
        saveChahadaBtn = findViewById(R.id.saveChahadaBtn);
        deleteChahadaBtn = findViewById(R.id.deleteChahadaBtn);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
} // End of ChahadaActivity
