/*
 * Lets a teacher enter and save one subject's marks for a list of students in a RecyclerView, with
 * one row per student. The subject label given to the constructor picks, on every bind, which
 * StudentNote getters fill the row, whether the four-field or three-field block is shown, and
 * which setters the TextWatchers call as the teacher types. Typed text is copied into the
 * StudentNote objects of studentList, so the save listener, which each matched bind sets on the
 * activity's static save button, can walk the whole list rather than only the visible rows. For
 * each student it calls one of three Common.studentUpdateNote methods by term label, then merges
 * that subject's keys into the student's node under StudentNote/term/class. The bind helpers also
 * show an average in which the last field counts double.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.InputFilterMinMax;
import com.RalteTec.model.StudentNote;
import com.RalteTec.view.activity.TeacherNoteActivity;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the subject, class, term and track labels fixed at construction, so every row of one
 * adapter takes the same branch in onBindViewHolder and every save listener it installs writes the
 * same set of keys. studentList is the one source that the rows, the watchers and the save loop
 * all read and write. ref and map are shared by all rows and are rebuilt or overwritten rather
 * than kept per student.
 */
public class TeacherNoteAdapter extends RecyclerView.Adapter<TeacherNoteAdapter.ViewAttendanceViewHolder> {

    /**
     * Compared with each subject label in onBindViewHolder. It must be non-null, since the first
     * comparison calls equals on it. A label that matches no branch leaves the row with only the
     * name and number set.
     */
    private String matiere;
    /**
     * Last path segment under the term node, so marks for different classes land under separate
     * children of that term.
     */
    private String selectedClass;
    /**
     * Used in two places: as the path segment after StudentNote, and inside each save loop, where
     * it is compared with the three term labels to choose studentUpdateNote, studentUpdateNote2 or
     * studentUpdateNote3.
     */
    private String selectedTrimestre;
    /**
     * Read only inside the branch that offers the moh, eco and ka fields. The three-way choice
     * there also decides whether the four-field or three-field block is shown.
     */
    private String eco;
    /**
     * One map serves the whole adapter. Each loop iteration overwrites the same subject keys
     * before calling updateChildren, so each student's write carries the values just put for that
     * student. matiere and eco are set only in the constructor, so the key set stays the same
     * across students and clicks.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Inflates rows and is passed to Common.Dialog and Common.ref. The inner holder class reads it
     * as well.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy, until setFilter puts a new list in its place. Watchers
     * write into its StudentNote objects, and the save loop reads them back from here.
     */
    private List<StudentNote> studentList;
    /**
     * Reassigned on every bind to the same path, because the labels it is built from are fixed.
     * Save listeners read this field when clicked, not when created.
     */
    private DatabaseReference ref;

    private float scoreTotal1,scoreTotal2,scoreTotal3,scoreTotal4,scoreTotal5;

    /**
     * Stores its arguments as given and reads nothing from Firebase, so the StudentNote objects
     * must already carry any stored marks that should appear in the fields. eco may be null unless
     * matiere picks the branch that calls equals on it.
     */
    public TeacherNoteAdapter(Context context,
                              List<StudentNote> studentList,String matiere,String selectedClass, String selectedTrimestre, String eco) {
        this.context = context;
        this.studentList = studentList;
        this.matiere =  matiere;
        this.selectedClass =  selectedClass;
        this.selectedTrimestre =  selectedTrimestre;
        this.eco =  eco;
    }

    /**
     * Inflates item_note_single_student, which must contain both the four-field and the
     * three-field blocks with the ids the holder looks up. attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    @Override
    public ViewAttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_note_single_student, parent, false);
        return new ViewAttendanceViewHolder(view);
    }

    /**
     * Runs each time a row is shown or rebound. It sets the name and number and rebuilds ref.
     * Then, by matiere (and by eco for one subject), it fills the row through a bind helper, adds
     * one TextWatcher per visible field and replaces the save button's click listener. Nothing is
     * written to Firebase here; writes happen only when the save button is clicked.
     */
    @Override
    public void onBindViewHolder(final ViewAttendanceViewHolder holder,final int position) {

        // Called with the context and a fixed text on every bind, in addition to the call each
        // holder makes in its constructor.
        Common.Dialog(context,"يرجى الانتظار...");
        // Read once by position for the bind helper. The watchers instead look the row up again
        // each time the text changes.
        final StudentNote studentNote = studentList.get(position);
        // The full name is nom, a space, then prenom. The same concatenation becomes the Firebase
        // child key at save time.
        holder.noteStudentNameTV.setText(
                studentList.get(holder.getAdapterPosition()).getNom()+" "
                        + studentList.get(holder.getAdapterPosition()).getPrenom()
        );
        // Rows are numbered from one: position 0 shows "1- " and position 9 shows "10- ".
        holder.noteStudentNbr.setText((position+1)+"- ");

        // The path is StudentNote, then the term label, then the class label, under the node that
        // Common.ref returns. Each student's node is added later as a child of this one.
        ref = Common.ref(context).child("StudentNote").child(selectedTrimestre).child(selectedClass);

        // Four-field subjects come first in this chain. Each branch reads and writes its own
        // prefix of StudentNote fields, here sc1 to sc4, and uses the same names as keys in the
        // database.
        if (matiere.equals("علوم الطبيعية والحياة")){
            // Fields map in order: control to sc1, work to sc2, devoir to sc3 and exam to sc4. For
            // example, sc marks of 8, 11, 9 and 14 show (8 + 11 + 9 + 28) / 5 = "11.20".
            bindFourNoteRow(holder,studentNote.getSc1(),
                    studentNote.getSc2(),
                    studentNote.getSc3(),
                    studentNote.getSc4());
            // Every keystroke copies the whole field text into sc1. A cleared field stores "",
            // which a later bind treats as no mark when shown and as 0 in the average.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Looks the row up with getAdapterPosition when the text changes, not with the
                    // position captured at bind, so the value goes to the student this holder
                    // currently shows.
                    studentList.get(holder.getAdapterPosition()).setSc1(holder.noteControlET.getText().toString());
                    // The bind helper installs the same 0-20 filter before the first key; this
                    // installs it again on each change.
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into sc2. Only onTextChanged acts; the before and after callbacks are
            // empty because the TextWatcher interface requires all three. The value read is the
            // text after the change.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    studentList.get(holder.getAdapterPosition()).setSc2(holder.noteWorkET.getText().toString());
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into sc3. Like the other watchers, it replaces the field's whole filter
            // list with one new InputFilterMinMax, so no other filter stays on the field.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    studentList.get(holder.getAdapterPosition()).setSc3(holder.noteDevoirET.getText().toString());
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into sc4, the note the average counts twice. Its edits reach the shown
            // average only when the row is bound again.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    studentList.get(holder.getAdapterPosition()).setSc4(holder.noteExamET.getText().toString());
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // The button is a static field of TeacherNoteActivity and holds one click listener.
            // Each bind replaces it with an equivalent one, since every row of this adapter takes
            // this same branch. The button must exist before the first bind, or setOnClickListener
            // is called on null.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks RecyclerView to rebind every row on a later layout pass. The loop below
                    // still runs first, reading studentList as the watchers left it. The later
                    // rebind then recomputes each shown average from the stored strings, and each
                    // of those strings must parse as a float.
                    notifyDataSetChanged();
                    // Covers every student in the list, including rows never shown. Those are
                    // written with whatever their StudentNote already held.
                    for (int i = 0; i<studentList.size(); i++){
                        // When the term label matches one of the three, exactly one Common update
                        // method runs per student. With any other label none runs, but the
                        // Firebase merge below still does.
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // The keys equal the field names the getters read. A mark never set is put
                        // as null, and in updateChildren a null value removes that child from the
                        // student's node.
                        map.put("sc1",studentList.get(i).getSc1());
                        map.put("sc2",studentList.get(i).getSc2());
                        map.put("sc3",studentList.get(i).getSc3());
                        map.put("sc4",studentList.get(i).getSc4());
                        // Merges only the keys in map under the child named nom + " " + prenom, so
                        // other subjects' marks on that node stay as they are. For nom "A" and
                        // prenom "B" the child is "A B". Two students with the same name and
                        // surname share one node, and the later one in the list is sent last. A
                        // name containing a character Firebase forbids in keys ('.', '#', '$',
                        // '[', ']') makes child throw.
                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("العلوم الفيزيائية")){
            // pc marks of 20 in every field show (60 + 40) / 5 = "20.00", the highest average that
            // 0 to 20 fields can give.
            bindFourNoteRow(holder,studentNote.getPc1(),
                    studentNote.getPc2(),
                    studentNote.getPc3(),
                    studentNote.getPc4());
            // In this branch and the later ones, each watcher replaces the filter before storing,
            // while the sc watchers store first. The order does not change the stored value,
            // because the text is read from the field as it already stands.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                   holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                   studentList.get(holder.getAdapterPosition()).setPc1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into pc2. The holder parameter is final so the anonymous watcher can
            // capture it and read the field and the row position at typing time.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPc2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into pc3. onTextChanged fires after the change is applied, so getText
            // already includes the new character.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPc3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // pc4 takes the exam field. In four-field subjects it is the only value weighted by
            // two in the average.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPc4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Replaces whatever listener an earlier bind installed. The loop it holds differs from
            // the sc one only in the four pc keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rebind is only requested here. Binding itself happens after this handler
                    // returns, so it cannot change what the loop reads.
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // pc1 to pc4 go under keys of the same names. map holds only these four
                        // keys, since this adapter never enters another branch.
                        map.put("pc1",studentList.get(i).getPc1());
                        map.put("pc2",studentList.get(i).getPc2());
                        map.put("pc3",studentList.get(i).getPc3());
                        map.put("pc4",studentList.get(i).getPc4());

                        // The child key is rebuilt from the current StudentNote on every click, so
                        // a student whose nom or prenom changed in the list is written to a node
                        // under the new name.
                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الإنجليزية")){
            // eng marks all typed as "0" show "0.00", not a blank: only empty strings count as no
            // mark, while "0" is a mark.
            bindFourNoteRow(holder,studentNote.getEng1(),
                    studentNote.getEng2(),
                    studentNote.getEng3(),
                    studentNote.getEng4());
            // Writes eng1 from the control field. The value is kept as text and never parsed here;
            // parsing happens only when a bind helper computes the average.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEng1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into eng2; the stored string replaces the previous one in full rather
            // than being appended.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEng2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into eng3; each keystroke creates a new filter array and a new
            // InputFilterMinMax.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEng3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into eng4, which the eng average weights by two.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEng4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Same save loop for the eng keys. It uses nothing from the click view, so the row
            // near which the button is pressed does not matter.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // eng1 to eng4 are read from each StudentNote when the button is clicked,
                        // after all typing, so the last text in each field is what gets saved.
                        map.put("eng1",studentList.get(i).getEng1());
                        map.put("eng2",studentList.get(i).getEng2());
                        map.put("eng3",studentList.get(i).getEng3());
                        map.put("eng4",studentList.get(i).getEng4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الأدب العربي")){
            // ar marks of 15.5, 12, 13 and 11 show (15.5 + 12 + 13 + 22) / 5 = "12.50". Decimals
            // work as long as Float.parseFloat can read them.
            bindFourNoteRow(holder,studentNote.getAr1(),
                    studentNote.getAr2(),
                    studentNote.getAr3(),
                    studentNote.getAr4());
            // ar1 from the control field. Copying every keystroke into the StudentNote is what
            // keeps a mark after its row scrolls away and the holder is reused for another
            // student.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAr1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into ar2; the holder's field is read rather than s, and both hold the
            // same text at this point.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAr2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into ar3, stored as the raw string from the field.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAr3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into ar4, the doubled note in the ar average.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAr4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the ar keys. notifyDataSetChanged requests the rebind first, and the
            // writes then run in list order.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // Getter and key names match, ar1 to ar4. Renaming a key here changes the
                        // name of the field written in the database.
                        map.put("ar1",studentList.get(i).getAr1());
                        map.put("ar2",studentList.get(i).getAr2());
                        map.put("ar3",studentList.get(i).getAr3());
                        map.put("ar4",studentList.get(i).getAr4());

                        // The write is asynchronous: updateChildren returns a Task, which is not
                        // kept, so the loop moves on to the next student at once.
                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الفرنسية")){
            // fr with only the exam typed as 18 and the other fields empty: the empty fields
            // become "0", giving (0 + 0 + 0 + 36) / 5 = "7.20".
            bindFourNoteRow(holder,studentNote.getFr1(),
                    studentNote.getFr2(),
                    studentNote.getFr3(),
                    studentNote.getFr4());
            // fr1 from the control field. The stored text is whatever the InputFilterMinMax lets
            // into the field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setFr1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into fr2; it is wired the same way as the control field but writes a
            // different setter.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setFr2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into fr3.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setFr3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into fr4, counted twice when the row is next bound.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setFr4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the fr keys. Because the listener is set during bind, it exists only
            // after at least one row has been bound; with an empty list the button keeps whatever
            // listener it had before.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // A blank field was stored as "", so an empty string, not 0, is written
                        // for it; the zero substitution happens only inside the bind helpers.
                        map.put("fr1",studentList.get(i).getFr1());
                        map.put("fr2",studentList.get(i).getFr2());
                        map.put("fr3",studentList.get(i).getFr3());
                        map.put("fr4",studentList.get(i).getFr4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){
                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الأمازيغية")){
            // This subject's fourth stored note is amz4, its exam mark.
            bindFourNoteRow(holder,studentNote.getAmz1(),
                    studentNote.getAmz2(),
                    studentNote.getAmz3(),
                    studentNote.getAmz4());
            // amz1 from the control field. The bind call above fills all four fields from amz1 to
            // amz4, so amz marks of 12, "", 10 and 15 show (12 + 0 + 10 + 30) / 5 = "10.40".
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAmz1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into amz2.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAmz2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into amz3.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAmz3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into amz4.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAmz4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the amz keys, with the same shape as the other four-field branches.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        // The term label is compared again for each student inside the loop; the
                        // same label gives the same choice every time.
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // amz4 here holds the exam note typed into noteExamET.
                        map.put("amz1",studentList.get(i).getAmz1());
                        // amz2 and amz3 follow amz1, each read from the StudentNote at click time.
                        map.put("amz2",studentList.get(i).getAmz2());
                        map.put("amz3",studentList.get(i).getAmz3());
                        map.put("amz4",studentList.get(i).getAmz4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الإعلام الآلي")){
            // inf marks of 17, 16, 18 and 19 show (51 + 38) / 5 = "17.80".
            bindFourNoteRow(holder,studentNote.getInf1(),
                    studentNote.getInf2(),
                    studentNote.getInf3(),
                    studentNote.getInf4());
            // inf1 from the control field, stored as typed. Float.parseFloat ignores leading and
            // trailing spaces when the average is later computed.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setInf1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Work field into inf2.
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setInf2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Devoir field into inf3.
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setInf3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Exam field into inf4.
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setInf4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the inf keys. The index reads studentList directly, so after a
            // setFilter call the loop saves only the filtered list.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // inf1 to inf4 under keys of the same names.
                        map.put("inf1",studentList.get(i).getInf1());
                        map.put("inf2",studentList.get(i).getInf2());
                        map.put("inf3",studentList.get(i).getInf3());
                        map.put("inf4",studentList.get(i).getInf4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الألمانية")){
            // alm marks of 9, 10, 11 and 12 show (30 + 24) / 5 = "10.80".
            bindFourNoteRow(holder,studentNote.getAlm1(),
                    studentNote.getAlm2(),
                    studentNote.getAlm3(),
                    studentNote.getAlm4());
            // alm1 from the control field. The other three watchers of this branch write alm2,
            // alm3 and alm4 from the work, devoir and exam fields in the same way.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAlm1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAlm2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAlm3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setAlm4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the alm keys. Clicking twice sends the same values twice, since
            // nothing is cleared after saving.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // alm keys in the shared map. They overwrite the previous student's alm
                        // values before the next merge.
                        map.put("alm1",studentList.get(i).getAlm1());
                        map.put("alm2",studentList.get(i).getAlm2());
                        map.put("alm3",studentList.get(i).getAlm3());
                        map.put("alm4",studentList.get(i).getAlm4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الإسبانية")){
            // esp with only the control field at 14 shows 14 / 5 = "2.80": missing marks pull the
            // average down instead of being left out of it.
            bindFourNoteRow(holder,studentNote.getEsp1(),
                    studentNote.getEsp2(),
                    studentNote.getEsp3(),
                    studentNote.getEsp4());
            // esp1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEsp1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEsp2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEsp3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setEsp4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the esp keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // esp1 to esp4, keyed by the same names.
                        map.put("esp1",studentList.get(i).getEsp1());
                        map.put("esp2",studentList.get(i).getEsp2());
                        map.put("esp3",studentList.get(i).getEsp3());
                        map.put("esp4",studentList.get(i).getEsp4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("اللغة الإيطالية")){
            // it marks of 5, 7, 6 and 4 show (18 + 8) / 5 = "5.20". Because of the exam weighting,
            // a low exam mark costs twice as much.
            bindFourNoteRow(holder,studentNote.getIt1(),
                    studentNote.getIt2(),
                    studentNote.getIt3(),
                    studentNote.getIt4());
            // it1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIt1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIt2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIt3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIt4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the it keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // it1 to it4, keyed by the same names.
                        map.put("it1",studentList.get(i).getIt1());
                        map.put("it2",studentList.get(i).getIt2());
                        map.put("it3",studentList.get(i).getIt3());
                        map.put("it4",studentList.get(i).getIt4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الهندسة المدنية")){
            // gc marks all at 13 show (39 + 26) / 5 = "13.00". Equal marks give that mark back,
            // since the weights 1, 1, 1 and 2 add up to the divisor 5.
            bindFourNoteRow(holder,studentNote.getGc1(),
                    studentNote.getGc2(),
                    studentNote.getGc3(),
                    studentNote.getGc4());
            // gc1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setGc1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setGc2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setGc3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setGc4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the gc keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // gc1 to gc4, keyed by the same names.
                        map.put("gc1",studentList.get(i).getGc1());
                        map.put("gc2",studentList.get(i).getGc2());
                        map.put("gc3",studentList.get(i).getGc3());
                        map.put("gc4",studentList.get(i).getGc4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الهندسة الكهربائية")){
            // elc marks of 11, 9, 10 and 8 show (30 + 16) / 5 = "9.20".
            bindFourNoteRow(holder,studentNote.getElc1(),
                    studentNote.getElc2(),
                    studentNote.getElc3(),
                    studentNote.getElc4());
            // elc1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setElc1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setElc2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setElc3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setElc4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the elc keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // elc1 to elc4, keyed by the same names.
                        map.put("elc1",studentList.get(i).getElc1());
                        map.put("elc2",studentList.get(i).getElc2());
                        map.put("elc3",studentList.get(i).getElc3());
                        map.put("elc4",studentList.get(i).getElc4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الهندسة الميكانيكية")){
            // mec marks of 16, 14, 12 and 10 show (42 + 20) / 5 = "12.40".
            bindFourNoteRow(holder,studentNote.getMec1(),
                    studentNote.getMec2(),
                    studentNote.getMec3(),
                    studentNote.getMec4());
            // mec1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMec1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMec2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMec3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMec4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the mec keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // mec1 to mec4, keyed by the same names.
                        map.put("mec1",studentList.get(i).getMec1());
                        map.put("mec2",studentList.get(i).getMec2());
                        map.put("mec3",studentList.get(i).getMec3());
                        map.put("mec4",studentList.get(i).getMec4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("هندسة الطرائق")){
            // pr marks of 19, 17, 15 and 20 show (51 + 40) / 5 = "18.20".
            bindFourNoteRow(holder,studentNote.getPr1(),
                    studentNote.getPr2(),
                    studentNote.getPr3(),
                    studentNote.getPr4());
            // pr1 from the control field.
            holder.noteControlET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPr1(holder.noteControlET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPr2(holder.noteWorkET.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPr3(holder.noteDevoirET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            holder.noteExamET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPr4(holder.noteExamET.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Save loop for the pr keys; it is the last four-field subject in the chain.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // pr1 to pr4, keyed by the same names.
                        map.put("pr1",studentList.get(i).getPr1());
                        map.put("pr2",studentList.get(i).getPr2());
                        map.put("pr3",studentList.get(i).getPr3());
                        map.put("pr4",studentList.get(i).getPr4());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("العلوم الاقتصادية")){

            // This subject has three tracks, chosen by eco. One uses the four-field block with moh
            // keys; the other two use the three-field block with eco or ka keys. An eco value that
            // matches none of the three binds no fields and installs no listeners.
            if (eco.equals("محاسبة")){
                // moh marks of 10.25, 11.75, 12 and 13 show (34 + 26) / 5 = "12.00".
                bindFourNoteRow(holder,studentNote.getMoh1(),
                        studentNote.getMoh2(),
                        studentNote.getMoh3(),
                        studentNote.getMoh4());
                // moh1 from the control field; the watchers of this track are nested one level
                // deeper but work like the others.
                holder.noteControlET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteControlET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setMoh1(holder.noteControlET.getText().toString());
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                holder.noteWorkET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteWorkET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setMoh2(holder.noteWorkET.getText().toString());
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                holder.noteDevoirET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteDevoirET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setMoh3(holder.noteDevoirET.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                holder.noteExamET.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteExamET.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setMoh4(holder.noteExamET.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                // Save loop for the moh keys.
                TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        for (int i = 0; i<studentList.size(); i++){
                            if (selectedTrimestre.equals("الفصل الأول")){
                                Common.studentUpdateNote(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثاني")){
                                Common.studentUpdateNote2(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثالث")){
                                Common.studentUpdateNote3(studentList.get(i));
                            }
                            // moh1 to moh4, keyed by the same names.
                            map.put("moh1",studentList.get(i).getMoh1());
                            map.put("moh2",studentList.get(i).getMoh2());
                            map.put("moh3",studentList.get(i).getMoh3());
                            map.put("moh4",studentList.get(i).getMoh4());

                            ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                            if (i == (studentList.size() - 1)){

                            }
                        }
                    }
                });

            }else if (eco.equals("اقتصاد")){
                // Three-field block: control2 to eco1, devoir2 to eco2 and exam2 to eco3; this
                // block has no work field. Marks of 12, 14 and 16 show (26 + 32) / 4 = "14.50".
                bindThreeNoteRow(holder,studentNote.getEco1(),
                        studentNote.getEco2(),
                        studentNote.getEco3());
                // Watches noteControlET2, the control field of the three-field block. The
                // four-field views stay hidden and get no watcher in this track.
                holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setEco1(holder.noteControlET2.getText().toString());
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });

                // devoir2 into eco2.
                holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setEco2(holder.noteDevoirET2.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });

                // exam2 into eco3, the note counted twice in this block's average.
                holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setEco3(holder.noteExamET2.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {  }
                });

                // Save loop for the eco keys. Only three keys are put, so any other field on the
                // student's node is left as it is.
                TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        for (int i = 0; i<studentList.size(); i++){
                            if (selectedTrimestre.equals("الفصل الأول")){
                                Common.studentUpdateNote(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثاني")){
                                Common.studentUpdateNote2(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثالث")){
                                Common.studentUpdateNote3(studentList.get(i));
                            }
                            // eco1 to eco3, keyed by the same names.
                            map.put("eco1",studentList.get(i).getEco1());
                            map.put("eco2",studentList.get(i).getEco2());
                            map.put("eco3",studentList.get(i).getEco3());

                            ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                            if (i == (studentList.size() - 1)){

                            }
                        }
                    }
                });

            }else if (eco.equals("قانون")){
                // ka marks of 9, 10 and 11 show (19 + 22) / 4 = "10.25".
                bindThreeNoteRow(holder,studentNote.getKa1(),
                        studentNote.getKa2(),
                        studentNote.getKa3());
                // ka1 from the three-field control input.
                holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setKa1(holder.noteControlET2.getText().toString());
                    }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });

                // devoir2 into ka2.
                holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setKa2(holder.noteDevoirET2.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) { }
                });

                // exam2 into ka3.
                holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                        studentList.get(holder.getAdapterPosition()).setKa3(holder.noteExamET2.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {  }
                });

                // Save loop for the ka keys.
                TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyDataSetChanged();
                        for (int i = 0; i<studentList.size(); i++){
                            if (selectedTrimestre.equals("الفصل الأول")){
                                Common.studentUpdateNote(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثاني")){
                                Common.studentUpdateNote2(studentList.get(i));
                            }else if (selectedTrimestre.equals("الفصل الثالث")){
                                Common.studentUpdateNote3(studentList.get(i));
                            }
                            // ka1 to ka3, keyed by the same names.
                            map.put("ka1",studentList.get(i).getKa1());
                            map.put("ka2",studentList.get(i).getKa2());
                            map.put("ka3",studentList.get(i).getKa3());

                            ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                            if (i == (studentList.size() - 1)){

                            }
                        }
                    }
                });

            }

        }else if (matiere.equals("الرياضيات")){
            // math with 18, "" and 15 shows (18 + 0 + 30) / 4 = "12.00"; the empty middle mark
            // counts as 0.
            bindThreeNoteRow(holder,studentNote.getMath1(),
                    studentNote.getMath2(),
                    studentNote.getMath3());
            // math1 from the three-field control input.
            holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMath1(holder.noteControlET2.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });

            // devoir2 into math2.
            holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMath2(holder.noteDevoirET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // exam2 into math3.
            holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setMath3(holder.noteExamET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {  }
            });

            // Save loop for the math keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // math1 to math3, keyed by the same names.
                        map.put("math1",studentList.get(i).getMath1());
                        map.put("math2",studentList.get(i).getMath2());
                        map.put("math3",studentList.get(i).getMath3());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("الفلسفة")){
            // ph marks of 7, 8 and 9 show (15 + 18) / 4 = "8.25".
            bindThreeNoteRow(holder,studentNote.getPh1(),
                    studentNote.getPh2(),
                    studentNote.getPh3());
            // ph1 from the three-field control input.
            holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPh1(holder.noteControlET2.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });

            // devoir2 into ph2.
            holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPh2(holder.noteDevoirET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // exam2 into ph3.
            holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setPh3(holder.noteExamET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {  }
            });

            // Save loop for the ph keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // ph1 to ph3, keyed by the same names.
                        map.put("ph1",studentList.get(i).getPh1());
                        map.put("ph2",studentList.get(i).getPh2());
                        map.put("ph3",studentList.get(i).getPh3());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("العلوم الإسلامية")){
            // is marks all at 20 show 80 / 4 = "20.00". The weights 1, 1 and 2 add up to the
            // divisor 4, so equal marks give that mark back.
            bindThreeNoteRow(holder,studentNote.getIs1(),
                    studentNote.getIs2(),
                    studentNote.getIs3());
            // is1 from the three-field control input.
            holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIs1(holder.noteControlET2.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });

            // devoir2 into is2.
            holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIs2(holder.noteDevoirET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // exam2 into is3.
            holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setIs3(holder.noteExamET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {  }
            });

            // Save loop for the is keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // is1 to is3, keyed by the same names.
                        map.put("is1",studentList.get(i).getIs1());
                        map.put("is2",studentList.get(i).getIs2());
                        map.put("is3",studentList.get(i).getIs3());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("التاريخ والجغرافيا")){
            // hg with 11, 13 and an empty exam shows (11 + 13 + 0) / 4 = "6.00".
            bindThreeNoteRow(holder,studentNote.getHg1(),
                    studentNote.getHg2(),
                    studentNote.getHg3());
            // hg1 from the three-field control input.
            holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setHg1(holder.noteControlET2.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });

            // devoir2 into hg2.
            holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setHg2(holder.noteDevoirET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // exam2 into hg3.
            holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setHg3(holder.noteExamET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {  }
            });

            // Save loop for the hg keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // hg1 to hg3, keyed by the same names.
                        map.put("hg1",studentList.get(i).getHg1());
                        map.put("hg2",studentList.get(i).getHg2());
                        map.put("hg3",studentList.get(i).getHg3());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }else if (matiere.equals("التربية البدنية والرياضية")){
            // spr marks of 16, 17 and 18 show (33 + 36) / 4 = "17.25". This is the last branch; a
            // subject label after it in no branch gets no fields.
            bindThreeNoteRow(holder,studentNote.getSpr1(),
                    studentNote.getSpr2(),
                    studentNote.getSpr3());
            // spr1 from the three-field control input.
            holder.noteControlET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteControlET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setSpr1(holder.noteControlET2.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable s) { }
            });

            // devoir2 into spr2.
            holder.noteDevoirET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteDevoirET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setSpr2(holder.noteDevoirET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });

            // exam2 into spr3.
            holder.noteExamET2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    holder.noteExamET2.setFilters( new InputFilter[]{ new InputFilterMinMax("0", "20")});
                    studentList.get(holder.getAdapterPosition()).setSpr3(holder.noteExamET2.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {  }
            });

            // Save loop for the spr keys.
            TeacherNoteActivity.teacherSaveNoteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    for (int i = 0; i<studentList.size(); i++){
                        if (selectedTrimestre.equals("الفصل الأول")){
                            Common.studentUpdateNote(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثاني")){
                            Common.studentUpdateNote2(studentList.get(i));
                        }else if (selectedTrimestre.equals("الفصل الثالث")){
                            Common.studentUpdateNote3(studentList.get(i));
                        }
                        // spr1 to spr3, keyed by the same names.
                        map.put("spr1",studentList.get(i).getSpr1());
                        map.put("spr2",studentList.get(i).getSpr2());
                        map.put("spr3",studentList.get(i).getSpr3());

                        ref.child(studentList.get(i).getNom()+" "+studentList.get(i).getPrenom()).updateChildren(map);

                        if (i == (studentList.size() - 1)){

                        }
                    }
                }
            });

        }

    }

    /**
     * Shows the four-field block, fills it, and shows the subject average. Each note must be "",
     * null (a mark never entered, as the log-in leaves the subjects absent from the cloud) or text
     * that Float.parseFloat accepts. Any other text throws NumberFormatException here.
     */
    private void bindFourNoteRow(final ViewAttendanceViewHolder holder ,String Note1, String Note2, String Note3, String Note4){
        // Null becomes "" first, so setText and the equals checks below never see null, and a
        // missing mark shows as an empty field.
        if (Note1 == null) Note1 = "";
        if (Note2 == null) Note2 = "";
        if (Note3 == null) Note3 = "";
        if (Note4 == null) Note4 = "";
        // Hides the three-field block and shows the four-field one. Both visibilities are set
        // every time, because a reused holder may last have shown the other block.
        holder.studentNoteLL2.setVisibility(View.GONE);
        holder.studentNoteLL1.setVisibility(View.VISIBLE);
        // The 0-20 bound is in place before the first key too, so a key typed after a stored
        // mark (15 then 6) is refused like any other.
        holder.noteControlET.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        // The work, devoir and exam fields get the same filter as the control field.
        holder.noteWorkET.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        holder.noteDevoirET.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        holder.noteExamET.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        // Shows the stored strings as they are, before any zero substitution, so a mark not
        // entered stays blank in its field even though the average treats it as 0.
        holder.noteControlET.setText(Note1);
        holder.noteWorkET.setText(Note2);
        holder.noteDevoirET.setText(Note3);
        holder.noteExamET.setText(Note4);

        // When all four notes are empty, the row shows a blank average instead of 0.00.
        if (Note1.equals("") && Note2.equals("") && Note3.equals("") && Note4.equals("")){
            // Clears any average left over from the row this holder showed before.
            holder.matiereMoy.setText("");
        }else {
            // Empty strings become "0" only for the arithmetic, after the fields are filled. For
            // example, "", "10", "" and "" give 10 / 5 = "2.00".
            if (Note1.equals(""))Note1 ="0";
            if (Note2.equals(""))Note2 ="0";
            if (Note3.equals(""))Note3 ="0";
            // String.format without a Locale uses the device's default format locale, so the
            // separator and digits of the shown average follow the device settings, while
            // Float.parseFloat always expects '.' as the separator.
            if (Note4.equals(""))Note4 ="0";

            // Subject average: exam counts double. The average is (n1 + n2 + n3 + 2 × n4) / 5,
            // formatted with two decimals. For example, 10, 12, 14 and 16 give (36 + 32) / 5 =
            // "13.60". It is only shown: no mark field of the StudentNote holds it.
            holder.matiereMoy.setText(
                    String.format("%.2f", ((Float.parseFloat(Note1)+Float.parseFloat(Note2)+Float.parseFloat(Note3)+ Float.parseFloat(Note4)*2)/5)));
        }
    }
    /**
     * Three-field counterpart of bindFourNoteRow. The same rules apply: notes must be "", null or
     * parseable numbers, and the average is only shown.
     */
    private void bindThreeNoteRow(final ViewAttendanceViewHolder holder ,String Note1, String Note2, String Note3){
        // Null becomes "" as in the four-field helper. The three notes are read in order as
        // control, devoir and exam.
        if (Note1 == null) Note1 = "";
        if (Note2 == null) Note2 = "";
        if (Note3 == null) Note3 = "";
        // Opposite visibility to bindFourNoteRow: the three-field block is shown and the
        // four-field one is hidden.
        holder.studentNoteLL2.setVisibility(View.VISIBLE);
        holder.studentNoteLL1.setVisibility(View.GONE);
        // The three-field inputs get their own filters; none of the four-field inputs is touched
        // here.
        holder.noteControlET2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        holder.noteDevoirET2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        holder.noteExamET2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "20")});
        // The stored strings are shown unchanged, with "" for any mark not entered.
        holder.noteControlET2.setText(Note1);
        holder.noteDevoirET2.setText(Note2);
        holder.noteExamET2.setText(Note3);

        // When all three notes are empty, the row shows no average.
        if (Note1.equals("") && Note2.equals("") && Note3.equals("")){
            // Clears only matiereMoy2; matiereMoy sits in the hidden block and keeps whatever it
            // last showed.
            holder.matiereMoy2.setText("");
        }else {
            // Empty strings turn into "0" for the average, so "15", "" and "" give 15 / 4 =
            // "3.75".
            if (Note1.equals(""))Note1 ="0";
            if (Note2.equals(""))Note2 ="0";
            if (Note3.equals(""))Note3 ="0";

            // Subject average: exam counts double. The average is (n1 + n2 + 2 × n3) / 4. For
            // example, 10, 12 and 16 give (22 + 32) / 4 = "13.50". It is shown in matiereMoy2, the
            // average field of the three-field block.
            holder.matiereMoy2.setText(
                    String.format("%.2f", ((Float.parseFloat(Note1)+Float.parseFloat(Note2)+ Float.parseFloat(Note3)*2)/4)));
        }
    }


    /**
     * Follows whichever list studentList currently refers to, so after setFilter it counts the
     * filtered rows.
     */
    @Override
    public int getItemCount() {
        return studentList.size();
    }


    //  ======================================= set filter ====================================
    public void setFilter(ArrayList<StudentNote> newList) {
        // A new list is built from newList, so later changes to the caller's list do not change
        // the rows. The StudentNote objects themselves are shared, so marks typed after filtering
        // reach the same objects the original list holds. A null newList makes addAll throw
        // NullPointerException.
        studentList = new ArrayList<>();
        studentList.addAll(newList);
        // Rebinds every row against the new list. From now on the save loop also walks only this
        // list, so students filtered out are not written.
        notifyDataSetChanged();
    }


    /**
     * An inner class rather than a static one, so its constructor can read the adapter's context.
     * One holder carries both the four-field and the three-field views, and the bind helpers
     * decide which block is visible.
     */
    class ViewAttendanceViewHolder extends RecyclerView.ViewHolder {

        TextView noteStudentNameTV;
        TextView noteStudentNbr;
        /**
         * Average of the four-field block; only bindFourNoteRow writes it.
         */
        TextView matiereMoy;
        /**
         * Four-field inputs in the order the helpers fill them: control, work, devoir, exam. The
         * last one is counted twice.
         */
        EditText noteControlET;
        EditText noteWorkET;
        EditText noteDevoirET;
        EditText noteExamET;

        /**
         * Average and inputs of the three-field block, which has no work field.
         */
        TextView matiereMoy2;
        EditText noteControlET2;
        EditText noteDevoirET2;
        EditText noteExamET2;

        /**
         * bindFourNoteRow shows studentNoteLL1 and hides studentNoteLL2; bindThreeNoteRow does the
         * opposite.
         */
        LinearLayout studentNoteLL1;
        LinearLayout studentNoteLL2;


        /**
         * Runs once per inflated row, not once per bind, so the view lookups here are kept for
         * every later bind of this holder.
         */
        public ViewAttendanceViewHolder(View itemView) {
            super(itemView);

            // Called once for each created holder, on top of the call made in every bind.
            Common.Dialog(context,"يرجى الانتظار...");

            // Each id must exist in item_note_single_student. A missing one leaves its field null,
            // and the first bind that uses it throws.
            noteStudentNameTV = itemView.findViewById(R.id.noteStudentNameTV);
            noteStudentNbr = itemView.findViewById(R.id.noteStudentNbr);
            matiereMoy = itemView.findViewById(R.id.matiereMoy);
            noteControlET = itemView.findViewById(R.id.noteControlET);
            noteWorkET = itemView.findViewById(R.id.noteWorkET);
            noteDevoirET = itemView.findViewById(R.id.noteDevoirET);
            noteExamET = itemView.findViewById(R.id.noteExamET);

            matiereMoy2 = itemView.findViewById(R.id.matiereMoy2);
            noteControlET2 = itemView.findViewById(R.id.noteControlET2);
            noteDevoirET2 = itemView.findViewById(R.id.noteDevoirET2);
            noteExamET2 = itemView.findViewById(R.id.noteExamET2);

            // Both block containers are looked up even though each bind shows only one of them,
            // because the other may be needed when the holder is reused.
            studentNoteLL1 = itemView.findViewById(R.id.studentNoteLL1);
            studentNoteLL2 = itemView.findViewById(R.id.studentNoteLL2);

        }
    }
}
