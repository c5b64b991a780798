/*
 * Shows a teacher the student notes for one class and one trimester, and filters them by a typed
 * name. On creation the activity loads three note lists from DbHelper, one per trimester, and
 * reads the teacher's classes and subject from Common.saveUser. Spinner listeners copy each new
 * choice into the selected* fields. Once the required choices are set, a listener rebuilds
 * studentList from the trimester's list and installs a fresh TeacherNoteAdapter. The search box
 * then narrows studentList without changing it, through the adapter's setFilter.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherNoteAdapter;
import com.RalteTec.model.StudentNote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements SearchView.OnQueryTextListener so the activity itself can be registered on the search
 * box in onCreate.
 */
public class TeacherNoteActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    /**
     * Static, so it always refers to the button of the most recently created instance; find
     * assigns it.
     */
    public static Button teacherSaveNoteBtn;

    /**
     * Both arrays are read from string-array resources in find; trimestreList feeds the trimester
     * spinner and ecoList the subject spinner.
     */
    private String[] trimestreList,ecoList;
    /**
     * classList2 holds every comma-separated class name of the teacher, and classList holds the
     * same names minus the one excluded label; only classList is shown in the class spinner.
     */
    private List<String> classList2,classList;
    /**
     * Reused by every listener: cleared and refilled on each qualifying selection. The same
     * instance is handed to each new adapter, and it is the source the search filter scans.
     */
    private List<StudentNote> studentList=new ArrayList<>();
    /**
     * sn1, sn2 and sn3 hold the notes for the first, second and third trimester labels; the empty
     * lists made in onCreate are replaced by the DbHelper results.
     */
    private List<StudentNote> sn1;
    private List<StudentNote> sn2;
    private List<StudentNote> sn3;
    private TeacherNoteAdapter teacherNoteAdapter;
    /**
     * These three initial values double as "not chosen yet" markers; the listeners compare the
     * current choice against them before building any list.
     */
    private String selectedClass="اختر القسم";
    private String selectedTrimestre="اختر الفصل";
    private String selectedMatiereEco="اختر المادة";
    /**
     * The teacher's subject, read once in onCreate; it decides which set of listeners is installed
     * and is passed to every adapter.
     */
    private String matiere;

    private RecyclerView teacherNoteRV;
    private Spinner teacherNoteClassSP,teacherNoteSaisonSP,teacherNoteMatiereSP;
    private SearchView teacherNoteSearchView;
    private LinearLayout matiereLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_note);

        // classList must exist before find runs, because find appends the teacher's classes to it.
        classList=new ArrayList<>();
        classList2=new ArrayList<>();
        sn1=new ArrayList<>();
        sn2=new ArrayList<>();
        sn3=new ArrayList<>();
        // Common.dbHelper is assigned before the three loads below, which read through it.
        Common.dbHelper=new DbHelper(this);

        // find binds the views and fills classList, so it must run before the adapters and
        // listeners below use them.
        find();

        // Loaded once; later selections only filter these in memory, so notes stored after this
        // point are not seen until the activity is recreated.
        sn1=Common.dbHelper.getStudentNoteData();
        sn2=Common.dbHelper.getStudentNoteData2();
        sn3=Common.dbHelper.getStudentNoteData3();

        teacherNoteSearchView.setOnQueryTextListener(this);


        // Uses the teacher object again, the same source find used for the class names.
        matiere= Common.saveUser.getTeacher(getApplicationContext()).getMatiere();

        // Built only after find has filled classList, so the spinner opens with all of the
        // teacher's classes except the excluded label.
        ArrayAdapter<String> cLst=new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1,classList);
        teacherNoteClassSP.setAdapter(cLst);

        ArrayAdapter<String> tLst=new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,trimestreList);
        teacherNoteSaisonSP.setAdapter(tLst);


        // Only for this exact subject string is the extra subject spinner shown, and the listeners
        // then also require a subject choice. For any other subject the else branch installs
        // listeners that need only a class.
        if (matiere.equals("العلوم الاقتصادية"))
        {
            matiereLL.setVisibility(View.VISIBLE);
            ArrayAdapter<String> ecoLst=new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_list_item_1,ecoList);
            teacherNoteMatiereSP.setAdapter(ecoLst);

            // Each of the three listeners in this branch stores its own choice and then runs the
            // same rebuild, so the list reflects the latest combination whichever spinner changed
            // last. Android also calls onItemSelected for a spinner's initial selection, so each
            // of these runs at least once after setup.
            teacherNoteSaisonSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    selectedTrimestre=adapterView.getItemAtPosition(i).toString();

                    // Nothing is rebuilt until the class and the subject differ from their initial
                    // markers. The trimester itself is not checked here; the else branch below
                    // handles it.
                    if (!selectedClass.equals("اختر القسم") && !selectedMatiereEco.equals("اختر المادة"))
                    {

                        // Clearing first means the list holds only matches for the current
                        // combination and never gathers duplicates across selections.
                        studentList.clear();
                        // The trimester label picks the source list, and each entry whose class
                        // name equals the chosen class is copied. For example, with class A
                        // chosen, three notes in sn1 for classes A, B and A give studentList two
                        // entries.
                        if (selectedTrimestre.equals("الفصل الأول"))
                        {
                            for (int j=0;j<sn1.size();j++)
                            {
                                if (sn1.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn1.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثاني"))
                        {
                            for (int j=0;j<sn2.size();j++)
                            {
                                if (sn2.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn2.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثالث"))
                        {
                            for (int j=0;j<sn3.size();j++)
                            {
                                if (sn3.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn3.get(j));
                                }
                            }
                        }else
                        {
                            // Reached when the trimester is still not one of the three labels.
                            // studentList stays empty after the clear, and the adapter below is
                            // still rebuilt, so the list shows nothing.
                            Toast.makeText(getApplicationContext(),"اختر الفصل",Toast.LENGTH_SHORT).show();
                        }

                        // A new adapter on every rebuild carries the current class, trimester and
                        // subject along with the filtered list. The search listener works on
                        // whichever adapter was made last.
                        teacherNoteAdapter=new TeacherNoteAdapter(getApplicationContext(),studentList,matiere,
                                selectedClass,selectedTrimestre,selectedMatiereEco);
                        // A fresh layout manager is attached on each rebuild, before the new
                        // adapter is set.
                        teacherNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        teacherNoteAdapter.notifyDataSetChanged();
                        teacherNoteRV.setAdapter(teacherNoteAdapter);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Same rebuild as the trimester listener, triggered by a class change; the stored
            // trimester and subject come from the other spinners' last callbacks.
            teacherNoteClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    selectedClass=adapterView.getItemAtPosition(i).toString();
                    if (!selectedClass.equals("اختر القسم") && !selectedMatiereEco.equals("اختر المادة"))
                    {

                        studentList.clear();
                        if (selectedTrimestre.equals("الفصل الأول"))
                        {
                            for (int j=0;j<sn1.size();j++)
                            {
                                if (sn1.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn1.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثاني"))
                        {
                            for (int j=0;j<sn2.size();j++)
                            {
                                if (sn2.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn2.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثالث"))
                        {
                            for (int j=0;j<sn3.size();j++)
                            {
                                if (sn3.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn3.get(j));
                                }
                            }
                        }else
                        {
                            Toast.makeText(getApplicationContext(),"اختر الفصل",Toast.LENGTH_SHORT).show();
                        }

                        teacherNoteAdapter=new TeacherNoteAdapter(getApplicationContext(),studentList,matiere,
                                selectedClass,selectedTrimestre,selectedMatiereEco);
                        teacherNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        teacherNoteAdapter.notifyDataSetChanged();
                        teacherNoteRV.setAdapter(teacherNoteAdapter);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

             // Stores the subject choice from ecoList. The subject does not filter the notes; it
             // is only passed to the adapter.
             teacherNoteMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                 @Override
                 public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                     selectedMatiereEco=adapterView.getItemAtPosition(i).toString();
                     // Same guard as in the other two listeners: the class and the subject must
                     // both be past their initial markers.
                     if (!selectedClass.equals("اختر القسم") && !selectedMatiereEco.equals("اختر المادة"))
                     {

                         studentList.clear();
                         if (selectedTrimestre.equals("الفصل الأول"))
                         {
                             for (int j=0;j<sn1.size();j++)
                             {
                                 if (sn1.get(j).getClassName().equals(selectedClass))
                                 {
                                     studentList.add(sn1.get(j));
                                 }
                             }
                         }else if (selectedTrimestre.equals("الفصل الثاني"))
                         {
                             for (int j=0;j<sn2.size();j++)
                             {
                                 if (sn2.get(j).getClassName().equals(selectedClass))
                                 {
                                     studentList.add(sn2.get(j));
                                 }
                             }
                         }else if (selectedTrimestre.equals("الفصل الثالث"))
                         {
                             for (int j=0;j<sn3.size();j++)
                             {
                                 if (sn3.get(j).getClassName().equals(selectedClass))
                                 {
                                     studentList.add(sn3.get(j));
                                 }
                             }
                         }else
                         {
                             Toast.makeText(getApplicationContext(),"اختر الفصل",Toast.LENGTH_SHORT).show();
                         }

                         teacherNoteAdapter=new TeacherNoteAdapter(getApplicationContext(),studentList,matiere,
                                 selectedClass,selectedTrimestre,selectedMatiereEco);
                         teacherNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                         teacherNoteAdapter.notifyDataSetChanged();
                         teacherNoteRV.setAdapter(teacherNoteAdapter);

                     }
                 }

                 @Override
                 public void onNothingSelected(AdapterView<?> adapterView) {

                 }
             });

        }else
        {

            // For subjects other than the special one, only the trimester and class spinners get
            // listeners. The subject stays at its initial marker and is passed to the adapter
            // unchanged.
            teacherNoteSaisonSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedTrimestre=adapterView.getItemAtPosition(i).toString();

                    // Only the class must be chosen. A trimester still at its marker falls into
                    // the toast branch and yields an empty list.
                    if (!selectedClass.equals("اختر القسم"))
                    {
                        studentList.clear();
                        if (selectedTrimestre.equals("الفصل الأول"))
                        {
                            for (int j=0;j<sn1.size();j++)
                            {
                                if (sn1.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn1.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثاني"))
                        {
                            for (int j=0;j<sn2.size();j++)
                            {
                                if (sn2.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn2.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثالث"))
                        {
                            for (int j=0;j<sn3.size();j++)
                            {
                                if (sn3.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn3.get(j));
                                }
                            }
                        }else
                        {
                            Toast.makeText(getApplicationContext(),"اختر الفصل",Toast.LENGTH_SHORT).show();
                        }

                        teacherNoteAdapter=new TeacherNoteAdapter(getApplicationContext(),studentList,matiere,
                                selectedClass,selectedTrimestre,selectedMatiereEco);
                        teacherNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        teacherNoteAdapter.notifyDataSetChanged();
                        teacherNoteRV.setAdapter(teacherNoteAdapter);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Class listener for the single-subject case. It repeats the rebuild with
            // selectedTrimestre as last stored by the trimester spinner.
            teacherNoteClassSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedClass=adapterView.getItemAtPosition(i).toString();
                    // While the class is still at its initial marker, nothing is cleared, so any
                    // earlier list and adapter stay on screen.
                    if (!selectedClass.equals("اختر القسم"))
                    {

                        studentList.clear();
                        if (selectedTrimestre.equals("الفصل الأول"))
                        {
                            for (int j=0;j<sn1.size();j++)
                            {
                                if (sn1.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn1.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثاني"))
                        {
                            for (int j=0;j<sn2.size();j++)
                            {
                                if (sn2.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn2.get(j));
                                }
                            }
                        }else if (selectedTrimestre.equals("الفصل الثالث"))
                        {
                            for (int j=0;j<sn3.size();j++)
                            {
                                if (sn3.get(j).getClassName().equals(selectedClass))
                                {
                                    studentList.add(sn3.get(j));
                                }
                            }
                        }else
                        {
                            Toast.makeText(getApplicationContext(),"اختر الفصل",Toast.LENGTH_SHORT).show();
                        }

                        teacherNoteAdapter=new TeacherNoteAdapter(getApplicationContext(),studentList,matiere,
                                selectedClass,selectedTrimestre,selectedMatiereEco);
                        teacherNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        teacherNoteAdapter.notifyDataSetChanged();
                        teacherNoteRV.setAdapter(teacherNoteAdapter);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }






    }

    /**
     * Binds every view and loads the resources and class names that onCreate's adapters need. It
     * is called once, from onCreate.
     */
    private void find() {

        Common.Dialog(this,"يرجى الانتظار...");

        setSupportActionBar((Toolbar)findViewById(R.id.noteToolbar));
        // getSupportActionBar is non-null here only because the toolbar was set as the action bar
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        teacherNoteSearchView=findViewById(R.id.teacherNoteSearchView);
        // Clearing focus keeps the search field from taking focus as the screen opens.
        teacherNoteSearchView.clearFocus();
        teacherNoteClassSP=findViewById(R.id.teacherNoteClassSP);
        teacherNoteSaisonSP=findViewById(R.id.teacherNoteSaisonSP);
        teacherNoteMatiereSP=findViewById(R.id.teacherNoteMatiereSP);
        matiereLL=findViewById(R.id.matiereLL);

        // Both arrays are read before onCreate builds the spinner adapters from them.
        trimestreList=getResources().getStringArray(R.array.trimestre);
        ecoList=getResources().getStringArray(R.array.eco);

        // Arrays.asList gives a fixed-size list, so the loop copies the wanted names into the
        // separate, growable classList. A stored value of "A,B" yields the two entries A and B.
        classList2= Arrays.asList(Common.saveUser.getTeacher(this).getClass_name().split(","));
        for (int i=0;i<classList2.size();i++)
        {
            // Drops every occurrence of this one label, so it never appears as a choosable class.
            if (!classList2.get(i).equals("استقبال"))
            {
                classList.add(classList2.get(i));
            }
        }

        // Assigned to the static field, so it is replaced each time an instance runs find.
        teacherSaveNoteBtn=findViewById(R.id.teacherSaveNoteBtn);

        teacherNoteRV =findViewById(R.id.teacherNoteRV);


    }



    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Lowercasing both the query and the names makes the match case-insensitive.
        s=s.toLowerCase();

        ArrayList<StudentNote> students=new ArrayList<>();
        // Scans studentList, the current class and trimester selection, not the full database
        // lists, so search never reaches other classes. Because the result is a new list,
        // studentList itself is left intact for later queries.
        for (StudentNote n:studentList)
        {
            String nom=n.getNom().toLowerCase();
            String prenom=n.getPrenom().toLowerCase();
            // A substring match on either the family or the given name. An empty query matches
            // every entry, since every string contains the empty string, so clearing the box
            // restores the full selection.
            if (nom.contains(s) || prenom.contains(s))
            {
                students.add(n);
            }
        }
        // The adapter is null until a spinner selection first builds one; typing before that
        // produces the list but shows nothing.
        if (teacherNoteAdapter!=null)
        {
            teacherNoteAdapter.setFilter(students);
        }
        // True tells the SearchView the change was handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home/up item is handled; it closes the activity.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
        }
        // Every item, including home after finish, is still passed to the superclass handler, and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
