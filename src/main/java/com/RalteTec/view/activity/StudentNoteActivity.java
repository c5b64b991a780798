/*
 * Shows the logged-in student's notes for a trimester chosen in a spinner. onCreate takes the
 * student from saved login data and derives their class key. It scans AdminActivity.teacherListAll
 * for teachers whose comma-separated classes include that key, collecting their subjects and the
 * teachers themselves. Each trimester selection reads StudentNote/<trimester>/<class> once from
 * Firebase and picks the child keyed by the student's two names. It then rebuilds the adapter with
 * that note, which may be null, and with the subject list.
 */
package com.RalteTec.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.StudentNoteAdapter;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
import com.RalteTec.model.Teacher;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentNoteActivity extends AppCompatActivity {
    private Toolbar student_note_toolbar;
    private Spinner matiereNoteSaisonSP;
    private String[] trimestreList;
    /**
     * onItemSelected treats a selection equal to this placeholder label as meaning that no
     * trimester is chosen.
     */
    private String selectedTrimestre="اختر الفصل", className;
    private List<String> matiereList=new ArrayList<>();
    private RecyclerView studentNoteRV;
    private StudentNoteAdapter studentNoteAdapter;
    private DatabaseReference ref;
    private List<String> classList = new ArrayList<>();
    /**
     * Static, so it keeps the teachers of the last student shown after this activity closes. It is
     * cleared at each onCreate.
     */
    public static List<Teacher> teacherListName= new ArrayList<>();
    /**
     * Holds the note matched for the current trimester, or null when no child matched.
     */
    private StudentNote studentNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_note);
        find();
        // className serves both to match the teachers' class lists and as the Firebase path
        // segment.
        Student student = Common.saveUser.getStudent(getApplicationContext());
        className=Common.transfer(student);
        matiereList.clear();
        teacherListName.clear();
        // AdminActivity.teacherListAll must already be loaded. The split keeps entries exactly as
        // stored, so "1A,2B" matches the class 2B, but a space after the comma would stop the
        // match. Subjects and teachers are added only once each.
        for(int i=0;i<AdminActivity.teacherListAll.size();i++){
            Teacher teacher = AdminActivity.teacherListAll.get(i);
            classList = Arrays.asList(teacher.getClass_name().split(","));
            for (int j=0;j<classList.size();j++){
                if(className.equals(classList.get(j))){
                    if(!matiereList.contains(teacher.getMatiere()))
                        matiereList.add(teacher.getMatiere());
                    if(!teacherListName.contains(teacher)){
                        teacherListName.add(teacher);
                    }
                }
            }
        }
        // matiereList holds no duplicates, so at most one element equals the combined label. That
        // element is removed and three subjects are appended. For example, [X, combined, Y]
        // becomes [X, Y] followed by the three new names.
        for(int k=0;k<matiereList.size();k++){
            if(matiereList.get(k).equals("العلوم الاقتصادية")){
                matiereList.remove(k);
                matiereList.add("محاسبة");
                matiereList.add("اقتصاد");
                matiereList.add("قانون");
            }
        }

        // Uses the trimester names loaded from resources in find.
        ArrayAdapter<String> adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, trimestreList);
        matiereNoteSaisonSP.setAdapter(adapter);
        matiereNoteSaisonSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTrimestre = parent.getItemAtPosition(position).toString();
                // Common.dialog is created in find, and every branch below dismisses it.
                Common.dialog.show();
                if(!selectedTrimestre.equals("اختر الفصل")){
                    // A single-value read, so later changes under this path do not refresh the
                    // screen.
                    ref = Common.ref(StudentNoteActivity.this).child("StudentNote").child(selectedTrimestre).child(className);
                        ref.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // drop the notes of a previously selected trimester
                                studentNote = null;
                                if(snapshot.exists()) {

                                    // Child keys are the student's nom and prenom joined by one
                                    // space, and the first matching key is used.
                                    for (DataSnapshot keySnapshot : snapshot.getChildren()) {
                                        StudentNote studentNote1 = keySnapshot.getValue(StudentNote.class);
                                        if (keySnapshot.getKey().equals(student.getNom() + " " + student.getPrenom())) {
                                            studentNote = studentNote1;
                                            break;
                                        }
                                    }
                                    // The adapter is built even when no child matched, in which
                                    // case it receives a null note.
                                    studentNoteAdapter = new StudentNoteAdapter(getApplicationContext(), studentNote, matiereList, selectedTrimestre,
                                            className, student.getNom() + " " + student.getPrenom());
                                    studentNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    studentNoteAdapter.notifyDataSetChanged();
                                    studentNoteRV.setAdapter(studentNoteAdapter);
                                    Common.dialog.dismiss();
                                }
                                else {
                                    // Nothing is stored for this trimester and class, so the
                                    // adapter is still rebuilt. This clears the rows of any
                                    // previously selected trimester before the toast is shown.
                                    studentNoteAdapter = new StudentNoteAdapter(getApplicationContext(), studentNote, matiereList, selectedTrimestre,
                                            className, student.getNom() + " " + student.getPrenom());
                                    studentNoteRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    studentNoteAdapter.notifyDataSetChanged();
                                    studentNoteRV.setAdapter(studentNoteAdapter);
                                    Common.dialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "لم يتم تسجيل نقاط", Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                Common.dialog.dismiss();
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                            }

                        });
                }
                else{
                    // Choosing the placeholder performs no read and only shows a reminder toast.
                    Common.dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "اختر الفصل", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    private void find(){
        // Creates the Common.dialog that onItemSelected shows and dismisses, so it must run before
        // the spinner reports a selection.
        Common.Dialog(StudentNoteActivity.this, "يرجى الانتظار...");
        student_note_toolbar = findViewById(R.id.student_note_toolbar);
        setSupportActionBar(student_note_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        matiereNoteSaisonSP = findViewById(R.id.matiereNoteSaisonSP);
        // Loaded here because onCreate hands this array to the spinner adapter after find returns.
        trimestreList = getResources().getStringArray(R.array.trimestre);
        studentNoteRV = findViewById(R.id.studentNoteRV);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
