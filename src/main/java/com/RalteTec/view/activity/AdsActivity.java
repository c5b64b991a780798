/*
 * Builds and edits announcements that are stored in Firebase Realtime Database under Ads/Student
 * or Ads/Teacher, and in two of its modes also sends notifications to the people they target.
 * onCreate first reads whichever admin, teacher or worker profile is loaded to fill the author
 * name, the author's role text and the lists of selectable classes. It then branches on the ADS
 * intent extra into four modes: edit, t, edit2, or a new announcement. In every mode, spinner and
 * dialog callbacks keep the fields selectedTypeAds, selectedClass, selectedMatiere and the
 * comma-joined recipient string names up to date, and the send button reads those fields to build
 * an Ads record. Edits find the stored announcement by comparing its fields, remove it and write a
 * fresh record under a new push key. After a successful write the activity opens
 * StudentReportActivity and finishes, and any notification read it started keeps running.
 */
package com.RalteTec.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Admin;
import com.RalteTec.model.Ads;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * All form state lives in instance fields that spinner, dialog and button callbacks write and
 * later read. What gets saved therefore depends on which listeners have fired before the send
 * button is pressed, and not only on what the form shows at that moment.
 */
public class AdsActivity extends AppCompatActivity {

    /**
     * typeAdsLL is the row holding the type spinner and is hidden in the t and edit2 modes.
     * studentOrTeacherLL is the tappable row that opens the recipient picker; it is shown whenever
     * a picker list has been built for the current target and hidden for the all-classes sentinel
     * or a prompt entry.
     */
    private LinearLayout typeAdsLL, studentOrTeacherLL;
    /**
     * typeAdsSP always shows the two entries of typeAdsList. matiereOrClassSP is pointed at
     * classList, classList2 or Common.matiereList depending on the mode and the chosen type, and
     * it gets a new adapter and listener each time the type changes.
     */
    private Spinner typeAdsSP, matiereOrClassSP;
    /**
     * The title and details fields are read as plain strings at send time. Only the case where
     * both are empty is rejected.
     */
    private EditText titleAdsET, detailsAdsET;
    /**
     * The send button's label becomes the edit text in the edit and edit2 modes. Its click
     * listener is set once per mode at the end of each branch in onCreate.
     */
    private Button sendAdsBtn;
    /**
     * Caption above the recipient row, rewritten on every target selection to name the class or
     * subject whose people the picker lists.
     */
    private TextView studentOrTeacherTV;
    /**
     * Assigned inside the setSupportActionBar call in adsFind, so the field and the action bar
     * refer to the same view.
     */
    private Toolbar adsToolbar;

    /**
     * Announcement loaded from SaveUser in every mode. Only the edit and edit2 modes read it: they
     * use it to prefill the form, restore names and find the stored record to replace. Inside the
     * send callbacks a local variable also named ads shadows this field, which is why the matching
     * code writes AdsActivity.this.ads.
     */
    private Ads ads;
    /**
     * Holds the ADS extra that selects the mode: edit, t, edit2, or anything else for a new
     * announcement. The chain of equals calls in onCreate dereferences it, so the launching intent
     * must supply the extra.
     */
    private String intentAds;

    /**
     * Exactly two type labels. Every listener and send handler compares against the first label as
     * a literal string, so its text must stay identical in all of those places for a selection to
     * route to the student branch.
     */
    private List<String> typeAdsList = new ArrayList<>();
    private List<String> teacherList = new ArrayList<>();
    /**
     * Targets for student announcements. For admins and workers this is a leading sentinel entry
     * followed by each distinct class key. For teachers it is the list of class names split from
     * the teacher's profile.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * The teacher's classes minus one excluded label. It is used only by the t and edit2 modes and
     * stays empty when an admin or worker is logged in.
     */
    private List<String> classList2 = new ArrayList<>();
    private List<String> emptyStringList = new ArrayList<>();
    /**
     * Reassigned to the split recipient names just before each notification read. The String[]
     * locals with the same name inside the picker listeners shadow this field, so the picker code
     * never touches it.
     */
    private List<String> studentNameList = new ArrayList<>();
    /**
     * Display names of the students in the chosen class, built as nom, a space, then prenom. It is
     * cleared and rebuilt on every class selection before being copied into the dialog's array.
     */
    private List<String> studentList = new ArrayList<>();

    /**
     * names is the comma-joined recipient string saved in the Ads record; an empty string means
     * the whole class or subject. selectedTypeAds, selectedClass and selectedMatiere hold the
     * latest spinner choices. nomPrenom and matiere describe the author and are fixed once in
     * onCreate.
     */
    private String selectedTypeAds, selectedMatiere, selectedClass, names="", matiere, nomPrenom;


    /**
     * The steps run in a fixed order. The role block fills the target lists first, then ads and
     * intentAds are read, then adsFind binds the views. Only after that do the adapters and
     * listeners that depend on all three get attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // Runs before any branch below shows or dismisses Common.dialog, with Common.wait1 as its
        // argument.
        Common.Dialog(AdsActivity.this, Common.wait1 );

        // Roles are tried in the order admin, teacher, worker, and the first one whose data loads
        // wins. If none loads, nomPrenom and matiere stay null and the class lists stay empty.
        if (Common.saveUser.adminLoadData(getApplicationContext())){

            // For an admin the author name comes from the school record rather than from a
            // personal profile, and the role text on the next line is a fixed label.
            nomPrenom = Common.saveUser.getSchool(getApplicationContext()).getSchoolModir();
            matiere = "مدير(ة) الثانوية";
            // The list is cleared first so the sentinel always sits at index 0. That makes it the
            // fallback selection whenever getIndex finds no match for a stored target.
            classList.clear();
            classList.add("كل التلاميذ");
            // Collects distinct class keys in first-seen order. For example, students whose keys
            // come out of Common.transfer as 1A, 2B, 1A give the list sentinel, 1A, 2B. Every
            // comparison made later against selectedClass uses these same keys.
            for (int i=0; i<AdminActivity.studentListAll.size(); i++){
                if (!classList.contains(Common.transfer(AdminActivity.studentListAll.get(i)))){
                    classList.add(Common.transfer(AdminActivity.studentListAll.get(i)));
            }
        }
        } else if (Common.saveUser.teacherLoadData(getApplicationContext())){

            // For a teacher the author name is nom and prenom joined with one space, and the role
            // text is the teacher's subject.
            nomPrenom = Common.saveUser.getTeacher(getApplicationContext()).getNom()+" "+ Common.saveUser.getTeacher(getApplicationContext()).getPrenom();
            matiere = Common.saveUser.getTeacher(getApplicationContext()).getMatiere();

                // Replaces the field with a fixed-size list backed by the split array, so nothing
                // may be added to classList afterwards in this branch. A class_name of 1A,2B,3C
                // yields three entries, and an empty class_name yields a single empty entry.
                classList = Arrays.asList(Common.saveUser.getTeacher(getApplicationContext()).getClass_name().split(","));
                // Copies every class except the one excluded label into classList2, keeping the
                // original order. For example, 1A, the excluded label, 2B becomes 1A, 2B.
                for (int i=0; i<classList.size(); i++){
                    if (!classList.get(i).equals("استقبال"))
                        classList2.add(classList.get(i));
                }


        } else if (Common.saveUser.workerLoadData(getApplicationContext())){

            // For a worker the author name is built the same way as for a teacher, but the role
            // text stored with the announcement is the worker's grade.
            nomPrenom = Common.saveUser.getWorker(getApplicationContext()).getNom()+" "+ Common.saveUser.getWorker(getApplicationContext()).getPrenom();
            matiere = Common.saveUser.getWorker(getApplicationContext()).getGrade();
            // Unlike the admin branch there is no clear here. The field starts empty on a new
            // activity, so the sentinel still lands at index 0 and the loop below appends the
            // distinct class keys after it.
            classList.add("كل التلاميذ");
            for (int i=0; i<AdminActivity.studentListAll.size(); i++){
                if (!classList.contains(Common.transfer(AdminActivity.studentListAll.get(i)))){
                    classList.add(Common.transfer(AdminActivity.studentListAll.get(i)));
                }
            }

        }

        // Reads the stored announcement through a new SaveUser instance in every mode, even though
        // only edit and edit2 use the field.
        ads = new SaveUser().getAds(AdsActivity.this);
        // The value can be edit, t or edit2. Any other non-null value falls through to the
        // new-announcement branch at the end.
        intentAds = getIntent().getStringExtra("ADS");

        // Cleared before adding, so the spinner always holds exactly the two labels in this order:
        // the student label first, then the teacher label.
        typeAdsList.clear();
        typeAdsList.add("التلاميذ");
        typeAdsList.add("الأساتذة");
        // Must run before the adapter call below and before the mode branches, because all of them
        // use the views it binds.
        adsFind();


        // Attached in every mode, including t and edit2, where its row is hidden and the type
        // listener is never registered.
        Common.arrayAdapter(getApplicationContext(), typeAdsList, typeAdsSP);



        // Edit mode for announcements that may target students or teachers. The type listener
        // rebuilds the target spinner, the form is prefilled from ads, and sending replaces the
        // stored record with a new one.
        if (intentAds.equals("edit")){
            // Each type change attaches a fresh listener to matiereOrClassSP, so only the most
            // recent one receives target selections. The previous picker row click listener stays
            // in place until the next target selection replaces it.
            typeAdsSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Changing the type re-creates the target spinner's adapter and listener and
                    // selects the stored target again where the new list has it. Picking a target
                    // brings back the stored names for the stored target and clears them for others.
                    selectedTypeAds = parent.getItemAtPosition(position).toString();
                    if (selectedTypeAds.equals("التلاميذ")){
                        // If the stored ad targeted a subject, the class list has no matching
                        // entry. getIndex then returns 0, which for admins and workers is the
                        // all-classes sentinel.
                        Common.arrayAdapter(getApplicationContext(), classList, matiereOrClassSP);
                        selectSpinnerItem(matiereOrClassSP, ads.getClassName_Matiere());
                        matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Example: the stored ad targets 1A with names A B. Picking 1A
                                // restores A B, picking 2B sets names to empty, and picking 1A
                                // again restores A B. Ticks made in the dialog are not kept across
                                // these switches.
                                selectedClass = parent.getItemAtPosition(position).toString();
                                names = selectedClass.equals(ads.getClassName_Matiere()) ? ads.getName() : "";

                                // The sentinel means every class, so no individual picker is
                                // offered, the row is hidden and names keeps whatever the line
                                // above set.
                                if (!selectedClass.equals("كل التلاميذ")){
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    studentList.clear();
                                    studentOrTeacherTV.setText("قائمة تلاميذ قسم "+selectedClass);
                                    // Filters with the same Common.transfer key that built
                                    // classList, so a class lists only students whose key equals
                                    // the selected entry exactly.
                                    for (int i=0; i<AdminActivity.studentListAll.size(); i++){
                                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                            studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());
                                        }
                                    }

                                    // The array, the tick flags and the index list are created
                                    // once per class selection and captured by the click listener
                                    // below. Ticks therefore survive closing and reopening the
                                    // dialog until another class is chosen. They start cleared
                                    // even when names was restored from the stored ad.
                                    String[] studentNameList = new String[studentList.size()];
                                    boolean[] selectedStudent = new boolean[studentList.size()];
                                    ArrayList selectedStudentIndexes = new ArrayList();
                                    for (int i = 0; i< studentList.size(); i++){
                                        studentNameList[i] = studentList.get(i);
                                    }

                                    // Replaces any earlier click listener on the row, so tapping
                                    // it always opens the picker for the latest class selection.
                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("قائمة التلاميذ");
                                            // Not cancelable, so a back press or an outside tap
                                            // does not close it. Only one of its three buttons
                                            // does.
                                            builder.setCancelable(false);
                                            // The dialog writes each tick straight into
                                            // selectedStudent. This callback mirrors the ticks
                                            // into an index list that is kept sorted, so the saved
                                            // names follow list order rather than tap order.
                                            builder.setMultiChoiceItems(studentNameList, selectedStudent, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedStudentIndexes.add(which);
                                                        // Sorting after each add keeps ascending order. For
                                                        // example, ticking 2 and then 0 gives [0, 2], not
                                                        // [2, 0].
                                                        Collections.sort(selectedStudentIndexes);
                                                    } else {
                                                        // Integer.valueOf makes this remove the element
                                                        // equal to which. A plain int argument would instead
                                                        // remove the element at that position.
                                                        selectedStudentIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // Example: with A B, C D, E F listed and indexes 0
                                                    // and 2 ticked, names becomes A B,E F. With nothing
                                                    // ticked, names becomes an empty string, which the
                                                    // send path treats as the whole class.
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedStudentIndexes.size(); j++) {
                                                        stringBuilder.append(studentNameList[(int) selectedStudentIndexes.get(j)]);
                                                        if (j != selectedStudentIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            // Cancel leaves names as it was. Ticks toggled while
                                            // the dialog was open stay in selectedStudent and in
                                            // the index list, so they reappear the next time the
                                            // dialog opens.
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Clears every tick and empties the index list, but it
                                            // does not change names, so the last saved selection
                                            // still applies until Save is pressed again.
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // The clear inside the loop gives the same result as
                                                    // clearing once. With no students listed the loop
                                                    // never runs, which leaves nothing behind since no
                                                    // index could have been ticked.
                                                    for (int j = 0; j < selectedStudent.length; j++) {
                                                        selectedStudent[j] = false;
                                                        selectedStudentIndexes.clear();
                                                    }
                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            // The direction settings are applied to the decor view
                                            // before show, so the dialog's title, list and buttons
                                            // are laid out right to left.
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }else {
                                    // The list, flags and click listener built for an earlier
                                    // class are not rebuilt here. The row is simply hidden, so it
                                    // cannot be tapped.
                                    studentOrTeacherLL.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }else {

                        // For the teacher type the spinner lists subjects from Common.matiereList,
                        // and the stored target is selected again if that list contains it.
                        Common.arrayAdapter(getApplicationContext(), Common.matiereList, matiereOrClassSP);
                        selectSpinnerItem(matiereOrClassSP, ads.getClassName_Matiere());
                        matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Picking the stored subject restores the stored names. Any other
                                // subject empties names, following the same rule as the class
                                // picker.
                                selectedMatiere = parent.getItemAtPosition(position).toString();
                                names = selectedMatiere.equals(ads.getClassName_Matiere()) ? ads.getName() : "";

                                // A named subject lists only the teachers whose subject string
                                // equals it. The sentinel subject goes to the else branch below,
                                // which lists every teacher.
                                if (!selectedMatiere.equals("كل المواد")){
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    teacherList.clear();
                                    studentOrTeacherTV.setText("أساتذة "+selectedMatiere);
                                    // Scans the whole AdminActivity.teacherListAll and keeps the
                                    // order found there, so index i in the dialog is the i-th
                                    // teacher of that subject.
                                    for (int i=0; i<AdminActivity.teacherListAll.size(); i++){
                                        if (AdminActivity.teacherListAll.get(i).getMatiere().equals(selectedMatiere)) {
                                            teacherList.add(AdminActivity.teacherListAll.get(i).getNom() + " " + AdminActivity.teacherListAll.get(i).getPrenom());
                                        }
                                    }

                                    // Built and captured once per subject selection, with the same
                                    // lifetime as the student picker's state above.
                                    String[] teacherNameList = new String[teacherList.size()];
                                    boolean[] selectedTeacher = new boolean[teacherList.size()];
                                    ArrayList selectedTeacherIndexes = new ArrayList();
                                    for (int i = 0; i< teacherList.size(); i++){
                                        teacherNameList[i] = teacherList.get(i);
                                    }

                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("أساتذة"+selectedMatiere);
                                            builder.setCancelable(false);
                                            // Mirrors ticks into a sorted index list, exactly as
                                            // the student picker does, so the names saved are in
                                            // list order.
                                            builder.setMultiChoiceItems(teacherNameList, selectedTeacher, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedTeacherIndexes.add(which);
                                                        Collections.sort(selectedTeacherIndexes);
                                                    } else {
                                                        selectedTeacherIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            // Joins the ticked teacher names with commas. For
                                            // example, ticking the second and first of three
                                            // teachers saves the first then the second.
                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedTeacherIndexes.size(); j++) {
                                                        stringBuilder.append(teacherNameList[(int) selectedTeacherIndexes.get(j)]);
                                                        if (j != selectedTeacherIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Clears the ticks and index list without touching
                                            // names, matching the student picker.
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    for (int j = 0; j < selectedTeacher.length; j++) {
                                                        selectedTeacher[j] = false;
                                                        selectedTeacherIndexes.clear();
                                                    }
                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }else {

                                    // The all-subjects entry still shows the row. Its picker lists
                                    // every teacher, indexed the same way as
                                    // AdminActivity.teacherListAll.
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    studentOrTeacherTV.setText("قائمة أساتذة");

                                    // Names are built as nom, a space, then prenom, the same
                                    // format the notification code rebuilds when it matches
                                    // recipients.
                                    String[] teacherNameList = new String[AdminActivity.teacherListAll.size()];
                                    boolean[] selectedTeacher = new boolean[AdminActivity.teacherListAll.size()];
                                    ArrayList selectedTeacherIndexes = new ArrayList();
                                    for (int i = 0; i< AdminActivity.teacherListAll.size(); i++){
                                        teacherNameList[i] = AdminActivity.teacherListAll.get(i).getNom() + " " + AdminActivity.teacherListAll.get(i).getPrenom();
                                    }

                                    // Replaces the row's click listener with one bound to the full
                                    // teacher list. A later subject selection replaces it again.
                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("قائمة أساتذة");
                                            builder.setCancelable(false);
                                            builder.setMultiChoiceItems(teacherNameList, selectedTeacher, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedTeacherIndexes.add(which);
                                                        Collections.sort(selectedTeacherIndexes);
                                                    } else {
                                                        selectedTeacherIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedTeacherIndexes.size(); j++) {
                                                        stringBuilder.append(teacherNameList[(int) selectedTeacherIndexes.get(j)]);
                                                        if (j != selectedTeacherIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    for (int j = 0; j < selectedTeacher.length; j++) {
                                                        selectedTeacher[j] = false;
                                                        selectedTeacherIndexes.clear();
                                                    }
                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Prefills the text fields from the stored announcement. Editing them changes only the
            // replacement record, not the fields used to find the old one.
            titleAdsET.setText(ads.getTitle());
            detailsAdsET.setText(ads.getDetail());
            sendAdsBtn.setText("تعديل");

            // Selecting the stored type lets the type listener attach the matching target list and
            // select the stored target there. getIndex returns 0 when the spinner has no adapter
            // yet or no matching entry.
            selectSpinnerItem(typeAdsSP, ads.getStudent_teacher());
            selectSpinnerItem(matiereOrClassSP, ads.getClassName_Matiere());

            // The wait dialog is shown before validating, which is why the rejection branch at the
            // end dismisses it again.
            sendAdsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Common.dialog.show();

                    // Only the case where both fields are empty is rejected. A title alone or
                    // details alone is accepted.
                    if (!titleAdsET.getText().toString().equals("") || !detailsAdsET.getText().toString().equals("")){
                        if (selectedTypeAds.equals("التلاميذ")){
                            // push().getKey() generates a new child key locally without writing
                            // anything. The record is stored under that key only after the old
                            // record has been found.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Student").push().getKey();
                            // The replacement takes Common.dateCurrent as its date, so an edited
                            // announcement is dated at edit time. Its target and names come from
                            // the current selections, not from the stored ad.
                            Ads ads2 = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedClass, names, Common.dateCurrent, nomPrenom, matiere);

                            // Reads the whole Ads node once, covering both type groups, so an ad
                            // stored as a teacher ad can be replaced by a student ad.
                            DatabaseReference databaseReference = Common.ref(AdsActivity.this).child("Ads");
                            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        // Two levels are walked: first the type group, then the
                                        // push key of each announcement within it.
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                Ads ads = dataSnapshot2.getValue(Ads.class);
                                                // Announcements carry no id field here, so the
                                                // stored one is recognised by six equal fields:
                                                // date, author, title, details, target and names. A
                                                // stored child missing any of these would throw at
                                                // its equals call.
                                                if (ads.getDate().equals(AdsActivity.this.ads.getDate()) && ads.getNomPrenom().equals(AdsActivity.this.ads.getNomPrenom()) &&
                                                        ads.getTitle().equals(AdsActivity.this.ads.getTitle()) && ads.getDetail().equals(AdsActivity.this.ads.getDetail()) &&
                                                        ads.getClassName_Matiere().equals(AdsActivity.this.ads.getClassName_Matiere()) && ads.getName().equals(AdsActivity.this.ads.getName())) {
                                                    // The removal is not awaited. The replacement is
                                                    // written right after under its own key, so the two
                                                    // operations complete independently.
                                                    Common.ref(AdsActivity.this).child("Ads").child(dataSnapshot.getKey()).child(dataSnapshot2.getKey()).removeValue();


                                                    // Only a successful write reaches the notification
                                                    // and navigation code. If the write fails, no
                                                    // listener here handles it.
                                                    Common.ref(AdsActivity.this).child("Ads").child("Student").child(id)
                                                            .setValue(ads2).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {

                                                                    // The sentinel class means everyone: all workers,
                                                                    // the admin, and every student and parent across all
                                                                    // classes.
                                                                    if (selectedClass.equals("كل التلاميذ")) {

                                                                        DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                        databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                // Workers sit one level deep, so each child under
                                                                                // Worker is one worker whose token is sent the
                                                                                // message.
                                                                                for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                    Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                }
                                                                                // Admin is a single object, so exactly one token is
                                                                                // read from it directly.
                                                                                Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");


                                                                                // Students and parents are stored two levels deep,
                                                                                // class then person, so the nested loops reach every
                                                                                // class.
                                                                                for (DataSnapshot dataSnapshot4 : snapshot.child("Student").getChildren()) // notification
                                                                                {
                                                                                    for (DataSnapshot dataSnapshot5 : dataSnapshot4.getChildren()) {
                                                                                        Common.sendNotification(dataSnapshot5.getValue(Student.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                }


                                                                                for (DataSnapshot dataSnapshot6 : snapshot.child("Parent").getChildren()) { // notification
                                                                                    for (DataSnapshot dataSnapshot7 : dataSnapshot6.getChildren()) {
                                                                                        Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                }

                                                                            }

                                                                            @Override
                                                                            public void onCancelled(@NonNull DatabaseError error) {

                                                                            }
                                                                        });

                                                                    } else {

                                                                        // Empty names means the whole selected class: every
                                                                        // student and parent under that class key is
                                                                        // notified, along with all workers and the admin.
                                                                        if (names.equals("")) {

                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");


                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Student").child(selectedClass).getChildren()) // notification
                                                                                    {
                                                                                        Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم إضافة إعلان");
                                                                                    }


                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Parent").child(selectedClass).getChildren()) {
                                                                                        Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم إضافة إعلان");
                                                                                    }

                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                }
                                                                            });

                                                                        } else {

                                                                            // Splits names back into individual display names. A
                                                                            // single name yields a one-element list, which the
                                                                            // code below handles separately.
                                                                            studentNameList = Arrays.asList(names.split(","));
                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");

                                                                                    // نكتيبيقيشن للتلاميذ
                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Student").child(selectedClass).getChildren()) // notification
                                                                                    {
                                                                                        // Recipients are matched by nom and prenom joined
                                                                                        // with one space, the same format the picker used
                                                                                        // when it built names.
                                                                                        String studentName = dataSnapshot7.getValue(Student.class).getNom() + " " + dataSnapshot7.getValue(Student.class).getPrenom();

                                                                                        // With one name the loop stops at the first matching
                                                                                        // student. Two students sharing that exact name
                                                                                        // would therefore get only one notification between
                                                                                        // them.
                                                                                        if (studentNameList.size() == 1) {

                                                                                            if (studentName.equals(names)) {
                                                                                                Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم تعديل الإعلان...");
                                                                                                break;
                                                                                            }
                                                                                        } else {

                                                                                            // Setting i to the list size ends the inner loop
                                                                                            // after a match, so each student is notified at most
                                                                                            // once even if their name appears twice in names.
                                                                                            for (int i = 0; i < studentNameList.size(); i++) {

                                                                                                if (studentName.equals(studentNameList.get(i))) {
                                                                                                    Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم تعديل الإعلان...");
                                                                                                    i = studentNameList.size();
                                                                                                }
                                                                                            }
                                                                                        }

                                                                                    }

                                                                                    // نكتيبيقيشن لآباء التلاميذ
                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Parent").child(selectedClass).getChildren()) {

                                                                                        // A parent is tied to a student by equal ids. Once
                                                                                        // the ids match, the student's display name is
                                                                                        // checked against names.
                                                                                        if (studentNameList.size() == 1) {

                                                                                            for (int j = 0; j < AdminActivity.studentListAll.size(); j++) {

                                                                                                Student listStudent = AdminActivity.studentListAll.get(j);
                                                                                                String listStudentName = listStudent.getNom() + " " + listStudent.getPrenom();

                                                                                                // The parent object is read from the snapshot again
                                                                                                // on each comparison. Only students present in
                                                                                                // AdminActivity.studentListAll can connect a parent
                                                                                                // to a name.
                                                                                                if (listStudent.getId() == dataSnapshot7.getValue(Parent.class).getId()) {

                                                                                                    if (listStudentName.equals(names)) {

                                                                                                        Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم تعديل الإعلان...");
                                                                                                        j = AdminActivity.studentListAll.size();
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else {

                                                                                            // For several names, the outer loop tries each name
                                                                                            // while the inner loop scans all students. Setting
                                                                                            // both counters to their limits stops after the
                                                                                            // first hit, so each parent is notified once.
                                                                                            for (int i = 0; i < studentNameList.size(); i++) {

                                                                                                for (int j = 0; j < AdminActivity.studentListAll.size(); j++) {

                                                                                                    Student listStudent = AdminActivity.studentListAll.get(j);
                                                                                                    String listStudentName = listStudent.getNom() + " " + listStudent.getPrenom();

                                                                                                    if (listStudent.getId() == dataSnapshot7.getValue(Parent.class).getId()) {

                                                                                                        if (listStudentName.equals(studentNameList.get(i))) {

                                                                                                            Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم تعديل الإعلان...");
                                                                                                            i = studentNameList.size();
                                                                                                            j = AdminActivity.studentListAll.size();
                                                                                                        }
                                                                                                    }

                                                                                                }

                                                                                            }
                                                                                        }
                                                                                    }

                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                }
                                                                            });

                                                                        }

                                                                    }

                                                                    // This runs as soon as the write succeeds and does
                                                                    // not wait for the notification read started above.
                                                                    // Calling finish does not cancel that read.
                                                                    Toast.makeText(getApplicationContext(), "تمت عملية التعديل بنجاح", Toast.LENGTH_SHORT).show();

                                                                    // Passes STUDENT=ads to StudentReportActivity. The
                                                                    // teacher-only modes pass adsTeacher instead.
                                                                    Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                                                    intent.putExtra("STUDENT", "ads");
                                                                    startActivity(intent);
                                                                    finish();
                                                                    Common.dialog.dismiss();

                                                                }
                                                            });
                                                    // Leaves only the inner loop after the first match.
                                                    // The outer loop continues to scan the remaining
                                                    // type groups.
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                        } else {

                            // The teacher branch pushes its key under Ads/Teacher and stores
                            // selectedMatiere as the target, but otherwise follows the same
                            // remove-then-write sequence as the student branch.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Teacher").push().getKey();
                            Ads ads2 = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedMatiere, names, Common.dateCurrent, nomPrenom, matiere);

                            // Reads both type groups again, so a stored student ad can be turned
                            // into a teacher ad.
                            DatabaseReference databaseReference = Common.ref(AdsActivity.this).child("Ads");
                            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                            for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                                                Ads ads = dataSnapshot2.getValue(Ads.class);
                                                // Uses the same six-field match as the student
                                                // branch and compares against the activity's stored
                                                // ad, not against the form.
                                                if (ads.getDate().equals(AdsActivity.this.ads.getDate()) && ads.getNomPrenom().equals(AdsActivity.this.ads.getNomPrenom()) &&
                                                        ads.getTitle().equals(AdsActivity.this.ads.getTitle()) && ads.getDetail().equals(AdsActivity.this.ads.getDetail()) &&
                                                        ads.getClassName_Matiere().equals(AdsActivity.this.ads.getClassName_Matiere()) && ads.getName().equals(AdsActivity.this.ads.getName())) {
                                                    Common.ref(AdsActivity.this).child("Ads").child(dataSnapshot.getKey()).child(dataSnapshot2.getKey()).removeValue();


                                                    Common.ref(AdsActivity.this).child("Ads").child("Teacher").child(id)
                                                            .setValue(ads2).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                @Override
                                                                public void onSuccess(Void unused) {


                                                                    // The sentinel subject with empty names notifies
                                                                    // every teacher. With names set, it notifies only
                                                                    // the teachers whose display name appears in the
                                                                    // list.
                                                                    if (selectedMatiere.equals("كل المواد")) {

                                                                        if (names.equals("")){

                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");


                                                                                    // Teachers are stored one level deep, unlike
                                                                                    // students and parents, so a single loop reaches all
                                                                                    // of them.
                                                                                    for (DataSnapshot dataSnapshot4 : snapshot.child("Teacher").getChildren()) // notification
                                                                                    {
                                                                                            Common.sendNotification(dataSnapshot4.getValue(Teacher.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                }
                                                                            });

                                                                        }else {

                                                                            // The recipient list lives in the same field the
                                                                            // student branch uses, because notification reads
                                                                            // run one at a time per send.
                                                                            studentNameList = Arrays.asList(names.split(","));
                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");

                                                                                    // نكتيبيقيشن للأساتذة
                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                                                    {
                                                                                        // Builds the teacher's display name the same way the
                                                                                        // picker built it, so names saved from the dialog
                                                                                        // match exactly.
                                                                                        String teacherName = dataSnapshot7.getValue(Teacher.class).getNom() + " " + dataSnapshot7.getValue(Teacher.class).getPrenom();
                                                                                            for (int i = 0; i < studentNameList.size(); i++) {

                                                                                                if (teacherName.equals(studentNameList.get(i))) {
                                                                                                    Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم تعديل الإعلان...");
                                                                                                    i = studentNameList.size();
                                                                                                }
                                                                                            }
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {
                                                                                }
                                                                            });
                                                                        }

                                                                    } else {

                                                                        // For a named subject with empty names, every
                                                                        // teacher whose subject equals selectedMatiere is
                                                                        // notified.
                                                                        if (names.equals("")) {

                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");


                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                                                    {
                                                                                        // Compares the subject string as stored on each
                                                                                        // teacher, so spelling differences from
                                                                                        // Common.matiereList would exclude that teacher.
                                                                                        if (dataSnapshot7.getValue(Teacher.class).getMatiere().equals(selectedMatiere))
                                                                                            Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }

                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                }
                                                                            });

                                                                        } else {

                                                                            // Named teachers are matched only by display name,
                                                                            // whatever their subject.
                                                                            studentNameList = Arrays.asList(names.split(","));
                                                                            DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                                            databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                    for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                                        Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم تعديل الإعلان...");
                                                                                    }
                                                                                    Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم تعديل الإعلان...");

                                                                                    // نكتيبيقيشن للأساتذة
                                                                                    for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                                                    {
                                                                                        String teacherName = dataSnapshot7.getValue(Teacher.class).getNom() + " " + dataSnapshot7.getValue(Teacher.class).getPrenom();
                                                                                        for (int i = 0; i < studentNameList.size(); i++) {

                                                                                            if (teacherName.equals(studentNameList.get(i))) {
                                                                                                Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم تعديل الإعلان...");
                                                                                                i = studentNameList.size();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                }
                                                                            });

                                                                        }
                                                                    }


                                                                    // Navigation here mirrors the student branch. The
                                                                    // notification reads started above finish on their
                                                                    // own.
                                                                    Toast.makeText(getApplicationContext(), "تمت عملية التعديل بنجاح", Toast.LENGTH_SHORT).show();

                                                                    Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                                                    intent.putExtra("STUDENT", "ads");
                                                                    startActivity(intent);
                                                                    finish();
                                                                    Common.dialog.dismiss();

                                                                }
                                                            });
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }
                    }else {
                        // Dismisses the dialog shown at the top of this handler, because
                        // validation failed after it was already displayed.
                        Common.dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "أكتب الإعلان ...", Toast.LENGTH_SHORT).show();
                    }
                  }
            });


        }else if (intentAds.equals("t")) {


            // Teacher-only mode for a new student announcement. The type row is hidden, the target
            // list is the teacher's own classes from classList2, and no notifications are sent.
            typeAdsLL.setVisibility(View.GONE);
            // The type listener is never registered in this mode, so selectedTypeAds is not set by
            // any spinner here.
            Common.arrayAdapter(getApplicationContext(), classList2, matiereOrClassSP);
            matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedClass = parent.getItemAtPosition(position).toString();

                    // A prompt entry, if the list contains one, hides the picker and asks for a
                    // class instead of building a student list.
                    if (!selectedClass.equals("اختر القسم")) {

                        studentOrTeacherLL.setVisibility(View.VISIBLE);
                        studentList.clear();
                        studentOrTeacherTV.setText("قائمة تلاميذ قسم " + selectedClass);
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                            if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());
                            }
                        }

                        // Same capture pattern as the other pickers: the state is created once per
                        // class selection and reused each time the dialog opens.
                        String[] studentNameList = new String[studentList.size()];
                        boolean[] selectedStudent = new boolean[studentList.size()];
                        ArrayList selectedStudentIndexes = new ArrayList();
                        for (int i = 0; i < studentList.size(); i++) {
                            studentNameList[i] = studentList.get(i);
                        }

                        studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                builder.setTitle("قائمة التلاميذ");
                                builder.setCancelable(false);
                                // Ticks are mirrored into a sorted index list so the saved names
                                // keep list order.
                                builder.setMultiChoiceItems(studentNameList, selectedStudent, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        if (isChecked) {
                                            selectedStudentIndexes.add(which);
                                            Collections.sort(selectedStudentIndexes);
                                        } else {
                                            selectedStudentIndexes.remove(Integer.valueOf(which));
                                        }
                                    }
                                });

                                // Save overwrites names with the ticked students joined by commas.
                                // An empty selection saves an empty string.
                                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int j = 0; j < selectedStudentIndexes.size(); j++) {
                                            stringBuilder.append(studentNameList[(int) selectedStudentIndexes.get(j)]);
                                            if (j != selectedStudentIndexes.size() - 1) {
                                                stringBuilder.append(",");
                                            }
                                        }
                                        names = stringBuilder.toString();
                                    }
                                });
                                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Clears ticks and indexes but leaves names unchanged.
                                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        for (int j = 0; j < selectedStudent.length; j++) {
                                            selectedStudent[j] = false;
                                            selectedStudentIndexes.clear();
                                        }
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                alertDialog.show();
                            }
                        });

                    } else {
                        // Hides the row so the picker built for an earlier class cannot be opened,
                        // and shows a toast asking for a class.
                        studentOrTeacherLL.setVisibility(View.GONE);
                        Toast.makeText(AdsActivity.this, "اختر القسم", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            sendAdsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // selectedClass is set only by the spinner listener. The class check runs
                    // before the text check, and the wait dialog is shown only after both pass.
                    if (!selectedClass.equals("اختر القسم")) {

                        if (!titleAdsET.getText().toString().equals("") || !detailsAdsET.getText().toString().equals("")) {
                            Common.dialog.show();
                            // Written directly under a fresh key in Ads/Student. Nothing is looked
                            // up or removed first.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Student").push().getKey();
                            Ads ads = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedClass, names, Common.dateCurrent, nomPrenom, matiere);

                            // Only the success callback is attached. The wait dialog is dismissed
                            // there after navigation starts.
                            Common.ref(AdsActivity.this).child("Ads").child("Student").child(id)
                                    .setValue(ads).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {

                                            Toast.makeText(getApplicationContext(), "تمت العملية بنجاح", Toast.LENGTH_SHORT).show();

                                            Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                            // adsTeacher distinguishes this mode's return to
                                            // StudentReportActivity from the ads value used by the
                                            // admin and worker paths.
                                            intent.putExtra("STUDENT", "adsTeacher");
                                            startActivity(intent);
                                            finish();
                                            Common.dialog.dismiss();

                                        }
                                    });
                        } else {
                            Toast.makeText(getApplicationContext(), "أكتب الإعلان ...", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(AdsActivity.this, "اختر القسم", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (intentAds.equals("edit2")) {

            // Teacher-only edit mode: the form is prefilled from ads, and sending replaces the
            // matching record within Ads/Student only.
            typeAdsLL.setVisibility(View.GONE);
            Common.arrayAdapter(getApplicationContext(), classList2, matiereOrClassSP);
            matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedClass = parent.getItemAtPosition(position).toString();
                    // Restores the stored names when the stored class is picked and empties them
                    // for any other class, following the same rule as edit mode.
                    names = selectedClass.equals(ads.getClassName_Matiere()) ? ads.getName() : "";

                    // A prompt entry, if present, hides the picker. Any other class rebuilds the
                    // student list from AdminActivity.studentListAll.
                    if (!selectedClass.equals("اختر القسم")) {

                        studentOrTeacherLL.setVisibility(View.VISIBLE);
                        studentList.clear();
                        studentOrTeacherTV.setText("قائمة تلاميذ قسم " + selectedClass);
                        for (int i = 0; i < AdminActivity.studentListAll.size(); i++) {
                            if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());
                            }
                        }

                        // Created once per class selection and captured by the row listener below,
                        // so ticks persist across reopening the dialog.
                        String[] studentNameList = new String[studentList.size()];
                        boolean[] selectedStudent = new boolean[studentList.size()];
                        ArrayList selectedStudentIndexes = new ArrayList();
                        for (int i = 0; i < studentList.size(); i++) {
                            studentNameList[i] = studentList.get(i);
                        }

                        studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                builder.setTitle("قائمة التلاميذ");
                                builder.setCancelable(false);
                                // The index list stays sorted, so names follow the order of the
                                // student list.
                                builder.setMultiChoiceItems(studentNameList, selectedStudent, new DialogInterface.OnMultiChoiceClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                        if (isChecked) {
                                            selectedStudentIndexes.add(which);
                                            Collections.sort(selectedStudentIndexes);
                                        } else {
                                            selectedStudentIndexes.remove(Integer.valueOf(which));
                                        }
                                    }
                                });

                                // Save replaces names completely with the ticked students.
                                // Restored names that are not ticked are dropped.
                                builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int j = 0; j < selectedStudentIndexes.size(); j++) {
                                            stringBuilder.append(studentNameList[(int) selectedStudentIndexes.get(j)]);
                                            if (j != selectedStudentIndexes.size() - 1) {
                                                stringBuilder.append(",");
                                            }
                                        }
                                        names = stringBuilder.toString();
                                    }
                                });
                                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        for (int j = 0; j < selectedStudent.length; j++) {
                                            selectedStudent[j] = false;
                                            selectedStudentIndexes.clear();
                                        }
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                alertDialog.show();
                            }
                        });

                    } else {
                        studentOrTeacherLL.setVisibility(View.GONE);
                        Toast.makeText(AdsActivity.this, "اختر القسم", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Prefills title and details. The class is selected two lines down, which lets the
            // spinner listener restore names.
            titleAdsET.setText(ads.getTitle());
            detailsAdsET.setText(ads.getDetail());
            sendAdsBtn.setText("تعديل");
            // If the stored class is not in classList2, getIndex falls back to position 0.
            selectSpinnerItem(matiereOrClassSP, ads.getClassName_Matiere());


            sendAdsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rejects the prompt entry first and shows the wait dialog only after the text
                    // check passes, so neither rejection has a dialog to dismiss.
                    if (!selectedClass.equals("اختر القسم")) {

                        if (!titleAdsET.getText().toString().equals("") || !detailsAdsET.getText().toString().equals("")) {
                            Common.dialog.show();

                            // A new key is generated before the search. The edited record gets
                            // this key rather than keeping its old one.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Student").push().getKey();
                            Ads ads2 = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedClass, names, Common.dateCurrent, nomPrenom, matiere);

                            // Searches only Ads/Student, one level deep, since this mode always
                            // stores its records there.
                            DatabaseReference databaseReference = Common.ref(AdsActivity.this).child("Ads").child("Student");
                            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    if (snapshot.exists()) {
                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                            // Matches on the same six fields as edit mode. There
                                            // is no type-group level to walk in this search.
                                            Ads ads = dataSnapshot.getValue(Ads.class);
                                            if (ads.getDate().equals(AdsActivity.this.ads.getDate()) && ads.getNomPrenom().equals(AdsActivity.this.ads.getNomPrenom()) &&
                                                    ads.getTitle().equals(AdsActivity.this.ads.getTitle()) && ads.getDetail().equals(AdsActivity.this.ads.getDetail()) &&
                                                    ads.getClassName_Matiere().equals(AdsActivity.this.ads.getClassName_Matiere()) && ads.getName().equals(AdsActivity.this.ads.getName())) {
                                                // Removal is not awaited, and the write on the next
                                                // statement runs straight after it.
                                                Common.ref(AdsActivity.this).child("Ads").child("Student").child(dataSnapshot.getKey()).removeValue();


                                                Common.ref(AdsActivity.this).child("Ads").child("Student").child(id)
                                                        .setValue(ads2).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void unused) {

                                                                Toast.makeText(getApplicationContext(), "تمت عملية التعديل بنجاح", Toast.LENGTH_SHORT).show();

                                                                Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                                                intent.putExtra("STUDENT", "adsTeacher");
                                                                startActivity(intent);
                                                                finish();
                                                                Common.dialog.dismiss();
                                                            }
                                                        });
                                                // Stops after the first matching record, so only one
                                                // record is replaced.
                                                break;
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        } else {
                            // Text rejection happens before the dialog is shown, so only a toast
                            // appears.
                            Toast.makeText(getApplicationContext(), "أكتب الإعلان ...", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(AdsActivity.this, "اختر القسم", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }else { // إعلان جديد


            // New-announcement mode. The type listener works as in edit mode but without restoring
            // a stored target or stored names.
            typeAdsSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedTypeAds = parent.getItemAtPosition(position).toString();

                    if (selectedTypeAds.equals("التلاميذ")){
                        // With no stored target to select, the spinner starts at its first entry,
                        // which for admins and workers is the all-classes sentinel.
                        Common.arrayAdapter(getApplicationContext(), classList, matiereOrClassSP);

                        matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                selectedClass = parent.getItemAtPosition(position).toString();


                                // The sentinel hides the picker row. The send path later notifies
                                // every class for it.
                                if (!selectedClass.equals("كل التلاميذ")){
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    studentList.clear();
                                    studentOrTeacherTV.setText("قائمة تلاميذ قسم "+selectedClass);
                                    for (int i=0; i<AdminActivity.studentListAll.size(); i++){
                                        if (Common.transfer(AdminActivity.studentListAll.get(i)).equals(selectedClass)) {
                                            studentList.add(AdminActivity.studentListAll.get(i).getNom() + " " + AdminActivity.studentListAll.get(i).getPrenom());
                                        }
                                    }

                                    // Picker state is rebuilt for each class selection and
                                    // captured by the row listener, so ticks are kept only while
                                    // that class stays selected.
                                    String[] studentNameList = new String[studentList.size()];
                                    boolean[] selectedStudent = new boolean[studentList.size()];
                                    ArrayList selectedStudentIndexes = new ArrayList();
                                    for (int i = 0; i< studentList.size(); i++){
                                        studentNameList[i] = studentList.get(i);
                                    }

                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("قائمة التلاميذ");
                                            builder.setCancelable(false);
                                            // Ticks feed a sorted index list so the saved names
                                            // keep list order.
                                            builder.setMultiChoiceItems(studentNameList, selectedStudent, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedStudentIndexes.add(which);
                                                        Collections.sort(selectedStudentIndexes);
                                                    } else {
                                                        selectedStudentIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            // Save joins the ticked names with commas into names.
                                            // Saving with nothing ticked stores an empty string,
                                            // meaning the whole class.
                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedStudentIndexes.size(); j++) {
                                                        stringBuilder.append(studentNameList[(int) selectedStudentIndexes.get(j)]);
                                                        if (j != selectedStudentIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Clears ticks and indexes but leaves names as last
                                            // saved.
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    for (int j = 0; j < selectedStudent.length; j++) {
                                                        selectedStudent[j] = false;
                                                        selectedStudentIndexes.clear();
                                                    }
                                                }
                                            });

                                            // The dialog is laid out right to left before it is
                                            // shown, matching the other pickers.
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }else {
                                    studentOrTeacherLL.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }else {

                        // The teacher type lists subjects, and the first entry is selected by
                        // default.
                        Common.arrayAdapter(getApplicationContext(), Common.matiereList, matiereOrClassSP);

                        matiereOrClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedMatiere = parent.getItemAtPosition(position).toString();

                                // A named subject builds a picker of that subject's teachers. The
                                // all-subjects entry lists every teacher.
                                if (!selectedMatiere.equals("كل المواد")){
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    teacherList.clear();
                                    studentOrTeacherTV.setText("أساتذة "+selectedMatiere);
                                    for (int i=0; i<AdminActivity.teacherListAll.size(); i++){
                                        if (AdminActivity.teacherListAll.get(i).getMatiere().equals(selectedMatiere)) {
                                            teacherList.add(AdminActivity.teacherListAll.get(i).getNom() + " " + AdminActivity.teacherListAll.get(i).getPrenom());
                                        }
                                    }

                                    // Index i in the dialog corresponds to the i-th matching
                                    // teacher in AdminActivity.teacherListAll order.
                                    String[] teacherNameList = new String[teacherList.size()];
                                    boolean[] selectedTeacher = new boolean[teacherList.size()];
                                    ArrayList selectedTeacherIndexes = new ArrayList();
                                    for (int i = 0; i< teacherList.size(); i++){
                                        teacherNameList[i] = teacherList.get(i);
                                    }

                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("أساتذة"+ selectedMatiere);
                                            builder.setCancelable(false);
                                            builder.setMultiChoiceItems(teacherNameList, selectedTeacher, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedTeacherIndexes.add(which);
                                                        Collections.sort(selectedTeacherIndexes);
                                                    } else {
                                                        selectedTeacherIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedTeacherIndexes.size(); j++) {
                                                        stringBuilder.append(teacherNameList[(int) selectedTeacherIndexes.get(j)]);
                                                        if (j != selectedTeacherIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    for (int j = 0; j < selectedTeacher.length; j++) {
                                                        selectedTeacher[j] = false;
                                                        selectedTeacherIndexes.clear();
                                                    }
                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }else {

                                    // For the all-subjects entry the row still appears, so
                                    // specific teachers can be picked from the whole staff.
                                    studentOrTeacherLL.setVisibility(View.VISIBLE);
                                    studentOrTeacherTV.setText("قائمة أساتذة");

                                    // Arrays are sized from the full teacher list, and names are
                                    // built in the same format the notification matching expects.
                                    String[] teacherNameList = new String[AdminActivity.teacherListAll.size()];
                                    boolean[] selectedTeacher = new boolean[AdminActivity.teacherListAll.size()];
                                    ArrayList selectedTeacherIndexes = new ArrayList();
                                    for (int i = 0; i< AdminActivity.teacherListAll.size(); i++){
                                        teacherNameList[i] = AdminActivity.teacherListAll.get(i).getNom() + " " + AdminActivity.teacherListAll.get(i).getPrenom();
                                    }

                                    studentOrTeacherLL.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
                                            builder.setTitle("قائمة أساتذة");
                                            builder.setCancelable(false);
                                            builder.setMultiChoiceItems(teacherNameList, selectedTeacher, new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedTeacherIndexes.add(which);
                                                        Collections.sort(selectedTeacherIndexes);
                                                    } else {
                                                        selectedTeacherIndexes.remove(Integer.valueOf(which));
                                                    }
                                                }
                                            });

                                            builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int j = 0; j < selectedTeacherIndexes.size(); j++) {
                                                        stringBuilder.append(teacherNameList[(int) selectedTeacherIndexes.get(j)]);
                                                        if (j != selectedTeacherIndexes.size() - 1) {
                                                            stringBuilder.append(",");
                                                        }
                                                    }
                                                    names = stringBuilder.toString();
                                                }
                                            });
                                            builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    for (int j = 0; j < selectedTeacher.length; j++) {
                                                        selectedTeacher[j] = false;
                                                        selectedTeacherIndexes.clear();
                                                    }
                                                }
                                            });

                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                            alertDialog.show();
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });






            // Validates the text before showing the wait dialog, so the rejection branch has
            // nothing to dismiss.
            sendAdsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!titleAdsET.getText().toString().equals("") || !detailsAdsET.getText().toString().equals("")){

                        Common.dialog.show();


                        // Routes on the type label. Any value other than the student label,
                        // including the teacher label, takes the Ads/Teacher branch.
                        if (selectedTypeAds.equals("التلاميذ")){

                            // Written straight under a fresh key. Unlike the edit path, nothing is
                            // searched for or removed first.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Student").push().getKey();
                            Ads ads = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedClass, names, Common.dateCurrent, nomPrenom, matiere);

                            Common.ref(AdsActivity.this).child("Ads").child("Student").child(id)
                                    .setValue(ads).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {

                                            // The sentinel class sends the new-announcement
                                            // message to all workers, the admin, and every student
                                            // and parent in every class.
                                            if (selectedClass.equals("كل التلاميذ")) {

                                                DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                        // One notification is sent per worker child. The
                                                        // admin's single token follows.
                                                        for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                            Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                        }
                                                        Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");


                                                        // Walks class then student, so every student in
                                                        // every class is reached once.
                                                        for (DataSnapshot dataSnapshot4 : snapshot.child("Student").getChildren()) // notification
                                                        {
                                                            for (DataSnapshot dataSnapshot5 : dataSnapshot4.getChildren()) {
                                                                Common.sendNotification(dataSnapshot5.getValue(Student.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                        }


                                                        for (DataSnapshot dataSnapshot6 : snapshot.child("Parent").getChildren()) { // notification
                                                            for (DataSnapshot dataSnapshot7 : dataSnapshot6.getChildren()) {
                                                                Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                        }

                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {

                                                    }
                                                });

                                            } else {

                                                // Empty names targets the whole selected class: its
                                                // students and parents under that class key, plus
                                                // workers and the admin.
                                                if (names.equals("")) {

                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");


                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Student").child(selectedClass).getChildren()) // notification
                                                            {
                                                                Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم إضافة إعلان");
                                                            }


                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Parent").child(selectedClass).getChildren()) {
                                                                Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم إضافة إعلان");
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                } else {

                                                    // Splits names into display names for matching. For
                                                    // example, A B,C D gives a two-element list.
                                                    studentNameList = Arrays.asList(names.split(","));
                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");

                                                            // نكتيبيقيشن للتلاميذ
                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Student").child(selectedClass).getChildren()) // notification
                                                            {
                                                                // Rebuilds each student's display name in the same
                                                                // format the picker used.
                                                                String studentName = dataSnapshot7.getValue(Student.class).getNom() + " " + dataSnapshot7.getValue(Student.class).getPrenom();

                                                                // For a single name the loop breaks at the first
                                                                // match, notifying only one student with that name.
                                                                if (studentNameList.size() == 1) {

                                                                    if (studentName.equals(names)) {
                                                                        Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم إضافة إعلان");
                                                                        break;
                                                                    }
                                                                } else {

                                                                    // Each student is checked against every listed name,
                                                                    // and the loop stops after the first hit.
                                                                    for (int i = 0; i < studentNameList.size(); i++) {

                                                                        if (studentName.equals(studentNameList.get(i))) {
                                                                            Common.sendNotification(dataSnapshot7.getValue(Student.class).getToken(), "تم إضافة إعلان");
                                                                            i = studentNameList.size();
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                            // نكتيبيقيشن لآباء التلاميذ
                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Parent").child(selectedClass).getChildren()) {

                                                                // A parent counts as a recipient when their id
                                                                // equals that of a listed student in
                                                                // AdminActivity.studentListAll.
                                                                if (studentNameList.size() == 1) {

                                                                    for (int j = 0; j < AdminActivity.studentListAll.size(); j++) {

                                                                        Student listStudent = AdminActivity.studentListAll.get(j);
                                                                        String listStudentName = listStudent.getNom() + " " + listStudent.getPrenom();

                                                                        if (listStudent.getId() == dataSnapshot7.getValue(Parent.class).getId()) {

                                                                            if (listStudentName.equals(names)) {

                                                                                Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم إضافة إعلان");
                                                                                j = AdminActivity.studentListAll.size();
                                                                            }
                                                                        }
                                                                    }
                                                                } else {

                                                                    // Both counters are pushed to their limits after a
                                                                    // hit, so each parent receives one notification even
                                                                    // when several of their linked names match.
                                                                    for (int i = 0; i < studentNameList.size(); i++) {

                                                                        for (int j = 0; j < AdminActivity.studentListAll.size(); j++) {

                                                                            Student listStudent = AdminActivity.studentListAll.get(j);
                                                                            String listStudentName = listStudent.getNom() + " " + listStudent.getPrenom();

                                                                            if (listStudent.getId() == dataSnapshot7.getValue(Parent.class).getId()) {

                                                                                if (listStudentName.equals(studentNameList.get(i))) {

                                                                                    Common.sendNotification(dataSnapshot7.getValue(Parent.class).getToken(), "تم إضافة إعلان");
                                                                                    i = studentNameList.size();
                                                                                    j = AdminActivity.studentListAll.size();
                                                                                }
                                                                            }

                                                                        }

                                                                    }
                                                                }
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {


                                                        }
                                                    });

                                            }

                                            }

                                            // Runs as soon as the record is written, without
                                            // waiting for the notification reads.
                                            Toast.makeText(getApplicationContext(), "تمت العملية بنجاح", Toast.LENGTH_SHORT).show();

                                            Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                            intent.putExtra("STUDENT", "ads");
                                            startActivity(intent);
                                            finish();
                                            Common.dialog.dismiss();

                                        }
                                    });

                        }else {

                            // The teacher branch stores selectedMatiere as the target and writes
                            // under Ads/Teacher without any lookup.
                            String id = Common.ref(AdsActivity.this).child("Ads").child("Teacher").push().getKey();
                            Ads ads = new Ads(titleAdsET.getText().toString(), detailsAdsET.getText().toString(),
                                    selectedTypeAds, selectedMatiere, names, Common.dateCurrent, nomPrenom, matiere);

                            Common.ref(AdsActivity.this).child("Ads").child("Teacher").child(id)
                                    .setValue(ads).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {

                                            // For the all-subjects entry, empty names notifies
                                            // every teacher, and a name list notifies only the
                                            // teachers it names.
                                            if (selectedMatiere.equals("كل المواد")) {

                                                if (names.equals("")){

                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");


                                                            // One notification is sent per teacher child
                                                            // directly under Teacher.
                                                            for (DataSnapshot dataSnapshot4 : snapshot.child("Teacher").getChildren()) // notification
                                                            {
                                                                  Common.sendNotification(dataSnapshot4.getValue(Teacher.class).getToken(), "تم إضافة إعلان");

                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                }else {

                                                    // The name list is parsed just before the read and
                                                    // used inside its callback.
                                                    studentNameList = Arrays.asList(names.split(","));
                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");

                                                            // نكتيبيقيشن للأساتذة
                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                            {
                                                                // Teachers are matched by display name, and the
                                                                // inner loop stops after the first match.
                                                                String teacherName = dataSnapshot7.getValue(Teacher.class).getNom() + " " + dataSnapshot7.getValue(Teacher.class).getPrenom();

                                                                    for (int i = 0; i < studentNameList.size(); i++) {

                                                                        if (teacherName.equals(studentNameList.get(i))) {
                                                                            Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم إضافة إعلان");
                                                                            i = studentNameList.size();
                                                                        }
                                                                    }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {
                                                        }
                                                    });
                                                }

                                            } else {

                                                // For a named subject, empty names notifies the
                                                // teachers whose subject equals selectedMatiere. A
                                                // name list notifies only the named teachers.
                                                if (names.equals("")) {

                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");


                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                            {
                                                                // The comparison is an exact string match on each
                                                                // teacher's stored subject.
                                                                if (dataSnapshot7.getValue(Teacher.class).getMatiere().equals(selectedMatiere))
                                                                    Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم إضافة إعلان");
                                                            }

                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                } else {

                                                    // Named teachers are matched by display name only,
                                                    // regardless of their subject.
                                                    studentNameList = Arrays.asList(names.split(","));
                                                    DatabaseReference databaseReference1 = Common.ref(AdsActivity.this);
                                                    databaseReference1.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            for (DataSnapshot workerSnapshot : snapshot.child("Worker").getChildren()) { // notification
                                                                Common.sendNotification(workerSnapshot.getValue(Worker.class).getToken(), "تم إضافة إعلان");
                                                            }
                                                            Common.sendNotification(snapshot.child("Admin").getValue(Admin.class).getToken(), "تم إضافة إعلان");

                                                            // نكتيبيقيشن للأساتذة
                                                            for (DataSnapshot dataSnapshot7 : snapshot.child("Teacher").getChildren()) // notification
                                                            {
                                                                String teacherName = dataSnapshot7.getValue(Teacher.class).getNom() + " " + dataSnapshot7.getValue(Teacher.class).getPrenom();
                                                                for (int i = 0; i < studentNameList.size(); i++) {

                                                                    if (teacherName.equals(studentNameList.get(i))) {
                                                                        Common.sendNotification(dataSnapshot7.getValue(Teacher.class).getToken(), "تم إضافة إعلان");
                                                                        i = studentNameList.size();
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });

                                                }
                                            }

                                            // Navigation is the same as in the student branch,
                                            // passing STUDENT=ads.
                                            Toast.makeText(getApplicationContext(), "تمت العملية بنجاح", Toast.LENGTH_SHORT).show();

                                            Intent intent = new Intent(getApplicationContext(), StudentReportActivity.class);
                                            intent.putExtra("STUDENT", "ads");
                                            startActivity(intent);
                                            finish();
                                            Common.dialog.dismiss();

                                        }
                                    });
                        }
                    }else {
                        // Reached only when both fields are empty. No dialog was shown on this
                        // path.
                        Toast.makeText(getApplicationContext(), "أكتب الإعلان ...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }


    }

    /**
     * Binds the toolbar as the action bar with the up arrow enabled and looks up every view the
     * mode branches use. It has to run before any adapter or listener is attached.
     */
    private void adsFind(){

        // Assigning inside the call keeps adsToolbar and the action bar pointing at the same view.
        // The two lines below operate on the action bar this call creates.
        setSupportActionBar(adsToolbar = findViewById(R.id.adsToolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each lookup stores its view in a field that the listeners read later, so these
        // assignments must complete before onCreate continues.
        typeAdsLL = findViewById(R.id.typeAdsLL);
        typeAdsSP = findViewById(R.id.typeAdsSP);
        matiereOrClassSP = findViewById(R.id.matiereOrClassSP);
        studentOrTeacherLL = findViewById(R.id.studentOrTeacherLL);
        studentOrTeacherTV = findViewById(R.id.studentOrTeacherTV);
        titleAdsET = findViewById(R.id.titleAdsET);
        detailsAdsET = findViewById(R.id.detailsAdsET);
        sendAdsBtn = findViewById(R.id.sendAdsBtn);
    }

    // helper method to select the item in the spinner
    private void selectSpinnerItem(Spinner spinner, String item) {
        // If the item is absent, getIndex returns 0, so an unknown stored target selects the first
        // entry without any error.
        int itemPosition = getIndex(spinner, item);
        spinner.setSelection(itemPosition);
    }

    // helper method to get the index of the item in the adapter
    private int getIndex(Spinner spinner, String item) {
        // Case-insensitive linear scan over the adapter items, where the first match wins.
        // Example: with items sentinel, 1A, 2B, asking for 2b returns 2 and asking for 3C returns
        // 0. With no adapter, getCount is 0 and the result is 0.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(item)) {
                return i;
            }
        }
        // Position 0 doubles as the not-found result, so callers cannot tell a real match at index
        // 0 from a miss.
        return 0;
    }
}
