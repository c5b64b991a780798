package com.RalteTec.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import com.RalteTec.model.Contine;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.firebase.database.DatabaseReference;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

// Activity that builds absence reports. It holds the shared report totals, class-name lists,
// the UI widgets, the absence collections and the date formatter.
public class MostacharReportActivity extends AppCompatActivity {
    /**
     * Static and shared across instances. Entries added here stay for the life of the process.
     */
    public static List<Worker> mochrifList = new ArrayList<>();
    private String intentType;

    private EditText rapportStudent, rapportTeacher, rapportMostachar, rapportDate, rapportNader, rapportModir, rapportContine;
    private EditText rapportNbr, rapportNbrG, rapportNbrF, rapportRepat1, rapportRepat2;
    private Button rapportSubmitBtn, rapportCancelBtn;
    private RadioButton mostacharReportRB, naderReportRB;
    private int mataamAbsG;
    private int mataamAbsG2 = 0;
    private int mataamAbsF;
    private int mataamAbsF2 = 0;
    private int sumTeacherOfDay;
    // Lists for the student report
    private List<StudentAbsent> allStudentAbsentList = new ArrayList<StudentAbsent>();
    private List<StudentAbsent> studentAbsentListLess3 = new ArrayList<>();
    private List<StudentAbsent> studentAbsentListGreater4 = new ArrayList<>();
    private List<StudentAbsent> allStudentAbsentListByDate = new ArrayList<>();
    private List<Long> studentAbsentListSumDayLess3 = new ArrayList<>();
    private List<Long> studentAbsentListSumDayGreater4 = new ArrayList<>();
    private List<String> firstDateAbsentListGreater4 = new ArrayList<>();
    private List<String> absentClassNameList = new ArrayList<>();
    // Global for Student Absent
    public static float sumAllStudent_3eme = 0;
    public static float sumAllStudent_2eme = 0;
    public static float sumAllStudent_1er = 0;
    /**
     * Fixed size of 50: a class index of 50 or more throws ArrayIndexOutOfBoundsException, and the
     * array never grows to match the class-name list.
     */
    public static int[] classNameListSum_3eme = new int[50];
    public static int[] classNameListSum_2eme = new int[50];
    public static int[] classNameListSum_1er = new int[50];
    public static List<String> classNameList_1er = new ArrayList<>();
    public static List<String> classNameList_2eme = new ArrayList<>();
    public static List<String> classNameList_3eme = new ArrayList<>();
    private float sumAbsentClass_3eme;
    private float sumAbsentClass_2eme;
    private float sumAbsentClass_1er;

    private List<Long> absentClassNameListSum = new ArrayList<>();
    // Lists for the teacher report
    private List<Teacher> teacherAbsentList = new ArrayList<Teacher>();
    private List<Worker> mochrifAbsentList = new ArrayList<Worker>();

    // List for contine Report
    private List<Contine> contineList = new ArrayList<>();



    private String date, day;
    private School school;
    private DatabaseReference ref;
    private ImageButton rapportBtnDate;

    private Document document;
    private PdfWriter pdfWriter;

    private File pdfFile;

    /**
     * Pattern "d-M-yyyy" writes day and month without leading zeros, so 5 March 2024 formats as
     * "5-3-2024". SimpleDateFormat is not thread-safe, so this instance should only be used from
     * one thread.
     */
    DateFormat f = new SimpleDateFormat("d-M-yyyy");

    /**
     * The constructor body is empty, so the throws clause only makes callers handle IOException.
     */
    public MostacharReportActivity() throws IOException {
    }

}
