/*
 * Shows totals (students by sex and boarding system, teachers by grade) taken from the local store
 * and AdminActivity's shared lists. It also shows per-day absence counts and rates, read once from
 * the realtime database, for students by class, for non-external students under Contine, for
 * teachers and for workers. onCreate calls find() first to bind views, prepare the shared wait
 * dialog and aim the references at today's nodes; spinner listeners then run the reads. Date
 * buttons point a reference at another day and rerun the same read. Picking a name shows one
 * student's profile with record counts from seven nodes, and clicking a panel or count fills
 * AdminActivity.teacherListNot and opens PrintListActivity.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Counters, result lists and references are instance fields because spinner listeners, date-picker
 * callbacks and click handlers all share them. Counters are reset before a read is started, while
 * most result lists are cleared inside the read callback, so a value is only meaningful once the
 * matching read has returned.
 */
public class StatisticsActivity extends AppCompatActivity{

    /**
     * The first group are profile labels for the chosen student; etabName shows the school name,
     * and s, sf, sg, khariji, nisf, dakhili, t, formateur and principal hold the totals written
     * once in onCreate.
     */
    private TextView nameStudentTv,dateNTv,lieuNTv,addressTv,systemTv,redoubleTv,
            fatherTv,motherTv,mihnaTv,phoneTv,moawazTv,yatimTv,fissalTv,kita3Tv,damTv,maladeTv
            ,absStudentTv,lateStudentTv,convocationTv,ta3ahodTv,reportTv,okoubaTv
            ,ich3aar1Tv,ich3aar2Tv,i3daarTv,chatbTv,etabName,s,sf,sg,khariji,nisf,dakhili, t, formateur, principal;
    /**
     * Filled by the counting loops in onCreate, which runs once per activity instance; they start
     * at zero and are only ever incremented there.
     */
    private int sumSg=0,sumSf=0,sumFormateur=0,sumPrincipal=0,sumKhariji=0,sumNisf=0,sumDakhili=0;

    /**
     * studentNameSp picks one student for the profile, classSp the class for the day's absence
     * panel, and classContineSp the class for the Contine panel.
     */
    private Spinner studentNameSp,classSp,classContineSp;

    private Button reteurBtn;

    /**
     * LLs, LLt, LLa and LLContine are the clickable panels that open the printable lists;
     * studentLL is the profile panel and contineLL wraps the whole Contine section.
     */
    private LinearLayout studentLL,LLs,LLt,LLa,LLContine,contineLL;
    /**
     * Each field shows the day its panel reads, in the same unpadded day-month-year text that is
     * used as the database key.
     */
    private EditText dateAET,dateSET,dateTET,dateContineET;
    /**
     * Each button opens a date picker whose callback rebuilds its panel's reference for the picked
     * day and reruns that panel's read.
     */
    private ImageButton dateABtn,dateSBtn,dateTBtn,dateContineBtn;
    /**
     * Result labels: count, boys, girls and rate for the class panel and for the Contine panel,
     * and count and rate for teachers (absT, absTpr) and workers (absA, absApr).
     */
    private TextView absSContine,absS,absT,absA,absSg,absSf,absTpr,absApr,absSpr,absSprContine,absSgContine,
            absSfContine;


    /**
     * Rates as two-decimal text, e.g. 12.5 becomes 12.50; String.format is called without a
     * locale, so the decimal mark follows the device's default locale.
     */
    private String selectedStudent,prA,prS,prT,prContineS;
    /**
     * sumAbsA has no initializer and starts at zero like any int field. sumClass is the chosen
     * class's size, used as the denominator of the class rate.
     */
    private int sumAbsS=0,sumAbsSg=0,sumAbsSf=0,sumClass=0,sumAbsA,sumAbsT=0;
    /**
     * studentList holds the entries behind the class panel for the shown day, studentList3 and
     * studentList4 the chosen student's absence and late entries, and studentList5 the entries
     * behind the Contine panel.
     */
    private List<StudentAbsent>  studentList = new ArrayList<>(),studentList3= new ArrayList<>(),studentList4= new ArrayList<>(),
            studentList5= new ArrayList<>();
    /**
     * studentList2 backs the name spinner with a placeholder at index 0; classList3 backs the
     * Contine class spinner with the all entry at index 0.
     */
    private List<String> studentList2= new ArrayList<>(),classList3= new ArrayList<>();
    /**
     * Non-external students; only its size is checked, to decide whether the Contine spinner
     * receives an adapter.
     */
    private List<Student> studentContineList = new ArrayList<>();


    /**
     * Percentages kept as floats; branches with no data print them raw, e.g. 0.0, while the others
     * print the two-decimal strings.
     */
    private float sumAbsSpr=0,sumAbsTpr=0,sumAbsApr=0,sumContineAbsSpr=0;
    private String selected_class,selected_classContine;
    private List<Teacher> teacherList= new ArrayList<>();
    private List<Worker> workerList= new ArrayList<>();


    /**
     * Counters of the Contine panel, reset before each of its reads; sumContineClass counts the
     * non-external students used as the denominator.
     */
    private int sumContineAbsS=0,sumContineAbsSg=0,sumContineAbsSf=0,sumContineClass=0;

    /**
     * ref1, ref2, ref3 and refContine point at one day's node under Attendance, TeacherAttendance,
     * WorkerAttendance and Contine; they start at today and are replaced by the date pickers. refS
     * is the root from which the per-student reads pick their child.
     */
    private DatabaseReference ref1,ref2,ref3,refS,refContine;


    /**
     * Records of the chosen student from StudentConvocation, StudentReport, StudentOkouba and
     * StudentTa3ahod, matched by joined name and refilled on each selection.
     */
    private List<StudentReport> convocationList = new ArrayList<>(),reportList = new ArrayList<>(),
        okoubaList = new ArrayList<>(),ta3ahodList = new ArrayList<>();
    /**
     * Entries of the chosen student from the Ichaar1, Ichaar2, I3daar and Chatb children of
     * StudentIchaar.
     */
    private List<StudentIchaar> ichaar1List = new ArrayList<>(),ichaar2List = new ArrayList<>()
            ,i3daarList = new ArrayList<>(),chatbList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // studentListAll is replaced by the rows read through the new helper, so every student
        // total below reflects the local store rather than the database read later.
        Common.dbHelper = new DbHelper(StatisticsActivity.this);
        AdminActivity.studentListAll = Common.dbHelper.getStudentData();


        // find() must run here: it binds every view used below, prepares Common.dialog and sets
        // the references, so any setText or listener call before it would hit a null field.
        find();


        // The school name comes from the saved user held by Common.
        etabName.setText(Common.saveUser.getSchool(StatisticsActivity.this).getSchoolName());

        // Each student counts once for sex: any value other than the male label adds to the girls
        // count, so sg plus sf always equals the total. System values outside the three known
        // labels are counted nowhere, so the three system totals can sum to less, e.g. 10 students
        // with one unknown system give sums of 9.
        s.setText("عدد التلاميذ: "+AdminActivity.studentListAll.size());
        for (int i=0;i<AdminActivity.studentListAll.size();i++){
            if (AdminActivity.studentListAll.get(i).getSex().equals("ذكر")){
                sumSg++;
            }else {
                sumSf++;
            }
            if (AdminActivity.studentListAll.get(i).getSystem().equals("خارجي")){
                sumKhariji++;
            }else if (AdminActivity.studentListAll.get(i).getSystem().equals("داخلي")){
                sumDakhili++;
            }else if (AdminActivity.studentListAll.get(i).getSystem().equals("نصف داخلي")){
                sumNisf++;
            }
        }
        sg.setText("الذكور: " + sumSg);
        sf.setText("الإناث: " + sumSf);

        khariji.setText("خارجي: " + sumKhariji);
        dakhili.setText("داخلي: " + sumDakhili);
        nisf.setText("نصف داخلي: " + sumNisf);

        // Teacher grades are tested with contains, not equals, and in this order: a grade that
        // includes the first label counts as formateur even if it also includes the second, and
        // grades with neither label go into neither total.
        t.setText("عدد الأساتذة: "+AdminActivity.teacherListAll.size());
        for (int i=0;i<AdminActivity.teacherListAll.size();i++){
            if (AdminActivity.teacherListAll.get(i).getGrade().contains("مكون")){
                sumFormateur++;
            }else if (AdminActivity.teacherListAll.get(i).getGrade().contains("رئيسي")){
                sumPrincipal++;
            }
        }
        formateur.setText("مكون: " + sumFormateur);
        principal.setText("رئيسي: " + sumPrincipal);
        // With no students no adapter is set, so classSp stays empty, never reports a selection
        // and no class read is started.
        if (AdminActivity.studentListAll.size()>0){
            Common.arrayAdapter(StatisticsActivity.this,AdminActivity.classList,classSp);
        }

        studentContineList.clear();
        classList3.clear();
        // Sentinel entry at index 0; the listeners compare the selection with it to switch to
        // reading every class of the day.
        classList3.add("الكل");
        // External students are skipped; each class name from Common.transfer is added once, in
        // first-seen order. The same transfer value is used later as the class child key under
        // Contine and Attendance, so the two must agree for a lookup to find data.
        for (int i=0;i<AdminActivity.studentListAll.size();i++) {
            if (!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي")) {
                studentContineList.add(AdminActivity.studentListAll.get(i));
                if (!classList3.contains(Common.transfer(AdminActivity.studentListAll.get(i))))
                    classList3.add(Common.transfer(AdminActivity.studentListAll.get(i)));
            }

        }


        // Same guard as for classSp: with no non-external students the Contine spinner gets no
        // items and no Contine read runs on start.
        if (studentContineList.size()>0) {
            Common.arrayAdapter(StatisticsActivity.this,classList3,classContineSp);
        }

        studentList2.clear();
        // The placeholder at position 0 keeps the profile hidden until a real name is picked;
        // reteurBtn sets the spinner back to it.
        studentList2.add("بحث...");
        for (int i=0;i<AdminActivity.studentListAll.size();i++) {
            // Names are joined as nom, a space, then prenom; the selection handler and every
            // per-student read match on this exact string, so two students with the same joined
            // name resolve to the first in the list.
            studentList2.add(AdminActivity.studentListAll.get(i).getNom()+" "+AdminActivity.studentListAll.get(i).getPrenom());
        }
        Common.arrayAdapter(getApplicationContext(),studentList2, studentNameSp);

        //Attendance for studens

        classSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // A spinner also reports its initial selection once its adapter is set, so this runs
            // once on start for the first class and again on each pick.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // These counters are fields shared with the dateSBtn callback, so they are zeroed
                // before each read; studentList itself is cleared later, inside the callback.
                selected_class = adapterView.getItemAtPosition(i).toString();
                sumAbsS=0;
                sumAbsSg=0;
                sumAbsSf=0;
                sumClass=0;

                sumAbsSpr=0;





                // The wait dialog stays up until the read returns; each branch of onDataChange
                // dismisses it.
                Common.Dialog(StatisticsActivity.this,Common.wait1);
                Common.dialog.show();
                // A single-value read fetches the day's node once; later writes for the same day
                // do not update these labels until another selection or date pick.
                ref1.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // False when nothing at all was stored for that day.
                        if (snapshot.exists()) {


                            studentList.clear();


                            // A real class is chosen, so only that class's child is read; each of
                            // its direct children is one absence entry.
                            if (!selected_class.equals("الكل")) {
                                if (snapshot.child(selected_class).exists()) {
                                    for (DataSnapshot dataSnapshot : snapshot.child(selected_class).getChildren()) {
                                        StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                        sumAbsS++;

                                        // a '0' as third character of the id counts as a boy
                                        if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                            sumAbsSg++;
                                        } else {
                                            sumAbsSf++;
                                        }



                                        // Kept so the LLs panel can print the names behind the
                                        // count.
                                        studentList.add(studentAbsent);

                                    }

                                    // The class size comes from the local list by comparing
                                    // Common.transfer with the chosen class; it is counted fresh
                                    // on each read because sumClass was zeroed above.
                                    for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selected_class))
                                            sumClass++;

                                    }

                                    // The integer product sumAbsS * 100 is divided as a float so
                                    // the fraction is kept, e.g. 3 entries in a class of 24 give
                                    // 300 / 24f = 12.5, shown as 12.50.
                                    sumAbsSpr = (sumAbsS * 100)/(float) sumClass;
                                    // The pattern %.02f rounds to two decimals, e.g. 2/3 of a
                                    // percent gives 0.67.
                                    prS = String.format("%.02f", sumAbsSpr);


                                }else {
                                    // The chosen class has no child that day; studentList stays
                                    // empty after the clear above, so the LLs panel prints only
                                    // its header.
                                    prS = String.format("%.02f", sumAbsSpr);
                                }

                                // When the chosen class has no child for that day, the counters
                                // and the rate show the zero set above.
                                Common.dialog.dismiss();

                                absS.setText("عدد الغياب: " + sumAbsS);
                                absSg.setText("ذكور: " + sumAbsSg);
                                absSf.setText("إناث: " + sumAbsSf);
                                absSpr.setText("نسبة الغياب: " +prS+"%");


                            }else {


                                // The all entry: the day node holds one child per class and each
                                // class child holds entries, so both levels are walked and every
                                // entry counts once.
                                for (DataSnapshot dataSnapshot0 : snapshot.getChildren()) {
                                    for (DataSnapshot dataSnapshot1 : dataSnapshot0.getChildren()) {


                                        StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);

                                        sumAbsS++;

                                        // Here the sex test reads the third character of the
                                        // entry's key rather than of its id field.
                                        if (dataSnapshot1.getKey().charAt(2) == '0') {
                                            sumAbsSg++;
                                        } else {


                                            sumAbsSf++;

                                        }
                                        studentList.add(studentAbsent);

                                    }
                                }
                                // The denominator is the whole student list, e.g. 5 entries among
                                // 200 students give 500 / 200f = 2.5, shown as 2.50.
                                sumAbsSpr = (sumAbsS * 100)/(float)  AdminActivity.studentListAll.size();
                                prS = String.format("%.02f", sumAbsSpr);

                                // Counters are zeroed again when no entry was found; the rate was
                                // already formatted above from a zero count.
                                if (studentList.size()==0){
                                    sumAbsS = 0;
                                    sumAbsSg = 0;
                                    sumAbsSf = 0;
                                }


                                Common.dialog.dismiss();
                                absS.setText("عدد الغياب: "+sumAbsS);
                                absSg.setText("ذكور: "+sumAbsSg);
                                absSf.setText("إناث: "+sumAbsSf);
                                absSpr.setText("نسبة الغياب: "+prS+"%");

                            }

                        }else{
                            // No node for the day: zeros are shown, and the rate is the float
                            // zeroed in onItemSelected, printed unformatted as 0.0.
                            sumAbsS = 0;
                            sumAbsSg = 0;
                            sumAbsSf = 0;
                            Common.dialog.dismiss();
                            absS.setText("عدد الغياب: "+sumAbsS);
                            absSg.setText("ذكور: "+sumAbsSg);
                            absSf.setText("إناث: "+sumAbsSf);
                            absSpr.setText("نسبة الغياب: "+sumAbsSpr+"%");
                        }
                    }

                    // A failed read changes no label and no list.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        classContineSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same flow as the class panel but for the Contine node, run on start and on each
            // pick; this path does not call show on the wait dialog, yet its branches still call
            // dismiss on Common.dialog.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Zeroed before each read because the dateContineBtn callback writes the same
                // counters.
                selected_classContine = adapterView.getItemAtPosition(i).toString();
                sumContineAbsS=0;
                sumContineAbsSg=0;
                sumContineAbsSf=0;
                sumContineClass=0;
                sumContineAbsSpr=0;

                refContine.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {


                            // Cleared only when the day's node exists; each entry added below is
                            // one line of the LLContine print panel.
                            studentList5.clear();

                            if (!selected_classContine.equals("الكل")) {
                                if (snapshot.child(selected_classContine).exists()) {
                                    for (DataSnapshot dataSnapshot : snapshot.child(selected_classContine).getChildren()) {
                                        StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                        sumContineAbsS++;
                                        if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                            sumContineAbsSg++;
                                        }
                                        else {
                                            sumContineAbsSf++;
                                        }

                                        studentList5.add(studentAbsent);

                                    }

                                    



                                    // Only non-external students of the chosen class count toward
                                    // the denominator, the same population classList3 was built
                                    // from.
                                    for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selected_classContine) &&
                                                !AdminActivity.studentListAll.get(i).getSystem().equals("خارجي"))
                                            sumContineClass++;

                                    }




                                    // Float division keeps the fraction, e.g. 2 entries in a class
                                    // with 16 such students give 200 / 16f = 12.5, shown as 12.50.
                                    sumContineAbsSpr = (sumContineAbsS * 100)/(float) sumContineClass;
                                    prContineS = String.format("%.02f", sumContineAbsSpr);


                                }else {
                                    // The class has no child that day, so the zero rate set before
                                    // the read is formatted as 0.00 and studentList5 stays empty.
                                    prContineS = String.format("%.02f", sumContineAbsSpr);
                                }

                                Common.dialog.dismiss();
                                absSContine.setText("عدد الغياب: "+sumContineAbsS);
                                absSgContine.setText("ذكور: "+sumContineAbsSg);
                                absSfContine.setText("إناث: "+sumContineAbsSf);
                                absSprContine.setText("نسبة الغياب: "+prContineS+"%");

                            }else {



                                // All classes: every entry under every class child counts once,
                                // and the sex test reads the stored id as in the single-class
                                // branch.
                                for (DataSnapshot dataSnapshot0 : snapshot.getChildren()) {
                                    for (DataSnapshot dataSnapshot1 : dataSnapshot0.getChildren()) {

                                        StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);
                                        sumContineAbsS++;
                                        if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                            sumContineAbsSg++;
                                        }
                                        else {
                                            sumContineAbsSf++;
                                        }

                                        studentList5.add(studentAbsent);

                                    }
                                }







                                // The denominator here is every non-external student in the
                                // school, not one class.
                                for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                    if (!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي"))
                                        sumContineClass++;

                                }




                                sumContineAbsSpr = (sumContineAbsS * 100)/(float) sumContineClass;
                                prContineS = String.format("%.02f", sumContineAbsSpr);

                                    Common.dialog.dismiss();

                                        absSContine.setText("عدد الغياب: "+sumContineAbsS);
                                       absSgContine.setText("ذكور: "+sumContineAbsSg);
                                       absSfContine.setText("إناث: "+sumContineAbsSf);
                                       absSprContine.setText("نسبة الغياب: "+prContineS+"%");

                            }

                        }else{
                            // With no node for the day the zeros set before the read are shown and
                            // the rate prints unformatted as 0.0.
                            Common.dialog.dismiss();
                            absSContine.setText("عدد الغياب: "+sumContineAbsS);
                            absSgContine.setText("ذكور: "+sumContineAbsSg);
                            absSfContine.setText("إناث: "+sumContineAbsSf);
                            absSprContine.setText("نسبة الغياب: "+sumContineAbsSpr+"%");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Teacher attendance
        teacherList.clear();
        // Today's teacher read starts straight from onCreate; sumAbsT starts at its default zero
        // and teacherList was cleared just above.
        ref2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        // Every child counts as an absence, including one whose key matches no
                        // teacher, so the count can be larger than teacherList.
                        sumAbsT++;
                        // Child keys are teacher ids written as a double with each '.' replaced by
                        // '-', because database keys cannot contain '.'; e.g. id 12.0 gives "12.0"
                        // and then the key "12-0". A teacher is added once per match, so two
                        // teachers with the same id both land in the list.
                        for (Teacher teacher : AdminActivity.teacherListAll)
                            if (Double.toString(teacher.getId()).replace(".", "-").equals(dataSnapshot.getKey())) teacherList.add(teacher);
                    }

                    // Rate over every teacher in the shared list, e.g. 3 absences among 40
                    // teachers give 300 / 40f = 7.5, shown as 7.50.
                    sumAbsTpr = (sumAbsT * 100)/(float) AdminActivity.teacherListAll.size();
                    prT = String.format("%.02f", sumAbsTpr);
                    // All reads share Common.dialog, so the first read to return dismisses it even
                    // while other reads are still pending.
                    Common.dialog.dismiss();

                    absT.setText("عدد الغياب: "+sumAbsT);
                    absTpr.setText("نسبة الغياب: "+prT+"%");
                }else{
                    absT.setText("عدد الغياب: "+ sumAbsT);
                    absTpr.setText("نسبة الغياب: "+ sumAbsTpr+"%");
                    Common.dialog.dismiss();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        //Workers
        ref3.addListenerForSingleValueEvent(new ValueEventListener() {
            // Each child of the day's WorkerAttendance node is one Worker entry; every child is
            // counted and kept for the LLa print panel.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        Worker worker= dataSnapshot.getValue(Worker.class);
                        sumAbsA++;
                        workerList.add(worker);
                    }

                    // Rate over the shared worker list, e.g. 2 absences among 25 workers give 200
                    // / 25f = 8.0, shown as 8.00.
                    sumAbsApr = (sumAbsA * 100)/(float) AdminActivity.workerListAll.size();
                    prA = String.format("%.02f", sumAbsApr);

                    Common.dialog.dismiss();

                    absA.setText("عدد الغياب: "+sumAbsA);
                    absApr.setText("نسبة الغياب: "+prA+"%");
                }else {
                    // No node for the day: the count and the unformatted rate from before the read
                    // are shown.
                    absA.setText("عدد الغياب: "+sumAbsA);
                    absApr.setText("نسبة الغياب: "+sumAbsApr+"%");
                    Common.dialog.dismiss();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });






        // Clears the shared AdminActivity.teacherListNot, adds a header with the panel's date text
        // and one line per entry in studentList5 with name and class, then opens PrintListActivity
        // with TYPE set to notification. It prints whatever the last finished Contine read left in
        // the list.
        LLContine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdminActivity.teacherListNot.clear();
                // The header date comes from the text field, which the date picker updates
                // together with refContine, so header and lines describe the same day.
                AdminActivity.teacherListNot.add("غيابات التلاميذ في المطعم ليوم "+dateContineET.getText().toString());

                for (int i=0;i< studentList5.size();i++)
                    AdminActivity.teacherListNot.add(studentList5.get(i).getNom()+" "+studentList5.get(i).getPrenom()
                            +"  -  "+studentList5.get(i).getClass_name());
                Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                intent.putExtra("TYPE", "notification");
                startActivity(intent);
            }
        });

        // Same print flow for the class panel, one line per entry of studentList with its class
        // name.
        LLs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdminActivity.teacherListNot.clear();
                AdminActivity.teacherListNot.add("غيابات التلاميذ ليوم "+dateSET.getText().toString());

                for (int i=0;i<studentList.size();i++)
                    AdminActivity.teacherListNot.add(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()
                    +"  -  "+studentList.get(i).getClass_name());
                Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                intent.putExtra("TYPE", "notification");
                startActivity(intent);
            }
        });

        // Teacher lines end with the subject from getMatiere; teacherList holds Teacher objects
        // from the shared local list, matched by key, not objects read from the database.
        LLt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdminActivity.teacherListNot.clear();
                AdminActivity.teacherListNot.add("غيابات الأساتذة ليوم "+dateTET.getText().toString());

                for (int i=0;i<teacherList.size();i++)
                    AdminActivity.teacherListNot.add(teacherList.get(i).getNom()+" "+teacherList.get(i).getPrenom()
                            +"  -  "+teacherList.get(i).getMatiere());
                Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                intent.putExtra("TYPE", "notification");
                startActivity(intent);
            }
        });

        // Worker lines end with the grade of each entry read from WorkerAttendance.
        LLa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdminActivity.teacherListNot.clear();
                AdminActivity.teacherListNot.add("غيابات الإداريين ليوم "+dateAET.getText().toString());


                for (int i=0;i<workerList.size();i++)
                    AdminActivity.teacherListNot.add(workerList.get(i).getNom()+" "+workerList.get(i).getPrenom()
                            +"  -  "+workerList.get(i).getGrade());
                Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                intent.putExtra("TYPE", "notification");
                startActivity(intent);
            }
        });



        // Runs on start with the placeholder and on each pick; a real name fills the profile,
        // starts seven reads and rewires the click handlers of the count labels.
        studentNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedStudent = adapterView.getItemAtPosition(i).toString();


                // The placeholder takes the else branch, which only dismisses the wait dialog.
                if (!selectedStudent.equals("بحث...")){
                    studentLL.setVisibility(View.VISIBLE);
                        // Linear search by joined name; the first student whose name matches is
                        // used.
                        for (int j=0;j<AdminActivity.studentListAll.size();j++) {
                            if (selectedStudent.equals(AdminActivity.studentListAll.get(j).getNom() + " " + AdminActivity.studentListAll.get(j).getPrenom())) {

                                // The header joins the chosen name with the class text from
                                // Common.transfer.
                                nameStudentTv.setText(selectedStudent + "  - قسم: " + Common.transfer(AdminActivity.studentListAll.get(j)));
                                dateNTv.setText("تاريخ الميلاد: " + AdminActivity.studentListAll.get(j).getDate());
                                lieuNTv.setText("بـ: " + AdminActivity.studentListAll.get(j).getLieu());
                                addressTv.setText("العنوان: " + AdminActivity.studentListAll.get(j).getAddress());
                                systemTv.setText(AdminActivity.studentListAll.get(j).getSystem());
                                fatherTv.setText("الأب: " + AdminActivity.studentListAll.get(j).getParentName());
                                motherTv.setText("الأم: " + AdminActivity.studentListAll.get(j).getMaman());
                                mihnaTv.setText("مهنة الأب: " + AdminActivity.studentListAll.get(j).getMihna());
                                // A blood group equal to the placeholder label counts as unset,
                                // and the label is left as it was.
                                if (!AdminActivity.studentListAll.get(j).getDam().equals("زمرة الدم"))
                                    damTv.setText("زمرة الدم: " + AdminActivity.studentListAll.get(j).getDam());
                                // An empty phone shows the hint instead of a number.
                                if (!AdminActivity.studentListAll.get(j).getPhone().equals(""))
                                    phoneTv.setText(AdminActivity.studentListAll.get(j).getPhone());
                                else phoneTv.setHint("رقم الهاتف");
                                // An empty illness field gives the negative label; any other text
                                // is shown after the positive prefix.
                                if (AdminActivity.studentListAll.get(j).getMalade().equals(""))
                                    maladeTv.setText("ليس مريض");
                                else
                                    maladeTv.setText("مريض بـ: " + AdminActivity.studentListAll.get(j).getMalade());
                                // An empty value or the no value gives the negative label;
                                // anything else gives the positive one.
                                if (AdminActivity.studentListAll.get(j).getMoawaz().equals("لا") || AdminActivity.studentListAll.get(j).getMoawaz().equals(""))
                                    moawazTv.setText("ليس معوز");
                                else {
                                    moawazTv.setText("معوز");
                                }

                                // Only the exact no value gives the negative label here; an empty
                                // value gives the positive one.
                                if (AdminActivity.studentListAll.get(j).getRedouble().equals("لا"))
                                    redoubleTv.setText("ليس معيد");
                                else
                                    redoubleTv.setText("معيد");
                                // Three known values each pick a label; anything else, including
                                // empty, gives the default label.
                                if (AdminActivity.studentListAll.get(j).getYatim().equals("الأب"))
                                    yatimTv.setText("يتيم الأب");
                                else if (AdminActivity.studentListAll.get(j).getYatim().equals("الأم"))
                                    yatimTv.setText("يتيم الأم");
                                else if (AdminActivity.studentListAll.get(j).getYatim().equals("الأبوين"))
                                    yatimTv.setText("يتيم الأبوين");
                                else
                                    yatimTv.setText("ليس يتيم");

                                // The same empty-or-no rule as the moawaz check decides this label
                                // and the fissal label below.
                                if (AdminActivity.studentListAll.get(j).getKita3().equals("") || AdminActivity.studentListAll.get(j).getKita3().equals("لا"))
                                    kita3Tv.setText("ليس إبن القطاع");
                                else
                                    kita3Tv.setText("إبن القطاع");

                                if (AdminActivity.studentListAll.get(j).getFissal().equals("") || AdminActivity.studentListAll.get(j).getFissal().equals("لا"))
                                    fissalTv.setText("الوالدين غير منفصلين");
                                else
                                    fissalTv.setText("الوالدين منفصلين");

                                // One dialog covers seven reads; each callback dismisses it, so
                                // the first read to return hides it.
                                Common.Dialog(StatisticsActivity.this,Common.wait1);
                                Common.dialog.show();
                                // j is reassigned below to end the loop, so it cannot be captured
                                // by the inner classes; this effectively final copy lets every
                                // callback and click handler refer to this student.
                                int studentIndex=j;
                                // Reads the whole Attendance tree, one child per date with one
                                // child per class under it. Only the child named by the student's
                                // current class is searched, and entries are matched by joined
                                // name, not id, so only entries filed under that class are
                                // counted.
                                refS.child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            // Cleared only when the node exists; the count below
                                            // is the list size after filtering.
                                            studentList3.clear();

                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);
                                                        if ((studentAbsent.getNom()+" "+studentAbsent.getPrenom()).equals(selectedStudent))
                                                            studentList3.add(studentAbsent);
                                                    }
                                                }

                                            }

                                            Common.dialog.dismiss();
                                            absStudentTv.setText("عدد الغيابات: "+studentList3.size());
                                        }else{
                                            Common.dialog.dismiss();
                                            absStudentTv.setText("عدد الغيابات: "+studentList3.size());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });


                                // Same walk over Late: each date, then the student's class child,
                                // then entries matched by joined name.
                                refS.child("Late").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            studentList4.clear();

                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);
                                                        if ((studentAbsent.getNom()+" "+studentAbsent.getPrenom()).equals(selectedStudent))
                                                            studentList4.add(studentAbsent);
                                                    }
                                                }

                                            }

                                            Common.dialog.dismiss();
                                            lateStudentTv.setText("عدد التأخرات: "+studentList4.size());
                                        }else {
                                            Common.dialog.dismiss();
                                            lateStudentTv.setText("عدد التأخرات: "+studentList4.size());
                                        }


                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });



                                // Same walk over StudentConvocation, with entries read as
                                // StudentReport; their dates come from getDateR when printed.
                                refS.child("StudentConvocation").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){

                                            convocationList.clear();
                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentReport studentReport = dataSnapshot1.getValue(StudentReport.class);
                                                        if ((studentReport.getNom()+" "+studentReport.getPrenom()).equals(selectedStudent))
                                                            convocationList.add(studentReport);
                                                    }
                                                }
                                            }

                                            Common.dialog.dismiss();
                                            convocationTv.setText("عدد الإستدعاءات: "+convocationList.size());
                                        }else {
                                            Common.dialog.dismiss();
                                            convocationTv.setText("عدد الإستدعاءات: "+convocationList.size());
                                        }



                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                                // Same walk over StudentReport, filling reportList.
                                refS.child("StudentReport").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            reportList.clear();
                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentReport studentReport = dataSnapshot1.getValue(StudentReport.class);
                                                        if ((studentReport.getNom()+" "+studentReport.getPrenom()).equals(selectedStudent))
                                                            reportList.add(studentReport);
                                                    }
                                                }
                                            }

                                            Common.dialog.dismiss();
                                            reportTv.setText("عدد التقارير: "+reportList.size());
                                        }else {
                                            Common.dialog.dismiss();
                                            reportTv.setText("عدد التقارير: "+reportList.size());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                                // Same walk over StudentOkouba; each entry also carries the text
                                // printed from getSugg.
                                refS.child("StudentOkouba").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            okoubaList.clear();
                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentReport studentReport = dataSnapshot1.getValue(StudentReport.class);
                                                        if ((studentReport.getNom()+" "+studentReport.getPrenom()).equals(selectedStudent))
                                                            okoubaList.add(studentReport);
                                                    }
                                                }
                                            }


                                            Common.dialog.dismiss();
                                            okoubaTv.setText("عدد العقوبات: "+okoubaList.size());
                                        }else {
                                            Common.dialog.dismiss();
                                            okoubaTv.setText("عدد العقوبات: "+okoubaList.size());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                                // Same walk over StudentTa3ahod, filling ta3ahodList.
                                refS.child("StudentTa3ahod").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            ta3ahodList.clear();
                                            for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                                if (dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).exists()){
                                                    for (DataSnapshot dataSnapshot1 :  dataSnapshot.child(Common.transfer(AdminActivity.studentListAll.get(studentIndex))).getChildren()){
                                                        StudentReport studentReport = dataSnapshot1.getValue(StudentReport.class);
                                                        if ((studentReport.getNom()+" "+studentReport.getPrenom()).equals(selectedStudent))
                                                            ta3ahodList.add(studentReport);
                                                    }
                                                }
                                            }

                                            Common.dialog.dismiss();
                                            ta3ahodTv.setText("عدد التعهدات: "+ta3ahodList.size());
                                        }else {
                                            Common.dialog.dismiss();
                                            ta3ahodTv.setText("عدد التعهدات: "+ta3ahodList.size());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                                // StudentIchaar has four fixed children, each a flat list of
                                // entries with no date or class level; each child is filtered by
                                // joined name into its own list.
                                refS.child("StudentIchaar").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()){
                                            ichaar1List.clear();
                                            ichaar2List.clear();
                                            i3daarList.clear();
                                            chatbList.clear();


                                                for (DataSnapshot dataSnapshot1 :  snapshot.child("Ichaar1").getChildren()){
                                                    StudentIchaar studentIchaar = dataSnapshot1.getValue(StudentIchaar.class);
                                                    if ((studentIchaar.getNom()+" "+studentIchaar.getPrenom()).equals(selectedStudent))
                                                        ichaar1List.add(studentIchaar);
                                                }

                                            for (DataSnapshot dataSnapshot1 :  snapshot.child("Ichaar2").getChildren()){
                                                StudentIchaar studentIchaar = dataSnapshot1.getValue(StudentIchaar.class);
                                                if ((studentIchaar.getNom()+" "+studentIchaar.getPrenom()).equals(selectedStudent))
                                                    ichaar2List.add(studentIchaar);
                                            }

                                            for (DataSnapshot dataSnapshot1 :  snapshot.child("I3daar").getChildren()){
                                                StudentIchaar studentIchaar = dataSnapshot1.getValue(StudentIchaar.class);
                                                if ((studentIchaar.getNom()+" "+studentIchaar.getPrenom()).equals(selectedStudent))
                                                    i3daarList.add(studentIchaar);
                                            }

                                            for (DataSnapshot dataSnapshot1 :  snapshot.child("Chatb").getChildren()){
                                                StudentIchaar studentIchaar = dataSnapshot1.getValue(StudentIchaar.class);
                                                if ((studentIchaar.getNom()+" "+studentIchaar.getPrenom()).equals(selectedStudent))
                                                    chatbList.add(studentIchaar);
                                            }


                                            Common.dialog.dismiss();
                                            // All four counts are written together once the single
                                            // read returns.
                                            ich3aar1Tv.setText("عدد الإشعارات (الأول): "+ichaar1List.size());
                                            ich3aar2Tv.setText("عدد الإشعارات (الثاني): "+ichaar2List.size());
                                            i3daarTv.setText("عدد الإعذارات: "+i3daarList.size());
                                            chatbTv.setText("الشطب: "+chatbList.size());



                                        }else {
                                            Common.dialog.dismiss();
                                            ich3aar1Tv.setText("عدد الإشعارات (الأول): "+ichaar1List.size());
                                            ich3aar2Tv.setText("عدد الإشعارات (الثاني): "+ichaar2List.size());
                                            i3daarTv.setText("عدد الإعذارات: "+i3daarList.size());
                                            chatbTv.setText("الشطب: "+chatbList.size());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });



                                // Handlers are set again on each selection, replacing the earlier
                                // ones; they read the lists when clicked, so they print what the
                                // last finished read left.
                                absStudentTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // With no entries a toast is shown and the shared print
                                        // list is not touched.
                                        if (studentList3.size()>0) {
                                            AdminActivity.teacherListNot.clear();
                                            AdminActivity.teacherListNot.add("غيابات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));
                                            // One line per absence entry, each with the date
                                            // stored on it.
                                            for (int j = 0; j < studentList3.size(); j++)
                                                AdminActivity.teacherListNot.add("غياب يوم: " + studentList3.get(j).getDate());
                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي غياب",Toast.LENGTH_SHORT).show();
                                    }
                                });

                                lateStudentTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (studentList4.size()>0) {
                                            AdminActivity.teacherListNot.clear();

                                            AdminActivity.teacherListNot.add("تأخرات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < studentList4.size(); j++)
                                                AdminActivity.teacherListNot.add("تأخر يوم: " + studentList4.get(j).getDate());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي تأخر",Toast.LENGTH_SHORT).show();

                                    }
                                });

                                convocationTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (convocationList.size()>0) {
                                            AdminActivity.teacherListNot.clear();
                                            AdminActivity.teacherListNot.add("إستدعاءات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < convocationList.size(); j++)
                                                AdminActivity.teacherListNot.add("إستدعاء يوم: " + convocationList.get(j).getDateR());
                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي إستدعاء",Toast.LENGTH_SHORT).show();
                                    }
                                });

                                reportTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (reportList.size()>0) {
                                            AdminActivity.teacherListNot.clear();

                                            AdminActivity.teacherListNot.add("تقارير التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < reportList.size(); j++)
                                                AdminActivity.teacherListNot.add("تقرير يوم: " + reportList.get(j).getDateR());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي تقرير",Toast.LENGTH_SHORT).show();

                                    }
                                });

                                // Each line starts with the entry's getSugg text, followed by its
                                // date.
                                okoubaTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (okoubaList.size()>0) {
                                            AdminActivity.teacherListNot.clear();

                                            AdminActivity.teacherListNot.add("عقوبات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < okoubaList.size(); j++)
                                                AdminActivity.teacherListNot.add(okoubaList.get(j).getSugg() + " - يوم: " + okoubaList.get(j).getDateR());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي عقوبة",Toast.LENGTH_SHORT).show();

                                    }
                                });

                                ta3ahodTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ta3ahodList.size()>0) {
                                            AdminActivity.teacherListNot.clear();
                                            AdminActivity.teacherListNot.add("تعهدات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));
                                            for (int j = 0; j < ta3ahodList.size(); j++)
                                                AdminActivity.teacherListNot.add("تعهد بتاريخ: " + ta3ahodList.get(j).getDateR());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي تعهد",Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // Each notice kind keeps its date in its own field: getDate1 here,
                                // getDate2, getDate3 and getDate4 in the handlers below.
                                ich3aar1Tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ichaar1List.size()>0) {
                                            AdminActivity.teacherListNot.clear();

                                            AdminActivity.teacherListNot.add("إشعارات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < ichaar1List.size(); j++)
                                                AdminActivity.teacherListNot.add("الإشعار الأول يوم: " + ichaar1List.get(j).getDate1());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي إشعار",Toast.LENGTH_SHORT).show();
                                    }
                                });

                                ich3aar2Tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (ichaar2List.size()>0) {
                                            AdminActivity.teacherListNot.clear();
                                            AdminActivity.teacherListNot.add("إشعارات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < ichaar2List.size(); j++)
                                                AdminActivity.teacherListNot.add("الإشعار الثاني يوم: " + ichaar2List.get(j).getDate2());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else  Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي إشعار",Toast.LENGTH_SHORT).show();

                                    }
                                });


                                i3daarTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (i3daarList.size()>0) {
                                            AdminActivity.teacherListNot.clear();

                                            AdminActivity.teacherListNot.add("إعذارات التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < i3daarList.size(); j++)
                                                AdminActivity.teacherListNot.add("إعذار يوم: " + i3daarList.get(j).getDate3());

                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else
                                            Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي إعذار",Toast.LENGTH_SHORT).show();

                                    }
                                });

                                chatbTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (chatbList.size()>0) {
                                            AdminActivity.teacherListNot.clear();
                                            AdminActivity.teacherListNot.add("شطب التلميذ(ة) " + selectedStudent + " - قسم " + Common.transfer(AdminActivity.studentListAll.get(studentIndex)));

                                            for (int j = 0; j < chatbList.size(); j++)
                                                AdminActivity.teacherListNot.add("شطب يوم: " + chatbList.get(j).getDate4());
                                            Intent intent = new Intent(getApplicationContext(), PrintListActivity.class);
                                            intent.putExtra("TYPE", "notification");
                                            startActivity(intent);
                                        }else
                                            Toast.makeText(StatisticsActivity.this,"لم يتم تسجيل أي شطب",Toast.LENGTH_SHORT).show();

                                    }
                                });

                               // stop searching once the student is found
                               j= AdminActivity.studentListAll.size();

                            }
                        }
                    // Hides the profile and selects position 0; that selection change calls
                    // onItemSelected with the placeholder, which dismisses the wait dialog.
                    reteurBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            studentLL.setVisibility(View.GONE);
                            studentNameSp.setSelection(0);
                        }
                    });



                }else  Common.dialog.dismiss();




            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });






    }

    /**
     * Binds views, prepares the wait dialog and toolbar, sets today's date text and references,
     * and wires the four date buttons; onCreate relies on all of this before its listeners run.
     */
    private void find() {
        // Prepares Common.dialog with Common.wait1 before any read callback shows or dismisses it.
        Common.Dialog(StatisticsActivity.this,Common.wait1);

        // setting toolbar
        Toolbar toolbar=findViewById(R.id.statisticsToolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // enable back button

        contineLL=findViewById(R.id.contineLL);
        // When AdminActivity.sumContine is zero the Contine section is hidden; its spinner
        // listener is still set in onCreate.
        if (AdminActivity.sumContine==0) contineLL.setVisibility(View.GONE);

        studentLL=findViewById(R.id.studentLL);
        reteurBtn=findViewById(R.id.reteurBtn);
        nameStudentTv=findViewById(R.id.nameStudentTv);
        dateNTv=findViewById(R.id.dateNTv);
        lieuNTv=findViewById(R.id.lieuNTv);
        addressTv=findViewById(R.id.addressTv);
        systemTv=findViewById(R.id.systemTv);
        redoubleTv=findViewById(R.id.redoubleTv);
        fatherTv=findViewById(R.id.fatherTv);
        motherTv=findViewById(R.id.motherTv);
        mihnaTv=findViewById(R.id.mihnaTv);
        phoneTv=findViewById(R.id.phoneTv);
        phoneTv=findViewById(R.id.phoneTv);
        moawazTv=findViewById(R.id.moawazTv);
        yatimTv=findViewById(R.id.yatimTv);
        fissalTv=findViewById(R.id.fissalTv);
        kita3Tv=findViewById(R.id.kita3Tv);
        damTv=findViewById(R.id.damTv);
        maladeTv=findViewById(R.id.maladeTv);
        absStudentTv=findViewById(R.id.absStudentTv);
        lateStudentTv=findViewById(R.id.lateStudentTv);
        convocationTv=findViewById(R.id.convocationTv);
        ta3ahodTv=findViewById(R.id.ta3ahodTv);
        reportTv=findViewById(R.id.reportTv);
        okoubaTv=findViewById(R.id.okoubaTv);
        ich3aar1Tv=findViewById(R.id.ich3aar1Tv);
        ich3aar2Tv=findViewById(R.id.ich3aar2Tv);
        i3daarTv=findViewById(R.id.i3daarTv);
        chatbTv=findViewById(R.id.chatbTv);
        etabName=findViewById(R.id.etabName);

        // students
        studentNameSp = findViewById(R.id.studentNameSp);
        classSp=findViewById(R.id.classSp);
        classContineSp = (Spinner) findViewById(R.id.classContineSp);

        LLs = findViewById(R.id.LLs);
        LLt = findViewById(R.id.LLt);
        LLa = findViewById(R.id.LLa);
        LLContine = findViewById(R.id.LLContine);


        dateContineBtn=findViewById(R.id.dateContineBtn);
        dateContineET=findViewById(R.id.dateContineET);
        dateSBtn=findViewById(R.id.dateSBtn);
        dateTBtn=findViewById(R.id.dateTBtn);
        dateABtn=findViewById(R.id.dateABtn);

        dateSET=findViewById(R.id.dateSET);
        dateTET=findViewById(R.id.dateTET);
        dateAET=findViewById(R.id.dateAET);

        s=findViewById(R.id.s);
        sg=findViewById(R.id.sg);
        sf=findViewById(R.id.sf);
        khariji=findViewById(R.id.khariji);
        nisf=findViewById(R.id.nisf);
        dakhili=findViewById(R.id.dakhili);
        t=findViewById(R.id.t);
        formateur=findViewById(R.id.formateur);
        principal=findViewById(R.id.principal);



        absS=findViewById(R.id.absS);
        absSg=findViewById(R.id.absSg);
        absSf=findViewById(R.id.absSf);
        absSpr=findViewById(R.id.absSpr);
        absSContine=findViewById(R.id.absSContine);
        absSgContine=findViewById(R.id.absSgContine);
        absSfContine=findViewById(R.id.absSfContine);
        absSprContine=findViewById(R.id.absSprContine);




        absT=findViewById(R.id.absT);
        absTpr=findViewById(R.id.absTpr);
        absA=findViewById(R.id.absA);
        absApr=findViewById(R.id.absApr);

        // The pattern has no zero padding and Locale.US keeps ASCII digits, so day 5 of month 3
        // gives 5-3- followed by the four-digit year, the same shape the pickers build by hand;
        // this keeps today's keys and picked keys alike.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy", Locale.US);
        Date date = new Date();
        String todayDate = dateFormat.format(date);
        dateSET.setText(todayDate);
        dateTET.setText(todayDate);
        dateAET.setText(todayDate);
        dateContineET.setText(todayDate);

        // Today's Contine node; the Contine spinner's first selection reads it.
        refContine=Common.ref(StatisticsActivity.this).child("Contine").child(todayDate);

        // refS is the root; each per-student read adds its own child name to it.
        refS=Common.ref(StatisticsActivity.this);
        ref1=Common.ref(StatisticsActivity.this).child("Attendance").child(todayDate);
        ref2=Common.ref(StatisticsActivity.this).child("TeacherAttendance").child(todayDate);
        ref3=Common.ref(StatisticsActivity.this).child("WorkerAttendance").child(todayDate);

        // Picks another day for the Contine panel and reruns its read for the class currently
        // chosen.
        dateContineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DatePicker starts at the current date, so its fields supply the dialog's
                // initial day, month and year.
                DatePicker datePicker = new DatePicker(StatisticsActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(StatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                        // The dialog's month is zero-based, hence the +1; e.g. i2 = 5 and i1 = 2
                        // give 5-3- followed by the year i, matching the key shape of todayDate.
                        StringBuilder date = new StringBuilder();
                        date.append(i2 + "-");
                        date.append((i1 + 1) + "-");
                        date.append(i);

                        dateContineET.setText(date.toString());
                        try {
                            // Parsed with the default locale; a parse failure is only printed, and
                            // Common.selectedDate keeps its previous value before it is copied
                            // into Common.calendar.
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);

                        // Replacing refContine means later class picks in the Contine spinner also
                        // read this day.
                        refContine=Common.ref(StatisticsActivity.this).child("Contine").child(date.toString());
                        Common.dialog.show();
                        // Counters are shared with the spinner listener, so they are zeroed before
                        // this read.
                        sumContineAbsS=0;
                        sumContineAbsSg=0;
                        sumContineAbsSf=0;
                        sumContineClass=0;
                        sumContineAbsSpr=0;

                        refContine.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    studentList5.clear();

                                    // Uses the class last chosen in classContineSp, which its
                                    // listener sets when the spinner reports its first selection.
                                    if (!selected_classContine.equals("الكل")) {
                                        if (snapshot.child(selected_classContine).exists()) {
                                            for (DataSnapshot dataSnapshot : snapshot.child(selected_classContine).getChildren()) {
                                                StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                                sumContineAbsS++;
                                                if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                                    sumContineAbsSg++;
                                                } else {
                                                    sumContineAbsSf++;
                                                }
                                                studentList5.add(studentAbsent);
                                            }


                                            for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                                if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selected_classContine) &&
                                                    !AdminActivity.studentListAll.get(i).getSystem().equals("خارجي"))
                                                    sumContineClass++;
                                            }
                                            sumContineAbsSpr = (sumContineAbsS * 100)/(float) sumContineClass;
                                            prContineS = String.format("%.02f", sumContineAbsSpr);
                                        }else {
                                            prContineS = String.format("%.02f", sumContineAbsSpr);
                                        }
                                            Common.dialog.dismiss();
                                            absSContine.setText("عدد الغياب: "+sumContineAbsS);
                                            absSgContine.setText("ذكور: "+sumContineAbsSg);
                                            absSfContine.setText("إناث: "+sumContineAbsSf);
                                            absSprContine.setText("نسبة الغياب: "+prContineS+"%");

                                    }else {



                                        for (DataSnapshot dataSnapshot0 : snapshot.getChildren()) {
                                            for (DataSnapshot dataSnapshot1 : dataSnapshot0.getChildren()) {

                                                StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);
                                                sumContineAbsS++;
                                                if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                                    sumContineAbsSg++;
                                                }
                                                else {
                                                    sumContineAbsSf++;
                                                }

                                                studentList5.add(studentAbsent);

                                            }
                                        }



                                        for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                            if (!AdminActivity.studentListAll.get(i).getSystem().equals("خارجي"))
                                                sumContineClass++;

                                        }




                                        sumContineAbsSpr = (sumContineAbsS * 100)/(float) sumContineClass;
                                        prContineS = String.format("%.02f", sumContineAbsSpr);

                                        Common.dialog.dismiss();

                                        absSContine.setText("عدد الغياب: "+sumContineAbsS);
                                        absSgContine.setText("ذكور: "+sumContineAbsSg);
                                        absSfContine.setText("إناث: "+sumContineAbsSf);
                                        absSprContine.setText("نسبة الغياب: "+prContineS+"%");
                                    }



                                }else{
                                    // Cleared here when the day has no node, so the LLContine
                                    // panel prints only its header for that day.
                                    studentList5.clear();
                                    Common.dialog.dismiss();
                                    absSContine.setText("عدد الغياب: "+sumContineAbsS);
                                    absSgContine.setText("ذكور: "+sumContineAbsSg);
                                    absSfContine.setText("إناث: "+sumContineAbsSf);
                                    absSprContine.setText("نسبة الغياب: "+sumContineAbsSpr+"%");
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });


                    }
                }, year, month, day);
                Common.datePickerDialog.show();
            }
        });

        // Picks another day for the class panel; ref1 is replaced so later class picks read that
        // day too.
        dateSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(StatisticsActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(StatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                        StringBuilder date = new StringBuilder();
                        date.append(i2 + "-");
                        date.append((i1 + 1) + "-");
                        date.append(i);

                        dateSET.setText(date.toString());
                        try {
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);
                        // The Attendance key uses the same day-month-year text as todayDate.
                        ref1=Common.ref(StatisticsActivity.this).child("Attendance").child(date.toString());
                        sumAbsS=0;
                        sumAbsSg=0;
                        sumAbsSf=0;
                        sumClass=0;

                        sumAbsSpr=0;
                        Common.dialog.show();
                        ref1.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {


                                    studentList.clear();


                                    if (!selected_class.equals("الكل")) {
                                        if (snapshot.child(selected_class).exists()) {
                                            for (DataSnapshot dataSnapshot : snapshot.child(selected_class).getChildren()) {
                                                StudentAbsent studentAbsent = dataSnapshot.getValue(StudentAbsent.class);
                                                sumAbsS++;
                                                if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                                    sumAbsSg++;
                                                }
                                                else {
                                                    sumAbsSf++;
                                                }

                                                studentList.add(studentAbsent);

                                            }


                                            for (int i=0;i<AdminActivity.studentListAll.size();i++) {
                                                if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selected_class))
                                                    sumClass++;

                                            }
                                            sumAbsSpr = (sumAbsS * 100)/(float) sumClass;
                                            prS = String.format("%.02f", sumAbsSpr);
                                        }else {
                                            // The class has no child that day, so its counters are
                                            // zeroed and the rate is formatted from zero as 0.00.
                                            sumAbsS = 0;
                                            sumAbsSg = 0;
                                            sumAbsSf = 0;
                                            prS = String.format("%.02f", sumAbsSpr);
                                        }



                                        Common.dialog.dismiss();

                                        absS.setText("عدد الغياب: "+sumAbsS);
                                        absSg.setText("ذكور: "+sumAbsSg);
                                        absSf.setText("إناث: "+sumAbsSf);
                                        absSpr.setText("نسبة الغياب: "+prS+"%");

                                    }else {



                                        for (DataSnapshot dataSnapshot0 : snapshot.getChildren()) {
                                            for (DataSnapshot dataSnapshot1 : dataSnapshot0.getChildren()) {



                                                StudentAbsent studentAbsent = dataSnapshot1.getValue(StudentAbsent.class);

                                                sumAbsS++;

                                                if (String.valueOf(studentAbsent.getId()).charAt(2) == '0') {
                                                    sumAbsSg++;
                                                }
                                                else {


                                                    sumAbsSf++;

                                                }
                                                studentList.add(studentAbsent);

                                            }
                                        }
                                        // The denominator is the whole student list, as in the
                                        // listener's all branch.
                                        sumAbsSpr = (sumAbsS * 100)/(float)  AdminActivity.studentListAll.size();
                                        prS = String.format("%.02f", sumAbsSpr);
                                        if (studentList.size()==0){
                                            sumAbsS = 0;
                                            sumAbsSg = 0;
                                            sumAbsSf = 0;
                                        }

                                        Common.dialog.dismiss();

                                        absS.setText("عدد الغياب: "+sumAbsS);
                                        absSg.setText("ذكور: "+sumAbsSg);
                                        absSf.setText("إناث: "+sumAbsSf);
                                        absSpr.setText("نسبة الغياب: "+prS+"%");




                                    }



                                }else{
                                    // Cleared so the LLs panel matches the zero counts shown for a
                                    // day with no node.
                                    studentList.clear();
                                    sumAbsS = 0;
                                    sumAbsSg = 0;
                                    sumAbsSf = 0;
                                    Common.dialog.dismiss();
                                    absS.setText("عدد الغياب: "+sumAbsS);
                                    absSg.setText("ذكور: "+sumAbsSg);
                                    absSf.setText("إناث: "+sumAbsSf);
                                    absSpr.setText("نسبة الغياب: "+sumAbsSpr+"%");
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });


                    }
                }, year, month, day);
                Common.datePickerDialog.show();
            }
        });



        // Picks another day for teachers; ref2 is replaced and the teacher read rerun.
        dateTBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(StatisticsActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(StatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                        StringBuilder date = new StringBuilder();
                        date.append(i2 + "-");
                        date.append((i1 + 1) + "-");
                        date.append(i);

                        dateTET.setText(date.toString());
                        try {
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);
                        ref2=Common.ref(StatisticsActivity.this).child("TeacherAttendance").child(date.toString());
                        // The teacher list is cleared before the read, so a day with no node
                        // leaves it empty for the print panel. The student lists are cleared
                        // inside their read callbacks.
                        teacherList.clear();
                        sumAbsT = 0;
                        sumAbsTpr=0;
                        Common.dialog.show();
                        ref2.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()){

                                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                        sumAbsT++;
                                        for (Teacher teacher : AdminActivity.teacherListAll)
                                            if (Double.toString(teacher.getId()).replace(".", "-").equals(dataSnapshot.getKey())) teacherList.add(teacher);
                                    }

                                    // Same rate as on start: absences over every teacher in the
                                    // shared list.
                                    sumAbsTpr = (sumAbsT * 100)/(float) AdminActivity.teacherListAll.size();
                                    prT = String.format("%.02f", sumAbsTpr);

                                    Common.dialog.dismiss();

                                    absT.setText("عدد الغياب: "+sumAbsT);
                                    absTpr.setText("نسبة الغياب: "+prT+"%");
                                }else{
                                    absT.setText("عدد الغياب: "+sumAbsT);
                                    absTpr.setText("نسبة الغياب: "+sumAbsTpr+"%");
                                    Common.dialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });


                    }
                }, year, month, day);
                Common.datePickerDialog.show();
            }
        });

        // Picks another day for workers; ref3 is replaced and workerList and both counters are
        // reset before the read.
        dateABtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(StatisticsActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(StatisticsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                        StringBuilder date = new StringBuilder();
                        date.append(i2 + "-");
                        date.append((i1 + 1) + "-");
                        date.append(i);

                        dateAET.setText(date.toString());
                        try {
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date.toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Common.calendar.setTime(Common.selectedDate);
                        ref3=Common.ref(StatisticsActivity.this).child("WorkerAttendance").child(date.toString());
                        // Cleared before the read so a day with no node leaves the LLa panel
                        // empty.
                        workerList.clear();
                        sumAbsA = 0;
                        sumAbsApr=0;
                        Common.dialog.show();
                        ref3.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()){

                                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                        Worker worker= dataSnapshot.getValue(Worker.class);
                                        sumAbsA++;
                                        workerList.add(worker);
                                    }

                                    // Same rate as on start: absences over every worker in the
                                    // shared list.
                                    sumAbsApr = (sumAbsA * 100)/(float) AdminActivity.workerListAll.size();
                                    prA = String.format("%.02f", sumAbsApr);

                                    Common.dialog.dismiss();

                                    absA.setText("عدد الغياب: "+sumAbsA);
                                    absApr.setText("نسبة الغياب: "+prA+"%");
                                }else {
                                    absA.setText("عدد الغياب: "+sumAbsA);
                                    absApr.setText("نسبة الغياب: "+sumAbsApr+"%");
                                    Common.dialog.dismiss();
                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });



                    }
                }, year, month, day);
                Common.datePickerDialog.show();
            }
        });

    }

    /**
     * The default back handling finishes the activity; finish() is called after it as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The toolbar's up arrow closes the screen; every item is still passed on to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

}
