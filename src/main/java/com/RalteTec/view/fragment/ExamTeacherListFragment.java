/*
 * Shows the exam invigilation teachers for one subject at a time, checks that every room of every
 * exam slot has at least one teacher, and writes two PDF timetables. onCreateView loads the
 * teacher rows from DbHelper and the ExamData room lists from Common.saveUser, fills the public
 * static option lists, and wires the subject spinner and both save buttons. Each save button
 * rereads the table, counts teachers per room across twenty day-and-slot lists, and lists any room
 * left at zero in a dialog. After that it calls createHirassaPdf or createHirassaPdfGeneral. Both
 * PDF builders read the static examTeacherList and examData that those steps set, so they can only
 * run after onCreateView.
 */
package com.RalteTec.view.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.ExamRemarqueAdapter;
import com.RalteTec.adapter.ExamTeacherListAdapter;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.Student;
import com.RalteTec.view.activity.AdminActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State is kept in fields because the anonymous listeners created in onCreateView run later and
 * need it. The public static fields keep their contents after this fragment instance is gone and
 * are seen by any new instance.
 */
public class ExamTeacherListFragment extends Fragment {
    private View view;
    /**
     * Holds the teachers whose subject equals the spinner choice. It is cleared and refilled on
     * every selection, and is handed to the adapter only when a single subject is chosen.
     */
    private List<ExamTeacher> teacherlist = new ArrayList<>();
    /**
     * Class numbers handed to the adapter: an empty first entry, then 1 up to
     * examData.getCalssNbr(). With 3 classes it holds "", "1", "2", "3".
     */
    private List<String> classListNbr = new ArrayList<>();
    /**
     * Holds the full teacher table as last read from DbHelper. onCreateView and both save handlers
     * replace it with a fresh list, and both PDF builders draw every entry of it, whatever subject
     * the spinner shows.
     */
    public static List<ExamTeacher> examTeacherList = new ArrayList<>();
    public static List<Student> studentList2 = new ArrayList<>();
    /**
     * Twenty lists, one for each weekday from sunday to thursday and each slot 1 to 4. The save
     * handlers replace them with Arrays.asList views of the comma-split ExamData strings. Such
     * views have a fixed size, so later code may read them or set entries but must not add or
     * remove any.
     */
    private List<String> sundaySelection1 = new ArrayList<>();
    private List<String> sundaySelection2 = new ArrayList<>();
    private List<String> sundaySelection3 = new ArrayList<>();
    private List<String> sundaySelection4= new ArrayList<>();
    private List<String> mondaySelection1 = new ArrayList<>();
    private List<String> mondaySelection2 = new ArrayList<>();
    private List<String> mondaySelection3 = new ArrayList<>();
    private List<String> mondaySelection4 = new ArrayList<>();
    private List<String> tuesdaySelection1 = new ArrayList<>();
    private List<String> tuesdaySelection2 = new ArrayList<>();
    private List<String> tuesdaySelection3 = new ArrayList<>();
    private List<String> tuesdaySelection4 = new ArrayList<>();
    private List<String> wednesdaySelection1 = new ArrayList<>();
    private List<String> wednesdaySelection2 = new ArrayList<>();
    private List<String> wednesdaySelection3 = new ArrayList<>();
    private List<String> wednesdaySelection4 = new ArrayList<>();
    private List<String> thursdaySelection1 = new ArrayList<>();
    private List<String> thursdaySelection2 = new ArrayList<>();
    private List<String> thursdaySelection3 = new ArrayList<>();
    private List<String> thursdaySelection4 = new ArrayList<>();

    /**
     * Public static room choices, one per weekday and slot, which this class fills only in
     * onCreateView. Each starts with an empty entry followed by the split rooms, so a getDim1() of
     * "3,4" gives "", "3", "4". Because they are static, they keep their entries across fragment
     * instances, which is why onCreateView clears all twenty before refilling.
     */
    public static List<String> sundayOptions1 = new ArrayList<>();
    public static List<String> sundayOptions2 = new ArrayList<>();
    public static List<String> sundayOptions3 = new ArrayList<>();
    public static List<String> sundayOptions4 = new ArrayList<>();
    public static List<String> mondayOptions1 = new ArrayList<>();
    public static List<String> mondayOptions2 = new ArrayList<>();
    public static List<String> mondayOptions3 = new ArrayList<>();
    public static List<String> mondayOptions4 = new ArrayList<>();
    public static List<String> tuesdayOptions1 = new ArrayList<>();
    public static List<String> tuesdayOptions2 = new ArrayList<>();
    public static List<String> tuesdayOptions3 = new ArrayList<>();
    public static List<String> tuesdayOptions4 = new ArrayList<>();
    public static List<String> wednesdayOptions1 = new ArrayList<>();
    public static List<String> wednesdayOptions2 = new ArrayList<>();
    public static List<String> wednesdayOptions3 = new ArrayList<>();
    public static List<String> wednesdayOptions4 = new ArrayList<>();
    public static List<String> thursdayOptions1 = new ArrayList<>();
    public static List<String> thursdayOptions2 = new ArrayList<>();
    public static List<String> thursdayOptions3 = new ArrayList<>();
    public static List<String> thursdayOptions4 = new ArrayList<>();
    /**
     * Scratch copy of the exam teacher table that ExamTeacherListAdapter rereads around each write.
     */
    public static List<ExamTeacher> examTeacherCopy = new ArrayList<>();
    /**
     * Messages naming each room that has no teacher in a slot. The list is cleared at the start of
     * each save click and handed by reference to the ExamRemarqueAdapter shown in the dialog.
     */
    private List<String> remarques = new ArrayList<>();
    /**
     * Exam setup loaded in onCreateView. Its twenty comma-separated room strings feed the option
     * and selection lists, and its trimestre value goes into the PDF titles and file names. It is
     * static, so the PDF builders reach it through the class name.
     */
    public static ExamData examData;
    /**
     * Font loaded in onCreateView and set on the Paint of both PDF builders, so every label and
     * room drawn in the PDFs uses it.
     */
    private Typeface typeface;;
    private Spinner teacherMatiereSP;
    /**
     * Static label that shows a fixed prefix plus a teacher count. The spinner listener rewrites
     * it on each selection.
     */
    public static TextView teacherTotall;
    /**
     * Index read back from the arguments bundle and passed unchanged to every
     * ExamTeacherListAdapter this fragment creates. This class does nothing else with it.
     */
    private int position;
    private ExamTeacherListAdapter teacherListAdapter;
    private ExamRemarqueAdapter examRemarqueAdapter;
    private String SelectedMatiere;
    private RecyclerView teacherExamListRV;
    /**
     * Static save buttons looked up in teacherFind. ExamsaveBtn leads to the per-teacher PDF, and
     * ExamsaveBtnGeneral leads to the one-row-per-teacher table.
     */
    public static Button ExamsaveBtn,ExamsaveBtnGeneral;
    /**
     * folder and folder2 hold the base folder and subfolder for the per-teacher PDF, and folder3
     * and folder4 hold the same two paths for the general PDF. Each is rebuilt on every export.
     */
    private File folder,folder2,folder3,folder4;;
    /**
     * Puts position into the arguments bundle instead of a field. The framework keeps the bundle
     * and passes it to the instance it re-creates with the no-argument constructor, and
     * onCreateView reads the value back from there.
     */
    public ExamTeacherListFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public ExamTeacherListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no bundle was set. This fragment must
        // therefore be created through the position constructor, or re-created by the framework
        // together with that bundle.
        position = requireArguments().getInt("position");
        // attachToRoot is false because the framework adds the returned view to container itself.
        view = inflater.inflate(R.layout.fragment_teacher_exam, container, false);
        Common.Dialog(getContext(),Common.wait1);
        typeface = ResourcesCompat.getFont(getContext(), R.font.a);
        // Stores a new DbHelper on Common before the getExamTeacherData call below and before any
        // save click. Both reach the database only through Common.dbHelper.
        Common.dbHelper = new DbHelper(getContext());
        // Must run after inflate and before the spinner and button setup below, because those
        // lines use the views it looks up.
        teacherFind();
        examTeacherList =Common.dbHelper.getExamTeacherData();
        // examData must be set before the class-number loop and the option lists below, since both
        // read it. A null result would stop onCreateView at the first getter call.
        examData = Common.saveUser.getExamData( getContext());
        // Cleared first, so a second onCreateView on the same instance does not append another run
        // of numbers. The loop adds i+1, so numbering starts at 1.
        classListNbr.clear();
        classListNbr.add("");
        for (int i=0 ; i<examData.getCalssNbr();i++){
            classListNbr.add(String.valueOf(i+1));
        }
        // Empties all twenty static option lists before any is refilled. Without this step, each
        // new fragment instance would append another copy of every room to the lists left by the
        // previous instance.
        sundayOptions1.clear();
        sundayOptions2.clear();
        sundayOptions3.clear();
        sundayOptions4.clear();
        mondayOptions1.clear();
        mondayOptions2.clear();
        mondayOptions3.clear();
        mondayOptions4.clear();
        thursdayOptions1.clear();
        thursdayOptions2.clear();
        tuesdayOptions1.clear();
        tuesdayOptions2.clear();
        tuesdayOptions3.clear();
        tuesdayOptions4.clear();
        wednesdayOptions1.clear();
        wednesdayOptions2.clear();
        wednesdayOptions3.clear();
        wednesdayOptions4.clear();
        thursdayOptions3.clear();
        thursdayOptions4.clear();
        // Each loop splits the string again on every pass and copies the pieces in order. Java's
        // split keeps empty pieces between commas but drops trailing ones, so "3,,5" adds "3", "",
        // "5" while "3,5," adds only "3" and "5".
        sundayOptions1.add("");
        for (int i=0 ; i<Arrays.asList(examData.getDim1().split(",")).size();i++){
            sundayOptions1.add(Arrays.asList(examData.getDim1().split(",")).get(i));
        }
        sundayOptions2.add("");
        for (int i=0 ; i<Arrays.asList(examData.getDim2().split(",")).size();i++){
            sundayOptions2.add(Arrays.asList(examData.getDim2().split(",")).get(i));
        }
        sundayOptions3.add("");
        for (int i=0 ; i<Arrays.asList(examData.getDim3().split(",")).size();i++){
            sundayOptions3.add(Arrays.asList(examData.getDim3().split(",")).get(i));
        }
        sundayOptions4.add("");
        for (int i=0 ; i<Arrays.asList(examData.getDim4().split(",")).size();i++){
            sundayOptions4.add(Arrays.asList(examData.getDim4().split(",")).get(i));
        }

        // The monday lists come from the getLun fields, in the same slot order 1 to 4 as the
        // sunday lists built from getDim.
        mondayOptions1.add("");
        for (int i=0 ; i<Arrays.asList(examData.getLun1().split(",")).size();i++){
            mondayOptions1.add(Arrays.asList(examData.getLun1().split(",")).get(i));
        }
        mondayOptions2.add("");
        for (int i=0 ; i<Arrays.asList(examData.getLun2().split(",")).size();i++){
            mondayOptions2.add(Arrays.asList(examData.getLun2().split(",")).get(i));
        }
        mondayOptions3.add("");
        for (int i=0 ; i<Arrays.asList(examData.getLun3().split(",")).size();i++){
            mondayOptions3.add(Arrays.asList(examData.getLun3().split(",")).get(i));
        }
        mondayOptions4.add("");
        for (int i=0 ; i<Arrays.asList(examData.getLun4().split(",")).size();i++){
            mondayOptions4.add(Arrays.asList(examData.getLun4().split(",")).get(i));
        }

        // The tuesday lists come from getMar1 to getMar4.
        tuesdayOptions1.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMar1().split(",")).size();i++){
            tuesdayOptions1.add(Arrays.asList(examData.getMar1().split(",")).get(i));
        }
        tuesdayOptions2.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMar2().split(",")).size();i++){
            tuesdayOptions2.add(Arrays.asList(examData.getMar2().split(",")).get(i));
        }
        tuesdayOptions3.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMar3().split(",")).size();i++){
            tuesdayOptions3.add(Arrays.asList(examData.getMar3().split(",")).get(i));
        }
        tuesdayOptions4.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMar4().split(",")).size();i++){
            tuesdayOptions4.add(Arrays.asList(examData.getMar4().split(",")).get(i));
        }

        // The wednesday lists come from getMer1 to getMer4.
        wednesdayOptions1.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMer1().split(",")).size();i++){
            wednesdayOptions1.add(Arrays.asList(examData.getMer1().split(",")).get(i));
        }
        wednesdayOptions2.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMer2().split(",")).size();i++){
            wednesdayOptions2.add(Arrays.asList(examData.getMer2().split(",")).get(i));
        }
        wednesdayOptions3.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMer3().split(",")).size();i++){
            wednesdayOptions3.add(Arrays.asList(examData.getMer3().split(",")).get(i));
        }
        wednesdayOptions4.add("");
        for (int i=0 ; i<Arrays.asList(examData.getMer4().split(",")).size();i++){
            wednesdayOptions4.add(Arrays.asList(examData.getMer4().split(",")).get(i));
        }

        // The thursday lists come from getJeu1 to getJeu4. Thursday is the last day handled, so
        // every list family covers five days of four slots.
        thursdayOptions1.add("");
        for (int i=0 ; i<Arrays.asList(examData.getJeu1().split(",")).size();i++){
            thursdayOptions1.add(Arrays.asList(examData.getJeu1().split(",")).get(i));
        }
        thursdayOptions2.add("");
        for (int i=0 ; i<Arrays.asList(examData.getJeu2().split(",")).size();i++){
            thursdayOptions2.add(Arrays.asList(examData.getJeu2().split(",")).get(i));
        }
        thursdayOptions3.add("");
        for (int i=0 ; i<Arrays.asList(examData.getJeu3().split(",")).size();i++){
            thursdayOptions3.add(Arrays.asList(examData.getJeu3().split(",")).get(i));
        }
        thursdayOptions4.add("");
        for (int i=0 ; i<Arrays.asList(examData.getJeu4().split(",")).size();i++){
            thursdayOptions4.add(Arrays.asList(examData.getJeu4().split(",")).get(i));
        }
        // Fills the spinner from Common.matiereList before the listener is attached. A Spinner
        // reports its initial selection to the listener once it is laid out, so the teacher list
        // appears without any user action.
        Common.arrayAdapter(getContext(),Common.matiereList,teacherMatiereSP);
        teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The parameter position here is the spinner row and hides the fragment field.
                // That is why the adapter calls below use ExamTeacherListFragment.this.position.
                SelectedMatiere = parent.getItemAtPosition(position).toString();
                teacherlist.clear();
                // Any choice other than the one fixed label compared here builds a filtered list.
                // The fixed label takes the else branch and shows the whole table.
                if (!SelectedMatiere.equals("كل المواد")){
                    // Keeps teachers whose subject equals the chosen text exactly, in table order.
                    // With subjects A, B, A stored and A chosen, teacherlist gets the first and
                    // third rows and the label shows the prefix followed by 2.
                    for (int i = 0; i < examTeacherList.size(); i++) {
                        if (SelectedMatiere.equals(examTeacherList.get(i).getMatiere()))
                            teacherlist.add(examTeacherList.get(i));

                    }
                    teacherTotall.setText("مج "+teacherlist.size());
                    // A new adapter is created on every selection, so no earlier adapter needs to
                    // be told that its list changed.
                    teacherListAdapter = new ExamTeacherListAdapter(getContext(), teacherlist,ExamTeacherListFragment.this.position,classListNbr);
                }
                else  {
                    teacherListAdapter = new ExamTeacherListAdapter(getContext(), examTeacherList,ExamTeacherListFragment.this.position,classListNbr);
                    // On this path the count shown is AdminActivity.teacherListAll.size(), not the
                    // size of the examTeacherList handed to the adapter.
                    teacherTotall.setText("مج "+ AdminActivity.teacherListAll.size());
                }
                // A fresh LinearLayoutManager is set with each new adapter, giving a vertical
                // list.
                teacherExamListRV.setLayoutManager(new LinearLayoutManager(getContext()));
                teacherListAdapter.notifyDataSetChanged();
                teacherExamListRV.setAdapter(teacherListAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks room coverage and then builds the per-teacher PDF. The general button below
        // repeats the same check before it builds the summary table.
        ExamsaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptied first, so messages from an earlier click do not reappear and the dialog
                // adapter built from this same list shows only this click's results.
                remarques.clear();
                // Rereads the table, so the check and the PDF use the rows stored now.
                // createHirassaPdf reads this static field rather than the spinner's filtered
                // list, so it always prints every teacher.
                examTeacherList =Common.dbHelper.getExamTeacherData();
                // Rebuilt from examData on each click. Unlike the option lists, these lists have
                // no leading empty entry, so index j in a list matches index j in its counter
                // array.
                sundaySelection1 = Arrays.asList(examData.getDim1().split(","));
                sundaySelection2 = Arrays.asList(examData.getDim2().split(","));
                sundaySelection3 = Arrays.asList(examData.getDim3().split(","));
                sundaySelection4 = Arrays.asList(examData.getDim4().split(","));
                mondaySelection1 = Arrays.asList(examData.getLun1().split(","));
                mondaySelection2 = Arrays.asList(examData.getLun2().split(","));
                mondaySelection3 = Arrays.asList(examData.getLun3().split(","));
                mondaySelection4 = Arrays.asList(examData.getLun4().split(","));
                tuesdaySelection1 = Arrays.asList(examData.getMar1().split(","));
                tuesdaySelection2 = Arrays.asList(examData.getMar2().split(","));
                tuesdaySelection3 = Arrays.asList(examData.getMar3().split(","));
                tuesdaySelection4 = Arrays.asList(examData.getMar4().split(","));
                wednesdaySelection1 = Arrays.asList(examData.getMer1().split(","));
                wednesdaySelection2 = Arrays.asList(examData.getMer2().split(","));
                wednesdaySelection3 = Arrays.asList(examData.getMer3().split(","));
                wednesdaySelection4 = Arrays.asList(examData.getMer4().split(","));
                thursdaySelection1 = Arrays.asList(examData.getJeu1().split(","));
                thursdaySelection2 = Arrays.asList(examData.getJeu2().split(","));
                thursdaySelection3 = Arrays.asList(examData.getJeu3().split(","));
                thursdaySelection4 = Arrays.asList(examData.getJeu4().split(","));

                // Number of teachers assigned to each room in each time slot
                int[] countsday1 = new int[sundaySelection1.size()];
                int[] countsday2 = new int[sundaySelection2.size()];
                int[] countsday3 = new int[sundaySelection3.size()];
                int[] countsday4 = new int[sundaySelection4.size()];
                int[] countsday5 = new int[mondaySelection1.size()];
                int[] countsday6 = new int[mondaySelection2.size()];
                int[] countsday7 = new int[mondaySelection3.size()];
                int[] countsday8 = new int[mondaySelection4.size()];
                int[] countsday9 = new int[tuesdaySelection1.size()];
                int[] countsday10 = new int[tuesdaySelection2.size()];
                int[] countsday11 = new int[tuesdaySelection3.size()];
                int[] countsday12 = new int[tuesdaySelection4.size()];
                int[] countsday13 = new int[wednesdaySelection1.size()];
                int[] countsday14 = new int[wednesdaySelection2.size()];
                int[] countsday15 = new int[wednesdaySelection3.size()];
                int[] countsday16 = new int[wednesdaySelection4.size()];
                int[] countsday17 = new int[thursdaySelection1.size()];
                int[] countsday18 = new int[thursdaySelection2.size()];
                int[] countsday19 = new int[thursdaySelection3.size()];
                int[] countsday20 = new int[thursdaySelection4.size()];
                for (int i = 0; i < countsday1.length; i++) {
                    countsday1[i] = 0;
                }
                for (int i = 0; i < countsday2.length; i++) {
                    countsday2[i] = 0;
                }
                for (int i = 0; i < countsday3.length; i++) {
                    countsday3[i] = 0;
                }
                for (int i = 0; i < countsday4.length; i++) {
                    countsday4[i] = 0;
                }
                for (int i = 0; i < countsday5.length; i++) {
                    countsday5[i] = 0;
                }
                for (int i = 0; i < countsday6.length; i++) {
                    countsday6[i] = 0;
                }
                for (int i = 0; i < countsday7.length; i++) {
                    countsday7[i] = 0;
                }
                for (int i = 0; i < countsday8.length; i++) {
                    countsday8[i] = 0;
                }
                for (int i = 0; i < countsday9.length; i++) {
                    countsday9[i] = 0;
                }
                for (int i = 0; i < countsday10.length; i++) {
                    countsday10[i] = 0;
                }
                for (int i = 0; i < countsday11.length; i++) {
                    countsday11[i] = 0;
                }
                for (int i = 0; i < countsday12.length; i++) {
                    countsday12[i] = 0;
                }
                for (int i = 0; i < countsday13.length; i++) {
                    countsday13[i] = 0;
                }
                for (int i = 0; i < countsday14.length; i++) {
                    countsday14[i] = 0;
                }
                for (int i = 0; i < countsday15.length; i++) {
                    countsday15[i] = 0;
                }
                for (int i = 0; i < countsday16.length; i++) {
                    countsday16[i] = 0;
                }
                for (int i = 0; i < countsday17.length; i++) {
                    countsday17[i] = 0;
                }
                for (int i = 0; i < countsday18.length; i++) {
                    countsday18[i] = 0;
                }
                for (int i = 0; i < countsday19.length; i++) {
                    countsday19[i] = 0;
                }
                for (int i = 0; i < countsday20.length; i++) {
                    countsday20[i] = 0;
                }

                // For each teacher and each of the twenty day-and-slot fields, every room in the
                // matching list that equals the field gets one count. Example: Sunday slot 1 rooms
                // "1,2,3" and three teachers whose getD1 values are "2", "2" and "" leave
                // countsday1 at [0, 2, 0].
                for (int i = 0; i < examTeacherList.size(); i++) {
                    ExamTeacher dataStudent = examTeacherList.get(i);

                    for (int j = 0; j < sundaySelection1.size(); j++) {
                        // Each field is compared with every entry and the loop does not stop at
                        // the first match. A room listed twice in one slot is therefore counted
                        // twice for the same teacher.
                        if (dataStudent.getD1().equals(sundaySelection1.get(j))) {
                            countsday1[j]++;
                        }
                    }

                    for (int j = 0; j < sundaySelection2.size(); j++) {
                        if (dataStudent.getD2().equals(sundaySelection2.get(j))) {
                            countsday2[j]++;
                        }
                    }
                    for (int j = 0; j < sundaySelection3.size(); j++) {
                        if (dataStudent.getD3().equals(sundaySelection3.get(j))) {
                            countsday3[j]++;
                        }
                    }
                    for (int j = 0; j < sundaySelection4.size(); j++) {
                        if (dataStudent.getD4().equals(sundaySelection4.get(j))) {
                            countsday4[j]++;
                        }
                    }
                    // The Monday fields getL1 to getL4 count into countsday5 to countsday8.
                    for (int j = 0; j < mondaySelection1.size(); j++) {
                        if (dataStudent.getL1().equals(mondaySelection1.get(j))) {
                            countsday5[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection2.size(); j++) {
                        if (dataStudent.getL2().equals(mondaySelection2.get(j))) {
                            countsday6[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection3.size(); j++) {
                        if (dataStudent.getL3().equals(mondaySelection3.get(j))) {
                            countsday7[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection4.size(); j++) {
                        if (dataStudent.getL4().equals(mondaySelection4.get(j))) {
                            countsday8[j]++;
                        }
                    }
                    // The Tuesday fields getM1 to getM4 count into countsday9 to countsday12.
                    for (int j = 0; j < tuesdaySelection1.size(); j++) {
                        if (dataStudent.getM1().equals(tuesdaySelection1.get(j))) {
                            countsday9[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection2.size(); j++) {
                        if (dataStudent.getM2().equals(tuesdaySelection2.get(j))) {
                            countsday10[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection3.size(); j++) {
                        if (dataStudent.getM3().equals(tuesdaySelection3.get(j))) {
                            countsday11[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection4.size(); j++) {
                        if (dataStudent.getM4().equals(tuesdaySelection4.get(j))) {
                            countsday12[j]++;
                        }
                    }
                    // The Wednesday fields getR1 to getR4 count into countsday13 to countsday16.
                    for (int j = 0; j < wednesdaySelection1.size(); j++) {
                        if (dataStudent.getR1().equals(wednesdaySelection1.get(j))) {
                            countsday13[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection2.size(); j++) {
                        if (dataStudent.getR2().equals(wednesdaySelection2.get(j))) {
                            countsday14[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection3.size(); j++) {
                        if (dataStudent.getR3().equals(wednesdaySelection3.get(j))) {
                            countsday15[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection4.size(); j++) {
                        if (dataStudent.getR4().equals(wednesdaySelection4.get(j))) {
                            countsday16[j]++;
                        }
                    }
                    // The Thursday fields getJ1 to getJ4 count into countsday17 to countsday20,
                    // which completes the twenty counters.
                    for (int j = 0; j < thursdaySelection1.size(); j++) {
                        if (dataStudent.getJ1().equals(thursdaySelection1.get(j))) {
                            countsday17[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection2.size(); j++) {
                        if (dataStudent.getJ2().equals(thursdaySelection2.get(j))) {
                            countsday18[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection3.size(); j++) {
                        if (dataStudent.getJ3().equals(thursdaySelection3.get(j))) {
                            countsday19[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection4.size(); j++) {
                        if (dataStudent.getJ4().equals(thursdaySelection4.get(j))) {
                            countsday20[j]++;
                        }
                    }

                }


                // Adds a message for each room whose counter stayed at zero, naming the room, the
                // day and the slot's hours. With countsday1 at [0, 2, 0] for rooms 1, 2 and 3,
                // rooms 1 and 3 get messages and room 2 does not.
                for (int i = 0; i < countsday1.length; i++) {
                    if (countsday1[i] == 0) {
                        remarques.add("القاعة " + sundaySelection1.get(i) + " غير مسندة يوم الأحد من 08_10");
                    }
                }
                for (int i = 0; i < countsday2.length; i++) {
                    if (countsday2[i] == 0) {
                        remarques.add("القاعة " + sundaySelection2.get(i) + " غير مسندة يوم الأحد من 10_12");
                    }
                }
                for (int i = 0; i < countsday3.length; i++) {
                    if (countsday3[i] == 0) {
                        remarques.add("القاعة " + sundaySelection3.get(i) + " غير مسندة يوم الأحد من 13_15");
                    }
                }
                for (int i = 0; i < countsday4.length; i++) {
                    if (countsday4[i] == 0) {
                        remarques.add("القاعة " + sundaySelection4.get(i) + " غير مسندة يوم الأحد من 15_17");
                    }
                }
                for (int i = 0; i < countsday5.length; i++) {
                    if (countsday5[i] == 0) {
                        remarques.add("القاعة " + mondaySelection1.get(i) + " غير مسندة يوم الإثنين من 08_10");
                    }
                }
                for (int i = 0; i < countsday6.length; i++) {
                    if (countsday6[i] == 0) {
                        remarques.add("القاعة " + mondaySelection2.get(i) + " غير مسندة يوم الإثنين من 10_12");
                    }
                }
                for (int i = 0; i < countsday7.length; i++) {
                    if (countsday7[i] == 0) {
                        remarques.add("القاعة " + mondaySelection3.get(i) + " غير مسندة يوم الإثنين من 13_15");
                    }
                }
                for (int i = 0; i < countsday8.length; i++) {
                    if (countsday8[i] == 0) {
                        remarques.add("القاعة " + mondaySelection4.get(i) + " غير مسندة يوم الإثنين من 15_17");
                    }
                }
                for (int i = 0; i < countsday9.length; i++) {
                    if (countsday9[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection1.get(i) + " غير مسندة يوم الثلاثاء من 08_10");
                    }
                }
                for (int i = 0; i < countsday10.length; i++) {
                    if (countsday10[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection2.get(i) + " غير مسندة يوم الثلاثاء من 10_12");
                    }
                }
                for (int i = 0; i < countsday11.length; i++) {
                    if (countsday11[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection3.get(i) + " غير مسندة يوم الثلاثاء من 13_15");
                    }
                }
                for (int i = 0; i < countsday12.length; i++) {
                    if (countsday12[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection4.get(i) + " غير مسندة يوم الثلاثاء من 15_17");
                    }
                }
                for (int i = 0; i < countsday13.length; i++) {
                    if (countsday13[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection1.get(i) + " غير مسندة يوم الأربعاء من 08_10");
                    }
                }
                for (int i = 0; i < countsday14.length; i++) {
                    if (countsday14[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection2.get(i) + " غير مسندة يوم الأربعاء من 10_12");
                    }
                }
                for (int i = 0; i < countsday15.length; i++) {
                    if (countsday15[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection3.get(i) + " غير مسندة يوم الأربعاء من 13_15");
                    }
                }
                for (int i = 0; i < countsday16.length; i++) {
                    if (countsday16[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection4.get(i) + " غير مسندة يوم الأربعاء من 15_17");
                    }
                }
                for (int i = 0; i < countsday17.length; i++) {
                    if (countsday17[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection1.get(i) + " غير مسندة يوم الخميس من 08_10");
                    }
                }
                for (int i = 0; i < countsday18.length; i++) {
                    if (countsday18[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection2.get(i) + " غير مسندة يوم الخميس من 10_12");
                    }
                }
                for (int i = 0; i < countsday19.length; i++) {
                    if (countsday19[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection3.get(i) + " غير مسندة يوم الخميس من 13_15");
                    }
                }
                for (int i = 0; i < countsday20.length; i++) {
                    if (countsday20[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection4.get(i) + " غير مسندة يوم الخميس من 15_17");
                    }
                }

                // Any uncovered room holds the export until the user decides. The dialog lists the
                // messages, and only its confirm button continues to the PDF.
                if (remarques.size() > 0) {
                    // create() returns the dialog before it is shown. setView at the end attaches
                    // the inflated layout, so the view must be fully set up before show runs.
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                    // Inflated with a null parent because the dialog, not a view group, becomes
                    // its container.
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exam, null);
                    RecyclerView examRv = itemView.findViewById(R.id.examRv);
                    Button okExamBtn = itemView.findViewById(R.id.okExamBtn);
                    Button cancelExamBtn = itemView.findViewById(R.id.cancelExamBtn);

                    // Confirm builds the per-teacher PDF despite the listed gaps and then closes
                    // the dialog. The file is written before dismiss runs.
                    okExamBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createHirassaPdf();
                            dialog.dismiss();
                        }
                    });
                    // Cancel closes the dialog without writing any file.
                    cancelExamBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The adapter receives the remarques list object itself, so the next click's
                    // clear also empties the data behind this adapter.
                    examRemarqueAdapter = new ExamRemarqueAdapter(getContext(), remarques);
                    examRv.setLayoutManager(new LinearLayoutManager(getContext()));
                    examRemarqueAdapter.notifyDataSetChanged();
                    examRv.setAdapter(examRemarqueAdapter);

                    // Cancelable, so the back key also closes the dialog without an export, just
                    // as the cancel button does.
                    dialog.setCancelable(true);
                    dialog.setView(itemView);
                    dialog.show();
                } else {
                    // When every room is covered, the PDF is built at once, with no dialog.
                    createHirassaPdf();
                }

            }
        });

        // Runs the same coverage check as the per-teacher button but ends in
        // createHirassaPdfGeneral. The two handlers share no helper, so a change to the check has
        // to be made in both.
        ExamsaveBtnGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarques.clear();
                // The general table prints every teacher from this refreshed static list, not the
                // spinner's subset.
                examTeacherList =Common.dbHelper.getExamTeacherData();
                // examData itself is not reloaded here, so these lists reflect the values read in
                // onCreateView.
                sundaySelection1 = Arrays.asList(examData.getDim1().split(","));
                sundaySelection2 = Arrays.asList(examData.getDim2().split(","));
                sundaySelection3 = Arrays.asList(examData.getDim3().split(","));
                sundaySelection4 = Arrays.asList(examData.getDim4().split(","));
                mondaySelection1 = Arrays.asList(examData.getLun1().split(","));
                mondaySelection2 = Arrays.asList(examData.getLun2().split(","));
                mondaySelection3 = Arrays.asList(examData.getLun3().split(","));
                mondaySelection4 = Arrays.asList(examData.getLun4().split(","));
                tuesdaySelection1 = Arrays.asList(examData.getMar1().split(","));
                tuesdaySelection2 = Arrays.asList(examData.getMar2().split(","));
                tuesdaySelection3 = Arrays.asList(examData.getMar3().split(","));
                tuesdaySelection4 = Arrays.asList(examData.getMar4().split(","));
                wednesdaySelection1 = Arrays.asList(examData.getMer1().split(","));
                wednesdaySelection2 = Arrays.asList(examData.getMer2().split(","));
                wednesdaySelection3 = Arrays.asList(examData.getMer3().split(","));
                wednesdaySelection4 = Arrays.asList(examData.getMer4().split(","));
                thursdaySelection1 = Arrays.asList(examData.getJeu1().split(","));
                thursdaySelection2 = Arrays.asList(examData.getJeu2().split(","));
                thursdaySelection3 = Arrays.asList(examData.getJeu3().split(","));
                thursdaySelection4 = Arrays.asList(examData.getJeu4().split(","));

                // Number of teachers assigned to each room in each time slot
                int[] countsday1 = new int[sundaySelection1.size()];
                int[] countsday2 = new int[sundaySelection2.size()];
                int[] countsday3 = new int[sundaySelection3.size()];
                int[] countsday4 = new int[sundaySelection4.size()];
                int[] countsday5 = new int[mondaySelection1.size()];
                int[] countsday6 = new int[mondaySelection2.size()];
                int[] countsday7 = new int[mondaySelection3.size()];
                int[] countsday8 = new int[mondaySelection4.size()];
                int[] countsday9 = new int[tuesdaySelection1.size()];
                int[] countsday10 = new int[tuesdaySelection2.size()];
                int[] countsday11 = new int[tuesdaySelection3.size()];
                int[] countsday12 = new int[tuesdaySelection4.size()];
                int[] countsday13 = new int[wednesdaySelection1.size()];
                int[] countsday14 = new int[wednesdaySelection2.size()];
                int[] countsday15 = new int[wednesdaySelection3.size()];
                int[] countsday16 = new int[wednesdaySelection4.size()];
                int[] countsday17 = new int[thursdaySelection1.size()];
                int[] countsday18 = new int[thursdaySelection2.size()];
                int[] countsday19 = new int[thursdaySelection3.size()];
                int[] countsday20 = new int[thursdaySelection4.size()];
                for (int i = 0; i < countsday1.length; i++) {
                    countsday1[i] = 0;
                }
                for (int i = 0; i < countsday2.length; i++) {
                    countsday2[i] = 0;
                }
                for (int i = 0; i < countsday3.length; i++) {
                    countsday3[i] = 0;
                }
                for (int i = 0; i < countsday4.length; i++) {
                    countsday4[i] = 0;
                }
                for (int i = 0; i < countsday5.length; i++) {
                    countsday5[i] = 0;
                }
                for (int i = 0; i < countsday6.length; i++) {
                    countsday6[i] = 0;
                }
                for (int i = 0; i < countsday7.length; i++) {
                    countsday7[i] = 0;
                }
                for (int i = 0; i < countsday8.length; i++) {
                    countsday8[i] = 0;
                }
                for (int i = 0; i < countsday9.length; i++) {
                    countsday9[i] = 0;
                }
                for (int i = 0; i < countsday10.length; i++) {
                    countsday10[i] = 0;
                }
                for (int i = 0; i < countsday11.length; i++) {
                    countsday11[i] = 0;
                }
                for (int i = 0; i < countsday12.length; i++) {
                    countsday12[i] = 0;
                }
                for (int i = 0; i < countsday13.length; i++) {
                    countsday13[i] = 0;
                }
                for (int i = 0; i < countsday14.length; i++) {
                    countsday14[i] = 0;
                }
                for (int i = 0; i < countsday15.length; i++) {
                    countsday15[i] = 0;
                }
                for (int i = 0; i < countsday16.length; i++) {
                    countsday16[i] = 0;
                }
                for (int i = 0; i < countsday17.length; i++) {
                    countsday17[i] = 0;
                }
                for (int i = 0; i < countsday18.length; i++) {
                    countsday18[i] = 0;
                }
                for (int i = 0; i < countsday19.length; i++) {
                    countsday19[i] = 0;
                }
                for (int i = 0; i < countsday20.length; i++) {
                    countsday20[i] = 0;
                }

                // The cost grows with teachers times rooms. For example, 40 teachers and twenty
                // lists of 5 rooms each make 40 × 20 × 5 = 4000 string comparisons per click.
                for (int i = 0; i < examTeacherList.size(); i++) {
                    ExamTeacher dataStudent = examTeacherList.get(i);

                    // A teacher field that matches no entry, such as an empty field or a room
                    // missing from the list, adds nothing to any counter.
                    for (int j = 0; j < sundaySelection1.size(); j++) {
                        if (dataStudent.getD1().equals(sundaySelection1.get(j))) {
                            countsday1[j]++;
                        }
                    }

                    for (int j = 0; j < sundaySelection2.size(); j++) {
                        if (dataStudent.getD2().equals(sundaySelection2.get(j))) {
                            countsday2[j]++;
                        }
                    }
                    for (int j = 0; j < sundaySelection3.size(); j++) {
                        if (dataStudent.getD3().equals(sundaySelection3.get(j))) {
                            countsday3[j]++;
                        }
                    }
                    for (int j = 0; j < sundaySelection4.size(); j++) {
                        if (dataStudent.getD4().equals(sundaySelection4.get(j))) {
                            countsday4[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection1.size(); j++) {
                        if (dataStudent.getL1().equals(mondaySelection1.get(j))) {
                            countsday5[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection2.size(); j++) {
                        if (dataStudent.getL2().equals(mondaySelection2.get(j))) {
                            countsday6[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection3.size(); j++) {
                        if (dataStudent.getL3().equals(mondaySelection3.get(j))) {
                            countsday7[j]++;
                        }
                    }
                    for (int j = 0; j < mondaySelection4.size(); j++) {
                        if (dataStudent.getL4().equals(mondaySelection4.get(j))) {
                            countsday8[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection1.size(); j++) {
                        if (dataStudent.getM1().equals(tuesdaySelection1.get(j))) {
                            countsday9[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection2.size(); j++) {
                        if (dataStudent.getM2().equals(tuesdaySelection2.get(j))) {
                            countsday10[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection3.size(); j++) {
                        if (dataStudent.getM3().equals(tuesdaySelection3.get(j))) {
                            countsday11[j]++;
                        }
                    }
                    for (int j = 0; j < tuesdaySelection4.size(); j++) {
                        if (dataStudent.getM4().equals(tuesdaySelection4.get(j))) {
                            countsday12[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection1.size(); j++) {
                        if (dataStudent.getR1().equals(wednesdaySelection1.get(j))) {
                            countsday13[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection2.size(); j++) {
                        if (dataStudent.getR2().equals(wednesdaySelection2.get(j))) {
                            countsday14[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection3.size(); j++) {
                        if (dataStudent.getR3().equals(wednesdaySelection3.get(j))) {
                            countsday15[j]++;
                        }
                    }
                    for (int j = 0; j < wednesdaySelection4.size(); j++) {
                        if (dataStudent.getR4().equals(wednesdaySelection4.get(j))) {
                            countsday16[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection1.size(); j++) {
                        if (dataStudent.getJ1().equals(thursdaySelection1.get(j))) {
                            countsday17[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection2.size(); j++) {
                        if (dataStudent.getJ2().equals(thursdaySelection2.get(j))) {
                            countsday18[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection3.size(); j++) {
                        if (dataStudent.getJ3().equals(thursdaySelection3.get(j))) {
                            countsday19[j]++;
                        }
                    }
                    for (int j = 0; j < thursdaySelection4.size(); j++) {
                        if (dataStudent.getJ4().equals(thursdaySelection4.get(j))) {
                            countsday20[j]++;
                        }
                    }

                }


                // Messages come out day by day from Sunday to Thursday, slot 1 to 4 within each
                // day, and in list order within a slot. The dialog shows them in that order.
                for (int i = 0; i < countsday1.length; i++) {
                    if (countsday1[i] == 0) {
                        remarques.add("القاعة " + sundaySelection1.get(i) + " غير مسندة يوم الأحد من 08_10");
                    }
                }
                for (int i = 0; i < countsday2.length; i++) {
                    if (countsday2[i] == 0) {
                        remarques.add("القاعة " + sundaySelection2.get(i) + " غير مسندة يوم الأحد من 10_12");
                    }
                }
                for (int i = 0; i < countsday3.length; i++) {
                    if (countsday3[i] == 0) {
                        remarques.add("القاعة " + sundaySelection3.get(i) + " غير مسندة يوم الأحد من 13_15");
                    }
                }
                for (int i = 0; i < countsday4.length; i++) {
                    if (countsday4[i] == 0) {
                        remarques.add("القاعة " + sundaySelection4.get(i) + " غير مسندة يوم الأحد من 15_17");
                    }
                }
                for (int i = 0; i < countsday5.length; i++) {
                    if (countsday5[i] == 0) {
                        remarques.add("القاعة " + mondaySelection1.get(i) + " غير مسندة يوم الإثنين من 08_10");
                    }
                }
                for (int i = 0; i < countsday6.length; i++) {
                    if (countsday6[i] == 0) {
                        remarques.add("القاعة " + mondaySelection2.get(i) + " غير مسندة يوم الإثنين من 10_12");
                    }
                }
                for (int i = 0; i < countsday7.length; i++) {
                    if (countsday7[i] == 0) {
                        remarques.add("القاعة " + mondaySelection3.get(i) + " غير مسندة يوم الإثنين من 13_15");
                    }
                }
                for (int i = 0; i < countsday8.length; i++) {
                    if (countsday8[i] == 0) {
                        remarques.add("القاعة " + mondaySelection4.get(i) + " غير مسندة يوم الإثنين من 15_17");
                    }
                }
                for (int i = 0; i < countsday9.length; i++) {
                    if (countsday9[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection1.get(i) + " غير مسندة يوم الثلاثاء من 08_10");
                    }
                }
                for (int i = 0; i < countsday10.length; i++) {
                    if (countsday10[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection2.get(i) + " غير مسندة يوم الثلاثاء من 10_12");
                    }
                }
                for (int i = 0; i < countsday11.length; i++) {
                    if (countsday11[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection3.get(i) + " غير مسندة يوم الثلاثاء من 13_15");
                    }
                }
                for (int i = 0; i < countsday12.length; i++) {
                    if (countsday12[i] == 0) {
                        remarques.add("القاعة " + tuesdaySelection4.get(i) + " غير مسندة يوم الثلاثاء من 15_17");
                    }
                }
                for (int i = 0; i < countsday13.length; i++) {
                    if (countsday13[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection1.get(i) + " غير مسندة يوم الأربعاء من 08_10");
                    }
                }
                for (int i = 0; i < countsday14.length; i++) {
                    if (countsday14[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection2.get(i) + " غير مسندة يوم الأربعاء من 10_12");
                    }
                }
                for (int i = 0; i < countsday15.length; i++) {
                    if (countsday15[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection3.get(i) + " غير مسندة يوم الأربعاء من 13_15");
                    }
                }
                for (int i = 0; i < countsday16.length; i++) {
                    if (countsday16[i] == 0) {
                        remarques.add("القاعة " + wednesdaySelection4.get(i) + " غير مسندة يوم الأربعاء من 15_17");
                    }
                }
                for (int i = 0; i < countsday17.length; i++) {
                    if (countsday17[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection1.get(i) + " غير مسندة يوم الخميس من 08_10");
                    }
                }
                for (int i = 0; i < countsday18.length; i++) {
                    if (countsday18[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection2.get(i) + " غير مسندة يوم الخميس من 10_12");
                    }
                }
                for (int i = 0; i < countsday19.length; i++) {
                    if (countsday19[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection3.get(i) + " غير مسندة يوم الخميس من 13_15");
                    }
                }
                for (int i = 0; i < countsday20.length; i++) {
                    if (countsday20[i] == 0) {
                        remarques.add("القاعة " + thursdaySelection4.get(i) + " غير مسندة يوم الخميس من 15_17");
                    }
                }

                // The dialog built here belongs to this click only. Its confirm button calls the
                // general builder instead of createHirassaPdf.
                if (remarques.size() > 0) {
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exam, null);
                    RecyclerView examRv = itemView.findViewById(R.id.examRv);
                    Button okExamBtn = itemView.findViewById(R.id.okExamBtn);
                    Button cancelExamBtn = itemView.findViewById(R.id.cancelExamBtn);

                    okExamBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createHirassaPdfGeneral();
                            dialog.dismiss();
                        }
                    });
                    cancelExamBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    examRemarqueAdapter = new ExamRemarqueAdapter(getContext(), remarques);
                    examRv.setLayoutManager(new LinearLayoutManager(getContext()));
                    examRemarqueAdapter.notifyDataSetChanged();
                    examRv.setAdapter(examRemarqueAdapter);

                    dialog.setCancelable(true);
                    dialog.setView(itemView);
                    dialog.show();
                } else {
                    // No room is uncovered, so the general table is written directly.
                    createHirassaPdfGeneral();
                }

            }
        });


        // Returns the inflated view. By this point every listener is attached and the lists they
        // use have been filled.
        return view;

    }



    /**
     * Looks up the spinner, total label, list and both buttons in the inflated view. Because view
     * must already be set, this can only run after inflate.
     */
    private void teacherFind() {
        teacherMatiereSP =view.findViewById(R.id.teacherExamMatiereSP);
        teacherTotall = view.findViewById(R.id.teacherExamTotall);
        teacherExamListRV = view.findViewById(R.id.teacherExamListRV);
        ExamsaveBtn = view.findViewById(R.id.ExamsaveBtn);
        ExamsaveBtnGeneral = view.findViewById(R.id.ExamsaveBtnGeneral);

    }


    // Four teachers per landscape page, one schedule table in each quarter
    private void createHirassaPdf() {
        // A single document collects all pages. Pages are started and finished in turn, and the
        // whole document is written once at the end.
        PdfDocument pdfDocument = new PdfDocument();
        // One Paint serves every page, so each text size and alignment set on it stays in force
        // until changed again, including across pages.
        Paint paint = new Paint();
        // Each page holds four teachers, so i steps by 4 and the indexes i+1 to i+3 are checked
        // against size. With 10 teachers, pages start at i = 0, 4 and 8, and the last page holds
        // only teachers 8 and 9.
        for (int i=0 ; i<examTeacherList.size(); i=i+4){
            // 842 by 594 points is A4 in landscape. Every page here is given page number 1.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
            PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
            Canvas canvas = myPage.getCanvas();
            paint.setTypeface(typeface);
            // Called before the titles are drawn. The alignment and size lines below then override
            // whatever this call leaves on the shared Paint.
            Common.entete4(paint,canvas,13,getContext());

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(15);
            // The four quarter titles are drawn on every page, even when the last page has fewer
            // than four teachers. The left titles are centred at x = 206 and the right ones at
            // 635, at y = 110 and 400.
            canvas.drawText("جدول الحراسة لاختبار  "+ examData.getTrimestre(), 210 - 4, 120 -  10, paint);
            canvas.drawText("جدول الحراسة لاختبار  "+ examData.getTrimestre(), 635, 120 -10, paint);
            canvas.drawText("جدول الحراسة لاختبار  "+ examData.getTrimestre(), 210 - 4, 410 -10, paint);
            canvas.drawText("جدول الحراسة لاختبار  "+ examData.getTrimestre(), 635, 410 -10, paint);

            // With right alignment, the x given below marks where each name ends, which is the
            // right edge of its table.
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(14);
            // Teacher i always exists because i < size, and its name ends at x = 400. Bottom-half
            // items sit 290 points lower (135 versus 425), and that offset holds for every bottom
            // table below.
            canvas.drawText("الأستــــاذ(ة): "+ examTeacherList.get(i).getNom()+ "  "+ examTeacherList.get(i).getPrenom(), 400, 145 - 10, paint);
            // Teacher i+1 fills the bottom-left quarter, i+2 the top-right and i+3 the
            // bottom-right. Each is drawn only when that index exists.
            if ( i+1 <examTeacherList.size()){
                canvas.drawText("الأستــــاذ(ة): "+ examTeacherList.get(i+1).getNom()+ "  "+ examTeacherList.get(i+1).getPrenom(), 400, 435 - 10, paint);
            }

            if ( i+2 <examTeacherList.size()){
                canvas.drawText("الأستــــاذ(ة): "+ examTeacherList.get(i+2).getNom()+ "  "+ examTeacherList.get(i+2).getPrenom(), 822, 145 - 10, paint);
            }

            if (i+3 <examTeacherList.size()){
                canvas.drawText("الأستــــاذ(ة): "+ examTeacherList.get(i+3).getNom()+ "  "+ examTeacherList.get(i+3).getPrenom(), 822, 435 - 10, paint);
            }

            paint.setTextAlign(Paint.Align.LEFT);
            // Subjects are left-aligned from x = 20 in the left quarters and from x = 440 in the
            // right ones, on the same lines as the names.
            canvas.drawText("المــــادة: "+ examTeacherList.get(i).getMatiere(), 20, 145 - 10, paint);
            if ( i+1 <examTeacherList.size()) {
                canvas.drawText("المــــادة: " + examTeacherList.get(i + 1).getMatiere(), 20, 435 - 10, paint);
            }
            if ( i+2 <examTeacherList.size()) {
                canvas.drawText("المــــادة: " + examTeacherList.get(i + 2).getMatiere(), 440, 145 - 10, paint);
            }
            if ( i+3 <examTeacherList.size()) {
                canvas.drawText("المــــادة: " + examTeacherList.get(i + 3).getMatiere(), 440, 435 - 10, paint);
            }


            paint.setTextSize(13);
            paint.setTextAlign(Paint.Align.CENTER);

            // The header row runs from y = 150 to 170. Five 50-point day columns run from x = 30
            // to 280, then the time column to 340 and the period column to 400. Each label is
            // centred on its column's midpoint, such as 55 for the 30 to 80 column.
            canvas.drawLine(30, 150, 400, 150, paint);
            canvas.drawLine(30, 170, 400, 170, paint);
            canvas.drawLine(30, 150, 30, 170, paint);
            canvas.drawText("الخميس", 55, 165, paint);
            canvas.drawLine(80, 150, 80, 170, paint);
            canvas.drawText("الأربعاء", 105, 165, paint);
            canvas.drawLine(130, 150, 130, 170, paint);
            canvas.drawText("الثلاثاء", 155, 165, paint);
            canvas.drawLine(180, 150, 180, 170, paint);
            canvas.drawText("الإثنين", 205, 165, paint);
            canvas.drawLine(230, 150, 230, 170, paint);
            canvas.drawText("الأحد", 255, 165, paint);
            canvas.drawLine(280, 150, 280, 170, paint);
            canvas.drawText("التوقيت", 305, 165, paint);
            canvas.drawLine(340, 150, 340, 170, paint);
            canvas.drawText("الفترة", 370, 165, paint);
            canvas.drawLine(400, 150, 400, 170, paint);

            // Bottom-left header for teacher i+1, with the same columns 290 points lower, from y =
            // 440 to 460.
            if ( i+1 <examTeacherList.size()) {

                canvas.drawLine(30, 440, 400, 440, paint);
                canvas.drawLine(30, 460, 400, 460, paint);
                canvas.drawLine(30, 440, 30, 460, paint);
                canvas.drawText("الخميس", 55, 455, paint);
                canvas.drawLine(80, 440, 80, 460, paint);
                canvas.drawText("الأربعاء", 105, 455, paint);
                canvas.drawLine(130, 440, 130, 460, paint);
                canvas.drawText("الثلاثاء", 155, 455, paint);
                canvas.drawLine(180, 440, 180, 460, paint);
                canvas.drawText("الإثنين", 205, 455, paint);
                canvas.drawLine(230, 440, 230, 460, paint);
                canvas.drawText("الأحد", 255, 455, paint);
                canvas.drawLine(280, 440, 280, 460, paint);
                canvas.drawText("التوقيت", 305, 455, paint);
                canvas.drawLine(340, 440, 340, 460, paint);
                canvas.drawText("الفترة", 370, 455, paint);
                canvas.drawLine(400, 440, 400, 460, paint);
            }

            if ( i+2 <examTeacherList.size()) {
                // Top-right header. The day columns are the left ones moved 410 points right (440
                // to 690), but the time column runs from 690 to 755 and the period column from 755
                // to 822, both wider than on the left.
                canvas.drawLine(440, 150, 822, 150, paint);
                canvas.drawLine(440, 170, 822, 170, paint);
                canvas.drawLine(440, 150, 440, 170, paint);
                canvas.drawText("الخميس", 465, 165, paint);
                canvas.drawLine(490, 150, 490, 170, paint);
                canvas.drawText("الأربعاء", 515, 165, paint);
                canvas.drawLine(540, 150, 540, 170, paint);
                canvas.drawText("الثلاثاء", 565, 165, paint);
                canvas.drawLine(590, 150, 590, 170, paint);
                canvas.drawText("الإثنين", 615, 165, paint);
                canvas.drawLine(640, 150, 640, 170, paint);
                canvas.drawText("الأحد", 665, 165, paint);
                canvas.drawLine(690, 150, 690, 170, paint);
                canvas.drawText("التوقيت", 725, 165, paint);
                canvas.drawLine(755, 150, 755, 170, paint);
                canvas.drawText("الفترة", 790, 165, paint);
                canvas.drawLine(822, 150, 822, 170, paint);
            }


            if ( i+3 <examTeacherList.size()) {

                // Bottom-right header for teacher i+3, using the top-right geometry moved down 290
                // points.
                canvas.drawLine(440, 440, 822, 440, paint);
                canvas.drawLine(440, 460, 822, 460, paint);
                canvas.drawLine(440, 440, 440, 460, paint);
                canvas.drawText("الخميس", 465, 455, paint);
                canvas.drawLine(490, 440, 490, 460, paint);
                canvas.drawText("الأربعاء", 515, 455, paint);
                canvas.drawLine(540, 440, 540, 460, paint);
                canvas.drawText("الثلاثاء", 565, 455, paint);
                canvas.drawLine(590, 440, 590, 460, paint);
                canvas.drawText("الإثنين", 615, 455, paint);
                canvas.drawLine(640, 440, 640, 460, paint);
                canvas.drawText("الأحد", 665, 455, paint);
                canvas.drawLine(690, 440, 690, 460, paint);
                canvas.drawText("التوقيت", 725, 455, paint);
                canvas.drawLine(755, 440, 755, 460, paint);
                canvas.drawText("الفترة", 790, 455, paint);
                canvas.drawLine(822, 440, 822, 460, paint);
        }



            // The line under the slot 1 row stops at x = 340, leaving the period column open
            // between slots 1 and 2, so that cell spans both rows. The full-width line under slot
            // 2 closes it.
            canvas.drawLine(30, 190, 340, 190, paint);
            canvas.drawLine(30, 170, 30, 190, paint);
            // An empty slot field means the teacher has no room on that day and slot, and the cell
            // is left blank. Otherwise the field's text is centred in its day column.
            if (!examTeacherList.get(i).getJ1().equals(""))
                canvas.drawText(examTeacherList.get(i).getJ1(), 55, 185, paint);
            canvas.drawLine(80, 170, 80, 190, paint);
            if (!examTeacherList.get(i).getR1().equals(""))
                canvas.drawText(examTeacherList.get(i).getR1(), 105, 185, paint);
            canvas.drawLine(130, 170, 130, 190, paint);
            if (!examTeacherList.get(i).getM1().equals(""))
                canvas.drawText(examTeacherList.get(i).getM1(), 155, 185, paint);
            canvas.drawLine(180, 170, 180, 190, paint);
            if (!examTeacherList.get(i).getL1().equals(""))
                canvas.drawText(examTeacherList.get(i).getL1(), 205, 185, paint);
            canvas.drawLine(230, 170, 230, 190, paint);
            if (!examTeacherList.get(i).getD1().equals(""))
                canvas.drawText(examTeacherList.get(i).getD1(), 255, 185, paint);
            canvas.drawLine(280, 170, 280, 190, paint);

            // Slot 1 is labelled with the hours 08 to 10, matching the hours named in the coverage
            // messages for slot 1.
            canvas.drawText("10 - 08", 305, 185, paint);
            canvas.drawLine(340, 170, 340, 190, paint);
            // Drawn at y = 200, below the 190 row line, which places it near the middle of the
            // two-row period cell from 170 to 210.
            canvas.drawText("صباحا", 370, 200, paint);
            canvas.drawLine(400, 170, 400, 190, paint);


            // Slot 1 row of the bottom-left table, filled from teacher i+1. It is the top-left row
            // moved down 290 points.
            if ( i+1 <examTeacherList.size()) {
                canvas.drawLine(30, 480, 340, 480, paint);
                canvas.drawLine(30, 460, 30, 480, paint);
                if (!examTeacherList.get(i + 1).getJ1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getJ1(), 55, 475, paint);
                canvas.drawLine(80, 460, 80, 480, paint);
                if (!examTeacherList.get(i + 1).getR1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getR1(), 105, 475, paint);
                canvas.drawLine(130, 460, 130, 480, paint);
                if (!examTeacherList.get(i + 1).getM1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getM1(), 155, 475, paint);
                canvas.drawLine(180, 460, 180, 480, paint);
                if (!examTeacherList.get(i + 1).getL1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getL1(), 205, 475, paint);
                canvas.drawLine(230, 460, 230, 480, paint);
                if (!examTeacherList.get(i + 1).getD1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getD1(), 255, 475, paint);
                canvas.drawLine(280, 460, 280, 480, paint);
                canvas.drawText("10 - 08", 305, 475, paint);
                canvas.drawLine(340, 460, 340, 480, paint);
                canvas.drawText("صباحا", 370, 490, paint);
                canvas.drawLine(400, 460, 400, 480, paint);
            }



            // Slot 1 row of the top-right table, filled from teacher i+2. As in the header, the
            // time text is centred at 725 and the period text at 790.
            if ( i+2 <examTeacherList.size()) {

                canvas.drawLine(440, 190, 755, 190, paint);
                canvas.drawLine(440, 170, 440, 190, paint);
                if (!examTeacherList.get(i + 2).getJ1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getJ1(), 465, 185, paint);
                canvas.drawLine(490, 170, 490, 190, paint);
                if (!examTeacherList.get(i + 2).getR1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getR1(), 515, 185, paint);
                canvas.drawLine(540, 170, 540, 190, paint);
                if (!examTeacherList.get(i + 2).getM1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getM1(), 565, 185, paint);
                canvas.drawLine(590, 170, 590, 190, paint);
                if (!examTeacherList.get(i + 2).getL1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getL1(), 615, 185, paint);
                canvas.drawLine(640, 170, 640, 190, paint);
                if (!examTeacherList.get(i + 2).getD1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getD1(), 665, 185, paint);
                canvas.drawLine(690, 170, 690, 190, paint);

                canvas.drawText("10 - 08", 725, 185, paint);
                canvas.drawLine(755, 170, 755, 190, paint);
                canvas.drawText("صباحا", 790, 200, paint);
                canvas.drawLine(822, 170, 822, 190, paint);
            }

            // Slot 1 row of the bottom-right table, filled from teacher i+3, with the top-right
            // geometry moved down 290 points.
            if ( i+3 <examTeacherList.size()) {

                canvas.drawLine(440, 480, 755, 480, paint);
                canvas.drawLine(440, 460, 440, 480, paint);
                if (!examTeacherList.get(i + 3).getJ1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getJ1(), 465, 475, paint);
                canvas.drawLine(490, 460, 490, 480, paint);
                if (!examTeacherList.get(i + 3).getR1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getR1(), 515, 475, paint);
                canvas.drawLine(540, 460, 540, 480, paint);
                if (!examTeacherList.get(i + 3).getM1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getM1(), 565, 475, paint);
                canvas.drawLine(590, 460, 590, 480, paint);
                if (!examTeacherList.get(i + 3).getL1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getL1(), 615, 475, paint);
                canvas.drawLine(640, 460, 640, 480, paint);
                if (!examTeacherList.get(i + 3).getD1().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getD1(), 665, 475, paint);
                canvas.drawLine(690, 460, 690, 480, paint);

                canvas.drawText("10 - 08", 725, 475, paint);
                canvas.drawLine(755, 460, 755, 480, paint);
                canvas.drawText("صباحا", 790, 490, paint);
                canvas.drawLine(822, 460, 822, 480, paint);
            }




            // Slot 2 row. Its bottom line runs the full width to 400 and closes the morning period
            // cell, so no period text is drawn in this row.
            canvas.drawLine(30, 210, 400, 210, paint);
            canvas.drawLine(30, 190, 30, 210, paint);
            if (!examTeacherList.get(i ).getJ2().equals(""))
                canvas.drawText(examTeacherList.get(i ).getJ2(), 55, 205, paint);
            canvas.drawLine(80, 190, 80, 210, paint);
            if (!examTeacherList.get(i ).getR2().equals(""))
                canvas.drawText(examTeacherList.get(i ).getR2(), 105, 205, paint);
            canvas.drawLine(130, 190, 130, 210, paint);
            if (!examTeacherList.get(i ).getM2().equals(""))
                canvas.drawText(examTeacherList.get(i ).getM2(), 155, 205, paint);
            canvas.drawLine(180, 190, 180, 210, paint);
            if (!examTeacherList.get(i ).getL2().equals(""))
                canvas.drawText(examTeacherList.get(i ).getL2(), 205, 205, paint);
            canvas.drawLine(230, 190, 230, 210, paint);
            if (!examTeacherList.get(i ).getD2().equals(""))
                canvas.drawText(examTeacherList.get(i ).getD2(), 255, 205, paint);
            canvas.drawLine(280, 190, 280, 210, paint);

            // Slot 2 is labelled with the hours 10 to 12.
            canvas.drawText("12 - 10", 305, 205, paint);
            canvas.drawLine(340, 190, 340, 210, paint);
            canvas.drawLine(400, 190, 400, 210, paint);

            // The slot 2 rows for i+1, i+2 and i+3 repeat the top-left row at the same offsets as
            // the slot 1 rows: 290 points lower for bottom tables, and the right-hand columns for
            // right tables.
            if ( i+1 <examTeacherList.size()) {
                canvas.drawLine(30, 500, 400, 500, paint);
                canvas.drawLine(30, 480, 30, 500, paint);
                if (!examTeacherList.get(i + 1).getJ2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getJ2(), 55, 495, paint);
                canvas.drawLine(80, 480, 80, 500, paint);
                if (!examTeacherList.get(i + 1).getR2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getR2(), 105, 495, paint);
                canvas.drawLine(130, 480, 130, 500, paint);
                if (!examTeacherList.get(i + 1).getM2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getM2(), 155, 495, paint);
                canvas.drawLine(180, 480, 180, 500, paint);
                if (!examTeacherList.get(i + 1).getL2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getL2(), 205, 495, paint);
                canvas.drawLine(230, 480, 230, 500, paint);
                if (!examTeacherList.get(i + 1).getD2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getD2(), 255, 495, paint);
                canvas.drawLine(280, 480, 280, 500, paint);
                canvas.drawText("12 - 10", 305, 495, paint);
                canvas.drawLine(340, 480, 340, 500, paint);
                canvas.drawLine(400, 480, 400, 500, paint);
            }



            if ( i+2 <examTeacherList.size()) {
                canvas.drawLine(440, 210, 822, 210, paint);
                canvas.drawLine(440, 190, 440, 210, paint);
                if (!examTeacherList.get(i + 2).getJ2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getJ2(), 465, 205, paint);
                canvas.drawLine(490, 190, 490, 210, paint);
                if (!examTeacherList.get(i + 2).getR2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getR2(), 515, 205, paint);
                canvas.drawLine(540, 190, 540, 210, paint);
                if (!examTeacherList.get(i + 2).getM2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getM2(), 565, 205, paint);
                canvas.drawLine(590, 190, 590, 210, paint);
                if (!examTeacherList.get(i + 2).getL2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getL2(), 615, 205, paint);
                canvas.drawLine(640, 190, 640, 210, paint);
                if (!examTeacherList.get(i + 2).getD2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getD2(), 665, 205, paint);
                canvas.drawLine(690, 190, 690, 210, paint);
                canvas.drawText("12 - 10", 725, 205, paint);
                canvas.drawLine(755, 190, 755, 210, paint);
                canvas.drawLine(822, 190, 822, 210, paint);
            }
            if ( i+3 <examTeacherList.size()) {
                canvas.drawLine(440, 500, 822, 500, paint);
                canvas.drawLine(440, 480, 440, 500, paint);
                if (!examTeacherList.get(i + 3).getJ2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getJ2(), 465, 495, paint);
                canvas.drawLine(490, 480, 490, 500, paint);
                if (!examTeacherList.get(i + 3).getR2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getR2(), 515, 495, paint);
                canvas.drawLine(540, 480, 540, 500, paint);
                if (!examTeacherList.get(i + 3).getM2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getM2(), 565, 495, paint);
                canvas.drawLine(590, 480, 590, 500, paint);
                if (!examTeacherList.get(i + 3).getL2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getL2(), 615, 495, paint);
                canvas.drawLine(640, 480, 640, 500, paint);
                if (!examTeacherList.get(i + 3).getD2().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getD2(), 665, 495, paint);
                canvas.drawLine(690, 480, 690, 500, paint);
                canvas.drawText("12 - 10", 725, 495, paint);
                canvas.drawLine(755, 480, 755, 500, paint);
                canvas.drawLine(822, 480, 822, 500, paint);
            }

            // The slot 3 row starts the afternoon block. Its bottom line again stops at 340, so
            // the afternoon period cell spans slots 3 and 4, and the period label is drawn at y =
            // 240 inside it.
            canvas.drawLine(30, 230, 340, 230, paint);
            canvas.drawLine(30, 210, 30, 230, paint);
            if (!examTeacherList.get(i ).getJ3().equals(""))
                canvas.drawText(examTeacherList.get(i ).getJ3(), 55, 225, paint);
            canvas.drawLine(80, 210, 80, 230, paint);
            if (!examTeacherList.get(i ).getR3().equals(""))
                canvas.drawText(examTeacherList.get(i ).getR3(), 105, 225, paint);
            canvas.drawLine(130, 210, 130, 230, paint);
            if (!examTeacherList.get(i ).getM3().equals(""))
                canvas.drawText(examTeacherList.get(i ).getM3(), 155, 225, paint);
            canvas.drawLine(180, 210, 180, 230, paint);
            if (!examTeacherList.get(i ).getL3().equals(""))
                canvas.drawText(examTeacherList.get(i ).getL3(), 205, 225, paint);
            canvas.drawLine(230, 210, 230, 230, paint);
            if (!examTeacherList.get(i ).getD3().equals(""))
                canvas.drawText(examTeacherList.get(i ).getD3(), 255, 225, paint);
            canvas.drawLine(280, 210, 280, 230, paint);

            // Slot 3 is labelled with the hours 13 to 15.
            canvas.drawText("15 - 13", 305, 225, paint);
            canvas.drawLine(340, 210, 340, 230, paint);
            canvas.drawText("مساءً", 370, 240, paint);
            canvas.drawLine(400, 210, 400, 230, paint);


            if ( i+1 <examTeacherList.size()) {
                canvas.drawLine(30, 520, 340, 520, paint);
                canvas.drawLine(30, 500, 30, 520, paint);
                if (!examTeacherList.get(i + 1).getJ3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getJ3(), 55, 515, paint);
                canvas.drawLine(80, 500, 80, 520, paint);
                if (!examTeacherList.get(i + 1).getR3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getR3(), 105, 515, paint);
                canvas.drawLine(130, 500, 130, 520, paint);
                if (!examTeacherList.get(i + 1).getM3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getM3(), 155, 515, paint);
                canvas.drawLine(180, 500, 180, 520, paint);
                if (!examTeacherList.get(i + 1).getL3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getL3(), 205, 515, paint);
                canvas.drawLine(230, 500, 230, 520, paint);
                if (!examTeacherList.get(i + 1).getD3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getD3(), 255, 515, paint);
                canvas.drawLine(280, 500, 280, 520, paint);
                canvas.drawText("15 - 13", 305, 515, paint);
                canvas.drawLine(340, 500, 340, 520, paint);
                canvas.drawText("مساءً", 370, 530, paint);
                canvas.drawLine(400, 500, 400, 520, paint);

            }



            if ( i+2 <examTeacherList.size()) {
                canvas.drawLine(440, 230, 755, 230, paint);
                canvas.drawLine(440, 210, 440, 230, paint);
                if (!examTeacherList.get(i + 2).getJ3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getJ3(), 465, 225, paint);
                canvas.drawLine(490, 210, 490, 230, paint);
                if (!examTeacherList.get(i + 2).getR3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getR3(), 515, 225, paint);
                canvas.drawLine(540, 210, 540, 230, paint);
                if (!examTeacherList.get(i + 2).getM3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getM3(), 565, 225, paint);
                canvas.drawLine(590, 210, 590, 230, paint);
                if (!examTeacherList.get(i + 2).getL3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getL3(), 615, 225, paint);
                canvas.drawLine(640, 210, 640, 230, paint);
                if (!examTeacherList.get(i + 2).getD3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getD3(), 665, 225, paint);
                canvas.drawLine(690, 210, 690, 230, paint);

                canvas.drawText("15 - 13", 725, 225, paint);
                canvas.drawLine(755, 210, 755, 230, paint);
                canvas.drawText("مساءً", 790, 240, paint);
                canvas.drawLine(822, 210, 822, 230, paint);
            }


            if ( i+3 <examTeacherList.size()) {
                canvas.drawLine(440, 520, 755, 520, paint);
                canvas.drawLine(440, 500, 440, 520, paint);
                if (!examTeacherList.get(i + 3).getJ3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getJ3(), 465, 515, paint);
                canvas.drawLine(490, 500, 490, 520, paint);
                if (!examTeacherList.get(i + 3).getR3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getR3(), 515, 515, paint);
                canvas.drawLine(540, 500, 540, 520, paint);
                if (!examTeacherList.get(i + 3).getM3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getM3(), 565, 515, paint);
                canvas.drawLine(590, 500, 590, 520, paint);
                if (!examTeacherList.get(i + 3).getL3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getL3(), 615, 515, paint);
                canvas.drawLine(640, 500, 640, 520, paint);
                if (!examTeacherList.get(i + 3).getD3().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getD3(), 665, 515, paint);
                canvas.drawLine(690, 500, 690, 520, paint);
                canvas.drawText("15 - 13", 725, 515, paint);
                canvas.drawLine(755, 500, 755, 520, paint);
                canvas.drawText("مساءً", 790, 530, paint);
                canvas.drawLine(822, 500, 822, 520, paint);
            }





            // Slot 4 row, labelled with the hours 15 to 17. Its full-width bottom line at y = 250
            // closes the table.
            canvas.drawLine(30, 250, 400, 250, paint);
            canvas.drawLine(30, 230, 30, 250, paint);
            if (!examTeacherList.get(i ).getJ4().equals(""))
                canvas.drawText(examTeacherList.get(i ).getJ4(), 55, 245, paint);
            canvas.drawLine(80, 230, 80, 250, paint);
            if (!examTeacherList.get(i ).getR4().equals(""))
                canvas.drawText(examTeacherList.get(i ).getR4(), 105, 245, paint);
            canvas.drawLine(130, 230, 130, 250, paint);
            if (!examTeacherList.get(i ).getM4().equals(""))
                canvas.drawText(examTeacherList.get(i ).getM4(), 155, 245, paint);
            canvas.drawLine(180, 230, 180, 250, paint);
            if (!examTeacherList.get(i ).getL4().equals(""))
                canvas.drawText(examTeacherList.get(i ).getL4(), 205, 245, paint);
            canvas.drawLine(230, 230, 230, 250, paint);
            if (!examTeacherList.get(i ).getD4().equals(""))
                canvas.drawText(examTeacherList.get(i ).getD4(), 255, 245, paint);
            canvas.drawLine(280, 230, 280, 250, paint);

            canvas.drawText("17 - 15", 305, 245, paint);
            canvas.drawLine(340, 230, 340, 250, paint);
            canvas.drawLine(400, 230, 400, 250, paint);

            // A label is drawn under each table: at x = 80 under the left tables and x = 500 under
            // the right ones, just below the table's last line.
            canvas.drawText("المدير(ة)", 80, 265, paint);


            if ( i+1 <examTeacherList.size()) {
                canvas.drawLine(30, 540, 400, 540, paint);
                canvas.drawLine(30, 520, 30, 540, paint);
                if (!examTeacherList.get(i + 1).getJ4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getJ4(), 55, 535, paint);
                canvas.drawLine(80, 520, 80, 540, paint);
                if (!examTeacherList.get(i + 1).getR4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getR4(), 105, 535, paint);
                canvas.drawLine(130, 520, 130, 540, paint);
                if (!examTeacherList.get(i + 1).getM4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getM4(), 155, 535, paint);
                canvas.drawLine(180, 520, 180, 540, paint);
                if (!examTeacherList.get(i + 1).getL4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getL4(), 205, 535, paint);
                canvas.drawLine(230, 520, 230, 540, paint);
                if (!examTeacherList.get(i + 1).getD4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 1).getD4(), 255, 535, paint);
                canvas.drawLine(280, 520, 280, 540, paint);
                canvas.drawText("17 - 15", 305, 535, paint);
                canvas.drawLine(340, 520, 340, 540, paint);
                canvas.drawLine(400, 520, 400, 540, paint);
                canvas.drawText("المدير(ة)", 80, 560, paint);

            }


            if ( i+2 <examTeacherList.size()) {
                canvas.drawLine(440, 250, 822, 250, paint);
                canvas.drawLine(440, 230, 440, 250, paint);
                if (!examTeacherList.get(i + 2).getJ4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getJ4(), 465, 245, paint);
                canvas.drawLine(490, 230, 490, 250, paint);
                if (!examTeacherList.get(i + 2).getR4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getR4(), 515, 245, paint);
                canvas.drawLine(540, 230, 540, 250, paint);
                if (!examTeacherList.get(i + 2).getM4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getM4(), 565, 245, paint);
                canvas.drawLine(590, 230, 590, 250, paint);
                if (!examTeacherList.get(i + 2).getL4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getL4(), 615, 245, paint);
                canvas.drawLine(640, 230, 640, 250, paint);
                if (!examTeacherList.get(i + 2).getD4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 2).getD4(), 665, 245, paint);
                canvas.drawLine(690, 230, 690, 250, paint);

                canvas.drawText("17 - 15", 725, 245, paint);
                canvas.drawLine(755, 230, 755, 250, paint);

                canvas.drawLine(822, 230, 822, 250, paint);
                canvas.drawText("المدير(ة)", 500, 265, paint);
            }
            if ( i+3 <examTeacherList.size()) {
                canvas.drawLine(440, 540, 822, 540, paint);
                canvas.drawLine(440, 520, 440, 540, paint);
                if (!examTeacherList.get(i + 3).getJ4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getJ4(), 465, 535, paint);
                canvas.drawLine(490, 520, 490, 540, paint);
                if (!examTeacherList.get(i + 3).getR4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getR4(), 515, 535, paint);
                canvas.drawLine(540, 520, 540, 540, paint);
                if (!examTeacherList.get(i + 3).getM4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getM4(), 565, 535, paint);
                canvas.drawLine(590, 520, 590, 540, paint);
                if (!examTeacherList.get(i + 3).getL4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getL4(), 615, 535, paint);
                canvas.drawLine(640, 520, 640, 540, paint);
                if (!examTeacherList.get(i + 3).getD4().equals(""))
                    canvas.drawText(examTeacherList.get(i + 3).getD4(), 665, 535, paint);
                canvas.drawLine(690, 520, 690, 540, paint);

                canvas.drawText("17 - 15", 725, 535, paint);
                canvas.drawLine(755, 520, 755, 540, paint);
                canvas.drawLine(822, 520, 822, 540, paint);

                canvas.drawText("المدير(ة)", 500, 560, paint);
            }




            // Each page is finished before the next startPage. PdfDocument allows only one open
            // page at a time, and writeTo needs every page finished.
            pdfDocument.finishPage(myPage);
        }

        // Both PDFs are saved under the Downloads/SchoolApp folder of the path from Common. mkdirs
        // creates any missing parents.
        String baseDir = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(getContext()), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");

        // The result of mkdirs is not checked. If the folder cannot be created, the failure
        // surfaces later as the FileOutputStream exception caught below.
        folder = new File(baseDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Both PDF builders write into this same subfolder of SchoolApp.
        folder2 = new File(folder,"جدول الحراسة");
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
        // The name is built from the fixed title and examData's trimestre. Exporting again for the
        // same trimestre therefore replaces the earlier file, because FileOutputStream truncates
        // an existing file.
        File myFile = new File(folder2,"جدول الحراسة "+ ExamTeacherListFragment.examData.getTrimestre()+".pdf");



        try {
            // Any IOException, including a file that cannot be opened, skips openPdf and the
            // toast, and only the stack trace is printed.
            pdfDocument.writeTo(new FileOutputStream(myFile));
            // openPdf receives the subfolder name and the file name without its .pdf suffix, and
            // runs only after writeTo has returned.
            Common.openPdf(getContext(), "جدول الحراسة","جدول الحراسة "+ExamTeacherListFragment.examData.getTrimestre());
            Toast.makeText(getContext(), "PDF saved successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closed after both the success path and a caught IOException, which releases the
        // document's pages.
        pdfDocument.close();

    }


    // One row per teacher: rows 0-37 on the first page, 38-81 on the second, the rest on a third
    private void createHirassaPdfGeneral() {
        // Unlike createHirassaPdf, this draws one row per teacher on portrait pages. Each row
        // shows the rooms for slots 1 and 3 of each day and a worked-day total.
        Paint paint = new Paint();
        PdfDocument pdfDocument = new PdfDocument();
        // 594 by 842 points is A4 in portrait. This one PageInfo serves every page, so all pages
        // share its size and page number 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(594, 842, 1).create();
        PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
        Canvas canvas = myPage.getCanvas();
        paint.setTypeface(typeface);
        // Common.entete1 gets the paint, canvas, three numbers and the context. The title below
        // sets its own size and alignment afterwards, so it does not depend on what this call
        // leaves on the Paint.
        Common.entete1(paint, canvas, 14, 17, 15, getContext());


        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
        // Centred at x = 297, half the page width.
        canvas.drawText("البرنامج العام لحراسة  اختبارات "+ ExamTeacherListFragment.examData.getTrimestre(), 297, 85, paint);
        // Size 13 and CENTER alignment stay in force for the header and for every later page,
        // because the same Paint is reused.
        paint.setTextSize(13);

        // The header band runs from y = 100 to 135. From left to right the columns are: worked
        // days 15 to 70, five 58-point day blocks from 70 to 360, subject 360 to 437, name 437 to
        // 545, and row number 545 to 575.
        canvas.drawLine(15, 100, 575, 100, paint);
        canvas.drawLine(15, 135, 575, 135, paint);
        canvas.drawLine(15, 100, 15, 135, paint);
        // The worked-days heading takes two lines, at y = 115 and 130.
        canvas.drawText("عدد أيام", 43, 115, paint);
        canvas.drawText("العمل", 43, 130, paint);
        canvas.drawLine(70, 100, 70, 135, paint);

        // A line at y = 120, drawn across the day blocks only, separates the day names above from
        // the two sub-column letters below.
        canvas.drawLine(70, 120, 360, 120, paint);

        // Each day block is split at its middle. Thursday runs from 70 to 128 and splits at 98,
        // with one letter at 84 in the left half and the other at 114 in the right half. The same
        // pattern repeats 58 points further right for each day, up to Sunday at 302 to 360.
        canvas.drawText("الخميس", 98, 115, paint);
        canvas.drawLine(128, 100, 128, 135, paint);
        canvas.drawLine(98, 120, 98, 135, paint);
        canvas.drawText("م", 84, 130, paint);
        canvas.drawText("ص", 114, 130, paint);

        canvas.drawText("الأربعاء", 156, 115, paint);
        canvas.drawLine(186, 100, 186, 135, paint);
        canvas.drawLine(156, 120, 156, 135, paint);
        canvas.drawText("م", 142, 130, paint);
        canvas.drawText("ص", 172, 130, paint);

        canvas.drawText("الثلاثاء", 214, 115, paint);
        canvas.drawLine(244, 100, 244, 135, paint);
        canvas.drawLine(214, 120, 214, 135, paint);
        canvas.drawText("م", 200, 130, paint);
        canvas.drawText("ص", 230, 130, paint);

        canvas.drawText("الإثنين", 272, 115, paint);
        canvas.drawLine(302, 100, 302, 135, paint);
        canvas.drawLine(272, 120, 272, 135, paint);
        canvas.drawText("م", 258, 130, paint);
        canvas.drawText("ص", 288, 130, paint);

        canvas.drawText("الأحد", 330, 115, paint);
        canvas.drawLine(360, 100, 360, 135, paint);
        canvas.drawLine(330, 120, 330, 135, paint);
        canvas.drawText("م", 316, 130, paint);
        canvas.drawText("ص", 346, 130, paint);

        // The subject column ends at 437, and its heading is centred at 398, the column's
        // midpoint.
        canvas.drawLine(437, 100, 437, 135, paint);
        canvas.drawText("المادة", 398, 122, paint);

        canvas.drawLine(545, 100, 545, 135, paint);
        canvas.drawText("الإسم واللقب", 491, 122, paint);
        canvas.drawLine(575, 100, 575, 135, paint);
        canvas.drawText("الرقم", 560, 122, paint);

        // start is the text baseline and startX the bottom line of the current row, 6 points
        // apart. The first row spans 135 to 153 with its text at 147, and both values grow by 18
        // per row.
        int start = 147;
        int startX = 153;
        // This loop draws rows 0 to 37. Once i passes 37 the branch below takes over, and control
        // does not come back to this loop.
        for(int i=0; i<examTeacherList.size(); i++){
            // Reached only when there are more than 38 teachers. The first page was already
            // finished when i was 37.
            if(i>37 ) {
                // Setting i to size ends this loop at its next check. The break at the end of the
                // branch leaves the loop in any case.
                i = examTeacherList.size();
                // Starts the second page, reusing pageInfo. The paint keeps size 13 and CENTER
                // alignment from the first page.
                myPage = pdfDocument.startPage(pageInfo);
                canvas = myPage.getCanvas();
                // On follow-on pages the table starts with a line at y = 20 and has no header row.
                // The first row's text sits at 32 and its bottom line at 38.
                canvas.drawLine(15, 20, 575, 20, paint);
                start = 32;
                startX = 20 + 18;
                // This page takes rows 38 to 81, 44 rows in all. The last row's bottom line is at
                // 38 + 43 × 18 = 812.
                for (int j = 38; j < examTeacherList.size(); j++) {
                    // More than 82 teachers. The second page was finished when j was 81, so a
                    // third page starts here.
                    if (j > 81) {

                        j = examTeacherList.size();
                        myPage = pdfDocument.startPage(pageInfo);
                        canvas = myPage.getCanvas();
                        canvas.drawLine(15, 20, 575, 20, paint);
                        start = 32;
                        startX = 20 + 18;

                        // Every remaining row from 82 on goes to the third page, and no later
                        // check starts a fourth page.
                        for (int l = 82; l < examTeacherList.size(); l++) {
                            // Each third-page row first draws its bottom line and left wall, then
                            // the inner walls with the cell text between them.
                            canvas.drawLine(15, startX, 575, startX, paint);
                            canvas.drawLine(15, startX - 18, 15, startX, paint);

                            // Worked days: each non-empty slot field adds 0.25, so four slots make
                            // one day and all twenty make 5.0. A teacher with both Sunday morning
                            // slots and all four Tuesday slots gets 6 × 0.25 = 1.5.
                            double heureTravil =0;
                            if (!examTeacherList.get(l).getD1().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getD2().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getD3().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getD4().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getL1().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getL2().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getL3().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getL4().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getM1().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getM2().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getM3().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getM4().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getR1().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getR2().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getR3().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getR4().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getJ1().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getJ2().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getJ3().equals(""))
                                heureTravil= heureTravil +0.25;
                            if (!examTeacherList.get(l).getJ4().equals(""))
                                heureTravil= heureTravil +0.25;

                            canvas.drawLine(70, startX - 18, 70, startX, paint);
                            // String.valueOf on a double always prints a decimal part, such as
                            // "1.5", "2.0" or "0.0".
                            canvas.drawText(String.valueOf(heureTravil), 43, start, paint);
                            canvas.drawLine(98, startX - 18, 98, startX, paint);
                            // In each day block the left sub-column shows slot 3 and the right one
                            // shows slot 1. Slots 2 and 4 count toward the total but are not
                            // printed.
                            if (!examTeacherList.get(l).getJ3().equals(""))
                                canvas.drawText(examTeacherList.get(l).getJ3(), 84, start, paint);
                            canvas.drawLine(128, startX - 18, 128, startX, paint);
                            if (!examTeacherList.get(l).getJ1().equals(""))
                                canvas.drawText(examTeacherList.get(l).getJ1(), 114, start, paint);
                            canvas.drawLine(156, startX - 18, 156, startX, paint);
                            if (!examTeacherList.get(l).getR3().equals(""))
                                canvas.drawText(examTeacherList.get(l).getR3(), 142, start, paint);
                            canvas.drawLine(186, startX - 18, 186, startX, paint);
                            if (!examTeacherList.get(l).getR1().equals(""))
                                canvas.drawText(examTeacherList.get(l).getR1(), 172, start, paint);
                            canvas.drawLine(214, startX - 18, 214, startX, paint);
                            if (!examTeacherList.get(l).getM3().equals(""))
                                canvas.drawText(examTeacherList.get(l).getM3(), 200, start, paint);
                            canvas.drawLine(244, startX - 18, 244, startX, paint);
                            if (!examTeacherList.get(l).getM1().equals(""))
                                canvas.drawText(examTeacherList.get(l).getM1(), 230, start, paint);
                            canvas.drawLine(272, startX - 18, 272, startX, paint);
                            if (!examTeacherList.get(l).getL3().equals(""))
                                canvas.drawText(examTeacherList.get(l).getL3(), 258, start, paint);
                            canvas.drawLine(302, startX - 18, 302, startX, paint);
                            if (!examTeacherList.get(l).getL1().equals(""))
                                canvas.drawText(examTeacherList.get(l).getL1(), 288, start, paint);
                            canvas.drawLine(330, startX - 18, 330, startX, paint);
                            if (!examTeacherList.get(l).getD3().equals(""))
                                canvas.drawText(examTeacherList.get(l).getD3(), 316, start, paint);
                            canvas.drawLine(360, startX - 18, 360, startX, paint);
                            if (!examTeacherList.get(l).getD1().equals(""))
                                canvas.drawText(examTeacherList.get(l).getD1(), 346, start, paint);
                            // Subject and name are drawn at size 12 to fit their columns. The size
                            // goes back to 13 before the row number.
                            paint.setTextSize(12);
                            canvas.drawLine(437, startX - 18, 437, startX, paint);

                            // Ten full subject names are swapped for shorter labels to fit the
                            // 77-point subject column. Any other subject is printed unchanged.
                            if (examTeacherList.get(l).getMatiere().equals("علوم الطبيعية والحياة"))
                                canvas.drawText("علوم ط", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("التربية البدنية والرياضية"))
                                canvas.drawText("ت بدنية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("التاريخ والجغرافيا"))
                                canvas.drawText("تاريخ وجغرافيا", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("العلوم الاقتصادية"))
                                canvas.drawText("علوم اقتصادية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("اللغة الإنجليزية"))
                                canvas.drawText("الإنجليزية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("اللغة الفرنسية"))
                                canvas.drawText("الفرنسية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("العلوم الفيزيائية"))
                                canvas.drawText("فيزياء", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("العلوم الإسلامية"))
                                canvas.drawText("اسلامية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("الهندسة المدنية"))
                                canvas.drawText("هـ مدنية", 398, start, paint);
                            else if (examTeacherList.get(l).getMatiere().equals("الهندسة الكهربائية"))
                                canvas.drawText("هـ كهربائية", 398, start, paint);
                            else canvas.drawText(examTeacherList.get(l).getMatiere(), 398, start, paint);

                            canvas.drawLine(545, startX - 18, 545, startX, paint);
                            canvas.drawText(examTeacherList.get(l).getNom() + " " + examTeacherList.get(l).getPrenom(), 491, start, paint);
                            paint.setTextSize(13);
                            canvas.drawLine(575, startX - 18, 575, startX, paint);
                            // Row numbers are one-based and continue across pages, so the first
                            // row on the third page shows 83.
                            canvas.drawText(String.valueOf(l + 1), 560, start,  paint);

                            // Both values move down by the row height of 18 points.
                            start = start + 18;
                            startX = startX + 18;
                        }

                        // Finishes the third page and leaves the second-page loop. The first-page
                        // loop is left by the break further down.
                        pdfDocument.finishPage(myPage);
                        break;
                    }
                    // Rows 38 to 81 of the second page use the same cells and worked-day total as
                    // the first-page rows below.
                    double heureTravil =0;
                    if (!examTeacherList.get(j).getD1().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getD2().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getD3().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getD4().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getL1().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getL2().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getL3().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getL4().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getM1().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getM2().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getM3().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getM4().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getR1().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getR2().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getR3().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getR4().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getJ1().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getJ2().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getJ3().equals(""))
                        heureTravil= heureTravil +0.25;
                    if (!examTeacherList.get(j).getJ4().equals(""))
                        heureTravil= heureTravil +0.25;

                    canvas.drawLine(15, startX, 575, startX, paint);
                    canvas.drawLine(15, startX - 18, 15, startX, paint);
                    canvas.drawLine(70, startX - 18, 70, startX, paint);
                    // The worked-day total goes in the leftmost column, centred at 43.
                    canvas.drawText(String.valueOf(heureTravil), 43, start, paint);
                    canvas.drawLine(98, startX - 18, 98, startX, paint);
                    if (!examTeacherList.get(j).getJ3().equals(""))
                        canvas.drawText(examTeacherList.get(j).getJ3(), 84, start, paint);
                    canvas.drawLine(128, startX - 18, 128, startX, paint);
                    if (!examTeacherList.get(j).getJ1().equals(""))
                        canvas.drawText(examTeacherList.get(j).getJ1(), 114, start, paint);
                    canvas.drawLine(156, startX - 18, 156, startX, paint);
                    if (!examTeacherList.get(j).getR3().equals(""))
                        canvas.drawText(examTeacherList.get(j).getR3(), 142, start, paint);
                    canvas.drawLine(186, startX - 18, 186, startX, paint);
                    if (!examTeacherList.get(j).getR1().equals(""))
                        canvas.drawText(examTeacherList.get(j).getR1(), 172, start, paint);
                    canvas.drawLine(214, startX - 18, 214, startX, paint);
                    if (!examTeacherList.get(j).getM3().equals(""))
                        canvas.drawText(examTeacherList.get(j).getM3(), 200, start, paint);
                    canvas.drawLine(244, startX - 18, 244, startX, paint);
                    if (!examTeacherList.get(j).getM1().equals(""))
                        canvas.drawText(examTeacherList.get(j).getM1(), 230, start, paint);
                    canvas.drawLine(272, startX - 18, 272, startX, paint);
                    if (!examTeacherList.get(j).getL3().equals(""))
                        canvas.drawText(examTeacherList.get(j).getL3(), 258, start, paint);
                    canvas.drawLine(302, startX - 18, 302, startX, paint);
                    if (!examTeacherList.get(j).getL1().equals(""))
                        canvas.drawText(examTeacherList.get(j).getL1(), 288, start, paint);
                    canvas.drawLine(330, startX - 18, 330, startX, paint);
                    if (!examTeacherList.get(j).getD3().equals(""))
                        canvas.drawText(examTeacherList.get(j).getD3(), 316, start, paint);
                    canvas.drawLine(360, startX - 18, 360, startX, paint);
                    if (!examTeacherList.get(j).getD1().equals(""))
                        canvas.drawText(examTeacherList.get(j).getD1(), 346, start, paint);
                    paint.setTextSize(12);
                    canvas.drawLine(437, startX - 18, 437, startX, paint);

                    if (examTeacherList.get(j).getMatiere().equals("علوم الطبيعية والحياة"))
                        canvas.drawText("علوم ط", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("التربية البدنية والرياضية"))
                        canvas.drawText("ت بدنية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("التاريخ والجغرافيا"))
                        canvas.drawText("تاريخ وجغرافيا", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("العلوم الاقتصادية"))
                        canvas.drawText("علوم اقتصادية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("اللغة الإنجليزية"))
                        canvas.drawText("الإنجليزية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("اللغة الفرنسية"))
                        canvas.drawText("الفرنسية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("العلوم الفيزيائية"))
                        canvas.drawText("فيزياء", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("العلوم الإسلامية"))
                        canvas.drawText("اسلامية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("الهندسة المدنية"))
                        canvas.drawText("هـ مدنية", 398, start, paint);
                    else if (examTeacherList.get(j).getMatiere().equals("الهندسة الكهربائية"))
                        canvas.drawText("هـ كهربائية", 398, start, paint);
                    else canvas.drawText(examTeacherList.get(j).getMatiere(), 398, start, paint);
                    canvas.drawLine(545, startX - 18, 545, startX, paint);
                    canvas.drawText(examTeacherList.get(j).getNom() + " " + examTeacherList.get(j).getPrenom(), 491, start, paint);
                    paint.setTextSize(13);
                    canvas.drawLine(575, startX - 18, 575, startX, paint);
                    // Numbers continue from the first page, so the first row here shows 39.
                    canvas.drawText(String.valueOf(j + 1), 560, start, paint);


                    // The second page is finished either at its last allowed row, 81, or at the
                    // last teacher if that comes first. With 50 teachers it closes at j = 49 after
                    // 12 rows.
                    if (j ==81){
                        pdfDocument.finishPage(myPage);
                    }else if (j == examTeacherList.size()-1){
                        pdfDocument.finishPage(myPage);
                    }

                    start = start + 18;
                    startX = startX + 18;
                }

                // Leaves the first-page loop once the second page and any third page are done, so
                // no first-page row is drawn for index 38 or later.
                break;
            }
            paint.setTextSize(13);
            // Draws the bottom line of the row at startX. The cell walls below run from startX -
            // 18 down to it.
            canvas.drawLine(15, startX, 575, startX, paint);

            canvas.drawLine(15, startX - 18, 15, startX, paint);
            // Computes the same worked-day total as on the later pages, from all twenty slot
            // fields of teacher i.
            double heureTravil =0;
            if (!examTeacherList.get(i).getD1().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getD2().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getD3().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getD4().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getL1().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getL2().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getL3().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getL4().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getM1().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getM2().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getM3().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getM4().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getR1().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getR2().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getR3().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getR4().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getJ1().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getJ2().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getJ3().equals(""))
                heureTravil= heureTravil +0.25;
            if (!examTeacherList.get(i).getJ4().equals(""))
                heureTravil= heureTravil +0.25;

            canvas.drawLine(70, startX - 18, 70, startX, paint);
            canvas.drawText(String.valueOf(heureTravil), 43, start, paint);
            canvas.drawLine(98, startX - 18, 98, startX, paint);
            if (!examTeacherList.get(i).getJ3().equals(""))
                canvas.drawText(examTeacherList.get(i).getJ3(), 84, start, paint);
            canvas.drawLine(128, startX - 18, 128, startX, paint);
            if (!examTeacherList.get(i).getJ1().equals(""))
                canvas.drawText(examTeacherList.get(i).getJ1(), 114, start, paint);
            canvas.drawLine(156, startX - 18, 156, startX, paint);
            if (!examTeacherList.get(i).getR3().equals(""))
                canvas.drawText(examTeacherList.get(i).getR3(), 142, start, paint);
            canvas.drawLine(186, startX - 18, 186, startX, paint);
            if (!examTeacherList.get(i).getR1().equals(""))
                canvas.drawText(examTeacherList.get(i).getR1(), 172, start, paint);
            canvas.drawLine(214, startX - 18, 214, startX, paint);
            if (!examTeacherList.get(i).getM3().equals(""))
                canvas.drawText(examTeacherList.get(i).getM3(), 200, start, paint);
            canvas.drawLine(244, startX - 18, 244, startX, paint);
            if (!examTeacherList.get(i).getM1().equals(""))
                canvas.drawText(examTeacherList.get(i).getM1(), 230, start, paint);
            canvas.drawLine(272, startX - 18, 272, startX, paint);
            if (!examTeacherList.get(i).getL3().equals(""))
                canvas.drawText(examTeacherList.get(i).getL3(), 258, start, paint);
            canvas.drawLine(302, startX - 18, 302, startX, paint);
            if (!examTeacherList.get(i).getL1().equals(""))
                canvas.drawText(examTeacherList.get(i).getL1(), 288, start, paint);
            canvas.drawLine(330, startX - 18, 330, startX, paint);
            if (!examTeacherList.get(i).getD3().equals(""))
                canvas.drawText(examTeacherList.get(i).getD3(), 316, start, paint);
            canvas.drawLine(360, startX - 18, 360, startX, paint);
            if (!examTeacherList.get(i).getD1().equals(""))
                canvas.drawText(examTeacherList.get(i).getD1(), 346, start, paint);
            paint.setTextSize(12);
            canvas.drawLine(437, startX - 18, 437, startX, paint);

            if (examTeacherList.get(i).getMatiere().equals("علوم الطبيعية والحياة"))
                canvas.drawText("علوم ط", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("التربية البدنية والرياضية"))
                canvas.drawText("ت بدنية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("التاريخ والجغرافيا"))
                canvas.drawText("تاريخ وجغرافيا", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("العلوم الاقتصادية"))
                canvas.drawText("علوم اقتصادية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("اللغة الإنجليزية"))
                canvas.drawText("الإنجليزية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("اللغة الفرنسية"))
                canvas.drawText("الفرنسية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("العلوم الفيزيائية"))
                canvas.drawText("فيزياء", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("العلوم الإسلامية"))
                canvas.drawText("اسلامية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("الهندسة المدنية"))
                canvas.drawText("هـ مدنية", 398, start, paint);
            else if (examTeacherList.get(i).getMatiere().equals("الهندسة الكهربائية"))
                canvas.drawText("هـ كهربائية", 398, start, paint);
            else canvas.drawText(examTeacherList.get(i).getMatiere(), 398, start, paint);
            canvas.drawLine(545, startX - 18, 545, startX, paint);
            // Name and surname are joined by a space and centred at 491, the middle of the 437 to
            // 545 column.
            canvas.drawText(examTeacherList.get(i).getNom() + " " + examTeacherList.get(i).getPrenom(), 491, start, paint);
            paint.setTextSize(13);
            canvas.drawLine(575, startX - 18, 575, startX, paint);
            canvas.drawText(String.valueOf(i + 1), 560, start, paint);

            // The first page is finished at row 37, the last row it holds, or at the last teacher
            // when there are 38 or fewer. With exactly 38 teachers, the first test already
            // finishes it.
            if (i ==37){
                pdfDocument.finishPage(myPage);
            }else if (i == examTeacherList.size()-1){
                pdfDocument.finishPage(myPage);
            }
            // Moves to the next row. Row 37's bottom line lands at 153 + 37 × 18 = 819, inside the
            // 842-point page.
            start = start + 18;
            startX = startX + 18;
        }
        // With no teacher listed, the loop above never finishes the first page.
        if (examTeacherList.isEmpty()) {
            pdfDocument.finishPage(myPage);
        }
        // Uses the same base folder as the per-teacher PDF, built again through this method's own
        // folder fields.
        String baseDir = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(getContext()), Environment.DIRECTORY_DOWNLOADS,"SchoolApp");

        // As in createHirassaPdf, the result of mkdirs is not checked. A folder that cannot be
        // created surfaces as an IOException at writeTo.
        folder3 = new File(baseDir);
        if (!folder3.exists()) {
            folder3.mkdirs();
        }

        folder4 = new File(folder3,"جدول الحراسة");
        if (!folder4.exists()) {
            folder4.mkdirs();
        }
        // The file name differs from the per-teacher PDF's, so both files can sit in the same
        // subfolder. There is again one file per trimestre, replaced on each re-export.
        File myFile = new File(folder4,"الجدول العام للحراسة "+ ExamTeacherListFragment.examData.getTrimestre()+".pdf");


        try {
            // Only an IOException is caught here. When one occurs, nothing is opened and no toast
            // is shown.
            pdfDocument.writeTo(new FileOutputStream(myFile));
            // Opens the file just written, passing its name without the .pdf suffix.
            Common.openPdf(getContext(), "جدول الحراسة","الجدول العام للحراسة "+ExamTeacherListFragment.examData.getTrimestre());
            Toast.makeText(getContext(), "PDF saved successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closed once after the write attempt, whether it succeeded or threw an IOException.
        pdfDocument.close();

    }







}
