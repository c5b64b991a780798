/*
 * Static helpers shared across the app's screens. They read the signed-in admin, teacher and
 * school from SaveUser, open that school's Firebase Realtime Database node, and filter student and
 * teacher lists into spinner and adapter data. They build class codes and draw Arabic letterheads
 * on PDF output, either as iText paragraphs and tables or with Canvas calls on PdfDocument pages.
 * Much of the state is mutable statics shared by every caller (dialog, selectedAccountType,
 * matiereList, boysCount, folder, folder2, dbHelper), so some calls need setup first: Dialog()
 * before active(), and dbHelper assigned before any studentUpdateNote call. Files go under
 * Download/SchoolApp/<subfolder> on the primary storage volume, and end() and openPdf() build the
 * same path for writing and reading.
 */
package com.RalteTec;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.Admin;
import com.RalteTec.model.NotificationReq;
import com.RalteTec.model.NotificationResponce;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.StudentNote;
import com.RalteTec.model.Teacher;
import com.RalteTec.network.Constants;
import com.RalteTec.network.NotificationRequest;
import com.RalteTec.network.RetrofitClient;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.InternetReceiver;
import com.RalteTec.view.activity.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.languages.ArabicLigaturizer;
import com.itextpdf.text.pdf.languages.LanguageProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so a value set by one screen, such as selectedAccountType or boysCount,
 * is what every other caller in the process reads next.
 */
public class Common {

    /**
     * Shared progress dialog. Dialog() creates it and active() dismisses it, so Dialog() must have
     * run before active() is called.
     */
    public static ProgressDialog dialog;
    /**
     * Written only by the listener that arrayAdapter2 installs, as the toString() of the chosen
     * spinner item. It stays null until the first selection event reaches that listener.
     */
    public static String selectedAccountType;
    public static final int STORAGE_PERMISSION_CODE = 100;
    public static final String TAG = "PERMISSION_TAG";
    /**
     * The order matters because the array is indexed by Calendar.DAY_OF_WEEK minus one. Calendar
     * numbers Sunday as 1 and Saturday as 7, so Sunday maps to index 0 and Saturday to index 6.
     * listDates compares these strings to skip the weekend.
     */
    public static String[] days = { "الأحد", "الإثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت" };
    /**
     * Created once when the class loads, so it holds that moment unless a caller changes it.
     */
    public static Calendar calendar = Calendar.getInstance();
    /**
     * Formatted once at class load, so it keeps the starting day even if the process outlives
     * midnight. Day and month are not zero-padded: the fifth day of the third month begins "5-3-".
     */
    public static String dateCurrent = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
    public static DatePickerDialog datePickerDialog;
    /**
     * Default message for the progress dialog built by Dialog().
     */
    public static String wait1 = "يرجى الإنتظار...";
    public static List<Admin> adminList = new ArrayList<>();
    /**
     * The same list object is cleared and refilled by matiereList(List), so a spinner adapter
     * built on an earlier result sees its contents replaced by the next call.
     */
    public static List<String> matiereList =  new ArrayList<>();
    /**
     * Not created in this class. It must be assigned before studentUpdateNote, studentUpdateNote2
     * or studentUpdateNote3 is called.
     */
    public static DbHelper dbHelper;
    /**
     * Set by createFolder(Context, String) to the result subfolder inside Download/SchoolApp.
     */
    public static File folder2;
    /**
     * Set by createFolder(Context, String) to Download/SchoolApp. The other createFolder overload
     * and end() assign only their own parameters of the same name, not this field.
     */
    public static File folder;
    public static Date selectedDate;
    /**
     * Uses the default locale and is shared by every caller. listDates both parses and formats
     * with it. A SimpleDateFormat keeps internal state, so it must be used from one thread at a
     * time.
     */
    public static DateFormat dateFormatter = new SimpleDateFormat("d-M-yyyy");;
    /**
     * studentListClass adds to this, and nothing in this class sets it back to 0. A per-class boys
     * count therefore needs it zeroed before that call.
     */
    public static int boysCount=0;

    /**
     * Single store behind admin(), teacher() and the school getters below.
     */
    public static SaveUser saveUser = new SaveUser();
    /**
     * Passes the application context, so an Activity, Service or any other Context can call it.
     */
    public static Admin admin(Context context){
        return saveUser.getAdmin(context.getApplicationContext());
    }
    public static Teacher teacher(Context context){
        return saveUser.getTeacher(context.getApplicationContext());
    }
    /**
     * Each call does a fresh getSchool lookup. The header builders call this and the two methods
     * below many times per page.
     */
    public static String saison(Context context){
        return saveUser.getSchool(context.getApplicationContext()).getSchoolSaison();
    }
    /**
     * The school name also names the database child node in ref() and the school line on every
     * letterhead.
     */
    public static String etab(Context context){
        return saveUser.getSchool(context.getApplicationContext()).getSchoolName();
    }
    /**
     * Besides feeding the letterhead, this value picks the Firebase app in ref().
     */
    public static String acadimy(Context context){
        return saveUser.getSchool(context.getApplicationContext()).getSchoolWillaya();
    }
    /**
     * Two levels of partitioning: SplashActivity.initAndSelectApp picks a FirebaseApp from the
     * school's acadimy value, then the school name selects a child under that database root.
     * Schools sharing a database are kept apart only by their names.
     */
    public static DatabaseReference ref(Context context){
        FirebaseApp app2 = SplashActivity.initAndSelectApp(context,acadimy(context));
        return FirebaseDatabase.getInstance(app2).getReference().child(saveUser.getSchool(context.getApplicationContext()).getSchoolName());
    }
    /**
     * Builds the dialog but does not show it; the caller must call dialog.show(). Tapping outside
     * cannot dismiss it. A dialog that is still showing is replaced as a reference but is not
     * dismissed here.
     */
    public static void Dialog(Context context, String msg){
        dialog =new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Does a case-sensitive substring match of newText against each student's nom and prenom. An
     * empty newText matches every student, because contains("") is true. When nothing matches, the
     * adapter is never called and keeps showing its previous list.
     */
    public static void studentFilterList(TakeAttendanceRVAdapter studentRV_Adapter, String newText, List<Student> studentList) {
        List<Student> filteredList = new ArrayList<>();
        for (Student item : studentList){
            // Matches a student if either name contains the text, so one student is added at most
            // once.
            if (item.getNom().contains(newText) || item.getPrenom().contains(newText) ){
                filteredList.add(item);
            }
            // This check runs after every student rather than once at the end. The adapter
            // therefore receives the same growing list object again each time a match has been
            // found.
            if (!filteredList.isEmpty()){
                studentRV_Adapter.setFilteredList(filteredList);
            }
        }
    }
    /**
     * Simplest spinner setup: a built-in one-line row layout and no selection listener.
     */
    public static void arrayAdapter(Context context, List<String> list, Spinner spinner){
        ArrayAdapter adapter = new ArrayAdapter(context.getApplicationContext(),android.R.layout.simple_list_item_1,list);
        spinner.setAdapter(adapter);
    }
    /**
     * Uses the app's own layouts, one for the closed spinner and another for each row of the open
     * dropdown.
     */
    public static void arrayAdapter3(Context context, List<String> list, Spinner spinner){
        ArrayAdapter adapter = new ArrayAdapter<>(context.getApplicationContext(),R.layout.my_selected_item,list);
        adapter.setDropDownViewResource(R.layout.my_dropdown_item);
        spinner.setAdapter(adapter);
    }
    /**
     * Same adapter as arrayAdapter, plus a listener that copies each selection into the shared
     * selectedAccountType field.
     */
    public static void arrayAdapter2(Context context, List<String> list, Spinner spinner){
        ArrayAdapter adapter = new ArrayAdapter(context.getApplicationContext(),android.R.layout.simple_list_item_1,list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the item's text rather than its position, so callers compare against the
                // label strings in the list.
                selectedAccountType = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Rebuilds the shared matiereList. The first entry is the "all subjects" label, followed by
     * each distinct teacher subject in first-seen order. Duplicates are dropped with a linear
     * contains() scan. For example, teachers with subjects A, B, A give [label, A, B].
     */
    public static List<String> matiereList(List<Teacher> teacherList) {
        matiereList.clear();
        matiereList.add("كل المواد");
        for (int i = 0; i < teacherList.size(); i++) {
            if (!matiereList.contains(teacherList.get(i).getMatiere())){
                matiereList.add(teacherList.get(i).getMatiere());
            }
        }
        return matiereList;
    }
    /**
     * Keeps the students whose class code from transfer() equals className, and for each kept one
     * whose sex is "ذكر" adds one to boysCount.
     */
    public static List<Student> studentListClass(String className, List<Student> studentList) {
        List<Student> classStudents = new ArrayList<>();
        classStudents.clear();

        for (int i = 0; i < studentList.size(); i++) {
            // Builds a code with transfer() for each student and compares it to className, so
            // className must use the same form. For example, year ثانية, branch رياضيات and class
            // 3 give "2ر3".
            if (className.equals(transfer(studentList.get(i)))){
                classStudents.add(studentList.get(i));
                // Only exact "ذكر" counts, and the shared total keeps growing across calls, so two
                // calls for the same class count its boys twice.
                if(studentList.get(i).getSex().equals("ذكر")){boysCount++;};
            }
        }
        return classStudents;
    }
    /**
     * Clears the caller's list and refills it with "nom prenom" for each teacher whose subject
     * equals mat. The list passed in is the one returned. An unknown subject leaves it empty.
     */
    public static List<String> teacherListMatiere(String mat, List<Teacher> teacherList, List<String> teacherNameList) {
        teacherNameList.clear();
        for (int i = 0; i < teacherList.size(); i++) {
            if (mat.equals(teacherList.get(i).getMatiere())){
                teacherNameList.add(teacherList.get(i).getNom()+" "+teacherList.get(i).getPrenom());
            }
        }
        return teacherNameList;
    }
    /**
     * Same as teacherListMatiere without the subject filter. The list is cleared first, so
     * repeated calls do not pile up names.
     */
    public static List<String> teacherListAll(List<Teacher> teacherList, List<String> teacherNameList) {
        teacherNameList.clear();
        for (int i = 0; i < teacherList.size(); i++) {
            teacherNameList.add(teacherList.get(i).getNom()+" "+teacherList.get(i).getPrenom());
        }
        return teacherNameList;
    }
    /**
     * Passes every StudentNote field to DbHelper by position: id, nom, prenom and token, then 85
     * grade values, then className. The grades are seven subjects with three terms and sixteen
     * with four. Because all arguments are strings in a fixed order, adding a subject or moving
     * one means changing this list and studentNoteUpdateData in the same order.
     */
    public static void studentUpdateNote(StudentNote studentNote){
        dbHelper.studentNoteUpdateData(studentNote.getId(),studentNote.getNom(),studentNote.getPrenom(),
                studentNote.getToken(),studentNote.getMath1(),studentNote.getMath2(),studentNote.getMath3()
                ,studentNote.getPc1(),studentNote.getPc2(),studentNote.getPc3(),studentNote.getPc4()
                ,studentNote.getAr1(),studentNote.getAr2(),studentNote.getAr3(),studentNote.getAr4()
                ,studentNote.getSc1(),studentNote.getSc2(),studentNote.getSc3(),studentNote.getSc4()
                ,studentNote.getIs1(),studentNote.getIs2(),studentNote.getIs3()
                ,studentNote.getHg1(),studentNote.getHg2(),studentNote.getHg3()
                ,studentNote.getFr1(),studentNote.getFr2(),studentNote.getFr3(),studentNote.getFr4()
                ,studentNote.getEng1(),studentNote.getEng2(),studentNote.getEng3(),studentNote.getEng4()
                ,studentNote.getAmz1(),studentNote.getAmz2(),studentNote.getAmz3(),studentNote.getAmz4()
                ,studentNote.getPh1(),studentNote.getPh2(),studentNote.getPh3()
                ,studentNote.getAlm1(),studentNote.getAlm2(),studentNote.getAlm3(),studentNote.getAlm4()
                ,studentNote.getEsp1(),studentNote.getEsp2(),studentNote.getEsp3(),studentNote.getEsp4()
                ,studentNote.getIt1(),studentNote.getIt2(),studentNote.getIt3(),studentNote.getIt4()
                ,studentNote.getEco1(),studentNote.getEco2(),studentNote.getEco3()
                ,studentNote.getMoh1(),studentNote.getMoh2(),studentNote.getMoh3(),studentNote.getMoh4()
                ,studentNote.getKa1(),studentNote.getKa2(),studentNote.getKa3()
                ,studentNote.getSpr1(),studentNote.getSpr2(),studentNote.getSpr3()
                ,studentNote.getInf1(),studentNote.getInf2(),studentNote.getInf3(),studentNote.getInf4()
                ,studentNote.getMus1(),studentNote.getMus2(),studentNote.getMus3(),studentNote.getMus4()
                ,studentNote.getGc1(),studentNote.getGc2(),studentNote.getGc3(),studentNote.getGc4()
                ,studentNote.getMec1(),studentNote.getMec2(),studentNote.getMec3(),studentNote.getMec4()
                ,studentNote.getElc1(),studentNote.getElc2(),studentNote.getElc3(),studentNote.getElc4()
                ,studentNote.getPr1(),studentNote.getPr2(),studentNote.getPr3(),studentNote.getPr4()
                ,studentNote.getClassName());
    };
    /**
     * The argument list is identical to studentUpdateNote; only the DbHelper method it calls
     * differs. Any reordering must be done in all three variants.
     */
    public static void studentUpdateNote2(StudentNote studentNote){
        dbHelper.studentNoteUpdateData2(studentNote.getId(),studentNote.getNom(),studentNote.getPrenom(),
                studentNote.getToken(),studentNote.getMath1(),studentNote.getMath2(),studentNote.getMath3()
                ,studentNote.getPc1(),studentNote.getPc2(),studentNote.getPc3(),studentNote.getPc4()
                ,studentNote.getAr1(),studentNote.getAr2(),studentNote.getAr3(),studentNote.getAr4()
                ,studentNote.getSc1(),studentNote.getSc2(),studentNote.getSc3(),studentNote.getSc4()
                ,studentNote.getIs1(),studentNote.getIs2(),studentNote.getIs3()
                ,studentNote.getHg1(),studentNote.getHg2(),studentNote.getHg3()
                ,studentNote.getFr1(),studentNote.getFr2(),studentNote.getFr3(),studentNote.getFr4()
                ,studentNote.getEng1(),studentNote.getEng2(),studentNote.getEng3(),studentNote.getEng4()
                ,studentNote.getAmz1(),studentNote.getAmz2(),studentNote.getAmz3(),studentNote.getAmz4()
                ,studentNote.getPh1(),studentNote.getPh2(),studentNote.getPh3()
                ,studentNote.getAlm1(),studentNote.getAlm2(),studentNote.getAlm3(),studentNote.getAlm4()
                ,studentNote.getEsp1(),studentNote.getEsp2(),studentNote.getEsp3(),studentNote.getEsp4()
                ,studentNote.getIt1(),studentNote.getIt2(),studentNote.getIt3(),studentNote.getIt4()
                ,studentNote.getEco1(),studentNote.getEco2(),studentNote.getEco3()
                ,studentNote.getMoh1(),studentNote.getMoh2(),studentNote.getMoh3(),studentNote.getMoh4()
                ,studentNote.getKa1(),studentNote.getKa2(),studentNote.getKa3()
                ,studentNote.getSpr1(),studentNote.getSpr2(),studentNote.getSpr3()
                ,studentNote.getInf1(),studentNote.getInf2(),studentNote.getInf3(),studentNote.getInf4()
                ,studentNote.getMus1(),studentNote.getMus2(),studentNote.getMus3(),studentNote.getMus4()
                ,studentNote.getGc1(),studentNote.getGc2(),studentNote.getGc3(),studentNote.getGc4()
                ,studentNote.getMec1(),studentNote.getMec2(),studentNote.getMec3(),studentNote.getMec4()
                ,studentNote.getElc1(),studentNote.getElc2(),studentNote.getElc3(),studentNote.getElc4()
                ,studentNote.getPr1(),studentNote.getPr2(),studentNote.getPr3(),studentNote.getPr4()
                ,studentNote.getClassName());
    };
    /**
     * Third copy of the same 90-argument forwarding, targeting studentNoteUpdateData3.
     */
    public static void studentUpdateNote3(StudentNote studentNote){
        dbHelper.studentNoteUpdateData3(studentNote.getId(),studentNote.getNom(),studentNote.getPrenom(),
                studentNote.getToken(),studentNote.getMath1(),studentNote.getMath2(),studentNote.getMath3()
                ,studentNote.getPc1(),studentNote.getPc2(),studentNote.getPc3(),studentNote.getPc4()
                ,studentNote.getAr1(),studentNote.getAr2(),studentNote.getAr3(),studentNote.getAr4()
                ,studentNote.getSc1(),studentNote.getSc2(),studentNote.getSc3(),studentNote.getSc4()
                ,studentNote.getIs1(),studentNote.getIs2(),studentNote.getIs3()
                ,studentNote.getHg1(),studentNote.getHg2(),studentNote.getHg3()
                ,studentNote.getFr1(),studentNote.getFr2(),studentNote.getFr3(),studentNote.getFr4()
                ,studentNote.getEng1(),studentNote.getEng2(),studentNote.getEng3(),studentNote.getEng4()
                ,studentNote.getAmz1(),studentNote.getAmz2(),studentNote.getAmz3(),studentNote.getAmz4()
                ,studentNote.getPh1(),studentNote.getPh2(),studentNote.getPh3()
                ,studentNote.getAlm1(),studentNote.getAlm2(),studentNote.getAlm3(),studentNote.getAlm4()
                ,studentNote.getEsp1(),studentNote.getEsp2(),studentNote.getEsp3(),studentNote.getEsp4()
                ,studentNote.getIt1(),studentNote.getIt2(),studentNote.getIt3(),studentNote.getIt4()
                ,studentNote.getEco1(),studentNote.getEco2(),studentNote.getEco3()
                ,studentNote.getMoh1(),studentNote.getMoh2(),studentNote.getMoh3(),studentNote.getMoh4()
                ,studentNote.getKa1(),studentNote.getKa2(),studentNote.getKa3()
                ,studentNote.getSpr1(),studentNote.getSpr2(),studentNote.getSpr3()
                ,studentNote.getInf1(),studentNote.getInf2(),studentNote.getInf3(),studentNote.getInf4()
                ,studentNote.getMus1(),studentNote.getMus2(),studentNote.getMus3(),studentNote.getMus4()
                ,studentNote.getGc1(),studentNote.getGc2(),studentNote.getGc3(),studentNote.getGc4()
                ,studentNote.getMec1(),studentNote.getMec2(),studentNote.getMec3(),studentNote.getMec4()
                ,studentNote.getElc1(),studentNote.getElc2(),studentNote.getElc3(),studentNote.getElc4()
                ,studentNote.getPr1(),studentNote.getPr2(),studentNote.getPr3(),studentNote.getPr4()
                ,studentNote.getClassName());
    };
    // Builds the short class code: year digit + branch abbreviation + class number
    public static String transfer(Student d) {
        // If the year matches none of the three values, the code has no digit and begins with the
        // branch letters.
        String x1="";
        if (d.getYear().equals("أولى")) {
            x1="1";
        } else if(d.getYear().equals("ثانية")){
            x1="2";
        }else if(d.getYear().equals("ثالثة")){
            x1="3";
        }
        // Two branches share "ع", جدع مشترك علوم وتكنولوجيا and علوم تجريبية. Their codes differ
        // only when the year digit differs. An unmatched branch contributes nothing.
        String x2="";
        if (d.getBranch().equals("جدع مشترك آداب")){
            x2="آ";
        } else if(d.getBranch().equals("جدع مشترك علوم وتكنولوجيا")){
            x2="ع";
        }
        else if(d.getBranch().equals("آداب وفلسفة")){
            x2="آف";
        }else if(d.getBranch().equals("تسيير واقتصاد")){
            // This abbreviation contains a space, so codes built from it contain one as well.
            x2="ت ق";
        }else if(d.getBranch().equals("تقني رياضي")){
            x2="تر";
        }else if(d.getBranch().equals("علوم تجريبية")){
            x2="ع";
        }else if(d.getBranch().equals("لغات أجنبية")){
            x2="لغ";
        }else if(d.getBranch().equals("رياضيات")){
            x2="ر";
        }
        // The class number goes last in decimal. For example, year ثالثة, branch تقني رياضي and
        // class 2 give "3تر2".
        String x3=String.valueOf(d.getClass_nbr());
        return x1+x2+x3;
    }

    /**
     * Sets the size on the Font object passed in, so a font shared between calls keeps the last
     * size used. Arabic text goes through arabicProcessor so iText draws joined letter forms. The
     * paragraph gets a 50-point left indent and 5 points of space after it.
     */
    public static void addParagraphLeft(Document document, String text, com.itextpdf.text.Font font, int fontSize) {
        font.setSize(fontSize);
        Paragraph paragraph = new Paragraph(arabicProcessor.process(
                text), font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        paragraph.setSpacingAfter(5f);
        paragraph.setIndentationLeft(50);
        // If iText rejects the paragraph, the stack trace is printed and the document simply lacks
        // that paragraph; nothing is thrown to the caller.
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Despite their names, indentH becomes the vertical space before the paragraph and indentV the
     * space after it, both in points.
     */
    public static void addParagraphCenter(Document document, String text, com.itextpdf.text.Font font, int fontSize, int indentH, int indentV) {
        font.setSize(fontSize);
        Paragraph paragraph = new Paragraph(Common.arabicProcessor.process(text), font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.setSpacingBefore(indentH);
        paragraph.setSpacingAfter(indentV);
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Right-aligned variant with 5 points after. It has no indent, unlike addParagraphLeft.
     */
    public static void addParagraphRight(Document document, String text, com.itextpdf.text.Font font, int fontSize) {
        font.setSize(fontSize);
        Paragraph paragraph = new Paragraph(arabicProcessor.process(text), font);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        paragraph.setSpacingAfter(5f);
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * A full-width, borderless, single-cell table with right-to-left run direction, which lets a
     * long Arabic text wrap over several lines. The text is added as given, without going through
     * arabicProcessor.
     */
    public static void addLongParagraphTable(Document document, com.itextpdf.text.Font font, int fontSize, String text) {
        font.setSize(fontSize);
        try {
            PdfPTable en_tete = new PdfPTable(1);
            en_tete.setWidthPercentage(100);
            en_tete.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            PdfPCell textCell = new PdfPCell(new Phrase(text, font));
            textCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            textCell.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(textCell);
            document.add(en_tete);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Two equal columns with no borders and 5 points of space before them. With a right-to-left
     * run direction iText places the first cell in the right-hand column, so text1 appears on the
     * right and text2 on the left.
     */
    public static void addParagraphTable2(Document document, com.itextpdf.text.Font font, int fontSize, String text1, String text2) {
        font.setSize(fontSize);
        try {
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});
            en_tete.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            en_tete.setSpacingBefore(5f);
            PdfPCell left = new PdfPCell(new Phrase(text1, font));
            left.setHorizontalAlignment(Element.ALIGN_LEFT);
            left.setBorder(PdfPCell.NO_BORDER);
            left.setPaddingRight(25);
            en_tete.addCell(left);
            PdfPCell right = new PdfPCell(new Phrase(text2, font));
            right.setHorizontalAlignment(Element.ALIGN_RIGHT);
            right.setBorder(PdfPCell.NO_BORDER);
            right.setPaddingLeft(40);
            en_tete.addCell(right);
            document.add(en_tete);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Puts the same text in both columns, giving a copy for each half of a page split in two.
     * Spacing before is 10 points.
     */
    public static void addTable2LeftLeft(Document document, com.itextpdf.text.Font font, int fontSize, String text) {
        font.setSize(fontSize);
        try {
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});
            en_tete.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            en_tete.setSpacingBefore(10f);
            PdfPCell left = new PdfPCell(new Phrase(text, font));
            left.setHorizontalAlignment(Element.ALIGN_RIGHT);
            left.setBorder(PdfPCell.NO_BORDER);
            left.setPaddingLeft(50);
            en_tete.addCell(left);
            PdfPCell right = new PdfPCell(new Phrase(text, font));
            right.setHorizontalAlignment(Element.ALIGN_RIGHT);
            right.setBorder(PdfPCell.NO_BORDER);
            right.setPaddingLeft(40);
            en_tete.addCell(right);
            document.add(en_tete);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both copies are left-aligned, with 10 and 20 points of right padding. The spacing argument
     * sets the space after the table, not before.
     */
    public static void addTable2RightRight(Document document, com.itextpdf.text.Font font, int fontSize, String text, int spacing) {
        font.setSize(fontSize);
        try {
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});
            en_tete.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            en_tete.setSpacingAfter(spacing);
            PdfPCell left = new PdfPCell(new Phrase(text, font));
            left.setHorizontalAlignment(Element.ALIGN_LEFT);
            left.setBorder(PdfPCell.NO_BORDER);
            left.setPaddingRight(10);
            en_tete.addCell(left);
            PdfPCell right = new PdfPCell(new Phrase(text, font));
            right.setHorizontalAlignment(Element.ALIGN_LEFT);
            right.setBorder(PdfPCell.NO_BORDER);
            right.setPaddingRight(20);
            en_tete.addCell(right);
            document.add(en_tete);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Centred duplicate of the text in two equal columns. The first cell gets 20 points of left
     * padding; the second gets none.
     */
    public static void addTable2Center(Document document, com.itextpdf.text.Font font, int fontSize, String text, int indentH, int indentV) {
        font.setSize(fontSize);
        try {
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});
            en_tete.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            en_tete.setSpacingBefore(indentH);
            en_tete.setSpacingAfter(indentV);
            PdfPCell left = new PdfPCell(new Phrase(text, font));
            left.setHorizontalAlignment(Element.ALIGN_CENTER);
            left.setBorder(PdfPCell.NO_BORDER);
            left.setPaddingLeft(20);
            en_tete.addCell(left);
            PdfPCell right = new PdfPCell(new Phrase(text, font));
            right.setHorizontalAlignment(Element.ALIGN_CENTER);
            right.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(right);
            document.add(en_tete);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Registers assets/s.ttf under the alias "a" and loads it with Identity-H encoding and
     * embedding turned on, which lets Arabic glyphs render. Two separate Font objects let the
     * title lines use size 15 and the table use 14. The layout is two centred lines, then a
     * two-column table with the season on the left and the directorate on the right, then the
     * school name across both columns.
     */
    public static void en_tete(Document document, Context context) {
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", "Identity-H", true);
        font.setSize(15);

        Font font2 = FontFactory.getFont("a", "Identity-H", true);
        font2.setSize(14);
        try {
            Paragraph p1 = new Paragraph(Common.arabicProcessor.process(
                    "الجمهوريــة " + " الجزائريــة " + " الديمقراطيــة " + " الشعبيــة"), font);
            p1.setAlignment(Element.ALIGN_CENTER);
            document.add(p1);

            Paragraph p = new Paragraph(Common.arabicProcessor.process(
                    "وزارة " + " التربيــة " + " الوطنيــة"), font);
            p.setAlignment(Element.ALIGN_CENTER);
            document.add(p);

            // This table keeps the default left-to-right direction, so the season cell really sits
            // on the left.
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});

            PdfPCell left = new PdfPCell(new Phrase(Common.arabicProcessor.process("الموسم " + " الدراسي :  " +
                    Common.saison(context)), font2));
            left.setHorizontalAlignment(Element.ALIGN_LEFT);
            left.setBorder(PdfPCell.NO_BORDER);
            left.setPaddingLeft(20);
            en_tete.addCell(left);

            PdfPCell right = new PdfPCell(new Phrase(Common.arabicProcessor.process("مديرية " + "التربية " + "لولاية " +
                    Common.acadimy(context)), font2));
            right.setHorizontalAlignment(Element.ALIGN_RIGHT);
            right.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(right);

            PdfPCell cellestab = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.etab(context)), font2));
            cellestab.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellestab.setBorder(PdfPCell.NO_BORDER);
            // Spanning both columns gives the school name a full row of its own.
            cellestab.setColspan(2);
            en_tete.addCell(cellestab);

            document.add(en_tete);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Letterhead for a page split into two copies. The first table has two columns that repeat the
     * title lines. The second has four columns: season and directorate for each half, then two
     * cells that each span two columns and hold the school name for each half. iText fills cells
     * row by row, so those four plus two plus two cells give two complete rows.
     */
    public static void en_tete2(Document document, Context context) {
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", "Identity-H", true);
        font.setSize(13);
        try {
            PdfPTable en_tete = new PdfPTable(2);
            en_tete.setWidthPercentage(100);
            en_tete.setWidths(new float[] {1, 1});

            PdfPCell left = new PdfPCell(new Phrase(Common.arabicProcessor.process(
                    "الجمهوريـة الجزائريـة الديمقراطيـة الشعبيـة"), font));
            left.setHorizontalAlignment(Element.ALIGN_CENTER);
            left.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(left);

            PdfPCell right = new PdfPCell(new Phrase(Common.arabicProcessor.process(
                    "الجمهوريـة الجزائريـة الديمقراطيـة الشعبيـة"), font));
            right.setHorizontalAlignment(Element.ALIGN_CENTER);
            right.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(right);

            PdfPCell left2 = new PdfPCell(new Phrase(Common.arabicProcessor.process("وزارة التربيـة الوطنيـة"), font));
            left2.setHorizontalAlignment(Element.ALIGN_CENTER);
            left2.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(left2);

            PdfPCell right2 = new PdfPCell(new Phrase(Common.arabicProcessor.process("وزارة التربيـة الوطنيـة"), font));
            right2.setHorizontalAlignment(Element.ALIGN_CENTER);
            right2.setBorder(PdfPCell.NO_BORDER);
            en_tete.addCell(right2);

            PdfPTable en_tete2 = new PdfPTable(4);
            en_tete2.setWidthPercentage(100);
            en_tete2.setWidths(new float[] {1, 1, 1, 1});

            PdfPCell leftx = new PdfPCell(new Phrase(Common.arabicProcessor.process("الموسم الدراسي: "+Common.saison(context)), font));
            leftx.setHorizontalAlignment(Element.ALIGN_LEFT);
            leftx.setBorder(PdfPCell.NO_BORDER);
            leftx.setPaddingLeft(10);
            en_tete2.addCell(leftx);

            PdfPCell rightx = new PdfPCell(new Phrase(Common.arabicProcessor.process("مديرية " + "التربية " + "لولاية " +
                    Common.acadimy(context)), font));
            rightx.setHorizontalAlignment(Element.ALIGN_RIGHT);
            rightx.setBorder(PdfPCell.NO_BORDER);
            // The extra right padding pulls the directorate line of one half away from the centre
            // gap between the halves.
            rightx.setPaddingRight(12);
            en_tete2.addCell(rightx);

            PdfPCell leftx2 = new PdfPCell(new Phrase(Common.arabicProcessor.process("الموسم الدراسي: "+Common.saison(context)), font));
            leftx2.setHorizontalAlignment(Element.ALIGN_LEFT);
            leftx2.setBorder(PdfPCell.NO_BORDER);
            leftx2.setPaddingLeft(25);
            en_tete2.addCell(leftx2);

            PdfPCell rightx2 = new PdfPCell(new Phrase(Common.arabicProcessor.process("مديرية " + "التربية " + "لولاية " +
                    Common.acadimy(context)), font));
            rightx2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            rightx2.setBorder(PdfPCell.NO_BORDER);
            en_tete2.addCell(rightx2);

            PdfPCell cellestab = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.etab(context)), font));
            cellestab.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellestab.setBorder(PdfPCell.NO_BORDER);
            cellestab.setColspan(2);
            // This padding matches the 12 points used for that half's directorate cell, so the
            // school name lines up under it.
            cellestab.setPaddingRight(12);
            en_tete2.addCell(cellestab);

            PdfPCell cellestab2 = new PdfPCell(new Phrase(Common.arabicProcessor.process(Common.etab(context)), font));
            cellestab2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cellestab2.setBorder(PdfPCell.NO_BORDER);
            cellestab2.setColspan(2);
            en_tete2.addCell(cellestab2);

            document.add(en_tete);
            document.add(en_tete2);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * One shared ArabicLigaturizer that turns Arabic strings into joined presentation forms before
     * iText draws them. The paragraph and letterhead helpers use it; addLongParagraphTable and the
     * two-column table helpers add their text unprocessed.
     */
    public static LanguageProcessor arabicProcessor = new ArabicLigaturizer();
    /**
     * Its only effect on disk is creating Download/SchoolApp/<folderResultat>. The static folder
     * and folder2 fields are set only by createFolder(Context, String).
     */
    public static void createFolder(Context context, Font font, File folder, File folder2, String folderResultat) {
        FontFactory.getFont("a", "Identity-H", true);

        // Each %1s, %2s and %3s is a plain %s with a minimum width of 1, not an argument index.
        // The result is <volume root>/Download/SchoolApp.
        String folderPath = String.format(Locale.ROOT, "%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");
        folder = new File(folderPath);
        // mkdirs also creates any missing parents. The exists() check skips the call when the
        // folder is already there.
        if (!folder.exists()){
            folder.mkdirs();
        }

        folder2 = new File(folder, folderResultat);
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
    }
    /**
     * Draws a letterhead at fixed page coordinates. Here x is the baseline of the first line and y
     * the line spacing. With x=50 and y=20, the two centred title lines fall at 50 and 70, the
     * season and directorate share 90, and the school name is at 110. The season is left-aligned
     * at 30; the directorate and school name are right-aligned at 570.
     */
    public static void entete1(Paint paint, Canvas canvas, int size, int x, int y, Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, x, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, x + y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 30, x + (2 * y), paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 570, x + (2 * y), paint);
        canvas.drawText(Common.etab(context), 570, x + (3 * y), paint);
    }
    /**
     * Outlines two side-by-side panels, then writes the same header in each. The panels span 10 to
     * 411 and 430 to 832 across, and 10 to 584 down. The stroke style must be switched back to
     * FILL before drawing text, or the glyphs would be drawn as outlines.
     */
    public static void entete2(Paint paint, Canvas canvas, int size, Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(10, 10, 411, 584, paint);
        canvas.drawRect(430, 10, 832, 584, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 206, 40, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 635, 40, paint);
        canvas.drawText("وزارة التربية الوطنية", 206, 60, paint);
        canvas.drawText("وزارة التربية الوطنية", 635, 60, paint);
        // Each left-aligned line starts 10 units inside its panel, at 20 and 440.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 20, 90, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 440, 90, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 400, 90, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 822, 90, paint);
        canvas.drawText(Common.etab(context), 400, 110, paint);
        canvas.drawText(Common.etab(context), 822, 110, paint);
    }
    /**
     * Same letterhead as entete2 repeated in four panels, two across and two down. The lower row
     * starts at 300, so each lower line is the matching upper line plus 290: title at 30 and 320,
     * season at 70 and 360.
     */
    public static void entete4(Paint paint, Canvas canvas, int size, Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(10, 10, 411, 285, paint);
        canvas.drawRect(430, 10, 832, 285, paint);
        canvas.drawRect(10, 300, 411, 584, paint);
        canvas.drawRect(430, 300, 832, 584, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 206, 30, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 635, 30, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 206, 320, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 635, 320, paint);
        canvas.drawText("وزارة التربية الوطنية", 206, 50, paint);
        canvas.drawText("وزارة التربية الوطنية", 635, 50, paint);
        canvas.drawText("وزارة التربية الوطنية", 206, 340, paint);
        canvas.drawText("وزارة التربية الوطنية", 635, 340, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 20, 70, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 440, 70, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 20, 360, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 440, 360, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 400, 70, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 822, 70, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 400, 360, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 822, 360, paint);
        canvas.drawText(Common.etab(context), 400, 90, paint);
        canvas.drawText(Common.etab(context), 822, 90, paint);
        canvas.drawText(Common.etab(context), 400, 380, paint);
        canvas.drawText(Common.etab(context), 822, 380, paint);
    }
    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. If no app can handle
     * the URI, startActivity throws ActivityNotFoundException.
     */
    private static void goToUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
    /**
     * Draws the same text at two positions so both halves of a duplicated page get it. The LEFT
     * alignment stays set on the Paint for later draws.
     */
    public static void addParagraphLeft2(Paint paint, Canvas canvas, int size, String txt,int x,int y,int x2,int y2) {
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(txt, x, y, paint);
        canvas.drawText(txt, x2, y2, paint);
    }
    /**
     * Centred twin of addParagraphLeft2; each x is the centre of its copy.
     */
    public static void addParagraphCenter2(Paint paint, Canvas canvas, int size, String txt, int x,int y,int x2,int y2) {
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(txt, x, y, paint);
        canvas.drawText(txt, x2, y2, paint);
    }
    /**
     * Right-aligned twin; each x is where its copy ends.
     */
    public static void addParagraphRight2(Paint paint, Canvas canvas, int size, String txt, int x,int y,int x2,int y2) {
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(txt, x, y, paint);
        canvas.drawText(txt, x2, y2, paint);
    }
    /**
     * The overload that records its folders in the static folder and folder2 fields, so later code
     * can build file paths from them.
     */
    public static void createFolder(Context context, String folderResultat) {
        String folderPath = String.format(Locale.ROOT, "%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");
        folder = new File(folderPath);
        if (!folder.exists()){
            folder.mkdirs();
        }

        folder2 = new File(folder, folderResultat);
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
    }
    /**
     * Builds the same Download/SchoolApp/<folderResultat>/<x>.pdf path that end() writes. It wraps
     * the file in a content URI from FileProvider with the authority shown, which must match the
     * provider declared for the app. getUriForFile throws IllegalArgumentException if the file
     * lies outside the provider's configured paths. NEW_TASK allows any Context to start the
     * viewer, and the read grant lets the viewer open the URI.
     */
    public static void openPdf(Context context, String folderResultat, String x) {
        String folderPath = String.format(Locale.ROOT, "%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp/"+ folderResultat + "/"+ x +".pdf");
        File file = new File(folderPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context,"com.example.schoolapp.provider",file);
        intent.setDataAndType(uri,"application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
    /**
     * Same as openPdf but for a file directly inside AliSchool, where the registration forms are written.
     */
    public static void openPdf1(Context context, String x) {
        // Only the folder differs from openPdf: the file sits directly in that folder, with no
        // result subfolder.
        String folderPath = String.format(Locale.ROOT, "%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"AliSchool/"+ x +".pdf");
        File file = new File(folderPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(context,"com.example.schoolapp.provider",file);
        intent.setDataAndType(uri,"application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
    /**
     * Creates Download/SchoolApp/<folderResultat> if needed and writes the PdfDocument to <x>.pdf
     * there, replacing any file with that name. Every page must be finished before writeTo, which
     * throws IllegalStateException while a page is open. The toast appears only when the write
     * succeeds.
     */
    public static void end(PdfDocument document, File folder, File folder2, Context context, String folderResultat, String x) {
        String folderPath = String.format(Locale.ROOT, "%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(context), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");
        folder = new File(folderPath);
        if (!folder.exists()){
            folder.mkdirs();
        }

        folder2 = new File(folder, folderResultat);
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
        // The file name is x plus ".pdf", so x must not already end in the extension, or the name
        // would carry it twice.
        File filefull = new File(folder2, x+".pdf");
        try {
            document.writeTo(new FileOutputStream(filefull));
            Toast.makeText(context,"PDF saved successfully",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the write succeeded, so the document cannot be written again after a
        // failure; it has to be rebuilt.
        document.close();
    }
    // Splits a dialog's comma-joined ticks; with nothing ticked the list is empty, not one ""
    public static List<String> splitTicks(CharSequence joined) {
        // Arrays.asList gives a fixed-size list, so add or remove on a non-empty result throws;
        // only the empty case returns a modifiable ArrayList. split also drops trailing empty
        // pieces: "a,b," gives [a, b].
        return joined.length()==0 ? new ArrayList<String>() : Arrays.asList(joined.toString().split(","));
    }
    // Returns the part before the first comma, or the whole text when there is none
    public static String firstPart(String d) {
        // Text without a comma is returned unchanged. "x,y,z" gives "x", and ",y" gives "",
        // because split keeps a leading empty piece.
        if (d.contains(",")){
            List < String > strList = new ArrayList < > ();
            strList = Arrays.asList(d.split(","));
            d = strList.get(0);
        }
        return d;
    }
    // Returns the part after the first comma, or the fallback when there is none
    public static String secondPart(String d,String b) {
        if (d.contains(",")){
            List < String > strList = new ArrayList < > ();
            strList = Arrays.asList(d.split(","));
            // Trailing empty pieces are dropped by split, so "a," yields only [a] and the fallback
            // b is returned. "a,b,c" returns "b".
            if (strList.size() > 1) {
                b = strList.get(1);
            }
        }
        return b;
    }
    // Like firstPart(), but only for index "2"; any other index gives an empty string
    public static String firstPartIfMarked(String d, String index) {
        String bb="";
        // index is compared as text, so only the exact string "2" counts. Any other value,
        // including "02", returns the empty string without looking at d.
        if (index.equals("2")){
            bb = d;
            if (d.contains(",")){
                List < String > strList = new ArrayList < > ();
                strList = Arrays.asList(d.split(","));
                bb = strList.get(0);
            }
        }
        return bb;
    }
    /**
     * Writes 30 fixed violation labels into slots 0 to 29. The array must hold at least 30
     * elements, or ArrayIndexOutOfBoundsException is thrown. Slots beyond 29 are left untouched.
     * Some labels contain doubled inner spaces and leading or trailing blanks, so any equality
     * test against these values must match them exactly.
     */
    public static void mokhalafa(String[] data) {
        data[0]="الإخلال  بالنظام  الداخلي  للمؤسسة";
        data[1]="عدم  الإمتثال  للأوامر  الداخلية  في المؤسسة";
        data[2]="عدم  احترام  المدير (ة) ";
        data[3]=" عدم  احترام  الناظر (ة)";
        data[4]="عدم  احترام  مستشار (ة)  التربية ";
        data[5]=" عدم  احترام  المشرف (ة)";
        data[6]="عدم  احترام  الأستاذ (ة) ";
        data[7]="غيابات  متكررة  غير  مبررة ";
        data[8]=" تأخرات  متكررة  غير  مبررة";
        data[9]=" عدم  تدوين  الدروس";
        data[10]=" إرتداء  ملابس  غير  لائقة";
        data[11]="استعمال  الهاتف  النقال  وعدم  تسليمه ";
        data[12]=" الإعتداء  على  زملائه";
        data[13]="إثارة  الفوضى  داخل  المؤسسة ";
        data[14]="تخريب  ممتلكات  المؤسسة ";
        data[15]=" التجول  في  الأروقة وعدم  الإلتحاق  بالقسم  في  الوقت  المحدد";
        data[16]="الإختباء  في  المراحض وعدم  الإلتحاق  بالقسم  في  الوقت  المحدد ";
        data[17]="التدخين  داخل  المرحاض ";
        data[18]="الهروب  من  المؤسسة ";
        data[19]="الأكل  داخل  القسم  أثناء  الحصة ";
        data[20]=" النوم  داخل  القسم  أثناء  الحصة";
        data[21]=" محاولة  الغش  في  الامتحان";
        data[22]="الغش  في  الامتحان ";
        data[23]=" محاولة  الغش  في  الفرض";
        data[24]="الغش  في  الفرض ";
        data[25]="التعرض  اللفضي  للأستاذ (ة) ";
        data[26]="الخروج  من  القسم  دون  استأذان ";
        data[27]=" الكلام  والثرثرة  أثناء الحصة";
        data[28]="عدم  الاهتمام  وإنجاز الواجبات  المنزلية ";
        data[29]="التهجم  على  الأستاذ (ة) وعدم  احترامه ";
    }
    // Lists the school days (Friday and Saturday skipped) from startDate up to endDate
    static public List<String> listDates(String startDate, String endDate, String data) {
        List<String> listDates1 = new ArrayList<>();
        List<String> listDates2 = new ArrayList<>();
        Date date1 = null;
        Date date2 = null;
        try {
            // Both strings must be in d-M-yyyy form. A parse error only prints its stack trace
            // here.
            date1 = dateFormatter.parse(startDate);
            date2 = dateFormatter.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar firstDate = Calendar.getInstance();
        Calendar secondDate = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        firstDate.setTime(date1);
        secondDate.setTime(date2);
        // before() excludes the end date itself from the loop, so each day from startDate up to
        // the day before endDate is tested. For example, starting on a Thursday with endDate the
        // following Sunday checks Thursday, Friday and Saturday and keeps only Thursday.
        while (firstDate.before(secondDate)) {
            String arDate = dateFormatter.format(firstDate.getTime());
            // Maps the Calendar day number onto the days array, where Sunday is index 0.
            String dayOfWeek = days[firstDate.get(Calendar.DAY_OF_WEEK) - 1];
            // Friday and Saturday are the days left out.
            if (!(dayOfWeek.equals("الجمعة") || dayOfWeek.equals("السبت")) ){
                listDates1.add(arDate);
            }
            firstDate.add(Calendar.DATE, 1);
        }
        // endDate is appended as given, whatever its weekday and even when startDate is not before
        // it. The Thursday-to-Sunday example therefore returns [Thursday, Sunday], and equal dates
        // return just endDate. It keeps the caller's spelling, while the loop's entries are
        // reformatted.
        listDates1.add(endDate);
        return listDates1;
    }
    /**
     * Shows a cancellable "account not activated" dialog built from dialog_active, with tap
     * targets that open a social page and the phone dialer. The download view is relabelled as a
     * contact link but does nothing when tapped. The method ends by dismissing the shared progress
     * dialog, so Dialog() must have created it first.
     */
    public static void active(Context context){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater =LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_active,null);
        TextView nameUser = view.findViewById(R.id.nameUser);
        TextView textActive = view.findViewById(R.id.textActive);
        TextView download = view.findViewById(R.id.download);
        download.setText("إتصل بنا");
        Button okBtn = view.findViewById(R.id.okBtn);

        LinearLayout phoneCallLL = view.findViewById(R.id.phoneCallLL);
        LinearLayout fcbkLL = view.findViewById(R.id.fcbkLL);


        String urlFacebook ="https://social.example/school-support";

        fcbkLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl(context,urlFacebook);
            }
        });
        phoneCallLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000000000"));
                context.startActivity(intent);
            }
        });

        nameUser.setText("حسابكم غير مفعل");
        textActive.setText("لتفعيل حسابكم عليكم بدفع حقوق الإشتراك المقدرة بـ: 1000 دج إلى الحساب البريدي:  00000000/00   Account Holder  أو عن طريق تطبيق بريدي موب:  00000000000000000000");
        alertDialog.setCancelable(true);
        // The inflated view is attached before show(). Listeners added after show() still work
        // because they are bound to views in that same layout.
        alertDialog.setView(view);
        alertDialog.show();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Closes the progress dialog the caller showed while checking the account, so only the
        // activation dialog stays on screen.
        dialog.dismiss();

    }

    /**
     * Maps the month names used in Algerian Arabic to English month names. Both spellings of
     * November are accepted. Any other input, including an English name, returns null, so callers
     * have to handle null.
     */
    public static String transferMonth(String date1) {
        if (date1.equals("جانفي")){
            date1 ="January";
        }
        else if (date1.equals("فيفري")) {
            date1 = "February";
        }
        else if (date1.equals("مارس")) {
            date1 = "March";
        }
        else if (date1.equals("أفريل")) {
            date1 = "April";
        }
        else if (date1.equals("ماي")) {
            date1 = "May";
        }
        else if (date1.equals("جوان")) {
            date1 = "June";
        }
        else if (date1.equals("جويلية")) {
            date1 = "July";
        }
        else if (date1.equals("أوت")) {
            date1 = "August";
        }
        else if (date1.equals("سبتمبر")) {
            date1 = "September";
        }
        else if (date1.equals("أكتوبر")) {
            date1 = "October";
        }
        else if (date1.equals("نوفمبر") || date1.equals("نوفمير")) {
            date1 = "November";
        }
        else if (date1.equals("ديسمبر")) {
            date1 = "December";
        }
        else {
            date1 = null;
        }
        return date1;
    }
    /**
     * Lays out eight cards, two across and four down, each 282 wide and 200 tall, with 10-unit
     * gaps, so each row starts 210 below the previous one. Card frames use a 4-unit stroke; a
     * 1-unit box sits inside each card. Within a card the lines sit 15 apart: the title at top+10,
     * the ministry at +25, season and directorate at +40, and the school name at +55. For the
     * first row that is 15, 30, 45 and 60.
     */
    static public void entete8(Paint paint, Canvas canvas, int size, Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(10, 5, 292, 205, paint);
        canvas.drawRect(302, 5, 584, 205, paint);
        canvas.drawRect(10, 215, 292, 415, paint);
        canvas.drawRect(302, 215, 584, 415, paint);
        canvas.drawRect(10, 425, 292, 625, paint);
        canvas.drawRect(302, 425, 584, 625, paint);
        canvas.drawRect(10, 635, 292, 835, paint);
        canvas.drawRect(302, 635, 584, 835, paint);


        paint.setStrokeWidth(1);
        canvas.drawRect(17, 100, 100, 180, paint);
        canvas.drawRect(309, 100, 402, 180, paint);
        canvas.drawRect(17, 310, 100, 390, paint);
        canvas.drawRect(309, 310, 402, 390, paint);
        canvas.drawRect(17, 520, 100, 600, paint);
        canvas.drawRect(309, 520, 402, 600, paint);
        canvas.drawRect(17, 730, 100, 810, paint);
        canvas.drawRect(309, 730, 402, 810, paint);
        // The style must be back to FILL before drawing text, or the letters would be drawn as
        // outlines.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 141, 15, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 443, 15, paint);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 141, 225, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 443, 225, paint);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 141, 435, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 443, 435, paint);

        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 141, 645, paint);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 443, 645, paint);

        canvas.drawText("وزارة التربية الوطنية", 141, 30, paint);
        canvas.drawText("وزارة التربية الوطنية", 443, 30, paint);

        canvas.drawText("وزارة التربية الوطنية", 141, 240, paint);
        canvas.drawText("وزارة التربية الوطنية", 443, 240, paint);

        canvas.drawText("وزارة التربية الوطنية", 141, 450, paint);
        canvas.drawText("وزارة التربية الوطنية", 443, 450, paint);

        canvas.drawText("وزارة التربية الوطنية", 141, 660, paint);
        canvas.drawText("وزارة التربية الوطنية", 443, 660, paint);



        // Season lines start 5 units inside each card's left edge, at 15 and 307.
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 15, 45, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 307, 45, paint);

        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 15, 255, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 307, 255, paint);

        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 15, 465, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 307, 465, paint);

        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 15, 675, paint);
        canvas.drawText("الموسم الدراسي: " + Common.saison(context), 307, 675, paint);



        // Directorate and school lines end 5 units inside each card's right edge, at 287 and 579.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 287, 45, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 579, 45, paint);

        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 287, 255, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 579, 255, paint);

        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 287, 465, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 579, 465, paint);

        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 287, 675, paint);
        canvas.drawText("مديرية التربية لولاية " + Common.acadimy(context), 579, 675, paint);


        canvas.drawText(Common.etab(context), 287, 60, paint);
        canvas.drawText(Common.etab(context), 579, 60, paint);

        canvas.drawText(Common.etab(context), 287, 270, paint);
        canvas.drawText(Common.etab(context), 579, 270, paint);

        canvas.drawText(Common.etab(context), 287, 480, paint);
        canvas.drawText(Common.etab(context), 579, 480, paint);

        canvas.drawText(Common.etab(context), 287, 690, paint);
        canvas.drawText(Common.etab(context), 579, 690, paint);



    }

    /**
     * Reads the status string that InternetReceiver keeps and shows the offline toast only for
     * exactly "disconnected". Any other value does nothing.
     */
    public static void statuInternet(Context context) {
        if (InternetReceiver.status.equals("disconnected")){
            Toast.makeText(context, "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For each of the eight hour keys h1 to h8 that the snapshot lacks, it sets the matching field
     * to the empty string. Later code then sees "" for those hours whatever the object held
     * before. Keys that are present are left as they are.
     */
    public static void fillMissingAbsences(DataSnapshot snapshot, StudentAbsent absent){
        if (!snapshot.hasChild("h1")){absent.setH1("");}
        if (!snapshot.hasChild("h2")){absent.setH2("");}
        if (!snapshot.hasChild("h3")){absent.setH3("");}
        if (!snapshot.hasChild("h4")){absent.setH4("");}
        if (!snapshot.hasChild("h5")){absent.setH5("");}
        if (!snapshot.hasChild("h6")){absent.setH6("");}
        if (!snapshot.hasChild("h7")){absent.setH7("");}
        if (!snapshot.hasChild("h8")){absent.setH8("");}
    }
    /**
     * Builds a request for one device token with the fixed title "SchoolApp" and the given body,
     * then posts it asynchronously. The method returns at once and reports nothing back: the
     * response code is read but not used, and failures are ignored.
     */
    public static void sendNotification(String token, String text){
        NotificationReq notificationReq = new NotificationReq(
                token,
                new NotificationReq.Notification(
                        "SchoolApp",
                        text
                )
        );
        // enqueue runs the call off the calling thread, so this is safe to call from the main
        // thread. A Retrofit client and NotificationRequest service are fetched for every
        // notification sent.
        RetrofitClient.getRetrofit(Constants.BASE_URL).create(NotificationRequest.class).sent(notificationReq)
                .enqueue(new Callback<NotificationResponce>() {
                    @Override
                    public void onResponse(Call<NotificationResponce> call, Response<NotificationResponce> response) {
                        response.code();
                    }
                    @Override
                    public void onFailure(Call<NotificationResponce> call, Throwable t) {
                    }
                });
    }

    /**
     * Returns the root of primary shared storage, typically /storage/emulated/0. From API 30 (R)
     * on it uses StorageVolume.getDirectory, which first exists at that level. Older versions use
     * Environment.getExternalStorageDirectory. Every folder and PDF path in this class starts from
     * this value.
     */
    public static String getInternalStorageDirectoryPath(Context context) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume storageVolume = storageManager.getPrimaryStorageVolume();
            path = storageVolume.getDirectory().getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return path;
    }
}
