/*
 * Fills one RecyclerView row per subject with a student's marks for one term and class, plus a
 * computed subject average. For each bound row, onBindViewHolder builds the path
 * StudentNote/trimestre/className/name and starts a one-shot read. When the read returns, it takes
 * up to four marks from the StudentNote object given at construction, and uses the snapshot only
 * to check which keys exist. The callback passes the marks to showNotes or showNotesWithoutWork.
 * These check that the row still shows the same subject, write the labels and marks, look up the
 * teacher through teacherName, and compute a weighted average. The note and score fields are
 * shared by all rows, and each callback writes the values it uses right before using them.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.StudentNote;
import com.RalteTec.view.activity.StudentNoteActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

/**
 * One instance serves one student, term and class, because trimestre, className and name are fixed
 * at construction and only the row position varies across binds. A row whose subject matches none
 * of the 22 names tested in onBindViewHolder starts no read, and this class writes no text to it.
 */
public class StudentNoteAdapter extends RecyclerView.Adapter<StudentNoteAdapter.ViewAttendanceViewHolder> {

    /**
     * Used both to inflate rows and as the argument to Common.ref when each row builds its
     * database reference.
     */
    private Context context;
    /**
     * Subject names in display order, where entry n is row n; an entry must exactly equal one of
     * the names tested in onBindViewHolder for its row to be filled.
     */
    private List<String> matiereList;
    /**
     * Term key, the path segment right after StudentNote in the node read for every row.
     */
    private String trimestre;
    /**
     * Class key, the path segment after trimestre.
     */
    private String className;
    /**
     * Student key, the last path segment, so every row of this adapter reads the same database
     * node.
     */
    private String name;
    /**
     * Source of every displayed mark: the callbacks take values from its getters, while the
     * snapshot only decides whether each key is present.
     */
    private StudentNote studentNote;
    /**
     * Rebuilt on every bind; each listener is registered on the reference built in that same bind,
     * so a later reassignment does not affect reads already started.
     */
    private DatabaseReference ref;

    /**
     * Scratch values for the four mark slots, filled by each onDataChange with a getter value or
     * "" for a missing key. The display methods receive them as parameters of the same names,
     * which shadow these fields inside those methods.
     */
    private String controlNote,workNote,devoirNote,examNote;
    /**
     * Numeric forms of the marks, written by the display methods; an empty mark counts as 0.
     */
    private float controlScore, workScore, devoirScore, examScore;
    /**
     * Last computed subject average, meaningful only within the display call that set it.
     */
    private float average;

    /**
     * Only stores its arguments; no database read happens until rows are bound.
     */
    public StudentNoteAdapter(Context context, StudentNote studentNote, List<String> matiereList, String trimestre, String className, String name) {
        this.context = context;
        this.studentNote = studentNote;
        this.matiereList = matiereList;
        this.trimestre = trimestre;
        this.className = className;
        this.name = name;
    }

    @NonNull
    @Override
    public ViewAttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_note_matiere_student,parent,false);

        // The holder resolves every row view once, so binds only set text.
        return new ViewAttendanceViewHolder(view);
    }

    /**
     * Tags the row with its subject, builds the student's path, then picks one of 22 branches by
     * exact string match on the subject name. Each branch starts a single-value read and returns
     * at once. The row is filled later in the callback, by showNotes for the 15 subjects with four
     * marks or by showNotesWithoutWork for the 7 with three.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewAttendanceViewHolder holder, int position) {
        // réccuperation du nom de la matiere
        String matiere = matiereList.get(position);

        // The tag holds the subject string that both display methods test with equals before
        // writing anything, so it has to be set before this bind starts its read.
        holder.itemView.setTag(matiere);

        // reference des notes de l'eleve
        ref= Common.ref(context).child("StudentNote").child(trimestre).child(className).child(name);

        // vérification des matieres
        if(matiere.equals("علوم الطبيعية والحياة")){
            // The listener fires once, asynchronously. By the time it runs, the holder may already
            // have been rebound to another subject, and the display then leaves it untouched.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                // The snapshot is the whole student node for this term and class. Keys sc1 to sc4
                // are only tested for presence, and the values shown come from studentNote's
                // matching getters.
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing key yields "" in place of the getter's value, so a mark the object
                    // holds is hidden when the database node lacks that key.
                    if(snapshot.hasChild("sc1")){
                        // The getter is called when the callback runs, not when the row is bound.
                        controlNote = studentNote.getSc1();
                    }else{
                        // An empty mark shows as a blank cell and counts as 0 in the average.
                        controlNote = "";
                    }

                    if(snapshot.hasChild("sc2")){
                        workNote = studentNote.getSc2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("sc3")){
                        devoirNote = studentNote.getSc3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("sc4")){
                        examNote = studentNote.getSc4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                // On a cancelled read nothing is written, so the row keeps whatever text its views
                // already had.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("العلوم الفيزيائية")){
            // Same four-slot pattern with keys pc1 to pc4 and the getPc getters, displayed by
            // showNotes.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("pc1")){
                        controlNote = studentNote.getPc1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("pc2")){
                        workNote = studentNote.getPc2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("pc3")){
                        devoirNote = studentNote.getPc3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("pc4")){
                        examNote = studentNote.getPc4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الإنجليزية")){
            // Keys eng1 to eng4 fill control, work, devoir and exam in that order.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("eng1")){
                        controlNote = studentNote.getEng1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("eng2")){
                        workNote = studentNote.getEng2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("eng3")){
                        devoirNote = studentNote.getEng3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("eng4")){
                        examNote = studentNote.getEng4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الأدب العربي")){
            // Keys ar1 to ar4, in the same order and through the same display path.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("ar1")){
                        controlNote = studentNote.getAr1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("ar2")){
                        workNote = studentNote.getAr2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("ar3")){
                        devoirNote = studentNote.getAr3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("ar4")){
                        examNote = studentNote.getAr4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الفرنسية")){
            // Keys fr1 to fr4; the fourth value is the exam mark, which showNotes weights twice.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("fr1")){
                        controlNote = studentNote.getFr1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("fr2")){
                        workNote = studentNote.getFr2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("fr3")){
                        devoirNote = studentNote.getFr3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("fr4")){
                        examNote = studentNote.getFr4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الأمازيغية")){
            // Keys amz1 to amz4, read with the getAmz getters.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("amz1")){
                        controlNote = studentNote.getAmz1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("amz2")){
                        workNote = studentNote.getAmz2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("amz3")){
                        devoirNote = studentNote.getAmz3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("amz4")){
                        examNote = studentNote.getAmz4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الإعلام الآلي")){
            // Keys inf1 to inf4, shown through showNotes.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("inf1")){
                        controlNote = studentNote.getInf1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("inf2")){
                        workNote = studentNote.getInf2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("inf3")){
                        devoirNote = studentNote.getInf3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("inf4")){
                        examNote = studentNote.getInf4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الألمانية")){
            // Keys alm1 to alm4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("alm1")){
                        controlNote = studentNote.getAlm1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("alm2")){
                        workNote = studentNote.getAlm2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("alm3")){
                        devoirNote = studentNote.getAlm3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("alm4")){
                        examNote = studentNote.getAlm4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الإسبانية")){
            // Keys esp1 to esp4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("esp1")){
                        controlNote = studentNote.getEsp1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("esp2")){
                        workNote = studentNote.getEsp2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("esp3")){
                        devoirNote = studentNote.getEsp3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("esp4")){
                        examNote = studentNote.getEsp4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اللغة الإيطالية")){
            // Keys it1 to it4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("it1")){
                        controlNote = studentNote.getIt1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("it2")){
                        workNote = studentNote.getIt2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("it3")){
                        devoirNote = studentNote.getIt3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("it4")){
                        examNote = studentNote.getIt4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الهندسة المدنية")){
            // Keys gc1 to gc4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("gc1")){
                        controlNote = studentNote.getGc1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("gc2")){
                        workNote = studentNote.getGc2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("gc3")){
                        devoirNote = studentNote.getGc3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("gc4")){
                        examNote = studentNote.getGc4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الهندسة الكهربائية")){
            // Keys elc1 to elc4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("elc1")){
                        controlNote = studentNote.getElc1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("elc2")){
                        workNote = studentNote.getElc2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("elc3")){
                        devoirNote = studentNote.getElc3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("elc4")){
                        examNote = studentNote.getElc4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الهندسة الميكانيكية")){
            // Keys mec1 to mec4, four slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("mec1")){
                        controlNote = studentNote.getMec1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("mec2")){
                        workNote = studentNote.getMec2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("mec3")){
                        devoirNote = studentNote.getMec3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("mec4")){
                        examNote = studentNote.getMec4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("هندسة الطرائق")){
            // Keys pr1 to pr4, the last subject routed through pr getters.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("pr1")){
                        controlNote = studentNote.getPr1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("pr2")){
                        workNote = studentNote.getPr2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("pr3")){
                        devoirNote = studentNote.getPr3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("pr4")){
                        examNote = studentNote.getPr4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("محاسبة")){
            // Keys moh1 to moh4; this subject is also one of the three for which teacherName
            // accepts a teacher listed under the grouped subject name.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("moh1")){
                        controlNote = studentNote.getMoh1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("moh2")){
                        workNote = studentNote.getMoh2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("moh3")){
                        devoirNote = studentNote.getMoh3();
                    }else{
                        devoirNote = "";
                    }

                    if(snapshot.hasChild("moh4")){
                        examNote = studentNote.getMoh4();
                    }else{
                        examNote = "";
                    }

                    //affichage des notes
                    showNotes(holder,matiere,controlNote,workNote,devoirNote,examNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("اقتصاد")){
            // First of the 7 three-mark subjects: only eco1 to eco3 are read, and examNote is left
            // as it was. The call passes controlNote, workNote and devoirNote positionally into
            // the controlNote, devoirNote and examNote parameters of showNotesWithoutWork. As a
            // result eco2 appears in the devoir cell, and eco3 appears in the exam cell and is
            // weighted twice.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("eco1")){
                        controlNote = studentNote.getEco1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("eco2")){
                        workNote = studentNote.getEco2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("eco3")){
                        devoirNote = studentNote.getEco3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("قانون")){
            // Keys ka1 to ka3, with the same positional mapping into showNotesWithoutWork.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("ka1")){
                        controlNote = studentNote.getKa1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("ka2")){
                        workNote = studentNote.getKa2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("ka3")){
                        devoirNote = studentNote.getKa3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الرياضيات")){
            // Keys math1 to math3; the third value fills the exam cell and counts double in the
            // average.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("math1")){
                        controlNote = studentNote.getMath1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("math2")){
                        workNote = studentNote.getMath2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("math3")){
                        devoirNote = studentNote.getMath3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("الفلسفة")){
            // Keys ph1 to ph3, three slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("ph1")){
                        controlNote = studentNote.getPh1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("ph2")){
                        workNote = studentNote.getPh2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("ph3")){
                        devoirNote = studentNote.getPh3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("العلوم الإسلامية")){
            // Keys is1 to is3, three slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("is1")){
                        controlNote = studentNote.getIs1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("is2")){
                        workNote = studentNote.getIs2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("is3")){
                        devoirNote = studentNote.getIs3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("التاريخ والجغرافيا")){
            // Keys hg1 to hg3, three slots as above.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("hg1")){
                        controlNote = studentNote.getHg1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("hg2")){
                        workNote = studentNote.getHg2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("hg3")){
                        devoirNote = studentNote.getHg3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else if(matiere.equals("التربية البدنية والرياضية")){
            // Keys spr1 to spr3; this is the last branch, and no else follows it.
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.hasChild("spr1")){
                        controlNote = studentNote.getSpr1();
                    }else{
                        controlNote = "";
                    }

                    if(snapshot.hasChild("spr2")){
                        workNote = studentNote.getSpr2();
                    }else{
                        workNote = "";
                    }

                    if(snapshot.hasChild("spr3")){
                        devoirNote = studentNote.getSpr3();
                    }else{
                        devoirNote = "";
                    }

                    //affichage des notes
                    showNotesWithoutWork(holder,matiere,controlNote,workNote,devoirNote);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    /**
     * Scans the static teacherListName of StudentNoteActivity at display time, so it reflects
     * whatever that list holds when the callback runs. An entry matches when its subject equals
     * matiere. For the three subjects tested in the else branch, an entry under the grouped
     * subject name also matches. There is no break, so the last matching entry wins. With no match
     * the result is null, and string concatenation in the callers then shows the text null.
     */
    private String teacherName(String matiere){

        String nomTeacher = null;
        // size() is read again on every pass, and this method only reads the list.
        for(int i=0;i<StudentNoteActivity.teacherListName.size();i++) {
            if (StudentNoteActivity.teacherListName.get(i).getMatiere().equals(matiere)) {
                // The name is built as getNom, one space, then getPrenom.
                nomTeacher = StudentNoteActivity.teacherListName.get(i).getNom() + " " + StudentNoteActivity.teacherListName.get(i).getPrenom();
            }else if (matiere.equals("محاسبة") || matiere.equals("اقتصاد") || matiere.equals("قانون")){
                // Reached only when this entry's subject differs from matiere. A list holding just
                // the grouped-name teacher therefore still yields a name for all three subjects.
                if (StudentNoteActivity.teacherListName.get(i).getMatiere().equals("العلوم الاقتصادية")) {
                    nomTeacher = StudentNoteActivity.teacherListName.get(i).getNom() + " " + StudentNoteActivity.teacherListName.get(i).getPrenom();
                }
            }
        }
        // Null when no entry matched.
        return nomTeacher;
    }

    // affichage des notes
    private void showNotes(ViewAttendanceViewHolder holder,String matiere,String controlNote,String workNote,String devoirNote,String examNote) {
        // Drops the result when the holder's tag no longer equals this callback's subject, before
        // any view is written; a null tag also fails the equals test.
        if (!matiere.equals(holder.itemView.getTag())) return;
        // The subject label and teacher line are written together with the marks once the guard
        // passes, so a recycled row gets this subject's header along with its numbers.
        holder.noteMatiereTV.setText("المادة: "+matiere);
        holder.noteTeacherNameTV.setText("-الأستاذ(ة): "+teacherName(matiere));
        holder.studentNoteControl.setText(controlNote);
        holder.studentNoteWork.setText(workNote);
        holder.studentNoteDevoire.setText(devoirNote);
        holder.studentNoteExam.setText(examNote);
        // moyenne
        if (!controlNote.equals("")) {
            // Each mark is parsed only when non-empty. Float.parseFloat accepts text such as 12.5
            // and throws NumberFormatException on text that is not a number, which leaves the
            // callback after the mark cells were already set.
            controlScore=Float.parseFloat(controlNote);
        }else{
            controlScore=0;
        }

        if (!workNote.equals("")) {
            workScore=Float.parseFloat(workNote);
        }else{
            workScore=0;
        }

        if (!devoirNote.equals("")) {
            devoirScore=Float.parseFloat(devoirNote);
        }else{
            devoirScore=0;
        }

        if (!examNote.equals("")) {
            examScore=Float.parseFloat(examNote);
        }else{
            examScore=0;
        }

        // The exam mark counts twice over five shares. Example: control 12, work 14, devoir 10 and
        // exam 15 give (12 + 14 + 10 + 30) / 5 = 66 / 5 = 13.2, shown as 13.20.
        average=(controlScore + workScore + devoirScore + 2*examScore) / 5;

        // The average is written only when it is non-zero and at most 20. Otherwise
        // studentMatiereMoy is cleared.
        if(average!=0 && average<=20) {
            // %.2f formats with the default locale, so the decimal separator follows the device
            // settings.
            holder.studentMatiereMoy.setText(String.format("%.2f", average));
        }else{
            // Example: four empty marks give 0. Control 20, work 20, devoir 20 and exam 25 give
            // 110 / 5 = 22. Both cases reach this branch.
            holder.studentMatiereMoy.setText("");
        }
    }

    // affichage des notes dans les matieres sans note de travaux
    private void showNotesWithoutWork(ViewAttendanceViewHolder holder,String matiere,String controlNote,String devoirNote,String examNote) {
        // Same subject guard as showNotes. The three mark parameters are filled positionally,
        // because the callers pass their control, work and devoir fields in that order.
        if (!matiere.equals(holder.itemView.getTag())) return;
        holder.noteMatiereTV.setText("المادة: "+matiere);
        holder.noteTeacherNameTV.setText("-الأستاذ(ة): "+teacherName(matiere));
        holder.studentNoteControl.setText(controlNote);
        // The work cell gets a fixed slash, and no work mark is shown or counted for these
        // subjects.
        holder.studentNoteWork.setText("/");
        holder.studentNoteDevoire.setText(devoirNote);
        holder.studentNoteExam.setText(examNote);
        // moyenne
        if (!controlNote.equals("")) {
            // Same parse rule: an empty mark counts as 0, and non-numeric text throws
            // NumberFormatException.
            controlScore=Float.parseFloat(controlNote);
        }else{
            controlScore=0;
        }

        if (!devoirNote.equals("")) {
            devoirScore=Float.parseFloat(devoirNote);
        }else{
            devoirScore=0;
        }

        if (!examNote.equals("")) {
            examScore=Float.parseFloat(examNote);
        }else{
            examScore=0;
        }

        // Four shares with the exam mark doubled. Example: control 12, devoir 10 and exam 15 give
        // (12 + 10 + 30) / 4 = 52 / 4 = 13.0, shown as 13.00.
        average=(controlScore + devoirScore + 2*examScore) / 4;

        // The same rule applies here: an average of 0 or above 20 clears studentMatiereMoy.
        if(average!=0 && average<=20) {
            holder.studentMatiereMoy.setText(String.format("%.2f", average));
        }else{
            // Example: only control 8 present gives 8 / 4 = 2.0, shown as 2.00; nothing present
            // gives 0 and a blank cell.
            holder.studentMatiereMoy.setText("");
        }
    }
    @Override
    public int getItemCount() {
        // One row per subject name, duplicates included; a duplicate name is bound and read again
        // like any other row.
        return matiereList.size();
    }

    // classe viewholder
    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder{

        /**
         * Row views resolved once per holder: the two header lines, the four mark cells and the
         * average cell that the display methods write.
         */
        TextView noteMatiereTV,noteTeacherNameTV,studentMatiereMoy,studentNoteExam,studentNoteDevoire,studentNoteWork,studentNoteControl;
        LinearLayout LL;

        /**
         * Looks up every view by id in item_note_matiere_student once, so binds avoid repeated
         * findViewById calls; an id missing from the layout leaves its field null.
         */
        public ViewAttendanceViewHolder(@NonNull View itemView) {
            super(itemView);

            LL=itemView.findViewById(R.id.LL);
            noteMatiereTV=itemView.findViewById(R.id.noteMatiereTV);
            noteTeacherNameTV=itemView.findViewById(R.id.noteTeacherNameTV);
            studentMatiereMoy=itemView.findViewById(R.id.studentMatiereMoy);
            studentNoteExam=itemView.findViewById(R.id.studentNoteExam);
            studentNoteDevoire=itemView.findViewById(R.id.studentNoteDevoire);
            studentNoteWork=itemView.findViewById(R.id.studentNoteWork);
            studentNoteControl=itemView.findViewById(R.id.studentNoteControl);
        }
    }
}
